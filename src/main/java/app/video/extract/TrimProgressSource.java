/*
 * A Handler on the main looper that attaches the given callback to the player's texturePlayer when
 * constructed. Progress then runs as a self-reposting message 3, which handleMessage reads,
 * reports and schedules again.
 */
package app.video.extract;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import playback.VideoPlayer;
import playback.callback.PlaybackCallback;

/**
 * The trim screen's playback pump on the main thread: message 3 reports the player's position to
 * the player's progressListener every 100 ms until the player is released, message 2 stops the
 * reports. The callback receives the player's start and completion.
 */
public class TrimProgressSource extends Handler {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public final VideoPlayer player;

    public TrimProgressSource(VideoPlayer player, PlaybackCallback callback) {
        super(Looper.getMainLooper());
        this.player = player;
        if (player != null && player.texturePlayer != null) {
            player.texturePlayer.callback = callback;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message first drops pending reports, so any other message, such as 2, ends the
        // loop and a fresh 3 never leaves two chains running.
        removeMessages(3);
        if (msg.what == 3 && player != null && player.texturePlayer != null) {
            int position = player.getCurrentPosition();
            // A released player (-1) ends the reports.
            if (position < 0) {
                return;
            }
            ProgressListener listener = player.texturePlayer.progressListener;
            if (listener != null) {
                listener.onProgress(position);
            }
            sendEmptyMessageDelayed(3, 100L);
        }
    }
}
