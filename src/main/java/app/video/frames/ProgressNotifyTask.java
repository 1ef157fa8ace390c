/*
 * Runs on the main thread after FrameReadWorker posts progress; it returns at once when the job is
 * cancelled or has no callback, and otherwise casts the callback to VideoLoadCallback.
 */
package app.video.frames;

import app.story.VideoLoadCallback;

public class ProgressNotifyTask implements Runnable {
    public final FrameExtractJob owner;

    public ProgressNotifyTask(FrameExtractJob owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            return;
        }

        if (owner.callback == null) {
            return;
        }

        VideoLoadCallback callback = (VideoLoadCallback) owner.callback;
        if (callback == null) {
            return;
        }
    }
}
