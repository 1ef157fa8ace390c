// Stand-in for the notch helper library (obfuscated e.p.a): asks the framework and the vendors' hooks whether the screen has a notch.
package e.p.a;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchUtils {

    /** The framework resource "notch_height" that some ROMs define. */
    public static boolean hasNotchDimen(Activity activity) {
        return activity.getResources().getIdentifier("notch_height", "dimen", "android") > 0;
    }

    /** Huawei's HwNotchSizeUtil.hasNotchInScreen(), false where the class is missing. */
    public static boolean hasHuaweiNotch(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    /** Vivo's FtFeature.isFeatureSupport(0x20) (the fixed notch), false where the class is missing. */
    public static boolean hasFixedNotch(Activity activity) {
        try {
            Class<?> feature = activity.getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) feature.getMethod("isFeatureSupport", int.class).invoke(feature, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    /** The window's display cutout (Android 9 and later), null without one. */
    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
