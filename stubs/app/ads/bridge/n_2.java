// Stand-in for the AdColony SDK 4.x AdColonyZone (obfuscated name).
package app.ads.bridge;

public class n_2 {
    private final String zoneId;

    public n_2(String zoneId) {
        this.zoneId = zoneId;
    }

    /** Zone id. */
    public String c() {
        return zoneId;
    }
}
