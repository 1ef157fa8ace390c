/*
 * Handles the result of the request issued by DownloadTask. It removes the URL from the
 * downloader's pending list, saves a non-empty body through the HTML store, and reports success or
 * failure to the task's SaveCallback.
 */
package app.resource.download;

public final class DownloadCallback implements ResourceDownloader.ResponseCallback {

    public final DownloadTask task;

    public DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(String mPreloadUrl, byte[] bytes, String url) {
        try {
            // The URL leaves the pending list before saving, so queueDownload accepts it again
            // even when the save fails.
            task.downloader.pendingUrls.remove(url);
            // A null or empty body produces no callback at all.
            if (bytes != null && bytes.length > 0) {
                if (task.downloader.fileStore.saveHtml(url, bytes)) {
                    if (task.callback != null) {
                        task.callback.onSuccess(url);
                    }
                } else {
                    if (task.callback != null) {
                        task.callback.onFailure(url, "save file failed");
                    }
                }
            }
        } catch (Exception e) {
            if (task.callback != null) {
                task.callback.onFailure(url, e.getMessage());
            }
        }
    }

    /**
     * The error carries no URL, so the task's own url is reported, and the catch branch repeats
     * the same failure call.
     */
    @Override
    public final void onError(String errorMsg) {
        try {
            task.downloader.pendingUrls.remove(task.url);
            if (task.callback != null) {
                task.callback.onFailure(task.url, errorMsg);
            }
        } catch (Exception e) {
            if (task.callback != null) {
                task.callback.onFailure(task.url, errorMsg);
            }
        }
    }

    @Override
    public final void onStart() {

    }
}
