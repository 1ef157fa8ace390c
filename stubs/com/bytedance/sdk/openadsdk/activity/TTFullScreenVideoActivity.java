// Stand-in for the Pangle (ByteDance) open ad SDK 2.x full-screen video screen: shows nothing and closes.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class TTFullScreenVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.h.a.b.t.u.b().a();
        finish();
    }
}
