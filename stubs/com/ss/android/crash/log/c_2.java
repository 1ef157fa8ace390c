// Stand-in for the ByteDance crash-log SDK's ANR manager (obfuscated name): starts ANR watching (the tree's message
// handler on a thread of its own, told 100 at the start, and the tree's observer of finished trace files in
// /data/anr/, each told as 200) and keeps the events it is told of.
package com.ss.android.crash.log;

import android.content.Context;
import android.os.FileObserver;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.crash.monitor.CrashMessageHandler;
import app.crash.monitor.TraceFileObserver;

public class c_2 {
    public final Context context;
    /** Each event as "code:path" (path null for 100, the start of ANR watching). */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public final CrashMessageHandler handler;
    public final TraceFileObserver observer;

    public c_2(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("anr-monitor");
        thread.start();
        handler = new CrashMessageHandler(this, thread.getLooper());
        handler.sendEmptyMessage(100);
        observer = new TraceFileObserver(this, "/data/anr/", FileObserver.CLOSE_WRITE);
        observer.startWatching();
    }

    public void a(int code, String path) {
        events.add(code + ":" + path);
    }
}
