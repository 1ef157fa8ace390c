/*
 * Logs each attribution change at debug level under the tag "TrackerCallback" and does nothing
 * else with it.
 */
package app.shared.core.service.tracking;

import android.util.Log;

import e.b.a.OnAttributionChangedListener;

/**
 * Told by the install tracker (Adjust) when the install's attribution changes.
 */
public class TrackerCallback implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(String attribution) {
        // A null attribution is logged as "attribution null".
        Log.d("TrackerCallback", "attribution " + attribution);
    }
}
