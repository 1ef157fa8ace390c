/*
 * Banner instance that attaches its view to an activity's content root at the bottom of the
 * screen. A caller sets the activity with setActivity, and optionally an offset, before showImpl.
 * Both showImpl and hide post their view work to the UI thread, and hide clears the activity
 * afterwards. Layout parameters depend on the type of the content root.
 */
package com.velsavan.ad.model.bo;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

import app.ad.placement.BannerRegistry;

public abstract class BannerInstanceV2 extends BannerInstance {
    public static final String TAG = "ZAD:BannerV2 ->";
    /**
     * Read by showImpl, hide and createBannerLayoutParams. Null means the banner cannot be shown,
     * and hide sets it back to null.
     */
    public Activity currentActivity;
    public int showOffset;

    public BannerInstanceV2(Adunit adunit, AdInstanceListener adInstanceListener) {
        super(adunit, adInstanceListener);
    }

    public abstract View getBanner();

    public abstract float getBannerHeight();

    @Override
    public void checkAndCacheImpl() {
        cache();
    }

    public void onAdShown() {
    }

    public void onAdHidden() {
    }

    public void hide() {
        final View banner = getBanner();
        if (banner == null) {
            return;
        }

        final Activity activity = currentActivity;
        if (activity == null) {
            return;
        }

        // Detaching from the old parent lets the view be added again later. Clearing
        // currentActivity means a later show needs setActivity first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                banner.setVisibility(View.INVISIBLE);
                onAdHidden();
                currentActivity = null;
            }
        });
    }

    @Override
    public boolean isReady() {
        return isLoaded;
    }

    public void setActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setShowOffset(int offset) {
        this.showOffset = offset;
    }

    @Override
    public boolean showImpl() {
        final View banner = getBanner();
        if (banner == null) {
            LogTool.e(TAG, "showImpl, failed to show for invalid banner view");
            return false;
        }
        // The view id doubles as its tag so findViewWithTag can tell whether this banner is
        // already attached to the content root.
        banner.setTag(banner.getId());

        final Activity activity = currentActivity;
        if (activity == null) {
            LogTool.e(TAG, "showImpl failed, no valid currentActivity.");
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because hide may clear the activity between posting this task and
                // running it.
                if (currentActivity == null) {
                    return;
                }
                ViewGroup parentView = (ViewGroup) currentActivity.findViewById(android.R.id.content);
                banner.setVisibility(View.VISIBLE);
                if (parentView.findViewWithTag(banner.getId()) == null) {
                    ViewGroup.LayoutParams params = createBannerLayoutParams(parentView);
                    parentView.addView(banner, params);
                    parentView.bringChildToFront(banner);
                } else {
                    banner.getParent().bringChildToFront(banner);
                }

                onAdShown();
            }
        });

        // True only means the work was posted; the view is attached later on the UI thread.
        return true;
    }

    /**
     * Called from showImpl's UI task after currentActivity was checked. A positive showOffset
     * becomes a bottom margin of showOffset minus the registry's banner height times density:
     * offset 300, height 50 and density 2.0 give 300 - 100 = 200. Frame and relative roots pin the
     * banner to the bottom, while any other root gets plain linear params with no margin.
     */
    public ViewGroup.LayoutParams createBannerLayoutParams(ViewGroup parentView) {
        ViewGroup.LayoutParams params;

        float density = currentActivity.getResources().getDisplayMetrics().density;
        int showOffsetPx = (int) (showOffset - BannerRegistry.instance.getBannerHeight() * density);
        if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            (int) AdManager.getInstance().getBannerHeightInPixels(),
                            Gravity.BOTTOM);
            if (showOffset > 0) {
                frameLayoutParams.bottomMargin = showOffsetPx;
            }
            params = frameLayoutParams;
        } else if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) AdManager.getInstance().getBannerHeightInPixels());
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (showOffset > 0) {
                relativeLayoutParams.setMargins(0, 0, 0, showOffsetPx);
            }
            params = relativeLayoutParams;
        } else {
            // use a LinearLayout.LayoutParams in other situation
            params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) AdManager.getInstance().getBannerHeightInPixels());
        }
        return params;
    }

    @Override
    public void releaseAd() {

    }
}
