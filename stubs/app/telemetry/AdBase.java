// Stand-in for InMobi SDK 9.0.4's measurement tracker base (renamed): the ad unit and its view, and the tracker calls.
package app.telemetry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdBase {
    public Tracker tracker;
    public View adView;

    public AdBase(Tracker tracker) {
        this.tracker = tracker;
    }

    public abstract View getView(View view, ViewGroup viewGroup, boolean z);

    public abstract void handleEvent(int event);

    public abstract void onActivityStateChanged(Context context, int state);

    public abstract void startMeasurement(View... views);

    public abstract View getTrackedView();

    public abstract View getAuxiliaryView();

    public abstract void stopMeasurement();

    public void release() {
        tracker = null;
        adView = null;
    }
}
