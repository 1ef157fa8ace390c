/*
 * Keeps the trim screen's play icon and track indicator in step with playback. Both callbacks post
 * their view changes through runOnUiThread, so the callbacks themselves may arrive on any thread.
 * On start, the play icon is hidden. On completion, the icon is shown again and the indicator is
 * rewound to the trim start.
 */
package app.trim.listener;

import android.view.View;

import com.brilano.storymaker.views.story.trim.TrimActivity;
import com.brilano.storymaker.widgets.PlayTrackView;

import playback.callback.PlaybackCallback;

public class TrimPlaybackCallback extends PlaybackCallback {
    public final TrimActivity activity;

    public TrimPlaybackCallback(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(int time) {
        activity.runOnUiThread(() -> activity.playIv.setVisibility(View.GONE));
    }

    @Override
    public void onCompleted() {
        activity.runOnUiThread(() -> {
            activity.playIv.setVisibility(View.VISIBLE);
            if (activity.player != null) {
                // This step is skipped when the activity currently has no player.
                activity.player.pauseAndRestore();
            }
            // move the track indicator back to the start position
            PlayTrackView trackView = activity.playTrackView;
            trackView.progress = trackView.trimStart;
            // The thumb's x position is derived from the rewound progress, and a redraw is
            // requested only when that x differs from where the thumb already is.
            int indicatorX = trackView.computeProgressX();
            if (trackView.thumbPosition != indicatorX) {
                trackView.thumbPosition = indicatorX;
                trackView.postInvalidate();
            }
        });
    }
}
