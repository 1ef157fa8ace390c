/*
 * Extends the image-and-text prompt with a reload button placed beneath them, sized, styled and
 * labelled from XML attributes with resource fallbacks. Button clicks go to a ReloadClick built
 * around this view. A listener passed to setReloadButtonClickListener is only stored in the public
 * field reloadButtonClickListener. The view is hidden once built, and the setters change the
 * button directly without updating the public fields.
 */
package com.prirovik.widgets.prompt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.common.res.Colors;
import app.common.res.Dimens;
import app.common.res.Drawables;
import app.common.res.Strings;
import app.common.res.Styleables;
import app.common.res.listener.ReloadClick;

/**
 * 显示网络错误的 View，带有重新加载按钮，
 * 点击监听通过 {@link #setReloadButtonClickListener(ReloadClickListener)} 设置
 */
public class NetworkErrorView extends PromptView {
    /**
     * Callback type held in reloadButtonClickListener.
     */
    public interface ReloadClickListener {
        public void onClick(View view);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The parent constructor has already added the image and text, so the button added below
        // becomes the third child.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.NetworkErrorView);

        reloadButtonWidth = typedArray.getDimensionPixelSize(Styleables.NetworkErrorView_reloadButtonWidth, getResources().getDimensionPixelSize(Dimens.network_error_default_reload_button_width));
        reloadButtonHeight = typedArray.getDimensionPixelSize(Styleables.NetworkErrorView_reloadButtonHeight, getResources().getDimensionPixelSize(Dimens.network_error_default_reload_button_height));
        // Keeps a drawable resource id rather than a resolved drawable, so it can be passed to
        // setBackgroundResource.
        reloadButtonBackground = typedArray.getResourceId(Styleables.NetworkErrorView_reloadButtonBackground, Drawables.network_error_reload_button_bg);
        reloadButtonMarginTop = typedArray.getDimensionPixelSize(Styleables.NetworkErrorView_reloadButtonMarinTop, getResources().getDimensionPixelSize(Dimens.network_error_default_reload_button_margin_top));

        reloadButtonText = typedArray.getText(Styleables.NetworkErrorView_reloadButtonText);
        // A missing or empty text attribute falls back to the string resource.
        if(TextUtils.isEmpty(reloadButtonText)){
            reloadButtonText = getResources().getText(Strings.network_error_reload);
        }
        // A pixel size, applied with COMPLEX_UNIT_PX so it is not rescaled.
        reloadButtonTextSize = typedArray.getDimensionPixelSize(Styleables.NetworkErrorView_reloadButtonTextSize, getResources().getDimensionPixelSize(Dimens.network_error_default_reload_button_text_size));
        reloadButtonTextColor = typedArray.getColor(Styleables.NetworkErrorView_reloadButtonTextColor, getResources().getColor(Colors.black_color));

        reloadButton = new Button(context);
        reloadButton.setGravity(Gravity.CENTER);
        reloadButton.setBackgroundResource(reloadButtonBackground);
        reloadButton.setText(reloadButtonText);
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, reloadButtonTextSize);
        reloadButton.setTextColor(reloadButtonTextColor);
        // Keeps the label's letter case as given instead of any all-caps button style.
        reloadButton.setAllCaps(false);
        reloadButton.setOnClickListener(new ReloadClick(this));
        // Explicit params carry the attribute size and top margin, and let the margin setter cast
        // them back later.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(reloadButtonWidth, reloadButtonHeight);
        params.topMargin = reloadButtonMarginTop;
        reloadButton.setLayoutParams(params);
        addView(reloadButton);

        // Starts hidden.
        setVisibility(GONE);
    }

    public void setReloadButtonBackground(int reloadButtonBackground) {
        reloadButton.setBackgroundResource(reloadButtonBackground);
    }

    public void setReloadButtonClickListener(ReloadClickListener reloadButtonClickListener) {
        this.reloadButtonClickListener = reloadButtonClickListener;
    }

    public void setReloadButtonMarinTop(int reloadButtonMarinTop) {
        // The cast holds because the button was given LinearLayout params in the constructor.
        LayoutParams params = (LayoutParams) reloadButton.getLayoutParams();
        params.topMargin = reloadButtonMarinTop;
        reloadButton.setLayoutParams(params);
    }

    public void setReloadButtonText(int id) {
        reloadButton.setText(id);
    }

    public void setReloadButtonTextColor(int reloadButtonTextColor) {
        reloadButton.setTextColor(reloadButtonTextColor);
    }

    /**
     * This overload takes sp units, while the constructor applies its size in pixels.
     */
    public void setReloadButtonTextSize(float reloadButtonTextSize) {
        reloadButton.setTextSize(reloadButtonTextSize);
    }

    public Button reloadButton;

    public int reloadButtonWidth;
    public int reloadButtonHeight;
    public int reloadButtonBackground;
    public int reloadButtonMarginTop;
    public CharSequence reloadButtonText;
    public int reloadButtonTextSize;
    public int reloadButtonTextColor;
    public ReloadClickListener reloadButtonClickListener;
}
