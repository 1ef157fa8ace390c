package playback.media;

import android.media.MediaPlayer;

import app.logging.ErrorLogger;
import playback.callback.PlaybackCallback;

import java.io.File;

/**
 * Wraps one MediaPlayer for a file path. play requests made before preparation are stored and
 * honored in onPrepared.
 */
public class BasePlayer implements Playable, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public MediaPlayer mediaPlayer;

    public PlaybackCallback callback;

    public boolean playRequested = false;

    public boolean prepared = false;

    public String path;

    public BasePlayer(String path) {
        this.path = path;

        // we'll call setDataSource() the async preparing() in our prepare() method.
        mediaPlayer = new MediaPlayer();
        // Preparation starts at construction, so onPrepared can arrive before a caller sets
        // callback.
        prepare();
    }

    /**
     * Needs a player in the idle state, either new or after reset(). If any step throws, the catch
     * releases the player.
     */
    public final void prepare() {
        try {

            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);

            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            // Leaves mediaPlayer null and callback cleared. reset() creates a fresh player.
            release();

            // The report includes the path and whether the file exists.
            Exception newEx = new Exception(e.getMessage() + ",  " + path + ",  Exists:" + new File(path).exists(), e);
            ErrorLogger.report(newEx);
        }
    }

    public void pause() {
        // The isPlaying check keeps pause from being called in states where MediaPlayer rejects
        // it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void play() {
        // request playing, even if we have not started yet
        playRequested = true;

        // are we in a playable state (we don't call start() otherwise)
        // callback the playback started
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
            mediaPlayer.start();
            if (callback != null) {
                // Duration in ms is reported at every start, including restarts after replay.
                callback.onStarted(mediaPlayer.getDuration());
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Dropping callback means no completion is reported after release.
        callback = null;
    }

    public void replay() {
        // A null mediaPlayer goes through reset(), which creates a fresh one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            // Reset discards position and preparation. play() then records the request, so
            // playback starts from 0 once prepared.
            reset();
            play();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            // Returns an existing player to idle so prepare() can set the data source again.
            mediaPlayer.reset();
        } else {
            mediaPlayer = new MediaPlayer();
        }

        // cancel any playing and prepared flags from the last data source
        playRequested = false;
        prepared = false;

        prepare();
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }

        return -1;
    }

    /*
     * OnPreparedListener
     */

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Set before play() so that play's prepared check passes.
        prepared = true;

        // prepare() was called, and we now have everything buffered and ready to play.
        // play() was requested before preparing finished
        if (playRequested) {
            play();
        }
    }

    /*
     * OnCompletionListener
     */

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (callback != null) {
            callback.onCompleted();
        }
    }

    /*
     * OnErrorListener
     */

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion after an error.
        return false;
    }

    @Override
    public void resume() {
        // Only restarts playback that was requested earlier. play() is what records a request.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && (playRequested && prepared)) {
            mediaPlayer.start();

        }
    }

}
