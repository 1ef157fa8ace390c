/*
 * A click listener that dismisses its CustomDialog. The update dialog's "not now" button uses it,
 * with the same effect as the close icon.
 */
package app.ads.promo;

import android.view.View;

import com.brilano.storymaker.widgets.dialog.CustomDialog;

public final class NotNowListener implements View.OnClickListener {

	private final CustomDialog dialog;

	public NotNowListener(final CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}

}
