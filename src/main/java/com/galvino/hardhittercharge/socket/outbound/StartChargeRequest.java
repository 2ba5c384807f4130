/*
 * Builds the outbound start charge command. The constructor takes msgId, a token, a station, a gun
 * and three control numbers; write sends them after the sequence and msgId header, and size adds
 * up the encoded length of the same eight values. write advances sequence last, so each call
 * writes a new index, and size must be read before write to match it. getType returns 106.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StartChargeRequest extends BaseMessage {

	private int mControlType;
	private int mEndCondition;
	private int mEndType;
	private int mGunIdNum;
	private String mStationId;
	private String mToken;
	
	public StartChargeRequest(int messageId, String token,
			String stationId, int gunID, int controlType, int endType,
			int endCondition) {
		this.msgId = messageId;
		this.mToken = token;
		this.mStationId = stationId;
		this.mGunIdNum = gunID;
		this.mControlType = controlType;
		this.mEndType = endType;
		this.mEndCondition = endCondition;
	}

	@Override
	public void read(DataInputStream dataInputStream)
			throws MessageException {

	}

	@Override
	public void write(DataOutputStream dataOutputStream)
			throws IOException {
		MessageCodec.writeHeader(this.sequence, 0, dataOutputStream);
		MessageCodec.writeHeader(this.msgId, 1, dataOutputStream);
		// Positions 4 to 7 take the gun id, control type, end type and end condition, in the same
		// order as the constructor's trailing arguments.
		MessageCodec.writeString(this.mToken, 2, dataOutputStream);

		MessageCodec.writeString(this.mStationId, 3, dataOutputStream);
		MessageCodec.writeHeader(this.mGunIdNum, 4, dataOutputStream);
		MessageCodec.writeHeader(this.mControlType, 5, dataOutputStream);
		MessageCodec.writeHeader(this.mEndType, 6, dataOutputStream);
		MessageCodec.writeHeader(this.mEndCondition, 7, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mToken)
				+ MessageCodec.computeStringSize(this.mStationId)
				+ MessageCodec.computeIntSize(this.mGunIdNum)
				+ MessageCodec.computeIntSize(this.mControlType)
				+ MessageCodec.computeIntSize(this.mEndType)
				+ MessageCodec.computeIntSize(this.mEndCondition);
	}

	@Override
	public String toString() {
		// Leaves out the sequence and msgId, so two requests built with equal arguments print
		// identically.
		return "StartChargeMsg{token='" + this.mToken + '\'' + ", sysID='"
				+ this.mStationId + '\'' + ", gunID=" + this.mGunIdNum
				+ ", controlType=" + this.mControlType + ", endType="
				+ this.mEndType + ", endCondition=" + this.mEndCondition + '}';
	}

	@Override
	public int getType() {
		return 106;
	}
}
