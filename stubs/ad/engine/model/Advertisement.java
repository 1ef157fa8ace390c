// Stand-in for Vungle SDK 6.x model.Advertisement (renamed): an ad of a placement and its state (0 new, 1 ready, 2 playing, 3 viewed, 4 dropped).
package ad.engine.model;

import com.vungle.warren.AdConfig;

public class Advertisement {
    public final String id;
    public String placementId;
    public int adState;
    public String ctaUrl;
    public AdConfig adConfig = new AdConfig();

    public Advertisement(String id, String placementId) {
        this.id = id;
        this.placementId = placementId;
    }

    /** The key the repository keeps it under. */
    public String asRecord() {
        return id;
    }
}
