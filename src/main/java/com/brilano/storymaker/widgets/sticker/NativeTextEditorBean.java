/*
 * Builds a text editor bean from a TextArrayBean. It copies the text and style values, reads a
 * comma-separated coordinate string into four floats and a color string into an int. It always
 * reports itself enabled, and its offset is scaled from the coordinates rather than taken from the
 * stored offset.
 */
package com.brilano.storymaker.widgets.sticker;

import android.graphics.Color;
import android.text.TextUtils;

import com.brilano.storymaker.models.TextArrayBean;

public class NativeTextEditorBean extends TextEditorBean {
    public float coordLeft;
    public float coordTop;
    public float coordRight;
    public float coordBottom;
    public boolean vertical;

    public NativeTextEditorBean(TextArrayBean arrayBean) {
        super();
        // A null arrayBean keeps every superclass default except enabled, which is set to true
        // below.
        if (arrayBean != null) {
            this.text = arrayBean.getTextInfo();
            this.alignment = arrayBean.getTextAlignment();
            this.fontSize = arrayBean.getTextFontSize();
            this.name = arrayBean.getTextName();
            this.vertical = arrayBean.isTextVertical();
            this.bold = arrayBean.isBold();
            this.spacing = arrayBean.getSpacing();
            String coords = arrayBean.getTextCoordinate();
            if (!TextUtils.isEmpty(coords)) {
                String[] array = coords.split(",");
                // Only exactly four parts are used; any other count leaves all four coordinates at
                // 0. A part that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                if (array != null && array.length == 4) {
                    this.coordLeft = Float.parseFloat(array[0]);
                    this.coordTop = Float.parseFloat(array[1]);
                    this.coordRight = Float.parseFloat(array[2]);
                    this.coordBottom = Float.parseFloat(array[3]);
                }
            }
            if (!TextUtils.isEmpty(arrayBean.getTextColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse. An
                // empty color keeps the default black.
                this.textColor = Color.parseColor(arrayBean.getTextColor());
            }
        }
        this.enabled = true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getOffset(int width, int height) {
        // The result is truncated to int. For example, horizontal text with coordRight 180 and
        // width 1080 gives 180 * 1080 / 360 = 540. Vertical text uses coordBottom * height / 640
        // instead.
        if (vertical) {
            return (int) (coordBottom * height / 640);
        } else {
            return (int) (coordRight * width / 360);
        }
    }
}
