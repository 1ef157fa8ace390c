// Stand-in for Facebook Audience Network bidding (a bid result, obfuscated name).
package com.facebook.bidding;

public class b {
    public final com.facebook.bidding.c.e.a a;

    public b(com.facebook.bidding.c.e.a data) {
        this.a = data;
    }
}
