/*
 * A View that draws and edits the stickers held by the StickerManager singleton. It keeps no
 * sticker list of its own and registers itself with the manager through a weak reference. A
 * GestureDetector sees each touch first and reports taps and double taps. onTouchEvent then finds
 * the touched sticker and either deletes it, opens text editing, or drives the sticker's
 * touchMode: 1 for corner scale and rotate, 2 for drag, 3 for two-finger scale and rotate, and 0
 * when idle. onDraw concatenates each sticker's matrix before drawing it, then paints the optional
 * center guide bars.
 */
package com.brilano.storymaker.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brilano.storymaker.models.story.StorySticker;
import com.brilano.storymaker.views.story.StoryActivity;

import app.story.StoryStickerListener;
import sticker.model.BaseSticker;
import sticker.model.ImageSticker;
import sticker.model.Sticker2;
import sticker.model.StickerManager;
import app.storage2.AppUtils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends View {

    /**
     * Set on ACTION_DOWN and ACTION_POINTER_DOWN and kept through the moves and ups that follow.
     * This is how those later events know which sticker they act on.
     */
    public Sticker2 touchedSticker;
    public GestureDetector gestureDetector;
    /**
     * True after a down that hit a sticker. Reset on ACTION_UP or when the down finds no sticker.
     */
    public boolean touching = false;
    public final Paint guidePaint;
    public final int guideWidth;
    /**
     * showTopGuides draws short vertical bars at the horizontal middle of the top and bottom
     * edges. showSideGuides draws short horizontal bars at the vertical middle of the left and
     * right edges.
     */
    public boolean showTopGuides;
    public boolean showSideGuides;
    /**
     * setOnStickerListener also stores this in StickerManager.listener. The touch code casts it to
     * StoryStickerListener, so any other implementation throws ClassCastException there.
     */
    public OnStickerListener stickerListener;
    public OnStickerTapListener tapListener;
    public OnStickerDoubleClickListener doubleClickListener;

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the detector reports an event as handled, onTouchEvent returns before its sticker
        // logic runs. The second down of a double tap is one such event, because onDoubleTap
        // returns true.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Locked stickers get no double-tap callback, but the event is still reported as
                // consumed.
                Sticker2 sticker = StickerManager.getInstance().findStickerAt(event.getX(), event.getY());
                if (sticker != null && !sticker.locked) {
                    if (doubleClickListener != null) {
                        doubleClickListener.onStickerDoubleClick(sticker);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                StickerManager manager = StickerManager.getInstance();
                float x = event.getX();
                float y = event.getY();
                Sticker2 sticker = null;
                float[] mapped = new float[2];
                float[] point = {x, y};
                // search from the topmost sticker, in the sticker's own coordinates
                for (int i = manager.stickers.size() - 1; i >= 0; i--) {
                    Sticker2 candidate = manager.stickers.get(i);
                    // The inverse matrix maps the tap into the sticker's own untransformed frame,
                    // where getBounds is a plain rectangle. For example, a sticker only translated
                    // by (100, 200) maps a tap at (150, 260) to (50, 60).
                    Matrix inverse = new Matrix();
                    candidate.matrix.invert(inverse);
                    inverse.mapPoints(mapped, point);
                    float localX = mapped[0];
                    float localY = mapped[1];
                    if (!candidate.getBounds().contains(localX, localY)) {
                        continue;
                    }
                    // A tap on a control icon does not count as a tap on the sticker. The break
                    // ends the search with sticker still null, so no tap is reported and lower
                    // stickers are not tried.
                    if (candidate instanceof BaseSticker) {
                        BaseSticker editable = (BaseSticker) candidate;
                        if (editable.getTopLeftIconBounds() != null && editable.getTopLeftIconBounds().contains(localX, localY)) {
                            break;
                        }
                        editable.getBottomRightIconBounds();
                        // The same break happens on the bottom-right icon, the top-right icon, or
                        // an ImageSticker's bottom-left icon. It also happens whenever the
                        // context's package name equals the fixed string in the condition.
                        if (editable.getBottomRightIconBounds().contains(localX, localY)
                                || TextUtils.equals(editable.context.getPackageName(), "com.prirovik.slideshow")
                                || editable.getTopRightIconBounds() != null && editable.getTopRightIconBounds().contains(localX, localY)
                                || editable instanceof ImageSticker && editable.getBottomLeftIconBounds() != null
                                && editable.getBottomLeftIconBounds().contains(localX, localY)) {
                            break;
                        }
                    }
                    // The topmost candidate whose bounds contain the tap is the one reported.
                    sticker = candidate;
                    break;
                }
                // Locked stickers never reach the tap listener.
                if (sticker != null && !sticker.locked) {
                    if (tapListener != null) {
                        tapListener.onStickerTap(sticker);
                    }
                }
                return true;
            }
        });

        // A newer StickerLayout replaces this reference. Because the reference is weak, the
        // manager does not keep the view alive.
        StickerManager.getInstance().layoutRef = new WeakReference<>(this);

        // setup paints
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setColor(0xFF000000);
        guideWidth = 1;
    }

    public void addSticker(Sticker2 sticker) {
        StickerManager.getInstance().addSticker(sticker);
        invalidate();
    }

    public int getStickerWidth() {
        // For example, a layout 1080 wide with a close icon 48 wide gives 1032.
        return getWidth() - StickerManager.getInstance().getCloseIconWidth();
    }

    public List<Sticker2> getStickersList() {
        // Returns the manager's live list, so changes made through it affect what is drawn and
        // hit-tested.
        return StickerManager.getInstance().stickers;
    }

    public List<StorySticker> getStoryStickers() {
        List<StorySticker> list = new ArrayList<>();
        List<Sticker2> stickerList = getStickersList();
        // A null or empty manager list yields a new empty list.
        if (CollectionUtils.isEmpty(stickerList)) {
            return list;
        }
        for (Sticker2 sticker : stickerList) {
            list.add(new StorySticker(sticker));
        }
        return list;
    }

    public Sticker2 getFocusSticker() {
        // Returns the first selected sticker in list order, skipping null entries. Returns null
        // when there is none.
        List<Sticker2> stickers = StickerManager.getInstance().stickers;
        if (stickers != null && !stickers.isEmpty()) {
            for (Sticker2 sticker : stickers) {
                if (sticker != null && sticker.selected) {
                    return sticker;
                }
            }
        }
        return null;
    }

    public void setFocusSticker(Sticker2 sticker) {
        // Passing null clears the selection instead of selecting.
        if (sticker == null) {
            StickerManager.getInstance().clearSelection();
        } else {
            StickerManager.getInstance().setSelectedSticker(sticker);
        }
        invalidate();
    }

    public void setOnStickerDoubleClickListener(OnStickerDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnStickerListener(OnStickerListener listener) {
        StickerManager.getInstance().listener = listener;
        this.stickerListener = listener;
    }

    public void setStoryStickers(final List<StorySticker> stickers) {
        // Clearing happens before both early returns, so a null or empty list leaves the layout
        // with no stickers.
        StickerManager.getInstance().removeAllStickers();
        if (getWidth() == 0 || getHeight() == 0) {
            // Until the view has a non-zero width and height, this retries every 16 ms, clearing
            // the manager again on each attempt.
            postDelayed(() -> setStoryStickers(stickers), 16);
            return;
        }
        if (CollectionUtils.isEmpty(stickers)) {
            return;
        }
        for (StorySticker storySticker : stickers) {
            // Null entries are skipped. Each remaining entry builds its sticker with this view's
            // context and is added in list order.
            if (storySticker == null) {
                continue;
            }
            Sticker2 sticker = storySticker.getSticker(getContext());
            StickerManager.getInstance().addSticker(sticker);
            postInvalidate();
        }
    }

    /**
     * Rebuilds the manager's list without the TextStickers whose editorBean reports enabled,
     * keeping all other stickers in their order. A NativeTextEditorBean always reports enabled, so
     * its stickers are always removed here.
     */
    public void refreshStickers() {
        if (CollectionUtils.isEmpty(StickerManager.getInstance().stickers)) {
            return;
        }

        List<Sticker2> oldList = StickerManager.getInstance().stickers;
        // The survivors are collected into a separate list before removeAllStickers runs, then
        // re-added one by one through addSticker.
        List<Sticker2> list = new ArrayList<>(oldList.size());
        for (int i = 0; i < oldList.size(); i++) {
            Sticker2 sticker = oldList.get(i);
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                if (textSticker.editorBean.isEnabled()) {
                    continue;
                }
            }
            list.add(sticker);
        }
        StickerManager.getInstance().removeAllStickers();
        if (!CollectionUtils.isEmpty(list)) {
            for (Sticker2 sticker : list) {
                StickerManager.getInstance().addSticker(sticker);
            }
        }
        postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared manager when the view leaves the window, so the next layout starts
        // with no stickers.
        StickerManager.getInstance().removeAllStickers();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stickers are drawn in list order, so later ones paint over earlier ones. This matches
        // the top-down search in onSingleTapConfirmed.
        for (Sticker2 sticker : StickerManager.getInstance().stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
        }

        if (showSideGuides) {
            // The bars are guideWidth thick and centered on the middle row. For example, height
            // 1920 with width 1 gives y = 959.5, and each bar is 50 dp long.
            float y = (getHeight() - guideWidth) / 2f;
            float left = CollectionUtils.dp2px(getContext(), 50f);
            canvas.drawRect(0, y, left, y + guideWidth, guidePaint);
            canvas.drawRect(getWidth() - left, y, getWidth(), y + guideWidth, guidePaint);
        }
        if (showTopGuides) {
            // The bars are centered on the middle column and each is 120 dp long.
            float x = (getWidth() - guideWidth) / 2f;
            float top = CollectionUtils.dp2px(getContext(), 120f);
            canvas.drawRect(x, 0, x + guideWidth, top, guidePaint);
            canvas.drawRect(x, getHeight() - top, x + guideWidth, getHeight(), guidePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drag code in onTouchEvent clamps sticker centers against this size.
        StickerManager.getInstance().screenWidth = w;
        StickerManager.getInstance().screenHeight = h;
        // Every sticker is cast to BaseSticker, so any other Sticker2 in the manager throws
        // here.
        for (Sticker2 sticker : StickerManager.getInstance().stickers) {
            BaseSticker editable = (BaseSticker) sticker;
            // Scaling is skipped on the first layout (old size 0) and when the new size is 0,
            // which keeps the divisions below from using zero.
            if (oldw != 0 && oldh != 0 && w != 0 && h != 0) {
                CollectionUtils.getMatrixScaleX(editable.matrix);
                CollectionUtils.getMatrixScaleY(editable.matrix);
                CollectionUtils.getMatrixTranslateX(editable.matrix);
                CollectionUtils.getMatrixTranslateY(editable.matrix);
                Matrix matrix = editable.matrix;
                // The scale is applied after the existing matrix, around the origin. For example,
                // going from 1080x1920 to 540x960 post-scales by 0.5 in both axes, halving both
                // position and size.
                if (matrix != null) {
                    // keep the sticker at the same relative place in the resized layout
                    matrix.postScale(w / (float) oldw, h / (float) oldh);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single taps are reported later from the detector's own callback. Only the events the
        // detector marks as handled stop here.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        int action = event.getAction();
        // The result equals getActionMasked, so pointer-index bits are dropped and
        // ACTION_POINTER_DOWN matches for any pointer.
        int actionMasked = action & event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touching = true;
                // The hit test uses pointer 0 first. If that misses and exactly two pointers are
                // down, pointer 1 is tried, and a hit there becomes the selected sticker.
                // Otherwise touching ends with no sticker.
                touchedSticker = StickerManager.getInstance().findStickerAt(event.getX(), event.getY());
                if (touchedSticker == null) {
                    if (event.getPointerCount() == 2) {
                        touchedSticker = StickerManager.getInstance().findStickerAt(event.getX(1), event.getY(1));
                        if (touchedSticker != null) {
                            StickerManager.getInstance().setSelectedSticker(touchedSticker);
                            if (stickerListener != null) {
                                ((StoryStickerListener) stickerListener).onStickerDeselected();
                            }
                        } else {
                            touching = false;
                        }
                    } else {
                        touching = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }
        // This runs for every event, moves included, while touchedSticker is null. Each such event
        // clears the selection and notifies the listener.
        if (touchedSticker == null) {
            StickerManager.getInstance().setSelectedSticker(null);
            if (stickerListener != null) {
                ((StoryStickerListener) stickerListener).onStickerDeselected();
            }
        }

        // A locked sticker goes to the else branch just like a miss: the selection is cleared and
        // the event is not consumed.
        if (touchedSticker != null && !touchedSticker.locked) {
            final BaseSticker sticker = (BaseSticker) touchedSticker;
            int stickerAction = event.getAction() & event.getActionMasked();
            switch (stickerAction) {
                case MotionEvent.ACTION_DOWN: {
                    // A down that already has more than one pointer does nothing here.
                    if (event.getPointerCount() > 1) {
                        break;
                    }
                    float x = event.getX();
                    float y = event.getY();
                    // The delete area counts only on a focused sticker. Removal goes straight to
                    // the list rather than through the manager, and an ImageSticker also notifies
                    // the activity.
                    if (sticker.selected && sticker.getTopLeftIconBounds() != null && sticker.getTopLeftIconBounds().contains(x, y)) {
                        // touchedSticker still refers to the removed sticker until the next down
                        // replaces it.
                        StickerManager manager = StickerManager.getInstance();
                        if (manager.stickers.contains(sticker)) {
                            manager.stickers.remove(sticker);
                            if (manager.listener != null) {
                                StoryStickerListener listener = (StoryStickerListener) manager.listener;
                                if (sticker instanceof ImageSticker) {
                                    listener.activity.updatePremiumState();
                                }
                            }
                        }
                    } else if (sticker.containsPoint(event.getX(), event.getY())) {
                        // containsPoint is tested before the icons below, so the scale and edit
                        // icons act only where containsPoint is false.
                        sticker.dragging = true;
                        // dragging and lastTouchTime are what the flip check on ACTION_UP reads.
                        sticker.lastTouchTime = System.currentTimeMillis();
                    } else {
                        boolean inScaleRect;
                        // The scale icon counts only while the sticker is selected.
                        if (!sticker.selected) {
                            inScaleRect = false;
                        } else {
                            sticker.getBottomRightIconBounds();
                            inScaleRect = sticker.getBottomRightIconBounds().contains(x, y);
                        }
                        if (inScaleRect) {
                            // rotate and scale around the sticker's center
                            sticker.touchMode = 1;
                            // The finger's distance and vector from the center are stored as
                            // baselines for the moves that follow. For example, a down 100 px
                            // right of the center gives startDistance 100 and prevPoint (100, 0).
                            PointF center = sticker.getCenter();
                            sticker.lastPoint.set(event.getX(), event.getY());
                            sticker.startDistance = sticker.distanceBetween(sticker.lastPoint, center);
                            sticker.prevPoint.set(sticker.lastPoint.x - center.x, sticker.lastPoint.y - center.y);
                        } else if (sticker.selected && sticker.getTopRightIconBounds() != null && sticker.getTopRightIconBounds().contains(x, y)) {
                            // The edit request is posted 100 ms later through the activity's view.
                            // It needs the sticker to still be in the manager and a listener to be
                            // set. No touchMode is set, so moves in this gesture do nothing.
                            StickerManager manager = StickerManager.getInstance();
                            if (manager.stickers.contains(sticker) && manager.listener != null) {
                                StoryActivity activity = ((StoryStickerListener) manager.listener).activity;
                                activity.sl.postDelayed(() -> activity.editTextSticker(sticker), 100L);
                            }
                        } else {
                            // drag
                            sticker.touchMode = 2;
                            // downX, downY and downTime feed the tap test on ACTION_UP. lastPoint
                            // moves forward with each accepted drag step.
                            sticker.downX = event.getX();
                            sticker.downY = event.getY();
                            sticker.lastPoint.set(sticker.downX, sticker.downY);
                            sticker.downTime = System.currentTimeMillis();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // For example, a release 200 ms after the down and 3 px away, with touchSlop
                    // 8, counts as a tap. A selected sticker is then deselected; otherwise it
                    // becomes selected and the listener is notified.
                    if (sticker.touchMode == 2) {
                        long now = System.currentTimeMillis();
                        float dx = event.getX() - sticker.downX;
                        float dy = event.getY() - sticker.downY;
                        float distance = (float) Math.sqrt(dy * dy + dx * dx);
                        // a short tap toggles the focus
                        if (now - sticker.downTime <= 300L && distance <= sticker.touchSlop) {
                            if (sticker.selected) {
                                StickerManager.getInstance().selectSticker(null, true);
                            } else {
                                StickerManager manager = StickerManager.getInstance();
                                manager.setSelectedSticker(sticker);
                                if (manager.listener != null) {
                                    ((StoryStickerListener) manager.listener).onStickerDeselected();
                                }
                            }
                        }
                    }
                    // A release within 300 ms of a down that landed inside containsPoint, and
                    // still inside it, toggles flipped.
                    if (System.currentTimeMillis() - sticker.lastTouchTime <= 300L && sticker.dragging
                            && sticker.containsPoint(event.getX(), event.getY())) {
                        sticker.flipped = !sticker.flipped;
                    }
                    // Every ACTION_UP ends the gesture: the mode, touch state and drag flag are
                    // reset, and both layout flags are turned off.
                    sticker.touchMode = 0;
                    sticker.resetTouchState();
                    sticker.dragging = false;
                    StickerManager.getInstance().updateLayoutFlags(false, false);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Scale is the new center distance divided by the last accepted one, so 100 px
                    // to 110 px gives 1.1. Rotation is the angle between the previous and current
                    // center-to-finger vectors. The baselines move forward only when
                    // isScaleInRange accepts the scale, so a rejected step is measured again from
                    // the old baseline.
                    if (sticker.touchMode == 1) {
                        PointF center = sticker.getCenter();
                        sticker.lastPoint.set(event.getX(), event.getY());
                        float distance = sticker.distanceBetween(sticker.lastPoint, center);
                        float scale = distance / sticker.startDistance;
                        if (sticker.isScaleInRange(scale)) {
                            sticker.scale(scale, scale);
                            sticker.currentPoint.set(sticker.lastPoint.x - center.x, sticker.lastPoint.y - center.y);
                            sticker.rotate(sticker.angleBetween(sticker.prevPoint, sticker.currentPoint));
                            sticker.startDistance = distance;
                            sticker.prevPoint.set(sticker.currentPoint.x, sticker.currentPoint.y);
                        }
                    } else if (sticker.touchMode == 2) {
                        float x = event.getX();
                        float y = event.getY();
                        float dx = x - sticker.lastPoint.x;
                        float dy = y - sticker.lastPoint.y;
                        // The test uses the sticker's mapped center moved by the finger's delta,
                        // not the finger itself. For example, a center at (10, 500) with dx -15
                        // gives newX -5, so the step is dropped. Because lastPoint stays, later
                        // moves are measured from the last accepted point.
                        float[] center = {sticker.width / 2.0F, sticker.height / 2.0F};
                        float[] mappedCenter = new float[2];
                        sticker.matrix.mapPoints(mappedCenter, center);
                        float newX = mappedCenter[0] + dx;
                        float newY = mappedCenter[1] + dy;
                        // the sticker's center must stay inside the layout
                        if (newX >= 0.0F && newX <= StickerManager.getInstance().screenWidth
                                && newY >= 0.0F && newY <= StickerManager.getInstance().screenHeight) {
                            sticker.matrix.postTranslate(x - sticker.lastPoint.x, y - sticker.lastPoint.y);
                            sticker.lastPoint.set(x, y);
                            // An unselected sticker becomes selected once the finger is at least
                            // touchSlop from the down point.
                            if (!sticker.selected) {
                                float movedX = x - sticker.downX;
                                float movedY = y - sticker.downY;
                                if ((float) Math.sqrt(movedY * movedY + movedX * movedX) >= sticker.touchSlop) {
                                    StickerManager manager = StickerManager.getInstance();
                                    manager.setSelectedSticker(sticker);
                                    if (manager.listener != null) {
                                        ((StoryStickerListener) manager.listener).onStickerDeselected();
                                    }
                                }
                            }
                            // For text stickers, each match means the center is within 10 dp of
                            // the layout's middle in that axis. updateLayoutFlags receives the
                            // vertical-middle match first and the horizontal-middle match second.
                            if (sticker instanceof TextSticker) {
                                float[] textCenter = {sticker.width / 2.0F, sticker.height / 2.0F};
                                float[] mappedTextCenter = new float[2];
                                sticker.matrix.mapPoints(mappedTextCenter, textCenter);
                                float halfWidth = StickerManager.getInstance().screenWidth / 2.0F;
                                float halfHeight = StickerManager.getInstance().screenHeight / 2.0F;
                                boolean nearCenterX = Math.abs(halfWidth - mappedTextCenter[0])
                                        <= CollectionUtils.dp2px(sticker.context, 10.0F);
                                boolean nearCenterY = Math.abs(halfHeight - mappedTextCenter[1])
                                        <= CollectionUtils.dp2px(sticker.context, 10.0F);
                                StickerManager.getInstance().updateLayoutFlags(nearCenterY, nearCenterX);
                            }
                        }
                    } else if (sticker.touchMode == 3 && event.getPointerCount() == 2) {
                        // The vector between pointers 0 and 1 plays the role that the
                        // center-to-finger vector plays in mode 1. The sticker also becomes
                        // selected on the first accepted step.
                        sticker.startPoint.set(event.getX(0), event.getY(0));
                        sticker.midPoint.set(event.getX(1), event.getY(1));
                        float distance = sticker.distanceBetween(sticker.startPoint, sticker.midPoint);
                        float scale = distance / sticker.startDistance;
                        if (sticker.isScaleInRange(scale)) {
                            sticker.scale(scale, scale);
                            sticker.startDistance = distance;
                            sticker.currentPoint.set(sticker.startPoint.x - sticker.midPoint.x,
                                    sticker.startPoint.y - sticker.midPoint.y);
                            sticker.rotate(sticker.angleBetween(sticker.prevPoint, sticker.currentPoint));
                            sticker.prevPoint.set(sticker.currentPoint.x, sticker.currentPoint.y);
                            if (!sticker.selected) {
                                StickerManager manager = StickerManager.getInstance();
                                manager.setSelectedSticker(sticker);
                                if (manager.listener != null) {
                                    ((StoryStickerListener) manager.listener).onStickerDeselected();
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Only the second pointer starts mode 3. A third pointer leaves the current
                    // mode as it is.
                    if (event.getPointerCount() == 2) {
                        // two-finger scale and rotate
                        sticker.touchMode = 3;
                        sticker.startPoint.set(event.getX(0), event.getY(0));
                        sticker.midPoint.set(event.getX(1), event.getY(1));
                        sticker.prevPoint.set(sticker.startPoint.x - sticker.midPoint.x,
                                sticker.startPoint.y - sticker.midPoint.y);
                        sticker.startDistance = sticker.distanceBetween(sticker.startPoint, sticker.midPoint);
                        sticker.startDistance = sticker.distanceBetween(sticker.startPoint, sticker.midPoint);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Lifting any extra finger ends the whole gesture. The remaining finger does
                    // nothing until a new down, because mode 0 ignores moves.
                    sticker.touchMode = 0;
                    sticker.resetTouchState();
                    sticker.dragging = false;
                    StickerManager.getInstance().updateLayoutFlags(false, false);
                    break;
                }
            }
            // Every event on an unlocked touched sticker is consumed and triggers a redraw.
            invalidate();
            return true;
        } else {
            StickerManager.getInstance().clearSelection();
            invalidate();
            return false;
        }
    }

    public interface OnStickerListener {
        void onStickerDeselected();
    }

    /**
     * Called only for unlocked stickers found under the second tap of a double tap.
     */
    public interface OnStickerDoubleClickListener {
        void onStickerDoubleClick(Sticker2 sticker);
    }

    public interface OnStickerTapListener {
        void onStickerTap(Sticker2 sticker);
    }
}
