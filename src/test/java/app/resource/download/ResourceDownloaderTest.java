/*
 * Runs ResourceDownloader against a local HTTP server that serves a zip holding
 * template/index.html, a plain HTML page and a 404. setUp resets the downloader singleton, the
 * resolver and HTML store holders and the readiness map, so each test starts with nothing cached.
 * The first test follows a campaign's zip from not ready, through download and unpacking, to
 * ready. It then saves a page, runs both cleanup tasks and expects both lookups to come back
 * empty. The second test checks that failures reach the callback with the url and a reason.
 */
package app.resource.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.SdkContext;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceDownloaderTest {

    private HttpServer server;
    private String base;
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        SdkContext.getInstance().context = RuntimeEnvironment.getApplication();
        ResourceDownloader.instance = null;
        UrlResolver.InstanceHolder.instance = new UrlResolver();
        HtmlStore.InstanceHolder.instance = new HtmlStore();
        CampaignReadyChecker.urlReadyMap.clear();
        // The zip is built in memory with one entry, so the unpacked index.html can be compared
        // with this exact text.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("template/index.html"));
            out.write("<html>end card</html>".getBytes("UTF-8"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/res.zip", 200, zip.toByteArray());
        route("/page.html", 200, "<html>landing</html>".getBytes("UTF-8"));
        route("/missing.zip", 404, new byte[0]);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void route(String path, final int status, final byte[] body) {
        server.createContext(path, exchange -> {
            // HttpServer takes -1 as no body, while 0 would mean a chunked reply, so empty bodies
            // are sent as -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Strips base from each url, so the expected strings hold whatever port the server got.
     */
    private ResourceDownloader.ResultCallback resultCallback() {
        return new ResourceDownloader.ResultCallback() {
            @Override
            public void onSuccess(String url) {
                results.add("ok " + url.substring(base.length()));
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                results.add("failed " + url.substring(base.length()) + ": " + errorMsg);
            }
        };
    }

    /**
     * Places the url as the only entry of creative.b inside a1.f; checkReady is given a1 below and
     * is expected to find the url there.
     */
    private static CampaignEx campaignWith(String url) {
        CampaignEx campaign = new CampaignEx();
        campaign.a1 = new CampaignEx.c_2();
        CampaignEx.c_2.a creative = new CampaignEx.c_2.a();
        creative.b = Collections.singletonList(url);
        campaign.a1.f = Collections.singletonList(creative);
        return campaign;
    }

    @Test
    public void campaignResourcesAreDownloadedStoredCheckedAndCleaned() throws Exception {
        ResourceDownloader downloader = ResourceDownloader.getInstance();
        String zipUrl = base + "/res.zip?rid=1";
        CampaignEx campaign = campaignWith(zipUrl);
        CampaignReadyChecker.getInstance().prefetch(Collections.singletonList(campaign));
        // Before the zip is downloaded, the campaign is expected not to be ready.
        assertFalse(CampaignReadyChecker.getInstance().checkReady(true, campaign.a1));

        downloader.startDownload(zipUrl, resultCallback());
        // poll waits up to 5 seconds; a timeout returns null and fails the equality.
        assertEquals("ok /res.zip?rid=1", results.poll(5, TimeUnit.SECONDS));
        // The rid=2 url resolves to the folder unpacked for rid=1, so the lookup is expected to
        // ignore the query string.
        String folder = downloader.resolveUrl(base + "/res.zip?rid=2");
        assertEquals("<html>end card</html>", app.support.util.FileUtils.readFile(new File(folder, "template/index.html")));
        assertTrue(CampaignReadyChecker.getInstance().checkReady(true, campaign.a1));

        downloader.queueDownload(base + "/page.html", new ResourceDownloader.SaveCallback() {
            @Override
            public void onSuccess(String url) {
                results.add("saved " + url.substring(base.length()));
            }

            @Override
            public void onFailure(String url, String errorMsg) {
                results.add("not saved " + errorMsg);
            }
        });
        assertEquals("saved /page.html", results.poll(5, TimeUnit.SECONDS));
        assertEquals("<html>landing</html>", downloader.fileStore.loadHtml(base + "/page.html"));
        // The save callback has fired by now, and the page is expected to have left pendingUrls.
        assertTrue(downloader.pendingUrls.isEmpty());

        new HtmlCacheCleanTask(downloader.fileStore).run();
        new UrlCacheCleanTask(downloader.urlResolver).run();
        assertNull(downloader.fileStore.loadHtml(base + "/page.html"));
        // The cleanup tasks are run directly, so both the saved page and the zip url's folder are
        // expected to be gone as soon as they return.
        assertNull(downloader.resolveUrl(zipUrl));
    }

    @Test
    public void failedDownloadsReachTheCallbackWithTheirUrl() throws Exception {
        ResourceDownloader.getInstance().startDownload(base + "/missing.zip", resultCallback());
        assertEquals("failed /missing.zip: http 404", results.poll(5, TimeUnit.SECONDS));
        // A failed download is expected to leave no entry in tasks.
        assertTrue(ResourceDownloader.getInstance().tasks.isEmpty());

        // With urlResolver set to null, the same zip download is expected to report "downloadzip
        // failed".
        ResourceDownloader.getInstance().urlResolver = null;
        ResourceDownloader.getInstance().startDownload(base + "/res.zip", resultCallback());
        assertEquals("failed /res.zip: downloadzip failed", results.poll(5, TimeUnit.SECONDS));
    }
}
