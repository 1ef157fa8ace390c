/*
 * Runnable that, when run, tells the owning handler's listener that the ad request completed.
 */
package app.telemetry;

public final class AdCallbackTask implements Runnable {
    public final AdRequestHandler owner;

    public AdCallbackTask(AdRequestHandler adRequestHandler) {
        this.owner = adRequestHandler;
    }

    @Override
    public final void run() {
        this.owner.listener.onRequestCompleted();
    }
}
