// Stand-in for Vungle SDK 6.x ServiceLocator builder (renamed): the asset downloader over the clever cache.
package ad.engine;

import com.vungle.warren.downloader.Downloader;

import app.download.CacheStore;

public class DownloaderProvider extends DependencyContainer.Provider {
    public final DependencyContainer container;

    public DownloaderProvider(DependencyContainer container) {
        container.super();
        this.container = container;
    }

    @Override
    public Object create() {
        return new Downloader(container.resolve(CacheStore.class));
    }
}
