package com.velsavan.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.manager.AdPartnerManager;
import com.velsavan.core.ZenUserConsent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.age.AdEnvironmentConfig;
import app.consent.ui.ConsentManager;

/**
 * Test support: a loopback HTTP server standing for the BI, region and ad-config servers, and a fresh
 * start of the mediation (its singletons outlive a test in the same sandbox).
 */
public final class AdTestEnv {
    /** Bodies posted to the loopback server, as "path body". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** What the region server answers; null answers with an error status. */
    public static volatile String regionAnswer = null;
    /** What the ad-config server answers; null answers with an error status. */
    public static volatile String configAnswer = null;
    private static HttpServer server;

    private AdTestEnv() {
    }

    public static synchronized String serverUrl() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            server.createContext("/", exchange -> {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
                String path = exchange.getRequestURI().getPath();
                String answer = path.endsWith("get_privacy") ? regionAnswer : path.endsWith("/api3/ad_config") ? configAnswer : "{}";
                if (answer == null) {
                    exchange.sendResponseHeaders(500, -1);
                } else {
                    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, out.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(out);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app's customizer with its BI and config servers on the loopback server. */
    public static class LoopbackConfig extends AdEnvironmentConfig {
        @Override
        public String getAdConfigServerUrl(boolean production) {
            return serverUrl();
        }

        @Override
        public String getBiServerUrl(boolean production) {
            return serverUrl();
        }
    }

    /**
     * The customizer that SplashActivity makes, with its BI and config servers on the loopback server
     * (a test class gets it with {@code @Config(shadows = ...)}).
     */
    @Implements(AdEnvironmentConfig.class)
    public static class ShadowAdEnvironmentConfig {
        @Implementation
        public String getAdConfigServerUrl(boolean production) {
            return serverUrl();
        }

        @Implementation
        public String getBiServerUrl(boolean production) {
            return serverUrl();
        }
    }

    /** Clears what a launch leaves in the mediation's singletons, so the next init runs as a new launch's. */
    public static void newLaunch() {
        ZenUserConsent.privacyServerUrl = serverUrl() + "/get_privacy";
        ZenUserConsent.privacyDevServerUrl = serverUrl() + "/get_privacy";
        AdManager manager = AdManager.getInstance();
        manager.initialized = false;
        manager.timerRunning = false;
        manager.partnerManager = new AdPartnerManager();
        ConsentManager.Holder.instance.initialized = false;
        AdConfigManager.getInstance().adConfigRequested = false;
    }

    /** Starts the mediation afresh from a new activity, as SplashActivity does (init, then the ad types). */
    public static Activity startAdManager() {
        newLaunch();
        AdManager manager = AdManager.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity, false, new LoopbackConfig());
        manager.setAdTypeEnabled("interstitial", true);
        manager.setAdTypeEnabled("banner", true);
        manager.setInterstitialEnabled("default", true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
