package video.picker;

import com.brilano.storymaker.R;

/**
 * Colours of the video picker's title bars.
 */
public final class ColorIds {
    public static final int local_videos_title_bar_bg_color = R.color.local_videos_title_bar_bg_color;
    public static final int white_color = R.color.white_color;
}
