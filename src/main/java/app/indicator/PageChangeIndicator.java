/*
 * Listens to page changes itself, and adds calls to bind a pager, select a page and take a further
 * listener.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator bound to a ViewPager, following its page changes.
 */
public interface PageChangeIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
