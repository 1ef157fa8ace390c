// Stand-in for the Pangle (ByteDance) open ad SDK 2.x network client of the ad requestor (obfuscated name); no ad server here.
package com.bytedance.sdk.openadsdk.f;

import android.content.Context;

public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }
}
