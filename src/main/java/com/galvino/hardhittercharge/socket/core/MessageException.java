/*
 * Checked exception that carries an int error code alongside its message text; parseMessage logs
 * both and then returns null.
 */
package com.galvino.hardhittercharge.socket.core;

public class MessageException extends Exception {
    private int errorCode;

    public MessageException(int errorCode, String errorCodeMsg) {
        super(errorCodeMsg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
