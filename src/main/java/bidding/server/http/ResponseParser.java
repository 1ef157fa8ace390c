/*
 * Copies an HttpURLConnection's outcome into a Thrift HttpResponseData. This covers the status
 * code with its isset flag, the final URL, the headers flattened to one string per name, and the
 * body as text.
 */
package bidding.server.http;

import bidding.client.log.ApiClient;

import com.facebook.biddingkit.gen.HttpResponseData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseParser {

    public HttpResponseData response;

    public ResponseParser(HttpURLConnection connection, byte[] rawResponseBody) {
        response = new HttpResponseData();
        // If reading the status throws, the error is logged. Status, its isset flag and url then
        // stay unset, while headers and body are still filled.
        try {
            response.status = connection.getResponseCode();
            response.setStatusIsSet(true);
            response.url = connection.getURL().toString();
        } catch (IOException e) {
            ApiClient.logException("e", "Failed to populate data: ", e);
        }
        Map<String, List<String>> headers = connection.getHeaderFields();

        for (String header : headers.keySet()) {
            // HttpURLConnection reports the status line under a null key, which is skipped. Values
            // are joined with no separator, so ["a", "b"] becomes "ab". The map is created on the
            // first header and stays null when there are none.
            if (header != null && headers.get(header) != null) {
                StringBuilder valueBuilder = new StringBuilder();
                for (String value : headers.get(header)) {
                    valueBuilder.append(value);
                }
                String headerValue = valueBuilder.toString();
                if (response.headers == null) {
                    response.headers = new HashMap<>();
                }
                response.headers.put(header, headerValue);
            }
        }

        // A missing body becomes an empty string; bytes are decoded with the platform default
        // charset.
        if (rawResponseBody != null) {
            response.body = new String(rawResponseBody);
        } else {
            response.body = "";
        }

    }

}
