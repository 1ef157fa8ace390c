/*
 * Handles year picks on the birthday selector by showing the option, storing it as selectedYear
 * and refreshing the OK button. While yearEnabled is set, one pick is spent clearing that flag.
 */
package app.debug.ui;

import android.view.View;
import android.widget.AdapterView;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.ui.UserBirthdaySelectorLiteActivity;

import java.util.List;

public class BirthdayYearListener implements AdapterView.OnItemSelectedListener {

	public final UserBirthdaySelectorLiteActivity activity;
	public final List options;

	public BirthdayYearListener(UserBirthdaySelectorLiteActivity activity, List opts) {
		this.activity = activity;
		this.options = opts;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		UserBirthdaySelectorLiteActivity selector = this.activity;
		if (selector.yearEnabled) {
			selector.yearEnabled = false;
		} else {
			selector.yearLabel.setText((CharSequence) this.options.get(position));
			// Each option has to be a numeric string for the parse to succeed.
			this.activity.selectedYear = Integer.valueOf((String) this.options.get(position));
			this.activity.updateOkButton();
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		LogTool.e("NNN", "onNothingSelected");
	}
}
