/*
 * Collects one request's parameters as key-value text in the order they were added. A null value
 * is stored as the empty string, and getParams hands out the live map rather than a copy.
 */
package app.sdk.common.net.params;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one ad SDK request, in the order they were added.
 */
public class NetRequest {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void add(String key, String value) {
        // A repeated key replaces its value but keeps its first position, as LinkedHashMap does.
        params.put(key, value == null ? "" : value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
