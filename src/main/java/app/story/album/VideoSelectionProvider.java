/*
 * Builds the video list adapter when the fragment's view implements PhotoSelection, and returns
 * null for any other view.
 */
package app.story.album;

import app.ui.adapter.BaseAdapter;
import app.adapter.VideoSelectionAdapter;
import app.photo.picker.VideoEmptyFragment;

/**
 * Provides video adapter
 */
public class VideoSelectionProvider extends VideoEmptyFragment {

    @Override
    public BaseAdapter createAdapter() {
        return view instanceof PhotoSelection ? new VideoSelectionAdapter((PhotoSelection)view) : null;
    }
}
