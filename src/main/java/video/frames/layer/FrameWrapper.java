/*
 * Single-method contract for drawing content for a given time into a bitmap the caller supplies.
 */
package video.frames.layer;

import android.graphics.Bitmap;

public interface FrameWrapper {
    void renderFrame(Bitmap bitmap, int time);
}
