/*
 * Holds the per-layer playback state that CanvasRenderer reads and updates on each draw.
 */
package video.frames.canvas;

import app.video.frames.FrameExtractThread;

public class VideoFrameRenderer extends CanvasRenderer {
    public int timeMs;

    public FrameExtractThread decoder;
    public FrameExtractThread.ExtractedFrame pendingFrame;
}
