// Stand-in for ironSource mediation SDK 6.x (ad unit names).
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }
}
