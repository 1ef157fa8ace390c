/*
 * Declares callbacks for a request event and for a tagged response.
 */
package app.telemetry;

public interface RequestCallback {

    void onEvent(RequestEvent event);

    void onResult(NetworkResponse response, String tag, RequestEvent event);
}
