// Stand-in for Vungle SDK 6.x downloader.AssetDownloader: copies an asset from its URL into the cache file it is given; no retries.
package com.vungle.warren.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.download.CacheStore;
import app.download.DownloadListener;
import app.download.DownloadRequest;

public class Downloader {
    public final CacheStore cache;

    public Downloader(CacheStore cache) {
        this.cache = cache;
    }

    public void download(DownloadRequest request, DownloadListener listener) {
        File file = new File(request.filePath);
        DownloadListener.Progress progress = new DownloadListener.Progress();
        progress.startTime = System.currentTimeMillis();
        try (InputStream in = new URL(request.url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (request.isCancelled()) throw new IOException("Cancelled");
                out.write(buffer, 0, n);
                progress.downloaded += n;
            }
        } catch (IOException e) {
            cache.evict(file);
            listener.onError(new DownloadListener.DownloadError(-1, e, 1), request);
            return;
        }
        progress.total = progress.downloaded;
        progress.lastTime = System.currentTimeMillis();
        listener.onProgress(progress, request);
        cache.recordWrite(file, progress.lastTime);
        cache.touch(file, file.length());
        cache.flush();
        listener.onComplete(file, request);
    }
}
