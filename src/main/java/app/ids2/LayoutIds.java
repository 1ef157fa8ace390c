/*
 * Re-exports four view ids from the app's R class as constants, so other code can use them without
 * importing R.
 */
package app.ids2;

import com.brilano.storymaker.R;

public final class LayoutIds {
    public static final int action_bar_container = R.id.action_bar_container;

    public static final int immersion_fits_layout_overlap = R.id.immersion_fits_layout_overlap;

    public static final int immersion_navigation_bar_view = R.id.immersion_navigation_bar_view;

    public static final int immersion_status_bar_view = R.id.immersion_status_bar_view;
}
