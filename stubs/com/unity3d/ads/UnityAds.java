// Stand-in for Unity Ads 3.x (com.unity3d.ads.UnityAds): load and show answered on the main thread, no network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    /**
     * Always true in this stub, while Unity Ads returns false on Android versions it cannot run
     * on.
     */
    public static boolean isSupported() {
        return true;
    }

    public static String getVersion() {
        return "3.4.8";
    }

    /**
     * testMode and enablePerPlacementLoad are ignored here, so a placement is ready only after
     * load, while Unity Ads with per-placement load off fetches ads for every placement by itself.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) error(UnityAdsError.INVALID_ARGUMENT, "Invalid game id");
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(final String placementId) {
        if (!initialized) {
            error(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready.add(placementId);
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return initialized && ready.contains(placementId);
    }

    /** Shows a ready ad to its end; one that isn't ready fails with SHOW_ERROR. */
    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            error(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        ready.remove(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsStart(placementId);
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void error(final UnityAdsError error, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsError(error, message);
            }
        });
    }
}
