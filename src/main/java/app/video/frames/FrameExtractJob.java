/*
 * Holds the shared state of one frame-extraction run. This covers the segments to read, the
 * running timeline in microseconds, and the queue and pool of frames passed between the reading
 * and saving threads. It also keeps the drawing tools reused for every frame and the output size
 * and file list handed to the completion task. Results are posted through a Handler on the main
 * looper. cancel marks the job cancelled and interrupts its threads, and each notify task checks
 * that flag before delivering anything.
 */
package app.video.frames;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.prirovik.videorecorder.bitmaprecorder.processor.delegate.VideoFrameFileInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class FrameExtractJob {
    public Thread worker;

    public volatile Exception error;
    public volatile boolean cancelled;
    /**
     * Last posted fraction of totalDuration, between 0 and about 1.
     */
    public double progress;
    public long totalDuration;//us
    public long offsetTime;//us
    /**
     * End time, in microseconds, of the latest frame within the current segment.
     */
    public long lastFrameTime;

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The canvas, paint and matrix are shared across every frame, so only one thread may draw with
     * them at a time.
     */
    public Canvas canvas;
    public Paint paint;
    public Matrix matrix;

    public ExtractCallback callback;

    public List<ClipRange> segments = new ArrayList<ClipRange>(); // path, start, duration
    public List<Thread> threads = new ArrayList<Thread>();

    public int outputWidth;
    public int outputHeight;
    public List<VideoFrameFileInfo> fileInfos = new ArrayList<>();


    public LinkedBlockingDeque<SavedFrame> saveQueue;
    /** Frames the savers have written, of the fileInfos queued. */
    public final AtomicInteger savedFrames = new AtomicInteger();
    /**
     * Upper bound on the holders that save workers return to bitmapPool.
     */
    public int poolSize;

    public final LinkedList<SavedFrame> bitmapPool = new LinkedList<SavedFrame>();


    public FrameExtractJob() {
        canvas = new Canvas();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        matrix = new Matrix();
    }

    public void cancel() {
        // Does nothing unless worker is set; because worker is then cleared, later calls have no
        // effect.
        if (worker != null) {
            cancelled = true;
            worker.interrupt();
            for(Thread t : threads) {
                t.interrupt();
            }
            worker = null;
            threads.clear();
        }
    }



    public static void notifyError(FrameExtractJob owner, Exception error) {
        // Skips posting once cancelled; ErrorNotifyTask checks the flag again on the main thread.
        if (!owner.cancelled) {
            owner.handler.post(new ErrorNotifyTask(owner, error));
        }
    }

    public static class SavedFrame {
        public Bitmap bitmap;
        public String path;

        public SavedFrame(Bitmap bitmap, String key) {
            this.bitmap = bitmap;
            this.path = key;
        }
    }

    public interface ExtractCallback {
    }

    /**
     * A durationSeconds of zero or less means the clip runs to the end of the file, as
     * FrameReadWorker computes it.
     */
    public static class ClipRange {
        public final String path;
        public final double startSeconds;
        public final double durationSeconds;

        public ClipRange(String path, double startSeconds, double durationSeconds) {
            this.path = path;
            this.startSeconds = startSeconds;
            this.durationSeconds = durationSeconds;
        }
    }

}
