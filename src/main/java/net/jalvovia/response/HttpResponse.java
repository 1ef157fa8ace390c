package net.jalvovia.response;

import app.net.request.HeaderPair;

import java.io.InputStream;
import java.util.List;

/**
 * A response as the HTTP stack returns it: status, headers and the unread body.
 */
public final class HttpResponse {
    public final int statusCode;
    public final List<HeaderPair> headers;
    public final InputStream content;

    public HttpResponse(int statusCode, List<HeaderPair> headers, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.content = content;
    }

    public List<HeaderPair> getHeaders() {
        return headers;
    }
}
