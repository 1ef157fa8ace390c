/*
 * Empty WebModule subclass that inherits attach, which stores the context and WebView.
 */
package web.jsbridge;

public class JsBridgeModule extends WebModule {

}
