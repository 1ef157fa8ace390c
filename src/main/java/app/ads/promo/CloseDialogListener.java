/*
 * A click listener that dismisses the CustomDialog it was built with. The update dialog's close
 * icon uses it.
 */
package app.ads.promo;

import android.view.View;

import com.brilano.storymaker.widgets.dialog.CustomDialog;

public final class CloseDialogListener implements View.OnClickListener {

	private final CustomDialog dialog;

	public CloseDialogListener(final CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}

}
