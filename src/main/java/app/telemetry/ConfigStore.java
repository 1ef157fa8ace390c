/*
 * Keeps per-account configuration keys current by sending all fetch work through one background
 * Handler thread. fetchConfig registers weakly held listeners and posts message 0, and the handler
 * then calls refresh, which posts message 1 for each key that needs fetching. Message 1 queues
 * keys, 2 arms a delay, 3 groups them by cache type and account, and 4 hands one group at a time
 * to a single-thread executor running ConfigFetcher. onFetchResult writes results to the config_db
 * table, swaps the loaded key into the shared pending set and notifies listeners. Message 5 shuts
 * the executor down.
 */
package app.telemetry;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ConfigStore {

    /**
     * Groups requests that share a cache type and an account so that they are fetched together in
     * one batch.
     */
    public static final class CacheKey {
        public final String configType;
        public final String accountId;

        public CacheKey(String configType, String accountId) {
            this.configType = configType;
            this.accountId = accountId;
        }

        @Override
        public final boolean equals(Object otherObj) {
            if (!(otherObj instanceof CacheKey)) return false;
            CacheKey other = (CacheKey) otherObj;
            // Both fields are dereferenced here and in hashCode, so neither may be null.
            return this.configType.equals(other.configType) && this.accountId.equals(other.accountId);
        }

        @Override
        public final int hashCode() {
            // Summing the two hashes makes swapped pairs collide, but equals still tells them
            // apart.
            return this.configType.hashCode() + this.accountId.hashCode();
        }
    }

    public static final class ConfigHandler extends Handler implements ConfigFetcher.FetchCallback {
        /**
         * Single-thread pool that message 3 creates when it is absent or shut down, and that
         * message 5 shuts down.
         */
        public ExecutorService executor;
        /**
         * Keys collected by message 1 until message 3 moves them into groupedRequests.
         */
        public List<ConfigKey> pendingRequests = new ArrayList<>();
        /**
         * Groups waiting to be fetched; the inner map is keyed by config type, so a later key of
         * the same type replaces an earlier one.
         */
        public Map<CacheKey, Map<String, ConfigKey>> groupedRequests = new HashMap<>();
        /**
         * Group handed to the executor by message 4; message 5 sets it to null, which is why
         * message 1 checks it for null.
         */
        public Map<String, ConfigKey> activeConfigs = new HashMap<>();

        public ConfigHandler(Looper looper) {
            super(looper);
        }

        /**
         * A non-null error response ends the call, with nothing stored and no listener notified.
         */
        public final void onFetchResult(FetchResponse.FetchResult result) {
            new ConfigRegistry();
            FetchError response = result.response;

            if (response != null) {
                result.key.getType();
                return;
            }

            // Status 304 means the stored value still holds, so only update_ts of the matching row
            // is written; pending is left as it is and listeners are not notified.
            if (result.status == 304) {
                result.key.getType();
                ConfigKey key = result.key;
                if (key.accountId != null) {
                    String type = key.getType();
                    String accountId = result.key.accountId;
                    long ts = System.currentTimeMillis();
                    try {
                        DatabaseManager db = DatabaseManager.getInstance();
                        ContentValues schema = new ContentValues();
                        schema.put("update_ts", ts);
                        db.update("config_db", schema, "account_id=? AND config_type=?", ConfigRegistry.keyArgs(type, accountId));
                        db.release();
                    } catch (Exception e) {
                    }
                }
                return;
            }

            ConfigKey key = result.key;
            // A missing payload is stored as an empty JSON object; any database exception is
            // swallowed, and the notification below still runs.
            try {
                if (key.accountId != null) {
                    DatabaseManager db = DatabaseManager.getInstance();
                    ContentValues schema = new ContentValues();
                    schema.put("account_id", key.accountId);
                    JSONObject payload = key.getPayload();
                    if (payload == null) payload = new JSONObject();
                    schema.put("config_value", payload.toString());
                    schema.put("config_type", key.getType());
                    schema.put("update_ts", System.currentTimeMillis());
                    db.insertOrUpdate("config_db", schema, "account_id=? AND config_type=?", ConfigRegistry.keyArgs(key.getType(), key.accountId));
                    db.release();
                }
            } catch (Exception e) {
            }

            result.key.getType();
            result.key.getPayload();
            ConfigKey updated = result.key;

            ConfigKey notified = result.key;
            ArrayList<WeakReference<ConfigListener>> list;
            // The remove must come first: HashSet.add keeps an existing equal element, so without
            // it the older key instance would stay and fetchConfig would return it instead of this
            // updated one.
            synchronized (ConfigStore.class) {
                ConfigStore.pending.remove(updated);
                ConfigStore.pending.add(updated);
                list = ConfigStore.listeners.get(notified);
                if (list != null) {
                    // The list is copied under the lock so listeners run outside it, and
                    // fetchConfig can append to the original without disturbing this loop.
                    list = new ArrayList<>(list);
                }
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Null entries come from fetchConfig calls made without a listener; cleared
                    // weak references are skipped as well.
                    if (list.get(i) != null) {
                        ConfigListener listener = list.get(i).get();
                        if (listener != null) {
                            listener.onConfigUpdated(notified);
                        }
                    }
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            // Message codes: 0 refresh check, 1 enqueue, 2 arm the batching delay, 3 group and
            // start the executor, 4 fetch the next group, 5 shut down.
            switch (msg.what) {
                case 0:
                    ConfigKey key = (ConfigKey) msg.obj;
                    // Keys without an account are never fetched.
                    if (key.accountId == null) {
                        key.getType();
                    } else {
                        refresh(key.getType(), key.accountId);
                    }
                    break;

                case 1:
                    ConfigKey key2 = (ConfigKey) msg.obj;
                    if (key2.accountId == null) {
                        key2.getType();
                    } else {
                        String type = key2.getType();
                        String accountId = key2.accountId;
                        new ConfigRegistry();
                        CacheKey cacheKey = new CacheKey(((ConfigRecord) ConfigRegistry.get("root", accountId)).getCacheType(type), accountId);
                        // A type that is already waiting in its group, or is being fetched now, is
                        // not queued again.
                        boolean found = groupedRequests.get(cacheKey) != null && groupedRequests.get(cacheKey).containsKey(type)
                                || activeConfigs != null && activeConfigs.containsKey(type);
                        key2.getType();
                        if (found) {
                            key2.getType();
                        } else {
                            pendingRequests.add(key2);
                            // While a message 2 is still queued no second one is sent; keys
                            // arriving meanwhile join the same pendingRequests list.
                            if (!hasMessages(2)) {
                                Message fetchMsg = Message.obtain();
                                fetchMsg.what = 2;
                                fetchMsg.obj = key2.accountId;
                                sendMessage(fetchMsg);
                            }
                        }
                    }
                    break;

                case 2:
                    new ConfigRegistry();
                    // Waits the root record's timeoutSeconds before grouping, e.g. 5 seconds gives
                    // a 5000 ms delay, so keys queued before that message 3 runs are batched
                    // together.
                    sendEmptyMessageDelayed(3, ((ConfigRecord) ConfigRegistry.get("root", (String) msg.obj)).timeoutSeconds * 1000);
                    break;

                case 3:
                    // Each key is grouped under the cache type that the root record maps its type
                    // to, plus its account; keys without an account are dropped by the clear
                    // below.
                    for (int i = 0; i < pendingRequests.size(); i++) {
                        ConfigKey key3 = pendingRequests.get(i);
                        if (key3.accountId != null) {
                            new ConfigRegistry();
                            String configType = ((ConfigRecord) ConfigRegistry.get("root", key3.accountId)).getCacheType(key3.getType());
                            CacheKey cacheKey = new CacheKey(configType, key3.accountId);
                            Map<String, ConfigKey> configs = groupedRequests.get(cacheKey);
                            if (configs == null) {
                                configs = new HashMap<>();
                                groupedRequests.put(cacheKey, configs);
                            }
                            configs.put(key3.getType(), key3);
                        }
                    }
                    pendingRequests.clear();

                    // Message 4 is posted only when a new executor is created; while one is live,
                    // new groups stay in groupedRequests.
                    if (executor == null || executor.isShutdown()) {
                        executor = Executors.newFixedThreadPool(1, new ThreadFactory2("y3"));
                        sendEmptyMessage(4);
                    }
                    break;

                case 4:
                    // With no group left, message 5 is posted to shut the executor down.
                    if (groupedRequests.isEmpty()) {
                        sendEmptyMessage(5);
                    } else {
                        // Takes whichever group the HashMap iterates first, so groups go out one
                        // per message 4 in no fixed order.
                        Map.Entry<CacheKey, Map<String, ConfigKey>> entry = groupedRequests.entrySet().iterator().next();
                        activeConfigs = entry.getValue();
                        groupedRequests.remove(entry.getKey());

                        CacheKey cacheKey = entry.getKey();
                        Map<String, ConfigKey> configs = activeConfigs;
                        String accountId = entry.getKey().accountId;
                        new ConfigRegistry();
                        ConfigRecord state = (ConfigRecord) ConfigRegistry.get("root", accountId);
                        int batchSize = state.batchSize;
                        int priority = state.priority;
                        FlagSet flags = state.flags;
                        ConfigParams ctx = new ConfigParams(flags);

                        int networkType = NetworkState.connectionType(false);
                        // Without a connection type only the root config is fetched
                        if (networkType == 0 && configs.containsKey("root")) {
                            Map<String, ConfigKey> wifiConfigs = new HashMap<>(1);
                            wifiConfigs.put("root", configs.get("root"));
                            configs = wifiConfigs;
                            // The batch that was cut down to root is sent with network type 1
                            // instead of 0.
                            networkType = 1;
                        }

                        ConfigBatch batch = new ConfigBatch(configs, ctx, cacheKey.configType, priority, batchSize, false, networkType, accountId);

                        ConfigBatch cellularBatch = null;
                        // When root is in the group it is also sent in a second batch, tagged with
                        // the record's type key and the flag set to true; ConfigFetcher receives
                        // both batches.
                        if (configs.containsKey("root")) {
                            String cellularTag = state.getTypeKey();
                            Map<String, ConfigKey> cellularConfigs = new HashMap<>(1);
                            cellularConfigs.put("root", configs.get("root"));
                            cellularBatch = new ConfigBatch(cellularConfigs, ctx, cellularTag, priority, batchSize, true, networkType, accountId);
                        }

                        ConfigFetcher fetcher = new ConfigFetcher(this, batch, cellularBatch);
                        // The fetcher reports back through onFetchResult, because this handler is
                        // passed as its callback.
                        executor.execute(fetcher);
                    }
                    break;

                case 5:
                    // Acts only while an executor is live; shutdownNow interrupts a running fetch
                    // and removeMessages drops an armed grouping step, while keys already in
                    // pendingRequests are kept.
                    if (executor != null && !executor.isShutdown()) {
                        activeConfigs = null;
                        groupedRequests.clear();
                        removeMessages(3);
                        executor.shutdownNow();
                    }
                    break;
            }
        }
    }

    public interface ConfigListener {
        void onConfigUpdated(ConfigKey configKey);
    }

    /**
     * Listeners per key, held weakly so registration does not keep them alive; read and written
     * under the ConfigStore class lock.
     */
    public static Map<ConfigKey, ArrayList<WeakReference<ConfigListener>>> listeners = new HashMap<>();
    /**
     * Keys whose payload has been loaded; seeded from the registry in start and updated in
     * onFetchResult.
     */
    public static HashSet<ConfigKey> pending = new HashSet<>();
    public static ConfigHandler handler;
    public static boolean started;

    static {
        // Every handler message is processed on this one background thread, in the order it was
        // queued.
        HandlerThread thread = new HandlerThread("ConfigBootstrapHandler");
        thread.start();
        handler = new ConfigHandler(thread.getLooper());
        started = false;
    }

    /**
     * Runs once until stop is called: it loads the stored keys and requests the root config for
     * the current account without a listener.
     */
    public static synchronized void start() {
        if (!started) {
            started = true;
            new ConfigRegistry();
            pending = ConfigRegistry.pendingKeys();
            fetchConfig("root", AppContextHolder.getAccountId(), null);
        }
    }

    public static synchronized void stop() {
        if (started) {
            started = false;
            // Shutdown happens on the handler thread through message 5; with started false, later
            // fetchConfig calls return without fetching.
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Returns a fresh key at once, with nothing registered, when not started or when accountId is
     * null. Otherwise it appends the listener, or a null placeholder when none is given, and
     * queues the refresh check for the key.
     */
    public static synchronized ConfigKey fetchConfig(String configType, String accountId, ConfigListener listener) {
        ConfigKey key = ConfigKey.create(configType, accountId);
        if (!started) {
            return key;
        }

        if (accountId == null) {
            return key;
        }

        ArrayList<WeakReference<ConfigListener>> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(listener == null ? null : new WeakReference<>(listener));
        listeners.put(key, list);

        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = key;
        handler.sendMessage(msg);

        // Prefer an already loaded key so its payload is returned
        if (!pending.isEmpty()) {
            // HashSet has no lookup that returns the stored element, so the set is scanned for the
            // equal instance.
            for (ConfigKey cached : pending) {
                if (cached.equals(key)) {
                    return cached;
                }
            }
        }
        return key;
    }

    /**
     * Logs a notice when the root record's latestVersion is newer than the version string built
     * into this method; a blank latestVersion skips the check.
     */
    public static void checkVersion(String accountId) {
        new ConfigRegistry();
        ConfigRecord.VersionInfo versionInfo = ((ConfigRecord) ConfigRegistry.get("root", accountId)).versionInfo;
        String latestVersion = versionInfo.latestVersion;
        String downloadUrl = versionInfo.downloadUrl;
        if (latestVersion.trim().length() != 0) {
            String trimmed = latestVersion.trim();
            String[] currentParts = "9.0.4".split("\\.");
            String[] latestParts = trimmed.split("\\.");
            boolean newer = false;
            // Versions are only compared when every part is a non-negative number
            compare:
            {
                try {
                    for (String part : currentParts) {
                        if (Integer.valueOf(part) < 0) {
                            break compare;
                        }
                    }
                    for (String part : latestParts) {
                        if (Integer.valueOf(part) < 0) {
                            break compare;
                        }
                    }
                } catch (NumberFormatException e) {
                    break compare;
                }
                int common = currentParts.length < latestParts.length ? currentParts.length : latestParts.length;
                int index = 0;
                // The match is on strings, so "04" against "4" stops there and compares 4 < 4,
                // which is false.
                while (index < common && currentParts[index].equals(latestParts[index])) {
                    index++;
                }
                if (index < common) {
                    newer = Integer.valueOf(currentParts[index]) < Integer.valueOf(latestParts[index]);
                } else {
                    newer = currentParts.length < latestParts.length;
                }
            }
            if (newer) {
                Logger.log(2, "y3",
                        "A newer version (version " + latestVersion
                        + ") of the InMobi SDK is available! You are currently on an older version (Version 9.0.4). Please download the latest InMobi SDK from "
                        + downloadUrl);
            }
        }
    }

    /**
     * Requests root when it is past its TTL or when the registry reports it as contained. Another
     * type is requested when it is contained, and otherwise when it is past the TTL that root's
     * record gives for it. Every request goes through message 1, which drops duplicates.
     */
    public static void refresh(String configType, String accountId) {
        synchronized (ConfigStore.class) {
            new ConfigRegistry();
            ConfigKey key = ConfigKey.create(configType, accountId);
            if (!ConfigRegistry.contains("root", accountId)) {
                ConfigRecord rootState = (ConfigRecord) ConfigRegistry.get("root", accountId);
                long lastFetchTime = ConfigRegistry.lastFetch("root", accountId);
                if (isExpired(lastFetchTime, rootState.getTtl("root"))) {
                    requestFetch(ConfigKey.create("root", accountId));
                }

                if (!"root".equals(configType)) {
                    if (ConfigRegistry.contains(configType, accountId)) {
                        requestFetch(key);
                    } else {
                        long typeFetchTime = ConfigRegistry.lastFetch(configType, accountId);
                        if (isExpired(typeFetchTime, rootState.getTtl(configType))) {
                            requestFetch(key);
                        }
                    }
                }
            } else {
                requestFetch(ConfigKey.create("root", accountId));
            }
        }
    }

    /**
     * True only when strictly more than ttl seconds have passed; e.g. a fetch 10 s ago with ttl 5
     * gives 10000 > 5000, while exactly 5 s is not expired.
     */
    public static boolean isExpired(long lastFetchTime, long ttl) {
        return System.currentTimeMillis() - lastFetchTime > ttl * 1000L;
    }

    /**
     * Posts message 1 so that queuing and duplicate checks happen on the handler thread.
     */
    public static void requestFetch(ConfigKey key) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = key;
        handler.sendMessage(msg);
    }
}
