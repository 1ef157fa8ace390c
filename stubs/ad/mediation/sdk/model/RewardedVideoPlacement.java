// Stand-in for ironSource mediation SDK 6.x RewardedVideoPlacement (renamed): name and capping settings.
package ad.mediation.sdk.model;

public class RewardedVideoPlacement {
    public final String placementName;
    public final CappingSettings cappingSettings;

    public RewardedVideoPlacement(String placementName, CappingSettings cappingSettings) {
        this.placementName = placementName;
        this.cappingSettings = cappingSettings;
    }
}
