/*
 * Tests the telemetry upload against a loopback server that records URL-decoded POST bodies and
 * answers with a chosen sequence of statuses. setUp clears the static scheduler and drains
 * e.r.d.a.telemetryEvents, so only events a test adds are sent. The inmobi.telemetry.url property
 * points uploads at the server. One test calls e.r.d.a.a and expects a single upload of five
 * events that empties the store. The other runs a LoadTask on its own scheduler against a failing
 * server and expects three tries with every event kept.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeriodicTaskSchedulerTest {
    private HttpServer server;

    @org.junit.Before
    public void setUp() {
        // A fresh SDK: no scheduler yet, no upload so far and no events (InMobi's loads and shows add them).
        e.r.d.a.telemetry = null;
        // Drains in two steps: advance(-1), then setOffsets with the values of whatever payload is
        // still pending; a null payload means nothing is left.
        e.r.d.a.telemetryEvents.advance(-1);
        IntListResult pending = e.r.d.a.telemetryEvents.getPayload();
        if (pending != null) e.r.d.a.telemetryEvents.setOffsets(pending.values);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        e.r.d.a.telemetry = null;
        System.clearProperty("inmobi.telemetry.url");
    }

    /** A loopback server answering each POST with the next status; returns the bodies it got. */
    private List<String> serve(final int... statuses) throws Exception {
        final List<String> bodies = new ArrayList<>();
        final AtomicInteger n = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/telemetry", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
            synchronized (bodies) {
                bodies.add(URLDecoder.decode(out.toString("UTF-8"), "UTF-8"));
            }
            // The nth request gets statuses[n], and the last status repeats. serve(500) answers
            // every POST with 500, while serve(200, 500) would answer 200 once and then 500 from
            // then on.
            exchange.sendResponseHeaders(statuses[Math.min(n.getAndIncrement(), statuses.length - 1)], -1);
            // A response length of -1 sends headers with no body; close then ends the exchange.
            exchange.close();
        });
        server.start();
        System.setProperty("inmobi.telemetry.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/telemetry");
        return bodies;
    }

    /** Waits until the loopback server got `posts` requests and the scheduler is idle again. */
    private static void await(List<String> bodies, int posts, PeriodicTaskScheduler scheduler) throws Exception {
        // Gives up after ten seconds, then sleeps a further 100 ms so work after the last response
        // can finish before the assertions.
        long end = System.currentTimeMillis() + 10000;
        while ((bodies.size() < posts || scheduler.busy.get()) && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(100);
    }

    @Test
    public void inMobiInitStartsTheUploadOfAFullBatchToTheConfiguredUrl() throws Exception {
        List<String> bodies = serve(200);
        // Five events make up the batch this test expects in one upload.
        for (int i = 0; i < 5; i++) e.r.d.a.telemetryEvents.add("{\"event\":" + i + "}");

        e.r.d.a.a(RuntimeEnvironment.getApplication(), "account", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        await(bodies, 1, e.r.d.a.telemetry);

        assertEquals(1, bodies.size());
        // Events are sent in the order they were added, as a JSON array in the payload form field.
        assertTrue(bodies.get(0).startsWith("payload=[{\"event\":0}"));
        assertEquals(0, e.r.d.a.telemetryEvents.size());
        assertFalse(e.r.d.a.telemetry.busy.get());
    }

    @Test
    public void aFailedUploadIsRetriedAndTheEventsKeptWhenAllTriesFail() throws Exception {
        List<String> bodies = serve(500);
        EventStore store = new EventStore();
        for (int i = 0; i < 5; i++) store.add("{}");
        AdConfig2 config = e.r.d.a.telemetryConfig();
        // Both upload intervals are set to zero on the config before the scheduler takes it.
        config.mobileInterval = 0;
        config.wifiInterval = 0;
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The same store is passed for both of the scheduler's store arguments.
        PeriodicTaskScheduler scheduler = new PeriodicTaskScheduler(store, store, config);

        // Running a LoadTask directly on this thread starts the upload without e.r.d.a.a.
        new LoadTask(scheduler, "telemetry", false).run();
        await(bodies, 3, scheduler);

        // maxRetries 2: the first try and two retries.
        assertEquals(3, bodies.size());
        // All five events remain after the third failed try.
        assertEquals(5, store.size());
        assertFalse(scheduler.busy.get());
    }
}
