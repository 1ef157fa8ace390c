package app.ads.video.interstitial;

import android.os.SystemClock;

/**
 * Clears the stored clock offset and restarts the playback clock from now.
 */
public class PlaybackClockReset implements Runnable {
    public final  InterstitialActivity activity;

    public PlaybackClockReset(InterstitialActivity interstitialActivity) {
        activity = interstitialActivity;
    }

    @Override
    public void run() {
        // Minus one marks no stored offset; elapsedRealtime keeps counting regardless of
        // wall-clock changes.
        activity.clockOffsetMs = -1L;
        activity.clockResetTimeMs = SystemClock.elapsedRealtime();
    }
}
