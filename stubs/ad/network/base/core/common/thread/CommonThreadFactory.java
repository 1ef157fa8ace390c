// Stand-in for the Mintegral SDK's thread factory (renamed): named daemon threads.
package ad.network.base.core.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "CommonThreadFactory-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
