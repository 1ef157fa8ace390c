/*
 * Runs an AdunitGroupCacheTest for every non-bidding group of one placement, one at a time. When
 * the list is used up, it reports finished with success true.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.model.po.AdPlacement;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdPlacementCacheTest extends AbstractTest {
    public List<AbstractTest> tests = new ArrayList<>();
    public String title;
    public AdPlacementCacheTest(String adType, AdPlacement adPlacement) {
        // Builds the event name; for example, adType "interstitial" and slot "home" give
        // "interstitial - home".
        title = String.format("%s - %s", adType, adPlacement.slot);
        for (Map.Entry<String, AdunitGroup> adunitEntry : adPlacement.adunitGroup.entrySet()) {
            if (adunitEntry.getValue().isBiddingGroup) {
                continue;
            }
            tests.add(new AdunitGroupCacheTest(adType, adunitEntry.getValue()));
        }
    }

    @Override
    public void run() {
        reportStarted(title);
        runNext(AbstractTest.pollNext(tests));
    }

    public final void runNext(AbstractTest nextTest) {
        if (nextTest != null) {
            // Sets the listener and calls `run` directly, which is what `execute` does. The
            // callback polls the next group when the current one reports finished.
            nextTest.listener = new Callback() {
                @Override
                public void onComplete(AbstractTest completedTest) {
                    AbstractTest nextTest = AbstractTest.pollNext(tests);
                    runNext(nextTest);
                }
            };
            nextTest.run();
        } else {
            reportFinished(title, true, "AdPlacementCacheTest test finished.");
        }
    }
}
