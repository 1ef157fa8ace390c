/*
 * Runs three config checks in order: normal config, admob disable and facebook version. Each check
 * starts only after the previous one reports finished. At the end this test reports itself
 * finished with success true, whatever the children reported.
 */
package com.velsavan.ad.ui;

import com.velsavan.ad.ui.AdmobDisableTest;
import com.velsavan.ad.ui.FacebookVersionTest;
import com.velsavan.ad.ui.NormalConfigTest;

import java.util.ArrayList;
import java.util.List;

public class AdConfigTest extends AbstractTest {
    public List<AbstractTest> tests;
    public AdConfigTest() {
        tests = new ArrayList<>();
        tests.add(new NormalConfigTest());
        tests.add(new AdmobDisableTest());
        tests.add(new FacebookVersionTest());
    }

    @Override
    public void run() {
        reportStarted(AdConfigTest.class.getName());
        runNext(AbstractTest.pollNext(tests));
    }

    /**
     * Each child's completion polls the next test and calls back into this method; an empty list
     * ends the group. When a child finishes synchronously, the stack grows by one level per test.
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
            reportFinished(AdConfigTest.class.getName(), true, "adconfig test finished.");
        }
    }
}
