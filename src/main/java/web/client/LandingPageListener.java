/*
 * Empty interface whose presence alone decides whether LandingWebViewClient redirects non-network
 * URLs.
 */
package web.client;

public interface LandingPageListener {
}
