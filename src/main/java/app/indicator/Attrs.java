/*
 * Copies one theme attribute id from R into a constant; the class cannot be instantiated.
 */
package app.indicator;

import com.brilano.storymaker.R;

/**
 * Attribute ids of the indicator.
 */
public final class Attrs {
    public static final int vpiTabPageIndicatorStyle = R.attr.vpiTabPageIndicatorStyle;

    private Attrs() {
    }
}
