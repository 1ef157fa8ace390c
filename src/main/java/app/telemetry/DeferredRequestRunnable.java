/*
 * Bundles a registry, ad item, widget and callback so that running it calls
 * ListenerRegistry.performRequest with exactly those four values; the fields are final, so every
 * run uses the same arguments.
 */
package app.telemetry;

public final class DeferredRequestRunnable implements Runnable {

    public final AdItem item;
    public final AdEventListener widget;
    public final ListenerCallback listener;
    public final ListenerRegistry registry;

    /**
     * Creates a runnable with the given AdItem and listener.
     */
    public DeferredRequestRunnable(ListenerRegistry register, AdItem item, AdEventListener widget,
                                   ListenerCallback listener) {
        this.registry = register;
        this.item = item;
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ListenerRegistry.performRequest(this.registry, this.item, this.widget, this.listener);
    }
}
