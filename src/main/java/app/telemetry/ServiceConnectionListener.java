package app.telemetry;

import android.content.ComponentName;

public final class ServiceConnectionListener extends d.d.b.j_2 {
    public final ServiceHolder owner;

    public ServiceConnectionListener(ServiceHolder serviceHolder) {
        this.owner = serviceHolder;
    }

    /**
     * A dead binding and a disconnect both clear the owner's connection. The owner sees null until
     * a new connection is set.
     */
    @Override
    public final void onBindingDied(ComponentName componentName) {
        ServiceHolder serviceHolder = this.owner;
        serviceHolder.connection = null;
        ServiceHolder.Callback callback = serviceHolder.callback;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceHolder serviceHolder = this.owner;
        serviceHolder.connection = null;
        ServiceHolder.Callback callback = serviceHolder.callback;
    }
}
