/*
 * Portrait birthday selector with isLandscape set to true, only after the parent's onCreate has
 * finished.
 */
package com.velsavan.ad.ui;

import android.os.Bundle;

public class UserBirthdaySelectorLandscapeActivity extends UserBirthdaySelectorPortraitActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isLandscape = true;
  }
}
