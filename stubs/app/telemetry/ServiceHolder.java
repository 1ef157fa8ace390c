// Stand-in for InMobi SDK 9.0.4's Custom Tabs helper (renamed): binds the browser's Custom Tabs service and keeps the connected client.
package app.telemetry;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public class ServiceHolder {
    public interface Callback {
    }

    /** Null until the service connects, and again once it disconnects. */
    public CustomTabsClient connection;
    public Callback callback;

    /** Binds the Custom Tabs service of the browser that has one; false when none does. */
    public boolean bind(Context context) {
        String packageName = CustomTabsClient.getPackageName(context, null);
        return packageName != null && CustomTabsClient.bindCustomTabsService(context, packageName, new ServiceConnectionListener(this));
    }
}
