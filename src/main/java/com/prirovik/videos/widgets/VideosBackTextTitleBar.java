/*
 * A vertical title bar on a white background with a back button, a plain text title and a divider,
 * inflated into itself by init from both constructors. A back click is passed to the listener's
 * onClick with the clicked view, and nothing happens if no listener is set. The click handler
 * reads the listener field on each click, so it can be set or replaced at any time.
 */
package com.prirovik.videos.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.picker.ColorIds;
import video.picker.LayoutIds;
import video.picker.ViewIds;

public class VideosBackTextTitleBar extends LinearLayout {

    public TextView          titleView;
    public BackClickListener backListener;
    public ImageView         backButton;

    public View divider;

    public VideosBackTextTitleBar(Context context) {
        super(context);
        init();
    }

    public VideosBackTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so titleView, backButton and divider exist before setText or
     * any other setter runs.
     */
    public final void init() {
        setBackgroundResource(ColorIds.white_color);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(getContext(), LayoutIds.videos_widget_back_text_title_bar, this);

        backButton = (ImageView) findViewById(ViewIds.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                }
            }
        });

        titleView = (TextView) findViewById(ViewIds.text);

        divider = findViewById(ViewIds.divider);
    }

    /**
     * Replaces the title text.
     */
    public void setText(String text) {
        titleView.setText(text);
    }

    public void setBackClickListener(BackClickListener l) {
        backListener = l;
    }

    /**
     * Takes View visibility constants, such as View.GONE to hide the divider.
     */
    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    public interface BackClickListener {
        void onClick(View view);
    }
}
