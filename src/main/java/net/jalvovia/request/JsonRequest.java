/*
 * Base for JSON requests that holds a fixed string body and sends it as UTF-8; a null body yields
 * null bytes, and so does an encoding failure.
 */
package net.jalvovia.request;

import app.net.request.Request;
import app.net.request.RequestListener;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest<T> extends Request<T> {

    public final String body;

    public JsonRequest(int method, String url, String body, RequestListener<T> listener) {
        super(method, url, listener);
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        try {
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

}
