/*
 * Base implementation of the component provider interface a. Each getter creates its default
 * component on the first call and returns that same cached instance afterwards. The public fields
 * are the cache: setting one beforehand replaces the default, and setting one back to null makes
 * the next call build a fresh instance.
 */
package e.u.a.s.a.factory;

import e.u.a.s.a.ConfigComponent;
import e.u.a.s.a.ContainerComponent;
import e.u.a.s.a.WebComponent;
import e.u.a.s.a.WebViewHolder;
import e.u.a.s.a.component.DefaultConfig;
import e.u.a.s.a.component.DefaultContainerComponent;
import e.u.a.s.a.component.DefaultWebComponent;
import e.u.a.s.a.component.DefaultWebViewHolder;
import e.u.a.s.a.component.PlaybackController;

public class DefaultComponentProvider implements a {
  public ContainerComponent containerComponent;
  public WebComponent webComponent;
  public WebViewHolder videoComponent;
  public PlaybackController playbackController;
  /**
   * Subclasses fill these same fields, so one cached component is shared between the subclass
   * getters and these defaults.
   */
  public ConfigComponent config;

  @Override public ContainerComponent getContainerComponent() {
    if (containerComponent == null) {
      containerComponent = new DefaultContainerComponent();
    }
    return containerComponent;
  }

  @Override public WebComponent getWebComponent() {
    if (webComponent == null) {
      webComponent = new DefaultWebComponent();
    }
    return webComponent;
  }

  @Override public WebViewHolder getVideoComponent() {
    if (videoComponent == null) {
      videoComponent = new DefaultWebViewHolder();
    }
    return videoComponent;
  }

  @Override public PlaybackController getPlaybackController() {
    if (playbackController == null) {
      playbackController = new PlaybackController();
    }
    return playbackController;
  }

  @Override public ConfigComponent getConfig() {
    if (config == null) {
      config = new DefaultConfig();
    }
    return config;
  }
}
