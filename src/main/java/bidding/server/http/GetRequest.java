/*
 * Marks a request as GET after the base constructor has built the URL and any query string.
 */
package bidding.server.http;

import com.facebook.biddingkit.bridge.callbackapi.http.HttpMethod;

import java.util.Map;

public class GetRequest extends HttpRequest {

    public GetRequest(String url, Map<String, String> getParams) {
        super(url, getParams);
        method = HttpMethod.GET;
    }

}
