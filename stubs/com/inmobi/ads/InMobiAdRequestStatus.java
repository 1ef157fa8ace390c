// Stand-in for InMobi SDK 9.x (request status: field b is the message).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public final String b;

    public InMobiAdRequestStatus(String message) {
        this.b = message;
    }
}
