package net.jalvovia.stack;

import com.mintegral.msdk.thrid.okhttp.Protocol;

import app.net.request.HeaderPair;
import app.net.request.Request;
import net.jalvovia.response.HttpResponse;

import e.u.a.r.a.d0.c_2;
import e.u.a.r.a.h_2;
import e.u.a.r.a.l_2;
import e.u.a.r.a.o;
import e.u.a.r.a.q;
import e.u.a.r.a.r;
import e.u.a.r.a.u;
import e.u.a.r.a.v;
import e.u.a.r.a.w;
import e.u.a.r.a.x;
import e.u.a.r.a.y;
import e.u.a.r.a.z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Comment :using okhttp impl network request
 */
public final class OkHttpStack implements HttpStack {

    public final u client;

    public OkHttpStack() {
        l_2 dispatcher = new l_2();
        dispatcher.a(10);

        u.b cb = new u.b();
        // The three timeout fields set here are overwritten for each request in performRequest.
        cb.z = c_2.a("timeout", 100L, TimeUnit.SECONDS);
        cb.y = c_2.a("timeout", 60L, TimeUnit.SECONDS);
        cb.A = c_2.a("timeout", 60L, TimeUnit.SECONDS);

        cb.s = new h_2(32, 5L, TimeUnit.MINUTES);
        cb.a = dispatcher;
        this.client = new u(cb);
    }

    /**
     * Returns null when the request has no body, so POST, PUT and PATCH can go out without one.
     */
    public static y buildRequestBody(Request request) {
        byte[] body = request.getBody();
        if (body == null) return null;
        int length = body.length;
        c_2.a(body.length, 0, length);
        return new x(length, body, 0);
    }

    public final HttpResponse performRequest(Request<?> request) throws IOException {
        // The request's timeout in milliseconds replaces all three client timeouts for this call.
        int timeout = request.retryPolicy.timeoutMs;
        ArrayList<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_1_1);
        protocolList.add(Protocol.HTTP_2);
        //Build the okhttp client
        u okHttpClient = client;
        u.b builder = new u.b(okHttpClient);

        // The list is fixed to HTTP/1.1 and HTTP/2, so these checks pass; they keep the list valid
        // if it is edited.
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
        builder.c = Collections.unmodifiableList(protocols);

        long timeoutMs = timeout;
        builder.z = c_2.a("timeout", timeoutMs, TimeUnit.MILLISECONDS);
        builder.y = c_2.a("timeout", timeoutMs, TimeUnit.MILLISECONDS);
        builder.A = c_2.a("timeout", timeoutMs, TimeUnit.MILLISECONDS);
        u client = new u(builder);

        // Build the request
        w.a requestBuilder = new w.a();

        Map<String, String> headers = request.headers;
        for (String key : headers.keySet()) {
            requestBuilder.a(key, headers.get(key));
        }

        for (Map.Entry<String, String> entry : request.headers.entrySet()) {
            requestBuilder.a(entry.getKey(), entry.getValue());
        }
        // Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH; any other
        // code throws IllegalStateException.
        switch (request.method) {
            case 0:
                requestBuilder.a("GET", (y) null);
                break;
            case 1:
                requestBuilder.a("POST", buildRequestBody(request));
                break;
            case 2:
                requestBuilder.a("PUT", buildRequestBody(request));
                break;
            case 3:
                requestBuilder.a("DELETE", c_2.d);
                break;
            case 4:
                requestBuilder.a("HEAD", (y) null);
                break;
            case 5:
                requestBuilder.a("OPTIONS", (y) null);
                break;
            case 6:
                requestBuilder.a("TRACE", (y) null);
                break;
            case 7:
                requestBuilder.a("PATCH", buildRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        String url = request.url;
        // A null URL fails here, before any scheme rewriting or parsing.
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        // Web socket schemes are requested over plain http(s)
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        r.a urlBuilder = new r.a();
        urlBuilder.a(null, url);
        requestBuilder.a(urlBuilder.a());

        w okRequest = requestBuilder.a();
        v call = new v(client, okRequest, false);
        call.e_4 = ((o) client.h).a;
        z okResponse = call.execute();
        q responseHeaders = okResponse.g;
        ArrayList<HeaderPair> headerList = new ArrayList<>();
        int size = responseHeaders.b();
        for (int i = 0; i < size; i++) {
            String name = responseHeaders.a(i);
            String value = responseHeaders.b(i);
            // Header entries with a null name are dropped; values are kept as returned.
            if (name != null) {
                headerList.add(new HeaderPair(name, value));
            }
        }
        return new HttpResponse(okResponse.d, headerList, okResponse.h.l().b());
    }

}
