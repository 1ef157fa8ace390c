// Stand-in for the AdColony SDK 4.x AdColony class under its other obfuscated name: hands on to app.ads.bridge.b.
package e.a.a;

import app.ads.bridge.j_2;

public class b {
    public static boolean a(String zoneId, j_2 listener) {
        return app.ads.bridge.b.a(zoneId, listener);
    }

    public static String c() {
        return app.ads.bridge.b.c();
    }
}
