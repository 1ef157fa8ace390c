// Stand-in for InMobi SDK 9.0.4's payload tracker (renamed): the last tracked report, its response size and duration.
package app.telemetry;

public class PayloadTracker {
    public String details;
    public long size;
    public long duration;

    public static class Holder {
        public static final PayloadTracker INSTANCE = new PayloadTracker();
    }

    public static PayloadTracker get() {
        return Holder.INSTANCE;
    }

    public synchronized void track(String details) {
        this.details = details;
    }

    public synchronized void setSize(byte[] body) {
        size = body == null ? 0 : body.length;
    }

    public synchronized void setDuration(long ms) {
        duration = ms;
    }
}
