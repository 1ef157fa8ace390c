package e.u.a.s.a.factory;

import e.u.a.s.a.ConfigComponent;
import e.u.a.s.a.ContainerComponent;
import e.u.a.s.a.WebComponent;
import e.u.a.s.a.WebViewHolder;
import e.u.a.s.a.component.PlaybackController;

/**
 * Component provider; looked up by name from the web bridges.
 */
public interface a {

  /**
   * Supplies the template's components. DefaultComponentProvider returns the same instance on
   * repeated calls.
   */
  ContainerComponent getContainerComponent();

  WebComponent getWebComponent();

  WebViewHolder getVideoComponent();

  PlaybackController getPlaybackController();

  ConfigComponent getConfig();
}
