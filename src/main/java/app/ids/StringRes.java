/*
 * Copies nine string resource ids from the app's R class into static constants, which are set once
 * when the class initializes and read like any other int. The private constructor stops
 * instantiation.
 */
package app.ids;

import com.brilano.storymaker.R;

/**
 * String ids of the photo-edit screens, read as plain ints.
 */
public final class StringRes {
    /**
     * Each constant holds exactly the value of its R.string field, so a string renamed in
     * resources must be renamed here as well.
     */
    public static final int event_edit_single_drag = R.string.event_edit_single_drag;
    public static final int none = R.string.none;
    public static final int photo_edit_video_transition_circle_in = R.string.photo_edit_video_transition_circle_in;
    public static final int photo_edit_video_transition_default = R.string.photo_edit_video_transition_default;
    public static final int photo_edit_video_transition_dynamic = R.string.photo_edit_video_transition_dynamic;
    public static final int photo_edit_video_transition_fence = R.string.photo_edit_video_transition_fence;
    public static final int photo_edit_video_transition_shuffle = R.string.photo_edit_video_transition_shuffle;
    public static final int photo_edit_video_transition_slide = R.string.photo_edit_video_transition_slide;
    public static final int photo_edit_video_transition_x_fade = R.string.photo_edit_video_transition_x_fade;

    private StringRes() {
    }
}
