/*
 * Marker interface with no methods, used only as the type of the listener field held by
 * SessionManager.
 */
package app.session.manager;

public interface SessionListener {
}
