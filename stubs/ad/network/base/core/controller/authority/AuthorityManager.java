// Stand-in for the Mintegral SDK's privacy authority manager (renamed): no authority is granted unless set.
package ad.network.base.core.controller.authority;

import java.util.HashSet;
import java.util.Set;

public class AuthorityManager {
    private static final AuthorityManager instance = new AuthorityManager();

    public static AuthorityManager getInstance() {
        return instance;
    }

    public final Set<String> granted = new HashSet<>();

    public boolean hasAuthority(String key) {
        return granted.contains(key);
    }
}
