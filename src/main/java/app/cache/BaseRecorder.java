/*
 * Base for recorders: writeFrame draws the frame, then asks an attached sink, cast to
 * RecorderSession, whether to select it, returning true when there is no sink. Subclasses supply
 * seek, pause and resume, and FrameListener receives frame bitmaps.
 */
package app.cache;

import android.graphics.Bitmap;

import recording.bitmap.FrameRecorder;
import recording.bitmap.RecorderSession;

public abstract class BaseRecorder extends FrameRecorder {
    public FrameListener listener;

    public BaseRecorder(Bitmap base, int width, int height) {
        super(base, width, height);
    }

    @Override
    public boolean writeFrame(int frameNo) {
        drawFrame(frameNo, totalFrames);
        if (sink != null) {
            return ((RecorderSession) sink).selectFrame(frameNo, fps);
        }
        return true;
    }

    public interface FrameListener {
        void onFrame(Bitmap bitmap);
    }

    public abstract int seek(int timeInMs);

    public abstract void pause();

    public abstract void resume();

}
