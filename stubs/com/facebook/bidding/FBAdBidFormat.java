// Stand-in for Facebook Audience Network bidding (ad formats that can be bid for).
package com.facebook.bidding;

public enum FBAdBidFormat {
    BANNER_HEIGHT_50, INTERSTITIAL, REWARDED_VIDEO, NATIVE
}
