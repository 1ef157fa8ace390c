/*
 * Composes one output frame from several animated image frames. Each advance steps every
 * StoryImageFrame, which updates its image view, then captures the whole view and draws it over an
 * optional background into the bitmap held by FrameProcessor. The frame with the longest duration
 * is tracked, and its result decides whether a new frame was produced.
 */
package app.story;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.storage2.AppUtils;
import app.effect.FrameProcessor;

import java.util.List;

public class StoryFrameMerger extends FrameProcessor {

    public final View view;
    public Bitmap background;
    public final Canvas canvas;
    public List<StoryImageFrame> frames;
    public FrameProcessor topFrame;

    public StoryFrameMerger(View view, List<StoryImageFrame> frames, Bitmap background) {
        this.view = view;
        this.frames = frames;
        canvas = new Canvas();
        if (AppUtils.Companion.isEmpty(this.frames)) {
            this.topFrame = null;
        } else {
            // the frame with the largest depth drives the result
            this.topFrame = this.frames.get(0);
            for (int index = 1; index < this.frames.size(); index++) {
                FrameProcessor frame = this.frames.get(index);
                if (this.topFrame.getDuration() < frame.getDuration()) {
                    this.topFrame = frame;
                }
            }
        }
        if (background != null && !background.isRecycled()) {
            this.background = Bitmap.createBitmap(background);
        }
        canvas.drawColor(Color.WHITE);
    }

    @Override
    public boolean advance(int timeMs, int progress) {
        boolean newFrame = false;
        // The view's context is the lock. StoryImageFrame.advance also locks on its image view's
        // context, so frame updates and the capture below do not interleave with other code
        // holding that lock.
        synchronized (this.view.getContext()) {
            Bitmap output = this.bitmap;
            for (StoryImageFrame frame : frames) {
                if (frame == topFrame) {
                    // Time wraps per frame: a duration of 300 at 700 ms renders 100. A duration of 0
                    // throws.
                    newFrame = frame.advance(timeMs % frame.getDuration(), progress);
                } else {
                    frame.advance(timeMs % frame.getDuration(), progress);
                }
            }
            // The capture comes after every frame has advanced so it shows their new images; if no
            // usable capture is returned, output keeps its previous contents.
            Bitmap templateBitmap = AppUtils.Companion.captureView(this.view);
            if (templateBitmap != null && !templateBitmap.isRecycled()) {
                canvas.setBitmap(output);
                if (background != null) {
                    canvas.drawBitmap(background, 0, 0, null);
                }
                canvas.drawBitmap(templateBitmap, 0, 0, null);
                // Detaching the output leaves the shared canvas free for the next call.
                canvas.setBitmap(null);
            }
        }

        return newFrame;
    }

    @Override
    public void release() {
        if (AppUtils.Companion.isEmpty(this.frames)) {
            return;
        }
        for (FrameProcessor frame : this.frames) {
            frame.release();
        }
    }

    @Override
    public void applyProgress(float ratio) {

    }

}
