/*
 * Polls the video once a second on the controller's handler, reporting position and duration to
 * the progress listener and updating widget.h. It reposts itself after every run, whether or not
 * the video is playing, and the loop stops only when an IllegalStateException skips the repost.
 */
package app.ui.fullad;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import ad.engine.core.ui.presenter.ProgressReporter;

public class ProgressUpdater implements Runnable {
    public final VideoAdPresenter controller;
    public float duration;

    public ProgressUpdater(VideoAdPresenter controller) {
        this.controller = controller;
        // A value of -2 means no duration has been captured yet; run replaces it with the first
        // positive duration it reads.
        duration = -2;
    }

    @Override
    public void run() {
        try {
            if (controller.widget.e_4.isPlaying()) {
                int position = controller.widget.getCurrentVideoPosition();
                int duration = controller.widget.getVideoDuration();

                // the Progress bar and icon should only be updated if duration is known
                if (duration > 0) {
                    // The first positive reading is kept: if the first tick reads 30000 ms, every
                    // later tick reports 30000 even if the player's duration changes.
                    if (this.duration == -2) {
                        this.duration = duration;
                    }

                    ((ProgressReporter) controller.progressListener).onProgressUpdate(position, this.duration);

                    controller.widget.h.setMax((int) this.duration);
                    controller.widget.h.setProgress(position);
                }

            }
            // Reposted even while the video is paused, so polling resumes as soon as playback
            // does.
            controller.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
        } catch (IllegalStateException e) {
            // The activity was killed while progress was being reported; only logged.
            Log.v(controller.tag, "IllegalStateException while reporting progress indicates activity was killed via SIGKILL.");
        }
    }
}
