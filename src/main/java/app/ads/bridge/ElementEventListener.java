/*
 * Single-method callback for code that reacts to an ElementEvent.
 */
package app.ads.bridge;

public interface ElementEventListener {
    void onEvent(ElementEvent event);
}
