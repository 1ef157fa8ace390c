/*
 * Builds the replace pager's fragments on demand: createFragment makes the page for a position,
 * gives it the shared replace presenter as its view and keeps it in fragments so the screen can
 * reach a page after the pager made it.
 */
package app.story.core.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.photo.picker.PickerFragment;
import app.story.replace.ReplacePhotoProvider;
import app.story.replace.ReplaceSelection;
import app.story.replace.ReplaceVideoProvider;

/**
 * The replace screen's two pages, photos (0) and videos (1), bound to the one-item selection.
 */
public class PhotoPagerAdapter extends FragmentStateAdapter {

    public final ReplaceSelection presenter;

    /** The pages created so far, by position. */
    public final SparseArray<PickerFragment> fragments = new SparseArray<>();

    public PhotoPagerAdapter(@NonNull FragmentActivity activity, ReplaceSelection presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gets the video page; getItemCount keeps positions to 0 and 1.
        PickerFragment page = position == 0 ? new ReplacePhotoProvider() : new ReplaceVideoProvider();
        page.view = presenter;
        fragments.put(position, page);
        return page;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
