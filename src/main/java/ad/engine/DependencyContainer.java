/*
 * Keeps one process-wide container that maps service classes to Provider factories and creates
 * each service lazily on first resolve. The constructor registers the providers, and resolve
 * returns the cached instance for a matching key or has the provider create one. Providers call
 * resolve from create, so building one service recursively builds its dependencies.
 */
package ad.engine;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vungle.warren.Vungle;
import com.vungle.warren.VungleApiClient;
import com.vungle.warren.downloader.Downloader;
import com.vungle.warren.persistence.CacheManager;
import com.vungle.warren.persistence.Repository;

import ad.engine.api.AdApi;
import ad.engine.api.AdPlacementApi;
import ad.engine.api.ApiTask;
import ad.engine.config.ConfigSource;
import app.download.CacheStore;
import ad.engine.report.ReportQueries;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DependencyContainer {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built container;
     * reset() clears it so the next getInstance builds a new one.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DependencyContainer instance;

    public static final PlacementSource placementSource = new PlacementSource() {
        @Override
        public Collection<String> validPlacements() {
            return Vungle.getValidPlacements();
        }

        @Override
        public boolean isInitialized() {
            return Vungle.isInitialized();
        }
    };

    public static ApiTask.ApiListener listener = new ApiTask.ApiListener() {
    };

    public final Context context;

    /**
     * Plain HashMaps: get() synchronizes on the container, but resolve() itself takes no lock.
     */
    public Map<Class, Provider> providers = new HashMap<>();
    public Map<Class, Object> instances = new HashMap<>();

    /**
     * Only the first caller's context is used; later contexts are ignored while an instance
     * exists.
     */
    public static DependencyContainer getInstance(Context cnt) {
        if (instance == null) {
            synchronized (DependencyContainer.class) {
                if (instance == null) {
                    instance = new DependencyContainer(cnt);
                }
            }
        }
        return instance;
    }


    public synchronized <T> T get(Class<T> clazz) {
        return resolve(clazz);
    }

    @SuppressWarnings("WeakerAccess")
    public DependencyContainer(Context context) {
        // Keeps the application context, so the long-lived container holds no Activity.
        this.context = context.getApplicationContext();
        providers.put(AdApi.class, new AdManagerProvider(this));
        providers.put(AdPlacementApi.class, new AdPlacementApiProvider(this));
        providers.put(AdManager.class, new AdManagerFactory(this));
        providers.put(Downloader.class, new DownloaderProvider(this));
        providers.put(VungleApiClient.class, new ApiClientProvider(this));
        providers.put(Repository.class, new RepositoryProvider(this));
        providers.put(ReportQueries.class, new ReportQueriesProvider(this));
        providers.put(CacheManager.class, new CacheManagerProvider(this));
        providers.put(ConfigSource.class, new ConfigSourceProvider(this));
        providers.put(SettingsStore.class, new SettingsStoreProvider(this));
        providers.put(PlacementSource.class, new PlacementSourceProvider(this));
        providers.put(NetworkState.class, new NetworkStateProvider(this));
        providers.put(CacheStore.class, new CleverCacheFactory(this));
        providers.put(TrackingManager.class, new ConfigStoreProvider(this));
    }


    @SuppressWarnings("unchecked")
    public final <T> T resolve(Class<T> clazz) {
        // A key matches when it is the requested class or a supertype of it; with several matches,
        // HashMap iteration order decides which key wins.
        for (Class key : providers.keySet()) {
            if (key.isAssignableFrom(clazz)) {
                T instance = (T) instances.get(key);
                if (instance == null || !key.isAssignableFrom(instance.getClass())) {
                    // The provider is looked up by the requested class, not the matching key, so a
                    // subtype without its own registration throws "Unknown class".
                    Provider<T> provider = providers.get(clazz);
                    if (provider == null)
                        throw new IllegalArgumentException("Unknown class");

                    instance = provider.create();
                    // shouldCache defaults to true; a provider returning false yields a fresh
                    // object on every resolve.
                    if (provider.shouldCache())
                        instances.put(key, instance);
                }
                return instance;
            }
        }
        throw new IllegalArgumentException("Unknown dependency for " + clazz);
    }

    /**
     * Non-static inner class, so each subclass constructor binds its container with
     * container.super().
     */
    public abstract class Provider<T> {
        public abstract T create();

        public boolean shouldCache() {
            return true;
        }
    }

    /**
     * Locks DependencyContainer.class, the same monitor as the creation block in getInstance; the
     * old instance's maps are left as they were.
     */
    public static synchronized void reset() {
        instance = null;
    }
}
