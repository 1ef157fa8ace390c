package app.ids;

import com.brilano.storymaker.R;

/**
 * Style ids of the transition screen.
 */
public final class Style {
    public static final int custom_dialog_style = R.style.custom_dialog_style;

    private Style() {
    }
}
