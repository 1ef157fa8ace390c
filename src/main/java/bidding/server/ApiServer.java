/*
 * Holds one lazily created Thrift thread-pool server whose requests are handled by an HttpBridge
 * wrapped in a BiddingCallbackProcessor. The constructor picks the port, opens the listening
 * socket and builds the server, but it never calls serve, so starting it is left to whoever holds
 * the instance.
 */
package bidding.server;

import bidding.client.log.ApiClient;
import bidding.switchmap.BiddingCallbackProcessor;

import org.apache.thrift.TProcessorFactory;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public class ApiServer {

    public TServer server;
    public int port;
    public static ApiServer instance;

    /**
     * Double-checked creation: the second null test inside the lock stops a thread that waited on
     * the lock from building a second server.
     */
    public static ApiServer getInstance() {
        if (instance == null) {
            synchronized (ApiServer.class) {
                if (instance == null) {
                    instance = new ApiServer();
                }
            }
        }

        return instance;
    }

    public ApiServer() {
        HttpBridge handler = new HttpBridge();
        BiddingCallbackProcessor processor = new BiddingCallbackProcessor<>(handler);

        port = com.facebook.appevents.x.e_2.b();

        //creating a new thrift server
        TServerSocket serverTransport = null;

        try {
            serverTransport =
                    new TServerSocket(port);
        } catch (TTransportException e) {
            ApiClient.logException("BkCbApiServer", "Can't start thrift server: ", e);
        }

        TThreadPoolServer.Args args = new TThreadPoolServer.Args(serverTransport);
        args.processorFactory(new TProcessorFactory(processor));
        server = new TThreadPoolServer(args);
    }

}
