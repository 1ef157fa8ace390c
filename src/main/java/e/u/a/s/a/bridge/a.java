package e.u.a.s.a.bridge;

import android.content.Context;

import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

/**
 * Instantiated by name from {@link ReflectiveWebBridge}.
 */
public class a implements WebBridge {

  /**
   * The public no-arg constructor allows creation through Class.newInstance.
   */
  public a() {
  }

  public Context context;

  public WindVaneWebView webView;

  /**
   * Called by name from ReflectiveWebBridge right after construction.
   */
  public void initialize(Context context, WindVaneWebView webView) {
    this.context = context;
    this.webView = webView;
  }
}
