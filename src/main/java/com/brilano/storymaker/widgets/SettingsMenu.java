/*
 * Settings row that shows an icon and a label read from the SettingsMenu styled attributes, laid
 * out by view_settings_menu. The values are applied once in the constructor, and no setter changes
 * them afterwards.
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

public class SettingsMenu extends RelativeLayout {

    public int iconRes;
    public CharSequence label;

    public SettingsMenu(Context context) {
        this(context, null);
    }

    public SettingsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.SettingsMenu);
        // Index 0 holds the icon and index 1 the label; -1 stands for no icon, which leaves the
        // layout's own image in place.
        iconRes = array.getResourceId(0, -1);
        label = array.getText(1);
        array.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_menu, this, true);

        ImageView iconView = findViewById(R.id.settings_iv);
        TextView labelView = findViewById(R.id.settings_tv);

        if (iconRes != -1) {
            iconView.setImageResource(iconRes);
        }

        // A missing label attribute gives null, which shows an empty label.
        labelView.setText(label);
    }
}
