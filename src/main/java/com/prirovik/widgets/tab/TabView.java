/*
 * Vertical container that inflates a layout holding a TabPagerIndicator and a ViewPager and keeps
 * references to both. The indicator is not bound to the pager here; setViewPager still has to be
 * called on it.
 */
package com.prirovik.widgets.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.common.res.Ids;
import app.common.res.Layouts;
import app.core.widgets.tab.TabPagerAdapter;

public class TabView extends LinearLayout {
    public TabPagerIndicator indicator;
    public ViewPager pager;
    public TabPagerAdapter adapter;

    public TabView(Context context) {
        super(context);

        initView();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Runs from both constructors. The casts expect the inflated layout to have these ids with
     * these view types.
     */
    public final void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), Layouts.widget_tab_view, this);
        indicator = (TabPagerIndicator) findViewById(Ids.indicator);
        pager = (ViewPager) findViewById(Ids.pager);
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }
}
