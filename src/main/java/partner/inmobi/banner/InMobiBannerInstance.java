/*
 * Builds an InMobi banner view for an adunit. The adunit id is parsed as a long. The view is sized
 * 320 wide by the registry's standard banner height, with a refresh interval of 120 and animation
 * turned off.
 */
package partner.inmobi.banner;

import android.view.View;

import com.inmobi.ads.InMobiBanner;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

import app.ad.placement.BannerRegistry;

public class InMobiBannerInstance extends BannerInstanceV2 {
    public InMobiBanner banner;

    public InMobiBannerInstance(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
    }

    @Override
    public boolean cacheImpl() {
        // Precondition: adunit.id must be a decimal number, or Long.valueOf throws
        // NumberFormatException.
        banner = new InMobiBanner(AdManager.getInstance().getActivity(), Long.valueOf(adunit.id));
        // The listener is empty, so no load events are forwarded to the base class from here.
        banner.setListener(new e.r.a.c.a() {});
        int height = BannerRegistry.instance.getBannerStandardHeight();
        // banner size: 320 wide, standard banner height
        banner.g = 320;
        banner.h = height;
        banner.setRefreshInterval(120);
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        banner.a(false);
        return true;
    }

    @Override
    public View getBanner() {
        return banner;
    }

    @Override
    public float getBannerHeight() {
        // Returns 0 before cacheImpl has created the view.
        if (banner == null) {
            return 0;
        }
        // getHeight gives the laid-out height, which stays 0 until the view has been measured and
        // laid out.
        return banner.getHeight();
    }
}
