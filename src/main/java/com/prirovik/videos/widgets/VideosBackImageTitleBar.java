/*
 * A vertical title bar holding only a back button and a divider, inflated into itself by init from
 * both constructors. A back click is passed to the listener's onClick with the clicked view, and
 * nothing happens if no listener has been set. The listener can be set or replaced at any time,
 * because the click handler reads the field on each click.
 */
package com.prirovik.videos.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import video.picker.ColorIds;
import video.picker.LayoutIds;
import video.picker.ViewIds;

public class VideosBackImageTitleBar extends LinearLayout {

    public BackClickListener backListener;
    public ImageView         backButton;

    public View divider;

    public VideosBackImageTitleBar(Context context) {
        super(context);
        init();
    }

    public VideosBackImageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so backButton and divider are set before any setter is called.
     */
    public final void init() {
        setBackgroundResource(ColorIds.local_videos_title_bar_bg_color);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(getContext(), LayoutIds.videos_widget_back_image_title_bar, this);

        backButton = (ImageView) findViewById(ViewIds.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                }
            }
        });

        divider = findViewById(ViewIds.divider);
    }

    public void setBackClickListener(BackClickListener l) {
        backListener = l;
    }

    /**
     * Takes View visibility constants, such as View.GONE to hide the line under the bar.
     */
    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public interface BackClickListener {
        void onClick(View view);
    }
}
