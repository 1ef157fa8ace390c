/*
 * Share option made of an icon and a caption, both taken from the ShareMenu styled attributes and
 * placed into the view_share_menu layout when constructed. The fields keep the values read, but
 * changing them later does not update the views.
 */
package com.brilano.storymaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilano.storymaker.R;

import app.story.core.AttrIds;

public class ShareMenu extends RelativeLayout {

    public int iconRes;
    public CharSequence label;

    public ShareMenu(Context context) {
        this(context, null);
    }

    public ShareMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.ShareMenu);
        // Attribute 0 is the icon and 1 the caption; -1 marks an absent icon so the image is only
        // set when one was given.
        iconRes = array.getResourceId(0, -1);
        label = array.getText(1);
        array.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.view_share_menu, this, true);

        ImageView iconView = findViewById(R.id.share_iv);
        TextView labelView = findViewById(R.id.share_tv);

        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }

        // The caption is set even when null, which clears the label text.
        labelView.setText(label);
    }

}
