/*
 * Holds one shared cached thread pool, which reuses idle threads and starts a new one whenever
 * none is free, so tasks never queue.
 */
package bidding.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The one background executor of the bidding kit: initialisation, logging, bidders and auctions.
 * Tasks block on one another (an auction waits for its id), so each gets a thread of its own.
 */
public class ExecutorHolder {

    public static final Executor executor = Executors.newCachedThreadPool();
}
