package video.encoder;

import android.graphics.Canvas;

/**
 * Interface for providing a video frame
 * to any kind of video writer
 */
public interface FrameTarget {

    /**
     * Obtain a canvas to render frame
     *
     * @return canvas which can render an image with
     * standard Android drawing operators
     */
    Canvas obtainCanvas();

    /**
     * Release the canvas for further usage
     *
     * @param canvas the canvas returned by obtainCanvas()
     */
    void releaseCanvas(Canvas canvas);

    /**
     * Queue the frame as an element of output video file
     *
     * @param timeStampInNanoseconds the time stamp of the frame
     * @param frameIndex             index of the frame in the sequence
     */
    void queueFrame(long timeStampInNanoseconds, int frameIndex);

    /**
     * Signal that frames have been queued to completion
     */
    void signalEndOfStream();

    /**
     * Releases the encoder and its resources
     */
    void release();
}
