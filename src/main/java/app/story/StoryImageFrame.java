/*
 * Wraps a FrameProcessor and mirrors its frames onto a StoryImageView: advance steps the wrapped
 * processor and, when a bitmap is available, sets it on the view. The bitmap and duration come
 * straight from the wrapped processor. release here does not release the wrapped processor, even
 * though StoryFrameMerger calls release on this wrapper.
 */
package app.story;

import android.graphics.Bitmap;

import com.brilano.storymaker.widgets.story.StoryImageView;

import app.effect.FrameProcessor;

public class StoryImageFrame extends FrameProcessor {

    public StoryImageView imageView;
    public FrameProcessor frame;

    public StoryImageFrame(StoryImageView imageView, FrameProcessor frame) {
        this.imageView = imageView;
        this.frame = frame;
    }

    @Override
    public boolean advance(int time, int progress) {
        Bitmap bmFrame;
        synchronized (this.imageView.getContext()) {
            // The wrapped processor's result is returned unchanged, even when it yields no bitmap.
            boolean newFrame = frame.advance(time, progress);
            bmFrame = getBitmap();
            if (null != bmFrame) {
                imageView.setImageBitmapWithRecord(bmFrame);
                try {
                    Thread.sleep(10); // brief pause after updating the view
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return newFrame;
        }
    }

    @Override
    public Bitmap getBitmap() {
        return this.frame.getBitmap();
    }

    @Override
    public int getDuration() {
        return this.frame.getDuration();
    }

    @Override
    public void applyProgress(float ratio) {

    }

    @Override
    public void release() {
    }
}
