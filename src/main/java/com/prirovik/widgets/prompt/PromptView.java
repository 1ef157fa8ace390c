/*
 * Lays out a vertical, centered column of an image above a text. The background, image, text,
 * size, color and margins are read from XML attributes, with resource defaults where none are
 * given. The constructor reads every attribute into public fields before building the two child
 * views. The setters then act on those views directly and leave the fields at their construction
 * values. Subclasses add further children after these two.
 */
package com.prirovik.widgets.prompt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.res.Colors;
import app.common.res.Dimens;
import app.common.res.Styleables;

/**
 * 用于显示 图片和文本的提示性 View
 */
public class PromptView extends LinearLayout {
    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each attribute falls back to a resource default, except the image and the text, which
        // may be absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.PromptView);

        promptBackgroundColor = typedArray.getColor(Styleables.PromptView_promptBackgroundColor, getResources().getColor(Colors.white_color));
        promptImage = typedArray.getResourceId(Styleables.PromptView_promptImage, -1);
        promptText = typedArray.getText(Styleables.PromptView_promptText);
        promptTextSize = typedArray.getDimensionPixelSize(Styleables.PromptView_promptTextSize, getResources().getDimensionPixelSize(Dimens.prompt_default_text_size));
        promptTextColor = typedArray.getColor(Styleables.PromptView_promptTextColor, getResources().getColor(Colors.prompt_default_text_color));
        promptTextMarginLeft = typedArray.getDimensionPixelSize(Styleables.PromptView_promptTextMarginLeft, getResources().getDimensionPixelSize(Dimens.prompt_default_text_margin_left));
        promptTextMarginTop = typedArray.getDimensionPixelSize(Styleables.PromptView_promptTextMarginTop, getResources().getDimensionPixelSize(Dimens.prompt_default_text_margin_top));
        promptTextMarginRight = typedArray.getDimensionPixelSize(Styleables.PromptView_promptTextMarginRight, getResources().getDimensionPixelSize(Dimens.prompt_default_text_margin_right));

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(promptBackgroundColor);

        imageView = new ImageView(context);
        // Only a positive resource id is set; the -1 default leaves the ImageView in place with no
        // drawable.
        if (promptImage > 0) {
            imageView.setImageResource(promptImage);
        }
        addView(imageView);

        textView = new TextView(context);
        textView.setText(promptText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, promptTextSize);
        textView.setTextColor(promptTextColor);
        textView.setGravity(Gravity.CENTER);
        // Explicit LinearLayout params carry the three margins; the margin setters cast them back
        // and rely on this.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = promptTextMarginLeft;
        params.topMargin = promptTextMarginTop;
        params.rightMargin = promptTextMarginRight;
        textView.setLayoutParams(params);
        addView(textView);
    }

    /**
     * Unlike the constructor, any id is passed straight to setImageResource with no positive
     * check.
     */
    public void setPromptImage(int promptImage) {
        imageView.setImageResource(promptImage);
    }

    public void setPromptText(int id) {
        textView.setText(id);
    }

    public void setPromptTextColor(int promptTextColor) {
        textView.setTextColor(promptTextColor);
    }

    public void setPromptTextMarginLeft(int promptTextMarginLeft) {
        LayoutParams params;
        params = (LayoutParams) textView.getLayoutParams();
        params.leftMargin = promptTextMarginLeft;
        textView.setLayoutParams(params);
    }

    public void setPromptTextMarginRight(int promptTextMarginRight) {
        LayoutParams params;
        params = (LayoutParams) textView.getLayoutParams();
        params.rightMargin = promptTextMarginRight;
        textView.setLayoutParams(params);
    }

    public void setPromptTextMarginTop(int promptTextMarginTop) {
        LayoutParams params;
        params = (LayoutParams) textView.getLayoutParams();
        params.topMargin = promptTextMarginTop;
        textView.setLayoutParams(params);
    }

    /**
     * Takes sp units, while the constructor applies the attribute size in pixels.
     */
    public void setPromptTextSize(float promptTextSize) {
        textView.setTextSize(promptTextSize);
    }

    /**
     * Created in the constructor, so every setter may use them without a null check.
     */
    public ImageView imageView;
    public TextView textView;

    /**
     * Values read from attributes at construction; the setters do not write back to them.
     */
    public int promptBackgroundColor;
    public int promptImage;
    public CharSequence promptText;
    public float promptTextSize;
    public int promptTextColor;
    public int promptTextMarginLeft;
    public int promptTextMarginTop;
    public int promptTextMarginRight;
}
