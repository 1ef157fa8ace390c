/*
 * Holds the file path and the callback used by subclasses. Callers set the callback before calling
 * extract, because events are delivered only when it is non-null. The two-argument extract keeps
 * every frame by passing a frameSkip of 0.
 */
package com.brilano.video.medialib;

/**
 * Decodes the frames of one video file in order and hands each to a callback, synchronously.
 */
public abstract class FrameExtractorBase {
    public final String path;

    public FrameExtractor.OnFrameExtractingCallback callback;

    public FrameExtractorBase(String path) {
        this.path = path;
    }

    public void setCallback(FrameExtractor.OnFrameExtractingCallback callback) {
        this.callback = callback;
    }

    public void extract(double startSeconds, double durationSeconds) {
        extract(startSeconds, durationSeconds, 0);
    }

    /**
     * A negative start reads from the beginning, a duration of 0 or less reads to the end. With
     * frameSkip n above 0, one frame of every n + 1 is dropped.
     */
    public abstract void extract(double startSeconds, double durationSeconds, int frameSkip);
}
