// Stand-in for the HTTP response of the network library inside the ad SDKs (renamed Volley).
package ads.net;

import java.util.List;
import java.util.Map;

/**
 * Unlike Volley's, these fields are mutable and there is no notModified.
 */
public class NetworkResponse {
    public int statusCode;
    public byte[] data;
    public Map<String, String> headers;
    public List<Map.Entry<String, String>> allHeaders;
}
