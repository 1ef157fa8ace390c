/*
 * Top of the cache test tree for one ad type. It builds a placement test for each configured
 * placement and runs them one after another with the ad interval timer stopped. It then reports a
 * table of successful load counts per ad type and partner, taken from AdInstanceCacheTest's shared
 * counts.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.po.AdPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdTypeCacheTest extends AbstractTest {
    public List<AbstractTest> tests = new ArrayList<>();
    public String title;
    public AdTypeCacheTest(String adType) {
        title = adType;
        // Only "interstitial" and "rewardedVideo" are matched. Any other value, for example
        // "banner", uses the banner2 placement map.
        if ("interstitial".equals(adType)) {
            for (Map.Entry<String, AdPlacement> entry : AdConfigManager.getInstance().getInterstitialAdPlacementMap().entrySet()) {
                tests.add(new AdPlacementCacheTest(adType, entry.getValue()));
            }
        } else if ("rewardedVideo".equals(adType)) {
            for (Map.Entry<String, AdPlacement> entry : AdConfigManager.getInstance().getRewardedVideoAdPlacementMap().entrySet()) {
                tests.add(new AdPlacementCacheTest(adType, entry.getValue()));
            }
        } else {

            for (Map.Entry<String, AdPlacement> entry : AdConfigManager.getInstance().getBanner2Map().entrySet()) {
                tests.add(new AdPlacementCacheTest(adType, entry.getValue()));
            }
        }
    }

    @Override
    public void run() {
        reportStarted(title);
        // The timer is stopped before the first test and started again only after the final
        // report, so it stays off while the chain runs.
        AdManager.getInstance().stopAdIntervalTimer();
        runNext(AbstractTest.pollNext(tests));
    }

    public final void runNext(AbstractTest nextTest) {
        if (nextTest != null) {
            nextTest.execute(new Callback() {
                @Override
                public void onComplete(AbstractTest completedTest) {
                    AbstractTest nextTest = AbstractTest.pollNext(tests);
                    runNext(nextTest);
                }
            });
        } else {
            StringBuffer reportBuffer = new StringBuffer();

            // Writes one tab-separated line per type and partner, e.g. "interstitial\tadmob\t3".
            // The map is static and nothing here clears it, so counts from earlier runs and from
            // other ad types are included.
            for (Map.Entry<String, Map<String, Integer>> entry : AdInstanceCacheTest.partnerCacheCounts.entrySet()) {
                for (Map.Entry<String, Integer> entry1 : entry.getValue().entrySet()) {
                    reportBuffer.append(String.format("%s\t%s\t%s\n", entry.getKey(), entry1.getKey(), entry1.getValue()));
                }
            }

            String reports = reportBuffer.toString();

            reportFinished(title, true, "\n" + reports);
            AdManager.getInstance().startAdIntervalTimer();
        }
    }
}
