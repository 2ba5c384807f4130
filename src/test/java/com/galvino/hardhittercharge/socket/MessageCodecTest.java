/*
 * Checks the framing of messages on the charging socket. A frame is one type byte with its high
 * bit set (0x80 | type), a varint32 body length, then numbered fields, each read back with
 * readInt64 or readString given its expected index. The first test encodes a start request and
 * reads it back field by field. The other two build inbound handshake frames with the frame helper
 * and decode them with ChargeSession.parseMessage; a field of the wrong kind makes it return null.
 */
package com.galvino.hardhittercharge.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.socket.inbound.HandshakeResponseMessage;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.outbound.StartChargeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MessageCodecTest {

    @Test
    public void startChargeRequestIsFramedWithTypeSizeAndTaggedFields() throws Exception {
        // Read before building the request: the request takes the current sequence as field 0, and
        // the counter moves on by exactly one.
        int sequence = BaseMessage.getSequence();
        StartChargeRequest request = new StartChargeRequest(3, "tok-1", "S100", 2, 0, 2, -500);
        int size = request.size();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MessageCodec.writeMessage(request, request.getType(), new DataOutputStream(bytes));

        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Start requests are type 106, sent with the high bit set.
        assertEquals(0x80 | 106, in.readUnsignedByte());
        // The length prefix must equal request.size(), so size() has to count every field byte.
        assertEquals(size, MessageCodec.readVarint32(in));
        assertEquals(sequence, MessageCodec.readInt64(in, 0));
        assertEquals(3, MessageCodec.readInt64(in, 1));
        assertEquals("tok-1", MessageCodec.readString(in, 2));
        assertEquals("S100", MessageCodec.readString(in, 3));
        assertEquals(2, MessageCodec.readInt64(in, 4));
        assertEquals(0, MessageCodec.readInt64(in, 5));
        assertEquals(2, MessageCodec.readInt64(in, 6));
        assertEquals(-500, MessageCodec.readInt64(in, 7));
        // No bytes may follow field 7.
        assertEquals(0, in.available());
        assertEquals(sequence + 1, BaseMessage.getSequence());
    }

    @Test
    public void inboundHandshakeFrameDecodesIntoItsMessage() throws Exception {
        // Type 97 is the handshake reply; writeHeader writes a number as the field with the given
        // index, so fields 0, 1, 3 and 4 become msgIndex, msgId, access and rfsReason.
        DataInputStream in = frame(97, body -> {
            MessageCodec.writeHeader(1, 0, body);
            MessageCodec.writeHeader(300, 1, body);
            MessageCodec.writeString("tok-1", 2, body);
            MessageCodec.writeHeader(3, 3, body);
            MessageCodec.writeHeader(2, 4, body);
        });
        // MASK_NUM strips the high flag bit, turning the read byte back into 97 for parseMessage.
        int type = in.readByte() & MessageCodec.MASK_NUM;
        HandshakeResponseMessage msg = (HandshakeResponseMessage) ChargeSession.parseMessage(type, in);
        assertEquals(1, msg.getMsgIndex());
        assertEquals(300, msg.getMsgId());
        assertEquals(3, msg.getAccess());
        assertEquals(2, msg.getRfsReason());
    }

    @Test
    public void fieldOfTheWrongKindMakesTheFrameUnreadable() throws Exception {
        // A string where the handshake carries its access code.
        DataInputStream in = frame(97, body -> {
            MessageCodec.writeHeader(0, 0, body);
            MessageCodec.writeHeader(0, 1, body);
            MessageCodec.writeString("tok-1", 2, body);
            MessageCodec.writeString("0", 3, body);
            MessageCodec.writeHeader(0, 4, body);
        });
        // Skips the type byte, since parseMessage expects the stream positioned at the length
        // prefix.
        in.readByte();
        assertNull(ChargeSession.parseMessage(97, in));
    }

    /**
     * Own functional type, so the lambdas may throw IOException, which java.util.function types do
     * not allow.
     */
    interface Body {
        void write(DataOutputStream body) throws IOException;
    }

    /**
     * The body is written to its own buffer first, so its length is known before the varint prefix
     * is written ahead of it.
     */
    private static DataInputStream frame(int type, Body fields) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        fields.write(new DataOutputStream(body));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0x80 | type);
        MessageCodec.writeVarint32(body.size(), out);
        out.write(body.toByteArray());
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }
}
