/*
 * Timer task that polls the playback position. Once the position passes the controller's
 * seekThreshold, it pauses, seeks back to savedPosition and reports completion through the
 * player's callback.
 */
package playback;

import android.media.MediaPlayer;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final VideoPlayer controller;

    public ProgressTimerTask(VideoPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = controller.texturePlayer.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                int currentPosition = mediaPlayer.getCurrentPosition();
                // The comparison is strict: with seekThreshold 5000, a reading of 5000 keeps
                // playing and 5001 triggers.
                if (currentPosition > controller.seekThreshold) {
                    controller.pauseAndRestore();
                    if (controller.texturePlayer.callback != null) {
                        controller.texturePlayer.callback.onCompleted();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

}
