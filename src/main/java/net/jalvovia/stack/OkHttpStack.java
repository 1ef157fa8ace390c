/*
 * Runs each Request through OkHttp synchronously. The constructor builds one shared client with
 * fixed timeouts, a connection pool and a dispatcher limit. performRequest derives a per-call
 * client from it using the request's own timeout and HTTP/1.1 plus HTTP/2, copies the headers,
 * maps the numeric method to an HTTP verb and rewrites ws and wss URLs to http and https. It then
 * executes the call and wraps the status, headers and unread body stream in an HttpResponse.
 */
package net.jalvovia.stack;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import app.net.request.HeaderPair;
import app.net.request.Request;
import net.jalvovia.response.HttpResponse;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Comment :using okhttp impl network request
 */
public final class OkHttpStack implements HttpStack {

    public final OkHttpClient client;

    public OkHttpStack() {
        Dispatcher dispatcher = new Dispatcher();
        // The dispatcher limit caps asynchronous calls only; performRequest uses execute, which
        // this limit does not cap.
        dispatcher.setMaxRequests(10);

        OkHttpClient.Builder cb = new OkHttpClient.Builder();
        cb.readTimeout(100L, TimeUnit.SECONDS);
        cb.connectTimeout(60L, TimeUnit.SECONDS);
        cb.writeTimeout(60L, TimeUnit.SECONDS);

        // Up to 32 idle connections are kept for 5 minutes, and the clients built with newBuilder
        // in performRequest share this pool.
        cb.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
        cb.dispatcher(dispatcher);
        this.client = cb.build();
    }

    /**
     * Returns an empty body when the request has no body, so POST, PUT and PATCH can go out without one.
     */
    public static RequestBody buildRequestBody(Request request) {
        byte[] body = request.getBody();
        if (body == null) return Util.EMPTY_REQUEST;
        int length = body.length;
        // Offset 0 with a length equal to the array size always passes this bounds check.
        Util.checkOffsetAndCount(body.length, 0, length);
        return RequestBody.create(null, body, 0, length);
    }

    public final HttpResponse performRequest(Request<?> request) throws IOException {
        // The retry policy timeout, in milliseconds, replaces all three constructor timeouts for
        // this call.
        int timeout = request.retryPolicy.timeoutMs;
        ArrayList<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_1_1);
        protocolList.add(Protocol.HTTP_2);
        //Build the okhttp client
        OkHttpClient.Builder builder = client.newBuilder();

        // With the list fixed to HTTP/1.1 and HTTP/2, none of the checks below throws, and the
        // SPDY removal finds nothing to remove.
        ArrayList<Protocol> protocols = new ArrayList<>(protocolList);
        if (!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE)
                && !protocols.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: "
                    + protocols);
        }
        if (protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.protocols(Collections.unmodifiableList(protocols));

        long timeoutMs = timeout;
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        // Building a new client for each call keeps the per-request timeouts off the shared
        // client.
        OkHttpClient client = builder.build();

        // Build the request
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();

        Map<String, String> headers = request.headers;
        // Each header is added here and then set again below; header replaces what addHeader
        // added, so each name ends with one value.
        for (String key : headers.keySet()) {
            requestBuilder.addHeader(key, headers.get(key));
        }

        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        // GET, HEAD, OPTIONS and TRACE carry no body, DELETE always sends an empty body, and POST,
        // PUT and PATCH send the request's bytes; any code outside 0 to 7 throws.
        switch (request.method) {
            case 0:
                requestBuilder.method("GET", (RequestBody) null);
                break;
            case 1:
                requestBuilder.method("POST", buildRequestBody(request));
                break;
            case 2:
                requestBuilder.method("PUT", buildRequestBody(request));
                break;
            case 3:
                requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                break;
            case 4:
                requestBuilder.method("HEAD", (RequestBody) null);
                break;
            case 5:
                requestBuilder.method("OPTIONS", (RequestBody) null);
                break;
            case 6:
                requestBuilder.method("TRACE", (RequestBody) null);
                break;
            case 7:
                requestBuilder.method("PATCH", buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        String url = request.url;
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // Web socket schemes are requested over plain http(s)
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
        requestBuilder.url(HttpUrl.get(url));

        okhttp3.Request okRequest = requestBuilder.build();
        Call call = client.newCall(okRequest);
        // execute blocks the calling thread until the response headers arrive or the timeout
        // passes, and an IOException goes to the caller.
        okhttp3.Response okResponse = call.execute();
        Headers responseHeaders = okResponse.headers();
        ArrayList<HeaderPair> headerList = new ArrayList<>();
        int size = responseHeaders.size();
        for (int i = 0; i < size; i++) {
            String name = responseHeaders.name(i);
            String value = responseHeaders.value(i);
            if (name != null) {
                headerList.add(new HeaderPair(name, value));
            }
        }
        // The body stream is returned open and unread, so whoever reads it must also close it.
        return new HttpResponse(okResponse.code(), headerList, okResponse.body().byteStream());
    }

}
