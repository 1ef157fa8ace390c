// Stand-in for the Mintegral SDK's campaign entity (com.mintegral.msdk.base.entity.CampaignEx).
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

import java.util.List;
import java.util.Map;

public class CampaignEx extends Campaign {
    /** Campaign id as the SDK's reports (cid) read it; the ready checker keys its bundles on it. */
    public String b;
    /** Request id. */
    public String h;
    /** When the campaign was stored (ms). */
    public long i;
    /** Its expiry in seconds, as the server set it. */
    public long m;
    /** Its expiry in seconds, as the bid set it. */
    public long n;
    /** The unit type it was loaded for: 94 reward video, 287 interstitial video. */
    public int A;
    /** Video unit id. */
    public String y;
    /** Whether it renders with a template page. */
    public boolean B0;
    /** Click url. */
    public String S;
    /** Landing url with {x}/{y} placeholders. */
    public String T;
    /** Campaign id. */
    public String j0;
    /** Video length in seconds. */
    public int k0;
    /** Request id of the offer. */
    public String L0;
    /** Progress-second tracking as a JSON array of {"sec", "url"}. */
    public String p0;
    /** Tracking urls. */
    public Tracking P0;
    /** Unit id the campaign was loaded for. */
    public String R0;
    /** The reward video template and its creatives. */
    public c_2 a1;
    /** Loop-play urls. */
    public List<String> loopUrls;
    /** The video's url. */
    public String videoUrl;

    /** Set when its show callbacks are held back. */
    public int r_3;

    /** Whether it waited longer than the unit's (armTta) or else the app's (tta) cache timeout, both in ms. */
    public boolean a(long tta, long armTta) {
        long limit = armTta > 0 ? armTta : tta;
        return limit > 0 && System.currentTimeMillis() - i > limit;
    }

    /** The id the caches key on. */
    public String t0() {
        return j0;
    }

    /** Loop-play urls. */
    public List<String> m() {
        return loopUrls;
    }

    public static class Tracking {
        /** Percent progress urls, one map per step. */
        public List<Map<Integer, String>> c;
        /** Video end. */
        public String[] d;
        /** Video start. */
        public String[] e;
        /** Reward (fired once). */
        public String[] f;
        /** Close or skip. */
        public String[] i;
        /** Impression. */
        public String[] m;
    }

    public static class c_2 {
        /** Template type. */
        public int c;
        /** Creative groups. */
        public List<a> f;

        public static class a {
            /** Creative urls. */
            public List<String> b;
        }
    }
}
