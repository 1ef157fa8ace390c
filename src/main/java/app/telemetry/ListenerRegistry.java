/*
 * Runs one parse per ad key and passes its outcome to every callback that asked for that key in
 * the meantime. performRequest registers the caller's callback through addListener. Only the
 * caller that created the key's list goes on to parse; the others just wait in the list.
 * notifyListeners then removes the list and posts each callback that is still reachable to the
 * main thread. Both methods lock the registry instance, so adding to a key's list and draining it
 * never interleave.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * The class responsible for performing requests (when applicable), storing request listeners and notifying listeners on
 * request finish.
 */
public class ListenerRegistry {

    /**
     * Callbacks are held weakly, so one that is garbage-collected before the result arrives is
     * skipped rather than notified.
     */
    public HashMap<String, List<WeakReference<ListenerCallback>>> listeners;
    public ExecutorService executor;

    public ListenerRegistry(byte marker) {
        this.executor = Executors.newCachedThreadPool(new ThreadFactory2("v1"));
        this.listeners = new HashMap<String, List<WeakReference<ListenerCallback>>>(2);
    }

    public static ListenerRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns true only when the key had no list yet, which tells performRequest that this caller
     * must do the parse; later callers for the same key get false and are simply added.
     */
    public final synchronized boolean addListener(String adKey, ListenerCallback listener) {
        List<WeakReference<ListenerCallback>> listeners = this.listeners.get(adKey);
        if (listeners != null) {
            listeners.add(new WeakReference<ListenerCallback>(listener));
            return false;
        }

        // Create a new listeners list
        List<WeakReference<ListenerCallback>> newListeners = new ArrayList<WeakReference<ListenerCallback>>();
        newListeners.add(new WeakReference<ListenerCallback>(listener));
        this.listeners.put(adKey, newListeners);
        return true;
    }

    public final synchronized void notifyListeners(final AdItem item, final boolean parsed) {
        // Removing the list, rather than reading it, lets the next addListener for this key start
        // a fresh request.
        List<WeakReference<ListenerCallback>> listeners = this.listeners.remove(item.key);
        if (listeners != null) {
            for (final WeakReference<ListenerCallback> listenerRef : listeners) {
                final ListenerCallback listener = listenerRef.get();

                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            listener.onNotify(item, parsed);
                        }
                    });
                }
            }
        }
    }

    public static final class InstanceHolder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry((byte) 0);
    }

    public static void performRequest(ListenerRegistry register, AdItem item, AdEventListener widget, ListenerCallback listener) {
        try {
            if (register.addListener(item.key, listener)) {
                AdItem parsedItem = AdItemParser.parse(item, widget);
                if (parsedItem == null) {
                    register.notifyListeners(item, false);
                } else {
                    register.notifyListeners(parsedItem, true);
                }
            }
        } catch (JSONException e) {
            register.notifyListeners(item, false);
        }
    }
}
