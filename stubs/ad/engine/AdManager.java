// Stand-in for Vungle SDK 6.x AdLoader (renamed): what a load needs, the readiness checks and the asset download that makes an ad ready.
package ad.engine;

import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.AdConfig;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.downloader.Downloader;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.Repository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.engine.model.Advertisement;
import ad.engine.model.Asset;
import ad.engine.model.Placement;
import app.download.DownloadListener;
import app.download.DownloadRequest;

public class AdManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlacementSource placementSource;
    public final Repository repository;
    public final SettingsStore settings;
    public final VungleApiClient apiClient;
    public final TrackingManager trackingManager;
    public final Downloader downloader;
    public final Clock clock = new Clock();
    public final Map<String, PlacementState> states = new ConcurrentHashMap<>();

    public AdManager(PlacementSource placementSource, Repository repository, SettingsStore settings, VungleApiClient apiClient,
                     TrackingManager trackingManager, Downloader downloader) {
        this.placementSource = placementSource;
        this.repository = repository;
        this.settings = settings;
        this.apiClient = apiClient;
        this.trackingManager = trackingManager;
        this.downloader = downloader;
    }

    public static class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static class PlacementState {
        public boolean loading;
        public long lastRequest;
    }

    /** Ready: state 1 and every asset that must be local is. */
    public boolean isReady(Advertisement advertisement) {
        if (advertisement == null || advertisement.adState != 1) return false;
        List<Asset> assets = repository.d(advertisement.asRecord()).get();
        if (assets == null) return false;
        for (Asset asset : assets) {
            if (asset.type == 1 && (asset.localPath == null || !isAssetReady(new File(asset.localPath), asset))) return false;
        }
        return true;
    }

    public boolean isAssetReady(File file, Asset asset) {
        return file.isFile() && file.length() > 0;
    }

    public static void markPlacementLoading(AdManager manager, String placement, boolean loading) {
        PlacementState state = manager.states.get(placement);
        if (state == null) {
            state = new PlacementState();
            manager.states.put(placement, state);
        }
        state.loading = loading;
    }

    /** Loads the placement again after delay ms, with no one to tell. */
    public void scheduleRetry(String placement, AdConfig.AdSize adSize, long delay) {
        handler.postDelayed(new AdRequestTask(this, new AdRequestCallback(null, null), placement, adSize), delay);
    }

    /** Downloads the ad's missing assets into the cache, then sets it ready (state 1) and tells the listener. */
    public static void notifyReady(final AdManager manager, final Advertisement advertisement, final AdRequestCallback listener,
                                   final String placement) {
        List<Asset> assets = manager.repository.d(advertisement.asRecord()).get();
        final List<Asset> pending = new ArrayList<>();
        if (assets != null) {
            for (Asset asset : assets) {
                if (asset.type == 1 && (asset.localPath == null || !manager.isAssetReady(new File(asset.localPath), asset))) pending.add(asset);
            }
        }
        if (pending.isEmpty()) {
            finishLoad(manager, advertisement, listener, placement, false);
            return;
        }
        final int[] left = {pending.size()};
        final boolean[] failed = {false};
        for (Asset asset : pending) {
            try {
                asset.localPath = manager.downloader.cache.fileFor(asset.url).getPath();
            } catch (IOException e) {
                finishLoad(manager, advertisement, listener, placement, true);
                return;
            }
        }
        for (Asset asset : pending) {
            manager.downloader.download(new DownloadRequest(asset.url, asset.localPath, advertisement.id), new DownloadListener() {
                @Override
                public void onComplete(File file, DownloadRequest request) {
                    if (--left[0] == 0) finishLoad(manager, advertisement, listener, placement, failed[0]);
                }

                @Override
                public void onProgress(Progress progress, DownloadRequest request) {
                }

                @Override
                public void onError(DownloadError error, DownloadRequest request) {
                    failed[0] = true;
                    if (--left[0] == 0) finishLoad(manager, advertisement, listener, placement, true);
                }
            });
        }
    }

    private static void finishLoad(AdManager manager, Advertisement advertisement, AdRequestCallback listener, String placement,
                                   boolean failed) {
        markPlacementLoading(manager, placement, false);
        if (failed) {
            try {
                manager.repository.a(advertisement, placement, 4);
            } catch (DatabaseHelper.DBException ignored) {
            }
            listener.onError(new VungleException(VungleException.ASSET_DOWNLOAD_ERROR), placement, advertisement.id);
            return;
        }
        try {
            manager.repository.a(advertisement, placement, 1);
        } catch (DatabaseHelper.DBException e) {
            listener.onError(new VungleException(26), placement, advertisement.id);
            return;
        }
        Placement placementModel = manager.repository.a(placement, Placement.class).get();
        if (listener.callback != null) listener.executor.execute(new AdRequestCallback.Delivery(listener, placement, placementModel, advertisement));
    }
}
