// Stand-in for ironSource mediation SDK 6.x InterstitialPlacement (renamed): name and capping settings.
package ad.mediation.sdk.model;

public class InterstitialPlacement {
    public final String placementName;
    public final CappingSettings cappingSettings;

    public InterstitialPlacement(String placementName, CappingSettings cappingSettings) {
        this.placementName = placementName;
        this.cappingSettings = cappingSettings;
    }
}
