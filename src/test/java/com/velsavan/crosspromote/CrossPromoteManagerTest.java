/*
 * Runs the cross-promotion path against a local HTTP server. The manager caches a promotion page
 * when the splash screen starts, and a show request is ignored while that page is still loading.
 * Once the page is ready, the promotion screen shows the cached WebView with a JavaScript bridge
 * that opens links outside the app. The server holds every reply on a latch, so the test can see
 * the loading state before it releases the page. ShadowLoadingWebView fetches loopback pages on a
 * background thread and reports the finish or the error on the main looper.
 */
package com.velsavan.crosspromote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brilano.storymaker.views.splash.SplashActivity;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.crosspromote.js.JsLinkBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.init.IdResources;
import app.sdk.promote.web.PromoteManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrossPromoteManagerTest.ShadowLoadingWebView.class)
public class CrossPromoteManagerTest {

    /** Robolectric's WebView loads nothing: this one fetches a loopback page and reports its load's end. */
    @Implements(WebView.class)
    public static class ShadowLoadingWebView extends ShadowWebView {
        /**
         * The field is volatile because the fetch thread writes it and the test thread reads it.
         */
        public volatile String page;

        @Implementation
        protected void loadUrl(String url) {
            // The parent shadow still records the URL, so the last loaded URL stays available as
            // before.
            super.loadUrl(url);
            // Only loopback pages are fetched; any other URL is left to the default shadow
            // behaviour.
            if (!url.startsWith("http://127.0.0.1:")) {
                return;
            }
            WebView webView = (WebView) realView;
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    // The \A delimiter makes next() return the whole stream as a single token.
                    page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    // Client callbacks are posted to the main looper, so they run only when the
                    // test idles it, on the same thread as UI work.
                    main.post(() -> getWebViewClient().onPageFinished(webView, url));
                } catch (IOException e) {
                    main.post(() -> getWebViewClient().onReceivedError(webView, -2, e.toString(), url));
                }
            }).start();
        }
    }

    @Test
    public void theAppCachesThePromotionPageAtItsStartAndShowsItWithItsLinkBridge() throws Exception {
        CountDownLatch served = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, and the next line reads that port back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String page = "<html><body><a onclick=\"CP.openLink('" + base + "/store')\">Play</a></body></html>";
        server.createContext("/", exchange -> {
            try {
                // Each request waits until the latch opens or five seconds pass, so the page keeps
                // loading until the test releases it.
                served.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] out = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        CrossPromoteManager manager = CrossPromoteManager.getInstance();
        // adUrl is set before the launch so that the caching at start-up fetches from the local
        // server.
        manager.adUrl = base + "/promo/index.html";
        AdTestEnv.newLaunch();
        // The promotion cache outlives a test in the same sandbox: start it afresh, as a new process does.
        ReflectionHelpers.setStaticField(PromoteManager.class, "instance", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The page is still loading: nothing opens and nothing throws.
        AdManager.getInstance().showCrossPromoteAd();
        assertNull(shadowOf(splash).getNextStartedActivity());

        served.countDown();
        // Up to 500 rounds of 10 ms, about five seconds in all; each round idles the main looper
        // so the posted onPageFinished can run and make the manager ready.
        for (int i = 0; i < 500 && !manager.isReady(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AdManager.getInstance().showCrossPromoteAd();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(CrossPromoteActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CrossPromoteActivity> controller = Robolectric.buildActivity(CrossPromoteActivity.class, intent).setup();
        CrossPromoteActivity screen = controller.get();
        WebView webView = (WebView) ((ViewGroup) screen.findViewById(IdResources.cp_container)).getChildAt(0);
        // Shadow.extract returns this test's shadow, which holds the page text the fetch thread
        // read.
        ShadowLoadingWebView shown = Shadow.extract(webView);
        assertEquals(page, shown.page);

        // The page's CP.openLink opens its link outside the app.
        ((JsLinkBridge) shown.getJavascriptInterface("CP")).openLink(base + "/store");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/store", view.getDataString());

        // Closing the screen lets go of the cached page for the next show.
        controller.pause().stop().destroy();
        // Teardown detaches the WebView from its container while the manager stays ready, so the
        // cached page can be shown again.
        assertNull(webView.getParent());
        assertTrue(manager.isReady());
        server.stop(0);
    }
}
