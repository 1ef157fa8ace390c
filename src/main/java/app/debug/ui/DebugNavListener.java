package app.debug.ui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsavan.ad.ui.ZenAdDebugActivity;

/**
 * Switches the debug activity to the tab picked in its bottom navigation, by the item's order.
 */
public class DebugNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

	public final ZenAdDebugActivity activity;

	public DebugNavListener(ZenAdDebugActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int index = item.getOrder();
		if (index != activity.currentIndex) {
			ZenAdDebugActivity.switchFragment(activity, activity.currentIndex, index);
			activity.currentIndex = index;
		}
		return true;
	}

}
