/*
 * Loads and shows a ByteDance rewarded video for the ad manager's reward slot, reusing the static
 * loader from ByteDanceInterstitialInstance.getLoader. cacheImpl fills request options with the
 * slot id, user id, a fixed reward of one "Reward" and the orientation. It passes them, with a
 * RewardLoadListener, to a manager obtained from the loader. The listener stores the result in
 * loadedAd and attaches RewardAdCallback. showImpl starts the SDK's reward activity on the main
 * thread, then requests another load for the same slot with the preload flag set. isReady and
 * releaseAd track loadedAd.
 */
package ad.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import ad.fullscreen.ByteDanceInterstitialInstance;
import app.util.text.format.LogMessageBuilder;
import e.h.a.b.l_2;
import e.h.a.b.p;
import e.h.a.b.t.d0.b.c_2;
import e.h.a.b.t.d0.b.e_2;
import e.h.a.b.t.d0.b.g_2;
import e.h.a.b.t.u;
import e.h.a.b.t.x;
import e.h.a.b.y.i_2;

import org.json.JSONObject;

public class ByteDanceRewardedInstance extends RVInstance {

  /**
   * Null until RewardLoadListener stores a result; RewardAdCallback and releaseAd set it back to
   * null.
   */
  public p loadedAd = null;

  public ByteDanceRewardedInstance(Adunit adunit, AdInstanceListener listener,
      AdunitGroup adunitGroup) {
    super(adunit, listener, adunitGroup);
  }

  @Override
  public boolean cacheImpl() {

    final boolean landscape = AdManager.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    String slotId = adunit.id;
    // The user id travels in the options and is read back from the loaded ad as the user_id extra
    // in showImpl.
    String userId = AdManager.getInstance().getUserId();
    String rewardName = "Reward";
    int rewardAmount = 1;
    String extraInfo = "media_extra";

    e.h.a.b.a options = new e.h.a.b.a(null);
    options.a_4 = slotId;                  // ad slot id
    options.d = 1;
    options.e_4 = true;
    options.b = 1080;
    options.c = 1920;
    options.f = rewardName;
    options.g = rewardAmount;
    options.h = extraInfo;
    options.i = userId;
    options.j = landscape ? 2 : 1;         // 1 portrait, 2 landscape
    options.k = 0;

    l_2 adloader = ByteDanceInterstitialInstance.getLoader();
    RewardLoadListener listener = new RewardLoadListener(this);

    x realLoader = (x) adloader;
    realLoader.a(options);
    e.h.a.a.b.b.a(options.k == 0, "请求非原生广告的类型，请勿调用setNativeAdType()方法");
    // A null manager ends the call with NullPointerException before any load is requested.
    e_2 manager = e_2.a(realLoader.b_3);
    if (manager == null) {
      throw null;
    }
    i_2
        .a("RewardVideoLoadManager", LogMessageBuilder.newBuilderWith("load reward vide: ").append(String.valueOf(options)).toString());
    // Here the load is requested with false and this instance's listener; the request in showImpl
    // uses true and no listener.
    c_2.a(manager.a_4).a(options);
    manager.a(options, false, listener);

    // True only means the request was sent; success or failure reaches the instance later through
    // RewardLoadListener.
    return true;
  }

  @Override
  public boolean isReady() {
    return loadedAd != null && super.isReady();
  }

  @Override
  public void releaseAd() {
    loadedAd = null;
  }

  @Override
  public boolean showImpl() {
    p ad = loadedAd;
    Activity activity = AdManager.getInstance().getActivity();

    // A null loadedAd makes the cast yield null and raises NullPointerException, so isReady is
    // checked first.
    g_2 rewardAd = (g_2) ad;
    if (rewardAd == null) {
      throw null;
    }
    // A finishing activity skips the launch and the follow-up request, and still returns true.
    if (!activity.isFinishing()) {
      // Calls off the main thread are rejected with IllegalStateException.
      if (Looper.getMainLooper() != Looper.myLooper()) {
        throw new IllegalStateException("不能在子线程调用 TTRewardVideoAd.showRewardVideoAd");
      } else {
        Intent intent = new Intent(activity, TTRewardVideoActivity.class);
        intent.putExtra("reward_name", rewardAd.c.f);
        intent.putExtra("reward_amount", rewardAd.c.g);
        intent.putExtra("media_extra", rewardAd.c.h);
        intent.putExtra("user_id", rewardAd.c.i);
        intent.putExtra("show_download_bar", rewardAd.e);
        intent.putExtra("orientation", rewardAd.c.j);
        if (!TextUtils.isEmpty((CharSequence) null)) {
          intent.putExtra("rit_scene", (String) null);
        }

        // If the flag is set but the raw ad or its video is missing, the method returns true
        // without starting the activity.
        if (rewardAd.f) {
          adsdk.core.model.AdModel rawAd = rewardAd.b;
          if (rawAd == null || rawAd.video == null) {
            return true;
          }

          intent.putExtra("video_cache_url", rewardAd.g);
        }

        // With multi-process on, the model goes as a string extra; otherwise the reset singleton
        // from u.b() gets the model and the RewardAdCallback stored in field d by the load
        // listener.
        if (e.h.a.a.b.b.e()) {
          intent.putExtra("multi_process_materialmeta", rewardAd.b.b().toString());
        } else {
          u.b().a();
          u.b().c = rewardAd.b;
          u.b().d = rewardAd.d;
        }

        activity.startActivity(intent);

        // The follow-up request runs only when logExtra is non-empty; its slot id is the "rit"
        // value of that JSON, and any exception is swallowed so the show still returns true.
        if (!TextUtils.isEmpty(rewardAd.b.logExtra)) {
          try {
            // preload the next ad for the same slot
            String rewadSlotId = new JSONObject(rewardAd.b.logExtra).optString("rit", null);
            c_2.c_3 realRewardAd =
                c_2.a(e_2.a(rewardAd.a).a_4).b_3;
            if (realRewardAd == null) {
              throw null;
            }
            String adParamPB
                ;
            if (e.h.a.a.b.b.e()) {
              // Saved slot parameters are read, by slot id, from the multi-process store or from
              // the private "sp_reward_video_adslot" preferences.
              adParamPB = e.h.a.b.a0.f.a.b("sp_reward_video_adslot", rewadSlotId, null);
            } else {
              SharedPreferences
                  sharedPreferences =
                  realRewardAd.this$0.a_4.getSharedPreferences("sp_reward_video_adslot", Context.MODE_PRIVATE);
              adParamPB = sharedPreferences.getString(rewadSlotId, null);
            }

            e.h.a.b.a adSlot = null;

            // If the saved parameters are missing or do not parse, adSlot stays null and the
            // request below is still made with null.
            try {
              JSONObject adJSONObject = new JSONObject(adParamPB);
              adSlot = e.h.a.a.b.b.a(adJSONObject);
            } catch (Exception ignored) {
            }
            e_2 manager = e_2.a(activity);
            manager.a(rewadSlotId);

            e_2 preloadManager = e_2.a(activity);

            if (preloadManager == null) {
              throw null;
            }
            i_2.a(
                "RewardVideoLoadManager",
                "preload reward video: " + adSlot
            );

            // No listener is passed, so this result never reaches RewardLoadListener and does not
            // set loadedAd.
            preloadManager.a(adSlot, true, null);
          } catch (Exception ignored) {

          }
        }
      }
    }
    return true;
  }
}
