/*
 * Menu item with an icon, a label and a red tips image, filled from the StoryMenu styled
 * attributes and the view_story_menu layout. The setters replace the icon or the label later. The
 * label's text size is fitted once, the first time the view reports becoming visible with a label
 * that already has a width.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.storymaker.R;

import app.storage2.AppUtils;
import app.story.core.AttrIds;

public class StoryMenu extends RelativeLayout {

    public int iconRes;
    public CharSequence label;
    public ImageView redTipsView;

    public boolean textShown;

    public StoryMenu(Context context) {
        this(context, null);
    }

    public StoryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.StoryMenu);
        // Index 0 is the icon and index 1 the label; -1 marks a missing icon so the layout's own
        // image stays.
        iconRes = array.getResourceId(0, -1);
        label = array.getText(1);
        array.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.view_story_menu, this, true);

        iconView = findViewById(R.id.story_iv);
        textView = findViewById(R.id.story_tv);
        redTipsView = findViewById(R.id.red_tips_iv);

        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }

        textView.setText(label);
    }

    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String s) {
        textView.setText(s);
    }

    public void setText(int s) {
        textView.setText(s);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Adjust the label once, after it has been laid out with a width
        postDelayed(() -> {
            // textShown limits the fit to a single run; later setText calls are not refitted, and
            // a zero width at this point leaves the fit for a later visibility change.
            if (!textShown && visibility == View.VISIBLE && textView.getWidth() != 0) {
                AppUtils.TextViewHelper.adjustTextSize(textView, 0);
                textShown = true;
            }
        }, 16L);
    }

    public ImageView iconView;
    public TextView textView;
}
