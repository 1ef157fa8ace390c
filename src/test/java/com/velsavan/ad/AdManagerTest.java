/*
 * Checks how AdManager starts. With AdTestEnv's loopback customizer it ends up initialized on the
 * given activity and registered in ModuleRegistry under its module type. It reads the partner list
 * and default placements from the bundled config and finds an adapter for each listed name.
 * Without a customizer it still runs through to the interval timer. Before init, its queries are
 * refused.
 */
package com.velsavan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.core.ZenModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.consent.ui.ModuleRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {

    @Test
    public void initReadsTheShippedConfigAndRegistersEveryAdapter() {
        // startAdManager resets the singletons first, so this test does not depend on state an
        // earlier test left behind.
        Activity activity = AdTestEnv.startAdManager();
        AdManager manager = AdManager.getInstance();

        assertTrue(manager.initialized);
        assertEquals(activity, manager.getActivity());
        assertEquals(manager, ModuleRegistry.Holder.instance.modules.get(ZenModule.ModuleType.ZENAd));
        // The fetch from the config server is on; until a fetched config is stored, the asset is read.
        assertTrue(AdConfigManager.getInstance().isAdConfigEnabled());

        List<String> partners = new ArrayList<>();
        for (AdPartner partner : AdConfigManager.getInstance().getAdPartnerList()) {
            partners.add(partner.name);
        }
        // List.equals compares in order, so the partners must come back in exactly this sequence.
        assertEquals(Arrays.asList("admob", "facebook", "unity", "vungle", "applovin", "inmobi", "mintegral", "chartboost",
                "adcolony", "ironSource", "bytedance"), partners);
        assertNotNull(AdConfigManager.getInstance().getInterstitialAdPlacementMap().get("default"));
        assertNotNull(AdConfigManager.getInstance().getRewardedVideoAdPlacementMap().get("default"));
        assertNotNull(AdConfigManager.getInstance().getBanner2Map().get("default"));

        // This list holds one more name than the configured partners, so an adapter is expected
        // beyond them. A name with no adapter returns null, as the last check shows.
        for (String name : new String[]{"admob", "facebook", "facebookbidding20", "vungle", "unity", "adcolony",
                "inmobi", "ironSource", "chartboost", "mintegral", "applovin", "bytedance"}) {
            assertNotNull(name, manager.getCustomizer().getPartnerAdapter(name));
        }
        assertNull(manager.getCustomizer().getPartnerAdapter("helium"));
    }

    @Test
    public void initWithoutACustomizerCompletes() {
        // newLaunch is called by hand because init is called directly here, not through
        // startAdManager.
        AdTestEnv.newLaunch();
        AdManager manager = AdManager.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null third argument is the case under test; elsewhere it is the customizer that
        // points the servers at the loopback.
        manager.init(activity, false, null);

        assertTrue(manager.initialized);
        assertEquals(activity, manager.getActivity());
        // The last steps ran too: the ad interval timer is on.
        assertTrue(manager.timerRunning);
    }

    @Test
    public void callsBeforeInitAreRefused() {
        AdManager manager = AdManager.getInstance();
        // Clearing mainActivity stands for the state before init; with it null, both queries below
        // return false.
        manager.mainActivity = null;
        assertFalse(manager.hasInterstitial("default"));
        assertFalse(manager.isAdTypeEnabled("interstitial"));
        // Before init the birthday counts as set, so no selector is shown.
        manager.initialized = false;
        assertTrue(manager.isUserBirthdaySet());
    }
}
