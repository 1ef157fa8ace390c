/*
 * Debug host with a bottom navigation bar over three fragments kept in fragments: ConfigFragment
 * at index 0, AutoTestFragment at 1 and ThirdFragment at 2. onCreate attaches only the first.
 * switchFragment hides the fragment at one index and shows the one at another, adding it to
 * main_frame the first time. Hidden fragments stay attached.
 */
package com.velsavan.ad.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ad.init.IdResources;
import app.ad.init.LayoutResources;
import app.ad.init.debug.ThirdFragment;
import app.debug.ui.AutoTestFragment;
import app.debug.ui.ConfigFragment;
import app.debug.ui.DebugNavListener;

public class ZenAdDebugActivity extends AppCompatActivity {
    public ConfigFragment homeFragment;
    public AutoTestFragment secondFragment;
    public ThirdFragment thirdFragment;
    public Fragment[] fragments;
    public BottomNavigationView bottomNavigation;

    /**
     * Starts at 0, matching homeFragment as the fragment placed first.
     */
    public int currentIndex = 0;

    /**
     * Both indices must lie in 0..2, and onCreate must have filled fragments. Switching from 0 to
     * 2 the first time hides the config fragment, then adds and shows the third in one
     * transaction.
     */
    public static void switchFragment(ZenAdDebugActivity activity,
                               int lastIndex, int index){
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.hide(activity.fragments[lastIndex]);
        if(!activity.fragments[index].isAdded())
            transaction.add(IdResources.main_frame, activity.fragments[index]);
        // commitAllowingStateLoss lets the switch happen even after state was saved, at the cost
        // that the change may not be restored.
        transaction.show(activity.fragments[index]).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.activity_zen_ad_debug);

        homeFragment = new ConfigFragment();
        secondFragment = new AutoTestFragment();
        thirdFragment =new ThirdFragment();

        fragments = new Fragment[]{homeFragment, secondFragment, thirdFragment};
        bottomNavigation = findViewById(IdResources.bottom_navigation_view);
        // The listener receives this activity.
        bottomNavigation.setOnNavigationItemSelectedListener(new DebugNavListener(this));

        // replace attaches homeFragment, so isAdded is true for it and switchFragment later only
        // hides and shows it.
        getSupportFragmentManager().beginTransaction().replace(IdResources.main_frame,homeFragment).commit();
    }
}
