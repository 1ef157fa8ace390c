// Stand-in for Vungle SDK 6.x model.Cookie (renamed): named values kept by the repository.
package ad.engine.model;

import java.util.HashMap;
import java.util.Map;

public class VisionCookie {
    public final Map<String, String> values = new HashMap<>();
}
