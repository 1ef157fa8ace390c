/*
 * Loads one ad for a single placement and size on whatever thread runs it. run() first rejects the
 * request when the placement source is not initialized, the placement is unknown, or the size does
 * not fit the placement type, reporting each failure through listener.onError with a
 * VungleException code and returning. A stored ad that AdManager reports ready goes to the
 * listener's executor, and a stored ad whose assets are all usable either resumes downloading or
 * is set to state 4 with an error. Otherwise, unless the placement is snoozed or throttled, it
 * marks the placement loading, builds a JSON request with device, app, user and optional vision
 * history, and enqueues it with an AdResponseHandler that handles the answer asynchronously.
 */
package ad.engine;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vungle.warren.AdConfig;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.Repository;

import ad.engine.model.Advertisement;
import ad.engine.model.Asset;
import ad.engine.model.Placement;
import ad.engine.model.VisionCookie;
import ad.engine.report.AggregateQuery;
import ad.engine.report.LastViewedQuery;
import app.model.TrackingConfig;
import ad.engine.vision.ViewCount;
import ad.engine.vision.ViewSummary;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Holds only the fixed request parameters, so each instance serves one request; the mutable state
 * it touches belongs to the AdManager and its repository.
 */
public class AdRequestTask implements Runnable {
    private static final String TAG = "e.a0.a.f";

    public final AdManager manager;
    public final AdRequestCallback listener;
    public final String placement;
    public final AdConfig.AdSize adSize;

    public AdRequestTask(AdManager adManager, AdRequestCallback listener, String placement, AdConfig.AdSize adSize) {
        this.manager = adManager;
        this.listener = listener;
        this.placement = placement;
        this.adSize = adSize;
    }

    @Override
    public void run() {
        // Nothing is read from the repository until the placement source reports initialization;
        // otherwise code 9 is reported with no placement model.
        if (!manager.placementSource.isInitialized()) {
            listener.onError(new VungleException(9), placement, null);
            return;
        }

        Placement placementModel;
        placementModel = manager.repository.a(placement, Placement.class).get();
        // A null placement model reports code 13 and stops before any size check.
        if (placementModel == null) {
            listener.onError(new VungleException(13), placement, null);
            return;
        }
        // placement type 1 requires a banner size
        if (placementModel.type == 1 &&
                !AdConfig.AdSize.isBannerAdSize(adSize)) {
            // Both size checks report the same code 28; with a null listener the task simply
            // returns.
            if (listener != null) {
                listener.onError(new VungleException(28), placement, null);
            }
            return;
        }
        // placement type 0 rejects a banner size
        if (placementModel.type == 0 &&
                AdConfig.AdSize.isBannerAdSize(adSize)) {
            if (listener != null) {
                listener.onError(new VungleException(28), placement, null);
            }
            return;
        }

        // The stored advertisement may be null; the valid branch below is only entered with a
        // non-null ad.
        Advertisement advertisement = manager.repository.
                b(placementModel.id).get();

        if (placementModel.type == 1) {
            // the stored ad size differs from the requested one
            if (advertisement != null && advertisement.adConfig.a() != adSize) {
                // A DBException here reports code 26 and ends the task before the readiness check.
                try {
                    manager.repository.a(advertisement.asRecord());
                } catch (DatabaseHelper.DBException e) {
                    listener.onError(new VungleException(26), placement, null);
                    return;
                }
            }
        }

        // A ready ad is delivered on the listener's executor, not on this thread; when
        // listener.callback is null nothing is delivered and run() ends without reporting
        // anything.
        if (manager.isReady(advertisement)) {
            if (listener.callback != null)
                listener.executor.execute(new AdRequestCallback.Delivery(listener, placement, placementModel, advertisement));
        } else {
            // valid is true only for a stored ad in state 0 or 1 whose asset list is non-null and
            // non-empty and whose every asset is usable: type-1 assets must pass isAssetReady for
            // their localPath file, all others need a non-empty url. Example: assets [type 1
            // ready, type 2 with empty url] give false at the second asset.
            boolean valid;
            if (advertisement != null &&
                    (advertisement.adState == 0 ||
                    advertisement.adState == 1)) {
                List<Asset> reqAssets = manager.repository.d(advertisement.asRecord()).get();
                if (reqAssets != null && reqAssets.size() != 0) {
                    valid = true;
                    for (Asset a : reqAssets) {
                        if (a.type == 1) {
                            if (!manager.isAssetReady(new File(a.localPath), a)) {
                                valid = false;
                                break;
                            }
                        } else {
                            if (TextUtils.isEmpty(a.url)) {
                                valid = false;
                                break;
                            }
                        }
                    }
                } else {
                    valid = false;
                }
            } else {
                valid = false;
            }
            if (valid) {
                Log.d(TAG, "Found valid adv but not ready - downloading content");
                DownloadThrottle downloadThrottle = manager.settings.throttle;
                // Download resumes only when a throttle object exists and the clock reading is at
                // or past its minIntervalMillis; a null throttle takes the else branch, setting
                // state 4 and reporting code 19.
                if (downloadThrottle != null && manager.clock.now() >= downloadThrottle.minIntervalMillis) {
                    AdManager.markPlacementLoading(manager, placement, true);
                    // The state is written as 0 only when it differs, avoiding a repository write
                    // for an ad already in state 0; a DBException reports code 26 before
                    // notifyReady runs.
                    if (advertisement.adState != 0) {
                        try {
                            manager.repository.a(advertisement, placement, 0);
                        } catch (DatabaseHelper.DBException e) {
                            listener.onError(new VungleException(26), placement, null);
                            return;
                        }
                    }
                    // notifyReady takes over delivery for the resumed ad, and run() returns right
                    // after.
                    AdManager.notifyReady(manager, advertisement, listener, placement);
                } else {
                    // Same conditional write, with state 4, before code 19 is reported.
                    if (advertisement.adState != 4) {
                        try {
                            manager.repository.a(advertisement, placement, 4);
                        } catch (DatabaseHelper.DBException e) {
                            listener.onError(new VungleException(26), placement, null);
                            return;
                        }
                    }
                    listener.onError(new VungleException(19), placement, null);
                }
                return;
            } else {
                // A future snoozeUntil reports code 1 first; a sleeping placement also gets a
                // retry scheduled after the remaining snooze time. Example: snoozeUntil 30,000 ms
                // ahead schedules a retry about 30,000 ms later with the same ad size.
                if (placementModel.snoozeUntil > System.currentTimeMillis()) {
                    listener.onError(new VungleException(1), placement, null);
                    Log.w(TAG, "Placement " + placementModel.id + " is  snoozed");
                    if (placementModel.isSleeping()) {
                        Log.d(TAG, "Placement " + placementModel.id + " is sleeping rescheduling it ");
                        manager.scheduleRetry(placementModel.id, adSize, (placementModel.snoozeUntil - System.currentTimeMillis()));
                    }
                } else {
                    Log.i(TAG, "didn't find cached adv for " + placement + " downloading ");
                    // An existing but unusable ad is moved to state 4 before fresh data is
                    // requested; a DBException reports code 26 and no request is sent.
                    if (advertisement != null) {
                        try {
                            manager.repository.a(advertisement, placement,
                                    4);
                        } catch (DatabaseHelper.DBException e) {
                            listener.onError(new VungleException(26), placement, null);
                            return;
                        }
                    }
                    DownloadThrottle downloadThrottle = manager.settings.throttle;
                    // A null throttle lets the request proceed; a clock reading below
                    // minIntervalMillis reports 18 for a sleeping placement and 17 otherwise,
                    // before the placement is flagged loading.
                    if (downloadThrottle != null && manager.clock.now() < downloadThrottle.minIntervalMillis) {
                        int errorCode = placementModel.isSleeping() ? 18 : 17;
                        listener.onError(new VungleException(errorCode), placement, null);
                        return;
                    }

                    Log.d(TAG, "No adv for placement " + placementModel.id + " getting new data ");
                    // The placement is flagged loading before the request body is built.
                    AdManager.markPlacementLoading(manager, placement, true);

                    HeaderBiddingConfig headerBidding = manager.settings.headerBidding;
                    // Header bidding is on whenever a HeaderBiddingConfig exists; the flag goes
                    // into the request and the config itself goes to the response handler.
                    boolean isHB = headerBidding != null;

                    // lastRequest is stamped only for placements already present in
                    // manager.states; absent placements get no entry here.
                    AdManager.PlacementState placementState = manager.states.get(placement);
                    if (placementState != null) {
                        placementState.lastRequest = System.currentTimeMillis();
                    }

                    VungleApiClient vungleApiClient = manager.apiClient;
                    // adSizeStr stays empty for non-banner sizes, which later keeps ad_size out of
                    // the request.
                    String adSizeStr = "";
                    if (AdConfig.AdSize.isBannerAdSize(adSize)) {
                        adSizeStr = adSize.getName();
                    }

                    TrackingManager trackingManager = manager.trackingManager;
                    JsonObject vision;
                    // Vision data is gathered only when tracking is enabled; otherwise vision
                    // stays null and the user object is sent without it.
                    if (trackingManager.config.enabled) {
                        vision = new JsonObject();
                        // The data_science_cache value from the stored visionCookie is copied
                        // through unchanged; a missing cookie or key simply omits the property.
                        VisionCookie cookie = trackingManager.repository.a("visionCookie", VisionCookie.class).get();
                        String dataScienceCache;
                        if (cookie == null) {
                            dataScienceCache = null;
                        } else {
                            dataScienceCache = cookie.values.get("data_science_cache");
                        }
                        if (dataScienceCache != null) {
                            vision.addProperty("data_science_cache", dataScienceCache);
                        }

                        // the row limit of the detail queries depends on the network type
                        int limit;
                        // Network types 1, 6 and 9 use wifiLimit, types 0, 4, 7 and 17 use
                        // mobileLimit, each falling back to defaultLimit when not positive, and
                        // any other type uses defaultLimit. Example: type 4 with mobileLimit 0 and
                        // defaultLimit 20 gives 20; with no limits object the limit is 0.
                        if (trackingManager.config.limits != null) {
                            int networkType = trackingManager.configFactory.getNetworkType();
                            TrackingConfig.ViewLimits limits = trackingManager.config.limits;
                            switch (networkType) {
                                case 1:
                                case 6:
                                case 9:
                                    limit = limits.wifiLimit > 0 ? limits.wifiLimit : limits.defaultLimit;
                                    break;
                                case 0:
                                case 4:
                                case 7:
                                case 17:
                                    limit = limits.mobileLimit > 0 ? limits.mobileLimit : limits.defaultLimit;
                                    break;
                                default:
                                    limit = limits.defaultLimit;
                                    break;
                            }
                        } else {
                            limit = 0;
                        }

                        long currentTimeMillis = System.currentTimeMillis();
                        JsonArray aggregate = new JsonArray();
                        // The aggregate array is attached before it is filled, so a null windows
                        // list still sends an empty aggregate.
                        vision.add("aggregate", aggregate);
                        int[] windows = trackingManager.config.windows;
                        if (windows != null) {
                            // Each window is a day count measured back from one shared timestamp;
                            // windowDays 7 gives since = now minus 604,800,000 ms, and each window
                            // adds one object to aggregate.
                            for (int windowDays : windows) {
                                long since = currentTimeMillis - TimeUnit.DAYS.toMillis(windowDays);
                                Repository repository = trackingManager.repository;
                                // The query is submitted and awaited with get(), so this thread
                                // blocks once per window; interruption or a failed execution is
                                // logged and treated as a null result.
                                Future future = repository.b.submit(new LastViewedQuery(repository, since));
                                Object result;
                                try {
                                    result = future.get();
                                } catch (InterruptedException e) {
                                    Log.w("Repository", "future.get() Interrupted on Thread "
                                            + Thread.currentThread().getName());
                                    result = null;
                                } catch (ExecutionException e) {
                                    Log.e("Repository", "error on execution", e);
                                    result = null;
                                }
                                // A null summary still yields a window object, with
                                // last_viewed_creative_id null and total_view_count 0.
                                ViewSummary summary = (ViewSummary) result;
                                JsonObject windowJson = new JsonObject();
                                windowJson.addProperty("window", windowDays);
                                windowJson.addProperty("last_viewed_creative_id",
                                        summary != null ? summary.lastViewedCreativeId : null);
                                windowJson.addProperty("total_view_count", summary != null ? summary.totalViewCount : 0);
                                // For each configured detail type an array is stored under that
                                // type's own key, then filled from an AggregateQuery bounded by
                                // the same since value and the network-based limit.
                                String[] detailTypes = trackingManager.config.detailTypes;
                                if (detailTypes != null) {
                                    for (String detailType : detailTypes) {
                                        JsonArray details = new JsonArray();
                                        windowJson.add(detailType, details);
                                        String entity;
                                        // Only the three known detail types map to an entity name;
                                        // any other type passes a null entity to the query.
                                        switch (detailType) {
                                            case "creative_details":
                                                entity = "creative";
                                                break;
                                            case "campaign_details":
                                                entity = "campaign";
                                                break;
                                            case "advertiser_details":
                                                entity = "advertiser";
                                                break;
                                            default:
                                                entity = null;
                                                break;
                                        }
                                        Repository detailRepository = trackingManager.repository;
                                        Future detailFuture = detailRepository.b.submit(
                                                new AggregateQuery(detailRepository, entity, limit, since));
                                        Object detailResult;
                                        try {
                                            // Failures are handled as for the summary query:
                                            // logged, then treated as null, which leaves this
                                            // detail array empty.
                                            detailResult = detailFuture.get();
                                        } catch (InterruptedException e) {
                                            Log.w("Repository", "future.get() Interrupted on Thread "
                                                    + Thread.currentThread().getName());
                                            detailResult = null;
                                        } catch (ExecutionException e) {
                                            Log.e("Repository", "error on execution", e);
                                            detailResult = null;
                                        }
                                        List list = (List) detailResult;
                                        if (list != null) {
                                            for (ViewCount viewCount : (List<ViewCount>) list) {
                                                JsonObject entry = new JsonObject();
                                                // Entry keys are built from the entity, e.g.
                                                // creative_id; last_time_viewed is converted from
                                                // milliseconds to whole seconds, so 1,700,500 ms
                                                // becomes 1,700.
                                                entry.addProperty(entity + "_id", viewCount.id);
                                                entry.addProperty("view_count", viewCount.viewCount);
                                                entry.addProperty("last_time_viewed",
                                                        TimeUnit.MILLISECONDS.toSeconds(viewCount.lastTimeViewed));
                                                details.add(entry);
                                            }
                                        }
                                    }
                                }
                                aggregate.add(windowJson);
                            }
                        }
                    } else {
                        vision = null;
                    }

                    // The request cannot be built before the API client's d field is set; the
                    // IllegalStateException escapes run() rather than reaching the listener.
                    if (vungleApiClient.d == null) {
                        throw new IllegalStateException("API Client not configured yet! Must call /config first.");
                    }
                    // The body carries device, app and user objects, with vision nested inside
                    // user when present.
                    JsonObject body = new JsonObject();
                    body.add("device", vungleApiClient.b());
                    body.add("app", vungleApiClient.i);
                    JsonObject user = vungleApiClient.d();
                    if (vision != null) {
                        user.add("vision", vision);
                    }
                    body.add("user", user);
                    JsonObject request = new JsonObject();
                    // Each request names exactly one placement, the one this task was built for.
                    JsonArray placements = new JsonArray();
                    placements.add(placement);
                    request.add("placements", placements);
                    request.addProperty("header_bidding", isHB);
                    if (!TextUtils.isEmpty(adSizeStr)) {
                        request.addProperty("ad_size", adSizeStr);
                    }
                    body.add("request", request);
                    // The call is enqueued rather than awaited, so run() returns at once;
                    // AdResponseHandler receives the response along with the manager, placement,
                    // listener, size and header-bidding config.
                    vungleApiClient.n.b(VungleApiClient.w, vungleApiClient.d, body)
                            .enqueue(new AdResponseHandler(manager, placement, listener, adSize, headerBidding));
                    return;
                }
            }
        }
    }
}
