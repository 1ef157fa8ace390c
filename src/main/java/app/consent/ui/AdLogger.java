/*
 * Static logging front end over android.util.Log, plus a helper that shares a log file from
 * external storage. Every log overload first checks the shared silent flag, then drops the call if
 * its tag or text is null. Overloads without a tag log under TAG, and overloads taking args build
 * the text with CollectionUtils.format before handing it to Log. shareLog does not look at the
 * silent flag: it offers zen_log.txt through a share chooser, or shows a toast when that file is
 * missing.
 */
package app.consent.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import app.storage2.AppUtils.CollectionUtils;

import java.io.File;

public class AdLogger {

    /**
     * Tag used by every overload that takes no tag of its own, including e(String).
     */
    public static final String TAG = "ZEN:";
    public static final String ZEN_LOCAL_SETTING = "zen_local_setting";

    // Every method returns early when the shared log settings are silent.
    public static void i(String tag, String message) {
        if (((LogConfig.Holder) null).settings.silent) return;

        // A null tag or message ends the call without logging anything.
        if (tag == null || message == null) {
            return;
        }
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || message == null) {
            return;
        }
        Log.d(tag, message);
    }

    public static void v(String tag, String message) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || message == null) {
            return;
        }
        Log.v(tag, message);
    }

    public static void w(String tag, String message) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || message == null) {
            return;
        }
        Log.w(tag, message);
    }

    public static void e(String message) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (message == null) {
            return;
        }
        Log.e(TAG, message);
    }

    /**
     * Java tries fixed-arity overloads before varargs ones, so i("hello %s", "world") goes to
     * i(String, String) and logs "world" under the tag "hello %s". Args only reach this overload
     * when the second argument is not a String, as in i("n=%d", 5), which logs under TAG.
     */
    public static void i(String msg, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (msg == null) {
            return;
        }
        Log.i(TAG, CollectionUtils.format(msg, args));
    }

    public static void d(String msg, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (msg == null) {
            return;
        }
        Log.d(TAG, CollectionUtils.format(msg, args));
    }


    public static void w(String msg, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (msg == null) {
            return;
        }
        Log.w(TAG, CollectionUtils.format(msg, args));
    }

    public static void e(String msg, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (msg == null) {
            return;
        }
        Log.e(TAG, CollectionUtils.format(msg, args));
    }

    /**
     * Java picks this overload over i(String, Object...) whenever the first two arguments are
     * Strings and more arguments follow, because its parameter list is more specific; i("Net",
     * "code %d", 404) logs under the tag Net.
     */
    public static void i(String tag, String format, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || format == null) {
            return;
        }
        String message = CollectionUtils.format(format, args);
        Log.i(tag, message);
    }


    public static void d(String tag, String format, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || format == null) {
            return;
        }
        String message = CollectionUtils.format(format, args);
        Log.d(tag, message);
    }

    /**
     * There is no e(String, String) overload, so e("Net", "failed") also lands here, with "failed"
     * as the format and no args.
     */
    public static void e(String tag, String format, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || format == null) {
            return;
        }
        String message = CollectionUtils.format(format, args);
        Log.e(tag, message);
    }

    public static void w(String tag, String format, Object... args) {
        if (((LogConfig.Holder) null).settings.silent) return;

        if (tag == null || format == null) {
            return;
        }
        String message = CollectionUtils.format(format, args);
        Log.w(tag, message);
    }

    /**
     * A null activity does nothing; the file is looked for in the root of external storage.
     */
    public static void shareLog(Activity activity) {
        if (activity == null) {
            return;
        }

        File logFile = new File(Environment.getExternalStorageDirectory(), "zen_log.txt");
        if (logFile.exists()) {
            // Replace the VM policy so the file:// URI can be handed to other apps.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // This call comes after build(), so it changes only the builder, and the policy
            // already installed does not include file-URI detection.
            builder.detectFileUriExposure();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logFile));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "shareLog");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser lists the apps that can take the file; the subject and chooser title are
            // both "shareLog".
            activity.startActivity(Intent.createChooser(shareIntent, "shareLog"));
        } else {
            Toast.makeText(activity, "Log file does not exists.", Toast.LENGTH_LONG).show();
        }

    }

}
