// Stand-in for the Adjust SDK's config (com.adjust.sdk.AdjustConfig, here under its obfuscated name e.b.a.u).
package e.b.a;

import android.content.Context;

public final class u {
    public final Context context;
    public final String appToken;
    public final String environment;

    public u(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
