/*
 * Plays a file into a TextureView's surface on top of BasePlayer. The constructor starts
 * asynchronous preparing and registers for surface events, while play, pause, resume and release
 * do nothing until surfaceReady is set. The surface arrives in onSurfaceTextureAvailable, which
 * attaches it and restarts playback, and destroying the texture releases the player. When
 * preparing finishes, the video size is pushed to a PlayView. Then, through the PlayerListener's
 * VideoPlayer, the saved position is restored and playback is paused if its ResumeCondition
 * declines.
 */
package playback;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.prirovik.player.view.PlayView;

import app.logging.ErrorLogger;
import app.video.extract.TrimProgressSource;
import playback.media.BasePlayer;

public class TextureVideoPlayer extends BasePlayer implements TextureView.SurfaceTextureListener {

    public TextureView textureView;

    public Surface surface;

    public PreparedListener preparedListener;

    public TrimProgressSource.ProgressListener progressListener;

    /**
     * Set only after the surface is attached to the media player; it gates every playback call so
     * nothing reaches a player without an output surface.
     */
    public boolean surfaceReady = false;

    public TextureVideoPlayer(TextureView textureView, String path) {
        super(path);
        this.textureView = textureView;
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void pause() {
        if (surfaceReady) {
            super.pause();
        }
    }

    @Override
    public void play() {
        if (surfaceReady) {
            super.play();
        }
    }

    @Override
    public void release() {
        // Only a ready player is released, so repeated calls do nothing.
        if (surfaceReady) {
            surfaceReady = false;
            super.release();

            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }

    @Override
    public void resume() {
        if (surfaceReady) {
            super.resume();
        }
    }

    // The prepare() method is called, all the parameters are loaded and the player is ready to play.
    @Override
    public void onPrepared(MediaPlayer player) {
        super.onPrepared(player);

        if (textureView instanceof PlayView) {
            PlayView playView = (PlayView) textureView;
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            // setup texture view size
            playView.videoWidth = videoWidth;
            playView.videoHeight = videoHeight;
            playView.requestLayout();
        } else {
            ErrorLogger.report(new RuntimeException("Not PlayView."));
        }

        if (preparedListener != null) {
            // Any listener assigned here must be a PlayerListener, or this cast throws
            // ClassCastException.
            VideoPlayer controller = ((PlayerListener) preparedListener).controller;

            // restore the position of the player
            MediaPlayer controllerPlayer = controller.texturePlayer.mediaPlayer;
            if (controllerPlayer != null) {
                int currentPosition = controllerPlayer.getCurrentPosition();
                int savedPosition = controller.savedPosition;
                // Seeking only on a mismatch avoids a redundant seek; VideoPlayer.seekTo itself
                // skips the call while the surface is not ready.
                if (currentPosition != savedPosition) {
                    controller.seekTo(savedPosition);
                }
            }

            TextureVideoPlayer current = controller.texturePlayer;
            if (current != null) {
                MediaPlayer currentPlayer = current.mediaPlayer;
                if (currentPlayer != null) {
                    // result is discarded
                    currentPlayer.isPlaying();
                }
            }

            VideoPlayer.ResumeCondition resumeCondition = controller.resumeCondition;
            // A null condition leaves playback as BasePlayer's onPrepared started it.
            if (resumeCondition != null && !resumeCondition.shouldResume()) {
                controller.pause();
            }
        }
    }

    // A texture view was available.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // After release the player is null; reset creates a new MediaPlayer and starts preparing
        // it again.
        if (mediaPlayer == null) {
            reset();
        }
        surface = new Surface(surfaceTexture);
        try {
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            final Exception newEx = new Exception(e.getMessage() + ",  surface:" + surface, e);
            ErrorLogger.report(newEx);
            // Returning here leaves surfaceReady false, so later play or pause calls stay no-ops.
            return;
        }
        surfaceReady = true;
        // If the player is not already playing, replay resets and re-prepares it with play
        // requested, so start happens in onPrepared.
        replay();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        surfaceReady = false;
        // True tells the TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public interface PreparedListener {
    }

}
