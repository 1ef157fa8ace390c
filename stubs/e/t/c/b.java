// Stand-in for ironSource mediation SDK 6.x AbstractAdapter (obfuscated name): a network adapter told of the activity's resume and pause; its rewarded videos fill and play on the main thread.
package e.t.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import ads.mediation.rewarded.listeners.AdEventListener;

public abstract class b {
    public final String name;

    protected b(String name) {
        this.name = name;
    }

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    private AdEventListener rewardedVideoListener;
    private boolean rewardedVideoReady;

    public void addRewardedVideoListener(AdEventListener listener) {
        rewardedVideoListener = listener;
    }

    /** Starts the network's rewarded video and loads the first one. */
    public void initRewardedVideo(Activity activity, String adUnit, String app, JSONObject config, AdEventListener listener) {
        // Ignores the activity, keys and config and fills at once; a real adapter first starts its
        // network with them.
        fill(listener);
    }

    public void fetchRewardedVideo(JSONObject config) {
        fill(rewardedVideoListener);
    }

    public boolean isRewardedVideoAvailable(JSONObject config) {
        return rewardedVideoReady;
    }

    /** Plays the loaded video to its end: opened, visible, rewarded, closed. */
    public void showRewardedVideo(JSONObject config, final AdEventListener listener) {
        rewardedVideoReady = false;
        // Every show rewards at once with nothing on screen, unlike a real network's video.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onAdVisible();
                listener.onAdRewarded();
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    private void fill(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoReady = true;
                if (listener != null) {
                    listener.setAvailability(true);
                }
            }
        });
    }
}
