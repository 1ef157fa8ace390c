/*
 * Runs a RequestTask synchronously against a local HTTP server and checks what it leaves in two
 * pieces of static state: the Reporter.finished counter and the PayloadTracker singleton. The
 * server answers 200 with "fine" on /ok and 503 with "try later" on any other path, so one request
 * succeeds and the other fails.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestTaskTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is read back from the bound address after
        // the server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] body = (ok ? "fine" : "try later").getBytes();
            exchange.sendResponseHeaders(ok ? 200 : 503, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Both are static and outlive a single test, so they are reset here to keep counts and
        // tracked details from carrying over between runs.
        Reporter.finished = 0;
        PayloadTracker.get().details = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(String path, String details) {
        Reporter.ReportTarget target = new Reporter.ReportTarget(new Reporter.Report(details), SystemClock.elapsedRealtime());
        // run() is called directly, so the request completes on the test thread before any
        // assertion is made.
        new RequestTask(new ConfigRequest(new BaseRequest("GET", base + path), target)).run();
    }

    @Test
    public void eachRequestFinishesAndOnlyAnUnsuccessfulOneIsTracked() {
        send("/ok", "sent");
        assertEquals(1, Reporter.finished);
        assertNull(PayloadTracker.get().details);

        send("/busy", "refused");
        assertEquals(2, Reporter.finished);
        assertEquals("refused", PayloadTracker.get().details);
        // The tracked size equals the length of the 503 body: "try later" has 9 characters.
        assertEquals("try later".length(), PayloadTracker.get().size);
    }
}
