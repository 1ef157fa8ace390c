package ad.banner;

import android.app.Activity;

import com.velsavan.ad.model.bo.Placement;

/**
 * Common Interface for BannerV1Manager and BannerV2Manager
 */
public interface BannerView {

    boolean hasBanner();

    /**
     * Show / Load banner or check and refresh if needed
     */
    void cacheBanner();

    String getDebugInfo();

    boolean isShown();

    /**
     * Indicates if is full width banner
     */
    boolean isFullWidth();

    void hideBanner();

    Placement getPlacement();

    float getBannerHeight();

    /**
     * Both implementations use the first argument as a show offset, not as a banner height.
     */
    void showBanner(int height, Activity activity);
}
