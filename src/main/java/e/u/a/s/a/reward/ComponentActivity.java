/*
 * Activity base that is itself a component provider, forwarding each getter to componentProvider.
 * This is why the web bridges can find components through their context. Lifecycle callbacks reach
 * the playback controller only once the config is marked ready, while the lifecycle state is
 * recorded on every pause (1) and resume (0). getConfig must return a DefaultConfig, or the casts
 * in these callbacks throw.
 */
package e.u.a.s.a.reward;

import android.app.Activity;
import android.content.res.Configuration;

import e.u.a.s.a.ConfigComponent;
import e.u.a.s.a.ContainerComponent;
import e.u.a.s.a.WebComponent;
import e.u.a.s.a.WebViewHolder;
import e.u.a.s.a.component.DefaultConfig;
import e.u.a.s.a.component.PlaybackController;
import e.u.a.s.a.factory.DefaultComponentProvider;
import app.video.tracking.TrackingHelper;

public abstract class ComponentActivity extends Activity implements e.u.a.s.a.factory.a {
  /**
   * Swap this for another provider, such as ActivityComponentProvider, to change every component
   * the getters return.
   */
  public e.u.a.s.a.factory.a componentProvider = new DefaultComponentProvider();

  @Override public ContainerComponent getContainerComponent() {
    return componentProvider.getContainerComponent();
  }

  @Override public WebComponent getWebComponent() {
    return componentProvider.getWebComponent();
  }

  @Override public WebViewHolder getVideoComponent() {
    return componentProvider.getVideoComponent();
  }

  @Override public PlaybackController getPlaybackController() {
    return componentProvider.getPlaybackController();
  }

  @Override public ConfigComponent getConfig() {
    return componentProvider.getConfig();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (((DefaultConfig) getConfig()).ready) {
      getPlaybackController().onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (((DefaultConfig) getConfig()).ready) {
      getPlaybackController().onDestroy();
    }
    // Resets the static TrackingHelper.rewardSent flag on every destroy, whether or not the config
    // was ready.
    TrackingHelper.rewardSent = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    if (((DefaultConfig) getConfig()).ready) {
      getPlaybackController().onPause();
    }
    getPlaybackController().setLifecycleState(1);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (((DefaultConfig) getConfig()).ready) {
      getPlaybackController().onResume();
    }
    getPlaybackController().setLifecycleState(0);
  }

}
