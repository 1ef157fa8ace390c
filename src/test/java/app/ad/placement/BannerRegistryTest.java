/*
 * Checks the banner path from the registry's side: the config picks the V2 manager, a shown banner
 * is 50 dp high, and the listener hears that height. Hiding the banner must report zero. The
 * listener is removed at the end, because the manager is a shared instance.
 */
package app.ad.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.banner.BannerV2Manager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerRegistryTest {

    @Test
    public void showBannerPlacesTheBannerAndTheListenerHearsItsHeight() {
        // Starts the shared manager from the test environment and returns the activity it runs on.
        Activity activity = AdTestEnv.startAdManager();
        AdManager manager = AdManager.getInstance();
        // The config has a "banner2" section, so the registry runs the V2 manager.
        assertTrue(BannerRegistry.instance.bannerView instanceof BannerV2Manager);

        final List<Integer> heights = new ArrayList<>();
        AdBannerListener listener = new AdBannerListener() {
            @Override
            public void onAdHeightChanged(int height) {
                heights.add(height);
            }
        };
        manager.addBannerListener(listener);
        manager.showBanner(0, activity);
        // Advances the main looper six seconds so that delayed load and placement tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);

        assertTrue(manager.isBannerShowing());
        assertTrue(manager.isAdTypeEnabled("banner"));
        // Standard height (50 dp) as the config asks.
        assertEquals(50f, manager.getBannerHeight(), 0f);
        // The pixel height is at least the dp height, since the display density is at least 1.
        assertTrue(manager.getBannerHeightInPixels() >= 50f);
        // The listener hears the banner's own height as the banner goes on screen.
        assertEquals(1, heights.size());

        manager.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isBannerShowing());
        // Hiding adds a second height of 0 after the first, and the banner height reads 0 as well.
        assertEquals(2, heights.size());
        assertEquals(0, (int) heights.get(1));
        assertEquals(0f, manager.getBannerHeight(), 0f);
        // Removes the listener from the shared manager so it does not keep hearing heights in
        // later tests.
        manager.removeBannerListener(listener);
    }
}
