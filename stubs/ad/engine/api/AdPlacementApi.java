// Stand-in for Vungle SDK 6.x placement API (renamed): the placements that may load.
package ad.engine.api;

import java.util.Collection;

public interface AdPlacementApi {
    Collection<String> validPlacements();
}
