/*
 * Describes one download: the constructor rejects an empty url or path and fixes the rest of the
 * settings, and equality and hashing cover every field, including the current cancel state.
 */
package app.download;

import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadRequest {
    /**
     * Maximum number of retries
     */
    public final int retryLimit;
    /**
     * The number of threads to use
     */
    public final int threads;
    /**
     * The file download url
     */
    public final String url;
    /**
     * The file saved to this path
     */
    public final String filePath;
    public final boolean resumable;
    /**
     * UUID derived from the path and url
     */
    public final String key;
    public final String tag;

    /**
     * An AtomicBoolean, so a cancel set on one thread is visible to isCancelled on another thread.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public DownloadRequest(final String url, final String path,
            final String tag) {
        // TextUtils.isEmpty is true for both null and "", so a null url or path also throws here.
        final boolean valid = !TextUtils.isEmpty(path) && !TextUtils.isEmpty(url);
        if (!valid) {
            throw new IllegalArgumentException("Url or path is empty");
        }

        // Every request gets 3 retries, 1 thread and no resume support; no constructor argument
        // changes these.
        this.retryLimit = 3;
        this.threads = 1;
        this.url = url;
        this.filePath = path;
        // A name-based UUID built from the default-charset bytes of path + "_" + url; for example,
        // path "a" and url "b" hash the text "a_b", so the same pair always yields the same key.
        this.key = UUID.nameUUIDFromBytes((path + "_" + url).getBytes()).toString();
        this.resumable = false;
        this.tag = tag;
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DownloadRequest.class != o.getClass()) {
            return false;
        }

        final DownloadRequest that = (DownloadRequest) o;

        if (retryLimit != that.retryLimit) {
            return false;
        }
        if (threads != that.threads) {
            return false;
        }
        if (resumable != that.resumable) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if (filePath != null ? !filePath.equals(that.filePath) : that.filePath != null) {
            return false;
        }
        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
            return false;
        }
        // Compares the flags' current values rather than the objects themselves, so two requests
        // are equal only while both are cancelled or both are not.
        return cancelled != null
                ? that.cancelled != null && cancelled.get() == that.cancelled.get()
                : that.cancelled == null;
    }

    @Override
    public int hashCode() {
        int result = retryLimit;
        result = 31 * result + threads;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        result = 31 * result + (resumable ? 1 : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        // Adds 1 only while cancelled, which keeps the hash consistent with equals.
        result = 31 * result + (cancelled != null && cancelled.get() ? 1 : 0);
        return result;
    }
}
