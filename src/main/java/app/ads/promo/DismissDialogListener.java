/*
 * A stateless dialog-button listener that dismisses whichever dialog was clicked. The single
 * INSTANCE is shared by all callers.
 */
package app.ads.promo;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public static final DismissDialogListener INSTANCE = new DismissDialogListener();

	private DismissDialogListener() {
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int i) {
		dialogInterface.dismiss();
	}

}
