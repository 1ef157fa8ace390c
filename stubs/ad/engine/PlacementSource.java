// Stand-in for Vungle SDK 6.x placement status source (renamed).
package ad.engine;

import java.util.Collection;

public interface PlacementSource {
    Collection<String> validPlacements();

    boolean isInitialized();
}
