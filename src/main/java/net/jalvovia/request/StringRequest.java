/*
 * Request whose result is the response body as a string, decoded with the charset taken from the
 * response headers; its own body field is sent as UTF-8 bytes.
 */
package net.jalvovia.request;

import com.mintegral.msdk.base.common.net.a.a;

import app.net.request.Request;
import app.net.request.RequestListener;
import app.net.request.Response;
import net.jalvovia.response.RequestContext;
import net.jalvovia.util.CompressionUtils;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    public String body;

    public StringRequest(int method, String url, String body, RequestListener<String> listener) {
        super(method, url, listener);
        this.body = body;
    }

    @Override
    public final Response<String> parseResponse(RequestContext context) {
        try {
            String str = new String(context.data, CompressionUtils.getCharset(context.headers));
            return new Response<>(str, context);
        } catch (UnsupportedEncodingException ex) {
            ex.getMessage();
            // Only an unsupported charset fails here, giving an error response with code 8;
            // otherwise any byte sequence decodes.
            return new Response<>(new a(8, context));
        }

    }

    @Override
    public final byte[] getBody() {

        try {
            // A null body gives no bytes, and OkHttpStack then sends an empty body for POST, PUT
            // and PATCH.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

}
