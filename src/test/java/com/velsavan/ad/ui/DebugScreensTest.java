/*
 * Drives the ad debug screens from start to finish: each test starts the ad manager through
 * AdTestEnv, then either asks AdManager to open a screen or builds the screen directly, and then
 * reads its list adapters and clicks its views. Screens that AdManager starts are caught with
 * nextStarted. The partner switch store and the flag on SettingsHolder.INSTANCE are shared by
 * every test in the sandbox. The tests read those values before changing them and set them back
 * afterwards, and the @After hook turns the first partner's switch back on.
 */
package com.velsavan.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.manager.AdInterstitialManager;
import com.velsavan.core.ui.ZenCoreDebugActivity;
import com.velsavan.core.ui.ZenCoreNotchActivity;
import com.velsavan.core.ui.ZenUserConsentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ad.init.IdResources;
import app.ad.placement.ApbStorage;
import app.ad.placement.SettingsHolder;
import app.consent.ui.ViewIds;
import consent.items.ListItem;
import ui.adconfig.listitem.PlacementItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebugScreensTest {

    /**
     * Drains the main looper first so launches the manager posted there have run; the result is
     * null when no activity was started.
     */
    private static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The partner switches live in the MMKV store, which outlives a test in this sandbox: admob goes back on. */
    @After
    public void enableAdmobAgain() {
        ApbStorage storage = AdManager.getInstance().getPartnerManager().getPartnerDebugSwitch();
        // The toggle flips the switch rather than setting it, so it is called only when the switch
        // is off; calling it every time would turn an already enabled partner off.
        if (!storage.isApbEnabled("admob")) {
            storage.togglePartnerSwitch("admob");
        }
    }

    @Test
    public void debugViewShowsTheConfigAndRunsTheAutoTest() {
        Activity main = AdTestEnv.startAdManager();
        // Interstitials are enabled before the view opens so the list has that type's placements
        // and the cache check below has something to cache; the idle lets the change take effect.
        AdManager.getInstance().setAdTypeEnabled("interstitial", true);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().showDebugView();
        Intent intent = nextStarted(main);
        assertEquals(ZenAdDebugActivity.class.getName(), intent.getComponent().getClassName());

        // The intent AdManager built is reused, so the screen gets whatever extras the manager put
        // on it.
        ZenAdDebugActivity debug = Robolectric.buildActivity(ZenAdDebugActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = debug.findViewById(IdResources.ad_config_title);
        assertTrue(title.getText().toString().startsWith("Debug Config View: 0.8.6"));
        ListView items = debug.findViewById(IdResources.config_items);
        // Partners, device, core menu, then each ad type with its placements.
        assertTrue(items.getAdapter().getCount() >= 6);

        // The second tab runs the cache check of the interstitial placements.
        BottomNavigationView nav = debug.findViewById(IdResources.bottom_navigation_view);
        // Selecting the id of the menu item at position 1 drives the navigation listener the same
        // way a tap would; the idle runs the fragment change so secondFragment has a view.
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, debug.currentIndex);
        View autotest = debug.secondFragment.getView();
        autotest.findViewById(IdResources.test_cache_all_inter_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String info = ((TextView) autotest.findViewById(IdResources.auto_test_info)).getText().toString();
        // Passing info as the assertion message shows the real text if the check did not start.
        assertTrue(info, info.startsWith("interstitial started"));
    }

    @Test
    public void theDeviceRowTurnsTheBadDeviceCheckOffAndOn() {
        Activity main = AdTestEnv.startAdManager();
        // A plain explicit intent is enough here; AdManager is not used to open the screen.
        ZenAdDebugActivity debug = Robolectric.buildActivity(ZenAdDebugActivity.class, new Intent(main, ZenAdDebugActivity.class)).setup().get();
        ListView items = debug.findViewById(IdResources.config_items);
        // The row after the partners is this device's.
        CheckBox check = items.getAdapter().getView(1, null, items).findViewById(IdResources.baddevicemgr_isenabled);
        // The flag may have been left in either state, so the checkbox is compared with its live
        // value instead of with a fixed one.
        boolean before = SettingsHolder.INSTANCE.flag;
        assertEquals(before, check.isChecked());

        check.performClick();
        assertEquals(!before, SettingsHolder.INSTANCE.flag);
        // The second click returns the shared flag to its starting value, so later tests see it
        // unchanged.
        check.performClick();
        assertEquals(before, SettingsHolder.INSTANCE.flag);
    }

    @Test
    public void placementAndPartnerScreensOpenFromTheirRows() {
        Activity main = AdTestEnv.startAdManager();
        AdManager.getInstance().setAdTypeEnabled("interstitial", true);
        shadowOf(Looper.getMainLooper()).idle();

        // Config placement screen: the groups of the placement with their ad units.
        ListItem row = new PlacementItem(AdInterstitialManager.getInstance().getPlacement("default"));
        // Attaching the row with a null view starts the placement screen from the main activity,
        // and nextStarted picks that launch up.
        row.onAttach(main, null);
        Intent intent = nextStarted(main);
        ZenAdConfigPlacementActivity config = Robolectric.buildActivity(ZenAdConfigPlacementActivity.class, intent).setup().get();
        // The count is one leading row plus eleven content rows for the default interstitial
        // placement under the test configuration.
        assertEquals(1 + 11, ((ListView) config.findViewById(IdResources.placement_content_list)).getAdapter().getCount());

        // Runtime placement screen: the show row, the title and the cached instances.
        Intent runtimeIntent = new Intent(main, ZenAdRuntimePlacementActivity.class)
                .putExtra("adType", "interstitial").putExtra("adSlot", "default");
        // The adType and adSlot extras pick the placement; only a lower bound of two rows is
        // checked because the number of cached instances can vary.
        ZenAdRuntimePlacementActivity runtime = Robolectric.buildActivity(ZenAdRuntimePlacementActivity.class, runtimeIntent).setup().get();
        assertTrue(((ListView) runtime.findViewById(IdResources.placement_content_list)).getAdapter().getCount() >= 2);

        // Partner blocking: a tap turns the partner's switch over.
        AdManager.getInstance().showBlockPartner();
        BlockPartnerActivity block = Robolectric.buildActivity(BlockPartnerActivity.class, nextStarted(main)).setup().get();
        ListView partners = block.findViewById(IdResources.partner_list_view);
        ApbStorage storage = AdManager.getInstance().getPartnerManager().getPartnerDebugSwitch();
        // The state before the tap is read rather than assumed; if the tap turns the partner off,
        // the @After hook turns it back on.
        boolean before = storage.isApbEnabled("admob");
        // The item click listener is driven at position 0, the first partner row, with a null view
        // and an id of zero.
        partners.performItemClick(null, 0, 0);
        assertNotEquals(before, storage.isApbEnabled("admob"));
    }

    @Test
    public void coreConsentAndNotchScreensShowTheirValues() {
        AdTestEnv.startAdManager();
        ZenCoreDebugActivity core = Robolectric.buildActivity(ZenCoreDebugActivity.class).setup().get();
        ListView modules = core.findViewById(ViewIds.module_list);
        // Two section rows, the consent row and the ad module.
        assertEquals(4, modules.getAdapter().getCount());
        // Row 1 is the consent row, and its button should start the consent screen.
        modules.getAdapter().getView(1, null, modules).findViewById(ViewIds.button).performClick();
        assertEquals(ZenUserConsentActivity.class.getName(), shadowOf(core).getNextStartedActivity().getComponent().getClassName());

        ActivityController<ZenUserConsentActivity> consent = Robolectric.buildActivity(ZenUserConsentActivity.class).setup();
        assertEquals(8, ((ListView) consent.get().findViewById(ViewIds.user_consent_list)).getAdapter().getCount());
        // The consent screen goes through its full teardown before the notch screen is built.
        consent.pause().stop().destroy();

        ZenCoreNotchActivity notch = Robolectric.buildActivity(ZenCoreNotchActivity.class).setup().get();
        // The test device is expected to report no notch, so the value row reads false.
        assertEquals("false", ((TextView) notch.findViewById(ViewIds.nortch_has)).getText().toString());
    }
}
