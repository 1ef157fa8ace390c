package app.customtabs;

import android.os.IInterface;

/**
 * Binder interface of a Custom Tabs session's callback (android.support.customtabs.ICustomTabsCallback).
 */
public interface CustomTabsCallback extends IInterface {
}
