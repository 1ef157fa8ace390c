/*
 * Shows text with each character drawn in the next color from a repeating list. The constructors
 * that take attributes read up to ten color attributes and keep the leading run of set ones. If
 * the enabled flag holds and the text is non-empty, they pass those colors to applyColors.
 * applyColors rebuilds the text as a SpannableString with one foreground span per character and
 * stores the list it used in colors, so the field reflects the last palette applied.
 */
package com.prirovik.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.res.Styleables;

import java.util.ArrayList;
import java.util.List;

public class ColorsTextView extends TextView {
    public boolean enabled = true;
    public List<Integer> colors = new ArrayList<>();
    public ColorsTextView(Context context) {
        super(context);
        // Construction without attributes always fails, so the view can only be created through
        // inflation or the other constructors.
        throw new RuntimeException("Not support colors text");
    }

    public ColorsTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    public ColorsTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorsTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.ColorsTextView);
        try {
            enabled = typedArray.getBoolean(Styleables.ColorsTextView_colorsText, true);
            // A missing attribute yields -1; since -1 is also the int value of opaque white, a
            // white color counts as unset too.
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText1, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText2, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText3, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText4, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText5, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText6, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText7, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText8, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText9, -1));
            colors.add(typedArray.getColor(Styleables.ColorsTextView_colorsText10, -1));
            // Colors are used up to the first unset (-1) one
            int colorEnd = 0;
            // Finds the first -1; for example, colors 1 to 3 set, 4 unset and 5 set gives colorEnd
            // 3, so color 5 is dropped.
            for (; colorEnd < colors.size(); colorEnd ++) {
                if (colors.get(colorEnd) == -1) {
                    break;
                }
            }
            // subList returns a view backed by the ten-entry list, not a copy.
            colors = colors.subList(0, colorEnd);
        } finally {
            typedArray.recycle();
        }
        // These checks mirror the ones in applyColors, which throws instead of skipping.
        if (enabled && colors != null && colors.size() > 0 && getText() != null && getText().length() > 0) {
            applyColors(getText(), colors);
        }
    }

    public ColorsTextView applyColors(CharSequence text, List<Integer> colors) {
        if (!enabled) {
            throw new RuntimeException("Disable colors text now.");
        }
        if (colors == null || colors.size() <= 0 || text == null ||text.length() <= 0) {
            throw new IllegalArgumentException("Illegal colors list");
        }
        this.colors = colors;
        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < ss.length(); i ++) {
            // Index i modulo size cycles the palette: five characters with two colors get colors
            // 0, 1, 0, 1, 0.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors.get(i % colors.size()));
            ss.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ss);
        return this;
    }
}
