/*
 * Runs a one-bidder test world for the bidding kit. One HttpServer, created on the first start and
 * reused for the rest of the run, logs every request into `requests` and answers /bid with a fixed
 * bid at the current price. start() sets the price, clears the log, initializes BiddingKit with a
 * configuration pointing at that server, and waits for the engine's port. Then it sends loadConfig
 * to the engine over its own Thrift socket. awaitEngine and awaitRequest poll with a 20 s limit,
 * so tests can wait for the engine and for requests that arrive on other threads.
 */
package bidding.server;

import bidding.client.BiddingKit;
import bidding.client.log.ApiClient;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.gen.BiddingApi$loadConfig_args;
import com.facebook.biddingkit.gen.BiddingApi$loadConfig_result;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

import org.robolectric.RuntimeEnvironment;

/**
 * A Facebook bidder on this machine (http://127.0.0.1:port/bid, win notices on /win), and the
 * bidding kit started and configured to ask it. A request with the token "no-bid" gets 204.
 * (Outside the instrumented bidding.client package, so that its clock is the real one.)
 */
public final class LoopbackBidder {
    /**
     * One entry per request, "<uri> <body>". The list is copy-on-write because the server threads
     * add entries while tests iterate over it.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the synchronized start(). Once set, it stays running for the rest of the run.
     */
    private static HttpServer server;

    public static synchronized void start(double price) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String body = read(exchange.getRequestBody());
                requests.add(exchange.getRequestURI() + " " + body);
                // Replies empty to a "no-bid" body and to any path other than /bid, such as the
                // win notice. Otherwise it sends a bid whose price is read at request time, so a
                // later start() with a new price takes effect without a new server. The win URL
                // leaves ${AUCTION_PRICE} for the caller to fill in.
                String reply = body.contains("\"no-bid\"") || !exchange.getRequestURI().getPath().equals("/bid") ? ""
                        : "{\"id\":\"auction-1\",\"cur\":\"USD\",\"seatbid\":[{\"bid\":[{\"impid\":\"imp\",\"price\":"
                        + LoopbackBidder.price + ",\"adm\":\"payload-1\",\"nurl\":\"http://127.0.0.1:"
                        + server.getAddress().getPort() + "/win?price=${AUCTION_PRICE}\"}]}]}";
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                // An empty reply goes out as 204 with length -1 (no body). A bid goes out as 200
                // with its exact length.
                exchange.sendResponseHeaders(bytes.length == 0 ? 204 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        LoopbackBidder.price = price;
        // Clearing here lets each test count only its own requests.
        requests.clear();
        String config = "{\"auction\":{\"timeout_ms\":10000},\"facebook\":{\"bid_host\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "\",\"bid_path\":\"/bid\",\"notify_host\":\"127.0.0.1\"}}";
        BiddingKit.init(RuntimeEnvironment.getApplication(), config);
        // The engine port is needed for the direct loadConfig call below, so it must be listening
        // first.
        int enginePort = awaitEngine();
        // The call BiddingKit.init makes, on a connection of its own, in case the kit was started
        // before with another configuration.
        TSocket socket = new TSocket("localhost", enginePort);
        socket.open();
        BiddingApiClient client = new BiddingApiClient(new TBinaryProtocol(socket));
        BiddingApi$loadConfig_args args = new BiddingApi$loadConfig_args();
        args.configuration = config;
        // Sequence id 1 on a connection used for this single call. receiveBase reads the engine's
        // reply, so start() returns only after the engine has taken the configuration.
        client.sendBase("loadConfig", args, (byte) 1);
        client.receiveBase(new BiddingApi$loadConfig_result(), "loadConfig");
        socket.close();
    }

    /**
     * Written by the test thread in start() and read by the server's handler threads, hence
     * volatile.
     */
    private static volatile double price;

    /** Waits up to 20 s for the engine that BiddingKit.init starts to listen; answers its port. */
    public static int awaitEngine() throws Exception {
        // The port is read once. Connecting only proves that something listens on it.
        int enginePort = ApiClient.getInstance().port;
        // Retries every 20 ms until a connection succeeds. After 20 s it rethrows the latest
        // connection failure.
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
            try (Socket probe = new Socket("localhost", enginePort)) {
                return enginePort;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    /** The first request whose "path body" starts with the prefix, waiting up to 20 s for it. */
    public static String awaitRequest(String prefix) throws InterruptedException {
        // Rescans the whole list every 20 ms, so an entry added between scans is still found.
        // Returns null after 20 s.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String request : requests) {
                if (request.startsWith(prefix)) {
                    return request;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream, so the whole body is kept whatever its size.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private LoopbackBidder() {
    }
}
