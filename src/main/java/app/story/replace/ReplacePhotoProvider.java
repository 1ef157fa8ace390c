/*
 * Builds the replace photo adapter when the fragment's view implements ReplaceSelection, and
 * returns null for any other view.
 */
package app.story.replace;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.ReplacePhotoAdapter;
import app.photo.picker.AlbumEmptyFragment;

/**
 * Replace photo provider
 */
public class ReplacePhotoProvider extends AlbumEmptyFragment {

    @Override
    public BaseAdapter createAdapter() {
        return view instanceof ReplaceSelection ? new ReplacePhotoAdapter((ReplaceSelection)view) : null;
    }
}
