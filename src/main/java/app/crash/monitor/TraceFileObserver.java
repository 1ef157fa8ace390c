/*
 * Watches a directory. When a file whose name contains "trace" is closed after writing, it passes
 * code 200 and that file's path under /data/anr/ to crashLogger.a.
 */
package app.crash.monitor;

import android.os.FileObserver;
import android.text.TextUtils;

public class TraceFileObserver extends FileObserver {

    public final com.ss.android.crash.log.c_2 crashLogger;

    public TraceFileObserver(com.ss.android.crash.log.c_2 crashLogger, String path, int mask) {
        // Java requires the super call first, so validation runs only after the observer is built.
        super(path, mask);
        if (crashLogger == null || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("params is not right path is null or ANRManager is null");
        }
        this.crashLogger = crashLogger;
    }

    @Override
    public void onEvent(int event, String path) {

        switch (event) {
            // Matches only an event exactly equal to CLOSE_WRITE; any other value falls to
            // default.
            case FileObserver.CLOSE_WRITE:

                if (!TextUtils.isEmpty(path) && path.contains("trace")) {

                    if (crashLogger != null) {

                        // The event path is relative to the watched directory, and this prefix is
                        // fixed rather than taken from the constructor's path.
                        crashLogger.a(200, "/data/anr/" + path);
                    }
                }
                break;
            default:
                break;
        }
    }
}
