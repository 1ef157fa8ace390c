// Stand-in for InMobi SDK 9.0.4's ad space (renamed): the id the ad server gave the placement's space.
package app.telemetry;

public class AdSpaceInfo {
    public final String adSpaceId;

    public AdSpaceInfo(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }
}
