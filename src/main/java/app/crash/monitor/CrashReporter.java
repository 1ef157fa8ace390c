/*
 * Process-wide singleton that sets up crash capture and appends each crash record to crash_log in
 * the files dir. init must run first: it sets the file, then starts the handler, the activity
 * tracker and the monitor, passing itself as the tracker's listener.
 */
package app.crash.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Writes each crash body to the crash file, one JSON per line.
 */
public class CrashReporter implements ActivityTracker.Listener {

    public static volatile CrashReporter instance;
    public HeaderCache headerCache;
    public File crashFile;

    public static CrashReporter getInstance() {
        // Double-checked locking on a volatile field yields one instance across threads.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    /** Installs the uncaught-exception handler, the activity tracker and the ANR monitor. */
    public void init(Context context) {
        crashFile = new File(context.getFilesDir(), "crash_log");
        new ExceptionHandler(context);
        new ActivityTracker(context, this);
        CrashMonitor.getInstance(context);
    }

    public void reportCrash(JSONObject js) {
        // Records sent before init are dropped without notice.
        if (crashFile == null) {
            return;
        }
        // The file is opened in append mode and closed on each call, so each record lands on its
        // own line, for example {"a":1} followed by a newline.
        try (FileWriter writer = new FileWriter(crashFile, true)) {
            writer.write(js.toString());
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saved request headers ("header" preference), written once they hold device_id. */
    public static class HeaderCache {
        public boolean headerSaved;
        public HeaderProvider headerProvider;
        public SharedPreferences preferences;
    }

    public interface HeaderProvider {
        Map<String, Object> getHeaders();
    }
}
