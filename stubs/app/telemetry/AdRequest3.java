// Stand-in for InMobi SDK 9.0.4's native ad model (renamed): assets by key.
package app.telemetry;

import java.util.HashMap;
import java.util.Map;

public class AdRequest3 {
    public final Map<String, AdBase2> assets = new HashMap<>();

    public AdBase2 resolve(String key) {
        return assets.get(key);
    }
}
