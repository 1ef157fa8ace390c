// Stand-in for Facebook Audience Network bidding (a bid request, obfuscated name).
package com.facebook.bidding;

import android.content.Context;

public class a_2 {
    public final Context a;
    public final String b;
    public final String c;
    public final FBAdBidFormat d;
    /** Test mode. */
    public boolean f;

    public a_2(Context context, String appId, String placementId, FBAdBidFormat format) {
        this.a = context;
        this.b = appId;
        this.c = placementId;
        this.d = format;
    }

    /** Receives the bid result. */
    public interface a {
        void a(b bidResult);
    }
}
