package com.velsavan.ad.ui;

import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.ArrayList;
import java.util.List;

public class AdunitGroupCacheTest extends AbstractTest {
    public AdunitGroup group;
    public List<AbstractTest> tests;
    public AdunitGroupCacheTest(String adType, AdunitGroup group) {
        this.group = group;
        this.tests = new ArrayList<>();
        // Bidding ad units are left out; each remaining unit becomes one instance cache test in
        // adunit order.
        for (Adunit adUnit : group.adunits) {
            if (adUnit.isBidding) {
                continue;
            }
            this.tests.add(new AdInstanceCacheTest(adType, adUnit, group));
        }
    }

    @Override
    public void run() {
        reportStarted(group.name);
        runNext(AbstractTest.pollNext(tests));
    }

    /**
     * Sequential: the next unit starts only after the previous one reports finished.
     */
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
            reportFinished(group.name, true, "AdunitGroupCacheTest test finished.");
        }
    }
}
