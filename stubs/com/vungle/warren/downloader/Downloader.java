// Stand-in for Vungle SDK 6.x downloader.AssetDownloader: copies an asset from its URL into the cache file it is given, on its own thread, and reports on the main thread; no retries.
package com.vungle.warren.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.CacheStore;
import app.download.DownloadListener;
import app.download.DownloadRequest;

public class Downloader {
    public final CacheStore cache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public Downloader(CacheStore cache) {
        this.cache = cache;
    }

    public void download(final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(request, listener);
            }
        });
    }

    private void fetch(final DownloadRequest request, final DownloadListener listener) {
        final File file = new File(request.filePath);
        final DownloadListener.Progress progress = new DownloadListener.Progress();
        progress.startTime = System.currentTimeMillis();
        try (InputStream in = new URL(request.url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (request.isCancelled()) throw new IOException("Cancelled");
                out.write(buffer, 0, n);
                progress.downloaded += n;
            }
        } catch (final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    cache.evict(file);
                    listener.onError(new DownloadListener.DownloadError(-1, e, 1), request);
                }
            });
            return;
        }
        // Progress reaches the listener only once, after the whole file is written; the SDK's
        // downloader reports it as bytes arrive.
        progress.total = progress.downloaded;
        progress.lastTime = System.currentTimeMillis();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress, request);
                cache.recordWrite(file, progress.lastTime);
                cache.touch(file, file.length());
                cache.flush();
                listener.onComplete(file, request);
            }
        });
    }
}
