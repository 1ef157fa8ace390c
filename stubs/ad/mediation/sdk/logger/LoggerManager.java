// Stand-in for ironSource mediation SDK 6.x IronSourceLoggerManager (renamed): logs to logcat.
package ad.mediation.sdk.logger;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceLogger;

public class LoggerManager {
    private static final LoggerManager logger = new LoggerManager();

    public static LoggerManager getLogger() {
        return logger;
    }

    public void log(IronSourceLogger.IronSourceTag tag, String message, int level) {
        // Logs every message, unlike IronSourceLoggerManager, which drops those below its debug
        // level.
        Log.println(level >= 3 ? Log.ERROR : Log.DEBUG, "IronSource", tag + ": " + message);
    }

    public void logException(IronSourceLogger.IronSourceTag tag, String message, Throwable e) {
        Log.e("IronSource", tag + ": " + message, e);
    }
}
