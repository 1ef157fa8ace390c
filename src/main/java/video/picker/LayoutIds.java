package video.picker;

import com.brilano.storymaker.R;

/**
 * Layouts of the video picker.
 */
public final class LayoutIds {
    public static final int local_videos = R.layout.local_videos;
    public static final int local_videos_header = R.layout.local_videos_header;
    public static final int my_videos_grid_item = R.layout.my_videos_grid_item;
    public static final int videos_widget_back_color_text_title_bar = R.layout.videos_widget_back_color_text_title_bar;
    public static final int videos_widget_back_image_title_bar = R.layout.videos_widget_back_image_title_bar;
    public static final int videos_widget_back_text_title_bar = R.layout.videos_widget_back_text_title_bar;
}
