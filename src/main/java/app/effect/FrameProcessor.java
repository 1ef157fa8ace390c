/*
 * Base for time-driven bitmap effects: advance turns elapsed milliseconds into progress, shapes it
 * with the interpolator and hands it to the subclass's applyProgress.
 */
package app.effect;

import android.graphics.Bitmap;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class FrameProcessor {
    public Bitmap bitmap;
    public Interpolator interpolator = new LinearInterpolator();
    public int width, height;
    public int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Needs a non-null bitmap; width and height are cached from it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }

    public boolean advance(int ms, int intervalMS) {
        // With duration 500, ms 250 applies 0.5 and returns false; ms 600 clamps to 1 and returns
        // true.
        float t = (float) ms / duration;
        if (t > 1) {
            t = 1;
        }
        applyProgress(interpolator.getInterpolation(t));
        return t >= 1;
    }

    public abstract void applyProgress(float progress);


    /**
     * Hook for subclasses; does nothing by default.
     */
    public void start() {

    }

    public void release() {

    }
}
