package com.velsavan.crosspromote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.crosspromote.js.JsLinkBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ad.init.IdResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrossPromoteManagerTest {

    @Test
    public void aLoadedPromotionOpensInItsScreenWithTheLinkBridge() {
        Activity main = AdTestEnv.startAdManager();
        CrossPromoteManager manager = CrossPromoteManager.getInstance();
        manager.init(main);
        WebView webView = manager.promoteManager.webViewCache.webViews.get(manager.adUrl);
        assertEquals(manager.adUrl, shadowOf(webView).getLastLoadedUrl());

        // Not loaded yet: nothing opens.
        AdManager.getInstance().showCrossPromoteAd();
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, manager.adUrl);
        assertTrue(manager.isReady());
        AdManager.getInstance().showCrossPromoteAd();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(manager.adUrl, intent.getStringExtra("url"));

        ActivityController<CrossPromoteActivity> controller = Robolectric.buildActivity(CrossPromoteActivity.class, intent).setup();
        CrossPromoteActivity screen = controller.get();
        ViewGroup container = screen.findViewById(IdResources.cp_container);
        assertEquals(webView, container.getChildAt(0));

        // The page's "CP" bridge opens links outside the WebView.
        new JsLinkBridge(screen).openLink("https://promo.example/store");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://promo.example/store", view.getDataString());

        // Closing the screen lets go of the cached page for the next show.
        controller.pause().stop().destroy();
        assertNull(webView.getParent());
        assertTrue(manager.isReady());
    }
}
