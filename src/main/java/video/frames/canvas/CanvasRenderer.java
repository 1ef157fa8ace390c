/*
 * Draws the decoded video frame whose span covers a requested time, keeps one frame pending
 * between calls, and hands frames that end too early back to the decoder through addBitmap. Input
 * times are in milliseconds and frame times in microseconds. The cast on entry means only
 * VideoFrameRenderer instances can run this code.
 */
package video.frames.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.video.frames.FrameExtractThread;

public abstract class CanvasRenderer extends BitmapCanvasRenderer {
    @Override
    public void drawFrame(Canvas canvas, int timeMs, int width, int height) {
        final VideoFrameRenderer renderer = (VideoFrameRenderer) this;

        // Frames are taken from the queue in order only, so an earlier time stops and discards the
        // decoder, and nothing is drawn until another decoder is assigned.
        if (timeMs < renderer.timeMs) {
            renderer.pendingFrame = null;
            if (renderer.decoder != null) {
                renderer.decoder.stopped = true;
                renderer.decoder.frameQueue.clear();
                renderer.decoder = null;
            }
        }

        renderer.timeMs = timeMs;

        FrameExtractThread decoder = renderer.decoder;
        if (decoder == null)
            return;

        // Example: timeMs 1500 becomes 1,500,000, the unit that presentationTime and frameLength
        // use.
        final long targetTime = ((long) timeMs) * 1000;

        if (decoder.error != null)
            throw new RuntimeException(decoder.error);

        if (renderer.pendingFrame != null) {
            if (renderer.pendingFrame.presentationTime <= targetTime
                    && (renderer.pendingFrame.presentationTime + renderer.pendingFrame.frameLength > targetTime)) {
                canvas.save();
                drawPending(canvas, renderer, width, height);
                return;
            } else if (renderer.pendingFrame.presentationTime > targetTime) {
                canvas.save();
                drawPending(canvas, renderer, width, height);
                return;
            } else {
                // Its span ended before the target, so its bitmap is handed back and the queue is
                // read for a later frame.
                decoder.addBitmap(renderer.pendingFrame.bitmap);
                renderer.pendingFrame = null;
            }
        }

        try {
            for (; ; ) {
                FrameExtractThread.ExtractedFrame frame = decoder.frameQueue.takeFirst();
                // a frame without bitmap ends the queue
                if (frame.bitmap == null)
                    break;
                // Example with target 1,000,000: a frame at 980,000 lasting 33,333 ends at
                // 1,013,333 and is kept, while one at 900,000 ends at 933,333 and is handed back.
                if (frame.presentationTime >= targetTime
                        || frame.presentationTime + frame.frameLength >= targetTime) {
                    renderer.pendingFrame = frame;
                    break;
                }
                decoder.addBitmap(frame.bitmap);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        canvas.save();
        drawPending(canvas, renderer, width, height);
    }

    /**
     * Draws the held frame stretched over width x height, then restores the canvas saved by the
     * caller.
     */
    private static void drawPending(Canvas canvas, VideoFrameRenderer renderer, int width, int height) {
        if (renderer.pendingFrame != null) {
            Bitmap bitmap = renderer.pendingFrame.bitmap;
            // Example: a 640x360 bitmap drawn onto a 1280x720 target is scaled by 2 on both axes.
            canvas.scale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.restore();
    }
}
