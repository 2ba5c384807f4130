/*
 * Builds an outbound parking lock command for one gun at a station. write emits the header, then
 * the station id, gun id, a constant lock id, the operation and finally the token, and size sums
 * the same seven values. write advances sequence last, so size has to be computed first. toString
 * prints the same constant lock id, and getType returns 104.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ParkingLockControlRequest extends BaseMessage {

	private int mGunId;
	private int mOperation;
	private String mStationId;
	private String mToken;
	
	public ParkingLockControlRequest(int ackNeeded, String token,
			String stationId, int gunId, int operation) {
		this.msgId = ackNeeded;
		this.mToken = token;
		this.mStationId = stationId;
		this.mGunId = gunId;
		this.mOperation = operation;
	}

	@Override
	public void read(DataInputStream dataInputStream) throws MessageException {

	}

	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException {
		MessageCodec.writeHeader(this.sequence, 0, dataOutputStream);
		MessageCodec.writeHeader(this.msgId, 1, dataOutputStream);
		// Here the station id comes at position 2 and the token moves to position 6, unlike the
		// charge and monitoring requests where the token is at position 2, so keep this order when
		// editing.
		MessageCodec.writeString(this.mStationId, 2, dataOutputStream);
		MessageCodec.writeHeader(this.mGunId, 3, dataOutputStream);
		// the lock id is always sent as 9
		MessageCodec.writeHeader(9, 4, dataOutputStream);
		MessageCodec.writeHeader(this.mOperation, 5, dataOutputStream);
		MessageCodec.writeString(this.mToken, 6, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mToken)
				+ MessageCodec.computeStringSize(this.mStationId)
				+ MessageCodec.computeIntSize(this.mGunId)
				+ MessageCodec.computeIntSize(9)
				+ MessageCodec.computeIntSize(this.mOperation);
	}

	@Override
	public String toString() {
		return "HHDParkingLockControlMessage{token='" + this.mToken + '\''
				+ ", sysID='" + this.mStationId + '\'' + ", gunID="
				+ this.mGunId + ", operation=" + this.mOperation + ", lockID="
				+ 9 + '}';
	}

	@Override
	public int getType() {
		return 104;
	}
}
