/*
 * Caps how many ads each partner may cache per hour by keeping a sliding one-hour window of
 * timestamps for each partner key. INSTANCE is the shared instance, and its map starts with one
 * window, a limit of 100 for AD_PARTNER_FACEBOOK; registerAdCacheLimit adds others.
 * isNewCacheAvailable only checks, while recordAdCache checks again and appends the current time
 * when there is room.
 */
package com.velsavan.ad.manager;

import com.velsavan.ad.common.AdConstant;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 统一控制 同一广告平台 在重复缓存时每小时的最大个数
 * Singleton
 */

public class AdCacheLimitation {
    public static final AdCacheLimitation INSTANCE = new AdCacheLimitation();

    public ConcurrentHashMap<String, CacheWindow> cacheLimits;

    public AdCacheLimitation() {
        cacheLimits = new ConcurrentHashMap<>();

        //facebook 广告每小时最多缓存100个
        cacheLimits.put(AdConstant.AD_PARTNER_FACEBOOK, new CacheWindow(100));

    }

    public static AdCacheLimitation getInstance() {
        return INSTANCE;
    }

    public String dump() {
        StringBuilder result = new StringBuilder("\n");
        for(String key : cacheLimits.keySet()) {
            CacheWindow window = cacheLimits.get(key);
            String format = key+":";
            StringBuilder formatBuilder = new StringBuilder();
            // Each line reads key:count/limit, plus " -- " and the oldest time when not empty,
            // e.g. facebook:3/100; the count is the raw queue size, which can still include
            // entries older than an hour because nothing here evicts them.
            formatBuilder.append(window.timestamps.size()).append("/").append(window.limit);
            if(window.timestamps.size() > 0) {
                formatBuilder.append(" -- ").append(window.timestamps.peek().toString());
            }
            format +=formatBuilder.toString();
            result.append(format).append("\n");
        }

        return result.toString();
    }

    /**
     * 广告平台 {key} 是否还可以缓存新广告
     */
    public boolean isNewCacheAvailable(String key) {
        boolean ok = true;

        if (key != null && !cacheLimits.containsKey(key)) {
            return true;
        } else {
            CacheWindow window = cacheLimits.get(key);
            ok = window.canRecord();

        }

        return ok;
    }

    public boolean recordAdCache(String key) {
        boolean ok = false;

        // Keys with no registered window are not counted and return false, whereas
        // isNewCacheAvailable reports them as available.
        if (key != null && cacheLimits.containsKey(key)) {
            CacheWindow window = cacheLimits.get(key);
            if(window.canRecord()) {
                window.timestamps.add(new Date());
                ok = true;
            }
        }

        return ok;
    }

    public boolean registerAdCacheLimit(String key, int maxCacheSizePerHour) {
        // An existing limit is never replaced; a second registration for the same key returns
        // false.
        if (key == null || cacheLimits.containsKey(key)) {
            return false;
        }

        cacheLimits.put(key, new CacheWindow(maxCacheSizePerHour));
        return true;
    }

    public class CacheWindow {
        public ConcurrentLinkedQueue<Date> timestamps;
        public int limit;

        public CacheWindow(int limit) {
            timestamps = new ConcurrentLinkedQueue<>();
            this.limit = limit;
        }

        public boolean canRecord() {
            long now = new Date().getTime();
            // Entries are appended in time order, so the head is the oldest and eviction stops at
            // the first entry still inside the hour.
            while (!timestamps.isEmpty()) {
                // Whole seconds by integer division: an entry 3600.9 s old gives 3600 and is kept,
                // while one 3601 s old is dropped; with limit 100 and 100 entries, dropping one
                // leaves 99 < 100.
                long diff = (now - timestamps.peek().getTime()) / 1000;
                if (diff > 3600 ) {
                    //用过期了, 把first pop 掉
                    timestamps.poll();
                } else {
                    break;
                }
            }

            return timestamps.size() < limit;
        }
    }
}
