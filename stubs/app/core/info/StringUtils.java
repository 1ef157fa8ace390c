// Stand-in for AppLovin SDK 9.x StringUtils (renamed).
package app.core.info;

public class StringUtils {
    public static String nonNullString(String s) {
        return s != null ? s : "";
    }
}
