/*
 * Handles month picks on the birthday selector by showing the option, storing it as selectedMonth
 * and refreshing the OK button. While monthEnabled is set, a pick only clears that flag and
 * changes nothing else.
 */
package app.debug.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.ui.UserBirthdaySelectorLiteActivity;

import java.util.List;

public class BirthdayMonthListener implements AdapterView.OnItemSelectedListener {

	public final UserBirthdaySelectorLiteActivity activity;
	public final List options;

	public BirthdayMonthListener(UserBirthdaySelectorLiteActivity activity, List opts) {
		this.activity = activity;
		this.options = opts;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		UserBirthdaySelectorLiteActivity selector = this.activity;
		if (selector.monthEnabled) {
			selector.monthEnabled = false;
		} else {
			selector.monthLabel.setText((CharSequence) this.options.get(position));
			// A non-String option fails the cast and a non-numeric one makes Integer.valueOf
			// throw.
			this.activity.selectedMonth = Integer.valueOf((String) this.options.get(position));
			this.activity.updateOkButton();
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		LogTool.e("NNN", "onNothingSelected");
	}
}
