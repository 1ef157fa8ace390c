/*
 * A vertical title bar with a back button, a coloured text title and a divider, inflated into
 * itself by init from both constructors. A back click does nothing if no listener is set.
 * Otherwise the listener is cast to ActivityHolder and its activity is finished, so any listener
 * passed in must also be an ActivityHolder. BackClickListener declares no methods.
 */
package com.prirovik.videos.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirovik.widgets.ColorsTextView;

import video.picker.ActivityHolder;
import video.picker.ColorIds;
import video.picker.LayoutIds;
import video.picker.ViewIds;

public class VideosBackColorTextTitleBar extends LinearLayout {

    public ColorsTextView    titleView;
    public BackClickListener backListener;
    public ImageView         backButton;
    public View        divider;

    public VideosBackColorTextTitleBar(Context context) {
        super(context);
        init();
    }

    public VideosBackColorTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors, so the child views and their fields exist before any setter is
     * called.
     */
    public final void init() {
        setBackgroundResource(ColorIds.local_videos_title_bar_bg_color);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(getContext(), LayoutIds.videos_widget_back_color_text_title_bar, this);

        backButton = (ImageView) findViewById(ViewIds.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the listener is not an ActivityHolder.
                if (backListener != null) {
                    ((ActivityHolder) backListener).activity.finish();
                }
            }
        });

        titleView = (ColorsTextView) findViewById(ViewIds.text);

        divider = findViewById(ViewIds.divider);
    }

    /**
     * Takes a resource id, unlike View.setBackground, which takes a Drawable.
     */
    public void setBackground(int drawable) {
        setBackgroundResource(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackClickListener(BackClickListener l) {
        backListener = l;
    }

    /**
     * Takes View visibility constants such as View.GONE.
     */
    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * Has no methods; a back click finishes the ActivityHolder's activity instead of calling back.
     */
    public interface BackClickListener {
    }
}
