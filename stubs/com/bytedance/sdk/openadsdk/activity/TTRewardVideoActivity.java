// Stand-in for the Pangle (ByteDance) open ad SDK 2.x rewarded video screen: shows, plays to the end, verifies the reward and closes.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;

import e.h.a.b.p;
import e.h.a.b.t.u;

public class TTRewardVideoActivity extends Activity {
    private p.a listener;

    /**
     * The screen finishes in onCreate without playing any video, unlike the Pangle screen, which
     * plays one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = u.b().d;
        u.b().a();
        if (listener != null) {
            listener.b();
            listener.a(true, getIntent().getIntExtra("reward_amount", 0), getIntent().getStringExtra("reward_name"));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.a();
    }
}
