/*
 * Copies five layout resource ids from the app's R class into static constants of its own, so
 * other code reads these fields instead of R. The private constructor stops instantiation.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * Layout ids of the photo-edit screens, read as plain ints.
 */
public final class LayoutRes {
    public static final int adapter_edit_main = R.layout.adapter_edit_main;
    public static final int adapter_transition = R.layout.adapter_transition;
    public static final int adapter_transition_photo = R.layout.adapter_transition_photo;
    public static final int crop_size_options = R.layout.crop_size_options;
    public static final int include_color_picker = R.layout.include_color_picker;

    private LayoutRes() {
    }
}
