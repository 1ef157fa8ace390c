/*
 * Stores the context and WindVane web view, then fills the bridge field with a WebBridge delegate.
 * In the provider case the delegate is built through its no-argument constructor and handed the
 * same context and web view by a reflective call to initialize(Context, WindVaneWebView), so that
 * method's name and parameter types must stay in step with the lookup here.
 */
package e.u.a.s.a.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import web.jsbridge.WebModule;

import java.lang.reflect.Method;

/**
 * When the context implements e.u.a.s.a.factory.a, the bridge is loaded by class name. Otherwise the web
 * view's attached object is used if it is a WebBridge.
 */
public class ReflectiveWebBridge extends WebModule implements WebBridge {
  public WebBridge bridge;

  public ReflectiveWebBridge() {
    new Handler(Looper.getMainLooper());
  }

  @Override public void attach(Context context, WindVaneWebView webView) {
    this.context = context;
    this.webView = webView;
    boolean isProvider;
    try {
      // If the interface class cannot be loaded, the context counts as not a provider, and control
      // falls to the web view's attached object.
      isProvider = Class.forName("e.u.a.s.a.factory.a")
          .isInstance(this.context);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      isProvider = false;
    }

    try {
      if (isProvider) {
        Class<?> impl =
            Class.forName("e.u.a.s.a.bridge.a");
        bridge = (WebBridge) impl.newInstance();
        Method init = impl.getMethod("initialize", Context.class, WindVaneWebView.class);
        // Exceptions in this block are swallowed. If initialize throws, bridge already holds the
        // new instance.
        init.invoke(bridge, context, webView);
      } else {
        if (webView.getObject() != null && webView.getObject() instanceof WebBridge) {
          this.bridge = (WebBridge) webView.getObject();
        }
      }
    } catch (Exception exception) {
    }
  }
}
