/*
 * Empty WebModule subclass that inherits attach, which stores the context and WebView.
 */
package web.bridge.base;

import web.jsbridge.WebModule;

public class WebBridgeModule extends WebModule {

}
