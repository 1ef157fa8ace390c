/*
 * Builds the replace video adapter when the fragment's view implements ReplaceSelection, and
 * returns null for any other view.
 */
package app.story.replace;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.ReplaceVideoAdapter;
import app.photo.picker.VideoEmptyFragment;

/**
 * Provides video adapter
 */
public class ReplaceVideoProvider extends VideoEmptyFragment {

    @Override
    public BaseAdapter createAdapter() {
        return view instanceof ReplaceSelection ? new ReplaceVideoAdapter((ReplaceSelection)view) : null;
    }
}
