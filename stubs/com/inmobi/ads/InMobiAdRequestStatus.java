// Stand-in for InMobi SDK 9.x (request status: field b is the message, a_4 the status code).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_FILL, INTERNAL_ERROR, AD_ACTIVE, AD_NO_LONGER_AVAILABLE }

    public final String b;
    public StatusCode a_4;

    public InMobiAdRequestStatus(String message) {
        this.b = message;
    }

    public InMobiAdRequestStatus(StatusCode code) {
        this(code.name());
        this.a_4 = code;
    }
}
