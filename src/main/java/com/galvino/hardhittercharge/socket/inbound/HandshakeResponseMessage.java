/*
 * Decodes the handshake reply. read takes the two header numbers into msgIndex and msgId, then a
 * token string and two numbers, access and rfsReason, which callers read through getters. write
 * emits nothing and size reports 0; getType returns 97.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HandshakeResponseMessage extends BaseMessage {
	private int mAccess;
	private int mRfsReason;
	private String mToken;

	@Override
	public void read(DataInputStream dataInputStream)
			throws MessageException {
		this.msgIndex = MessageCodec.readInt64(dataInputStream, 0);
		this.msgId = MessageCodec.readInt64(dataInputStream, 1);
		this.mToken = MessageCodec.readString(dataInputStream, 2);
		this.mAccess = MessageCodec.readInt64(dataInputStream, 3);
		this.mRfsReason = MessageCodec.readInt64(dataInputStream, 4);
	}

	public int getAccess() {
		// Returns the position 3 value exactly as received; nothing but read assigns it.
		return this.mAccess;
	}
	public int getRfsReason() {
		return this.mRfsReason;
	}

	@Override
	public String toString() {
		return "HandSerMsg{index=" + this.msgIndex
				+ ", ackNeeded=" + this.msgId + ", token='"
				+ this.mToken + '\'' + ", access=" + this.mAccess
				+ ", rfsReason=" + this.mRfsReason + '}';
	}

	@Override
	public void write(DataOutputStream dataOutputStream)
			throws IOException {
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public int getType() {
		return 97;
	}
}
