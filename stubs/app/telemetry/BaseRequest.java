// Stand-in for InMobi SDK 9.0.4's network request (renamed): method, URL, form params and headers.
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class BaseRequest {
    public final String method;
    public final String url;
    public final boolean includeDefaultParams;
    public final ConfigParams configParams;
    public final RequestListener listener;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public boolean retryable = true;
    public boolean logging = true;
    public int timeout = 60000;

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

    public String getUrl() {
        return url;
    }
}
