/*
 * Full-screen portrait screen where the user picks a birthday from a date picker and confirms it.
 * onEditDate, or OK pressed before any date is picked, opens DatePickerFragment. The picked date
 * comes back through this activity's onDateSet, which keeps it in birthday and shows it in the
 * field. OK hands that Date to the age policy manager and sends a set_birthday event with result
 * true. Back and close send the same event with result false and store nothing. Every event
 * carries uimode fullscreen, isLandscape and the button that ended the screen.
 */
package com.velsavan.ad.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.ad.init.StringResources;
import app.analytics.TrackingProvider;
import app.analytics.TrackingRegistry;

import com.google.gson.JsonObject;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UserBirthdaySelectorPortraitActivity extends AppCompatActivity {
    /**
     * Tag for the OK path's logs: the "ZAD:" prefix plus the class's simple name.
     */
    public final String logTag = "ZAD:" + UserBirthdaySelectorPortraitActivity.class.getSimpleName();

    public EditText birthdayInput;
    public ImageView appIcon;
    /**
     * Null until a date is picked; onOK uses null to choose between reopening the picker and
     * saving.
     */
    public Date birthday;

    /**
     * Always false on this portrait screen, and reported in every set_birthday event.
     */
    public boolean isLandscape;

    @Override
    public void onBackPressed() {
        // The dismissal event is built and sent after the default back handling, with clickButton
        // back.
        super.onBackPressed();

        JsonObject p = new JsonObject();
        // only non-empty values are added
        if ("fullscreen".length() > 0)
            try {
                p.addProperty("uimode", "fullscreen");
            } catch (Exception ex) {
                LogTool.e("ZAD:", ex.getMessage());
            }

        p.addProperty("isLandscape", isLandscape);
        // result false marks that the screen ended without storing a birthday.
        p.addProperty("result", false);

        if ("back".length() > 0) {
            try {
                p.addProperty("clickButton", "back");
            } catch (Exception ex) {
                LogTool.e("ZAD:", ex.getMessage());
            }
        }

        TrackingProvider t = TrackingRegistry.sender;
        if (t!=null)
            t.sendEvent("set_birthday", p);
    }

    public void onClose(View view) {
        JsonObject p = new JsonObject();
        if ("fullscreen".length() > 0)
            try {
                p.addProperty("uimode", "fullscreen");
            } catch (Exception ex) {
                LogTool.e("ZAD:", ex.getMessage());
            }

        p.addProperty("isLandscape", isLandscape);
        // Same payload as the back path, differing only in clickButton.
        p.addProperty("result", false);

        if ("close".length() > 0) {
            try {
                p.addProperty("clickButton", "close");
            } catch (Exception ex) {
                LogTool.e("ZAD:", ex.getMessage());
            }
        }

        TrackingProvider t = TrackingRegistry.sender;
        if (t!=null)
            t.sendEvent("set_birthday", p);

        // Finishing after the event drops any picked but unconfirmed birthday.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_birthday_selector);

        birthdayInput = findViewById(IdResources.input_birthday);
        // Not focusable, so tapping the field opens no keyboard and the date can only come from
        // the picker.
        birthdayInput.setFocusable(false);

        appIcon = findViewById(IdResources.app_icon);
        // The icon comes from the activity held by AdManager, not this one, and shows that app's
        // icon through its ApplicationInfo.
        Activity activity = AdManager.getInstance().getActivity();
        appIcon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));

        isLandscape = false;
    }

    public void onEditDate(View v) {
        DialogFragment df = new DatePickerFragment();
        ((DatePickerFragment)df).activity = this;
        df.show(getSupportFragmentManager(), "datePicker");
    }

    public void onOK(View view) {
        // With no date yet, OK reopens the picker and returns before finish, so the screen stays
        // open.
        if(birthday == null) {
            DialogFragment df = new DatePickerFragment();
            ((DatePickerFragment)df).activity = this;
            df.show(getSupportFragmentManager(), "datePicker");

            return;
        }

        try{
            AdManager.getInstance()
                    .getPartnerManager().getAgePolicyManager().setUserBirthday(birthday);

            // Formats in GMT while birthday was built in the device zone. A date picked at 07:00
            // on a UTC+8 device logs as 23:00 of the day before.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String outputTime = sdf.format(birthday);
            LogTool.e(logTag, "selected time is: " + outputTime);

            TrackingRegistry r = new TrackingRegistry("set_birthday");
            r.addParam("uimode", "fullscreen");
            r.params.addProperty("isLandscape", isLandscape);
            r.params.addProperty("result", true);
            r.addParam("clickButton", "ok");
            // Date.toString renders the value in the device's default time zone, unlike the GMT
            // log above.
            r.addParam("birthday", birthday.toString());
            r.send();
        } catch (Exception ex){
            LogTool.e(logTag, ex.getMessage());
        }

        finish();
    }

    /**
     * Dialog fragment that opens the platform date picker and passes the picked date on to the
     * hosting activity.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * The caller sets this right after construction. Date results go to getActivity() instead,
         * since a fragment restored after a recreation has this field null.
         */
        public UserBirthdaySelectorPortraitActivity activity;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start the picker at the stored user birthday
            final Calendar c = Calendar.getInstance();

            c.setTime(AdManager.getInstance()
                    .getPartnerManager().getAgePolicyManager().getUserBirthday());
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on
            // unchanged.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                    android.R.style.Theme_Holo_Light_Dialog,
                    this, year, month, day);

            dpd.setTitle(StringResources.select_birthday_title);

            // Caps the picker at the current moment, so a future birthday cannot be chosen.
            dpd.getDatePicker().setMaxDate(new Date().getTime());

            return dpd;
        }

        /**
         * The cast requires the host to be this activity type.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            ((UserBirthdaySelectorPortraitActivity) getActivity()).onDateSet(view, year, month, day);
        }
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The date is read from the picker view itself; the year, month and day parameters are not
        // used.
        int day2 = view.getDayOfMonth();
        int month2 = view.getMonth();
        int year2 = view.getYear();

        Calendar dayTime = Calendar.getInstance();
        // Only year, month and day are set. The other fields keep the time of day from
        // Calendar.getInstance, so picking a day at 14:05 gives that day at 14:05 local time.
        dayTime.set(year2, month2 , day2);
        birthday = dayTime.getTime();

        // Shows only the date part, in the default time zone, so the field matches the day that
        // was picked.
        Format df = new SimpleDateFormat("yyyy-MM-dd");
        birthdayInput.setText(df.format(birthday));
    }
}
