package video.playback;

import android.graphics.Bitmap;

/**
 * Adds a per-frame callback to the start, progress and play-state events.
 */
public interface RealtimeListener extends ProgressListener {

    /**
     * on render a frame
     *
     * @param newFrame frame bitmap
     */
    public void onFrame(boolean valid, Bitmap newFrame);
}
