/*
 * Pager adapter over a fixed array of pages; the count and order come from the array.
 */
package app.core.widgets.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Shows each page's fragment, in the order of the pages given.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final TabPage[] pages;

    public TabPagerAdapter(FragmentManager fm, TabPage[] pages) {
        // Only the visible page's fragment is resumed; the others go no further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position].getFragment();
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
