// Stand-in for the AdColony SDK 4.x controller (obfuscated name): f tells it is configured, o holds the reward listener.
package d.a0;

import java.util.HashMap;
import java.util.Map;

import app.ads.bridge.i_2;
import app.ads.bridge.m_2;

public class d_2 {
    public static boolean f;
    private static final d_2 controller = new d_2();

    public m_2 o;
    private final Ads ads = new Ads();

    public static d_2 a() {
        return controller;
    }

    /** The ads it keeps, by id. */
    public Ads f() {
        return ads;
    }

    public static class Ads {
        public final Map<String, i_2> b = new HashMap<>();
    }
}
