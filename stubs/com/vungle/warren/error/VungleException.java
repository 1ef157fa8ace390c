// Stand-in for Vungle SDK 6.x (its exception).
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int VUNGLE_NOT_INTIALIZED = 9;
    public static final int AD_UNABLE_TO_PLAY = 10;
    public static final int PLACEMENT_NOT_FOUND = 13;
    public static final int ASSET_DOWNLOAD_ERROR = 11;

    /**
     * There is no getter for this code here, unlike the SDK's getExceptionCode().
     */
    private final int exceptionCode;

    public VungleException(int code) {
        this(code, "Vungle error " + code);
    }

    public VungleException(int code, String message) {
        super(message);
        this.exceptionCode = code;
    }
}
