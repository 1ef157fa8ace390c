/*
 * Declares video callbacks: view registration with gesture views and a label, events, state codes,
 * start, and volume changes.
 */
package app.telemetry;

import android.view.View;

public interface VideoEventListener {
    void registerViews(View video, View[] gestureViews, View serverLabel);

    void onAdEvent(e.q.a.a.a.d.c_2 event);

    void onStateChange(int state);

    void onStart();

    void onVolumeChange(int pos, int total, float volume, e.q.a.a.a.d.g.a state);
}
