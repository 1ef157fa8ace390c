/*
 * Holds four int fields. IS_PVE_APP is set in the static block, so unlike the three inline ones it
 * is not a compile-time constant.
 */
package app.support;

public final class IntegerResources {

  public static final int IS_PVE_APP;

  public static final int abc_action_bar_embed_tabs = 2131034113;

  public static final int abc_allow_stacked_button_bar = 2131034114;

  public static final int abc_config_actionMenuItemAllCaps = 2131034115;

  static {
    IS_PVE_APP = 2131034112;
  }
}
