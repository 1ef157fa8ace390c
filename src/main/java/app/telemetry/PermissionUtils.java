package app.telemetry;

import android.content.Context;

public class PermissionUtils {
    /**
     * True only when the permission check returns 0, meaning granted. Any exception counts as not
     * granted.
     */
    public static boolean hasPermission(Context context, String str) {
        try {
            return context.checkCallingOrSelfPermission(str) == 0;
        } catch (Exception unused) {
            return false;
        }
    }
}
