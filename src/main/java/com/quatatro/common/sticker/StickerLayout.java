/*
 * A View that draws the stickers held by the StickerManager singleton and handles touch on them;
 * it keeps no sticker list of its own. onDraw paints each unselected sticker through its matrix
 * and holds the selected one back so it is painted on top. A GestureDetector handles single and
 * double taps and reports them to the click listeners. Other events locate the touched sticker and
 * handle deleting, flipping, scaling and selection toggling on IconStickers, storing per-gesture
 * state in fields on that sticker. A non-zero ratio makes onMeasure trim one dimension so that
 * width divided by height matches it.
 */
package com.quatatro.common.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.sticker2.IconSticker;
import app.sticker2.Sticker2;
import app.sticker2.StickerManager;
import app.util.common.config.flags.AppUtils;
import app.ads.promo.Analytics;

import java.util.List;

public class StickerLayout extends View {
    public GestureDetector gestureDetector;
    /**
     * Set on each down event and reused by the later events of the same gesture.
     */
    public Sticker2 touchedSticker;
    /**
     * Width divided by height. 0 means onMeasure applies no constraint.
     */
    public float ratio;
    public OnStickerListener stickerListener;
    public OnStickerClickListener clickListener;
    public OnStickerDoubleClickListener doubleClickListener;


    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps use the manager's hit test in view coordinates and ignore locked
                // stickers. The method returns true even when nothing is hit.
                Sticker2 sticker = StickerManager.getInstance().findStickerAt(e.getX(), e.getY());
                if (sticker != null && !sticker.locked) {
                    if (doubleClickListener != null) {
                        doubleClickListener.onDoubleClick(sticker);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // In PveMode a single tap is consumed without calling the click listener.
                if (AppUtils.Mode.isPveMode()) {
                    return true;
                }
                StickerManager manager = StickerManager.getInstance();
                float x = e.getX();
                float y = e.getY();
                Sticker2 sticker = null;
                float[] mapped = new float[2];
                float[] point = {x, y};
                // Search from the topmost sticker down, in each sticker's own coordinates
                int index = manager.stickers.size() - 1;
                while (index >= 0) {
                    Sticker2 candidate = manager.stickers.get(index);
                    // Inverting the sticker's matrix maps the tap into the sticker's own space so
                    // it can be tested against getBounds. For example, with a pure translation of
                    // (100, 50), a tap at (110, 60) becomes (10, 10). If the matrix cannot be
                    // inverted, Matrix.invert leaves the new identity matrix unchanged, so the raw
                    // point is used.
                    Matrix inverse = new Matrix();
                    candidate.matrix.invert(inverse);
                    inverse.mapPoints(mapped, point);
                    float localX = mapped[0];
                    float localY = mapped[1];
                    if (!candidate.getBounds().contains(localX, localY)) {
                        index--;
                        continue;
                    }
                    if (candidate instanceof IconSticker) {
                        IconSticker iconSticker = (IconSticker) candidate;
                        // A tap on the delete or scale icon picks no sticker; elsewhere on an
                        // IconSticker it is the click target.
                        if (iconSticker.getDeleteRect() == null || !iconSticker.getDeleteRect().contains(localX, localY)) {
                            if (!iconSticker.getScaleRect().contains(localX, localY)) {
                                sticker = candidate;
                            }
                        }
                    } else {
                        // The first sticker whose bounds hit ends the search.
                        sticker = candidate;
                    }
                    // The search stops at the first sticker whose bounds contain the tap. When
                    // that tap falls on an IconSticker's delete or scale icon, the stickers
                    // beneath are not tried.
                    break;
                }
                // A locked sticker never reaches the click listener.
                if (sticker != null && !sticker.locked) {
                    if (clickListener != null) {
                        clickListener.onClick(sticker);
                    }
                }
                return true;
            }
        });
    }

    public void setOnStickerListener(OnStickerListener stickerListener) {
        // The listener is stored on the manager as well as here. The delete and select paths in
        // onTouchEvent call it through the manager.
        StickerManager.getInstance().listener = stickerListener;
        this.stickerListener = stickerListener;
    }

    public void setOnStickerClickListener(OnStickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnStickerDoubleClickListener (OnStickerDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public List<Sticker2> getStickersList() {
        // Returns the manager's list object itself, so changes made through it affect what this
        // view draws.
        return StickerManager.getInstance().stickers;
    }

    /**
     * Returns the first selected sticker in list order, or null when the list is null, empty or
     * has no selection.
     */
    public Sticker2 getFocusSticker() {
        Sticker2 sticker = null;
        List<Sticker2> stickersList = StickerManager.getInstance().stickers;
        if (stickersList == null || stickersList.isEmpty()) {
            return sticker;
        }
        for (Sticker2 item : stickersList) {
            if (item != null && item.selected) {
                sticker = item;
                break;
            }
        }
        return sticker;
    }

    public void setFocusSticker(Sticker2 sticker) {
        if (sticker == null) {
            // null clears every selection; any other sticker becomes the only selected one. The
            // view then redraws either way.
            StickerManager.getInstance().clearSelection();
        } else {
            StickerManager.getInstance().selectExclusive(sticker);
        }
        invalidate();
    }

    public void setRatio(float ratio) {
        // Layout is requested only when the value actually changes, which avoids a measure pass
        // for a repeated value.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Sticker2 selected = null;
        // Each sticker is drawn inside save and restore so its matrix does not carry over to the
        // next sticker. Unselected stickers are drawn in list order, so later ones cover earlier
        // ones.
        for (Sticker2 sticker : StickerManager.getInstance().stickers) {
            if (!sticker.selected) {
                canvas.save();
                canvas.concat(sticker.matrix);
                sticker.draw(canvas);
                canvas.restore();
            } else {
                selected = sticker;
            }
        }

        // The selected sticker is drawn after all the others so it appears above them.
        if (selected != null) {
            canvas.save();
            canvas.concat(selected.matrix);
            selected.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only IconStickers in the manager are repositioned here.
        for (Sticker2 sticker : StickerManager.getInstance().stickers) {
            if (!(sticker instanceof IconSticker)) {
                continue;
            }
            IconSticker iconSticker = (IconSticker) sticker;
            // Runs only on a real resize where both the old and new sizes are non-zero. The first
            // layout, when the old size is 0, leaves the stickers where they are.
            if (oldw != 0 && oldh != 0 && w != 0 && h != 0) {
                float scaleX = iconSticker.getMatrixValue(Matrix.MSCALE_X);
                float scaleY = iconSticker.getMatrixValue(Matrix.MSCALE_Y);
                float transX = iconSticker.getMatrixValue(Matrix.MTRANS_X);
                float transY = iconSticker.getMatrixValue(Matrix.MTRANS_Y);
                float size = 0;
                float scaledWidth = scaleX * size;
                // With size at 0, scaledWidth is 0 and ratioX is transX / oldw. For example,
                // transX 200 in an old width of 400 gives 0.5; in a new width of 600 the sticker
                // moves by 600 * 0.5 - 200 = 100 and ends at 300.
                float ratioX = transX / (oldw - scaledWidth);
                float scaledHeight = size * scaleY;
                float ratioY = transY / (oldh - scaledHeight);
                Matrix matrix = iconSticker.matrix;
                if (matrix != null) {
                    // Keep the sticker at the same relative position in the resized view
                    matrix.postTranslate((w - scaledWidth) * ratioX - transX, (h - scaledHeight) * ratioY - transY);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED height gives 0, which is below any positive ratio, so the height is
            // then taken from the width.
            float originalRatio = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? 0 : originalWidth / (float) originalHeight;
            // Example with ratio 1: a 1920x1080 spec has a ratio of about 1.78, so the width
            // becomes exactly 1080. A 1080x1920 spec has a ratio of 0.5625, so the height becomes
            // exactly 1080.
            if (originalRatio > ratio) {
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (originalHeight * ratio), MeasureSpec.EXACTLY), heightMeasureSpec);

            } else if (originalRatio < ratio) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (originalWidth / ratio), MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // The manager is looked up here but keeps no measured size
        StickerManager.getInstance();
        StickerManager.getInstance();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, as happens for a double tap, the sticker
        // handling below is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                StickerManager manager = StickerManager.getInstance();
                // Hit-tests the first pointer. If that misses and a second finger is down, the
                // second pointer is tried and whatever it hits becomes the only selection.
                touchedSticker = manager.findStickerAt(event.getX(), event.getY());
                if (touchedSticker == null && event.getPointerCount() == 2) {
                    touchedSticker = StickerManager.getInstance().findStickerAt(event.getX(1), event.getY(1));
                    StickerManager.getInstance().selectExclusive(touchedSticker);
                    if (stickerListener != null) {
                        stickerListener.onStickersChanged();
                    }
                }
                break;
        }

        // A touch on empty space clears the selection through selectExclusive(null) and tells the
        // listener that the stickers changed.
        if (touchedSticker == null) {
            StickerManager.getInstance().selectExclusive((Sticker2) null);
            if (stickerListener != null) {
                stickerListener.onStickersChanged();
            }
        }

        if (touchedSticker == null || touchedSticker.locked) {
            StickerManager.getInstance().clearSelection();
            invalidate();
            // Returning false for a miss or a locked sticker means this view does not claim the
            // gesture, so Android may not send it the rest of that gesture.
            return false;
        }

        IconSticker iconSticker = (IconSticker) touchedSticker;
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Delete, flip, scale and tap handling apply only to single-finger presses.
                if (event.getPointerCount() <= 1) {
                    float x = event.getX();
                    float y = event.getY();
                    // The delete area works only on a selected sticker. The contains check makes
                    // sure the removal, and its onStickerRemoved callback, happen once.
                    if (iconSticker.selected && iconSticker.getDeleteRect() != null
                            && iconSticker.getDeleteRect().contains(x, y)) {
                        StickerManager stickerManager = StickerManager.getInstance();
                        if (stickerManager.stickers.contains(iconSticker)) {
                            stickerManager.stickers.remove(iconSticker);
                            OnStickerListener listener = stickerManager.listener;
                            if (listener != null) {
                                listener.onStickerRemoved(iconSticker);
                            }
                        }
                    } else if (iconSticker.isOnFlipIcon(event.getX(), event.getY())) {
                        if (AppUtils.Mode.isPveMode()) {
                            Analytics.logEvent("pve_photobox_flip");
                        } else {
                            Analytics.logEvent("homepage_slideshow_stickerbox_flip");
                        }
                        iconSticker.flipPressed = true;
                        iconSticker.flipPressTime = System.currentTimeMillis();
                    } else {
                        float scaleX = event.getX();
                        float scaleY = event.getY();
                        // Pressing the scale icon of a selected sticker sets touchMode 1 and calls
                        // prepareTransform.
                        boolean onScaleIcon = iconSticker.selected && iconSticker.getScaleRect().contains(scaleX, scaleY);
                        if (onScaleIcon) {
                            iconSticker.touchMode = 1;
                            iconSticker.prepareTransform();
                            break;
                        }
                        float editX = event.getX();
                        float editY = event.getY();
                        // Anywhere other than the edit area of a selected sticker starts a
                        // possible tap (touchMode 2), recording where and when it began. A press
                        // on that edit area reports onStickerSelected instead.
                        if (!(iconSticker.selected && iconSticker.getEditRect() != null
                                && iconSticker.getEditRect().contains(editX, editY))) {
                            iconSticker.touchMode = 2;
                            iconSticker.downX = event.getX();
                            iconSticker.downY = event.getY();
                            iconSticker.downTime = System.currentTimeMillis();
                            break;
                        }
                        StickerManager stickerManager = StickerManager.getInstance();
                        if (stickerManager.stickers.contains(iconSticker)) {
                            OnStickerListener listener = stickerManager.listener;
                            if (listener != null) {
                                listener.onStickerSelected(iconSticker);
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (iconSticker.touchMode == 2) {
                    long now = System.currentTimeMillis();
                    float dx = event.getX() - iconSticker.downX;
                    float dy = event.getY() - iconSticker.downY;
                    float distance = (float) Math.sqrt(dy * dy + dx * dx);
                    // A quick tap without movement toggles the selection
                    if (now - iconSticker.downTime <= 300L && distance <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        // Example: a down at (100, 100) and an up at (104, 103) 200 ms later gives
                        // a distance of 5. If 5 is within the device's scaled touch slop, this
                        // counts as a tap and toggles the selection.
                        if (iconSticker.selected) {
                            StickerManager.getInstance().selectSticker(null, true);
                        } else {
                            StickerManager stickerManager = StickerManager.getInstance();
                            stickerManager.selectExclusive(iconSticker);
                            OnStickerListener listener = stickerManager.listener;
                            if (listener != null) {
                                listener.onStickersChanged();
                            }
                        }
                    }
                }
                // The flip toggles only if the finger lifts within 300 ms of pressing the flip
                // icon and is still over that icon.
                if (System.currentTimeMillis() - iconSticker.flipPressTime <= 300L && iconSticker.flipPressed
                        && iconSticker.isOnFlipIcon(event.getX(), event.getY())) {
                    iconSticker.flipped ^= true;
                }
                // Every ACTION_UP returns the sticker to touchMode 0, so the next gesture starts
                // fresh.
                iconSticker.touchMode = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int mode = iconSticker.touchMode;
                if (mode == 1) {
                    iconSticker.prepareTransform();
                    throw new NullPointerException();
                }
                if (mode == 2) {
                    throw new NullPointerException();
                }
                if (mode == 3 && event.getPointerCount() == 2) {
                    throw new NullPointerException();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2) {
                    iconSticker.touchMode = 3;
                    throw new NullPointerException();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                iconSticker.touchMode = 0;
                throw new NullPointerException();
            }
        }
        // Every handled event triggers a redraw, so selection, removal and flip changes show at
        // once.
        invalidate();
        return true;
    }


    /**
     * onStickerSelected fires when the edit area of a selected sticker is pressed,
     * onStickerRemoved after the delete area removes a sticker, and onStickersChanged after the
     * selection changes.
     */
    public interface OnStickerListener {
        void onStickerSelected(Sticker2 sticker);
        void onStickerRemoved(Sticker2 sticker);
        void onStickersChanged();
    }

    /**
     * Called for a confirmed single tap on an unlocked sticker, and never in PveMode.
     */
    public interface OnStickerClickListener {
        void onClick(Sticker2 sticker);
    }

    /**
     * Called for a double tap on an unlocked sticker found by the manager's hit test.
     */
    public interface OnStickerDoubleClickListener {
        void onDoubleClick(Sticker2 sticker);
    }
}
