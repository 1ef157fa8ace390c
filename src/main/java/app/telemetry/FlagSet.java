/*
 * Three independent on/off switches, each enabled unless set to false.
 */
package app.telemetry;

public final class FlagSet {

    public boolean primaryEnabled = true;

    public boolean secondaryEnabled = true;

    public boolean tertiaryEnabled = true;
}
