package app.ids;

import com.brilano.storymaker.R;

/**
 * Colour ids of the transition screen.
 */
public final class Colors {
    public static final int bg = R.color.bg;

    private Colors() {
    }
}
