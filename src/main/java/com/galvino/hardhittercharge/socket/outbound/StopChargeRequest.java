/*
 * Builds the outbound stop charge command for one gun. write sends the sequence and msgId header,
 * the token, the station id, the gun id and the stop source, and size sums those six values. write
 * advances sequence last, so size must come first. The layout matches the monitoring request, with
 * stop source in place of operation; getType returns 107.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StopChargeRequest extends BaseMessage {

	private int mGunId;
	private String mStationId;
	private int mStopSource;
	private String mToken;

	public StopChargeRequest(int messageId, String token,
			String stationId, int gunID, int stopSource) {
		this.msgId = messageId;
		this.mToken = token;
		this.mStationId = stationId;
		this.mGunId = gunID;
		this.mStopSource = stopSource;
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
		// Stop source is the last value, at position 5; nothing follows it in the message.
		MessageCodec.writeHeader(this.mStopSource, 5, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mToken)
				+ MessageCodec.computeStringSize(this.mStationId)
				+ MessageCodec.computeIntSize(this.mGunId)
				+ MessageCodec.computeIntSize(this.mStopSource);
	}

	@Override
	public String toString() {
		// Prints the stop source under the label from.
		return "StopChargeMsg{token='" + this.mToken + '\'' + ", sysID='"
				+ this.mStationId + '\'' + ", gunID=" + this.mGunId + ", from="
				+ this.mStopSource + '}';
	}

	@Override
	public int getType() {
		return 107;
	}
}
