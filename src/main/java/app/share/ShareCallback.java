/*
 * Generic marker interface with no methods; ShareLauncher implements it for String.
 */
package app.share;

public interface ShareCallback<T> {
}
