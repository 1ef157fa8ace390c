/*
 * Lazily creates one process-wide holder of a crashLogger built from the first context passed in;
 * later getInstance calls return that instance and ignore their context.
 */
package app.crash.monitor;

import android.content.Context;

/**
 * :en 异常监控类
 * :ch 异常监控类
 */
public class CrashMonitor {

    public static volatile CrashMonitor instance;
    public final com.ss.android.crash.log.c_2 crashLogger;

    public CrashMonitor(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context is not be null");
        }

        crashLogger = new com.ss.android.crash.log.c_2(context);
    }

    public static CrashMonitor getInstance(Context context) {

        if (instance == null) {
            synchronized (CrashMonitor.class) {
                // The second check under the lock, together with the volatile field, stops two
                // threads from both constructing an instance.
                if (instance == null) {
                    instance = new CrashMonitor(context);
                }
            }
        }
        return instance;
    }

}
