/*
 * Web module whose attach only stores the given context and WindVane web view in the fields it
 * inherits from WebModule.
 */
package e.u.a.s.a.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import web.jsbridge.WebModule;

public class SimpleWebBridge extends WebModule {

  public SimpleWebBridge() {
    new Handler(Looper.getMainLooper());
  }

  @Override public void attach(Context context, WindVaneWebView webView) {
    this.context = context;
    this.webView = webView;
    if (context instanceof e.u.a.s.a.factory.a) {
      e.u.a.s.a.factory.a component = (e.u.a.s.a.factory.a) context;
    }
  }
}
