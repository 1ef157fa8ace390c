/*
 * Called by checkForUpdate when the check ends without sending the user to the store. It is not
 * called when that day's check was already done or the activity was destroyed.
 */
package app.ads.promo;

public interface UpdateCheckCallback {
	void onFinished();
}
