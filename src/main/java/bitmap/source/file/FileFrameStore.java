/*
 * Holds the sorted frame-file list, a bitmap cache keyed by frame position, and a single
 * background thread that decodes upcoming frames into that cache. The constructor copies the list
 * and starts preloading the first two frames; draw code then calls findFrameIndex to pick a frame
 * and preloadFrames to stay ahead, and release stops the thread.
 */
package bitmap.source.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.support.cache.BitmapCache;
import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileFrameStore implements FrameStore {

    public List<VideoFrameFileInfo> frames;

    /**
     * -1 means not yet computed; once set, it is the preload count, between 0 and 2.
     */
    public int sampleSize = -1;

    public BitmapCache cache;

    public ExecutorService executor;

    public FileFrameStore(List<VideoFrameFileInfo> filePathLis, BitmapCache cache) {
        frames = new ArrayList<>();
        frames.addAll(filePathLis);
        this.cache = cache;

        // One worker thread with an unbounded queue, so preload tasks run one at a time in
        // submission order.
        executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        preloadFrames(0, 2);
    }

    public final void updateSampleSize(Bitmap bitmap) {
        if (sampleSize != -1 || bitmap == null)
            return;
        // How many decoded frames fit in the cache: with maxSize 10,000,000 and a bitmap of 2,000
        // row bytes × 1,000 rows, 10,000,000 / 2,000,000 = 5, then clamped to 2.
        sampleSize = cache.maxSize / (bitmap.getRowBytes() * bitmap.getHeight());
        if (sampleSize > 2)
            sampleSize = 2;
    }

    /**
     * Recursive bisection over the sorted frames, where a frame covers timestamp through timestamp
     * + index. The left half is searched first, so where spans overlap the earlier frame wins.
     * Callers must pass a non-empty range.
     */
    public final int findFrameIndex(long milliseconds, int from, int to) {
        // Before the first frame of this range, nothing in it can match.
        if (milliseconds < frames.get(from).timestamp)
            return -1;
        // Past the end of the last frame's span, nothing in this range can match.
        if (milliseconds > frames.get(to).timestamp
                && milliseconds > frames.get(to).timestamp + frames.get(to).index)
            return -1;
        if (to == from) {
            return to;
        }
        // For the range 0..5, mid is 2, so 0..2 is searched before 3..5.
        int mid = (to - from) / 2 + from;
        int index = findFrameIndex(milliseconds, from, mid);
        if (index != -1) {
            return index;
        }
        return findFrameIndex(milliseconds, mid + 1, to);
    }

    public void preloadFrames(int from, int count) {
        if (count <= 0)
            return;

        // Stops at the end of the list, so asking past the last frame queues nothing.
        for (int i = from; i < from + count && i < frames.size(); i++) {
            VideoFrameFileInfo fileInfo = frames.get(i);
            executor.submit(new PreloadTask(fileInfo.path, i));
        }
    }

    public void release() {
        // Interrupts the worker and drops queued preload tasks.
        executor.shutdownNow();
    }

    public class PreloadTask implements Runnable {

        public String path;

        public int index;

        public PreloadTask(String path, int index) {
            this.path = path;
            this.index = index;
        }

        @Override
        public void run() {
            String key = String.valueOf(index);
            Bitmap bitmap = cache.get(key);
            // Already-cached frames are not decoded again, so repeated preload requests for the
            // same frame cost only a lookup.
            if (bitmap != null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
            // Only successful decodes are cached.
            if (bitmap != null)
                cache.put(key, bitmap);
        }
    }
}
