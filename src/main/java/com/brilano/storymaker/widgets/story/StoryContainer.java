/*
 * Holds the story editor's layers in a 9:16 frame and provides them for export. onFinishInflate
 * finds the StoryLayout, StickerLayout and StoryBgView among the children. getAudios and
 * getDuration read from the story layout. getFrameWrapper builds overlay bitmaps from the mask
 * asset and the sticker layer. getProcessor builds a StoryFrameMerger over the story layout with a
 * snapshot of the background, hides the sticker layout and switches the story layout into
 * recording mode.
 */
package com.brilano.storymaker.widgets.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brilano.storymaker.widgets.StoryBgView;
import com.brilano.storymaker.widgets.sticker.StickerLayout;

import app.story.BitmapLayer;
import app.story.StoryFrameMerger;
import app.storage2.AppUtils;
import app.effect.FrameProcessor;
import video.frames.layer.FrameWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StoryContainer extends FrameLayout {
    public StoryLayout storyLayout;
    public StickerLayout stickerLayout;
    public StoryBgView storyBgView;

    /**
     * Names the asset preview/<maskPath>_bg.png; when it is empty or null, no mask layer is added.
     */
    public String maskPath;

    public StoryContainer(Context context) {
        this(context, null);
    }

    public StoryContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null rather than an empty list when there is no story layout or no audio.
     */
    public List<String> getAudios() {
        if (this.storyLayout != null) {
            Set<String> audios = this.storyLayout.getAudios();
            if (!AppUtils.TextViewHelper.isEmpty(audios))
                return new ArrayList<>(audios);
        }
        return null;
    }

    public int getDuration() {
        if (this.storyLayout != null)
            return this.storyLayout.getDuration();
        return 0;
    }

    public List<FrameWrapper> getFrameWrapper() {
        // When present, the mask layer is added before the sticker layer.
        List<FrameWrapper> list = new ArrayList<>(2);

        try {
            if (!TextUtils.isEmpty(this.maskPath)) {
                String path = "preview/" + this.maskPath + "_bg.png";
                // A missing asset throws IOException, which is skipped, so the list has no mask
                // layer.
                Bitmap bmp = BitmapFactory.decodeStream(getContext().getAssets().open(path));

                Matrix matrix = new Matrix();

                if (bmp != null &&
                        (bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight())) {
                    // Stretches each axis independently to the view size; e.g. a 540x960 asset in
                    // a 1080x1920 view scales by 2 on both axes.
                    float scaleW = getWidth() * 1.0f / bmp.getWidth();
                    float scaleH = getHeight() * 1.0f / bmp.getHeight();
                    matrix.postScale(scaleW, scaleH);

                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                }

                BitmapLayer bitmapLayer = new BitmapLayer(bmp);
                list.add(bitmapLayer);
            }
        } catch (IOException ignore) {
        }

        if (null != this.stickerLayout &&
                !AppUtils.TextViewHelper.isEmpty(this.stickerLayout.getStickersList())) {
            // Clears the focused sticker so that none is focused in the capture.
            this.stickerLayout.setFocusSticker(null);

            Bitmap bitmap = AppUtils.TextViewHelper.captureView(this.stickerLayout);
            BitmapLayer stickerLayer = new BitmapLayer(bitmap);
            list.add(stickerLayer);
        }

        return list;
    }

    public String getMaskPath() {
        return maskPath;
    }

    /**
     * Returns null without a story layout. This method hides the sticker layout and sets the story
     * layout to recording, and nothing in it undoes either change.
     */
    public FrameProcessor getProcessor() {
        if (this.storyLayout == null) {
            return null;
        }

        Bitmap bitmap = null;
        if (this.storyBgView != null) {
            bitmap = AppUtils.TextViewHelper.captureView(this.storyBgView);
        }

        if (this.stickerLayout != null) {
            this.stickerLayout.setVisibility(View.GONE);
        }

        FrameProcessor processor = new StoryFrameMerger(this.storyLayout,
                this.storyLayout.getProcessors(),
                bitmap);
        processor.duration = this.storyLayout.getDuration();
        this.storyLayout.setRecording(true);

        return processor;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // If several children share a type, the last one found is kept.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            if ((view instanceof StoryLayout)) {
                this.storyLayout = ((StoryLayout) view);
            } else if ((view instanceof StickerLayout)) {
                this.stickerLayout = ((StickerLayout) view);
            } else if ((view instanceof StoryBgView)) {
                this.storyBgView = ((StoryBgView) view);
            }
        }
    }

    // keep a 9:16 aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming spec modes are ignored, and the size snaps down to whole 9:16 units.
        // Example: 1080x2000 is narrower than 9:16, so the width stays 9 * 120 = 1080 and the
        // height becomes 1920; 1200x1920 is wider, so the height stays 1920 and the width becomes
        // 1080.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (16 * width >= 9 * height) {
            height = 16 * (height / 16);
            width = 9 * (height / 16);
        } else {
            width = 9 * (width / 9);
            height = 16 * (width / 9);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }
}
