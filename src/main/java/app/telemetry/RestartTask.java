/*
 * Rewinds a GifDrawable to time zero and resumes it, which restarts its clock from now and
 * notifies its listener.
 */
package app.telemetry;

public final class RestartTask implements Runnable {
    public final GifDrawable drawable;

    public RestartTask(GifDrawable gifDrawable) {
        this.drawable = gifDrawable;
    }

    @Override
    public final void run() {
        GifDrawable gifDrawable = this.drawable;
        gifDrawable.elapsed = 0;
        gifDrawable.setPaused(false);
    }
}
