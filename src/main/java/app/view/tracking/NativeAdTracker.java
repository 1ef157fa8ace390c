/*
 * Raw subclass of AdTracker with no added code; because the type parameter is left unbound,
 * attachView accepts any View.
 */
package app.view.tracking;

public class NativeAdTracker extends AdTracker {

}
