/*
 * Layout ids of the footer and tab widgets, for LayoutInflater.inflate.
 */
package app.common.res;

import com.brilano.storymaker.R;

/**
 * Layout ids of the shared widgets.
 */
public final class Layouts {
    public static final int widget_footer = R.layout.widget_footer;
    public static final int widget_tab_indicator_item = R.layout.widget_tab_indicator_item;
    public static final int widget_tab_view = R.layout.widget_tab_view;

    private Layouts() {
    }
}
