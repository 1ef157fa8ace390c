/*
 * Passes the binder from a service connection callback to a waiting caller. onServiceConnected
 * puts the binder into a one-slot queue, and takeBinder blocks until it arrives. Each instance
 * allows only one take.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {
    public boolean taken = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public BlockingServiceConnection(EmptyStub stub) {
    }

    /**
     * The flag is set before blocking, so a second call throws IllegalStateException even while
     * the first is still waiting.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (taken) {
            throw new IllegalStateException();
        }

        taken = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
