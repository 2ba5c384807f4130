/*
 * Builds an outbound request naming a station, a gun and an operation code. write sends the
 * sequence and msgId header, the token and station id strings, then the gun id and operation
 * numbers, and size sums the encoded length of those six values. write ends by advancing sequence,
 * so size has to be computed first; getType returns 101.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MonitoringGunRequest extends BaseMessage {

	private int mGunId;
	private int mOperation;
	private String mStationId;
	private String mToken;

	public MonitoringGunRequest(int ackNeeded, String token, String stationId,
			int gunNumber, int monitor) {
		this.msgId = ackNeeded;
		this.mToken = token;
		this.mStationId = stationId;
		this.mGunId = gunNumber;
		// The constructor argument monitor becomes the operation, written last at position 5.
		this.mOperation = monitor;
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
		MessageCodec.writeHeader(this.mGunId, 4, dataOutputStream);
		MessageCodec.writeHeader(this.mOperation, 5, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mToken)
				+ MessageCodec.computeStringSize(this.mStationId)
				+ MessageCodec.computeIntSize(this.mGunId)
				+ MessageCodec.computeIntSize(this.mOperation);
	}

	@Override
	public String toString() {
		// The station id is labelled sysID in this output.
		return "MonitoringGunMsg{token='" + this.mToken + '\'' + ", sysID='"
				+ this.mStationId + '\'' + ", gunID=" + this.mGunId
				+ ", operation=" + this.mOperation + '}';
	}

	@Override
	public int getType() {
		return 101;
	}
}
