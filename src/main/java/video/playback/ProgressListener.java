/*
 * Callbacks for the start of playback, position updates in milliseconds and changes in play state.
 */
package video.playback;

public interface ProgressListener {
    public void onStarted();

    /**
     * progress update
     */
    public void onProgress(int timeMs, int durationMs);

    /**
     * play state changed
     */
    public void onPlayingChanged(boolean playing);
}
