// Stand-in for Vungle SDK 6.x InitCallback (obfuscated name): success, error, auto-cached placement.
package e.a0.a;

import com.vungle.warren.error.VungleException;

public interface o {
    void a();

    void a(VungleException exception);

    void a(String placementId);
}
