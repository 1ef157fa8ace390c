/*
 * Screen hosting a single videos page inside a tab view, under a title bar. The title text is
 * either coloured from the shared preferences or set plainly, and the launching intent can hide
 * the bar. Glide's memory cache is cleared when the screen is destroyed.
 */
package com.prirovik.videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.prirovik.videos.widgets.VideosBackColorTextTitleBar;
import com.prirovik.widgets.tab.TabPagerIndicator;
import com.prirovik.widgets.tab.TabView;

import app.core.videos.BackClickListener;
import app.core.videos.R;
import app.core.videos.VideosPage;
import app.common.core.settings.Preferences;
import app.core.widgets.tab.TabPage;
import app.core.widgets.tab.TabPagerAdapter;

public class VideosActivity extends AppCompatActivity {
    public VideosBackColorTextTitleBar titleBar;
    public TabView tabView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        titleBar = (VideosBackColorTextTitleBar) findViewById(R.id.title_bar);
        // When the preference is enabled, the title view is switched on before applyColors
        // receives the title and the stored ids.
        if (Preferences.getInstance().enabled) {
            titleBar.titleView.enabled = true;
            titleBar.titleView.applyColors(getString(R.string.main_videos_title), Preferences.getInstance().ids);
        } else {
            titleBar.setTitle(getString(R.string.main_videos_title));
        }
        titleBar.setDividerVisibility(View.GONE);
        titleBar.setBackClickListener(new BackClickListener(this));

        tabView = (TabView) findViewById(R.id.tab_view);
        tabView.setIndicatorVisibility(View.GONE);

        TabPage[] pages = new TabPage[1];
        pages[0] = new VideosPage();

        // The adapter is stored on the tab view and then given to its pager; the indicator is
        // bound to the pager afterwards and starts on the only page.
        tabView.adapter = new TabPagerAdapter(getSupportFragmentManager(), pages);
        tabView.pager.setAdapter(tabView.adapter);
        tabView.pager.setOffscreenPageLimit(1);
        TabPagerIndicator indicator = tabView.indicator;
        indicator.setViewPager(tabView.pager);
        indicator.setCurrentItem(0);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra counts as true, so the title bar shows unless the caller passes
            // false.
            boolean isShow = intent.getBooleanExtra("SHOW_TITLE_BAR", true);
            if (isShow) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
    }
}
