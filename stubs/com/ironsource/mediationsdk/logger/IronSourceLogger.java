// Stand-in for ironSource mediation SDK 6.x (its logger: a(tag, message, level) and a(tag, message, error)).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLogger {
    public enum IronSourceTag { API, ADAPTER_API, ADAPTER_CALLBACK, CALLBACK, NETWORK, INTERNAL, NATIVE }

    public void a(IronSourceTag tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.DEBUG, "IronSource", tag + ": " + message);
    }

    public void a(IronSourceTag tag, String message, Throwable error) {
        Log.e("IronSource", tag + ": " + message, error);
    }
}
