// Stand-in for the ByteDance crash-log SDK's ANR manager (obfuscated name): keeps the events it is told of.
package com.ss.android.crash.log;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final Context context;
    /** Each event as "code:path" (path null for 100, the start of ANR watching). */
    public final List<String> events = new ArrayList<>();

    public c_2(Context context) {
        this.context = context;
    }

    public void a(int code, String path) {
        events.add(code + ":" + path);
    }
}
