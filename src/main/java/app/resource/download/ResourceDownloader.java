/*
 * Offers two download paths. startDownload asks UrlResolver first, and if there is no content it
 * keeps one ContentDownloadListener per URL in tasks and requests the URL with it. queueDownload
 * records the URL in pendingUrls and schedules a DownloadTask, which serves or saves the HTML
 * through HtmlStore. pendingUrls and tasks are the state these paths share, and DownloadTask and
 * DownloadCallback remove entries from pendingUrls when they finish.
 */
package app.resource.download;

import android.text.TextUtils;

import app.storage2.AppUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 资源下载器
 *
 * <p>
 * 职责说明： 1. 确保资源已下载到本地 2. 提供资源存在性检查 3. 资源的下载流程管理
 */
public class ResourceDownloader {

    public ResourceDownloader() {
        try{
            urlResolver = UrlResolver.InstanceHolder.instance;
            fileStore = HtmlStore.InstanceHolder.instance;
            pendingUrls = new CopyOnWriteArrayList<>();
            tasks = new ConcurrentHashMap<>();
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    // 单例实现
    public static ResourceDownloader instance;

    /**
     * Lazily builds the single downloader under a class lock. The check is repeated inside the
     * lock so that two racing first calls do not both construct one.
     */
    public static ResourceDownloader getInstance() {
        if (instance == null) {
            synchronized (ResourceDownloader.class) {
                if (instance == null) {
                    instance = new ResourceDownloader();
                }
            }
        }
        return instance;
    }

    // 依赖的服务
    public UrlResolver urlResolver;
    public HtmlStore fileStore;

    // 待下载的url列表
    public CopyOnWriteArrayList<String> pendingUrls;

    // 任务缓存，用于管理任务
    public ConcurrentMap<String, ContentDownloadListener> tasks;

    public interface SaveCallback {
        void onSuccess(String url);

        void onFailure(String url, String errorMsg);
    }

    public interface ResultCallback {
        void onSuccess(String url);

        void onFailure(String url, String errorMsg);
    }

    public interface ResponseCallback {
        public void onResponse(String mPreloadUrl, byte[] bytes, String url);

        public void onError(String errorMsg);

        public void onStart();
    }

    /**
     * 检查资源是否已缓存
     *
     * @param url 资源URL
     * @return 解析结果，urlResolver 为空时返回 null
     */
    public final String resolveUrl(String url) {
        // Gives null when there is no resolver, otherwise the resolver's answer, which
        // startDownload treats as present when non-empty.
        return urlResolver != null ? urlResolver.resolve(url) : null;
    }

    /**
     * 下载 url 对应的内容，结果通过 callback 回调
     *
     * @param url 资源URL
     * @param callback 结果回调，可为 null
     */
    public final void startDownload(final String url, ResultCallback callback) {
        try {
            // Content is already available, so the callback fires synchronously and no request is
            // made.
            if (!TextUtils.isEmpty(urlResolver.resolve(url))) {
                // 已有内容，直接回调成功
                if (callback != null) {
                    callback.onSuccess(url);
                }
                return;
            }

            // 正在下载中：只更新回调
            if (tasks.containsKey(url)) {
                ContentDownloadListener task = tasks.get(url);
                if (task != null) {
                    task.resultCallback = callback;
                }
                return;
            }

            // Registered before the request is issued, so a later call for the same URL takes the
            // in-flight branch above.
            final ContentDownloadListener task = new ContentDownloadListener(tasks, urlResolver, callback, url);
            tasks.put(url, task);

            AppUtils.CollectionUtils.request(url, task, true);
        } catch (Exception e) {
            // Any exception, from resolving, the map or the request call, is reported as a failure
            // with a fixed message.
            if (callback != null) {
                callback.onFailure(url, "downloadzip failed");
            }
        }

    }

    /**
     * 确保资源已下载到本地
     *
     * @param url 资源URL
     * @param callback 保存结果回调，可为 null
     */
    public final void queueDownload(String url, SaveCallback callback) {
        try {
            // 防止重复下载
            if (pendingUrls.contains(url)) {
                return;
            }

            // Added before scheduling, so a call arriving while the task runs is rejected by the
            // check above.
            pendingUrls.add(url);
            ThreadPoolHub threadPoolHub = ThreadPoolHub.InstanceHolder.instance;
            DownloadTask task = new DownloadTask(this, url, callback);
            com.mintegral.msdk.base.common.f.b taskRunner = threadPoolHub.taskRunner;
            if (taskRunner != null) {
                taskRunner.a(task, null);
                taskRunner.a_4.execute(task);
            }
        } catch (Throwable e) {

        }
    }
}
