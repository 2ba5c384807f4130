/*
 * Decodes a charge order summary record from a DataInputStream into fields. read first pulls two
 * header numbers into the inherited msgIndex and msgId, then 37 further values in a fixed order:
 * five are strings read through MessageCodec.readString, and the rest are numbers read through
 * readInt64. Callers then get a few of these through getters, or all of them through toString.
 * write emits nothing and size reports 0, so the object is only ever filled by read; getType
 * returns 56.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChargeTotalOrderMessage extends BaseMessage
{
	/**
	 * Every field below is set only by read, and keeps 0 or null until read runs.
	 */
	private String mCardNumStr;
	private int mChargeCostInt;
	private int mControlFromInt;
	private int mCuspCostInt;
	private int mCuspEleInt;
	private int mCuspServeInt;
	private int mFlatCostInt;
	private int mFlatEleInt;
	private int mFlatServeInt;
	private int mHighestGroupInt;
	private int mHighestTempInt;
	private int mHighestTempNumInt;
	private int mHighestVolInt;
	private int mLowestTempInt;
	private int mLowestTempNumInt;
	private int mLowestVolInt;
	private int mPeakCostInt;
	private int mPeakEleInt;
	private int mPeakServeInt;
	private String mSessionId;
	private int mStartChargeTimeInt;
	private int mStartSocInt;
	private int mStopChargeTimeInt;
	private int mStopConditionInt;
	private int mStopReasonInt;
	private int mStopSocInt;
	private int mStopTypeInt;
	private String mSystemId;
	private int mTimeLengthInt;
	private int mTotalCostInt;
	private int mTotalPowerInt;
	private int mTotalServeInt;
	private String mUserIdStr;
	private int mValCostInt;
	private int mValEleInt;
	private int mValServeInt;
	private String mVinStr;

	@Override
	public void read(DataInputStream dataInputStream) throws MessageException
	{
		// The trailing argument of each MessageCodec call counts up from 0, one per value.
		// Reordering or inserting a line shifts every later value, so a new field has to go at the
		// position the stream's layout gives it.
		msgIndex = MessageCodec.readInt64(dataInputStream, 0);
		msgId = MessageCodec.readInt64(dataInputStream, 1);
		// Positions 2 and 3 are strings; the timing and battery values that follow at positions 4
		// through 15 are numbers.
		mSystemId = MessageCodec.readString(dataInputStream, 2);
		mSessionId = MessageCodec.readString(dataInputStream, 3);
		mStartChargeTimeInt = MessageCodec.readInt64(dataInputStream, 4);
		mStopChargeTimeInt = MessageCodec.readInt64(dataInputStream, 5);
		mTimeLengthInt = MessageCodec.readInt64(dataInputStream, 6);
		mStartSocInt = MessageCodec.readInt64(dataInputStream, 7);
		mStopSocInt = MessageCodec.readInt64(dataInputStream, 8);
		mHighestVolInt = MessageCodec.readInt64(dataInputStream, 9);
		mHighestGroupInt = MessageCodec.readInt64(dataInputStream, 10);
		mLowestVolInt = MessageCodec.readInt64(dataInputStream, 11);
		mHighestTempInt = MessageCodec.readInt64(dataInputStream, 12);
		mHighestTempNumInt = MessageCodec.readInt64(dataInputStream, 13);
		mLowestTempInt = MessageCodec.readInt64(dataInputStream, 14);
		mLowestTempNumInt = MessageCodec.readInt64(dataInputStream, 15);
		// Positions 16 to 27 repeat one pattern of three values, Ele then Cost then Serve, for the
		// cusp, peak, flat and val groups in that order; positions 28 to 31 carry the totals.
		mCuspEleInt = MessageCodec.readInt64(dataInputStream, 16);
		mCuspCostInt = MessageCodec.readInt64(dataInputStream, 17);
		mCuspServeInt = MessageCodec.readInt64(dataInputStream, 18);
		mPeakEleInt = MessageCodec.readInt64(dataInputStream, 19);
		mPeakCostInt = MessageCodec.readInt64(dataInputStream, 20);
		mPeakServeInt = MessageCodec.readInt64(dataInputStream, 21);
		mFlatEleInt = MessageCodec.readInt64(dataInputStream, 22);
		mFlatCostInt = MessageCodec.readInt64(dataInputStream, 23);
		mFlatServeInt = MessageCodec.readInt64(dataInputStream, 24);
		mValEleInt = MessageCodec.readInt64(dataInputStream, 25);
		mValCostInt = MessageCodec.readInt64(dataInputStream, 26);
		mValServeInt = MessageCodec.readInt64(dataInputStream, 27);
		mTotalPowerInt = MessageCodec.readInt64(dataInputStream, 28);
		mChargeCostInt = MessageCodec.readInt64(dataInputStream, 29);
		mTotalServeInt = MessageCodec.readInt64(dataInputStream, 30);
		mTotalCostInt = MessageCodec.readInt64(dataInputStream, 31);
		// Three strings at positions 32 to 34 are followed by the final four numbers, up to
		// position 38; read takes nothing after that.
		mCardNumStr = MessageCodec.readString(dataInputStream, 32);
		mVinStr = MessageCodec.readString(dataInputStream, 33);
		mUserIdStr = MessageCodec.readString(dataInputStream, 34);
		mControlFromInt = MessageCodec.readInt64(dataInputStream, 35);
		mStopTypeInt = MessageCodec.readInt64(dataInputStream, 36);
		mStopConditionInt = MessageCodec.readInt64(dataInputStream, 37);
		mStopReasonInt = MessageCodec.readInt64(dataInputStream, 38);
	}

	/**
	 * 充电订单的唯一标识码
	 */
    public String getSessionId()
    {
		// Holds the string read at position 3, or null if read has not run.
		return mSessionId;
	}
    /**
     * 起始充电时间
     */
	public int getStartChargeTime()
	{
		// Returns the number read at position 4 as received, with no unit conversion.
		return mStartChargeTimeInt;
	}

	
	public int getStopChargeTime()
	{
		// Returns the position 5 value as received.
		return mStopChargeTimeInt;
	}
	
	public int getStopSoc()
    {
        // Returns the position 8 value; the starting value from position 7 has no getter.
        return mStopSocInt;
    }

	
	public int getTotalCost()
	{
		// Returns the position 31 value, the last of the four totals.
		return mTotalCostInt;
	}

	public int getTotalPower()
	{
		// Returns the position 28 value, the first of the four totals.
		return mTotalPowerInt;

	}

	@Override
	public String toString()
	{
		// Labels msgIndex as rIndex and msgId as ackNeeded, and spells some names differently from
		// the fields (cusCost, peakServer, flatServer), so search log output by these labels.
		return "HHDChargeTotalOrderMessage{rIndex=" + this.msgIndex + ", ackNeeded=" + this.msgId + ", systemID='" + this.mSystemId + "', sessionID='" + this.mSessionId + "', startChargeTime=" + this.mStartChargeTimeInt
				+ ", stopChargeTime=" + this.mStopChargeTimeInt + ", timeLength=" + this.mTimeLengthInt + ", startSOC=" + this.mStartSocInt + ", stopSOC=" + this.mStopSocInt + ", highestVoltage=" + this.mHighestVolInt
				+ ", highestGroup=" + this.mHighestGroupInt + ", lowestVoltage=" + this.mLowestVolInt + ", highestTemp=" + this.mHighestTempInt + ", highestTempNum=" + this.mHighestTempNumInt + ", lowestTemp=" + this.mLowestTempInt
				+ ", lowestTempNum=" + this.mLowestTempNumInt + ", cuspEle=" + this.mCuspEleInt + ", cusCost=" + this.mCuspCostInt + ", cusServe=" + this.mCuspServeInt + ", peakEle=" + this.mPeakEleInt + ", peakCost="
				+ this.mPeakCostInt + ", peakServer=" + this.mPeakServeInt + ", flatEle=" + this.mFlatEleInt + ", flatCost=" + this.mFlatCostInt + ", flatServer=" + this.mFlatServeInt + ", valEle=" + this.mValEleInt
				+ ", valCost=" + this.mValCostInt + ", valServe=" + this.mValServeInt + ", totalPower=" + this.mTotalPowerInt + ", chargeCost=" + this.mChargeCostInt + ", totalServe=" + this.mTotalServeInt
				+ ", totalCost=" + this.mTotalCostInt + ", cardNum='" + this.mCardNumStr + '\'' + ", VIN='" + this.mVinStr + '\'' + ", userID='" + this.mUserIdStr + '\'' + ", controlFrom=" + this.mControlFromInt + ", stopType="
				+ this.mStopTypeInt + ", stopCondition=" + this.mStopConditionInt + ", stopReason=" + this.mStopReasonInt + '}';
	}

	/**
	 * Emits nothing, which matches size returning 0.
	 */
	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException
	{
	}

	@Override
	public int size()
	{
		return 0;
	}

	@Override
	public int getType()
	{
		// Type code 56 sets this message apart from the other messages in this package set, whose
		// codes run from 96 to 111.
		return 56;
	}
}
