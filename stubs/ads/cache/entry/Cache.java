// Stand-in for the HTTP cache entry of the network library inside the ad SDKs (renamed Volley).
package ads.cache.entry;

import java.util.List;
import java.util.Map;

/**
 * Unlike Volley's Cache.Entry, there is no isExpired or refreshNeeded.
 */
public class Cache {
    public byte[] data;
    public int statusCode;
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public Map<String, String> responseHeaders;
    public List<Map.Entry<String, String>> allHeaders;
}
