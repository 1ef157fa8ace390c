/*
 * Runs RequestWorker on the NetworkTask thread pool against a local HTTP server and waits on a
 * CountDownLatch that each worker counts down when it is done. One context serves a 524288-byte
 * body with a 200, and another serves a 404 with no body. The tests check the request method, the
 * size written into RequestConfig.ratio, the Metrics byte counter, and that failed requests still
 * count the latch down.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestWorkerTest {

    private HttpServer server;
    private String base;
    private String method;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/media.mp4", exchange -> {
            method = exchange.getRequestMethod();
            // 524288 bytes is half of 1048576, so the expected ratio is 0.5 megabytes.
            byte[] body = new byte[524288];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/gone.mp4", exchange -> {
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void mediaSizeCheckFetchesTheUrlAndSetsItsSizeInMegabytes() throws Exception {
        RequestConfig config = new RequestConfig(base + "/media.mp4");
        CountDownLatch latch = new CountDownLatch(1);
        // Metrics is a shared singleton, so the test checks the difference in bytes rather than an
        // absolute count.
        long bytesBefore = Metrics.getInstance().bytes;

        NetworkTask.THREAD_POOL_EXECUTOR.execute(new RequestWorker(new NetworkTask(config, 2000, latch)));

        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertEquals("GET", method);
        assertEquals(0.5, config.ratio, 1e-9);
        assertEquals(524288, Metrics.getInstance().bytes - bytesBefore);
    }

    @Test
    public void failedOrUnreachableMediaStillCountsDownAndLeavesTheRatio() throws Exception {
        RequestConfig missing = new RequestConfig(base + "/gone.mp4");
        // A string with no scheme cannot be opened as a URL, so this request fails before any
        // connection is made.
        RequestConfig unreachable = new RequestConfig("not a url");
        CountDownLatch latch = new CountDownLatch(2);

        NetworkTask.THREAD_POOL_EXECUTOR.execute(new RequestWorker(new NetworkTask(missing, 2000, latch)));
        NetworkTask.THREAD_POOL_EXECUTOR.execute(new RequestWorker(new NetworkTask(unreachable, 2000, latch)));

        // The latch starts at 2, so await returns true only if both workers count down even though
        // both fail.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertEquals(0.0, missing.ratio, 0);
        assertEquals(0.0, unreachable.ratio, 0);
    }
}
