/*
 * Event object posted on the default EventBus when consent settings change.
 */
package app.consent.ui;

import com.velsavan.core.ZenUserConsent;

public class ConsentChangedEvent {
    public ConsentChangedEvent(ZenUserConsent consent) {
    }
}
