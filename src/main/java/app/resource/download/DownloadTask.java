/*
 * Background job that answers from the HTML store when a stored copy exists. Otherwise it issues a
 * request whose response DownloadCallback saves and reports.
 */
package app.resource.download;

import android.text.TextUtils;

import app.storage2.AppUtils;

/**
 * 下载任务
 */
public final class DownloadTask extends com.mintegral.msdk.base.common.f.a {

    /**
     * DownloadCallback reaches this downloader's pendingUrls and fileStore through the task.
     */
    public final ResourceDownloader downloader;
    public final String url;
    public final ResourceDownloader.SaveCallback callback;

    public DownloadTask(ResourceDownloader downloader,
                        String url,
                        ResourceDownloader.SaveCallback callback) {
        this.downloader = downloader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void a() {
        final String html = downloader.fileStore.loadHtml(url);
        // Empty stored content counts as missing. A hit removes the URL from pending here, because
        // no request will follow to do it.
        if (!TextUtils.isEmpty(html)) {
            downloader.pendingUrls.remove(url);
            if (callback != null) {
                callback.onSuccess(url);
            }
            return;
        }

        //如果不存在，请求

        AppUtils.CollectionUtils.request(url, new DownloadCallback(this), true);
    }

    @Override
    public final void b() {
    }
}
