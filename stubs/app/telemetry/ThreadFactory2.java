// Stand-in for InMobi SDK 9.0.4's named thread factory (renamed).
package app.telemetry;

import java.util.concurrent.ThreadFactory;

public class ThreadFactory2 implements ThreadFactory {
    public final String name;

    public ThreadFactory2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
