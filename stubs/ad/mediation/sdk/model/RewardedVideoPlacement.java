// Stand-in for ironSource mediation SDK 6.x RewardedVideoPlacement (renamed): name, capping settings and reward.
package ad.mediation.sdk.model;

public class RewardedVideoPlacement {
    public final String placementName;
    public final CappingSettings cappingSettings;
    public String rewardName;
    public int rewardAmount;

    public RewardedVideoPlacement(String placementName, CappingSettings cappingSettings) {
        this.placementName = placementName;
        this.cappingSettings = cappingSettings;
    }
}
