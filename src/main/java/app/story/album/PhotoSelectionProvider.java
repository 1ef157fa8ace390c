/*
 * Builds the photo list adapter when the fragment's view implements PhotoSelection, and returns
 * null for any other view.
 */
package app.story.album;

import app.ui.adapter.BaseAdapter;
import app.adapter.PhotoSelectionAdapter;
import app.photo.picker.AlbumEmptyFragment;

/**
 * Provides photo adapter
 */
public class PhotoSelectionProvider extends AlbumEmptyFragment {

    @Override
    public BaseAdapter createAdapter() {
        return view instanceof PhotoSelection ? new PhotoSelectionAdapter((PhotoSelection)view) : null;
    }
}
