/*
 * Builds a ByteDance settings object from the partner's app id and the app's label, then passes it
 * with the current activity to m_2.a. initialize reports success to the listener right after that
 * call returns, without waiting for any further callback. getSDKVersion returns a fixed string
 * once m_2.a() yields a value.
 */
package ad.partner.bytedance;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.Partner;
import com.velsavan.ad.model.po.AdPartner;

import e.h.a.b.j_2;
import e.h.a.b.m_2;

/**
 * Ad partner that initializes the ByteDance SDK.
 */
public class ByteDancePartner extends Partner {

  public ByteDancePartner(AdPartner partner) {
    super(partner);
  }

  @Override
  public int getPriority() {
    return 3;
  }

  @Override
  public String getSDKVersion() {
    // A null result from the accessor raises NullPointerException; otherwise the fixed version
    // string is returned.
    if (m_2.a() == null) {
      throw null;
    }
    return "2.1.5.0";
  }

  @Override
  public boolean initialize(AdPartner partner, OnInitializeListener listener) {

    // With no partner or no app id, the failure is only logged and the listener is never called.
    if (partner == null || partner.appId == null) {
      LogTool.e("ZAD:", "ByteDancePartner initialize failed, invalid param.");
      return false;
    }

    Activity activity = AdManager.getInstance().getActivity();
    String appId = partner.appId;
    ApplicationInfo applicationInfo = AdManager.getInstance().getActivity().getApplicationInfo();
    int labelRes = applicationInfo.labelRes;
    // A labelRes of 0 means the label is a plain string in nonLocalizedLabel; otherwise it is read
    // from resources.
    String appName = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString()
        : AdManager.getInstance().getActivity().getString(labelRes);
    boolean debug = !AdManager.isProduction();

    j_2 build = new j_2(null);
    build.a = appId;      // app id
    build.l = 0;
    build.b = appName;    // app name
    build.c = false;
    build.d = null;
    build.e = null;
    build.f = 1;
    build.g = debug;      // debug mode outside production
    build.h = false;
    build.i = false;
    build.j = false;
    build.k = null;
    build.m = 0;

    m_2.a(activity, build);
    // The listener is optional and is called synchronously with true.
    if (listener != null) {
      listener.onInitialized(true);
    }
    return true;
  }
}
