/*
 * Checks that a free-use click in the promo dialog shows the holder's loaded rewarded ad, reports
 * one reward to the callback and leaves a fresh ad loaded. The holder loads its first ad on
 * construction once the main looper runs, so the looper is idled before isLoaded is asserted. The
 * click goes through PromoDialogs.onFreeUseSubscribeClick, which must leave the dialog on the
 * holder as freeUseDialog.
 */
package app.ads.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brilano.storymaker.widgets.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardedAdHolderTest {

    @Test
    public void freeUseVideoGrantsTheRewardAndLoadsTheNextAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        // The callback only records which method ran, so the list shows both order and count.
        RewardedAdHolder holder = new RewardedAdHolder(activity, new RewardedAdHolder.RewardCallback() {
            @Override
            public void onRewardEarned() {
                heard.add("earned");
            }

            @Override
            public void onRewardUnavailable() {
                heard.add("unavailable");
            }
        }, "ca-app-pub-0000000000000000/4000000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.rewardedAd.isLoaded());

        // The activity's content view is passed for both view parameters of the click handler.
        View button = activity.findViewById(android.R.id.content);
        CustomDialog dialog = new CustomDialog.Builder(activity).build();
        PromoDialogs.onFreeUseSubscribeClick(activity, button, holder, dialog, button);
        // Advances the main looper by four seconds so delayed steps posted after the click run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);

        assertEquals("[earned]", heard.toString());
        assertEquals(dialog, holder.freeUseDialog);
        // The used ad is replaced by a new one once it closes.
        assertTrue(holder.rewardedAd.isLoaded());
    }
}
