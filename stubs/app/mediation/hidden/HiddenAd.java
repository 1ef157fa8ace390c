// Stand-in for AppLovin MAX's full-screen ad impl (renamed): the ad whose hidden event is awaited.
package app.mediation.hidden;

import com.applovin.mediation.MaxAd;

public class HiddenAd implements MaxAd {
    public final String adUnitId;

    public HiddenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
