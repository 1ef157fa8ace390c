// Stand-in for the AdColony SDK 4.x AdColonyReward: the zone a finished view rewards, and whether it did.
package app.ads.bridge;

/**
 * Unlike AdColony's AdColonyReward, which also gives the reward's name and amount, this stub keeps
 * only the zone and whether the view succeeded.
 */
public class AdColonyReward {
    private final String zoneId;
    private final boolean success;

    public AdColonyReward(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return success;
    }
}
