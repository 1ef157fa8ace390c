package app.video.extract;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailLoader {

    /**
     * A single shared loader, created lazily with double-checked locking.
     */
    public static volatile ThumbnailLoader instance;

    public String path;
    public List<String> frames;
    public ThumbnailListener listener;
    public int cacheSize;
    public int version;
    public int totalFrames;
    public int batchSize;
    public int batchIndex;
    public int intervalMs;
    public float scale = 1f;

    public ThumbnailLoader() {
        this.frames = new ArrayList<>();
    }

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
            // A batchSize of 0 turns loading off.
            if (this.batchSize == 0) {
                return;
            }
            new ThumbnailTask(this.path, this.intervalMs, this.batchSize, this.scale, (frames, scale) -> {
                // A batch produced at a different scale is dropped, so results from a changed
                // scale do not mix in.
                if (frames != null && !frames.isEmpty() && scale == this.scale) {
                    this.frames.addAll(frames);
                    if (listener != null) {
                        listener.onFramesLoaded(this.frames);
                    }
                    // Requests the next batch only when the last one was full; a short batch ends
                    // the loading.
                    if (batchSize != 0 && this.frames.size() % batchSize == 0) {
                        loadFrames(++this.batchIndex);
                    }
                }
            }).execute(batchIndex);
        } catch (Exception e) {
            // ignore exception
        }
    }

    public interface ThumbnailListener {
        void onFramesLoaded(List<String> frames);
    }
}
