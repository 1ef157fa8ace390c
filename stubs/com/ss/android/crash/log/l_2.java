// Stand-in for the ByteDance crash-log SDK's crash-body builder (obfuscated name): an exception as JSON.
package com.ss.android.crash.log;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class l_2 {

    /** The crash body: time, package, thread, message and stack trace. */
    public static JSONObject a(Context context, Throwable e) {
        JSONObject js = new JSONObject();
        try {
            js.put("crash_time", System.currentTimeMillis());
            js.put("package", context.getPackageName());
            js.put("thread", Thread.currentThread().getName());
            js.put("message", String.valueOf(e.getMessage()));
            js.put("stack", Log.getStackTraceString(e));
        } catch (JSONException ignored) {
        }
        return js;
    }
}
