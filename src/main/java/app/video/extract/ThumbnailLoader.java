/*
 * Shared singleton that loads video thumbnails in batches of horizontalCount and keeps every
 * loaded frame path in one growing list. Each accepted batch is appended and the whole list goes
 * to the listener. The next batch is then requested while the list size stays a whole multiple of
 * horizontalCount.
 */
package app.video.extract;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailLoader {

    public static volatile ThumbnailLoader instance;

    public String videoPath;
    public List<String> frames;
    public OnFramesListener listener;
    public int cacheSize;
    public int version;
    public int totalCount;
    /** Thumbnails per batch: one screen of them. */
    public int horizontalCount;
    public int startIndex;
    public int frameInterval;
    public float scale = 1f;
    /** Visible window in ms, at most speed × 16 s. */
    public int duration;
    public int itemWidth;
    public float speed = 1f;

    public ThumbnailLoader() {
        this.frames = new ArrayList<>();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even under concurrent
     * first calls.
     */
    public static ThumbnailLoader getInstance() {
        if (instance == null) {
            synchronized (ThumbnailLoader.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader();
                }
            }
        }
        return instance;
    }

    public final void loadFrames(int batchIndex) {
        try {
            // A horizontalCount of 0 turns loading off.
            if (this.horizontalCount == 0) {
                return;
            }
            new ThumbnailTask(this.videoPath, this.frameInterval, this.horizontalCount, this.scale, (frames, scale) -> {
                // Empty batches are dropped, and so are batches whose scale differs from the
                // current scale.
                if (frames != null && !frames.isEmpty() && scale == this.scale) {
                    this.frames.addAll(frames);
                    if (listener != null) {
                        listener.onFrames(this.frames);
                    }
                    // With horizontalCount 8, full batches bring the list to 8, 16 and so on, and
                    // each starts the next; a batch of 5 leaves 13, and loading stops.
                    if (horizontalCount != 0 && this.frames.size() % horizontalCount == 0) {
                        // Later batches are numbered from startIndex, not from the batchIndex of
                        // the first call.
                        loadFrames(++this.startIndex);
                    }
                }
            }).execute(batchIndex);
        } catch (Exception e) {
            // ignore exception
        }
    }

    public interface OnFramesListener {
        void onFrames(List<String> frames);
    }
}
