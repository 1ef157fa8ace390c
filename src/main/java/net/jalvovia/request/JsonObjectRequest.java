/*
 * Turns a response body into a JSONObject by decoding the bytes with the charset from the headers,
 * then parsing them. An unknown charset or invalid JSON gives an error response with code 8.
 */
package net.jalvovia.request;

import com.mintegral.msdk.base.common.net.a.a;

import app.net.request.RequestListener;
import app.net.request.Response;
import net.jalvovia.response.RequestContext;
import net.jalvovia.util.CompressionUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, String body, RequestListener<JSONObject> listener) {
        super(method, url, body, listener);
    }

    @Override
    public final Response<JSONObject> parseResponse(RequestContext context) {
        try {
            String str = new String(context.data, CompressionUtils.getCharset(context.headers));
            // A body that is a JSON array rather than an object also fails here and gets code 8.
            return new Response<>(new JSONObject(str), context);
        } catch (UnsupportedEncodingException | JSONException ex) {
            ex.getMessage();
            return new Response<>(new a(8, context));
        }
    }

}
