// Stand-in for AppLovin SDK 9.x ad implementation (obfuscated name): its type, whether its page hears the close tap (n) and the viewed percent that lets an incentivized ad close quietly (g).
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAdType;

public class g_2 {
    public final AppLovinAdType type;
    public final boolean closeTapToPage;
    public final int closeWarningPercent;

    public g_2(AppLovinAdType type, boolean closeTapToPage, int closeWarningPercent) {
        this.type = type;
        this.closeTapToPage = closeTapToPage;
        this.closeWarningPercent = closeWarningPercent;
    }

    public AppLovinAdType getType() {
        return type;
    }

    public boolean n() {
        return closeTapToPage;
    }

    public int g() {
        return closeWarningPercent;
    }
}
