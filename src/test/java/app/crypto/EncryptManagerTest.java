package app.crypto;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptManagerTest {

    /** Without its RSA keys (the key tables are empty here) a message is not sent in the clear. */
    @Test
    public void withoutKeysNoMessageIsSent() throws Exception {
        List<String> posted = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"is_debug\":true,\"content\":{}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            JsonObject message = new JsonObject();
            message.addProperty("event", "start");

            assertNull(EncryptManager.instance.encryptor);
            assertNull(EncryptManager.instance.sendMessage("http://127.0.0.1:" + server.getAddress().getPort() + "/", message));
            assertTrue(posted.isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
