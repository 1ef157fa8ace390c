/*
 * Base for frame drawers: it holds a reusable canvas, an antialiased and bitmap-filtering paint, a
 * frame store and an exclusive time limit, and its draw only checks that the time is in range.
 */
package bitmap.source.file;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import app.effect.ReleasableFilter;

/**
 * 在位图上绘制视频帧的基类，只在 [0, limit) 时间内绘制。
 */
public abstract class FrameSource implements ReleasableFilter {

    /**
     * A single canvas is reused; subclasses bind it to the destination bitmap for each draw.
     */
    public Canvas canvas = new Canvas();

    public FrameStore store;

    public Paint paint;

    //可绘制的时间上限（不含）
    public int limit;

    public FrameSource() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Integer.MAX_VALUE leaves the range effectively unbounded until a caller sets limit.
        limit = Integer.MAX_VALUE;
    }

    /**
     * Returns true for times in range without drawing anything; overrides that do not call this
     * method skip the range check.
     */
    public boolean draw(Bitmap dst, int currentTimeMillis, int lastTimeMillis) {
        //超出限定帧区间
        if (currentTimeMillis < 0 || currentTimeMillis >= limit) {
            return false;
        }
        return true;
    }

    /**
     * Nothing to free at this level.
     */
    @Override
    public void release() {
    }
}
