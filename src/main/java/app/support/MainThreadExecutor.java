/*
 * Compares the calling thread's looper with the main looper to choose between running the task
 * inline and posting it to a handler bound to the main looper.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread: at once when called there, otherwise posted to it.
 */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
