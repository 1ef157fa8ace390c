// Stand-in for InMobi SDK 9.0.4's app-context holder (renamed): the app context and account id, set when the SDK is initialized.
package app.telemetry;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
    public static String accountId;

    public static android.app.Application getApplication() {
        return context == null ? null : (android.app.Application) context.getApplicationContext();
    }

    public static String getAccountId() {
        return accountId;
    }
}
