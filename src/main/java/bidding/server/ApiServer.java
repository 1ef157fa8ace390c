package bidding.server;

import bidding.client.log.ApiClient;
import bidding.switchmap.BiddingCallbackProcessor;

import org.apache.thrift.transport.TTransportException;

public class ApiServer {

    public m.a.a.i.a server;
    public int port;
    public static ApiServer instance;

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
        m.a.a.j.b serverTransport = null;

        try {
            serverTransport =
                    new m.a.a.j.b(port);
        } catch (TTransportException e) {
            ApiClient.logException("BkCbApiServer", "Can't start thrift server: ", e);
        }

        m.a.a.i.b.b_2 args = new m.a.a.i.b.b_2(serverTransport);
        args.b = new m.a.a.e_2(processor);
        server = new m.a.a.i.b(args);
    }

}
