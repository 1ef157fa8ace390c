/*
 * Runs the Mintegral rewarded-video load path and the bid-notice path against a loopback HTTP
 * server and checks the requests they send. setUp clears three singletons and points the report,
 * notice, campaign and keyword URL fields at that server, so every outgoing request lands in the
 * received queue. next, take, unpack and clever then pull requests off the queue and decode their
 * query parameters for the assertions. The singleton reset and the URL rewrite must both happen
 * before any code under test builds a request, or the requests would go elsewhere.
 */
package app.ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import app.client.ApiUrls;
import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.database.dao.EventReporter;
import app.net.request.RequestQueueManager;
import app.sdk.core.base.common.ApiConstants;
import app.storage2.DeviceUtils;
import app.video.reporting.ImageViewCallback;
import app.video.tracking.TrackingHelper;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

import mintegral.adapter.MintegralPartnerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdReportUtilTest {

    private HttpServer server;
    /**
     * Filled on the server's handler thread and drained on the test thread, so it has to be a
     * thread-safe queue.
     */
    private final LinkedBlockingQueue<Uri> received = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared so each test builds these singletons afresh, with this test's application and no
        // state left from an earlier test.
        ContextHelper.instance = null;
        EventReporter.instance = null;
        RequestQueueManager.instance = null;
        // Port 0 lets the OS pick a free port; the real port is read back from getAddress after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path: it records the request URI and answers 200 with an empty
        // JSON object.
        server.createContext("/", exchange -> {
            received.add(Uri.parse(exchange.getRequestURI().toString()));
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These URL fields are static and stay rewritten after a test, so each setUp sets them
        // again with the new port.
        ApiConstants.StickerRefresher = base + "/report";
        ApiConstants.noticeMethod = base + "/notice";
        ApiUrls.campaignUrl = base + "/campaign";
        ApiUrls.keywordUrl = base + "/keyword";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Uri next() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
        // so posted callbacks that send requests get to run; returns null if nothing arrived.
        for (int i = 0; i < 500 && received.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received.poll();
    }

    /** Takes the requests that have come, by path and, for reports, by key. */
    private Map<String, Uri> take(int count) throws InterruptedException {
        Map<String, Uri> byName = new HashMap<>();
        for (int i = 0; i < count; i++) {
            Uri uri = next();
            String data = uri.getQueryParameter("data");
            // Report requests are keyed by their data value up to the first ampersand, so
            // "key=2000044&unit_id=u1..." becomes "key=2000044"; other requests are keyed by path.
            // Two requests with the same key overwrite each other, and a data value with no
            // ampersand makes substring throw.
            byName.put(data == null ? uri.getPath() : data.substring(0, data.indexOf('&')), uri);
        }
        return byName;
    }

    /** The single p value of a campaign or keyword request, unpacked. */
    private static Uri unpack(Uri request) throws Exception {
        // Decodes p as URL-safe Base64 and reparses the text as a query string by prefixing "?",
        // so its fields can be read with getQueryParameter.
        return Uri.parse("?" + new String(Base64.decode(request.getQueryParameter("p"), Base64.URL_SAFE), "UTF-8"));
    }

    /**
     * Uses the same URL-safe Base64 decoding on the clever field of an unpacked request and
     * returns the JSON text.
     */
    private static String clever(Uri params) throws Exception {
        return new String(Base64.decode(params.getQueryParameter("clever"), Base64.URL_SAFE), "UTF-8");
    }

    /**
     * Builds a config map with the fixed app id and the given key and hands it to c_2.f().a with
     * the application; the test calls it first with a null key and then with a real one.
     */
    private static void start(String appKey) {
        Map<String, String> config = new HashMap<>();
        config.put("mintegral_appid", "app9");
        config.put("mintegral_appkey", appKey);
        e.u.a.d.d.c_2.f().a(config, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aMintegralLoadSendsTheSdksReportsAndRequests() throws Exception {
        // The adapter needs a real started activity in this shared field before the rewarded video
        // is created.
        AdManager.getInstance().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Adunit adunit = new Adunit();
        adunit.partner = "mintegral";
        adunit.id = "u1";
        // The listener is a dynamic proxy that returns null for every call, so callbacks are
        // accepted and ignored.
        AdInstance instance = new MintegralPartnerAdapter().createRewardedVideo(adunit,
                (AdInstanceListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AdInstanceListener.class},
                        (proxy, method, args) -> null), null);

        // A load before the SDK has its key fails, and the reason is reported.
        start(null);
        instance.cacheImpl();
        // The failure report is the only request expected here, so next is enough; startsWith and
        // endsWith pin the key, unit and reason while the fields between them may vary.
        String reason = next().getQueryParameter("data");
        assertTrue(reason, reason.startsWith("key=2000047&") && reason.endsWith("&unit_id=u1&reason=Mintegral is not started"));

        // An end card image that failed to load is kept; the next load uploads it, with the campaign and keyword
        // requests. This server answers the campaign request with no campaign: the load fails and reports why.
        start("key9");
        CampaignEx failed = new CampaignEx();
        failed.b = "com.example.game";
        new ImageViewCallback(new ImageView(app), failed, "u1").reportEvent("icon", "404");
        instance.cacheImpl();
        // Four requests are expected: the image report, the campaign and keyword requests, and the
        // failure report, keyed as take describes.
        Map<String, Uri> load = take(4);
        assertEquals("u1", load.get("key=2000044").getQueryParameter("unit_id"));
        assertTrue(load.get("key=2000044").getQueryParameter("data").contains("&cid=com.example.game&"));
        Uri campaign = unpack(load.get("/campaign"));
        // The campaign request lists this app's package with an empty version, while the keyword
        // request below carries the version name and an empty ul list.
        assertEquals("[{\"p\":\"" + app.getPackageName() + "\",\"v\":\"\"}]", clever(campaign));
        assertEquals("app9", campaign.getQueryParameter("app_id"));
        assertEquals("1", campaign.getQueryParameter("ad_num"));
        Uri keyword = unpack(load.get("/keyword"));
        assertEquals("[{\"p\":\"" + app.getPackageName() + "\",\"v\":\"" + DeviceUtils.getVersionName(app) + "\",\"ul\":[]}]", clever(keyword));
        assertEquals("1", keyword.getQueryParameter("is_clever"));
        assertTrue(load.get("key=2000047").getQueryParameter("data").endsWith("&unit_id=u1&reason=No campaign for the unit"));
    }

    @Test
    public void aBidNoticeIsSentThroughTheRequestQueue() throws Exception {
        SdkContext.getInstance().context = app;
        TrackingHelper.postBidNotice("https://win.example/n?p=1", "https://bid.example/src");
        // The request that arrives is for the notice endpoint, with the win URL as its url
        // parameter; the source URL is not checked.
        Uri notice = next();
        assertEquals("/notice", notice.getPath());
        assertEquals("https://win.example/n?p=1", notice.getQueryParameter("url"));
    }
}
