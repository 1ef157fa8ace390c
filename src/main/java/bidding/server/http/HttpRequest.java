/*
 * Base holder for an outgoing HTTP request. URL, method, content type and body are public fields
 * that subclasses and the executing client fill in or read. Only the constructor turns an optional
 * parameter map into a query string on the URL.
 */
package bidding.server.http;

import app.util.text.format.LogMessageBuilder;
import bidding.client.log.ApiClient;

import com.facebook.biddingkit.bridge.callbackapi.http.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class HttpRequest {

    public String url = "";
    public HttpMethod method;
    public String contentType;
    public byte[] body;

    public HttpRequest(String url, Map<String, String> getParams) {
        // A null URL keeps the empty default.
        if (url != null) {
            this.url = url;
        }

        if (getParams != null) {
            StringBuilder paramsBuilder = new StringBuilder();
            for (String param : getParams.keySet()) {
                if (paramsBuilder.length() > 0) {
                    paramsBuilder.append("&");
                }
                paramsBuilder.append(param);
                // Keys are joined raw and only values are URL-encoded; a null value writes just
                // the key. With entries a="x y" and b=null visited in that order, the string is
                // "a=x+y&b".
                String value = getParams.get(param);
                if (value != null) {
                    paramsBuilder.append("=");
                    try {
                        paramsBuilder.append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        ApiClient.logException("d", "Failed url encode: ", e);
                    }
                }
            }

            String params = paramsBuilder.toString();
            this.url = LogMessageBuilder.appendThreeStrings(new StringBuilder(), this.url, "?", params);
        }
    }

}
