/*
 * Inflates view_bg_image into this frame and keeps its image and mask children. setUrl loads a
 * picture into the image through AppUtils, passing story_empty_color, and setMasked shows or hides
 * the mask.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;

public class BgImageView extends FrameLayout {
    public ImageView imageView;
    public View maskView;

    public BgImageView(Context context) {
        this(context, null);
    }

    public BgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout must be attached to this frame before the lookups below, which find
        // the image and mask children by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bg_image, this, true);
        imageView = findViewById(R.id.image);
        maskView = findViewById(R.id.mask);
    }

    public void setUrl(String url) {
        AppUtils.TextViewHelper.loadImage(imageView, url, R.color.story_empty_color);
    }

    public void setMasked(boolean masked) {
        maskView.setVisibility(masked ? View.VISIBLE : View.GONE);
    }
}
