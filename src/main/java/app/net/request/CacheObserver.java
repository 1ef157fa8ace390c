/*
 * Empty marker type; RequestHolder stores a NetworkAdapter under it.
 */
package app.net.request;

public interface CacheObserver {

}
