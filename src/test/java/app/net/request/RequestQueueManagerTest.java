package app.net.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.mintegral.msdk.base.common.net.a.a;
import com.sun.net.httpserver.HttpServer;

import net.jalvovia.request.DownloadQueue;
import net.jalvovia.request.JsonObjectRequest;
import net.jalvovia.request.StringRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueManagerTest {

    private HttpServer server;
    private String base;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("/hello", 200, "text/plain; charset=utf-8", "h\u00e9llo ".getBytes("UTF-8"));
        route("/broken", 500, "text/plain", "boom".getBytes());
        route("/notjson", 200, "application/json", "[1,".getBytes());
        route("/file.zip", 200, "application/zip", new byte[10000]);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RequestQueueManager.instance = null;
        RequestQueueManager.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void route(String path, final int status, final String type, final byte[] body) {
        server.createContext(path, exchange -> {
            events.add("server " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private <T> RequestListener<T> recorder() {
        return new RequestListener<T>() {
            @Override
            public void onResponse(Response<T> response) {
                events.add("response " + response.result + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(a error) {
                events.add("error " + error.b);
            }

            @Override
            public void onProgress(long downloadProgress, long downloadSize) {
                events.add("progress " + downloadProgress + "/" + downloadSize);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private void awaitEvent(String last) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(last); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void queuedRequestIsSentParsedAndDeliveredOnTheMainThread() throws Exception {
        StringRequest request = new StringRequest(1, base + "/hello", "q=1", this.<String>recorder());
        RequestQueueManager.instance.queue.a(request);
        awaitEvent("finish");

        assertEquals("[server POST /hello, response h\u00e9llo  main=true, finish]", events.toString());
    }

    @Test
    public void serverErrorsAndUnparsableBodiesGoToOnError() throws Exception {
        RequestQueueManager.instance.queue.a(new StringRequest(0, base + "/broken", null, this.<String>recorder()));
        awaitEvent("finish");
        RequestQueueManager.instance.queue.a(new JsonObjectRequest(0, base + "/notjson", null, this.<JSONObject>recorder()));
        events.remove("finish");
        awaitEvent("finish");

        assertEquals("[server GET /broken, error 7, server GET /notjson, error 8, finish]", events.toString());
    }

    @Test
    public void downloadQueueWritesTheFileAndReportsProgressInOrder() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "file.zip");
        RequestQueueManager.instance.dispatcher.enqueue(target, base + "/file.zip", this.<Void>recorder());
        awaitEvent("finish");

        assertEquals("server GET /file.zip", events.get(0));
        assertTrue(events.get(1).startsWith("progress ") && events.get(1).endsWith("/10000"));
        assertEquals("progress 10000/10000", events.get(events.size() - 3));
        assertEquals("response null main=true", events.get(events.size() - 2));
        assertArrayEquals(new byte[10000], Files.readAllBytes(target.toPath()));
        assertTrue(RequestQueueManager.instance.dispatcher.pendingTasks.isEmpty());
    }

    @Test
    public void aCancelledDownloadFreesItsPlaceForTheNext() throws Exception {
        DownloadQueue queue = new DownloadQueue(RequestQueueManager.instance.queue, 1);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        DownloadQueue.DownloadTask first = queue.enqueue(new File(cache, "first.zip"), base + "/file.zip", this.<Void>recorder());
        queue.enqueue(new File(cache, "second.zip"), base + "/file.zip", this.<Void>recorder());
        first.request.canceled = true;
        awaitEvent("finish");

        assertEquals("response null main=true", events.get(events.size() - 2));
        assertTrue(queue.pendingTasks.isEmpty());
    }
}
