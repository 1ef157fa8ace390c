/*
 * Robolectric tests of fetching the OM script over HTTP, run against a local JDK HttpServer. On
 * /omsdk.js with no query the server answers 200 and "var omid = 1;". With any query it answers
 * 500 and an empty body. setUp clears the static results (Globals.omContent,
 * OmResultRunnable.script, b.reports) and rebuilds the request queue, so a test only sees its own
 * outcome. Requests finish asynchronously, so each test polls with await and idles the main looper
 * until the expected state shows up.
 */
package net.jalvovia.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mintegral.msdk.base.common.e.b;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.po.AdPartner;

import app.Globals;
import app.net.request.RequestQueueManager;
import app.om.OmFetchListener;
import app.om.OmResultRunnable;
import mintegral.adapter.MintegralPartner;
import net.jalvovia.request.StringRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringResultDispatcherTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the operating system pick a free loopback port. The base URL is built from
        // the port that was actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/omsdk.js", exchange -> {
            byte[] body = (exchange.getRequestURI().getQuery() == null ? "var omid = 1;" : "").getBytes();
            // Passing -1 as the length tells HttpServer that no body follows. A "?fail" request
            // therefore gets 500 with no body, and a plain request gets 200 with a 13-byte script.
            exchange.sendResponseHeaders(exchange.getRequestURI().getQuery() == null ? 200 : 500, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Static results are reset here because they outlive a single test. Without this, a value
        // left by an earlier test could satisfy await or the assertions.
        Globals.omContent = null;
        OmResultRunnable.script = null;
        b.reports.clear();
        RequestQueueManager.instance = null;
        RequestQueueManager.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each round
     * so callbacks posted there run. It returns silently on timeout, so a failure shows up in the
     * assertions that follow.
     */
    private void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mintegralsStartFetchesTheOmScriptAndKeepsIt() throws Exception {
        // The static script URL must point at the local server before initialize runs, because the
        // test expects initialize to start the fetch.
        e.u.a.q.b.omScriptUrl = base + "/omsdk.js";
        AdManager.getInstance().mainActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPartner config = new AdPartner();
        config.name = "mintegral";
        config.appId = "app1";
        config.appKey = "key1";
        assertTrue(new MintegralPartner(config).initialize(config, null));
        await(() -> OmResultRunnable.script != null);

        assertEquals("var omid = 1;", Globals.omContent);
        assertEquals("var omid = 1;", OmResultRunnable.script);
        // A successful fetch must store the same script in both places and add no report.
        assertTrue(b.reports.isEmpty());
    }

    @Test
    public void failedFetchIsReportedAndStoresNothing() throws Exception {
        OmFetchListener listener = new OmFetchListener(RuntimeEnvironment.getApplication());
        // Method 0 with the "?fail" query makes the server return 500. The listener must then add
        // a report.
        RequestQueueManager.instance.queue.a(new StringRequest(0, base + "/omsdk.js?fail", null, listener));
        await(() -> !b.reports.isEmpty());

        assertEquals("[|||fetch OM failed, request failed]", b.reports.toString());
        // A failed fetch must leave the stored script null.
        assertEquals(null, Globals.omContent);
    }
}
