/*
 * Decodes a parking lock status report. read fills msgIndex and msgId, then a system id string and
 * five numbers: gun, lock, manufacturer, current status and original status. Only the status has a
 * getter, and toString prints the rest. write produces nothing, size is 0 and getType returns 102.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ParkingLockStatusMessage extends BaseMessage
{
    private int mGunIdInt;
    private int mLockIdInt;
    private int mLockOriginalStatusInt;
    private int mLockStatusInt;
    private int mManufacturersInt;
    private String mSystemIdStr;
    
    @Override
    public void read(DataInputStream dataInputStream)
            throws MessageException
    {
        this.msgIndex = MessageCodec.readInt64(dataInputStream, 0);
        this.msgId = MessageCodec.readInt64(dataInputStream, 1);
        this.mSystemIdStr = MessageCodec.readString(dataInputStream, 2);
        this.mGunIdInt = MessageCodec.readInt64(dataInputStream, 3);
        this.mLockIdInt = MessageCodec.readInt64(dataInputStream, 4);
        this.mManufacturersInt = MessageCodec.readInt64(dataInputStream, 5);
        this.mLockStatusInt = MessageCodec.readInt64(dataInputStream, 6);
        // Both status values are stored separately; getLockStatus returns the one at position 6,
        // not this one.
        this.mLockOriginalStatusInt = MessageCodec.readInt64(dataInputStream, 7);
    }
    
    public int getLockStatus()
    {
        return mLockStatusInt;
    }
    
    @Override
    public String toString()
    {
        // Omits msgIndex and msgId, unlike the charge order and handshake replies, so log lines
        // for this type carry no header numbers.
        return "HHDParkingLockStatusMessage{systemId='" + this.mSystemIdStr + '\'' + ", gunId=" + this.mGunIdInt + ", lockID=" + this.mLockIdInt + ", manufacturers=" + this.mManufacturersInt + ", lockStatus=" + this.mLockStatusInt + ", lockOriginalStatus=" + this.mLockOriginalStatusInt + '}';
    }
    
    @Override
    public void write(DataOutputStream dataOutputStream)
            throws IOException
    {
    }
    
    @Override
    public int size()
    {
        return 0;
    }
    
    @Override
    public int getType()
    {
        return 102;
    }
}
