// Stand-in for the Mintegral SDK's request queue (com.mintegral.msdk.base.common.net.i_2).
package com.mintegral.msdk.base.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.net.request.Request;
import app.net.request.RequestHolder;
import app.net.request.Response;
import app.net.request.ResponseDelivery;
import app.net.request.network.NetworkAdapter;

import com.mintegral.msdk.base.common.net.a.a;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queues requests by priority; worker threads send each one through the holder's network,
 * parse it and post the result or the error to the main thread.
 */
public class i_2 {
    public final ResponseDelivery delivery = new ResponseDelivery(new Handler(Looper.getMainLooper()));
    public final RequestHolder holder = new RequestHolder(delivery);
    private final PriorityBlockingQueue<Request<?>> waiting = new PriorityBlockingQueue<>();
    private final Set<Request<?>> current = new HashSet<>();
    private final AtomicInteger sequence = new AtomicInteger();

    public i_2(Context context) {
        for (int i = 0; i < 4; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    work();
                }
            }, "mtg-net-" + i);
            worker.setDaemon(true);
            worker.start();
        }
    }

    /** Adds a request to the queue. */
    public <T> Request<T> a(Request<T> request) {
        request.queue = this;
        synchronized (current) {
            current.add(request);
        }
        request.sequence = sequence.incrementAndGet();
        waiting.add(request);
        return request;
    }

    /** Called when a request's result has been delivered. */
    public void b(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    private void work() {
        while (true) {
            Request<?> request;
            try {
                request = waiting.take();
            } catch (InterruptedException e) {
                return;
            }
            Response<?> response;
            try {
                response = request.parseResponse(((NetworkAdapter) holder.loader).performRequest(request));
            } catch (a error) {
                response = new Response<>(error);
            } catch (RuntimeException e) {
                response = new Response<>(new a(4, null));
            }
            delivery.postResponse(request, response);
        }
    }
}
