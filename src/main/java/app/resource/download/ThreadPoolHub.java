/*
 * The hub, and its taskRunner over a fixed pool of three threads, are created only on the first
 * access to InstanceHolder.instance.
 */
package app.resource.download;

import java.util.concurrent.Executors;

/**
 * The background runner of the resource downloads.
 */
public final class ThreadPoolHub {

    public static final class InstanceHolder {
        public static ThreadPoolHub instance = new ThreadPoolHub();
    }

    public com.mintegral.msdk.base.common.f.b taskRunner =
            new com.mintegral.msdk.base.common.f.b(Executors.newFixedThreadPool(3));
}
