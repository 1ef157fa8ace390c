/*
 * Passes a null AttributeSet, so only the theme style named by defStyleAttr sets its look.
 */
package app.indicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The horizontal row that holds the indicator's tabs, styled by the given attribute.
 */
public class TabStrip extends LinearLayout {
    public TabStrip(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
