// Stand-in for InMobi SDK 9.0.4's inner measurement tracker that a wrapper hands each call on to (renamed).
package app.telemetry;

public abstract class AdDelegate extends AdBase {
    public AdDelegate(Tracker tracker) {
        super(tracker);
    }
}
