/*
 * Answers the bidding callback interface by making real HTTP calls. GET and POST go through one
 * shared AdRequestConfig client and hand back the parsed HttpResponseData, while debug messages go
 * to the Android log.
 */
package bidding.server;

import android.util.Log;

import bidding.client.BiddingKit;
import ads.useragent.RequestConfigFactory;
import bidding.server.http.AdRequestConfig;
import bidding.server.http.GetRequest;
import bidding.server.http.PostRequest;
import bidding.server.http.ResponseParser;
import bidding.switchmap.BiddingCallbackIface;

import com.facebook.biddingkit.gen.HttpResponseData;

import org.apache.thrift.TException;

public class HttpBridge  implements BiddingCallbackIface {

    /**
     * Built once per bridge from BiddingKit.appContext, so that context is read when the bridge is
     * constructed.
     */
    public final AdRequestConfig httpClient = RequestConfigFactory.create(BiddingKit.appContext);

    private final static String TAG = "a";

    @Override
    public HttpResponseData httpGet(String url) throws TException {
        ResponseParser response = httpClient.execute(new GetRequest(url, null));
        return response.response;
    }

    @Override
    public void logDebugEvent(String message) throws TException {
        Log.d(TAG, message);
    }

    @Override
    public HttpResponseData httpPost(String url, String data) throws TException {
        // Null query parameters leave the URL as given. The form data is encoded with the platform
        // charset, which on Android is UTF-8 and so matches the declared content type.
        ResponseParser response = httpClient.execute(new PostRequest(url, null,
                "application/x-www-form-urlencoded;charset=UTF-8",
                data.getBytes()));
        return response.response;
    }
}
