// Stand-in for Vungle SDK 6.x AdConfig: play options and the ad size an ad was loaded for.
package com.vungle.warren;

public class AdConfig {
    public AdSize adSize = AdSize.VUNGLE_DEFAULT;

    public AdSize a() {
        return adSize;
    }

    public enum AdSize {
        VUNGLE_DEFAULT("default"), BANNER("BANNER"), BANNER_SHORT("BANNER_SHORT"), BANNER_LEADERBOARD("BANNER_LEADERBOARD");

        private final String name;

        AdSize(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static boolean isBannerAdSize(AdSize size) {
            return size != null && size != VUNGLE_DEFAULT;
        }
    }
}
