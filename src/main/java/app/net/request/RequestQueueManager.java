/*
 * Lazily creates one shared manager that holds an i_2 built from the application context and a
 * DownloadQueue over it created with the value 3. Only the first initialize call has any effect,
 * and later calls are ignored even when they pass another context.
 */
package app.net.request;

import android.content.Context;

import net.jalvovia.request.DownloadQueue;
import com.mintegral.msdk.base.common.net.i_2;

public final class RequestQueueManager {

    public static RequestQueueManager instance;

    public i_2 queue;
    public DownloadQueue dispatcher;


    public static void initialize(Context context)
    {
        if (instance == null) {

            instance = new RequestQueueManager();
            // Uses the application context so the shared instance outlives no single Activity.
            Context localContext = context.getApplicationContext();

            instance.queue = new i_2(localContext);

            if (instance.queue == null)
                throw new IllegalStateException("RequestQueue not initialized");

            instance.dispatcher = new DownloadQueue(instance.queue,3);
        }
    }
}
