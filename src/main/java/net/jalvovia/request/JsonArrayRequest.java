/*
 * Turns a response body into a JSONArray: the bytes are decoded with the charset CompressionUtils
 * finds in the headers, then parsed. An unknown charset or invalid JSON becomes an error response
 * built with code 8 instead of an exception.
 */
package net.jalvovia.request;

import com.mintegral.msdk.base.common.net.a.a;

import app.net.request.RequestListener;
import app.net.request.Response;
import net.jalvovia.response.RequestContext;
import net.jalvovia.util.CompressionUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * The body string is sent as UTF-8 bytes by JsonRequest.
     */
    public JsonArrayRequest(int method, String url, String body, RequestListener<JSONArray> listener) {
        super(method, url, body, listener);
    }

    @Override
    public final Response<JSONArray> parseResponse(RequestContext context) {
        try {
            String str = new String(context.data, CompressionUtils.getCharset(context.headers));
            return new Response<>(new JSONArray(str), context);
        } catch (UnsupportedEncodingException | JSONException ex) {
            ex.getMessage();
            return new Response<>(new a(8, context));
        }
    }

}
