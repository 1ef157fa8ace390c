/*
 * Unchecked exception that keeps the native error code as a field and appends it to the message,
 * as in "open failed (-2)".
 */
package com.brilano.video.medialib;

/**
 * A failure reported by the native media code, with its error code.
 */
public class FFMPEGException extends RuntimeException {
    public final int code;

    public FFMPEGException(String message, int code) {
        super(message + " (" + code + ")");
        this.code = code;
    }
}
