/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip and keeps the selected tab
 * and the current page in step. setViewPager builds the tabs from the adapter and registers this
 * view as the pager's page-change listener. Page changes therefore arrive in onPageSelected and
 * are passed on to an optional outside listener. Taps go through tabClickListener to the pager,
 * and setCurrentItem marks the matching tab selected and posts a scroll toward it. onMeasure works
 * out a shared maximum tab width, which each TabItem reads when it measures itself.
 */
package com.prirovik.widgets.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.res.Ids;
import app.common.res.Layouts;
import app.common.res.tab.ScrollToTabRunnable;
import app.indicator.Attrs;
import app.indicator.IconProvider;
import app.indicator.PageChangeIndicator;
import app.indicator.TabStrip;

public class TabPagerIndicator extends HorizontalScrollView implements PageChangeIndicator {
    public static final CharSequence EMPTY_TITLE = "";

    /**
     * Sends the pager to the tapped tab's page. The current page is read before the change, so a
     * tap on the tab that is already current can be detected and reported to the reselection
     * listener.
     */
    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TabItem tabView = (TabItem) view;
            final int oldSelected = viewPager.getCurrentItem();
            final int newSelected = tabView.position;
            viewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && reselectedListener != null) {
                reselectedListener.onTabReselected(newSelected);
            }
        }
    };

    public final TabStrip tabStrip;

    /**
     * Upper bound in pixels for one tab's width, read by TabItem.onMeasure; -1 means there is no
     * bound.
     */
    public int maxTabWidth;

    public int selectedPosition;

    /**
     * Latest ScrollToTabRunnable posted by setCurrentItem. It is kept so it can be cancelled when
     * a newer selection or a detach makes it stale, and posted again on attach.
     */
    public Runnable pendingScroll;

    public ViewPager viewPager;

    /**
     * Outside listener that receives every pager event, because setViewPager takes the pager's own
     * listener slot for this view.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public OnTabReselectedListener reselectedListener;

    public TabPagerIndicator(Context context) {
        this(context, null);
    }

    public TabPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new TabStrip(context, Attrs.vpiTabPageIndicatorStyle);
        addView(tabStrip, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selects the matching tab before forwarding, so the outside listener sees the strip
        // already updated.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the pending scroll again because onDetachedFromWindow removed it, so a selection
        // made while detached still scrolls once the view is attached.
        if (pendingScroll != null) {
            post(pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width lets the strip stretch to fill the viewport, so the weighted tabs spread
        // across it; any other mode lets the strip scroll instead.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabStrip.getChildCount();
        // With three or more tabs each one is capped at 40% of the available width, and with two
        // tabs at half. For example, 1000 px gives 400 px for three tabs and 500 px for two. A
        // single tab or an unspecified width leaves tabs unbounded.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4F);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // Compared with the width from the previous pass, so the first exact measure, starting
        // from 0, also counts as a change.
        if (lockedExpanded && oldWidth != newWidth) {
            // The width changed, so apply the current selection again.
            setCurrentItem(selectedPosition);
        }
    }

    /**
     * Records the position, moves the pager, then sets the selected state on every tab. A position
     * outside the tab range leaves no tab selected and posts no scroll.
     */
    public void setCurrentItem(int position) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedPosition = position;
        viewPager.setCurrentItem(position);

        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabStrip.getChildAt(i);
            final boolean isSelected = (i == position);
            child.setSelected(isSelected);
            if (isSelected) {
                final View selectedChild = tabStrip.getChildAt(position);
                // Cancels the earlier scroll so that only the newest selection's scroll runs.
                if (pendingScroll != null) {
                    removeCallbacks(pendingScroll);
                }
                pendingScroll = new ScrollToTabRunnable(this, selectedChild);
                post(pendingScroll);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    /**
     * Rebinding the same pager does nothing. Otherwise the old pager's listener is cleared and the
     * tabs are rebuilt from the new adapter. That adapter must already be set, or an
     * IllegalStateException is thrown.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // If we already have a ViewPager, clear the current listener.
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);

        tabStrip.removeAllViews();

        IconProvider iconProvider = adapter instanceof IconProvider
                ? (IconProvider) adapter : null;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes empty so that both title views can always be set.
            if (title == null) {
                title = EMPTY_TITLE;
            }
            if (iconProvider != null) {
                iconProvider.getIcon(i);
            }
            final TabItem tabView = new TabItem(getContext());
            tabView.position = i;
            tabView.setFocusable(true);
            tabView.setOnClickListener(tabClickListener);

            tabView.normalTitle.setText(title);
            tabView.selectedTitle.setText(title);

            // Zero width with weight 1 makes the tabs share the strip's width equally when the
            // strip fills the viewport.
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old selection if that page still exists, otherwise clamps it to the last page.
        // With no pages it becomes -1 and no tab is marked.
        if (selectedPosition >= count) {
            selectedPosition = count - 1;
        }
        setCurrentItem(selectedPosition);
        requestLayout();
    }

    public interface OnTabReselectedListener {

        void onTabReselected(int position);
    }

    /**
     * One tab: two overlapping titles styled for each state, plus an arrow shown only while
     * selected. position is the page index the click listener sends to the pager.
     */
    public class TabItem extends FrameLayout {
        public final TextView normalTitle;
        public final TextView selectedTitle;
        public final View arrow;
        public int position;

        public TabItem(Context context) {
            super(context);

            inflate(context, Layouts.widget_tab_indicator_item, this);
            normalTitle = (TextView) findViewById(Ids.normal);
            selectedTitle = (TextView) findViewById(Ids.selected);
            arrow = findViewById(Ids.arrow);
        }

        @Override
        public void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec) {
            final int widthMeasureSpec;

            // Measures normally first, then measures again at exactly maxTabWidth only when the
            // natural width exceeds it, so narrow tabs keep their own width.
            super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);

            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, origHeightMeasureSpec);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // INVISIBLE rather than GONE keeps both titles in the layout, so the tab's size does
            // not change with selection.
            if (selected) {
                selectedTitle.setVisibility(VISIBLE);
                normalTitle.setVisibility(INVISIBLE);
                arrow.setVisibility(View.VISIBLE);
            } else {
                selectedTitle.setVisibility(INVISIBLE);
                normalTitle.setVisibility(VISIBLE);
                arrow.setVisibility(View.INVISIBLE);
            }
        }
    }
}
