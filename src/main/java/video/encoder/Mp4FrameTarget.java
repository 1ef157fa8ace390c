/*
 * Feeds frames drawn with Android Canvas calls into a FrameToMp4Ex encoder. One canvas is reused
 * throughout: obtainCanvas points it at the encoder's frame bitmap and releaseCanvas detaches it.
 * queueFrame then has the encoder write that bitmap, so drawing must finish before queueing.
 */
package video.encoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brilano.video.medialib.FrameToMp4Ex;

import java.io.File;

public class Mp4FrameTarget implements FrameTarget {

    public FrameToMp4Ex mp4Encoder;

    public Bitmap frameBitmap;

    public final Canvas canvas;

    public Mp4FrameTarget(String outputPath, int width, int height, int bitRate, int frameRate) {
        new File(outputPath);
        canvas = new Canvas();
        mp4Encoder = new FrameToMp4Ex(outputPath, width, height, bitRate);
        frameBitmap = mp4Encoder.getFrameBitmap();
    }

    @Override
    public void releaseCanvas(Canvas canvas) {
        // Detaches the bitmap from the shared canvas until the next obtainCanvas.
        canvas.setBitmap(null);
    }

    @Override
    public Canvas obtainCanvas() {
        // Every call rebinds the same canvas object, so only one frame can be drawn at a time.
        canvas.setBitmap(frameBitmap);
        return canvas;
    }

    @Override
    public void release() {
        mp4Encoder.release();
    }

    @Override
    public void queueFrame(long timeStampInNanoseconds, int frameIndex) {
        // The encoder takes the frame's time in its TIME_BASE units (microseconds).
        mp4Encoder.writeFrame((int) (timeStampInNanoseconds / 1000));
    }

    @Override
    public void signalEndOfStream() {
        // -1 marks the end of the frame sequence
        mp4Encoder.writeFrame(-1);
    }
}
