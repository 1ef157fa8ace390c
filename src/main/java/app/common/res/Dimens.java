/*
 * Dimension resource ids for the loading progress, network error and prompt widgets. The values
 * are ids, not sizes; convert them to pixels with Resources.getDimensionPixelSize or getDimension.
 */
package app.common.res;

import com.brilano.storymaker.R;

/**
 * Dimension ids of the shared widgets.
 */
public final class Dimens {
    /**
     * Bar sizes of the loading progress view.
     */
    public static final int loading_progress_view_default_progress_height = R.dimen.loading_progress_view_default_progress_height;
    public static final int loading_progress_view_default_progress_width = R.dimen.loading_progress_view_default_progress_width;
    /**
     * Reload button size, top margin and text size in the network error view.
     */
    public static final int network_error_default_reload_button_height = R.dimen.network_error_default_reload_button_height;
    public static final int network_error_default_reload_button_margin_top = R.dimen.network_error_default_reload_button_margin_top;
    public static final int network_error_default_reload_button_text_size = R.dimen.network_error_default_reload_button_text_size;
    public static final int network_error_default_reload_button_width = R.dimen.network_error_default_reload_button_width;
    /**
     * Margins and text size of the prompt view's message.
     */
    public static final int prompt_default_text_margin_left = R.dimen.prompt_default_text_margin_left;
    public static final int prompt_default_text_margin_right = R.dimen.prompt_default_text_margin_right;
    public static final int prompt_default_text_margin_top = R.dimen.prompt_default_text_margin_top;
    public static final int prompt_default_text_size = R.dimen.prompt_default_text_size;

    private Dimens() {
    }
}
