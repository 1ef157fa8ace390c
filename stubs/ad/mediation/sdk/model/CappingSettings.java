// Stand-in for ironSource mediation SDK 6.x PlacementAvailabilitySettings (renamed): a placement's delivery, capping and pacing.
package ad.mediation.sdk.model;

import com.ironsource.mediationsdk.model.PlacementCappingType;

public class CappingSettings {
    public boolean deliveryEnabled;
    public boolean cappingEnabled;
    public int cappingValue;
    public PlacementCappingType cappingType;
    public boolean pacingEnabled;
    public int pacingValue;
}
