// Stand-in for Vungle SDK 6.x persistence.Repository: placements, ads, assets and cookies kept in memory; queries run on its executor b.
package com.vungle.warren.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.engine.model.Advertisement;
import ad.engine.model.Asset;
import ad.engine.model.Placement;
import ad.engine.model.VisionCookie;

public class Repository {
    /**
     * Each query below is answered at once on the caller's thread from the maps, whereas the SDK
     * runs them on this executor against its database.
     */
    public final ExecutorService b = Executors.newSingleThreadExecutor();
    public final Map<String, Placement> placements = new ConcurrentHashMap<>();
    public final Map<String, Advertisement> ads = new ConcurrentHashMap<>();
    public final Map<String, List<Asset>> assets = new ConcurrentHashMap<>();
    public final Map<String, VisionCookie> cookies = new ConcurrentHashMap<>();

    /** A query's answer; get() gives null when there is none. */
    public static class FutureResult<T> {
        private final T value;

        public FutureResult(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }

    public void save(Placement placement) {
        placements.put(placement.id, placement);
    }

    public void save(Advertisement advertisement, List<Asset> adAssets) {
        ads.put(advertisement.id, advertisement);
        assets.put(advertisement.id, adAssets);
    }

    /** Loads an item by id: a Placement or the VisionCookie. */
    public <T> FutureResult<T> a(String id, Class<T> type) {
        // Any type other than Placement or VisionCookie gives null here, though the SDK loads any
        // stored type.
        Object item = null;
        if (type == Placement.class) item = placements.get(id);
        else if (type == VisionCookie.class) item = cookies.get(id);
        return new FutureResult<>(type.cast(item));
    }

    /** The placement's ad that is not yet played or dropped (states 0 new, 1 ready, 2 playing). */
    public FutureResult<Advertisement> b(String placementId) {
        for (Advertisement ad : ads.values()) {
            if (placementId.equals(ad.placementId) && ad.adState <= 2) return new FutureResult<>(ad);
        }
        return new FutureResult<>(null);
    }

    /** Deletes an ad and its assets. */
    public void a(String adId) throws DatabaseHelper.DBException {
        ads.remove(adId);
        assets.remove(adId);
    }

    /** The assets of an ad. */
    public FutureResult<List<Asset>> d(String adId) {
        List<Asset> list = assets.get(adId);
        return new FutureResult<List<Asset>>(list == null ? null : new ArrayList<>(list));
    }

    /** Sets an ad's state for its placement. */
    public void a(Advertisement advertisement, String placementId, int state) throws DatabaseHelper.DBException {
        if (!ads.containsKey(advertisement.id)) throw new DatabaseHelper.DBException("No ad " + advertisement.id);
        advertisement.placementId = placementId;
        advertisement.adState = state;
    }

    public Collection<String> placementIds() {
        return new ArrayList<>(placements.keySet());
    }
}
