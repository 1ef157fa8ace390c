/*
 * Turns a bitmap session into an MP4. onStart launches a worker thread that, for each frame, asks
 * renderFrame for that time, draws bitmap onto a canvas from drawTarget and queues it with its
 * timestamp. Progress, optional real-time copies and the end of recording are posted to a
 * main-thread handler, so listeners never run on the worker. The loop ends when renderFrame
 * reports the last frame or release clears running; finishRecording then stops the session on the
 * main thread.
 */
package com.prirovik.videorecorder.bitmaprecorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import recording.bitmap.FrameRecorder;
import recording.bitmap.RecorderFinishTask;
import recording.bitmap.RecordingNotifyTask;
import video.encoder.FrameTarget;
import video.encoder.Mp4FrameTarget;
import video.playback.ProgressListener;

/**
 * A FrameRecorder that renders every frame of its session on a worker thread and writes it into
 * drawTarget (an MP4 file); on the main thread listeners hear each frame's progress, a
 * RealtimeListener each frame too, and every listener the last frame once.
 */
public class BitmapRecorder extends FrameRecorder {

    public final String outputPath;

    public FrameTarget drawTarget;

    /** When set, a copy of every rendered frame is handed to a RealtimeListener as result. */
    public boolean realtime;

    /**
     * Written by the worker and read on the main thread, hence volatile; holds the latest
     * real-time copy.
     */
    public volatile Bitmap result;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public Thread worker;

    /**
     * Set by the worker before RecorderFinishTask is posted and read by finishRecording on the
     * main thread.
     */
    public volatile boolean success;

    public BitmapRecorder(String outputPath, Bitmap bitmap, int fps, int bitrate) {
        super(bitmap, fps, 0);
        this.outputPath = outputPath;
        // The target is sized from the width and height fields, which the base constructor has
        // already set.
        drawTarget = new Mp4FrameTarget(outputPath, width, height, bitrate, fps);
    }

    @Override
    public void onStart() {
        if (frameListener != null) {
            frameListener.onStarted();
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "BitmapRecorder");
        worker.start();
    }

    public void record() {
        Paint paint = new Paint();
        try {
            for (currentFrame = 0; running; currentFrame++) {
                // The session counts its length in ms, so each frame renders at its time.
                boolean last = renderFrame(currentFrame * 1000 / fps);
                if (last) {
                    break;
                }
                Canvas canvas = drawTarget.obtainCanvas();
                canvas.drawBitmap(bitmap, 0, 0, paint);
                drawTarget.releaseCanvas(canvas);
                // Presentation time in nanoseconds: frame 45 at 30 fps is 45 * 1000000000 / 30,
                // which is 1.5 s.
                drawTarget.queueFrame(currentFrame * 1000000000L / fps, currentFrame);
                if (realtime) {
                    // An immutable copy, so the listener can hold it while bitmap keeps changing
                    // on the worker.
                    result = bitmap.copy(bitmap.getConfig(), false);
                }
                drawFrame(currentFrame, fps);
                if (realtime) {
                    handler.post(new RecordingNotifyTask(this, false));
                }
            }
            drawTarget.signalEndOfStream();
            // A stop through release clears running, so that case counts as failure even though
            // the stream was ended.
            success = running;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // Posted on success and on exception alike, so finishRecording runs once on the main
        // thread either way.
        handler.post(new RecorderFinishTask(this));
    }

    /** Runs on the main thread once the worker is done: ends the recording and tells the listener. */
    public void finishRecording() {
        stop(!success);
        handler.post(new RecordingNotifyTask(this, true));
    }

    /** Reports the time written so far against the session's total, both in ms. */
    @Override
    public void drawFrame(final int frame, final int fps) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressListener listener = frameListener;
                if (listener != null) {
                    listener.onProgress(frame * 1000 / fps, totalFrames);
                }
            }
        });
    }

    public void release() {
        // Clearing running makes the worker's loop exit at its next check; join then waits so
        // drawTarget is not released while the worker still writes to it.
        running = false;
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException ignored) {
            }
        }
        if (drawTarget != null) {
            drawTarget.release();
            drawTarget = null;
        }
        releaseResources();
    }
}
