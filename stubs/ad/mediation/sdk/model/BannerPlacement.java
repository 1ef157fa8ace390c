// Stand-in for ironSource mediation SDK 6.x BannerPlacement (renamed): name and capping settings.
package ad.mediation.sdk.model;

public class BannerPlacement {
    public final String placementName;
    public final CappingSettings cappingSettings;

    public BannerPlacement(String placementName, CappingSettings cappingSettings) {
        this.placementName = placementName;
        this.cappingSettings = cappingSettings;
    }
}
