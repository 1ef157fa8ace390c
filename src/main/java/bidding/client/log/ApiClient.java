/*
 * Connects Java code to the local thrift service. A lazily created singleton holds the port, and
 * getClient opens a fresh socket to localhost on that port for each call. logException and
 * logDebug write to the Android log at once and then forward the message over thrift from a
 * background task on the shared executor. Failures while forwarding go only to the Android log and
 * are not forwarded again.
 */
package bidding.client.log;

import android.os.AsyncTask;
import android.util.Log;

import app.util.text.format.LogMessageBuilder;

import bidding.executor.ExecutorHolder;
import bidding.server.ApiServer;
import bidding.switchmap.BiddingApiClient;

import com.facebook.appevents.x.e_2;
import com.facebook.biddingkit.gen.BiddingApi$logDebug_args;
import com.facebook.biddingkit.gen.BiddingApi$logDebug_result;
import com.facebook.biddingkit.gen.BiddingApi$logException_args;
import com.facebook.biddingkit.gen.BiddingApi$logException_result;

import java.io.BufferedWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class ApiClient {

    public static ApiClient instance;

    /**
     * The port is read from e_2.b() once, when the singleton is built.
     */
    public int port = e_2.b();
    public TTransport transport;
    public BiddingApiClient client;

    public static ApiClient getInstance() {
        // Creation is guarded by the ApiServer class lock and a second null check inside it.
        if (instance == null) {
            synchronized (ApiServer.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    /**
     * Every call opens a new socket to localhost on the instance's port and returns a client on
     * it for one call, whose reply closes it; it also replaces the shared transport and client,
     * while callers on other threads keep their own. If opening fails, the error is logged and
     * the client is still returned.
     */
    public static BiddingApiClient getClient() {
        ApiClient client = ApiClient.getInstance();

        TTransport transport = client.transport = new TSocket("localhost", client.port);
        try {
            transport.open();
        } catch (TTransportException e) {
            // An open failure is only logged, so the returned client sits on a socket that did not
            // open.
            Log.e("BkApiClient", "Can't start "
                    + "thrift client: ", e);
        }
        TBinaryProtocol protocol = new TBinaryProtocol(transport);
        return client.client = new BiddingApiClient(protocol);
    }

    public static void logException(final String tag, final String log,
                                    final Throwable throwable) {
        // The Android log entry is written synchronously, before the remote copy is queued.
        Log.e(tag, log, throwable);
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                BiddingApiClient client = null;
                try {
                    client = ApiClient.getClient();
                    StringBuilder builder = new StringBuilder()
                    .append(log);
                    // A null throwable sends the message alone.
                    if (throwable != null) {
                        String stack = "";
                        try {
                            // The stack trace passes through a BufferedWriter with a buffer of 100
                            // before reaching the sink. Any failure leaves the trace empty, so the
                            // message is sent alone.
                            StringWriter sink = new StringWriter();
                            BufferedWriter boundedWriter = new BufferedWriter(sink, 100);
                            PrintWriter printWriter = new PrintWriter(boundedWriter);
                            throwable.printStackTrace(printWriter);
                            printWriter.flush();
                            stack = sink.toString();
                        } catch (Exception e) {
                            // ignore
                        }
                        builder.append(stack);
                    }
                    BiddingApi$logException_args exceptionArgs = new BiddingApi$logException_args();
                    exceptionArgs.log = builder.toString();
                    // message type 1 is a call
                    client.sendBase("logException", exceptionArgs, (byte) 1);
                    client.receiveBase(new BiddingApi$logException_result(), "logException");
                } catch (TException e) {
                    // Thrift failures here go only to the Android log, with the original message
                    // appended, so reporting them does not start another remote call.
                    Log.e("BkApiClient", LogMessageBuilder.newBuilderWith("Failed to "
                            + "log exception").append(log).toString(), e);
                }
                return null;
            }
        }.executeOnExecutor(ExecutorHolder.executor);
    }

    public static void logDebug(final String tag, final String log) {
        // Follows the logException pattern without a stack trace: a local debug entry first, then
        // one logDebug call sent in the background.
        Log.d(tag, log);
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                BiddingApiClient client = null;
                try {
                    client = ApiClient.getClient();
                    BiddingApi$logDebug_args debugArgs = new BiddingApi$logDebug_args();
                    debugArgs.log = log;
                    client.sendBase("logDebug", debugArgs, (byte) 1);
                    client.receiveBase(new BiddingApi$logDebug_result(), "logDebug");
                } catch (TException e) {
                    Log.e("BkApiClient", LogMessageBuilder.newBuilderWith("Failed to "
                            + "log exception").append(log).toString(), e);
                }
                return null;
            }
        }.executeOnExecutor(ExecutorHolder.executor);
    }
}
