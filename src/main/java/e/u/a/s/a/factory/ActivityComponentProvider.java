/*
 * Component provider tied to one ad activity's views and campaign. Each getter lazily builds a
 * view-backed component on its first call and caches it in the field inherited from
 * DefaultComponentProvider. When the backing view (or the activity and campaign, for the config)
 * is null, it defers to the parent's default instead. Both paths share one cache field, so
 * whichever component is built first is kept. For example, a DefaultContainerComponent created
 * while containerView was null is still returned after containerView is set.
 */
package e.u.a.s.a.factory;

import android.app.Activity;
import android.webkit.WebView;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralContainerView;
import com.mintegral.msdk.video.module.MintegralVideoView;

import e.u.a.s.a.ConfigComponent;
import e.u.a.s.a.ContainerComponent;
import e.u.a.s.a.WebComponent;
import e.u.a.s.a.WebViewHolder;
import e.u.a.s.a.component.ContainerViewComponent;
import e.u.a.s.a.component.PlaybackController;
import e.u.a.s.a.component.VideoViewHolder;
import e.u.a.s.a.component.WebPlaybackController;
import e.u.a.s.a.component.WebViewComponent;

public final class ActivityComponentProvider extends DefaultComponentProvider {
  public WebView webView;
  public MintegralVideoView videoView;
  public MintegralContainerView containerView;
  public Activity activity;
  public CampaignEx campaign;

  public ActivityComponentProvider(Activity activity, WebView webView, MintegralVideoView videoView,
      MintegralContainerView containerView, CampaignEx campaignEx) {
    this.activity = activity;
    this.webView = webView;
    this.videoView = videoView;
    this.containerView = containerView;
    this.campaign = campaignEx;
  }

  @Override public final ContainerComponent getContainerComponent() {
    if (null != containerView) {
      if (containerComponent == null) {
        containerComponent = new ContainerViewComponent(containerView);
      }
    } else {
      return super.getContainerComponent();
    }

    return containerComponent;
  }

  @Override public final WebComponent getWebComponent() {
    if (null != webView) {
      if (webComponent == null) {
        webComponent = new WebViewComponent(webView);
      }
    } else {
      return super.getWebComponent();
    }
    return webComponent;
  }

  @Override
  public final WebViewHolder getVideoComponent() {
    if (null != videoView) {
      if (videoComponent == null) {
        videoComponent = new VideoViewHolder(videoView);
      }
    } else {
      return super.getVideoComponent();
    }
    return videoComponent;
  }

  @Override
  public final PlaybackController getPlaybackController() {
    // The playback controller is keyed on the web view, not the video view, so a null webView
    // gives the parent's plain PlaybackController.
    if (null != webView) {
      if (playbackController == null) {
        playbackController = new WebPlaybackController(webView);
      }
      return playbackController;
    }
    return super.getPlaybackController();
  }

  @Override
  public final ConfigComponent getConfig() {
    // The config needs both the activity and the campaign. With either one null, the parent builds
    // a DefaultConfig.
    if (activity != null && campaign != null) {
      if (config == null) {
        config = new com.mintegral.msdk.video.js.a.h_2(activity, campaign);
      }
      return config;
    }
    return super.getConfig();
  }
}
