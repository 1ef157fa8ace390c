package app.telemetry;

public final class ResourceReleaseTask implements Runnable {

    public final TimedResource timed;

    public ResourceReleaseTask(TimedResource timed) {
        this.timed = timed;
    }

    @Override
    public final void run() {
        TimedResource currTimed = timed;
        AdWebView currView = currTimed.resource;
        // Throws ClassCastException for any holder other than TimedAdHolder. Clearing the resource
        // makes a second run a no-op.
        if ((TimedAdHolder) currTimed == null) {
            throw null;
        }
        if (currView != null) {
            currView.destroy();
        }
        timed.resource = null;
    }
}
