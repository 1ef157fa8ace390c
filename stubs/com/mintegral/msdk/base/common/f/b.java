// Stand-in for the Mintegral SDK's task runner (com.mintegral.msdk.base.common.f.b).
package com.mintegral.msdk.base.common.f;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public class b {
    public final ExecutorService a_4;
    public final Map<a, Object> listeners = new WeakHashMap<>();

    public b(ExecutorService executor) {
        this.a_4 = executor;
    }

    /** Registers the listener of a task that is about to run. */
    public synchronized void a(a task, Object listener) {
        listeners.put(task, listener);
    }
}
