/*
 * Builds an outbound cancel booking request whose only payload is one string, the booking number,
 * sent after the sequence and msgId header. The constructor argument named token is what gets
 * stored there. write increments sequence after writing, so size and toString show a different
 * index once write has run.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CancelBookRequest extends BaseMessage {

	private String mBookNumStr;

	public CancelBookRequest(int ackNeeded, String token) {
		this.msgId = ackNeeded;
		this.mBookNumStr = token;
	}

	@Override
	public void read(DataInputStream dataInputStream) throws MessageException {

	}

	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException {
		MessageCodec.writeHeader(this.sequence, 0, dataOutputStream);
		MessageCodec.writeHeader(this.msgId, 1, dataOutputStream);
		MessageCodec.writeString(this.mBookNumStr, 2, dataOutputStream);
		incrementSequence();
	}

	@Override
	public int size() {
		return MessageCodec.computeIntSize(this.sequence)
				+ MessageCodec.computeIntSize(this.msgId)
				+ MessageCodec.computeStringSize(this.mBookNumStr);
	}

	@Override
	public String toString() {
		return "CancleBookMsg{bookNum='" + this.mBookNumStr
				+ "'index='" + this.sequence + "'}";
	}

	@Override
	public int getType() {
		return 111;
	}
}
