/*
 * Logs each event through LogEventListener, then forwards it unchanged to a wrapped listener; with
 * a null listener the event goes no further.
 */
package app.video.reporting;

import endcard.listeners.contract.EventListener;

public class DelegatingEventListener extends LogEventListener {

    public EventListener listener;

    public DelegatingEventListener(EventListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onNotify(int eventCode, Object properties) {
        super.onNotify(eventCode, properties);
        if (this.listener != null) {
            this.listener.onNotify(eventCode, properties);
        }
    }
}
