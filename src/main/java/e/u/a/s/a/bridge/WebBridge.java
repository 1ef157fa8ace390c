/*
 * Marker interface with no methods; ReflectiveWebBridge casts its delegate to it.
 */
package e.u.a.s.a.bridge;

public interface WebBridge {
}
