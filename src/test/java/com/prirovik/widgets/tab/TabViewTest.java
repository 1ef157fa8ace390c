/*
 * Drives a TabView's indicator against a three-page adapter and checks four things. It builds one
 * tab per page. A null page title becomes an empty label. A tap keeps the pager page and the tab
 * selection in step. A second tap on the current tab is reported to the reselect listener instead
 * of changing the page.
 */
package com.prirovik.widgets.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabViewTest {
    @Test
    public void oneTabPerPageAndATapTurnsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabView tabView = new TabView(activity);
        activity.setContentView(tabView);
        // The null third title checks that a missing page title becomes an empty label, not an
        // error or the text null.
        String[] titles = {"Photos", "Videos", null};
        // A minimal adapter: each page is a bare View added to the container. isViewFromObject
        // compares identity because instantiateItem returns that same view.
        tabView.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        TabPagerIndicator indicator = tabView.indicator;
        // The tab strip is inspected right after this call, so the adapter has to be on the pager
        // before it.
        indicator.setViewPager(tabView.pager);
        List<Integer> reselected = new ArrayList<>();
        indicator.setOnTabReselectedListener(reselected::add);

        assertEquals(3, indicator.tabStrip.getChildCount());
        TabPagerIndicator.TabItem second = (TabPagerIndicator.TabItem) indicator.tabStrip.getChildAt(1);
        assertEquals("Videos", second.normalTitle.getText().toString());
        assertEquals("", ((TabPagerIndicator.TabItem) indicator.tabStrip.getChildAt(2)).normalTitle.getText().toString());
        assertTrue(indicator.tabStrip.getChildAt(0).isSelected());

        // Tapping the second tab moves the pager to page 1 and shows that tab's selected title as
        // VISIBLE. The first tab's selected title becomes INVISIBLE, not GONE. No reselection is
        // reported for this first tap.
        second.performClick();
        assertEquals(1, tabView.pager.getCurrentItem());
        assertTrue(second.isSelected());
        assertEquals(View.VISIBLE, second.selectedTitle.getVisibility());
        assertEquals(View.INVISIBLE, ((TabPagerIndicator.TabItem) indicator.tabStrip.getChildAt(0)).selectedTitle.getVisibility());
        assertTrue(reselected.isEmpty());

        // Tapping the already current tab again reports its position, 1, to the reselect listener.
        second.performClick();
        assertEquals(1, (int) reselected.get(0));
    }
}
