// Stand-in for the Mintegral SDK's template playback controller (e.u.a.s.a.component).
package e.u.a.s.a.component;

import android.content.res.Configuration;

/** Keeps the host's lifecycle state: 0 running, 1 paused. */
public class PlaybackController {
    public int lifecycleState;

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void setLifecycleState(int state) {
        lifecycleState = state;
    }

    public int getState() {
        return lifecycleState;
    }
}
