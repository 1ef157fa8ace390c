// Stand-in for InMobi SDK 9.0.4's preference store (renamed): one SharedPreferences file per name.
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public final SharedPreferences preferences;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStore getInstance(Context context, String name) {
        return new PrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
