/*
 * Empty marker type implemented by ResponseDelivery and passed to RequestHolder and
 * NetworkAdapter.
 */
package app.net.request;

public interface ResponseMarker {
}
