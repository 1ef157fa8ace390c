/*
 * Checks that the three birthday selector screens store the chosen date in AgePolicyManager, and
 * that the age policy then decides which partners may serve. The lite screen is driven through its
 * spinner listeners, and the portrait screen through its date-set callback and its OK handler. For
 * the landscape screen, only the launch and the orientation flag are checked. AdManager opens each
 * screen, and nextStarted drains the main looper before it reads the next started intent.
 */
package com.velsavan.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.AdTestEnv;
import com.velsavan.ad.manager.AgePolicyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import app.ad.init.IdResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserBirthdaySelectorTest {

    private static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }


    @Test
    public void liteSelectorStoresThePickedBirthday() {
        Activity main = AdTestEnv.startAdManager();
        AdManager.getInstance().showUserBirthdaySelectorLite();
        UserBirthdaySelectorLiteActivity lite =
                Robolectric.buildActivity(UserBirthdaySelectorLiteActivity.class, nextStarted(main)).setup().get();

        // OK stays off until day, month and year are picked (each spinner's first callback is
        // its initial one).
        lite.dayEnabled = lite.monthEnabled = lite.yearEnabled = false;
        // With all three flags cleared, OK starts disabled.
        assertFalse(lite.okButton.isEnabled());
        // Position 14 of the day spinner gives day 15, and position 2 of the month spinner gives
        // March, as the assertions below confirm.
        lite.daySpinner.getOnItemSelectedListener().onItemSelected(lite.daySpinner, null, 14, 14);
        lite.monthSpinner.getOnItemSelectedListener().onItemSelected(lite.monthSpinner, null, 2, 2);
        int index = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        // The year list runs down from the current year at position 0, so position current year
        // minus 1990 selects 1990, which is the year asserted below.
        lite.yearSpinner.getOnItemSelectedListener().onItemSelected(lite.yearSpinner, null, index, index);
        assertTrue(lite.okButton.isEnabled());
        // Clicking OK stores the date and closes the screen, which the isFinishing check confirms.
        lite.findViewById(IdResources.birthday_button_ok).performClick();

        AgePolicyManager policy = AdManager.getInstance().getPartnerManager().getAgePolicyManager();
        assertTrue(policy.isUserBirthdaySet());
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(policy.getUserBirthday());
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, birthday.get(Calendar.MONTH));
        assertEquals(15, birthday.get(Calendar.DAY_OF_MONTH));
        assertTrue(lite.isFinishing());
        // An adult may be served by every partner, not only the age-compliant ones.
        assertTrue(policy.isPartnerComplyAge("facebook"));
    }

    @Test
    public void portraitAndLandscapeSelectorsStoreThePickedDate() {
        Activity main = AdTestEnv.startAdManager();
        AdManager.getInstance().showUserBirthdaySelector(false);
        UserBirthdaySelectorPortraitActivity portrait =
                Robolectric.buildActivity(UserBirthdaySelectorPortraitActivity.class, nextStarted(main)).setup().get();
        // A real DatePicker is made only to pass to onDateSet, and its date is set to match the
        // arguments.
        DatePicker picker = new DatePicker(portrait);
        picker.updateDate(2015, 5, 1);
        portrait.onDateSet(picker, 2015, 5, 1);
        // The picker counts months from zero, so month 5 appears as 06 in the input text.
        assertEquals("2015-06-01", portrait.birthdayInput.getText().toString());
        portrait.onOK(null);

        AgePolicyManager policy = AdManager.getInstance().getPartnerManager().getAgePolicyManager();
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(policy.getUserBirthday());
        assertEquals(2015, birthday.get(Calendar.YEAR));
        // A child is served only by the partners that comply with the age policy.
        assertTrue(policy.isPartnerComplyAge("admob"));
        // The same partner that the adult test accepts is refused for a birthday in 2015.
        assertFalse(policy.isPartnerComplyAge("facebook"));

        AdManager.getInstance().showUserBirthdaySelector(true);
        Intent intent = nextStarted(main);
        assertEquals(UserBirthdaySelectorLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        // Passing true selects the landscape activity, and its isLandscape flag must be set.
        assertTrue(Robolectric.buildActivity(UserBirthdaySelectorLandscapeActivity.class, intent).setup().get().isLandscape);
    }
}
