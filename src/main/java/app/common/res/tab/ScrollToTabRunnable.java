/*
 * Runnable posted to centre a tab within the indicator's scroll.
 */
package app.common.res.tab;

import android.view.View;

import com.prirovik.widgets.tab.TabPagerIndicator;

/**
 * Scrolls the indicator so that the tab sits in its middle, then clears the pending scroll.
 */
public final class ScrollToTabRunnable implements Runnable {
    private final TabPagerIndicator indicator;
    private final View tab;

    public ScrollToTabRunnable(TabPagerIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        // For example, tab left 300, tab width 100 and indicator width 500 give 300 - (500 - 100)
        // / 2 = 100.
        int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.pendingScroll = null;
    }
}
