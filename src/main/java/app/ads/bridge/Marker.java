/*
 * An empty marker interface in the ad bridge package that declares no methods.
 */
package app.ads.bridge;

public interface Marker {}
