/*
 * Copies three colour resource ids from the app's R class into constants; the private constructor
 * blocks instantiation.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * Colour ids of the transition screen.
 */
public final class Colors {
    public static final int bg = R.color.bg;
    public static final int photo_edit_video_transition_name_normal_color = R.color.photo_edit_video_transition_name_normal_color;
    public static final int primary_color = R.color.primary_color;

    private Colors() {
    }
}
