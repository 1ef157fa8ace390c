/*
 * Runs the config store end to end against a loopback HTTP server. setUp gives the store a new
 * handler and clears its started flag and the database singleton. The test then points the config
 * URL system property at the server and calls e.r.d.a.a with a fresh account. Finally it asks for
 * the root and ads configs and waits for both listeners. The server records each decoded request
 * body, so the account it received can be checked, and it always answers with one fixed JSON whose
 * ads object carries placement 42.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigStoreTest {
    private HttpServer server;

    /** A fresh SDK process: the store's handler thread and database are new, the store not started. */
    @org.junit.Before
    public void setUp() {
        android.os.HandlerThread thread = new android.os.HandlerThread("ConfigBootstrapHandler");
        thread.start();
        ConfigStore.handler = new ConfigStore.ConfigHandler(thread.getLooper());
        ConfigStore.started = false;
        DatabaseManager.instance = null;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("inmobi.config.url");
        // The static telemetry field is reset so the next test starts without it.
        e.r.d.a.telemetry = null;
    }

    @Test
    public void inMobiInitStartsTheStoreWhichFetchesAndKeepsAConfigFromTheConfiguredUrl() throws Exception {
        final List<String> requests = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads the whole request body; read returns -1 at the end of the stream, which the >
            // 0 test also stops on.
            for (int r; (r = in.read(buf)) > 0; ) body.write(buf, 0, r);
            synchronized (requests) {
                requests.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            }
            // The reply holds both requested types under their names; the ads object is what the
            // listener's key later returns as its payload.
            byte[] reply = "{\"root\":{\"fetchTimeout\":0},\"ads\":{\"placement\":42}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("inmobi.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        // nanoTime makes the account differ on each run, so configs kept for another test's
        // account do not count for this one.
        String account = "account-" + System.nanoTime();

        e.r.d.a.a(RuntimeEnvironment.getApplication(), account, null, null);
        // Lets the main looper run what that call posted before the fetches are requested.
        shadowOf(Looper.getMainLooper()).idle();
        final CountDownLatch updated = new CountDownLatch(1);
        // A one-element array, because a lambda captures only effectively final locals; the
        // listener writes the key into it.
        final ConfigKey[] got = new ConfigKey[1];
        ConfigStore.ConfigListener listener = key -> {
            got[0] = key;
            updated.countDown();
        };
        // Root and the other types are fetched in groups of their own, in no set order: wait for both.
        final CountDownLatch rootStored = new CountDownLatch(1);
        ConfigStore.ConfigListener rootListener = key -> rootStored.countDown();
        ConfigStore.fetchConfig("root", account, rootListener);
        ConfigStore.fetchConfig("ads", account, listener);

        // The store waits its fetch timeout on the SDK clock, which moves as the main looper idles.
        boolean ok = false;
        // Up to 15 rounds: each moves the looper clock one second, then waits up to a second on
        // each latch. The test therefore gives up after about 15 simulated seconds.
        for (int i = 0; i < 15 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            ok = updated.await(1, TimeUnit.SECONDS) && rootStored.await(1, TimeUnit.SECONDS);
        }
        assertTrue(ok);
        assertEquals(42, got[0].getPayload().optInt("placement"));
        assertTrue(ConfigRegistry.contains("ads", account));
        assertTrue(ConfigRegistry.contains("root", account));
        synchronized (requests) {
            // The first request to arrive must carry the account, already URL-decoded by the
            // server handler.
            assertTrue(requests.get(0).contains("accountId=" + account));
        }
    }
}
