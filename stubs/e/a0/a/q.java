// Stand-in for Vungle SDK 6.x LoadAdCallback (obfuscated name): loaded, error.
package e.a0.a;

import com.vungle.warren.error.VungleException;

public interface q {
    void a(String placementId);

    void a(String placementId, VungleException exception);
}
