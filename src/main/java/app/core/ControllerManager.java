/*
 * Eager singleton holding one lazily built f_2 for the process.
 */
package app.core;

import android.content.Context;

import com.mintegral.msdk.f.f_2;

/**
 * The ad SDK's process-wide controllers: the play tracker, made on first use.
 */
public final class ControllerManager {

    private static final ControllerManager INSTANCE = new ControllerManager();

    public f_2 playTracker;

    public static ControllerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the first call's
     * context is used and later contexts are ignored.
     */
    public synchronized f_2 getPlayTracker(Context context) {
        if (playTracker == null) {
            playTracker = new f_2(context);
        }
        return playTracker;
    }
}
