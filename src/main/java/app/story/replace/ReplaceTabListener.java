/*
 * Reacts to page changes in the replace photo pager: it sets the presenter's mode, shows the
 * matching tab indicator and logs the tab that was chosen.
 */
package app.story.replace;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.promo.Analytics;

import com.brilano.storymaker.views.photo.replace.ReplacePhotoActivity;

/**
 * Replace photo tab changed listener
 */
public class ReplaceTabListener extends ViewPager2.OnPageChangeCallback {

    public final ReplacePhotoActivity activity;
    public final View photoTab;
    public final View videoTab;

    public ReplaceTabListener(ReplacePhotoActivity activity, View photoTab, View videoTab) {
        super();
        this.activity = activity;
        this.photoTab = photoTab;
        this.videoTab = videoTab;
    }

    @Override
    public void onPageSelected(int position) {
        ((ReplaceSelection) activity.presenter).setMode(position);
        photoTab.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        videoTab.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        String event = position == 0 ? "story_album_tab_photos" : "story_album_tab_videos";
        Analytics.logEvent(event);
    }
}
