/*
 * A stateless dialog-button listener, shared through INSTANCE, that dismisses the clicked dialog.
 * The reward success dialog uses it.
 */
package app.ads.promo;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

	public static final DismissListener INSTANCE = new DismissListener();

	private DismissListener() {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
