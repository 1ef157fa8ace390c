// Stand-in for the Mintegral SDK's play tracker start task (com.mintegral.msdk.f.f$b): loads the campaigns recorded earlier.
package com.mintegral.msdk.f;

import java.util.Collections;

public class f_2$b implements Runnable {
    public final f_2 tracker;

    public f_2$b(f_2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            tracker.watched.addAll(tracker.store.getStringSet("watched", Collections.<String>emptySet()));
        }
    }
}
