/*
 * Relays messages posted to the given looper into crashLogger.a. Code 100 is passed with a null
 * path, code 200 with the trace file path carried in msg.obj, and other codes are ignored.
 */
package app.crash.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CrashMessageHandler extends Handler {

    public final com.ss.android.crash.log.c_2 crashLogger;

    public CrashMessageHandler(com.ss.android.crash.log.c_2 crashLogger, Looper looper) {
        super(looper);
        this.crashLogger = crashLogger;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 100:
                crashLogger.a(100, null);
                break;
            case 200:
                // msg.obj must be a String or null here, or the cast throws.
                String tracePath = (String) msg.obj;
                crashLogger.a(200, tracePath);
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
