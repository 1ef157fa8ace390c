/*
 * Dialog-style screen where the user picks a birthday from day, month and year spinners, each
 * given a listener built from the activity and the same value list its adapter shows. The OK
 * button stays disabled until selectedDay, selectedMonth and selectedYear are all positive, as
 * recomputed by updateOkButton. onOK stores the chosen date with the age policy manager and sends
 * a set_birthday event with result true. Back and close each send set_birthday with result false
 * and name the button pressed.
 */
package com.velsavan.ad.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.analytics.TrackingProvider;
import app.analytics.TrackingRegistry;
import app.debug.ui.BirthdayDayListener;
import app.debug.ui.BirthdayMonthListener;
import app.debug.ui.BirthdayYearListener;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class UserBirthdaySelectorLiteActivity extends Activity {

  public final String tag = "ZAD:" + UserBirthdaySelectorLiteActivity.class.getSimpleName();
  public boolean dayEnabled = true;
  public boolean monthEnabled = true;
  public boolean yearEnabled = true;
  /**
   * -1 marks a field not yet chosen; updateOkButton treats any value of zero or below as unset.
   */
  public int selectedDay = -1;
  public int selectedMonth = -1;
  public int selectedYear = -1;
  public Spinner daySpinner;
  public Spinner monthSpinner;
  public Spinner yearSpinner;
  public TextView dayLabel;
  public TextView monthLabel;
  public TextView yearLabel;
  public Button okButton;

  /**
   * Needs okButton assigned, so it can only run after onCreate has found the button; the first
   * call at the end of onCreate sees all three at -1 and disables it.
   */
  public void updateOkButton() {
    boolean enabled = true;
    enabled = enabled && (selectedDay > 0);
    enabled = enabled && (selectedMonth > 0);
    enabled = enabled && (selectedYear > 0);
    okButton.setEnabled(enabled);
  }

  @Override
  public void onBackPressed() {
    // The parent handles the back press first, then the cancel event is built and sent.
    super.onBackPressed();

    JsonObject params = new JsonObject();
    // Each string property is wrapped separately so one failure is logged and the rest of the
    // event is still built.
    try {
      params.addProperty("uimode", "lite");
    } catch (Exception e) {
      LogTool.e("ZAD:", e.getMessage());
    }
    params.addProperty("result", false);
    try {
      params.addProperty("clickButton", "back");
    } catch (Exception e) {
      LogTool.e("ZAD:", e.getMessage());
    }
    // With no sender registered the event is dropped silently.
    TrackingProvider sender = TrackingRegistry.sender;
    if (sender != null) {
      sender.sendEvent("set_birthday", params);
    }
  }

  /**
   * Sends the same cancel event as back, but with clickButton close, and always finishes
   * afterwards.
   */
  public void onClose(View view) {
    JsonObject params = new JsonObject();
    try {
      params.addProperty("uimode", "lite");
    } catch (Exception e) {
      LogTool.e("ZAD:", e.getMessage());
    }
    params.addProperty("result", false);
    try {
      params.addProperty("clickButton", "close");
    } catch (Exception e) {
      LogTool.e("ZAD:", e.getMessage());
    }
    TrackingProvider sender = TrackingRegistry.sender;
    if (sender != null) {
      sender.sendEvent("set_birthday", params);
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutResources.activity_user_birthday_selector_dialog);

    daySpinner = (Spinner) findViewById(IdResources.birthday_day_spinner);
    monthSpinner = (Spinner) findViewById(IdResources.birthday_month_spinner);
    yearSpinner = (Spinner) findViewById(IdResources.birthday_year_spinner);
    dayLabel = (TextView) findViewById(IdResources.birthday_day_spinner_text);
    monthLabel = (TextView) findViewById(IdResources.birthday_month_spinner_text);
    yearLabel = (TextView) findViewById(IdResources.birthday_year_spinner_text);

    // day
    ArrayList<String> dayNumbers = new ArrayList<String>();
    // Days 1 to 31 are offered for every month; the value list is shared with the day listener so
    // spinner positions index into it.
    for (int i = 1; i <= 31; ++i) {
      dayNumbers.add(String.valueOf(i));
    }
    ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this,
        LayoutResources.spinner_text, dayNumbers);
    dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    daySpinner.setAdapter(dayAdapter);
    daySpinner.setOnItemSelectedListener(new BirthdayDayListener(this, dayNumbers));

    // month
    ArrayList<String> monthNumbers = new ArrayList<String>();
    for (int i = 1; i <= 12; ++i) {
      monthNumbers.add(String.valueOf(i));
    }
    ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this,
        LayoutResources.spinner_text, monthNumbers);
    monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    monthSpinner.setAdapter(monthAdapter);
    monthSpinner.setOnItemSelectedListener(new BirthdayMonthListener(this, monthNumbers));

    // year
    ArrayList<String> yearNumbers = new ArrayList<String>();
    // years run from the current one (at least 2019) down to 1901
    int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), 2019);
    // Newest year first, so position 0 is maxYear; with maxYear 2019 the list holds 119 entries,
    // down to 1901.
    for (int i = maxYear; i >= 1901; --i) {
      yearNumbers.add(String.valueOf(i));
    }
    ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this,
        LayoutResources.spinner_text, yearNumbers);
    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    yearSpinner.setAdapter(yearAdapter);
    yearSpinner.setOnItemSelectedListener(new BirthdayYearListener(this, yearNumbers));

    // Looked up only after all spinners are set up; updateOkButton must not run before this
    // assignment.
    okButton = (Button) findViewById(IdResources.birthday_button_ok);
    updateOkButton();
  }

  public void onOK(View view) {
    try {
      Calendar calendar = Calendar.getInstance();
      // Selected months are 1 to 12 while Calendar months start at 0, hence the minus one. Only
      // the date fields change, so the time of day stays the current local time. Calendar is
      // lenient by default, so day 31 with month 2 in a non-leap year rolls over to the 3rd of
      // March.
      calendar.set(selectedYear, selectedMonth - 1, selectedDay);
      AdManager.getInstance().getPartnerManager().getAgePolicyManager()
          .setUserBirthday(calendar.getTime());
      // The calendar holds local time, but the string is formatted in GMT with a literal Z, so
      // near midnight the printed day can differ from the day picked.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
      String date_string = dateFormat.format(calendar.getTime());
      LogTool.e(tag, "selected time is: " + date_string);

      TrackingRegistry r = new TrackingRegistry("set_birthday");
      r.addParam("uimode", "lite");
      // result is written straight into params as a boolean; the other values go through addParam.
      r.params.addProperty("result", true);
      r.addParam("clickButton", "ok");
      r.addParam("birthday", date_string);
      r.send();
    } catch (Exception e) {
      LogTool.e(tag, e.getMessage());
    }
    finish();
  }
}
