// Stand-in for InMobi SDK 9.0.4's config network task (renamed): POSTs the batch to the config URL (the "inmobi.config.url" setting, this machine by default), hands each type's result back and asks the handler for the next group.
package app.telemetry;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ConfigFetcher implements Runnable {
    public interface FetchCallback {
        void onFetchResult(FetchResponse.FetchResult result);
    }

    public final FetchCallback callback;
    public final ConfigBatch batch;
    public final ConfigBatch rootBatch;

    public ConfigFetcher(FetchCallback callback, ConfigBatch batch, ConfigBatch rootBatch) {
        this.callback = callback;
        this.batch = batch;
        this.rootBatch = rootBatch;
    }

    @Override
    public void run() {
        BaseRequest request = new BaseRequest("POST", System.getProperty("inmobi.config.url", "http://127.0.0.1:8089/config"), true, batch.params);
        request.params.put("accountId", batch.accountId);
        request.params.put("types", TextUtils.join(",", batch.configs.keySet()));
        NetworkResponse response = new NetworkClient(request).execute();
        JSONObject body = null;
        try {
            if (response.isSuccess()) body = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        for (ConfigKey key : batch.configs.values()) {
            if (response.statusCode == 304) {
                callback.onFetchResult(new FetchResponse.FetchResult(key, 304, null));
            } else if (body != null && body.optJSONObject(key.getType()) != null) {
                key.payload = body.optJSONObject(key.getType());
                callback.onFetchResult(new FetchResponse.FetchResult(key, response.statusCode, null));
            } else {
                callback.onFetchResult(new FetchResponse.FetchResult(key, response.statusCode,
                        new FetchError(response.statusCode, response.error != null ? response.error.toString() : "no config")));
            }
        }
        ((Handler) callback).sendEmptyMessage(4);
    }
}
