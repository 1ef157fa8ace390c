// Stand-in for ironSource mediation SDK 6.x ProviderSettings (renamed): a network's name and its rewarded video settings.
package ads.mediation.rewarded.model;

import org.json.JSONObject;

public class SmashConfig {
    public final String name;
    public final JSONObject settings;

    public SmashConfig(String name, JSONObject settings) {
        this.name = name;
        this.settings = settings;
    }
}
