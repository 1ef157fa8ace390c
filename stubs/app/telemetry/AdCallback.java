// Stand-in for InMobi SDK 9.0.4's web view reply callback (renamed): the answer to a page's request.
package app.telemetry;

public interface AdCallback {
    void onResult(String name, String data, String url);
}
