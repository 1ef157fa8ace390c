// Stand-in for InMobi SDK 9.0.4's network request (renamed): method, URL, form params and headers.
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {
    public final String method;
    public final String url;
    public boolean includeDefaultParams;
    public boolean includeDefaultHeaders = true;
    public final ConfigParams configParams;
    public final RequestListener listener;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public boolean retryable = true;
    public boolean logging = true;
    public int timeout = 60000;

    public BaseRequest(String method, String url) {
        this(method, url, true, (ConfigParams) null);
    }

    public BaseRequest(String method, String url, boolean includeDefaultParams, ConfigParams configParams) {
        this.method = method;
        this.url = url;
        this.includeDefaultParams = includeDefaultParams;
        this.configParams = configParams;
        this.listener = null;
    }

    public BaseRequest(String method, String url, boolean includeDefaultParams, RequestListener listener) {
        this.method = method;
        this.url = url;
        this.includeDefaultParams = includeDefaultParams;
        this.configParams = null;
        this.listener = listener;
    }

    public void addHeaders(Map<String, String> map) {
        headers.putAll(map);
    }

    /** Bytes of the URL, headers and form params. */
    public long getRequestSize() {
        long size = url.length();
        for (Map.Entry<String, String> e : headers.entrySet()) size += e.getKey().length() + e.getValue().length();
        for (Map.Entry<String, String> e : params.entrySet()) size += e.getKey().length() + e.getValue().length();
        return size;
    }

    public String getUrl() {
        return url;
    }
}
