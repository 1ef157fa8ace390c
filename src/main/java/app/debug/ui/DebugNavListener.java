package app.debug.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsavan.ad.ui.ZenAdDebugActivity;

/**
 * Holds the debug activity and declares no methods of its own.
 */
public class DebugNavListener implements BottomNavigationView.c_2 {

	public final ZenAdDebugActivity activity;

	public DebugNavListener(ZenAdDebugActivity activity) {
		this.activity = activity;
	}

}
