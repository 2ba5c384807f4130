/*
 * Builds the client's handshake. write sends sequence, msgId, the token and a fixed protocol
 * version number, and size counts the same four values, constant included. getType returns 96, one
 * below the handshake reply's 97.
 */
package com.galvino.hardhittercharge.socket.outbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ClientHandshakeRequest extends BaseMessage
{
	private int mProtocolVersionNum;
	private String mToken;
	
	public ClientHandshakeRequest(int messageId, String token, int number)
	{
		this.msgId = messageId;
		this.mToken = token;
		this.mProtocolVersionNum = number;
	}
	
	@Override
	public void read(DataInputStream dataInputStream)
	{
	}
	
	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException
	{
    	MessageCodec.writeHeader(this.sequence, 0, dataOutputStream);
    	MessageCodec.writeHeader(this.msgId, 1, dataOutputStream);
    	MessageCodec.writeString(this.mToken, 2, dataOutputStream);
        // the protocol version is always sent as 512
        MessageCodec.writeHeader(512, 3, dataOutputStream);
        incrementSequence();
	}
	
	@Override
	public int size()
	{
		// Counts 512 rather than the stored version number, so the total matches exactly what
		// write emits.
		return MessageCodec.computeIntSize(this.sequence) + MessageCodec.computeIntSize(this.msgId) + MessageCodec.computeStringSize(this.mToken) + MessageCodec.computeIntSize(512);
	}

	@Override
	public int getType()
	{
		return 96;
	}
	
	@Override
	public String toString()
	{
		return "HandClientMsg{" + "token='" + this.mToken + '\'' + ", " + "ptcVersion=" + this.mProtocolVersionNum + '}';
	}
}
