/*
 * Page that builds a new VideoPickerFragment each time the pager asks for its fragment.
 */
package app.core.videos;

import androidx.fragment.app.Fragment;

import app.core.widgets.tab.TabPage;
import video.picker.VideoPickerFragment;

/**
 * The videos screen's one page: the local video picker.
 */
public class VideosPage implements TabPage {
    @Override
    public Fragment getFragment() {
        return new VideoPickerFragment();
    }
}
