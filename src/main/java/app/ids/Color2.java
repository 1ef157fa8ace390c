package app.ids;

import com.brilano.storymaker.R;

/**
 * Colour ids of the transition list, read as plain ints.
 */
public final class Color2 {
    public static final int photo_edit_video_transition_name_normal_color = R.color.photo_edit_video_transition_name_normal_color;
    public static final int primary_color = R.color.primary_color;

    private Color2() {
    }
}
