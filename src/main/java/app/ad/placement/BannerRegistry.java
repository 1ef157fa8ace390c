/*
 * Singleton that owns the app's banner. Its constructor loads the saved "banner" switch from
 * "zad_local_setting". init builds at most one banner view from config. Height and placement
 * queries delegate to that view and fall back to 0 or null when none was built. Height can be
 * returned in dp or converted to pixels through the activity's display metrics.
 */
package app.ad.placement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.Placement;

import ad.banner.BannerV1Manager;
import ad.banner.BannerV2Manager;
import ad.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerRegistry {
    /**
     * Built when the class is first used, so AdManager must hold an activity by then or reading
     * preferences fails.
     */
    public static final BannerRegistry instance = new BannerRegistry();
    public boolean initialized = false;
    public BannerView bannerView = null;
    public SharedPreferences preferences = null;
    public List<AdBannerListener> listeners = new ArrayList<>();
    public boolean enabled = false;

    public BannerRegistry() {
        Context context = AdManager.getInstance().getActivity();
        preferences = context.getSharedPreferences("zad_local_setting", Context.MODE_PRIVATE);
        enabled = preferences.getBoolean("banner", false);
    }

    /**
     * Builds the banner manager once that the config asks for: BannerV2Manager for a "banner2"
     * section, BannerV1Manager for a "banner" ad-unit list, none without either.
     */
    public void init(AdConfigManager configManager) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The "banner2" section wins over the v1 list; getBanner2Map must not return null, as
        // isEmpty is called on it directly.
        if (!configManager.getBanner2Map().isEmpty()) {
            BannerV2Manager manager = new BannerV2Manager();
            manager.init();
            bannerView = manager;
        } else if (configManager.getAdBannerList() != null && !configManager.getAdBannerList().isEmpty()) {
            BannerV1Manager manager = new BannerV1Manager();
            manager.init();
            bannerView = manager;
        }
    }

    //返回标准的banner高度
    public int getBannerStandardHeight() {
        // Chooses 50 or 42 from the config's standard-height flag.
        if (AdConfigManager.getInstance().isBannerStandardHeight()) {
            return 50;
        } else {
            return 42;
        }
    }

    public float getBannerHeight() {
        if (bannerView == null) {
            // No banner view was built, so there is no height.
            return 0;
        }
        return bannerView.getBannerHeight();
    }

    public float getBannerHeightInPixels() {
        if (AdManager.getInstance().getActivity() == null) {
            // Without an activity there are no display metrics, so the dp value is returned
            // unconverted.
            return getBannerHeight();
        }
        // Converts dp to pixels by screen density; for example 50 dp at density 2.0 gives 100
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerHeight(), AdManager.getInstance().getActivity().getResources().getDisplayMetrics());
    }

    public Placement getBannerPlacement() {
        if (bannerView == null) {
            return null;
        }
        return bannerView.getPlacement();
    }
}
