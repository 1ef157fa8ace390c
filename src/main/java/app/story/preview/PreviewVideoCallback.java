/*
 * Playback callback that loops the preview: when a video finishes, the player is reset and
 * playback starts again on the UI thread.
 */
package app.story.preview;

import com.brilano.storymaker.views.preview.PreviewVideoActivity;

import playback.VideoPlayer;
import playback.callback.PlaybackCallback;

/**
 * The video playback callback
 */
public class PreviewVideoCallback extends PlaybackCallback {

    public final PreviewVideoActivity activity;

    public PreviewVideoCallback(PreviewVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // Run on the UI thread because the player and activity views are touched; with no player
        // present, nothing happens.
        activity.runOnUiThread(()->{
            VideoPlayer player = activity.player;
            if (player!=null) {
                player.pauseAndRestore();
                activity.startPlayback();
            }
        });
    }
}
