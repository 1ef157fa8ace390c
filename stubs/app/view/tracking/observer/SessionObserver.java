// Stand-in for IAS AVID's session-registry observer (renamed).
package app.view.tracking.observer;

public interface SessionObserver {
}
