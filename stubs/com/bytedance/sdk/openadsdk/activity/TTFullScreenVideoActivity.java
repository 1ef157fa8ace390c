// Stand-in for the Pangle (ByteDance) open ad SDK 2.x full-screen video screen: shows nothing, reports itself shown and closes.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;

import e.h.a.b.o;
import e.h.a.b.t.u;

public class TTFullScreenVideoActivity extends Activity {
    private o.a listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = u.b().e;
        u.b().a();
        if (listener != null) listener.b();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.a();
    }
}
