/*
 * Plays a GIF decoded into an Android Movie. update derives the current frame time from the uptime
 * clock, and draw renders that frame and queues a check on a single background thread. When
 * playback nears the end, that check posts a RestartTask to the main thread, which rewinds and
 * unpauses. startTime and elapsed are shared clock state adjusted by update, setPaused and
 * RestartTask.
 */
package app.telemetry;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GifDrawable implements AnimatedDrawable {

    public Movie movie;

    public int elapsed = 0;

    public volatile boolean paused = false;

    /**
     * Uptime at which playback position zero occurred; 0 means not yet set, and the next update
     * fills it in.
     */
    public long startTime;

    public ExecutorService executor;

    public Runnable restartCheck;

    public AnimationListener listener;

    public GifDrawable(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized from the file length, and decoding covers only the bytes that the
        // single read returned.
        byte[] bytes = new byte[((int) file.length())];
        FileInputStream fileInputStream = new FileInputStream(file);
        int read = fileInputStream.read(bytes);
        fileInputStream.close();
        this.movie = Movie.decodeByteArray(bytes, 0, read);
        if (this.movie == null) {
            // A null result from decoding becomes an exception, so a constructed instance always
            // holds a movie.
            throw new IllegalStateException("Cannot decode gif byte array");
        }
    }

    /**
     * Must run before draw, which uses the executor and task made here. The executor is made once
     * and its idle thread ends on its own.
     */
    @Override
    public final void start() {
        if (this.executor == null) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory2(GifDrawable.class.getSimpleName()));
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            this.executor = threadPoolExecutor;
        }
        this.restartCheck = new Runnable() {
            @Override
            public final void run() {
                // Near the end of the movie, restart playback on the main thread
                if (GifDrawable.this.elapsed + 20 >= GifDrawable.this.movie.duration()) {
                    // Example: a 1000 ms movie posts the restart once elapsed reaches 980. A
                    // zero-duration movie posts it on every check.
                    new Handler(Looper.getMainLooper()).post(new RestartTask(GifDrawable.this));
                }
            }
        };
    }

    @Override
    public final int getWidth() {
        return this.movie.width();
    }

    @Override
    public final int getHeight() {
        return this.movie.height();
    }

    @Override
    public final boolean isPlaying() {
        return !this.paused;
    }

    @Override
    public final void update() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.startTime == 0) {
            this.startTime = uptimeMillis;
        }
        int duration = this.movie.duration();
        // A movie reporting zero duration loops as if it lasted 1000 ms, which avoids a modulo by
        // zero.
        if (duration == 0) {
            duration = 1000;
        }
        // Example: startTime 5000, uptime 12300 and duration 3000 give 7300 % 3000 = 1300 ms into
        // the loop.
        this.elapsed = (int) ((uptimeMillis - this.startTime) % ((long) duration));
        this.movie.setTime(this.elapsed);
    }

    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Resuming shifts startTime back by elapsed so that playback continues where it
            // stopped; e.g. elapsed 1300 at uptime 20000 sets startTime to 18700.
            this.startTime = SystemClock.uptimeMillis() - ((long) this.elapsed);
        }
        AnimationListener animationListener = this.listener;
        // The listener is notified on every call, whether pausing or resuming.
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    @Override
    public final void draw(Canvas canvas, float x, float y) {
        this.movie.draw(canvas, x, y);
        // Queues one end-of-loop check per frame drawn, onto the executor's unbounded queue.
        this.executor.execute(this.restartCheck);
    }

    @Override
    public final void setAnimationListener(AnimationListener animationListener) {
        this.listener = animationListener;
    }
}
