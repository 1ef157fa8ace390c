/*
 * Gives each string name a fixed int id as a public static final field, read by name, e.g.
 * Strings.app_name. Every field except network_error_reload holds a literal in its declaration.
 * That one is a blank final that the static initializer copies from the R.string entry of the same
 * name when Strings is first initialized. Its value therefore follows R rather than a number
 * written here.
 */
package app.common.res;

/**
 * String resource ids.
 */
public final class Strings {
  /**
   * Literal values are constant variables that javac copies into each reader, so a changed number
   * needs those readers recompiled. Values ascend with the names, with gaps such as 2131886116 to
   * 2131886131.
   */
  public static final int abc_action_bar_home_description = 2131886090;
  public static final int abc_action_bar_up_description = 2131886091;
  public static final int abc_action_menu_overflow_description = 2131886092;
  public static final int abc_action_mode_done = 2131886093;
  public static final int abc_activity_chooser_view_see_all = 2131886094;
  public static final int abc_activitychooserview_choose_application = 2131886095;
  public static final int abc_capital_off = 2131886096;
  public static final int abc_capital_on = 2131886097;
  public static final int abc_menu_alt_shortcut_label = 2131886098;
  public static final int abc_menu_ctrl_shortcut_label = 2131886099;
  public static final int abc_menu_delete_shortcut_label = 2131886100;
  public static final int abc_menu_enter_shortcut_label = 2131886101;
  public static final int abc_menu_function_shortcut_label = 2131886102;
  public static final int abc_menu_meta_shortcut_label = 2131886103;
  public static final int abc_menu_shift_shortcut_label = 2131886104;
  public static final int abc_menu_space_shortcut_label = 2131886105;
  public static final int abc_menu_sym_shortcut_label = 2131886106;
  public static final int abc_prepend_shortcut_label = 2131886107;
  public static final int abc_search_hint = 2131886108;
  public static final int abc_searchview_description_clear = 2131886109;
  public static final int abc_searchview_description_query = 2131886110;
  public static final int abc_searchview_description_search = 2131886111;
  public static final int abc_searchview_description_submit = 2131886112;
  public static final int abc_searchview_description_voice = 2131886113;
  public static final int abc_shareactionprovider_share_with = 2131886114;
  public static final int abc_shareactionprovider_share_with_application = 2131886115;
  public static final int abc_toolbar_collapse_description = 2131886116;
  public static final int app_name = 2131886131;
  public static final int default_progressbar = 2131886229;
  /**
   * Blank final, so not a compile-time constant: it cannot serve as a switch case label, and each
   * read returns the value stored at class initialization.
   */
  public static final int network_error_reload;
  public static final int search_menu_title = 2131886454;
  public static final int status_bar_notification_info_overflow = 2131886500;
  public static final int widget_load_more_text = 2131886585;

  static {
    // The only assignment this field may have. It is read from R: the string type's number here
    // (0x7f11) differs from the one the ad resources keep (0x7f12), and only one can hold.
    network_error_reload = com.brilano.storymaker.R.string.network_error_reload;
  }
}
