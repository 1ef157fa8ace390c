/*
 * Runs a waterfall of banner ad instances built from config and places the loaded banner at the
 * bottom of the host activity's content view. init builds and sorts the instances and creates the
 * tagged container. showBanner works out layout params and calls cacheBanner, which, once its time
 * gates pass, starts loading at index 0. Load failures move adListener down the sorted list
 * through cacheAt; a success records the banner, attaches the container with the params showBanner
 * prepared, and queues layoutListener to report the measured height. hideBanner detaches the
 * container and clears the timing state so the next show can load at once.
 */
package ad.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.FormatTool;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdError;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.BannerInstanceV1;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.partner.AdInstanceCreator;

import app.ad.placement.BannerRegistry;
import ads.admob.banner.AdmobBannerV1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BannerV1Manager implements BannerView {

    /**
     * Filled once in init and put in AdInstance's natural ordering; loadIndex points into this
     * list during a load pass.
     */
    public List<AdInstance> instances;
    /**
     * Set only by a successful load while shown and cleared by hideBanner; hasBanner and the
     * refresh check in cacheBanner read it.
     */
    public BannerInstanceV1 currentBanner;
    public boolean shown;
    public boolean fullWidth;
    /**
     * Container tagged "zad_banner" and created in init; hideBanner and onAdLoadSucceed find it in
     * the content view by that tag and act only if the found view is this same object.
     */
    public RelativeLayout bannerLayout;
    public Activity activity;
    /**
     * Built by showBanner to match the content view's layout type and applied when a loaded banner
     * is attached; null until the first showBanner.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Position in instances of the current load attempt; reset to 0 when a pass starts and
     * advanced on each load failure.
     */
    public int loadIndex;
    /**
     * Wall-clock millis when the last load pass started, 0 when none; it limits passes to one per
     * minute.
     */
    public long lastCacheTime;
    /**
     * Wall-clock millis when the current banner was loaded and shown; it is 0 after a pass starts
     * or on hide, which lets the duration check pass.
     */
    public long lastShowTime;

    public BannerV1Manager() {
        this.instances = new ArrayList<AdInstance>();
        this.currentBanner = null;
        this.shown = false;
        this.fullWidth = false;
        this.loadIndex = 0;
        this.lastCacheTime = 0;
        this.lastShowTime = 0;
    }

    /**
     * Starts loading the instance at position i if banners are enabled; i must lie within
     * instances, since get throws otherwise, which is why callers check the size first.
     */
    public final void cacheAt(int i) {
        if (!BannerRegistry.instance.enabled) {
            return;
        }

        LogTool.e("ZAD:BannerV1 ->", "    cache banner ad index : " + i);

        AdInstance instance = this.instances.get(i);
        instance.checkAndCache();
    }

    @Override
    public void cacheBanner() {
        if (!BannerRegistry.instance.enabled) {
            return;
        }

        if (!shown) return;
        if (instances == null || instances.isEmpty()) return;

        LogTool.e("ZAD:BannerV1 ->", new StringBuilder("    now - lastShowTime : ").append(FormatTool.towPointFormat.format((Calendar.getInstance().getTimeInMillis() - lastShowTime) / 1000d)).append("s").toString());

        // A start time in the future, as after the device clock moves back, would block caching
        // until the clock caught up; resetting it to 0 lets the interval check pass.
        if (lastCacheTime > Calendar.getInstance().getTimeInMillis()) {
            lastCacheTime = 0;
        }

        // not cache in 1min
        if (Calendar.getInstance().getTimeInMillis() - lastCacheTime < 60 * 1000) {
            LogTool.e("ZAD:", "Cache ad failed, because banner is in caching interval.");
            LogTool.e("ZAD:", "     lastCacheTime : " + FormatTool.formatDate(lastCacheTime));
            LogTool.e("ZAD:", "     now to lastCacheTime : " + FormatTool.towPointFormat.format((Calendar.getInstance().getTimeInMillis() - lastCacheTime) / 1000d) + "s");
            return;
        }

        // skip while an instance is still loading, unless the last cache is over a minute old
        if (hasLoadingInstance() && Calendar.getInstance().getTimeInMillis() - lastCacheTime <= 60 * 1000) {
            return;
        }

        // if current banner ad is not refresh, return directly.
        if (currentBanner != null && Calendar.getInstance().getTimeInMillis() - lastShowTime < (currentBanner.adunit.duration * 1000)) {
            return;
        }

        LogTool.e("ZAD:BannerV1 ->", "Start caching banner ...");

        LogTool.e("ZAD:BannerV1 ->", "    lastCacheTime : " + FormatTool.formatDate(lastCacheTime));
        LogTool.e("ZAD:BannerV1 ->", "    lastShowTime : " + FormatTool.formatDate(lastShowTime));
        LogTool.e("ZAD:BannerV1 ->", "    isLoading : " + hasLoadingInstance());
        LogTool.e("ZAD:BannerV1 ->", "    Refresh after : " + FormatTool.towPointFormat.format((Calendar.getInstance().getTimeInMillis() - lastShowTime) / 1000d) + "s");

        // Each pass restarts at the first sorted instance; clearing lastShowTime means that a pass
        // failing on every instance leaves only the 60 s interval to gate the next one.
        loadIndex = 0;
        cacheAt(loadIndex);
        lastShowTime = 0;
        lastCacheTime = Calendar.getInstance().getTimeInMillis();

        LogTool.e("ZAD:BannerV1 ->", getDebugInfo());
    }

    @Override
    public String getDebugInfo() {
        StringBuilder builder = new StringBuilder("\nBanner : shown = ").append(shown);
        if (currentBanner != null) {
            builder.append("\n").append(currentBanner.adunit.partner).append(" : ").append(currentBanner.adunit.id).append(" , ecpm : ").append(currentBanner.adunit.ecpm);
        }

        return builder.toString();
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public boolean isFullWidth() {
        return fullWidth;
    }

    @Override
    public void hideBanner() {
        // Hiding when nothing is shown returns at once, so a repeated call leaves the timing state
        // alone.
        if (!shown) {
            LogTool.e("ZAD:BannerV1 ->", "hideBanner failed, isShown == FALSE, ignore duplicate hideBanner request");
            return;
        }

        shown = false;

        ViewGroup contentView;

        // The activity given to showBanner is searched when there is one; otherwise the banner was
        // placed in the AdManager activity, so that one is searched.
        if (this.activity == null) {
            contentView = (ViewGroup) ((ViewGroup) AdManager.getInstance().getActivity().findViewById(android.R.id.content)).getChildAt(0);
        } else {
            contentView = (ViewGroup) ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
        }

        RelativeLayout layout = ((RelativeLayout) contentView.findViewWithTag("zad_banner"));
        // Only the container this manager created is removed, so another view carrying the same
        // tag is left in place.
        if (layout != null && layout == this.bannerLayout) {
            this.bannerLayout.removeAllViews();
            this.bannerLayout.forceLayout();
            this.bannerLayout.setVisibility(View.GONE);
            // Listeners get height 0 so they can give back the space the banner took.
            for (AdBannerListener listener : BannerRegistry.instance.listeners) {
                listener.onAdHeightChanged(0);
            }

            contentView.removeView(this.bannerLayout);
        }

        // Clearing the banner and both times lets the next showBanner start a load pass at once
        // instead of waiting out the 60 s interval or the old banner's duration.
        this.activity = null;

        this.currentBanner = null;

        this.lastCacheTime = 0;

        this.lastShowTime = 0;
    }

    @Override
    public Placement getPlacement() {
        return null;
    }

    @Override
    public float getBannerHeight() {
        // Reports the fixed banner height constant, the same one showBanner scales by display
        // density, rather than the container's measured height.
        return shown ? AdInstance.AD_BANNER_HEIGHT : 0;
    }

    /**
     * True if any instance is mid-load; an empty list gives false.
     */
    public final boolean hasLoadingInstance() {
        Iterator<AdInstance> iterator = instances.iterator();
        while (iterator.hasNext()) {
            AdInstance instance = iterator.next();

            if (instance.isLoading()) {
                return true;
            }
        }

        return false;
    }

    public void init() {
        fullWidth = AdConfigManager.getInstance().isBannerFullWidth();

        Iterator<Adunit> iterator = AdConfigManager.getInstance().getAdBannerList().iterator();
        while (iterator.hasNext()) {
            Adunit config = iterator.next();

            // Instances the creator returns as null are left out, so instances may be shorter than
            // the configured list; each instance gets adListener so load results come back here.
            AdInstance instance = AdInstanceCreator.createBanner(config, adListener);
            if (instance != null) {
                instances.add(instance);
            }
        }

        // Sorting by AdInstance's own ordering fixes the order in which a pass tries the
        // instances.
        Collections.sort(instances);

        // The container uses the AdManager activity as its context and is reused across every
        // show; onAdLoadSucceed relies on it, so init must run before any load succeeds.
        bannerLayout = new RelativeLayout(AdManager.getInstance().getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerLayout.setTag("zad_banner");
        bannerLayout.setLayoutParams(params);

        LogTool.e("ZAD:BannerV1 ->", "BannerManagerV1 inited.");
    }

    @Override
    public void showBanner(int offset, Activity activity) {
        if (shown) {
            LogTool.e("ZAD:BannerV1 ->", "showBanner failed, isShown == TRUE, ignore duplicate showBanner request");
            return;
        }
        hideBanner();
        shown = true;
        this.activity = activity;

        // Only the content view's type matters here; the container itself is attached later, in
        // onAdLoadSucceed.
        ViewGroup contentView = activity == null ? (ViewGroup) ((ViewGroup) AdManager.getInstance().getActivity().findViewById(android.R.id.content)).getChildAt(0) : (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The offset is lowered by the banner height in pixels; for example, an offset of 300 px
        // with a scaled height of 100 px gives a bottom margin of 200 px.
        int newOffset = (int) (offset - AdInstance.AD_BANNER_HEIGHT * AdManager.getInstance().getActivity().getResources().getDisplayMetrics().density);

        // The params match the parent type so the banner sits at the bottom: gravity for
        // FrameLayout, an alignment rule for RelativeLayout; any other parent gets plain params
        // with no bottom placement or offset.
        if (contentView instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            if (offset > 0) {
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = newOffset;
            }
        } else if (contentView instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (offset > 0) {
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, newOffset);
            }
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // layoutParams must be set before this call, since a successful load attaches the
        // container with them.
        cacheBanner();
    }

    @Override
    public boolean hasBanner() {
        return currentBanner != null;
    }

    public AdInstanceListener adListener = new AdInstanceListener() {
        @Override
        public void onAdClicked(AdInstance instance) {
            LogTool.e("ZAD:BannerV1 ->", " onAdClicked : " + instance);
        }

        @Override
        public void onAdClosed(AdInstance instance) {
            LogTool.e("ZAD:BannerV1 ->", " onAdClosed : " + instance);
            // Closing an ad asks for a refresh, which still has to pass every gate in cacheBanner.
            cacheBanner();
        }

        @Override
        public void onAdOpened(AdInstance instance) {
            LogTool.e("ZAD:BannerV1 ->", " onAdOpened : " + instance);
        }

        @Override
        public void onAdOpenFailed(AdInstance instance) {
        }

        @Override
        public void onAdLoadFailed(AdInstance instance, AdError error) {
            LogTool.e("ZAD:BannerV1 ->", " onAdLoadFailed  : " + instance);
            LogTool.e("ZAD:BannerV1 ->", " onAdLoadFailed  : " + error.getErrorMessage());

            // Moves down the sorted list; with three instances, a failure at index 2 makes
            // loadIndex 3 and the pass ends, leaving the next try to a later cacheBanner.
            loadIndex++;

            if (loadIndex < instances.size()) {
                cacheAt(loadIndex);
            }

            // The failed instance's flags are cleared after the next load starts, so
            // hasLoadingInstance stops counting it.
            instance.isLoading = false;
            instance.isLoaded = false;
        }

        @Override
        public void onAdLoadSucceed(AdInstance instance) {
            LogTool.e("ZAD:BannerV1 ->", " onAdLoadSucceed : " + instance);
            if (!BannerV1Manager.this.shown) {
                return;
            }
            currentBanner = (BannerInstanceV1) instance;

            // Starts the duration countdown that cacheBanner checks before refreshing.
            lastShowTime = Calendar.getInstance().getTimeInMillis();

            ViewGroup mContentView;

            // A load that finishes after hideBanner neither records nor attaches the banner.
            if (BannerV1Manager.this.shown && BannerV1Manager.this.currentBanner != null) {
                // Queued before the container is attached so the first layout pass after attaching
                // reports the real height.
                bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                if (BannerV1Manager.this.activity == null) {
                    mContentView = (ViewGroup) ((ViewGroup) AdManager.getInstance().getActivity().findViewById(android.R.id.content)).getChildAt(0);
                } else {
                    mContentView = (ViewGroup) ((ViewGroup) BannerV1Manager.this.activity.findViewById(android.R.id.content)).getChildAt(0);
                }

                RelativeLayout layout = ((RelativeLayout) mContentView.findViewWithTag("zad_banner"));
                // If the container is still attached from an earlier banner, only its old ad view
                // is removed; otherwise it is added with the params from showBanner.
                if (layout != null && layout == BannerV1Manager.this.bannerLayout) {
                    bannerLayout.removeAllViews();
                } else {
                    mContentView.addView(BannerV1Manager.this.bannerLayout, layoutParams);
                }

                // Applied again so that a container still attached from an earlier show picks up
                // the params from the latest showBanner.
                bannerLayout.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                // The cast needs the loaded instance to be an AdmobBannerV1; any other
                // BannerInstanceV1 type would throw ClassCastException here.
                bannerLayout.addView(((AdmobBannerV1) BannerV1Manager.this.currentBanner).adView, layoutParams1);

                bannerLayout.setVisibility(View.VISIBLE);
                // Raises the container to the top of the content view's child order so it draws
                // above its siblings.
                mContentView.bringChildToFront(bannerLayout);
            }
        }

        @Override
        public void onAdRewarded(AdInstance instance) {
        }
    };

    /**
     * Reports the container's height once per attach: it fires on the next global layout, tells
     * each listener, then removes itself, and onAdLoadSucceed adds it again for the next banner.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogTool.e("ZAD:BannerV1 ->", new StringBuilder("ViewTreeObserver : ").append(bannerLayout.getHeight()).toString());
            for (AdBannerListener listener : BannerRegistry.instance.listeners) {
                listener.onAdHeightChanged(bannerLayout.getHeight());
            }

            bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    };
}
