/*
 * Plays frames back in real time without prefetching: handler message 0 repeats every 16 ms,
 * computes elapsed playback time, renders it directly into the shared bitmap on the handler's
 * thread and hands that bitmap to the listener. pause, resume and seek shift startTime and
 * pausedTotal so paused spans are excluded, and a true result from renderFrame ends playback.
 */
package app.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.logging.ErrorLogger;
import app.support.WeakHandler;

public class MockRecorder extends BaseRecorder implements WeakHandler.Listener {
    public int tickCount;

    public boolean stopped;
    public boolean paused;
    public Handler handler = new WeakHandler<>(this);
    public long startTime;
    public long pausedAt;
    public int pausedTotal;

    public MockRecorder(Bitmap base, int width, int height) {
        super(base, width, height);
    }

    @Override
    public void drawFrame(int frameNo, int totalFrames) {
        if (frameListener != null) {
            frameListener.onProgress(frameNo, totalFrames);
        }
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
            renderFrame(currentFrame);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Runs even when startup threw, passing whatever the bitmap holds.
        notifyFrame();
        handler.sendEmptyMessageDelayed(0, 16);
    }

    @Override
    public void pause() {
        if (stopped) {
            Log.e("MockRecorder", "pause should not be called after stop!");
        }
        if (paused) {
            return;
        }
        paused = true;
        pausedAt = SystemClock.elapsedRealtime();
        handler.removeMessages(0);
    }

    @Override
    public void resume() {
        if (!paused) return;
        // Also clears stopped, so resuming after a stop that followed a pause starts the ticks
        // again.
        stopped = paused = false;
        pausedTotal += SystemClock.elapsedRealtime() - pausedAt;
        handler.sendEmptyMessageDelayed(0, 16);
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
        // A completed run reports onPlayingChanged(false) here, where CachedMockRecorder reports
        // true.
        if (completed) {
            if (frameListener != null) {
                frameListener.onPlayingChanged(false);
            }
        }
    }

    @Override
    public int seek(int timeInMs) {
        if (stopped) {
            Log.e("MockRecorder", "seek should not be called after stop!");
        }
        // Unlike CachedMockRecorder, the time is not snapped to a frame boundary; the clock is
        // rebased so elapsed time equals it now.
        currentFrame = timeInMs;
        pausedTotal = 0;
        pausedAt = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime() - currentFrame;
        // While playing, the next tick renders from the new clock; while paused the frame is
        // rendered and shown at once.
        if (paused) {
            try {
                renderFrame(currentFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyFrame();
        }
        return timeInMs;
    }


    public final void notifyFrame() {
        if (listener != null) {
            listener.onFrame(bitmap);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Elapsed playback ms; startTime 1000, pausedTotal 500 and now 4000 give 2500.
            currentFrame = (int) (SystemClock.elapsedRealtime() - pausedTotal - startTime);
            try {
                tickCount++;
                if (renderFrame(currentFrame)) {
                    stop(true);
                    return;
                }
                // Rescheduled only after a render that did not end, so the end and failures stop
                // the ticks.
                handler.sendEmptyMessageDelayed(0, 16);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                super.stop(false);
                stopped = true;
                handler.removeMessages(0);
                if (frameListener != null) {
                    frameListener.onPlayingChanged(false);
                }
                return;
            }

            if (!stopped) {
                notifyFrame();
            }
        }
    }
}
