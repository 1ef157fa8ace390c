/*
 * A click listener that opens ProActivity through its static start method. It uses the context
 * kept from construction, not the clicked view's context.
 */
package app.ads.promo;

import android.content.Context;
import android.view.View;

import com.brilano.storymaker.views.pro.ProActivity;

public final class ProActivityOpener implements View.OnClickListener {

	private final Context context;

	public ProActivityOpener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(final View v) {
		ProActivity.start(context);
	}

}
