/*
 * Inflates the toolbar layout into this RelativeLayout. Taps on its back button, pro button and
 * right-hand area go to optional listeners, each wrapped in ClickListener. Listeners are read when
 * the tap happens, so the setters can be called at any time after construction. setPremium shows
 * or hides the pro tag image.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilano.storymaker.R;
import com.brilano.storymaker.views.pro.ProActivity;

import app.ui.touch.ClickListener;

public class CustomToolbar extends RelativeLayout {

    public ImageView proTagView;
    public OnToolbarBackListener backListener;
    public OnToolbarProClickListener proClickListener;
    public OnToolbarRightClickListener rightClickListener;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Context c = getContext();
        LayoutInflater.from(c).inflate(R.layout.toolbar, this, true);
        // With no back listener the tap does nothing; the toolbar does not close the screen by
        // itself.
        findViewById(R.id.toolbar_back_iv).setOnClickListener(new ClickListener(v -> {
            if (backListener != null) backListener.onClick(v);
        }));
        findViewById(R.id.toolbar_pro_iv).setOnClickListener(new ClickListener(v -> {
            // Unlike the other two buttons, the pro button has a default: without a listener it
            // opens ProActivity with the toolbar's context.
            if (proClickListener != null) {
                proClickListener.onClick(v);
            } else {
                ProActivity.start(c);
            }
        }));
        findViewById(R.id.toolbar_right_layout).setOnClickListener(new ClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick(v);
        }));
        proTagView = findViewById(R.id.toolbar_pro_tag_iv);
    }

    /**
     * true shows the tag; false sets it to GONE, which also removes it from the layout.
     */
    public void setPremium(boolean premium) {
        proTagView.setVisibility(premium ? VISIBLE : GONE);
    }

    public void setOnToolbarBackListener(OnToolbarBackListener listener) {
        this.backListener = listener;
    }

    public void setOnToolbarProClickListener(OnToolbarProClickListener proClickListener) {
        this.proClickListener = proClickListener;
    }

    public void setOnToolbarRightClickListener(OnToolbarRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface OnToolbarBackListener {
        void onClick(View v);
    }

    public interface OnToolbarProClickListener {
        void onClick(View v);
    }

    public interface OnToolbarRightClickListener {
        void onClick(View v);
    }
}
