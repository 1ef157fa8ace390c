// Stand-in for AdColony SDK 4.x's alert state (renamed): whether the alert was dismissed.
package app.ads.bridge;

public class DialogState {
    public boolean dismissed;
}
