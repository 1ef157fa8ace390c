package video.picker;

import com.brilano.storymaker.R;

/**
 * Dimensions of the video picker.
 */
public final class DimenIds {
    public static final int my_video_grid_margin = R.dimen.my_video_grid_margin;
}
