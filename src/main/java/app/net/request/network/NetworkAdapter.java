/*
 * Turns a Request into a RequestContext. It checks the cancel flag first, runs the stack, reads
 * the body through the request and the delivery marker, then wraps the status, body and headers. A
 * status outside 2xx still builds that context and passes it into the thrown a. Only timeouts and
 * other I/O errors pass null.
 */
package app.net.request.network;

import app.net.request.CacheObserver;
import app.net.request.Request;
import app.net.request.ResponseMarker;
import net.jalvovia.response.HttpResponse;
import net.jalvovia.response.RequestContext;
import net.jalvovia.stack.HttpStack;

import com.mintegral.msdk.base.common.net.a.a;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs a request over the HTTP stack and reads its body. Failures come back as the SDK's network
 * error with the codes of IntegrationHelper.getNetworkErrorMessage: -2 canceled, 2 I/O, 3 timeout,
 * 7 a server error status.
 */
public final class NetworkAdapter implements CacheObserver {

    public final HttpStack stack;

    public final ResponseMarker delivery;

    public NetworkAdapter(HttpStack stack, ResponseMarker delivery) {
        this.stack = stack;
        this.delivery = delivery;
    }

    public RequestContext performRequest(Request<?> request) throws a {
        // A request canceled before the call never reaches the stack. Cancellation during the call
        // is not checked here.
        if (request.canceled) {
            throw new a(-2, null);
        }
        try {
            HttpResponse response = stack.performRequest(request);
            byte[] data = request.readBody(response, delivery);
            RequestContext context = new RequestContext(response.statusCode, data, response.getHeaders());
            // 200 to 299 inclusive count as success: 204 returns normally, while 304 or 500 throw
            // with code 7.
            if (response.statusCode < 200 || response.statusCode > 299) {
                throw new a(7, context);
            }
            return context;
        } catch (SocketTimeoutException e) {
            throw new a(3, null);
        } catch (IOException e) {
            throw new a(2, null);
        }
    }
}
