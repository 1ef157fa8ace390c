// Stand-in for the AdColony SDK 4.x AdColonyInterstitial (obfuscated name): b() shows it once, in the SDK's ad screen.
package app.ads.bridge;

import android.content.Intent;

public class i_2 {
    /** Id. */
    public final String e_4;
    public final String zoneId;
    /** Expired. */
    public boolean h;
    /** Shown (an ad shows once). */
    public boolean i;
    final j_2 listener;

    public i_2(String id, String zoneId, j_2 listener) {
        this.e_4 = id;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Show. */
    public boolean b() {
        if (h || i) return false;
        i = true;
        b.context.startActivity(new Intent(b.context, AdColonyInterstitialActivity.class).putExtra("id", e_4)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
