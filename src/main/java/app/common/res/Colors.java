/*
 * Color resource ids, not color values; resolve them with ContextCompat.getColor or
 * Resources.getColor before use.
 */
package app.common.res;

import com.brilano.storymaker.R;

/**
 * Colour ids of the shared widgets.
 */
public final class Colors {
    public static final int black_color = R.color.black_color;
    public static final int primary_color = R.color.primary_color;
    public static final int prompt_default_text_color = R.color.prompt_default_text_color;
    public static final int white_color = R.color.white_color;

    private Colors() {
    }
}
