/*
 * Checks that tapping an AppLovin banner opens its click URL in the web view activity, and that
 * the view event listener hears opened then closed for the banner's zone. The banner is created
 * through the adapter with a no-op listener and loaded, and then the main looper is drained. A
 * click starts the web view activity through a captured intent. Destroying that activity ends the
 * full-screen phase.
 */
package ad.ui.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import applovin.AppLovinAdapter;
import applovin.banner.AppLovinBannerInstance;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityCallbacksTest {

    @Test
    public void tapOnTheAppLovinBannerOpensItsClickUrlAndReportsOpenedThenClosed() {
        // Puts a live activity in the manager's main activity field directly, without running
        // init.
        AdManager.getInstance().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Adunit adunit = new Adunit();
        adunit.partner = "applovin";
        adunit.id = "zone-1";
        // A no-op dynamic proxy acts as the instance listener: every method returns null. The test
        // therefore hears the banner only through the view event listener set below.
        AppLovinBannerInstance banner = (AppLovinBannerInstance) new AppLovinAdapter().createBannerV2(adunit,
                (AdInstanceListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdInstanceListener.class}, (p, m, a) -> null));
        final List<String> events = new ArrayList<>();
        // The banner loads before the event listener is attached; the events checked come only
        // after the click.
        banner.cacheImpl();
        banner.adView.setAdViewEventListener(new AppLovinAdViewEventListener() {
            @Override
            public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
                events.add("opened " + ad.getZoneId());
            }

            @Override
            public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
                events.add("closed " + ad.getZoneId());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The click must start an activity; the intent is taken from the application's list of
        // started activities.
        banner.adView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AppLovinWebViewActivity> page = Robolectric.buildActivity(AppLovinWebViewActivity.class, started).setup();
        // The page must load the service's click URL as its last URL.
        assertEquals(AppLovinAdService.clickUrl, shadowOf(page.get().webView).getLastLoadedUrl());
        page.destroy();
        // A second page with no intent is set up and destroyed too; the list must still hold
        // exactly one open and one close.
        Robolectric.buildActivity(AppLovinWebViewActivity.class).setup().destroy();

        // The zone id reported in both events is the adunit id given to the adapter.
        assertEquals("[opened zone-1, closed zone-1]", events.toString());
    }
}
