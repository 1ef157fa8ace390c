// Stand-in for Facebook Audience Network 5.x (bidder token): an opaque token made on the device.
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

public class BidderTokenProvider {
    private static String token;

    public static synchronized String getBidderToken(Context context) {
        // A random UUID, made once and reused, unlike Audience Network's token.
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
