/*
 * Reports whether the device sets the system property ro.miui.ui.version.name, caching the answer
 * in a static Boolean after the first call; it also converts sp and dp to pixels. Before API level
 * O it loads build.prop from Environment.getRootDirectory into a Properties object and checks
 * whether the key is present. From O on it calls SystemProperties.get through reflection and
 * treats a non-empty value as present.
 */
package system.props;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 判断是否为小米手机
 *
 */
public class MiuiChecker {
    /**
     * null until isMiui first runs; nothing synchronizes it, so concurrent first calls may each do
     * the lookup.
     */
    public static Boolean cachedMiui;
    public static Properties buildProps = new Properties();

    public static boolean isMiui() {
        if (cachedMiui != null) {
            return cachedMiui;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream input = null;
            try {
                // A read failure is only logged; buildProps then stays empty or partly loaded, and
                // a missing key gives false.
                input = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                buildProps.load(input);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            cachedMiui = buildProps.containsKey("ro.miui.ui.version.name");
            return cachedMiui;
        }
        try {
            // Any reflection failure, such as the class or method being unavailable, gives false.
            cachedMiui = !TextUtils.isEmpty((String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class}).invoke(null, new Object[]{"ro.miui.ui.version.name"}));
        } catch (Exception e6) {
            cachedMiui = false;
        }
        return cachedMiui;
    }

    /**
     * 将sp转化为px
     *
     * @param sp 需要转化的sp值
     * @return 转化后的px值
     */
    public static int spToPx(int sp) {
        // Uses system display metrics, not an app context, and the int cast truncates: 10sp at a
        // scaled density of 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 将dp转化为px
     *
     * @param dp 需要转化的dp值
     * @return 转化后的px值
     */
    public static int dpToPx(int dp) {
        // Truncates in the same way: 3dp at a density of 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
