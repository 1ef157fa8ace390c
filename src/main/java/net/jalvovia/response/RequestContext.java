package net.jalvovia.response;

import app.net.request.HeaderPair;

import java.util.List;

/**
 * A read response: status, body bytes and headers, handed to Request.parseResponse.
 */
public final class RequestContext {
    public final int statusCode;
    public final byte[] data;
    public final List<HeaderPair> headers;

    public RequestContext(int statusCode, byte[] data, List<HeaderPair> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
