/*
 * Gathers the video picker's view ids. Each field holds the generated R.id value of the same name,
 * so picker code reads them from one class in its own package.
 */
package video.picker;

import com.brilano.storymaker.R;

/**
 * View ids of the video picker's layouts.
 */
public final class ViewIds {
    public static final int local_videos_grid_view = R.id.local_videos_grid_view;
    public static final int data_empty = R.id.data_empty;
    public static final int load_progress = R.id.load_progress;
    public static final int image = R.id.image;
    public static final int icon = R.id.icon;
    public static final int name = R.id.name;
    public static final int back = R.id.back;
    public static final int text = R.id.text;
    public static final int divider = R.id.divider;
}
