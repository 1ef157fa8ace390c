// Stand-in for the Pangle (ByteDance) open ad SDK 2.x event store (obfuscated name): keeps the events in memory.
package com.bytedance.sdk.openadsdk.b;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final Context context;
    public final List<Object> events = new ArrayList<>();

    public f_2(Context context) {
        this.context = context;
    }

    public synchronized void a(Object event) {
        events.add(event);
    }
}
