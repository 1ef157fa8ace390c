/*
 * Reward template activity that binds a cached WindVane web view, the video view and the container
 * view, then configures the web component and guards loading with timeouts. onViewsReady runs only
 * after binding succeeds. It pushes orientation, screen size and device info to the web component,
 * marks the config ready, calls onPlayerReady and posts a 2000 ms web view timeout. A timeout that
 * fires while the playback controller is not in state 0 is parked in timeoutState and replayed on
 * the next onResume. finish, onError and onDestroy each cancel both pending timeouts.
 */
package e.u.a.s.a.reward;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.click.CommonJumpLoader;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.mintegral.msdk.video.js.a.h_2;
import com.mintegral.msdk.video.module.MintegralContainerView;
import com.mintegral.msdk.video.module.MintegralVideoView;

import app.sdk.core.base.common.ApiConstants;
import app.storage2.AppUtils.CollectionUtils;
import app.storage2.ConfigFlags;
import app.cache2.WebViewCache;
import e.u.a.click.AdClickHandler;
import e.u.a.s.a.component.DefaultConfig;
import app.util.text.format.LogMessageBuilder;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class VideoTemplateActivity extends BaseRewardActivity {
  public MintegralVideoView videoView;
  public WindVaneWebView webView;
  public MintegralContainerView containerView;
  public boolean isIV = false;
  public boolean isReady = false;
  public String unitId = "";

  /**
   * Bound to the looper of the thread that constructs the activity, so the timeouts and the
   * delayed finish run there.
   */
  public Handler handler = new Handler();
  /**
   * Timeout that fired while not idle and is re-run on the next onResume: -3 web view, -4 JS bridge.
   */
  public int timeoutState = 0;
  public Runnable webViewTimeout = new Runnable() {
    public final void run() {
      // In state 0 the error is reported at once with code -1. Otherwise it is held until onResume
      // replays this runnable.
      if (getPlaybackController().getState() == 0) {
        onError(-1, "WebView load timeout");
      } else {
        timeoutState = -3;
      }
    }
  };
  public Runnable jsBridgeTimeout = new Runnable() {
    public final void run() {
      // Same deferral as the web view timeout, reported with code -3 or parked as -4.
      if (getPlaybackController().getState() == 0) {
        onError(-3, "JS bridge connect timeout");
      } else {
        timeoutState = -4;
      }
    }
  };

  public abstract void onPlayerReady();

  @Override public boolean initViews() {
    final MTGRewardVideoActivity activity = (MTGRewardVideoActivity) this;
    WebViewCache.WebViewEntry cached = null;
    try {
      if (activity.isIV) {
        // The cache key depends on the activity's isIV flag. Any lookup exception leaves cached
        // null, so the web view steps later are skipped.
        cached = WebViewCache.getCached(287, activity.t);
      } else {
        cached = WebViewCache.getCached(94, activity.t);
      }
    } catch (Exception e) {
    }
    // The campaign's cached template web view, set on every bind. onViewsReady, finish and
    // onDestroy skip their web view steps while it is null.
    webView = cached == null ? null : cached.webView;
    videoView = (MintegralVideoView) activity.findViewById(
        CollectionUtils.getIdentifier(activity.getApplicationContext(), "mintegral_video_templete_videoview",
            "id"));
    videoView.setIsIV(isIV);
    videoView.setUnitId(unitId);
    containerView = (MintegralContainerView) activity.findViewById(
        CollectionUtils.getIdentifier(activity.getApplicationContext(), "mintegral_video_templete_container",
            "id"));
    // The progress bar view is stored in activity.o as a side effect of this check.
    // Short-circuiting means it is looked up only when both other views were found.
    return videoView != null && containerView != null
        && (activity.o = activity.findViewById(
        CollectionUtils.getIdentifier(activity.getApplicationContext(), "mintegral_video_templete_progressbar",
            "id"))) != null;
  }

  @Override
  public void finish() {
    handler.removeCallbacks(webViewTimeout);
    handler.removeCallbacks(jsBridgeTimeout);
    // Once views are bound, the web view is blanked and the real finish is delayed 100 ms. Before
    // that, finish happens at once.
    if (viewsReady) {
      if (webView != null) {
        webView.loadUrl("about:blank");
      }
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          VideoTemplateActivity.super.finish();
        }
      }, 100);
    } else {
      super.finish();
    }
  }

  @Override public void onViewsReady() {
    // An exception thrown before the config is marked ready ends setup silently. The config stays
    // unready, so ComponentActivity's lifecycle forwarding stays off and no timeout is posted.
    try {
      if (webView != null) {
        int orientation = getResources().getConfiguration().orientation;
        sendCampaignEvent(((MTGRewardVideoActivity) this).t);
        int width = ConfigFlags.getScreenWidth(this);
        int height = ConfigFlags.getScreenHeight(this);
        int type = ((MTGRewardVideoActivity) this).t.a1.c;
        sendCampaignEvent(((MTGRewardVideoActivity) this).t);
        getWebComponent().init(orientation, type, width,
            height);

        JSONObject configuration = new JSONObject();
        configuration.put(ApiConstants.KEY_DEVICE_INFO, ConfigFlags.getDeviceInfo(this));
        String configurationToJson = configuration.toString();
        getWebComponent().setConfiguration(configurationToJson);
        ((DefaultConfig) getConfig()).ready = true;
        onPlayerReady();
        // Fires after 2000 ms unless finish, onError or onDestroy remove it first.
        handler.postDelayed(webViewTimeout, 2000);
      }
    } catch (Exception exception) {
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(webViewTimeout);
    handler.removeCallbacks(jsBridgeTimeout);
    if (webView != null) {
      // Every child of the parent is removed, not only the web view. The view is then released
      // through b(), and the field is nulled so later finish and onError skip it.
      final ViewGroup parent = (ViewGroup) webView.getParent();
      if (parent != null) {
        parent.removeAllViews();
      }

      webView.b();
      webView = null;
    }

    // Deactivates the click handler and drops its listener so it no longer calls back into this
    // activity.
    AdClickHandler adClickHandler = ((DefaultConfig) getConfig()).clickHandler;
    if (adClickHandler != null) {
      adClickHandler.active = false;
      adClickHandler.listener = null;
      try {
        if (adClickHandler.jumpLoaders != null) {
          final Set<Map.Entry<String, CommonJumpLoader>> entrySet =
              adClickHandler.jumpLoaders.entrySet();
          if (entrySet != null && entrySet.size() > 0) {
            for (Map.Entry<String, CommonJumpLoader> entry : entrySet) {
              if (entry != null) {
                CommonJumpLoader commonJumpLoader = entry.getValue();
              }
            }
          }
        }
        adClickHandler.listener = null;
      } catch (Exception ignored) {
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    final Runnable timeout;
    // Maps the parked state back to its runnable: -3 to the web view timeout, -4 to the JS bridge
    // timeout, anything else to nothing.
    switch (timeoutState) {
      case -3:
        timeout = webViewTimeout;
        break;
      case -4:
        timeout = jsBridgeTimeout;
        break;
      default:
        timeout = null;
    }
    if (timeout != null) {
      timeout.run();
      // If the controller is still not in state 0, run() parks the state again, but it is cleared
      // here, so a timeout is replayed at most once.
      timeoutState = 0;
    }
  }

  /**
   * Returns null in every case. It only performs the cache lookup for a non-null campaign, with
   * the key chosen by isIV.
   */
  public h_2 sendCampaignEvent(CampaignEx campaignEx) {
    if (campaignEx == null) {
      return null;
    }
    WebViewCache.getCached(isIV ? 287 : 94, campaignEx);
    return null;
  }

  @Override public void onError(int reasonCode, String reasonMsg) {
    handler.removeCallbacks(webViewTimeout);
    handler.removeCallbacks(jsBridgeTimeout);
    // Logs the message followed by the code and hides the web view. This override does not finish
    // the activity; callers such as BaseRewardActivity.onCreate do that themselves.
    logger.log(LogMessageBuilder.newBuilderWith("onError: ").append(reasonMsg).append("Code: ").append(reasonCode).toString());
    if (webView != null) {
      webView.setVisibility(View.GONE);
    }
  }
}
