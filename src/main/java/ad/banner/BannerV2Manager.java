/*
 * Shows banners chosen from a single placement, built from the "default" banner2 config, and
 * reacts as the placement gains loaded instances. init creates the placement and registers this
 * manager as its listener. showBanner either shows the placement's top instance at once or asks
 * the placement to load, after which onAdInstanceAdded puts up the best instance while shown stays
 * true. While shown, the manager is registered with EventBus so that the destruction of its
 * activity hides the banner. hideBanner hides the instance, unregisters, reports height 0 and
 * clears the state.
 */
package ad.banner;

import android.app.Activity;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.message.ActivityDestroyedMessage;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.AdPlacement;

import app.ad.placement.BannerRegistry;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

public class BannerV2Manager implements BannerView, Placement.Listener {

    /**
     * Null when the config has no "default" entry or creation failed; showBanner and cacheBanner
     * then do nothing.
     */
    public Placement placement;
    public BannerInstanceV2 currentBanner;
    public boolean shown = false, fullWidth = false;
    public Activity activity;
    /**
     * Offset from the last showBanner, passed to every instance put up while shown, including
     * later swaps.
     */
    public int showOffset = 0;

    public BannerV2Manager() {

    }

    @Override
    public void onAdInstanceRemoved(Placement placement) {

    }

    @Override
    public void onAdInstanceAdded(Placement placement, AdInstance mediationInstance) {
        // Instances added while hidden are not shown here.
        if (!shown) {
            LogTool.e("ZAD:BannerV2 ->", "onAdInstanceAdded, do nothing with isShown() == false");
            return;
        }

        BannerInstanceV2 topAdInstance;

        if (currentBanner != null) {
            // With a banner up, the placement is asked for its top instance relative to the
            // current banner's ecpm; getting the current banner back means no swap.
            topAdInstance = (BannerInstanceV2) this.placement.getTopAdInstance(currentBanner.adunit.ecpm);
            if (topAdInstance == currentBanner) {
                LogTool.e("ZAD:BannerV2 ->", "onAdInstanceAdded, do nothing because top ad instance is current showing.");
                return;
            }
        } else {
            topAdInstance = (BannerInstanceV2) this.placement.getTopAdInstance();
        }

        if (topAdInstance == null) {
            LogTool.e("ZAD:BannerV2 ->", "onAdInstanceAdded, failed to get top ad instance from placement: " + this.placement);
            return;
        }

        // The old banner is hidden before the new one takes the same activity and offset, so only
        // one is up at a time.
        if (currentBanner != null) {
            currentBanner.hide();
        }

        currentBanner = topAdInstance;
        currentBanner.setActivity(activity);
        currentBanner.setShowOffset(showOffset);
        currentBanner.show();

        // Listeners get the new banner's height so they can make room for it.
        for (AdBannerListener listener : BannerRegistry.instance.listeners) {
            listener.onAdHeightChanged((int) this.currentBanner.getBannerHeight());
        }
    }

    @Override
    public void cacheBanner() {
        if (!BannerRegistry.instance.enabled) {
            return;
        }

        // Nothing is loaded while hidden; the placement's own cache method decides whether a load
        // starts.
        if (!shown || placement == null) {
            return;
        }

        placement.cache();
        LogTool.e("ZAD:BannerV2 ->", getDebugInfo());
    }

    @Override
    public String getDebugInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append(new StringBuilder("\nBanner : shown = ").append(shown).append(" isEnabled: ").append(BannerRegistry.instance.enabled).toString());
        if (placement != null) {
            builder.append(placement.getAdInfo());
        }

        if (currentBanner != null) {
            builder.append("\nCurrentBanner:");
            builder.append(currentBanner.adunit.partner).append(" : ").append(currentBanner.adunit.id).append(" , ecpm : ").append(currentBanner.adunit.ecpm);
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
        LogTool.e("ZAD:BannerV2 ->", new StringBuilder("hideBanner, isShown:").append(shown).toString());
        // shown is cleared before the null check, so a show still waiting for its first load is
        // cancelled too and later onAdInstanceAdded calls are ignored.
        shown = false;

        if (currentBanner == null) {
            LogTool.e("ZAD:BannerV2 ->", "hideBanner failed, self.currentBanner is empty (no banner was shown now.)");
            return;
        }
        currentBanner.hide();

        try {
            // The isRegistered check keeps unregister from running for a manager that never
            // registered; failures are only logged.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            LogTool.e("ZAD:BannerV2 ->", e.toString());
        }

        for (AdBannerListener listener : BannerRegistry.instance.listeners) {
            listener.onAdHeightChanged(0);
        }
        LogTool.e("ZAD:BannerV2 ->", new StringBuilder("hideBanner finished, currentActivity = ").append(activity).append(" currentBanner = ").append(currentBanner).toString());
        activity = null;
        currentBanner = null;

    }

    @Override
    public Placement getPlacement() {
        return placement;
    }

    @Override
    public float getBannerHeight() {
        // While shown, this reports the registry's standard height, not the current instance's own
        // height.
        return shown ? BannerRegistry.instance.getBannerStandardHeight() : 0;
    }

    public void init() {
        Map<String, AdPlacement> bannerMap2 = AdConfigManager.getInstance().getBanner2Map();
        // Without a "default" placement, init stops with placement null and fullWidth unchanged.
        if (!bannerMap2.containsKey("default")) {
            LogTool.e("ZAD:BannerV2 ->", "BannerManagerV2 init failed, invalid banner2 config");
            return;
        }

        fullWidth = AdConfigManager.getInstance().isBannerFullWidth();
        // Placement.create may return null; the listener is added only to a placement that was
        // created.
        placement = Placement.create("banner", bannerMap2.get("default"));
        if (placement != null) {
            placement.addListener(this);
        }

        LogTool.e("ZAD:BannerV2 ->", "BannerManagerV2 inited.");
    }

    @Override
    public void showBanner(int offset, Activity activity) {
        LogTool.e("ZAD:BannerV2 ->", "showBanner with: " + offset + " : " + activity);
        if (placement == null) {
            LogTool.e("ZAD:BannerV2 ->", "showBanner failed, invalid placement");
            return;
        }
        if (shown) {
            LogTool.e("ZAD:BannerV2 ->", "showBanner failed, banner is already shown.");
            return;
        }

        shown = true;
        showOffset = offset;
        this.activity = activity;
        // A null activity falls back to the AdManager activity, so onActivityDestroyed has that
        // activity to compare against.
        if (activity == null) {
            this.activity = AdManager.getInstance().getActivity();
        }

        // Registered while shown, also for a banner that onAdInstanceAdded puts up later.
        try {
            // The check keeps this manager from being registered twice with EventBus across
            // repeated show/hide cycles.
            if (!EventBus.getDefault().isRegistered(this)) {
                LogTool.e("ZAD:BannerV2 ->", "registered subscriber for ActivityDestroyedMessage");
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            LogTool.e("ZAD:BannerV2 ->", e.toString());
        }

        // With a loaded instance ready, the banner shows at once; otherwise a load is started and
        // onAdInstanceAdded shows the result while shown is still true.
        BannerInstanceV2 instance = (BannerInstanceV2) placement.getTopAdInstance();
        if (instance == null) {
            placement.cacheWithoutLoadInterval();
        } else {
            currentBanner = instance;
            currentBanner.setActivity(this.activity);
            currentBanner.setShowOffset(showOffset);
            currentBanner.show();

            for (AdBannerListener listener : BannerRegistry.instance.listeners) {
                listener.onAdHeightChanged((int) currentBanner.getBannerHeight());
            }
        }
    }

    @Override
    public boolean hasBanner() {
        return currentBanner != null;
    }

    /**
     * The banner goes with the activity it is shown in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityDestroyed(ActivityDestroyedMessage message) {
        // The activities are compared by identity, so only the activity holding this banner
        // triggers a hide; the MAIN thread mode runs hideBanner on the UI thread.
        if (message.getActivity() == activity) {
            hideBanner();
        }
    }
}
