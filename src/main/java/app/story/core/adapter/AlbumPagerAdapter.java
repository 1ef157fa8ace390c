/*
 * Builds the album pager's fragments on demand: FragmentStateAdapter calls createFragment for each
 * position, which makes the page, wires it to the shared presenter and records it in pages by
 * position.
 */
package app.story.core.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.photo.picker.PickerFragment;
import app.story.album.PhotoSelection;
import app.story.album.PhotoSelectionProvider;
import app.story.album.VideoSelectionProvider;

/**
 * The picker's two pages, photos (0) and videos (1), each bound to the shared selection.
 */
public class AlbumPagerAdapter extends FragmentStateAdapter {

    /**
     * Handed to every page as its view, so both pages report into one selection.
     */
    public final PhotoSelection presenter;

    /** The pages created so far, by position. */
    public final SparseArray<PickerFragment> pages = new SparseArray<>();

    public AlbumPagerAdapter(@NonNull FragmentActivity activity, PhotoSelection presenter) {
        super(activity);
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the video page; getItemCount keeps positions to 0 and
        // 1.
        PickerFragment page = position == 0 ? new PhotoSelectionProvider() : new VideoSelectionProvider();
        page.view = presenter;
        // A page created again for the same position replaces the earlier entry.
        pages.put(position, page);
        return page;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
