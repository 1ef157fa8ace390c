/*
 * One listener stands for one url in the shared tasks map and removes that url on both success and
 * error, so a later request for the url can start again. resultCallback is public and mutable, so
 * the caller told is whoever set it last. If it is null, the outcome is dropped.
 */
package app.resource.download;

import java.util.concurrent.ConcurrentMap;

/**
 * Receives a resource zip started by ResourceDownloader.startDownload, unpacks it through the
 * resolver and tells the latest caller for the url.
 */
public final class ContentDownloadListener implements ResourceDownloader.ResponseCallback {

    public final ConcurrentMap<String, ContentDownloadListener> tasks;
    public final UrlResolver urlResolver;
    public ResourceDownloader.ResultCallback resultCallback;
    public final String url;

    public ContentDownloadListener(ConcurrentMap<String, ContentDownloadListener> tasks, UrlResolver urlResolver,
                                   ResourceDownloader.ResultCallback resultCallback, String url) {
        this.tasks = tasks;
        this.urlResolver = urlResolver;
        this.resultCallback = resultCallback;
        this.url = url;
    }

    @Override
    public void onResponse(String mPreloadUrl, byte[] bytes, String url) {
        // Both url parameters are ignored and this.url is used instead. The bytes are unpacked
        // before the map entry is removed, so the url still counts as in progress until saving
        // ends.
        boolean saved = urlResolver.save(this.url, bytes);
        tasks.remove(this.url);
        if (resultCallback != null) {
            if (saved) {
                resultCallback.onSuccess(this.url);
            } else {
                resultCallback.onFailure(this.url, "unzip failed");
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // An error never saves anything; it only frees the url and passes the message on.
        tasks.remove(url);
        if (resultCallback != null) {
            resultCallback.onFailure(url, errorMsg);
        }
    }

    @Override
    public void onStart() {
    }
}
