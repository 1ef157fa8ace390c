// Stand-in for Vungle SDK 6.x PlayAdCallback (obfuscated name): start, end (completed, CTA clicked), error.
package e.a0.a;

import com.vungle.warren.error.VungleException;

public interface s {
    void a(String placementId);

    void a(String placementId, boolean completed, boolean isCTAClicked);

    void a(String placementId, VungleException exception);
}
