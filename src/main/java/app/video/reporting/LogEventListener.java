/*
 * Root EventListener for the reporting chain: it formats each event code and its properties into a
 * local string, and subclasses reach it through super.
 */
package app.video.reporting;

import endcard.listeners.contract.EventListener;

public class LogEventListener implements EventListener {
    @Override
    public void onNotify(int eventCode, Object properties) {
        String eventInfo = new StringBuffer("onNotify,type=").append(eventCode).append(",pt=").append(properties).toString();
    }
}
