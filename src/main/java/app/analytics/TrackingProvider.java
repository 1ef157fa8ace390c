package app.analytics;

/**
 * Marker type; send() casts the registered sender to ActivityTrackingProvider.
 */
public interface TrackingProvider {

}
