// Stand-in for Vungle SDK 6.x (com.vungle.warren.Vungle): init, load and play answered on the main thread, no network.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

import e.a0.a.o;
import e.a0.a.q;
import e.a0.a.s;

public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void init(final String appId, Context context, final o callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = appId != null && !appId.isEmpty();
                if (callback == null) return;
                if (initialized) callback.a();
                else callback.a(new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Invalid app id"));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final q callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    if (callback != null) callback.a(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Vungle is not initialized"));
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    if (callback != null) callback.a(placementId, new VungleException(VungleException.PLACEMENT_NOT_FOUND, "Placement not found"));
                    return;
                }
                loaded.add(placementId);
                if (callback != null) callback.a(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return initialized && loaded.contains(placementId);
    }

    /** Plays a loaded ad to its end (completed, no click); one that isn't loaded fails. */
    public static void playAd(final String placementId, AdConfig config, final s callback) {
        final boolean playable = canPlayAd(placementId);
        loaded.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (!playable) {
                    callback.a(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "Ad is not ready to play"));
                    return;
                }
                callback.a(placementId);
                callback.a(placementId, true, false);
            }
        });
    }
}
