package com.obsadex.ads.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import app.client.ApiUrls;
import app.core.SdkContext;
import app.net.request.RequestListener;
import app.net.request.RequestQueueManager;
import app.net.request.Response;
import app.security.SignUtils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeywordRequestTest {

    @Test
    public void aKeywordRequestIsBuiltAndSentThroughTheRequestQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().context = app;
        SdkContext.getInstance().appId = "app1";
        SdkContext.getInstance().appKey = "key1";
        RequestQueueManager.instance = null;
        final LinkedBlockingQueue<Uri> received = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/keyword", exchange -> {
            received.add(Uri.parse(exchange.getRequestURI().toString()));
            byte[] body = "[]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ApiUrls.keywordUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/keyword";
            KeywordRequest request = new KeywordRequest(app);
            KeywordRequest.buildRequest(request, "com.example.game", "2.0", Arrays.asList("puzzle"), "cats", "f1");
            final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();

            new EmptyResponseRequest(app).b(0, ApiUrls.keywordUrl, request.clientParams, new RequestListener<String>() {
                @Override
                public void onResponse(Response<String> response) {
                    answers.add(response.result);
                }
            });

            Uri sent = received.poll(5, TimeUnit.SECONDS);
            assertEquals("[{\"p\":\"com.example.game\",\"v\":\"2.0\",\"ul\":[\"puzzle\"],\"kw\":\"cats\",\"fl\":\"f1\"}]",
                    new String(Base64.decode(sent.getQueryParameter("clever"), Base64.URL_SAFE), "UTF-8"));
            assertEquals("app1", sent.getQueryParameter("app_id"));
            assertEquals(SignUtils.sign("app1key1"), sent.getQueryParameter("sign"));
            assertEquals("1", sent.getQueryParameter("is_clever"));
            assertEquals(app.getPackageName(), sent.getQueryParameter("package_name"));
            for (int i = 0; i < 100 && answers.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[]", answers.poll());
        } finally {
            server.stop(0);
        }
    }
}
