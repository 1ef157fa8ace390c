/*
 * Loads and shows a ByteDance full-screen video ad for the ad manager's interstitial slot.
 * cacheImpl builds request options for the adunit id and sends them, with a
 * FullScreenLoadListener, through the static loader from getLoader. That listener stores the
 * result in loadedAd, and CallbackHolder clears it when the ad closes. isReady needs loadedAd to
 * be set, releaseAd drops it, and showImpl turns it into an Intent for the SDK's full-screen
 * activity on the main thread. The rewarded instance reuses the same static loader.
 */
package ad.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import e.h.a.b.l_2;
import e.h.a.b.m_2;
import e.h.a.b.o;
import e.h.a.b.t.a0;
import adsdk.core.model.VideoInfo;
import e.h.a.b.t.i_2;
import adsdk.request.AdRequestor;
import adsdk.request.DefaultAdRequestor;
import e.h.a.b.t.u;
import e.h.a.b.t.v;
import e.h.a.b.t.w;
import e.h.a.b.t.x;
import e.h.a.b.y.e_2;
import e.h.a.b.y.n_2;

/**
 * Interstitial (full-screen video) ad instance backed by the ByteDance SDK.
 */
public class ByteDanceInterstitialInstance extends InterInstance {

  /**
   * Static, so every instance of this class and of ByteDanceRewardedInstance requests through one
   * loader; only getLoader assigns it.
   */
  public static l_2 sharedLoader;
  /**
   * FullScreenLoadListener sets this on a successful load, and it is cleared on close or release;
   * null means there is nothing to show.
   */
  public o loadedAd;

  public ByteDanceInterstitialInstance(Adunit adunit, AdInstanceListener appLockAdListener,
      AdunitGroup adunitGroup) {
    super(adunit, appLockAdListener, adunitGroup);

  }

  /**
   * Lazily creates the ad loader shared by the ByteDance instances.
   */
  public static l_2 getLoader() {
    // Only the first call builds the loader; each later call returns the cached one.
    if (sharedLoader == null) {
      v sdk = m_2.a();
      // The application context, not the activity, is given to the loader, so the loader does not
      // keep the manager's current activity alive.
      Context appContext = AdManager.getInstance().getActivity().getApplicationContext();
      if (sdk == null) {
        // A null SDK accessor ends the call with a NullPointerException before any loader is
        // built.
        throw null;
      }
      i_2 settings = i_2.o_2;
      // Both checked settings fields must be non-empty, otherwise IllegalArgumentException stops
      // loader creation and sharedLoader stays null.
      if (TextUtils.isEmpty(settings.a_4)) {
        throw new IllegalArgumentException("appid不能为空");
      }
      if (TextUtils.isEmpty(settings.b_3)) {
        throw new IllegalArgumentException("name不能为空");
      }
      sharedLoader = new x(appContext);
    }
    return sharedLoader;
  }

  @Override
  public boolean cacheImpl() {
    // Orientation is read when the request is built, so the value sent is the one current at
    // caching time.
    boolean landscape = AdManager.getInstance().getActivity().getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE;
    String slotId = adunit.id;

    e.h.a.b.a options = new e.h.a.b.a(null);
    options.a_4 = slotId;                    // ad slot id
    options.d = 1;
    options.e_4 = true;
    options.b = 1080;
    options.c = 1920;
    options.f = null;
    options.g = 0;
    options.h = null;
    options.i = null;
    options.j = landscape ? 2 : 1;           // 1 portrait, 2 landscape
    options.k = 0;

    // getLoader can throw here, in which case no request is sent and no listener is created.
    l_2 adloader = getLoader();
    FullScreenLoadListener listener = new FullScreenLoadListener(this);
    // The cast relies on getLoader building an x, which is the only type it creates.
    x realLoader = (x) adloader;
    realLoader.a(options);
    AdRequestor adManager = realLoader.a;
    int flag = 8;
    // Results come back through this wrapper to the listener, which then calls onAdLoadSucceed or
    // onAdLoadFailed on this instance.
    w callback = new w(realLoader, listener, options);
    ((DefaultAdRequestor) adManager).a(options, null, flag, callback);

    // True only means the request was sent; the load outcome arrives later through the listener.
    return true;
  }

  @Override
  public boolean isReady() {
    // Both a stored ad and the base class's own readiness are required.
    return loadedAd != null && super.isReady();
  }

  @Override
  public void releaseAd() {
    if (loadedAd != null) {
      loadedAd = null;
    }
  }

  @Override
  public boolean showImpl() {
    o ad = loadedAd;
    Activity activity = AdManager.getInstance().getActivity();

    // If loadedAd is null the cast yields null and the next step raises NullPointerException, so
    // callers check isReady first.
    a0 list = (a0) ad;
    if (list == null) {
      throw null;
    } else if (!activity.isFinishing()) {
      // Calls off the main thread are rejected with IllegalStateException.
      if (Looper.getMainLooper() != Looper.myLooper()) {
        throw new IllegalStateException("不能在子线程调用 TTFullScreenVideoAd.showFullScreenVideoAd");
      } else {
        Intent intent = new Intent(activity, TTFullScreenVideoActivity.class);
        intent.putExtra("show_download_bar", list.e_4);
        intent.putExtra("orientation", list.c.j);
        if (!TextUtils.isEmpty((CharSequence) null)) {
          intent.putExtra("rit_scene", (String) null);
        }

        // When the flag is set but the model or its video is missing, the method returns true
        // without starting the activity.
        if (list.f) {
          if (list.b_3 == null) {
            return true;
          }
          VideoInfo rawAdModel = list.b_3.video;
          if (rawAdModel == null) {
            return true;
          }

          String videoUrl = e_2.a(rawAdModel.videoUrl);
          String videoCacheDir = String.valueOf(n_2.c(list.b_3.logExtra));
          String videoCacheKey = list.a(videoCacheDir, e.h.a.a.b.b.e());
          String videoCachelUrl = e.h.a.a.b.b.a(list.a_4, videoCacheKey, videoUrl).toString();

          intent.putExtra("video_cache_url", videoCachelUrl);
        }

        // In the multi-process branch the model travels as a string extra; otherwise the singleton
        // from u.b() is reset, then given the model and the CallbackHolder that the load listener
        // stored in field d.
        if (e.h.a.a.b.b.e()) {
          intent.putExtra("multi_process_materialmeta", list.b_3.b().toString());
        } else {
          u.b().a();
          u.b().c = list.b_3;
          u.b().e = list.d;
        }

        activity.startActivity(intent);
      }
    }
    return true;
  }
}
