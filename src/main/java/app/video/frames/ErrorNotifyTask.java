/*
 * Reports a failed extraction on the main thread. Unless the job is already cancelled, it cancels
 * the job and calls the VideoLoadCallback listener with null in place of a video.
 */
package app.video.frames;

import app.story.VideoLoadCallback;

public class ErrorNotifyTask implements Runnable {
    public final Exception error;
    public final FrameExtractJob owner;

    public ErrorNotifyTask(FrameExtractJob owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            return;
        }

        owner.cancel();

        if (owner.callback != null) {
            VideoLoadCallback loadCallback = (VideoLoadCallback) owner.callback;
            if (loadCallback.listener != null) {
                loadCallback.listener.onLoaded(null);
            }
        }
    }
}
