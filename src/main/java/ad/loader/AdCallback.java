/*
 * Empty marker type that AdCallbackAdapter casts to MintegralAdListener to reach its loader.
 */
package ad.loader;

public interface AdCallback {
}
