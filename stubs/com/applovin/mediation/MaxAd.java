// Stand-in for AppLovin MAX MaxAd: a shown ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
