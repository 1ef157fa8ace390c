package app.ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.core.SdkContext;
import app.database.dao.ContextHelper;
import app.database.dao.EventReporter;
import app.net.request.RequestQueueManager;
import app.sdk.core.base.common.ApiConstants;
import app.sdk.core.base.report.ReportEvent;
import app.video.tracking.TrackingHelper;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdReportUtilTest {

    private HttpServer server;
    private final LinkedBlockingQueue<Uri> received = new LinkedBlockingQueue<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().context = app;
        SdkContext.getInstance().appId = "app9";
        ContextHelper.instance = null;
        EventReporter.instance = null;
        RequestQueueManager.instance = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
        ApiConstants.StickerRefresher = base + "/report";
        ApiConstants.noticeMethod = base + "/notice";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Uri next() throws InterruptedException {
        Uri uri = received.poll(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return uri;
    }

    @Test
    public void reportsAreBuiltAndSentThroughTheRequestQueue() throws Exception {
        CampaignEx campaign = new CampaignEx();
        campaign.b = "com.example.game";
        campaign.j0 = "c1";
        campaign.L0 = "cr7";
        campaign.A = 287;
        AdReportUtil.reportAdShow(app, campaign, "u1");
        Uri show = next();
        assertEquals("/report", show.getPath());
        assertEquals("u1", show.getQueryParameter("unit_id"));
        assertEquals("app9", show.getQueryParameter("app_id"));
        String data = show.getQueryParameter("data");
        assertTrue(data, data.startsWith("key=2000054&network_type=") && data.contains("&cid=com.example.game&reason=&result=2&ad_type=3&creative=cr7&"));
        assertTrue(data, data.endsWith("&rid_n=c1"));

        ReportEvent failed = new ReportEvent();
        failed.tag = "2000044";
        failed.campaignId = "com.example.game";
        failed.errorInfo = "icon";
        EventReporter.getInstance(ContextHelper.getInstance(app)).report(failed);
        AdReportUtil.reportBatch(app, "u1");
        Uri batch = next();
        assertEquals("u1", batch.getQueryParameter("unit_id"));
        assertTrue(batch.getQueryParameter("data"), batch.getQueryParameter("data").contains("key=2000044&network_type=null&cid=com.example.game"));

        TrackingHelper.postBidNotice("https://win.example/n?p=1", "https://bid.example/src");
        Uri notice = next();
        assertEquals("/notice", notice.getPath());
        assertEquals("https://win.example/n?p=1", notice.getQueryParameter("url"));
    }
}
