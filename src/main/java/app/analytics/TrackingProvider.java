package app.analytics;


import com.google.gson.JsonObject;

/**
 * Sends one event with its params; send() casts the registered sender to ActivityTrackingProvider.
 */
public interface TrackingProvider {
    void sendEvent(String eventName, JsonObject params);
}
