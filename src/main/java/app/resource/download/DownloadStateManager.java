/*
 * Holds a single process-wide flag. volatile makes a write on one thread visible to readers on
 * other threads without locking. The setter and the public field are interchangeable.
 */
package app.resource.download;

/**
 * Whether the ad SDK's campaign video is still downloading; the player clears it once the video
 * plays or fails.
 */
public final class DownloadStateManager {

    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    public volatile boolean downloading;

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
