// Stand-in for AppLovin MAX MaxAdListener (only the hidden event is used here).
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdHidden(MaxAd ad);
}
