/*
 * Builds an outbound booking request. The constructor captures msgId and the booking inputs, write
 * serialises them after the two header numbers with sequence first, and size sums the encoded
 * length of the same nine values. The remark and reserve flag have no setters, so every request
 * carries a null remark and flag 0. write advances sequence as its last step, so size must be
 * called before write to describe the same bytes.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BookChargeRequest extends BaseMessage {

	private int mArriveTime;
	private int mCurrentPower;
	private int mLeaveTime;
	private int mReserveFlag = 0;
	private String mRemark = null;
	private String mStationId;
	private String mToken;

	public BookChargeRequest(int ackNeeded, String token, String stationId,
			int arriveTime, int currentPower, int leaveTime) {
		this.msgId = ackNeeded;
		this.mToken = token;
		this.mStationId = stationId;
		this.mArriveTime = arriveTime;
		this.mCurrentPower = currentPower;
		this.mLeaveTime = leaveTime;
	}

	@Override
	public void read(DataInputStream dataInputStream) throws MessageException {

	}

	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException {
		MessageCodec.writeHeader(this.sequence, 0, dataOutputStream);
		MessageCodec.writeHeader(this.msgId, 1, dataOutputStream);

		MessageCodec.writeString(this.mToken, 2, dataOutputStream);
		MessageCodec.writeString(this.mStationId, 3, dataOutputStream);
		// The remark and reserve flag sit between the station id and the three times, at positions
		// 4 and 5.
		MessageCodec.writeString(this.mRemark, 4, dataOutputStream);
		MessageCodec.writeHeader(this.mReserveFlag, 5, dataOutputStream);

		MessageCodec.writeHeader(this.mArriveTime, 6, dataOutputStream);
		MessageCodec.writeHeader(this.mCurrentPower, 7, dataOutputStream);
		MessageCodec.writeHeader(this.mLeaveTime, 8, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		// Adds the terms in a different order from write, which leaves the sum unchanged. Each
		// value written must still appear here exactly once.
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mToken)
				+ MessageCodec.computeStringSize(this.mRemark)
				+ MessageCodec.computeIntSize(this.mReserveFlag)
				+ MessageCodec.computeStringSize(this.mStationId)
				+ MessageCodec.computeIntSize(this.mArriveTime)
				+ MessageCodec.computeIntSize(this.mCurrentPower)
				+ MessageCodec.computeIntSize(this.mLeaveTime);
	}

	@Override
	public String toString() {
		return "BookChargeMsg{token='" + this.mToken + '\'' + ", stationID='"
				+ this.mStationId + '\'' + ", arriveTime=" + this.mArriveTime
				+ ", currentPower=" + this.mCurrentPower + ", leaveTime="
				+ this.mLeaveTime + '}';
	}

	@Override
	public int getType() {
		return 109;
	}
}
