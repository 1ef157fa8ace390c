/*
 * Checks the interstitial capping rules kept by IntegrationHelper for daily caps, delivery and
 * pacing. A helper builds each placement from a few numbers. Each placement is registered with
 * updateInterstitialCapping before shows are recorded and its status is read. Both tests use the
 * application context as the storage context.
 */
package ad.integration.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import ad.mediation.sdk.model.CappingSettings;
import ad.mediation.sdk.model.InterstitialPlacement;

import com.ironsource.mediationsdk.model.PlacementCappingType;
import com.ironsource.mediationsdk.utils.CappingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrationHelperTest {

    /**
     * Builds a placement whose cap and pace are switched on only when their value is above zero,
     * always with a per-day cap type. For example, (name, true, 2, 0) allows two shows a day with
     * no pacing.
     */
    private static InterstitialPlacement placement(String name, boolean delivery, int cap, int pace) {
        CappingSettings settings = new CappingSettings();
        settings.deliveryEnabled = delivery;
        settings.cappingEnabled = cap > 0;
        settings.cappingValue = cap;
        settings.cappingType = PlacementCappingType.PER_DAY;
        settings.pacingEnabled = pace > 0;
        settings.pacingValue = pace;
        return new InterstitialPlacement(name, settings);
    }

    @Test
    public void interstitialShowsAreCappedPerDayAfterTheSavedCount() {
        Context context = RuntimeEnvironment.getApplication();
        InterstitialPlacement p = placement("DefaultInterstitial", true, 2, 0);
        // Registers the placement's capping settings; shows and status reads below rely on this
        // having run first.
        IntegrationHelper.updateInterstitialCapping(context, p);

        assertEquals(CappingManager.ECappingStatus.NOT_CAPPED, IntegrationHelper.getInterstitialCappingStatus(context, p));
        IntegrationHelper.recordInterstitialShow(context, p);
        // One show out of a cap of two still leaves the placement uncapped.
        assertEquals(CappingManager.ECappingStatus.NOT_CAPPED, IntegrationHelper.getInterstitialCappingStatus(context, p));
        IntegrationHelper.recordInterstitialShow(context, p);
        // The second show reaches the daily cap of two, so the status turns to capped per count.
        assertEquals(CappingManager.ECappingStatus.CAPPED_PER_COUNT, IntegrationHelper.getInterstitialCappingStatus(context, p));
    }

    @Test
    public void deliveryOffAndPacingCapBeforeTheCount() {
        Context context = RuntimeEnvironment.getApplication();
        InterstitialPlacement off = placement("Off", false, 5, 0);
        InterstitialPlacement paced = placement("Paced", true, 5, 60);
        IntegrationHelper.updateInterstitialCapping(context, off);
        IntegrationHelper.updateInterstitialCapping(context, paced);
        // Only one show is recorded for the paced placement, well under its cap of five, and none
        // for the disabled one.
        IntegrationHelper.recordInterstitialShow(context, paced);

        // With delivery off, the placement is capped before any show is recorded.
        assertEquals(CappingManager.ECappingStatus.CAPPED_PER_DELIVERY, IntegrationHelper.getInterstitialCappingStatus(context, off));
        // One show inside a 60-unit pacing window caps the placement by pace even though the count
        // of 1 is under 5.
        assertEquals(CappingManager.ECappingStatus.CAPPED_PER_PACE, IntegrationHelper.getInterstitialCappingStatus(context, paced));
    }
}
