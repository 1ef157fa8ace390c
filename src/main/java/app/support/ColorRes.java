/*
 * Copies two colour resource ids into its own constants; the private constructor keeps it from
 * being instantiated.
 */
package app.support;

import com.brilano.storymaker.R;

/**
 * Colour ids of the size options, read as plain ints.
 */
public final class ColorRes {
    public static final int size_selected = R.color.size_selected;
    public static final int size_unselected = R.color.size_unselected;

    private ColorRes() {
    }
}
