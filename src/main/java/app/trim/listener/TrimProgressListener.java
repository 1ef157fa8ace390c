/*
 * Converts playback progress into track-view progress by subtracting the activity's offsetTime.
 */
package app.trim.listener;

import com.brilano.storymaker.views.story.trim.TrimActivity;

import app.video.extract.TrimProgressSource;

public final class TrimProgressListener implements TrimProgressSource.ProgressListener {
    private final TrimActivity activity;

    @Override
    public final void onProgress(int progress) {
        // For example, progress 5000 with offsetTime 2000 sets the track to 3000; the result is
        // not clamped, so it can become negative.
        int playProgress = progress - activity.offsetTime;
        activity.playTrackView.setProgress(playProgress);
    }

    public TrimProgressListener(TrimActivity activity) {
        this.activity = activity;
    }
}
