/*
 * Limits how many file downloads run at once. enqueue wraps each file and key in a task, and
 * schedule starts waiting tasks until the running count reaches maxConcurrent. Each started task
 * gets a FileDownloadRequest whose listener is a DownloadTaskListener, which forwards callbacks to
 * the caller's listener. When a request finishes or is cancelled, that listener marks its task
 * ended and calls removeTask, which drops the task and runs schedule again so the next waiting
 * task can start. The task list is guarded by the queue's monitor.
 */
package net.jalvovia.request;

import com.mintegral.msdk.base.common.net.a.a;
import com.mintegral.msdk.base.common.net.i_2;

import app.net.request.RequestListener;
import app.net.request.Response;

import java.io.File;
import java.util.LinkedList;

/**
 * 限制同时进行的下载数量，超出的任务排队等待
 */
public final class DownloadQueue {

    /**
     * Holds both waiting and running tasks; a running task counts against maxConcurrent until
     * removeTask takes it out.
     */
    public LinkedList<DownloadTask> pendingTasks = new LinkedList<>();
    public i_2 downloader;
    public int maxConcurrent;

    public DownloadQueue(i_2 downloader, int maxConcurrent) {
        this.downloader = downloader;
        this.maxConcurrent = maxConcurrent;
    }

    public static void removeTask(DownloadQueue queue, DownloadTask task) {
        synchronized (queue) {
            queue.pendingTasks.remove(task);
        }
        // Scheduling runs after the lock is released, and schedule takes the lock itself, so the
        // slot just freed can be filled.
        queue.schedule();
    }

    public final DownloadTask enqueue(File file, String key, RequestListener<Void> listener) {
        DownloadTask task = new DownloadTask(file, key, listener);
        synchronized (this) {
            pendingTasks.add(task);
        }
        schedule();
        return task;
    }

    /**
     * Counts state-1 tasks, then walks the list in insertion order and starts state-0 tasks, so
     * waiting tasks start first in, first out. Example: with maxConcurrent 2, one running task and
     * three waiting, runningCount begins at 1, the first waiting task starts and brings it to 2,
     * and the loop returns with two still waiting.
     */
    public final void schedule() {
        synchronized (this) {
            int runningCount = 0;
            for (DownloadTask task : pendingTasks) {
                boolean isRunning = task.state == 1;
                if (isRunning)
                    runningCount++;
            }
            // With a maxConcurrent of zero or less, this returns at once and no task ever starts.
            if (runningCount >= maxConcurrent) {
                return;
            } else {
                for (DownloadTask task : pendingTasks) {
                    boolean isNewTask = task.state == 0;
                    if (isNewTask) {
                        File file = task.file;
                        String key = task.key;
                        // The request is built only when the task starts, and the key is passed as
                        // the URL argument of FileDownloadRequest.
                        task.request = new FileDownloadRequest(file, key);
                        task.request.listener = new DownloadTaskListener(task);
                        // The task is marked running before the request is handed over, so a later
                        // schedule call already counts it.
                        task.state = 1;
                        downloader.a(task.request);
                    } else {
                        isNewTask = false;
                    }

                    if (isNewTask) {
                        // Stops as soon as the limit is reached; running and ended tasks are
                        // skipped without changing the count.
                        if (++runningCount == maxConcurrent) {
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * One queued download, owned by its queue; its state moves from 0 on enqueue, to 1 when
     * schedule starts it, to 3 when its listener ends it.
     */
    public final class DownloadTask {
        public FileDownloadRequest request;
        public RequestListener<Void> listener;
        // 0: 等待, 1: 下载中, 3: 已结束
        public int state;
        public File file;
        public String key;

        private DownloadTask(File file, String key, RequestListener<Void> listener) {
            this.file = file;
            this.listener = listener;
            this.key = key;
        }

    }

    public final class DownloadTaskListener extends RequestListener<Void> {
        private final DownloadTask task;
        /**
         * Set once onCancel runs; after that, response, error and finish are no longer passed on,
         * though progress still is.
         */
        public boolean cancelled;

        public DownloadTaskListener(DownloadTask task) {
            this.task = task;
        }

        @Override
        public final void markStart() {
            task.listener.markStart();
        }

        @Override
        public final void onCancel() {
            task.listener.onCancel();
            this.cancelled = true;
            // A cancelled request gets no onFinish, so its task ends here and frees its slot.
            this.task.state = 3;
            removeTask(DownloadQueue.this, task);
        }

        @Override
        public final void onResponse(Response<Void> response) {
            if (!this.cancelled) {
                this.task.listener.onResponse(response);
            }
        }

        @Override
        public final void onError(a volleyError) {
            if (!this.cancelled) {
                this.task.listener.onError(volleyError);
            }
        }

        @Override
        public final void onProgress(long current, long total) {
            this.task.listener.onProgress(current, total);
        }

        @Override
        public final void onFinish() {
            if (!this.cancelled) {
                this.task.state = 3;
                this.task.listener.onFinish();
                removeTask(DownloadQueue.this, task);
            }
        }
    }

}
