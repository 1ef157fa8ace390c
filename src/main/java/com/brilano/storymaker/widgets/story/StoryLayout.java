/*
 * Hosts a set of StoryImageView photo slots and turns touches into selection, fit toggling,
 * per-slot gestures or a drag that swaps two slots' photos. Taps and double taps go through the
 * gesture detector first; the rest of onTouchEvent forwards press and move events to the pressed
 * slot, or hands them to handleDrag once a single finger crosses onto another slot. requestMap
 * (slot tag to request) and extraRequests are rebuilt whenever photos are placed, swapped, rebound
 * or restored from templates, and rebindPhotos reads them back to repack photos. A slot's Integer
 * tag is used both as its map key and, through touchedMarker, as its index among the children.
 * Playback, recording and video-processing callbacks are fanned out across every slot.
 */
package com.brilano.storymaker.widgets.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.percent.PercentFrameLayout;

import com.brilano.storymaker.R;
import com.brilano.storymaker.models.story.StoryRequest;
import com.brilano.storymaker.models.story.StoryResult;
import com.brilano.storymaker.widgets.dialog.CustomDialog;

import app.storage2.AppUtils.CollectionUtils;
import app.support.ToastUtils;
import app.story.StoryImageFrame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoryLayout extends PercentFrameLayout implements StoryImageView.VideoProcessingListener {
    /**
     * 1 once a press landed on a slot that findViewAt accepted, 0 otherwise; later moves are
     * ignored unless it is 1.
     */
    public int touchState = 0;
    /**
     * Set when a single-finger move reaches a slot other than draggedView; from then on every move
     * and the release go to handleDrag.
     */
    public boolean swapping;
    /**
     * Slot under the initial press; cleared on every up or pointer-up.
     */
    public StoryImageView draggedView;
    /**
     * Half-size, half-transparent copy of the dragged image, created on the first drag move and
     * removed on release.
     */
    public ImageView dragGhost;
    /**
     * Fed every event before the layout's own handling in onTouchEvent.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    int px = (int) e.getX();
                    int py = (int) e.getY();
                    Point point = new Point(px, py);
                    StoryImageView imageView = findViewAt(point);
                    // Only a slot that shows an image toggles between fit-inside and fill; empty
                    // slots and gaps are ignored.
                    if (imageView != null && imageView.hasImage()) {
                        imageView.setFit(!imageView.fitInside);

                        // A selected (bound) slot also reports its changed matrix to its size
                        // listener.
                        if (imageView.bound && imageView.sizeChangedListener != null) {
                            imageView.sizeChangedListener.onMatrixChanged(imageView);
                        }
                    }
                    // Returning false keeps this handler from marking the double tap as consumed.
                    return false;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    int px = (int) e.getX();
                    int py = (int) e.getY();
                    Point point = new Point(px, py);
                    StoryImageView imageView = findViewAt(point);
                    // Toggles selection: a tap on an unselected slot with an image selects it,
                    // while a tap on the selected slot, an empty slot or a gap clears the
                    // selection.
                    if (imageView != null && imageView.hasImage() && !imageView.bound) {
                        setTouchedView(imageView);
                    } else {
                        setTouchedView((StoryImageView) null);
                    }
                    // The listener gets the hit slot even when it is null or was not selected.
                    if (storyClickListener != null) {
                        storyClickListener.onStoryClick(imageView);
                    }
                    // Kept even when null or empty; setPhotoPaths puts its first path into this
                    // slot.
                    lastTouchedView = imageView;
                    return true;
                }
            });
    /**
     * Selected slot; its tag is read as a child index by getTouchedIndex.
     */
    public StoryImageView touchedMarker;

    // 照片到View
    public final Map<Integer, StoryRequest> requestMap = new LinkedHashMap<>();
    // 多余的Request
    public final List<StoryRequest> extraRequests = new ArrayList<>();
    public OnVideoListener videoListener;
    public OnStoryClickListener storyClickListener;
    public OnSwapListener swapListener;
    public StoryImageView lastTouchedView;

    public StoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryLayout(Context context) {
        this(context, null);
    }

    /**
     * Drives the drag-to-swap gesture: moves the ghost while dragging and exchanges the two slots'
     * requests and images on release.
     */
    public final void handleDrag(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // ANDing the raw action with its masked form leaves the masked action, so pointer-index
        // bits cannot hide ACTION_POINTER_UP.
        int action = event.getAction() & event.getActionMasked();
        // Hit-testing uses the finger's current position, so the target is whichever slot is under
        // it at this event.
        StoryImageView found = findViewAt(new Point(x, y));
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                // Both old entries are removed before reinsertion, so a side whose partner had no
                // request ends with no entry; e.g. tag 0 holding A dropped on empty tag 2 leaves
                // the map as {2: A}.
                if (draggedView != null && found != null) {
                    int draggedIndex = findChildIndex(draggedView);
                    int foundIndex = findChildIndex(found);
                    // Either view having left the layout aborts the swap.
                    if (draggedIndex == -1 || foundIndex == -1) {
                        break;
                    }

                    requestMap.remove(draggedView.getTag());
                    requestMap.remove(found.getTag());

                    StoryRequest storyRequest1 = draggedView.getStoryRequest();
                    StoryRequest storyRequest2 = found.getStoryRequest();

                    if (storyRequest1 != null)
                        requestMap.put((Integer) found.getTag(), storyRequest1);

                    if (storyRequest2 != null)
                        requestMap.put((Integer) draggedView.getTag(), storyRequest2);

                    draggedView.setStory(storyRequest2);
                    found.setStory(storyRequest1);
                } else {
                    if (draggedView != null)
                        draggedView.setFit(false);
                    if (found != null)
                        found.setFit(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (found != null && draggedView != null) {
                    // Half of the dragged slot's size, used as the ghost's size.
                    int oriW = draggedView.getWidth() / 2;
                    int oriH = draggedView.getHeight() / 2;

                    // The ghost is built only once per drag, and the real slot is hidden (GONE)
                    // until onTouchEvent restores visibility on release.
                    if (dragGhost == null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(oriW, oriH);
                        dragGhost = new ImageView(getContext());
                        dragGhost.setImageDrawable(draggedView.getDrawable());
                        dragGhost.setAlpha(0.5f);
                        addView(dragGhost, params);
                        draggedView.setVisibility(View.GONE);
                    }

                    dragGhost.setVisibility(View.VISIBLE);
                    // Centers the ghost on the finger: a 400px-wide slot gives a 200px ghost
                    // offset 100px left of the touch point.
                    dragGhost.setX(event.getX() - oriW / (float) 2);
                    dragGhost.setY(event.getY() - oriH / (float) 2);
                }
                break;
            }
        }

        // Called after every event passed in, not only after a completed swap.
        if (swapListener != null) {
            swapListener.onSwap();
        }
    }

    /**
     * Identity search among direct children; -1 when the view is not one of them.
     */
    public final int findChildIndex(StoryImageView view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == view) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Clears both alignment-guide flags on each slot and posts a redraw, which works from any
     * thread.
     */
    public void invalidateAll() {
        for (StoryImageView child : getAllStoryChildren()) {
            child.verticalGuide = false;
            child.horizontalGuide = false;
            child.postInvalidate();
        }
    }

    /**
     * True as soon as any slot reports isSupportedImage.
     */
    public boolean anyChildActive() {
        for (StoryImageView child : getAllStoryChildren()) {
            if (child.isSupportedImage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The stop flag is set on every slot, including unsupported ones, before unsupported slots are
     * skipped.
     */
    public void pauseAll() {
        for (StoryImageView view : getAllStoryChildren()) {
            view.playbackStopped.set(true);
            if (!view.isSupportedImage()) {
                continue;
            }
            if (view.recorder != null) {
                view.recorder.pause();
            }
            MediaPlayer player = view.audioPlayer;
            if (player != null) {
                player.pause();
            }
        }
    }

    public void resumeAll() {
        for (StoryImageView view : getAllStoryChildren()) {
            view.playbackStopped.set(false);
            if (!view.isSupportedImage()) {
                continue;
            }
            // Only a recorder that reports running is resumed; audio players are restarted
            // whenever present.
            if (view.recorder != null && view.recorder.running) {
                view.recorder.resume();
            }
            MediaPlayer player = view.audioPlayer;
            if (player != null) {
                player.start();
            }
        }
    }

    /**
     * Repacks all remembered requests onto the slots in child order, e.g. three requests and two
     * slots put the first two into the slots and the third into extraRequests.
     */
    public void rebindPhotos() {
        // 获取所有的StoryView
        List<StoryImageView> fromViews = getAllStoryChildren();
        // 取之前所有Request
        List<StoryRequest> fromRequests = getAllPhotoPaths();

        // The number of requests that fit: the smaller of the request count and the slot count.
        int fromSize = Math.min(fromRequests.size(), fromViews.size());

        // Both collections are cleared only after getAllPhotoPaths has copied their contents.
        requestMap.clear();
        extraRequests.clear();

        for (int i = 0; i < fromSize; i++) {
            StoryRequest storyRequest = fromRequests.get(i);
            StoryImageView storyView = fromViews.get(i);
            storyView.setStory(storyRequest);
            // 把StoryView的index -> StoryRequest
            requestMap.put((Integer) storyView.getTag(), storyRequest);
        }

        for (int i = fromSize; i < fromRequests.size(); i++) {
            extraRequests.add(fromRequests.get(i));
        }
    }

    /**
     * Map values in insertion order, skipping null requests or empty image paths, followed by the
     * extra requests.
     */
    private List<StoryRequest> getAllPhotoPaths() {
        List<StoryRequest> fromRequests = new ArrayList<>();
        if (!requestMap.isEmpty()) {
            for (Map.Entry<Integer, StoryRequest> entry : requestMap.entrySet()) {
                StoryRequest story = entry.getValue();
                if (story == null || TextUtils.isEmpty(story.getImagePath())) {
                    continue;
                }
                fromRequests.add(entry.getValue());
            }
        }
        if (!extraRequests.isEmpty()) {
            fromRequests.addAll(extraRequests);
        }
        return fromRequests;
    }

    /**
     * 获取所有音乐
     */
    public Set<String> getAudios() {
        // A set, so a track used by several slots is listed once.
        List<StoryImageView> children = getAllStoryChildren();
        Set<String> audios = new HashSet<>();
        for (StoryImageView view : children) {
            String audio = view.getAudio();
            if (TextUtils.isEmpty(audio))
                continue;
            audios.add(audio);
        }
        return audios;
    }

    /**
     * 获取时长
     */
    public int getDuration() {
        List<StoryImageView> children = getAllStoryChildren();
        int duration = 0;
        for (StoryImageView view : children) {
            int audioDur = view.getDuration();
            if (duration < audioDur) {
                duration = audioDur;
            }
        }

        if (duration > 16_000) {
            duration = 16_000;
        }
        return duration;
    }

    /**
     * 没有图片的StoryImageView数量
     */
    public int getEmptyChildrenCount() {
        return getEmptyChildren().size();
    }

    /**
     * Collects each slot's non-null processor in child order; slots with or without images are
     * both included.
     */
    public List<StoryImageFrame> getProcessors() {
        List<StoryImageView> emptyChildren = getAllStoryChildren();
        List<StoryImageFrame> processors = new ArrayList<>();

        for (StoryImageView view : emptyChildren) {
            if (view.getProcessor() != null) {
                processors.add(view.getProcessor());
            }
        }

        return processors;
    }

    /**
     * -1 when no slot is selected or the selection no longer resolves to a slot.
     */
    public int getProgress() {
        int progress = -1;
        StoryImageView imageView = getTouchedStoryImageView();
        if (imageView != null) {
            progress = imageView.getProgress();
        }
        return progress;
    }

    /**
     * One result per StoryImageView in child order; setStoryTemplates pairs template i back with
     * child i.
     */
    public List<StoryResult> getStoryTemplates() {
        List<StoryResult> storyResults = new ArrayList<>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof StoryImageView) {
                StoryResult storyResult = ((StoryImageView) child).getStoryTemplate();
                storyResults.add(storyResult);
            }
        }

        return storyResults;
    }

    /**
     * Reads the selected slot's tag as an int child index; -1 when nothing is selected.
     */
    public int getTouchedIndex() {
        int touchedIndex = -1;

        if (touchedMarker != null) {
            touchedIndex = (int) touchedMarker.getTag();
        }

        return touchedIndex;
    }

    public StoryImageView getTouchedStoryImageView() {
        int touchedIndex = getTouchedIndex();

        StoryImageView view = null;
        // The range check stops a tag that no longer matches a child from causing an out-of-range
        // lookup.
        if (touchedIndex >= 0 && touchedIndex < getChildCount()) {
            View child = getChildAt(touchedIndex);
            if (child instanceof StoryImageView) {
                view = (StoryImageView) child;
            }
        }
        return view;
    }

    public String getVideoPath() {
        StoryImageView touchedStoryImageView = getTouchedStoryImageView();
        String videoPath = null;
        if (touchedStoryImageView != null) {
            videoPath = touchedStoryImageView.getVideoPath();
        }
        return videoPath;
    }

    /**
     * Clears the stop flag on every slot, then rewinds the recorder and audio player of each
     * supported slot to position 0.
     */
    public void seekAllToStart() {
        for (StoryImageView view : getAllStoryChildren()) {
            view.playbackStopped.set(false);
            if (!view.isSupportedImage()) {
                continue;
            }
            if (view.recorder != null) {
                view.recorder.seek(0);
            }
            MediaPlayer player = view.audioPlayer;
            if (player != null) {
                player.seekTo(0);
            }
        }
    }


    /**
     * The first exception from prepareVideo ends the loop, so later slots are not prepared, and
     * the exception is dropped.
     */
    public void recycleAll() {
        try {
            for (StoryImageView view : getAllStoryChildren()) {
                view.prepareVideo();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onStart() {
        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    /**
     * Acts only once no slot is still started: it then prepares all slots again, reports the stop
     * and shows one toast if any slot failed to parse.
     */
    @Override
    public void onVideoLoaded() {
        boolean allCanceled = true;
        boolean anyParseFailed = false;

        List<StoryImageView> allStoryChildren = getAllStoryChildren();
        for (StoryImageView view : allStoryChildren) {
            if (view.started) {
                allCanceled = false;
                break;
            }
        }

        if (allCanceled) {
            recycleAll();
            if (videoListener != null) {
                videoListener.onVideoStop();
            }

            for (StoryImageView view : allStoryChildren) {
                if (view.parseFailed) {
                    anyParseFailed = true;
                }
                // Each slot's failure flag is reset after being read, so a later load starts
                // clean.
                view.setParseFailed(false);
            }

            if (anyParseFailed) {
                ToastUtils.showToast(R.string.album_toast_unabletoinclude);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, the layout returns false and skips its
        // own press/move/release handling.
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Pointer 0 is used even for a second finger going down, so the hit slot is the
                // one under the first finger.
                int x = (int) event.getX(0);
                int y = (int) event.getY(0);
                Point origin = new Point(x, y);
                StoryImageView storyView = findViewAt(origin);
                if (storyView != null) {
                    touchState = 1;
                    draggedView = storyView;
                    draggedView.handleTouch(event);
                } else {
                    touchState = 0;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerCount = event.getPointerCount();
                // Once a swap drag has started, moves go only to handleDrag and the slot no longer
                // gets them.
                if (swapping) {
                    handleDrag(event);
                    return true;
                }

                if (touchState != 1) {
                    return true;
                }

                if (draggedView == null) {
                    return true;
                }

                // An empty slot receives the move itself and never starts a swap.
                if (!draggedView.hasImage()) {
                    draggedView.handleTouch(event);
                    return true;
                }

                int x = (int) event.getX();
                int y = (int) event.getY();
                StoryImageView found = findViewAt(new Point(x, y));
                // A single finger reaching a different slot turns the gesture into a swap;
                // multi-finger moves stay with the slot, e.g. for pinching.
                if (pointerCount == 1 && found != null && draggedView != found) {
                    handleDrag(event);
                    swapping = true;
                    return true;
                }

                // Staying over the same slot, or using several fingers, cancels swap mode and
                // forwards the move.
                draggedView.handleTouch(event);
                swapping = false;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            // A second finger lifting ends the whole gesture just like the last finger.
            case MotionEvent.ACTION_UP: {
                if (swapping) {
                    handleDrag(event);
                } else {
                    if (touchState == 1) {
                        if (draggedView != null) {
                            draggedView.handleTouch(event);
                        }
                    }
                }
                // Reset after every release, whether or not a swap happened, so the next press
                // starts fresh.
                touchState = 0;
                draggedView = null;
                swapping = false;
                if (dragGhost != null) {
                    removeView(dragGhost);
                    dragGhost = null;
                }
                // Undoes the GONE set when the ghost appeared; this also shows any slot that
                // applyTemplateLayout hid.
                for (StoryImageView child : getAllStoryChildren()) {
                    child.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
        }
        // Consuming the event keeps later move and up events coming to this layout.
        return true;
    }

    /**
     * Applies to the selected slot only; does nothing when none is selected.
     */
    public void setFit(boolean fit) {
        StoryImageView storyImageView = getTouchedStoryImageView();
        if (storyImageView != null) {
            storyImageView.setFit(fit);
        }
    }

    public void setOnStoryClickListener(OnStoryClickListener storyClickListener) {
        this.storyClickListener = storyClickListener;
    }

    public void setOnSwapListener(OnSwapListener swapListener) {
        this.swapListener = swapListener;
    }

    public void setOnVideoListener(OnVideoListener listener) {
        this.videoListener = listener;
    }

    public void setProgress(int progress) {
        StoryImageView storyImageView = getTouchedStoryImageView();
        if (storyImageView != null) {
            storyImageView.setProgress(progress);
        }
    }

    public void setRecording(boolean recording) {
        for (StoryImageView view : getAllStoryChildren()) {
            view.setRecording(recording);
        }
    }

    /**
     * Restores slots from saved results 100 ms later on the UI thread; a null or empty list is
     * checked only after that delay.
     */
    public void setStoryTemplates(final List<StoryResult> storyTemplates) {
        postDelayed(() -> {
            if (CollectionUtils.isEmpty(storyTemplates)) {
                return;
            }

            requestMap.clear();
            extraRequests.clear();

            int templateSize = storyTemplates.size();
            boolean failed = false;

            // Template i goes to child i; templates beyond the child count, or at a child that is
            // not a slot, are skipped.
            for (int i = 0; i < templateSize; i++) {
                StoryResult storyResult = storyTemplates.get(i);
                StoryRequest storyRequest = new StoryRequest(storyResult);

                if (i < getChildCount()) {
                    View child = getChildAt(i);
                    if (child instanceof StoryImageView) {
                        StoryImageView storyView = (StoryImageView) child;

                        // exist is read before delete() runs, and any delete() that returns true
                        // makes the dialog appear.
                        boolean exist = storyRequest.exist();
                        failed |= storyRequest.delete();

                        // A missing source empties the slot and frees its resources.
                        if (!exist) {
                            storyView.story = null;
                            storyView.releaseResources();
                            storyView.setImageBitmap(null);
                        } else {
                            storyView.story = storyRequest;
                            // Loading is posted to the slot, while the saved matrix values are
                            // applied at once.
                            storyView.post(() -> storyView.loadStory(storyRequest));

                            storyView.setValues(CollectionUtils.parseMatrixValues(storyResult.getView_matrix_value()));
                        }

                        // Only existing requests with a non-empty image path get a map entry.
                        if (!TextUtils.isEmpty(storyRequest.getImagePath()) && exist) {
                            requestMap.put((Integer) storyView.getTag(), storyRequest);
                        }
                    }
                }
            }

            if (failed) {
                Context context = getContext();
                // The dialog is shown only when the context is an Activity that is not destroyed.
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.message = "Could not load some assets from your camera roll";
                    DialogInterface.OnClickListener listener = (dialog, which) -> dialog.dismiss();
                    builder.positiveText = "OK";
                    builder.positiveListener = listener;
                    builder.build().show();
                }
            }
        }, 100);
    }

    /**
     * Exactly the matching slot is marked bound and all others are unmarked; passing null unmarks
     * every slot.
     */
    public void setTouchedView(StoryImageView touchedView) {
        touchedMarker = touchedView;

        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            View child = getChildAt(i);

            if (child instanceof StoryImageView) {
                ((StoryImageView) child).setBound(child == touchedView);
            }
        }
    }

    public void applyTemplateLayout(int stickerBarIndex) {
        // Any value other than -1 clears the selection first.
        if (stickerBarIndex != -1) {
            setTouchedView(null);
        }
        List<StoryImageView> allStoryChildren = getAllStoryChildren();
        for (int i = 0; i < allStoryChildren.size(); i++) {
            StoryImageView imageView = allStoryChildren.get(i);
            // Slots that hold an image are always shown.
            if (imageView.hasImage()) {
                imageView.setVisibility(View.VISIBLE);
                continue;
            }
            // The layout's own tag, not the slot's, is read and cast to String; it decides, the
            // same way for every empty slot, whether empty slots stay visible as layered
            // placeholders or are hidden.
            String tag = (String) getTag();
            boolean shouldLayered = !TextUtils.isEmpty(tag) && (
                    TextUtils.equals(tag, "mood_1") ||
                            TextUtils.equals(tag, "snapshot_2") ||
                            TextUtils.equals(tag, "snapshot_4") ||
                            TextUtils.equals(tag, "snapshot_5") ||
                            TextUtils.equals(tag, "memory_1") ||
                            TextUtils.equals(tag, "layered_1") ||
                            TextUtils.equals(tag, "layered_2") ||
                            TextUtils.equals(tag, "layered_5") ||
                            TextUtils.equals(tag, "layered_7") ||
                            TextUtils.equals(tag, "layered_11") ||
                            TextUtils.equals(tag, "artistic_2") ||
                            TextUtils.equals(tag, "artistic_12") ||
                            TextUtils.equals(tag, "digital_2")
            );
            if (shouldLayered) {
                imageView.setLayered(true);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * New list each call, in child order; the drag ghost and any other non-slot child are
     * excluded.
     */
    private List<StoryImageView> getAllStoryChildren() {
        List<StoryImageView> children = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!(child instanceof StoryImageView)) {
                continue;
            }
            children.add((StoryImageView) child);
        }
        return children;
    }

    /**
     * Slots without an image, in child order.
     */
    private List<StoryImageView> getEmptyChildren() {
        List<StoryImageView> fromViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!(child instanceof StoryImageView)) {
                continue;
            }

            StoryImageView view = (StoryImageView) child;
            if (view.hasImage()) {
                continue;
            }

            fromViews.add(view);
        }
        return fromViews;
    }

    /**
     * Returns the topmost child under the point if it is a StoryImageView that accepts the touch.
     */
    public StoryImageView findViewAt(Point point) {
        if (point == null) {
            return null;
        }

        StoryImageView view = null;
        int childCount = getChildCount();
        if (childCount <= 0) {
            return null;
        }

        // Scans from the last child, which draws on top, so overlapping slots resolve to the upper
        // one.
        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            boolean found = false;
            if (child != null) {
                float px = point.x;
                float py = point.y;
                // The point is in this layout's own coordinates, as a touch event gives it.
                float x1 = child.getLeft();
                float x2 = x1 + child.getWidth();
                float y1 = child.getTop();
                float y2 = y1 + child.getHeight();
                // Both edges are inclusive, so a point on a shared edge hits the upper slot;
                // layout bounds ignore any setX/setY translation.
                found = (px >= x1 && px <= x2 && py >= y1 && py <= y2);
            }
            // The first child containing the point ends the search: if it is not a slot or refuses
            // canDrag, the result is null and lower children are not tried.
            if (found) {
                if (child instanceof StoryImageView) {
                    StoryImageView pickView = (StoryImageView) child;
                    if (pickView.canDrag(point.x, point.y)) {
                        view = pickView;
                    }
                }
                break;
            }
        }

        return view;
    }

    /**
     * Applies a transform to the selected slot's request, chosen by direction.ordinal(), and
     * reloads its bitmap at the slot's size; nothing happens without a selection or request.
     */
    public void transformTouched(Direction direction) {
        int touchedIndex = getTouchedIndex();

        if (touchedIndex >= 0 && touchedIndex < getChildCount()) {
            View child = getChildAt(touchedIndex);
            if (child instanceof StoryImageView) {
                StoryImageView view = (StoryImageView) child;
                if (view.story == null) {
                    return;
                }
                switch (direction.ordinal()) {
                    case 0: {
                        // rotate left
                        view.story.left();
                        view.setImageBitmap(view.story.getBitmap(view.getWidth(), view.getHeight()));
                        if (view.bitmap != null) {
                            float scaleX = view.currentScaleX();
                            float scaleY = view.currentScaleY();

                            float width = view.bitmap.getWidth() * scaleX;
                            float height = view.bitmap.getHeight() * scaleY;

                            // Shifts by half the difference of scaled width and height, e.g. a
                            // 300x200 scaled bitmap gives postTranslate(50, -50).
                            float deltaW = (width - height) / 2;
                            float deltaH = (height - width) / 2;

                            view.imageMatrix.postTranslate(deltaW, deltaH);
                            view.setImageMatrix(view.imageMatrix);
                        }

                        break;
                    }
                    case 1: {
                        // rotate right
                        view.story.right();
                        view.setImageBitmap(view.story.getBitmap(view.getWidth(), view.getHeight()));

                        if (view.bitmap != null) {
                            float scaleX = view.currentScaleX();
                            float scaleY = view.currentScaleY();

                            float width = view.bitmap.getWidth() * scaleX;
                            float height = view.bitmap.getHeight() * scaleY;

                            float deltaW = (width - height) / 2;
                            float deltaH = (height - width) / 2;

                            view.imageMatrix.postTranslate(deltaW, deltaH);
                            view.setImageMatrix(view.imageMatrix);
                        }
                        break;
                    }
                    // Flip and mirror reload the bitmap without adjusting the matrix.
                    case 3:
                        // flip
                        view.story.flip();
                        view.setImageBitmap(view.story.getBitmap(view.getWidth(), view.getHeight()));
                        break;
                    case 2:
                        // mirror
                        view.story.mirror();
                        view.setImageBitmap(view.story.getBitmap(view.getWidth(), view.getHeight()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void invalidateAllViews() {
        // Frees each slot's resources; requestMap and extraRequests are left as they are.
        for (StoryImageView view : getAllStoryChildren()) {
            view.releaseResources();
        }
    }

    /**
     * Places new photos: the first goes to the last tapped slot when there is one, the rest fill
     * empty slots in child order.
     */
    public void setPhotoPaths(List<String> photoPaths) {
        if (CollectionUtils.isEmpty(photoPaths)) {
            return;
        }
        int startIndex = 0;
        if (lastTouchedView != null) {
            StoryRequest storyRequest = new StoryRequest(photoPaths.get(0));
            lastTouchedView.setStory(storyRequest);
            startIndex++;
        }

        List<StoryImageView> emptyChildren = getEmptyChildren();

        // Paths left after the first is used, e.g. four paths with a tapped slot and two empty
        // slots place paths 1 and 2 there and drop path 3.
        int len = photoPaths.size() - startIndex;

        int length = Math.min(len, emptyChildren.size());

        for (int i = 0; i < length; i++) {
            String path = photoPaths.get(i + startIndex);
            StoryImageView storyImageView = emptyChildren.get(i);
            StoryRequest storyRequest = new StoryRequest(path);
            storyImageView.setStory(storyRequest);
        }

        // 更新requestMap
        requestMap.clear();
        List<StoryImageView> allStoryChildren = getAllStoryChildren();
        extraRequests.clear();
        for (int i = 0; i < allStoryChildren.size(); i++) {
            StoryImageView imageView = allStoryChildren.get(i);
            if (imageView != null && imageView.hasImage()) {
                requestMap.put((Integer) imageView.getTag(), imageView.getStoryRequest());
            }
        }
    }

    public void setTouchedPhoto(String photoPath) {
        StoryImageView touchedStoryImageView = getTouchedStoryImageView();

        // No-op without a path or a selected slot; otherwise the slot's request and map entry are
        // replaced.
        if (TextUtils.isEmpty(photoPath) || touchedStoryImageView == null) {
            return;
        }

        StoryRequest storyRequest = new StoryRequest(photoPath);
        touchedStoryImageView.setStory(storyRequest);
        requestMap.put((Integer) touchedStoryImageView.getTag(), storyRequest);
    }

    /**
     * Clears the layered flag on every slot, shows them all, and selects the slot at that position
     * among slots, not among all children.
     */
    public void setLayeredIndex(int layeredIndex) {
        List<StoryImageView> allStoryChildren = getAllStoryChildren();
        for (int i = 0; i < allStoryChildren.size(); i++) {
            StoryImageView imageView = allStoryChildren.get(i);

            imageView.setLayered(false);

            imageView.setVisibility(View.VISIBLE);

            if (i == layeredIndex) {
                setTouchedView(imageView);
            }
        }
    }

    /**
     * Receives the slot under a confirmed single tap, or null for a gap.
     */
    public interface OnStoryClickListener {
        void onStoryClick(StoryImageView touchedStoryImageView);
    }

    /**
     * Fired after each event that handleDrag processes.
     */
    public interface OnSwapListener {
        void onSwap();
    }

    /**
     * Start comes from onStart; stop comes from onVideoLoaded once no slot is still started.
     */
    public interface OnVideoListener {
        void onVideoStart();

        void onVideoStop();
    }
}
