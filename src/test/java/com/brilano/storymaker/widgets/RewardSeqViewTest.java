/*
 * Checks that the counter shown by RewardSeqView rises by three once the rewarded-video offer is
 * taken. The count starts at 5, the add button opens a dialog, and that dialog's watch button
 * starts the offer. The main looper is then advanced past the offer's delay before the count is
 * read again.
 */
package com.brilano.storymaker.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilano.storymaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardSeqViewTest {

    @Test
    public void watchingTheRewardedVideoGrantsThreeMoreFreeUses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RewardSeqView rewardView = new RewardSeqView(activity);
        activity.setContentView(rewardView);
        // Idling the main looper runs work posted during setup, so the counter shows its starting
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = rewardView.findViewById(R.id.num_tv);
        assertEquals("5", count.getText().toString());

        rewardView.findViewById(R.id.add_iv).performClick();
        assertTrue(rewardView.clickListener.dialog.isShowing());
        rewardView.clickListener.dialog.findViewById(R.id.watch_reward).performClick();
        // The offer waits 3 s behind a loading dialog, then shows the loaded rewarded video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The 5 from the start plus the 3 granted uses gives 8.
        assertEquals("8", count.getText().toString());
    }
}
