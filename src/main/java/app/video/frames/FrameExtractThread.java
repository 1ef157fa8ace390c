/*
 * Decodes frames of one video file on its own thread and pushes them, rotated, flipped and sized,
 * onto frameQueue as ExtractedFrame items with running presentation times. Each pass builds a
 * FrameExtractor over sourcePath and extracts from startTime for duration at frameRate. With
 * looping it repeats passes until stopped, and elapsedOffset keeps timestamps rising across
 * passes. The end of a pass, or an error, is signalled by a frame with a null bitmap and
 * Long.MAX_VALUE time. bitmapPool and frameQueue must be assigned before the thread starts.
 */
package app.video.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.brilano.video.medialib.FrameExtractor;
import com.brilano.video.medialib.FrameExtractorBase;
import com.brilano.video.medialib.MediaUtils;

import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingDeque;

public class FrameExtractThread extends Thread {

    public volatile boolean stopped;

    /** Extra rotation in degrees, added to each frame's own rotation */
    public int rotation;
    public boolean flipVertical;
    public boolean flipHorizontal;
    public int targetWidth;
    public int targetHeight;
    public boolean reverse;

    public double startTime;
    public double duration;
    public int frameRate;
    public volatile Exception error;
    public boolean looping;
    public boolean keepPixels;
    public String sourcePath;

    public long frameDuration;
    public LinkedBlockingDeque<ExtractedFrame> frameQueue;

    public long elapsedOffset;
    public long frameTime;
    /**
     * Sentinel with a null bitmap and Long.MAX_VALUE time, replaced at each pass end or error.
     */
    public ExtractedFrame endMarker;

    public Paint paint;
    public Canvas canvas;
    public Matrix matrix;

    private static final int POOL_SIZE = 2;
    /**
     * Accessed only under its own lock, so takeBitmap and addBitmap can run on different threads.
     */
    public LinkedList<Bitmap> bitmapPool;

    public int[] pixelBuffer;

    public static class ExtractedFrame {
        public final Bitmap bitmap;
        public final long presentationTime;

        public final long frameLength;

        public ExtractedFrame(Bitmap bitmap, long pts, long frame_length) {
            this.bitmap = bitmap;
            this.presentationTime = pts;
            this.frameLength = frame_length;
        }
    }

    /**
     * Returns null when the pool is empty; the result is offered to MediaUtils.adjustImage as its
     * reuse target.
     */
    public final Bitmap takeBitmap() {
        synchronized (bitmapPool) {
            if (bitmapPool.size() == 0) {
                return null;
            }
            return bitmapPool.remove();
        }
    }

    /**
     * Null is ignored, and once POOL_SIZE bitmaps are held, further ones are dropped rather than
     * stored.
     */
    public void addBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        synchronized (bitmapPool) {
            if (bitmapPool.size() >= POOL_SIZE) {
                return;
            }
            bitmapPool.add(bitmap);
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            FrameExtractorBase frameExtractor = new FrameExtractor(sourcePath);
            frameExtractor.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
                @Override
                public void onFrameExtracting(long timestampUs, Bitmap bitmap, long presentationTimeUs, long frameLength, int rotation, long duration) {
                    if (stopped) {
                        return;
                    }

                    frameTime = presentationTimeUs;
                    frameDuration = frameLength;

                    // The rotation parameter here is the frame's own rotation and the thread's
                    // extra rotation is added to it, so 270 plus 180 gives 90.
                    rotation = (FrameExtractThread.this.rotation + rotation) % 360;
                    Bitmap _bitmap = takeBitmap();
                    bitmap = MediaUtils.adjustImage(bitmap, rotation, flipHorizontal, flipVertical, targetWidth, targetHeight, false, paint, canvas, matrix, _bitmap, true, reverse);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Sized from the first frame and kept for every later one.
                    if (pixelBuffer == null) {
                        pixelBuffer = new int[width * height];
                    }

                    if (keepPixels) {
                        bitmap.getPixels(pixelBuffer, 0, width, 0, 0, width, height);
                        bitmap.setPixels(pixelBuffer, 0, width, 0, 0, width, height);
                    }


                    // Adding elapsedOffset places times from a later looping pass after those of
                    // earlier passes.
                    ExtractedFrame frame = new ExtractedFrame(bitmap, elapsedOffset + presentationTimeUs, frameLength);
                    try {
                        frameQueue.putLast(frame);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFrameExtractingCompleted() {
                    // Moves the offset past the last frame's end: a pass whose last frame starts
                    // at 9,966,667 us with length 33,333 adds 10,000,000.
                    elapsedOffset += (frameTime + frameDuration);

                    endMarker = new ExtractedFrame(null, Long.MAX_VALUE, 0);
                }

                @Override
                public void onFrameExtractingError(Exception e) {
                    error = e;

                    endMarker = new ExtractedFrame(null, Long.MAX_VALUE, 0);
                    // On error the marker is also queued at once, without blocking, so the
                    // consumer learns of it.
                    frameQueue.offerLast(endMarker);
                }
            });

            frameExtractor.extract(startTime, duration, frameRate);

            if (!looping) {
                break;
            }
        }

        // For a single pass, the end marker is appended every millisecond until stopped, so a
        // consumer keeps finding one after draining the queue.
        while (!looping && !stopped) {
            try {
                frameQueue.putLast(endMarker);
                sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
