/*
 * Immutable row model; the two-argument constructor leaves buttonText and listener null, which
 * gives a row with no button.
 */
package app.consent.ui.debug;

import consent.core.ActionTask;

/**
 * One line of the consent debug screen: a title and value, and with a listener an action button.
 */
public class InfoValue {
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public final ActionTask listener;

    public InfoValue(String title, String subtitle) {
        this(title, subtitle, null, null);
    }

    /**
     * Any argument may be null; nothing here checks them.
     */
    public InfoValue(String title, String subtitle, String buttonText, ActionTask listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.listener = listener;
    }
}
