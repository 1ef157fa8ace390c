/*
 * Plays frames back in real time by rendering ahead on a background thread and showing the frame
 * whose time window covers the elapsed clock. A FrameDecoder runs one FrameTask on a single-thread
 * executor, which renders successive positions, copies the shared bitmap into Frames and puts them
 * on a two-slot blocking queue. Handler message 0 repeats every 16 ms, drops frames that already
 * ended and emits the current one. pause, resume and seek shift startTime and pausedTotal so
 * paused spans are excluded, and consumed frames return their bitmaps through pendingFrames for
 * reuse.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.logging.ErrorLogger;
import app.support.WeakHandler;
import recording.bitmap.RecorderSession;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class CachedMockRecorder extends BaseRecorder implements WeakHandler.Listener {

    /**
     * Counts the handler ticks.
     */
    public int frameTicks;
    public FrameDecoder decoder;
    public boolean stopped;
    public boolean paused;
    /**
     * Clock origin: the elapsedRealtime at which playback time 0 would have been shown, moved back
     * by seek so that elapsed time equals the seek target.
     */
    public long startTime;
    public long pausedAt;
    /**
     * Milliseconds spent paused since startTime; with startTime 1000 and a pause from 3000 to 3500
     * it is 500, so a tick at 4000 shows time 2500.
     */
    public int pausedTotal;
    public Handler handler = new WeakHandler<>(this);


    public CachedMockRecorder(Bitmap base, int width, int height) {
        super(base, width, height);
    }

    @Override
    public void releaseResources() {
        if (decoder != null) {
            decoder.stop();
            decoder = null;
        }
        super.releaseResources();
    }

    @Override
    public void onStart() {
        stopped = paused = false;
        pausedTotal = 0;
        try {
            if (frameListener != null) {
                frameListener.onStarted();
            }
            startTime = SystemClock.elapsedRealtime();
            // takeFrame blocks until the task has rendered time 0; if the stream already ended it
            // gets the end marker, whose bitmap is null, and nothing is emitted.
            decoder = new FrameDecoder();
            decoder.startTask(0);
            Frame frame = decoder.takeFrame();
            if (frame.bitmap != null) {
                emitFrame(frame.bitmap, 0);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        handler.sendEmptyMessageDelayed(0, 16);
    }

    @Override
    public void pause() {
        if (stopped) {
            Log.e("CachedMockRecorder", "pause should not be called after stop!");
        }
        if (paused) {
            return;
        }
        paused = true;
        // Only the ticks stop; the decoder task keeps rendering until its two-slot queue is full,
        // then blocks in put.
        pausedAt = SystemClock.elapsedRealtime();
        handler.removeMessages(0);
    }

    @Override
    public void resume() {
        if (stopped) {
            Log.e("CachedMockRecorder", "resume should not be called after stop!");
        }
        if (!paused) {
            return;
        }
        paused = false;
        // Adds the length of this pause so the clock resumes where it stopped.
        pausedTotal += SystemClock.elapsedRealtime() - pausedAt;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 16);
        }
        if (decoder != null) {
            // Restarts decoding at currentFrame, the last tick's time or the seek target,
            // discarding frames queued earlier.
            decoder.startTask(currentFrame);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            frameTicks++;
            // Rescheduled before the work; the catch block and stop remove it again.
            handler.sendEmptyMessageDelayed(0, 16);
            currentFrame = (int) (SystemClock.elapsedRealtime() - pausedTotal - startTime);
            try {
                // Consumes frames until lastFrame ends at or after now; it is emitted only if
                // [timestamp, timestamp + duration) contains now, and a future frame is kept for
                // later ticks. With 40 ms frames and now 130, a frame at 80 is skipped and the
                // frame at 120 is emitted. takeFrame blocks this thread while the task renders.
                while (true) {
                    Frame frame = decoder.lastFrame;
                    // Timestamp -1 is the end marker queued by FrameTask.cancel.
                    if (frame != null && frame.timestamp == -1) {
                        stop(true);
                        break;
                    }
                    if (frame != null && frame.timestamp + frame.duration >= currentFrame) {
                        if (frame.timestamp <= currentFrame && frame.timestamp + frame.duration > currentFrame) {
                            emitFrame(frame.bitmap, currentFrame);
                        }
                        break;
                    }
                    decoder.takeFrame();
                }
            } catch (Exception e) {
                // Any failure, including a missing decoder, ends playback with
                // onPlayingChanged(false).
                super.stop(false);
                stopped = true;
                handler.removeMessages(0);
                if (decoder != null) {
                    decoder.stop();
                    decoder = null;
                }
                if (frameListener != null) {
                    frameListener.onPlayingChanged(false);
                }
            }
        }
    }

    @Override
    public void stop(boolean completed) {
        if (running) {
            running = false;
        }
        if (stopped) {
            return;
        }
        stopped = true;
        handler.removeMessages(0);
        if (decoder != null) {
            decoder.stop();
            decoder = null;
        }
        // Only a completed run reports onPlayingChanged(true); stop(false) notifies nothing.
        if (completed) {
            if (frameListener != null) {
                frameListener.onPlayingChanged(true);
            }
        }
    }

    @Override
    public int seek(int timeInMs) {
        if (stopped) {
            Log.e("CachedMockRecorder", "seek should not be called after stop!");
        }
        // Snaps down to a frame boundary: 130 ms with 40 ms frames gives 120.
        currentFrame = (timeInMs / frameIntervalMs) * frameIntervalMs;
        // Rebases the clock so elapsed time equals currentFrame now, e.g. now 10000 and 120 give
        // startTime 9880; pausedAt moves to now so a later resume adds only time after the seek.
        pausedTotal = 0;
        pausedAt = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime() - currentFrame;
        if (paused) {
            try {
                // Renders on the calling thread into the shared bitmap; a true result means past
                // the end, so nothing is shown.
                if (!renderFrame(currentFrame)) {
                    // while paused, show the rendered frame directly
                    emitFrame(bitmap, currentFrame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Requires the decoder created by onStart; the next tick pulls from the new task's
            // queue.
            decoder.startTask(currentFrame);
        }
        return currentFrame;
    }

    public final void emitFrame(Bitmap frame, int timestamp) {
        if (listener != null) {
            listener.onFrame(frame);
        }
        int total = totalFrames;

        if (frameListener != null) {
            frameListener.onProgress(timestamp, total);
        }
    }

    @Override
    public boolean writeFrame(int frameNo) {
        if (sink != null) {
            return ((RecorderSession) sink).selectFrame(frameNo, fps);
        }
        return true;
    }

    @Override
    public void drawFrame(int frameNo, int totalFrames) {
        if (frameListener != null) {
            frameListener.onProgress(frameNo, totalFrames);
        }
    }

    /**
     * Producer side of playback, calling the outer renderFrame and reading bitmap and
     * frameIntervalMs from its task thread.
     */
    public class FrameDecoder {
        public Paint paint;
        public Frame lastFrame;
        public Canvas canvas = new Canvas();

        public ExecutorService executor = Executors.newSingleThreadExecutor();

        /**
         * Frames whose bitmaps can be reused, guarded by synchronizing on this list and capped at
         * two by takeFrame.
         */
        public final LinkedList<Frame> pendingFrames = new LinkedList<>();

        public FrameTask currentTask;

        public FrameDecoder() {
            paint = new Paint();
        }

        public void startTask(int ts) {
            // Clearing the queue lets a task blocked in put return, see cancelled and exit;
            // acquiring done waits for that exit, so two tasks never render at once.
            if (currentTask != null) {
                currentTask.cancelled = true;
                currentTask.queue.clear();
                try {
                    currentTask.done.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Cleared so handleMessage pulls its next frame from the new task.
            lastFrame = null;
            currentTask = new FrameTask(ts);
            executor.submit(currentTask);
        }

        public Frame takeFrame() {
            try {
                Frame frame = currentTask.queue.take();

                // hand the previous frame back for bitmap reuse
                synchronized (pendingFrames) {
                    // The end marker has no bitmap and is never recycled; a recycled bitmap was
                    // already passed to onFrame and may later be overwritten by the task.
                    if (lastFrame != null && lastFrame.bitmap != null && pendingFrames.size() < 2) {
                        pendingFrames.add(lastFrame);
                    }
                }

                lastFrame = frame;
                return frame;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        public void stop() {
            if (currentTask != null) {
                currentTask.cancelled = true;
                currentTask.queue.clear();
                try {
                    currentTask.done.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                currentTask = null;
            }
            // Unlike startTask, also shuts the executor down, so no further task can run.
            executor.shutdown();
        }

        public class FrameTask implements Runnable {

            public int position;
            public volatile boolean cancelled;
            public LinkedBlockingQueue<Frame> queue;
            /**
             * Starts with no permits and is released once when run exits; startTask and stop
             * acquire it to wait for that.
             */
            public final Semaphore done;

            public FrameTask(int start) {
                position = start;
                queue = new LinkedBlockingQueue<>(2);
                done = new Semaphore(0);
            }


            // queues the end-of-stream marker
            public final void cancel() {
                Frame sentinel = new Frame(null, -1, -1);
                try {
                    queue.put(sentinel);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void run() {
                boolean isEnd;

                while (!cancelled) {
                    try {
                        // true means position is past the end, which ends the stream with the
                        // marker.
                        isEnd = renderFrame(position);
                        if (isEnd) {
                            cancel();
                            break;
                        }

                        Frame frame = null;
                        synchronized (pendingFrames) {
                            if (pendingFrames.size() > 0) {
                                frame = pendingFrames.remove(0);
                            }
                        }

                        // Each queued frame gets its own copy of the shared bitmap, because the
                        // next renderFrame overwrites it.
                        Bitmap base = bitmap;
                        if (frame != null) {
                            // reuse the bitmap
                            canvas.setBitmap(frame.bitmap);
                            canvas.drawBitmap(base, 0, 0, paint);
                            canvas.setBitmap(null);
                            frame.timestamp = position;
                            frame.duration = frameIntervalMs;
                        } else {
                            base = base.copy(Bitmap.Config.ARGB_8888, true);
                            frame = new Frame(base, position, frameIntervalMs);
                        }

                        try {
                            queue.put(frame);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        position += frameIntervalMs;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cancel();
                        break;
                    }
                }

                done.release();
            }
        }
    }

    /**
     * One rendered frame covering [timestamp, timestamp + duration) in ms; timestamp -1 with a
     * null bitmap marks the end.
     */
    public static class Frame {
        public Bitmap bitmap;
        public long timestamp;
        public int duration;

        public Frame(Bitmap bitmap, long timestamp, int duration) {
            this.bitmap = bitmap;
            this.timestamp = timestamp;
            this.duration = duration;
        }
    }
}
