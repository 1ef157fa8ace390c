/*
 * Starts the bidding kit once per process. The first init call stores the application context and
 * queues a background task that loads the native library, starts the server loop thread, passes
 * both local ports to the native bridge, and sends the JSON configuration through a loadConfig
 * call. Later calls return at once. The one-argument form supplies a default configuration with an
 * auction timeout and bid hosts.
 */
package bidding.client;

import android.content.Context;
import android.os.AsyncTask;

import bidding.client.log.ApiClient;
import bidding.executor.ExecutorHolder;
import bidding.server.ApiServer;
import bidding.server.BackgroundLoop;
import bidding.switchmap.BiddingApiClient;

import com.facebook.biddingkit.bridge.jni.JniBridge;
import com.facebook.biddingkit.gen.BiddingApi$loadConfig_args;
import com.facebook.biddingkit.gen.BiddingApi$loadConfig_result;

import org.apache.thrift.TException;

/**
 * Entry point initializing the bidding kit with its configuration.
 */
public class BiddingKit {

    public static boolean initialized = false;
    public static android.content.Context appContext;

    public static synchronized void init(Context activity) {
        init(activity, "{"
                + "\"auction\" : { \"timeout_ms\" : 10000 },"
                + "\"facebook\":{"
                + "\"bid_host\": \"an.facebook.com\","
                + "\"bid_path\": \"/placementbid.ortb\","
                + "\"notify_host\": \"www.facebook.com\""
                + "},"
                + "\"applovin\":{"
                + "\"bid_host\": \"a.applovin.com\","
                + "\"bid_path\": \"/header/facebook\""
                + "}"
                + "}");
    }

    /**
     * Both overloads synchronize on the class, so concurrent first calls queue one task;
     * initialized is set once the task is queued, not when it finishes, so callers can continue
     * before the native side is ready.
     */
    public static synchronized void init(Context activity, final String defaultConfig) {
        if (initialized)
            return;
        appContext = activity;
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                // The library is loaded before the first JniBridge call, which depends on it.
                System.loadLibrary("jni");
                new Thread(new BackgroundLoop()).start();
                JniBridge.init(ApiClient.getInstance().port,
                        ApiServer.getInstance().port);
                String config = defaultConfig;
                try {
                    BiddingApiClient client = ApiClient.getClient();
                    BiddingApi$loadConfig_args configArgs = new BiddingApi$loadConfig_args();
                    configArgs.configuration = config;
                    // message type 1 is a call
                    client.sendBase("loadConfig", configArgs, (byte) 1);
                    client.receiveBase(new BiddingApi$loadConfig_result(), "loadConfig");
                } catch (TException e) {
                    ApiClient.logException("BkApiClient",
                            "Failed to load configuration: ", e);
                }
                return null;
            }
        }.executeOnExecutor(ExecutorHolder.executor);
        initialized = true;
    }
}
