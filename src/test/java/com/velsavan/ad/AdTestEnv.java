/*
 * Runs one lazily started HTTP server on the loopback address, on a port the system picks, and
 * every server URL given to the code under test points at it. Tests steer its answers through
 * regionAnswer, configAnswer and refuseCampaigns and read back what was asked through requests.
 * serverUrl is synchronized so concurrent first callers share one server. newLaunch resets the
 * mediation singletons and points the consent URLs at the server, and startAdManager calls it
 * before init, so a test should go through one of the two before init.
 */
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ad.age.AdEnvironmentConfig;
import app.consent.ui.ConsentManager;

/**
 * Test support: a loopback HTTP server standing for the BI, region and ad-config servers and
 * Mintegral's campaign server (with the campaigns' files), and a fresh start of the mediation (its
 * singletons outlive a test in the same sandbox).
 */
public final class AdTestEnv {
    /** Requests to the loopback server, as "path?query body". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** What the region server answers; null answers with an error status. */
    public static volatile String regionAnswer = null;
    /** What the ad-config server answers; null answers with an error status. */
    public static volatile String configAnswer = null;
    /** Whether the campaign server refuses; else it answers with two campaigns, c1 and c2. */
    public static volatile boolean refuseCampaigns = false;
    /**
     * Created on the first serverUrl call and never stopped here, so every test in the process
     * sees the same port.
     */
    private static HttpServer server;

    private AdTestEnv() {
    }

    public static synchronized String serverUrl() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, and backlog 0 takes the system
                // default.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // One handler serves every path: it reads the whole body, logs the request, then
            // chooses the answer by how the path ends.
            server.createContext("/", exchange -> {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the body, which stops the loop; a non-empty buffer
                // never yields a 0 read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                String path = exchange.getRequestURI().getPath();
                // Logged before the answer is chosen, so requests that get an error status are
                // recorded too. getRequestURI keeps the query, giving the path?query body form.
                requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
                // Checked in order: region, ad config, campaigns, end card page, else an empty
                // JSON object. A .zip or .mp4 path gets {}, but for .zip the body is replaced
                // below by a built template.
                String answer = path.endsWith("get_privacy") ? regionAnswer
                        : path.endsWith("/api3/ad_config") ? configAnswer
                        : path.endsWith("/campaign") ? (refuseCampaigns ? "{\"status\":-1}" : campaigns())
                        : path.endsWith(".html") ? "<html>end card " + path + "</html>" : "{}";
                if (answer == null) {
                    // A length of -1 sends no body, which is how a null regionAnswer or
                    // configAnswer becomes a 500 status.
                    exchange.sendResponseHeaders(500, -1);
                } else {
                    byte[] out = path.endsWith(".zip") ? template(path) : answer.getBytes(StandardCharsets.UTF_8);
                    // A positive length fixes the response size, so exactly out.length bytes are
                    // written next.
                    exchange.sendResponseHeaders(200, out.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(out);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        // The port is read back from the bound address because port 0 was requested.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Two campaigns whose video, template zip and end card page are files of this server. */
    public static String campaigns() {
        // c1 and c2 each get their files under /mtg/ plus the id on this server. The length check
        // puts a comma before every entry except the first.
        StringBuilder ads = new StringBuilder();
        for (String id : new String[]{"c1", "c2"}) {
            String files = serverUrl() + "/mtg/" + id;
            ads.append(ads.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"video_url\":\"")
                    .append(files).append("/video.mp4\",\"template_url\":\"").append(files)
                    .append("/template.zip\",\"endcard_url\":\"").append(files).append("/endcard.html\"}");
        }
        // status 1 with data.ads is the success answer; the refusal the handler sends instead is
        // status -1.
        return "{\"status\":1,\"data\":{\"ads\":[" + ads + "]}}";
    }

    /** A template zip: its page, index.html, names the path. */
    private static byte[] template(String path) throws java.io.IOException {
        // Built in memory with one entry. Closing the ZipOutputStream in the try writes the end of
        // the archive before toByteArray reads the bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(("<html>template " + path + "</html>").getBytes(StandardCharsets.UTF_8));
        }
        return zip.toByteArray();
    }

    /** The app's customizer with its BI and config servers on the loopback server. */
    public static class LoopbackConfig extends AdEnvironmentConfig {
        @Override
        public String getAdConfigServerUrl(boolean production) {
            // Both values of production give the same loopback URL, so the flag makes no
            // difference.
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
        /**
         * Same answers as LoopbackConfig, but Robolectric applies them to every
         * AdEnvironmentConfig instance once a test lists this shadow, including instances the app
         * code creates.
         */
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
        // The production and dev privacy URLs both point at the loopback, so either one reaches
        // the handler and regionAnswer decides the reply.
        ZenUserConsent.privacyServerUrl = serverUrl() + "/get_privacy";
        ZenUserConsent.privacyDevServerUrl = serverUrl() + "/get_privacy";
        AdManager manager = AdManager.getInstance();
        manager.initialized = false;
        manager.timerRunning = false;
        // A new AdPartnerManager replaces the one a previous init used.
        manager.partnerManager = new AdPartnerManager();
        ConsentManager.Holder.instance.initialized = false;
        // Cleared along with the other flags, so the next init starts from the same flags a first
        // launch sees.
        AdConfigManager.getInstance().adConfigRequested = false;
    }

    /** Starts the mediation afresh from a new activity, as SplashActivity does (init, then the ad types). */
    public static Activity startAdManager() {
        newLaunch();
        AdManager manager = AdManager.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.init(activity, false, new LoopbackConfig());
        // Enabled after init returns. The idle below then runs whatever init and these calls
        // posted before the caller checks any state.
        manager.setAdTypeEnabled("interstitial", true);
        manager.setAdTypeEnabled("banner", true);
        manager.setInterstitialEnabled("default", true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
