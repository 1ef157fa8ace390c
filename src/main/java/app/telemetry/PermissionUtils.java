/*
 * Reports whether the caller or this app holds a permission, and returns false if the check
 * throws.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception unused) {
            return false;
        }
    }
}
