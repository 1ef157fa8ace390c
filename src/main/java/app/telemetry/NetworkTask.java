/*
 * Holds one outgoing GET request with a weak reference to its RequestConfig and an optional latch,
 * plus a bounded thread pool shared by the class and built once when the class loads. A worker
 * runs the request and then reports back through handleResponse or countDown, which count the
 * latch down when one was given.
 */
package app.telemetry;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkTask {
  public static final int CPU_COUNT;
  public static final int CORE_POOL_SIZE;
  public static final int MAXIMUM_POOL_SIZE;
  public static final ThreadFactory THREAD_FACTORY;
  public static final BlockingQueue<Runnable> POOL_WORK_QUEUE;
  public static final Executor THREAD_POOL_EXECUTOR;
  public final CountDownLatch countDownLatch;
  public WeakReference<RequestConfig> listener;
  public BaseRequest request;
  public long startTime = 0;

  static {
    CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // With 8 processors the core size is max(2, min(7, 4)) = 4 and the maximum is 17; with 1
    // processor the core size is max(2, 0) = 2 and the maximum is 3.
    CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    THREAD_FACTORY = new ThreadFactory() {
      public final AtomicInteger threadCount = new AtomicInteger(1);

      @Override
      public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCount;
        return new Thread(runnable, "VastNetworkTask #" + atomicInteger.getAndIncrement());
      }
    };
    // ThreadPoolExecutor adds threads above the core size only once this 128-slot queue is full,
    // and rejects tasks when both the queue and the maximum thread count are full.
    LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(128);
    POOL_WORK_QUEUE = linkedBlockingQueue;
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30, TimeUnit.SECONDS, linkedBlockingQueue, THREAD_FACTORY);
    // Lets even core threads end after 30 idle seconds, so an idle pool holds no threads.
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    THREAD_POOL_EXECUTOR = threadPoolExecutor;
  }

  public NetworkTask(RequestConfig requestConfig, int timeout, CountDownLatch countDownLatch) {
    BaseRequest baseRequest = new BaseRequest("GET", requestConfig.key);
    this.request = baseRequest;
    baseRequest.includeDefaultParams = false;
    baseRequest.includeDefaultHeaders = false;
    baseRequest.timeout = timeout;
    // Held weakly so this task does not keep the config reachable; readers must check get() for
    // null.
    this.listener = new WeakReference<>(requestConfig);
    this.countDownLatch = countDownLatch;
  }

  public final void countDown() {
    CountDownLatch countDownLatch = this.countDownLatch;
    if (countDownLatch != null) {
      countDownLatch.countDown();
    }
  }

  /**
   * Failures while recording sizes are swallowed, and the finally block counts the latch down
   * whatever happens.
   */
  public final void handleResponse(NetworkResponse networkResponse) {
    try {
      Metrics.getInstance().recordRequestSize(this.request.getRequestSize());
      Metrics.holder.INSTANCE.recordResponseSize(networkResponse.getResponseSize());
    } catch (Exception ignored) {
    } finally {
      countDown();
    }
  }

  public static String getName() {
    return "t1";
  }
}
