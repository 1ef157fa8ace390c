/*
 * Controller wrapping a TextureVideoPlayer with the saved position, stop threshold and resume rule
 * that ProgressTimerTask and the player's onPrepared read. Each call is ignored while no player is
 * set.
 */
package playback;

import android.media.MediaPlayer;

import java.util.Timer;

import playback.media.Playable;

public class VideoPlayer implements Playable {

    public Timer progressTimer;

    public int savedPosition = 0;

    public int seekThreshold = 0;

    public TextureVideoPlayer texturePlayer;

    public ResumeCondition resumeCondition;
    
    public VideoPlayer() {
    }

    public void pause() {
        if (texturePlayer != null) {
            texturePlayer.pause();
        }
    }

    /**
     * Used when the threshold is reached: playback halts and rewinds to savedPosition.
     */
    public void pauseAndRestore() {
        if (texturePlayer != null) {
            texturePlayer.pause();
        }

        seekTo(savedPosition);
    }

    @Override
    public int getCurrentPosition() {
        if (texturePlayer != null) {
            return texturePlayer.getCurrentPosition();
        }
        // -1 signals that no player is attached.
        return -1;
    }

    @Override
    public void resume() {
        if (texturePlayer != null) {
            texturePlayer.resume();
        }
    }

    public void seekTo(int position) {
        // Seeks are dropped until the surface is attached and preparing has finished; onPrepared
        // re-applies savedPosition afterwards.
        if (texturePlayer != null && texturePlayer.surfaceReady) {
            MediaPlayer mediaPlayer = texturePlayer.mediaPlayer;
            if (mediaPlayer != null && texturePlayer.prepared) {
                mediaPlayer.seekTo(position);
            }
        }
    }

    public interface ResumeCondition {
        boolean shouldResume();
    }

}
