/*
 * Encodes messages into byte frames and decodes them back, using 7-bit varints with zigzag signs
 * for numbers and lengths. An outgoing frame is one type byte with the top bit set, a varint body
 * size, then the body the message writes itself. readMessage expects the stream to sit just after
 * that type byte, which the socket reader consumes. Fields start with a tag byte whose top bit
 * marks the kind: clear for integers and set for strings. The compute methods return the same byte
 * counts the matching writers emit, so a size is known before writing.
 */
package com.galvino.hardhittercharge.socket;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 消息编解码
 * 将消息实例编码为字节流，或者将字节流解码为消息实例。
 */
public class MessageCodec {

    //字节最高位标志
    public static final int MASK_HIGHEST_BIT = 0x80;
    //字节低 7 位数值掩码
    public static final int MASK_NUM = MASK_HIGHEST_BIT - 1;
    /**
     * 读取消息
     *
     * @param dis    输入流
     * @param msgCls 消息类
     * @param size   消息大小
     * @return 消息实例
     * @throws MessageException 如果有异常则抛出
     */
    public static BaseMessage readMessage(DataInputStream dis,
                                          Class<?> msgCls, int size) throws MessageException {
        try {
            //var VBase128 编码
            int vsize = readVarint32(dis);
            LogUtil.debug("消息长度：" +vsize);
            // A zero body size returns null without reading a body, so callers must handle null.
            if (vsize == 0) {
                return null;
            }
            // The message class needs an accessible no-argument constructor, otherwise the
            // reflective call fails with code 104 or 105 below.
            BaseMessage inpMsg = (BaseMessage) msgCls.newInstance();
            inpMsg.read(dis);
            return inpMsg;
        } catch (IOException e) {
            throw new MessageException(102,
                    e.getMessage());
        } catch (InstantiationException e) {
            throw new MessageException(104,
                    e.getMessage());
        } catch (IllegalAccessException e) {
            throw new MessageException(105,
                    e.getMessage());
        } catch (MessageException ex) {
            // Errors raised by the message's own read pass through unchanged, so their codes are
            // kept.
            throw ex;
        }
    }

    /**
     * Reads a tag byte whose top bit must be clear (integer kind), then 7-bit groups lowest first
     * while the continuation bit is set, then zigzag-decodes. For example bytes 0x01 0xD8 0x04
     * give 0x58 + (4 << 7) = 600, which decodes to 300.
     */
    public static int readInt64(DataInputStream dis, int tag)
            throws MessageException {
        try {
            int abyte = dis.readByte();
            if ((abyte & MASK_HIGHEST_BIT) != 0) {
                throw new MessageException(
                        103,
                        "获取整数类型错误");
            }
            long sum = 0;
            int shit = 0;
            do {
                abyte = dis.readByte();
                // Each group is widened to long before shifting, so shifts of 32 or more are not
                // wrapped as an int shift would be.
                sum |= (long) (abyte & MASK_NUM) << shit;
                shit += 7;
            } while ((abyte & MASK_HIGHEST_BIT) != 0);
            return decodeZigZag(sum);
        } catch (IOException e) {
            throw new MessageException(
                    102, e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            throw new MessageException(
                    101,
                    e.getMessage());
        }
    }

    /**
     * Reads a tag byte whose top bit must be set (string kind), a zigzag varint byte length, then
     * that many UTF-8 bytes. A length of zero or less returns null, so an empty string written by
     * writeString reads back as null.
     */
    public static String readString(DataInputStream dis, int tag)
            throws MessageException {
        try {
            int abyte = dis.readByte();
            if ((abyte & MASK_HIGHEST_BIT) == 0) {
                throw new MessageException(
                        100,
                        "获取字符串类型错误");
            }
            int length = readVarint32(dis);
            if (length > 0) {
                byte[] buff = readBytes(dis, length);
                for (int i = 0; i < length; i++) {
                }
                return new String(buff, Charset
                        .forName("UTF-8"));
            } else {
                return null;
            }
        } catch (IndexOutOfBoundsException ex) {
            throw new MessageException(
                    101, ex
                    .getMessage());
        } catch (IOException e) {
            throw new MessageException(
                    101, e
                    .getMessage());
        }
    }

    /**
     * Reads exactly length bytes, looping because read may return fewer than asked; a stream that
     * ends early throws EOFException. The buffer is capped at 8192 bytes, so for length 20000 the
     * reads take at most 8192, 8192 and 3616 bytes.
     */
    private static byte[] readBytes(DataInputStream dis, int length) throws IOException {
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int n = dis.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * The id must fit in 7 bits because the reader masks the type byte with MASK_NUM; id 47 is
     * written as 0xAF. msg.size() must equal the byte count msg.write produces.
     */
    public static void writeMessage(BaseMessage msg, int id,
                                    DataOutputStream dos) throws IOException {
        // 写入1字节消息ID |  0x80最高位表示ID的编码 flag
        int type = id | MASK_HIGHEST_BIT;
        dos.writeByte(type);
        int msgSize= msg.size();
        LogUtil.debug("-------------发送的消息ID:" + Integer.toHexString(msg.getType()) + "   发送的消息size:" + msgSize);
        // 直接写入编码后的内容长度,采用了WriteVar32 编码算法
        writeVarint32(msgSize, dos);
        // 写入消息内容
        msg.write(dos);
        dos.flush();
    }

    /**
     * The tag keeps only its low 7 bits, which marks the field as integer kind, followed by the
     * zigzag varint size.
     */
    public static void writeHeader(int size, int tag, DataOutputStream dos)
            throws IOException {
        // 写入字段标签
        dos.write((byte) (tag & 0x7f));
        // 直接写入编码后的内容长度
        writeVarint32(size, dos);
    }

    public static void writeString(String value, int tag,
                                   DataOutputStream writer) throws IOException {
        // 写入字段标签
        writer.write(tag | MASK_HIGHEST_BIT);
        // Null is written as a zero length with no bytes, the same encoding an empty string gets.
        if (value == null) {
            writeVarint32(0, writer);
        } else {
            byte[] data = value.getBytes(Charset.forName("UTF-8"));
            // 只有非空的字符串才能够通过写入内容字节长度的方式写
            writeVarint32(data.length, writer);
            writer.write(data);
        }
    }

    /**
     * 计算 varint 编码后的字节数
     */
    protected static int varintSize(int value) {
        // Counts the 7-bit groups of the zigzag value, which is the byte count writeVarint32
        // emits; the do-while gives 1 for zero. For 300 the zigzag value is 600, 600 >> 7 = 4,
        // then 0, so the size is 2.
        int result = 0;
        long v = encodeZigZag(value);
        do {
            result++;
            v >>= 7;
        } while (v != 0);
        return result;
    }

    /**
     * Inverse of writeVarint32: gathers 7-bit groups lowest first while the continuation bit is
     * set, then zigzag-decodes. Bytes 0xD8 0x04 give 88 + 4 * 128 = 600, which decodes to 300.
     */
    public static int readVarint32(DataInputStream dis) throws IOException {
        int value = 0;
        int sum = 0;
        int abyte;
        do {
            abyte = dis.readByte();
            value |= (abyte & MASK_NUM) << sum;
            sum += 7;
        } while ((abyte & MASK_HIGHEST_BIT) != 0);

        return decodeZigZag(value);
    }

    public static int computeIntSize(int value) {
        // One tag byte plus the varint, so 300 takes 1 + 2 = 3 bytes.
        int length = 1;
        length += varintSize(value);
        return length;
    }

    public static int computeStringSize(String value) {
        // One tag byte, the UTF-8 byte count and the varint of that count: "abc" gives 1 + 3 + 1 =
        // 5, and null gives 1 + 0 + 1 = 2, matching the single zero-length byte writeString
        // writes.
        int length = 1;
        length += (value != null) ? value.getBytes(Charset.forName("UTF-8")).length : 0;
        // length - 1 is the UTF-8 byte count alone, before its own varint is added.
        length += varintSize(length - 1);
        return length;
    }

    public static void writeVarint32(int value, DataOutputStream dos)
            throws IOException {
        // For inputs in int range the zigzag value is never negative, so shifting right by 7
        // reaches zero and the loop ends. 300 becomes 600 and is written as 0xD8 (88 with the
        // continuation bit), then 0x04.
        long v = encodeZigZag(value);
        while (true) {
            // 判断第8位不否为1
            if ((v & ~0x7FL) != 0) {
                // 第8位为 1 写 值与 01111111 结果并且 最高位为1
                dos.write((byte) ((v & 0x7F) | MASK_HIGHEST_BIT));
            } else {
                // 第8位不为 1 写 值与 01111111 结果 最高位为0
                dos.write((byte) (v & 0x7F));
                break;
            }
            v >>= 7;
        }
    }

    public static int decodeZigZag(long value) {
        //保存符号位
        long z = value & 1;
        // Negating the low bit gives all ones for odd inputs and zero for even ones, so odd codes
        // map to negatives: 1 becomes 0 ^ -1 = -1, and 600 becomes 300.
        z = - z;

        long result =  (value >> 1) ^ z;
        return (int) result;
    }

    /**
     * Maps signed values to non-negative codes so small negatives stay short: -1 gives -2 ^ -1 =
     * 1, and 1 gives 2. The shift by 31 takes the sign of an int-range value.
     */
    public static long encodeZigZag(long value) {
        // 左移一位与算术右移31位的结果异或
        long result =  (value << 1) ^ (value >> 31);
        return result;
    }
}
