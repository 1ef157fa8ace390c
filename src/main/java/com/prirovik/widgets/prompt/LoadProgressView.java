/*
 * Builds a centered vertical column of a ProgressWheel above a TextView, both configured from XML
 * attributes with resource defaults. The constructor reads the wheel settings and adds the wheel,
 * then reads the background and text settings and adds the text, and finally hides the whole view.
 * The setters change the child views directly; the public fields keep the values read at
 * construction and are not updated by them. setVisibility is overridden to pass the same
 * visibility to the wheel as well.
 */
package com.prirovik.widgets.prompt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.common.res.Colors;
import app.common.res.Dimens;
import app.common.res.Ids;
import app.common.res.Styleables;

public class LoadProgressView extends LinearLayout {
    public int progressWidth;
    public int progressHeight;
    public int progressColor;
    public boolean progressIndeterminate;
    public int progressBackgroundColor;
    public CharSequence progressText;
    public float progressTextSize;
    public int progressTextColor;
    public int progressTextMarginLeft;
    public int progressTextMarginRight;

    public LoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.LoadProgressView);

        progressWidth = typedArray.getDimensionPixelSize(Styleables.LoadProgressView_progressWidth, getResources().getDimensionPixelSize(Dimens.loading_progress_view_default_progress_width));
        progressHeight = typedArray.getDimensionPixelSize(Styleables.LoadProgressView_progressHeight, getResources().getDimensionPixelSize(Dimens.loading_progress_view_default_progress_height));
        progressColor = typedArray.getColor(Styleables.LoadProgressView_progressColor, getResources().getColor(Colors.primary_color));
        progressIndeterminate = typedArray.getBoolean(Styleables.LoadProgressView_progressIndeterminate, true);

        // The wheel is given the same attribute set as this view, along with the explicit size and
        // bar color applied below.
        progressWheel = new ProgressWheel(context, attrs);
        progressWheel.setId(Ids.widget_progress_wheel);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(progressWidth, progressHeight);
        progressWheel.setLayoutParams(params);
        progressWheel.setBarColor(progressColor);
        // An indeterminate wheel (the default) starts spinning at once; otherwise it is added
        // idle.
        if (progressIndeterminate) {
            progressWheel.spin();
        }
        addView(progressWheel);

        progressBackgroundColor = typedArray.getColor(Styleables.LoadProgressView_progressBackgroundColor, getResources().getColor(Colors.white_color));
        progressText = typedArray.getText(Styleables.LoadProgressView_progressText);
        // Read as a pixel size and later applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        progressTextSize = typedArray.getDimensionPixelSize(Styleables.LoadProgressView_progressTextSize, getResources().getDimensionPixelSize(Dimens.prompt_default_text_size));
        progressTextColor = typedArray.getColor(Styleables.LoadProgressView_progressTextColor, getResources().getColor(Colors.primary_color));
        progressTextMarginLeft = typedArray.getDimensionPixelSize(Styleables.LoadProgressView_progressTextMarginLeft, getResources().getDimensionPixelSize(Dimens.prompt_default_text_margin_left));
        progressTextMarginRight = typedArray.getDimensionPixelSize(Styleables.LoadProgressView_progressTextMarginRight, getResources().getDimensionPixelSize(Dimens.prompt_default_text_margin_right));

        setBackgroundColor(progressBackgroundColor);

        progressTextView = new TextView(context);
        progressTextView.setText(progressText);
        progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, progressTextSize);
        progressTextView.setTextColor(progressTextColor);
        progressTextView.setGravity(Gravity.CENTER);
        addView(progressTextView);

        // Must follow addView: the text view has no layout params until it is added, and addView
        // supplies LinearLayout params whose margins can then be set.
        params = (LayoutParams) progressTextView.getLayoutParams();
        params.leftMargin = progressTextMarginLeft;
        params.rightMargin = progressTextMarginRight;
        progressTextView.setLayoutParams(params);

        // Starts hidden; this goes through the override below, so the wheel is hidden too, which
        // is why this call comes after the wheel exists.
        setVisibility(GONE);
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        setBackgroundColor(progressBackgroundColor);
    }

    /**
     * Passing true restarts spinning; passing false leaves the wheel stopped.
     */
    public void setProgressIndeterminate(boolean progressIndeterminate) {
        // Stop the wheel and reset its progress
        progressWheel.stopSpinning();
        if (progressIndeterminate) {
            progressWheel.spin();
        }
    }

    public void setProgressText(int id) {
        progressTextView.setText(id);
    }

    public void setProgressText(String progressText) {
        progressTextView.setText(progressText);
    }

    public void setProgressTextColor(int progressTextColor) {
        progressTextView.setTextColor(progressTextColor);
    }

    public void setProgressTextMarginLeft(int progressTextMarginLeft) {
        LayoutParams params;
        // The cast holds because the text view was added to this LinearLayout and so carries its
        // layout params.
        params = (LayoutParams) progressTextView.getLayoutParams();
        params.leftMargin = progressTextMarginLeft;
        progressTextView.setLayoutParams(params);
    }

    public void setProgressTextMarginRight(int progressTextMarginRight) {
        LayoutParams params;
        params = (LayoutParams) progressTextView.getLayoutParams();
        params.rightMargin = progressTextMarginRight;
        progressTextView.setLayoutParams(params);
    }

    public void setProgressTextSize(float progressTextSize) {
        // This overload takes sp units, whereas the constructor applies its size as raw pixels.
        progressTextView.setTextSize(progressTextSize);
    }

    /**
     * Applying the value to the wheel as well keeps it in step with the container.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        progressWheel.setVisibility(visibility);
    }

    public ProgressWheel progressWheel;
    public TextView progressTextView;
}
