package app.download;

import java.io.File;

public interface DownloadListener {
    /**
     * Invoked when the download is completed.
     *
     * @param file the file that was downloaded.
     */
    void onComplete(File file, DownloadRequest request);

    /**
     * Invoked when downloads progress.
     */
    void onProgress(Progress progress, DownloadRequest request);

    /**
     * Invoked when the download has error
     *
     * @param error download error object
     */
    void onError(DownloadError error, DownloadRequest request);

    /**
     * kind gives the general type of error and code the specific one; cause holds the exception,
     * if any.
     */
    class DownloadError {

        /**
         * Error code that occurred
         */
        public final int code;

        /**
         * reference to download exception
         */
        public final Throwable cause;

        /**
         * general type of error
         */
        public final int kind;

        public DownloadError(final int code, final Throwable cause, final int kind) {
            this.code = code;
            this.cause = cause;
            this.kind = kind;
        }

    }

    /**
     * downloaded and total are ints, so neither can go above Integer.MAX_VALUE.
     */
    class Progress {
        public int downloaded;
        public int total;
        public long startTime;
        public long lastTime;
        public long speed;

        /**
         * Copies every field, so the snapshot does not change with later progress updates. A null
         * progress throws NullPointerException.
         */
        public static Progress copy(final Progress progress) {
            final Progress copy = new Progress();
            copy.downloaded = progress.downloaded;
            copy.total = progress.total;
            copy.startTime = progress.startTime;
            copy.speed = progress.speed;
            copy.lastTime = progress.lastTime;
            return copy;
        }
    }
}
