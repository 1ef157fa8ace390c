/*
 * Keeps the owner's connection field in step with the custom tabs service. The client is stored
 * when the service connects and cleared to null when the binding dies or the service disconnects,
 * so a null connection means no usable client.
 */
package app.telemetry;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class ServiceConnectionListener extends CustomTabsServiceConnection {
    public final ServiceHolder owner;

    public ServiceConnectionListener(ServiceHolder serviceHolder) {
        this.owner = serviceHolder;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        ServiceHolder serviceHolder = this.owner;
        serviceHolder.connection = customTabsClient;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        ServiceHolder serviceHolder = this.owner;
        serviceHolder.connection = null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceHolder serviceHolder = this.owner;
        serviceHolder.connection = null;
    }
}
