/*
 * A POST request: the base builds the URL and query string, then the method, content type and raw
 * body bytes are stored as given.
 */
package bidding.server.http;

import com.facebook.biddingkit.bridge.callbackapi.http.HttpMethod;

import java.util.Map;

public class PostRequest extends HttpRequest {

    public PostRequest(String url, Map<String, String> getParams, String contentType, byte[] body) {
        super(url, getParams);
        method = HttpMethod.POST;
        this.contentType = contentType;
        this.body = body;
    }

}
