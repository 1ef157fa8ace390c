// Stand-in for InMobi SDK 9.0.4's app-context holder (renamed): set when the SDK is initialized.
package app.telemetry;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
