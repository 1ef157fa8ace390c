/*
 * Gives each view id name a fixed int as a public static final field, read by name, e.g.
 * Ids.action_bar. Seven fields are blank finals that the static initializer sets at class
 * initialization: arrow, indicator, load_more, normal, pager, selected and widget_progress_wheel.
 * Every other field carries its number in its declaration. Values rise with the order of the
 * names, the seven set later included.
 */
package app.common.res;

/**
 * View id resource ids.
 */
public final class Ids {
  /**
   * Literal-initialized fields are constant variables that javac copies into the classes reading
   * them. After a value changes, recompile those readers, or they keep the old number.
   */
  public static final int action_bar = 2131361837;
  public static final int action_bar_activity_content = 2131361838;
  public static final int action_bar_container = 2131361839;
  public static final int action_bar_root = 2131361840;
  public static final int action_bar_spinner = 2131361841;
  public static final int action_bar_subtitle = 2131361842;
  public static final int action_bar_title = 2131361843;
  public static final int action_container = 2131361844;
  public static final int action_context_bar = 2131361845;
  public static final int action_divider = 2131361846;
  public static final int action_image = 2131361847;
  public static final int action_menu_divider = 2131361848;
  public static final int action_menu_presenter = 2131361849;
  public static final int action_mode_bar = 2131361850;
  public static final int action_mode_bar_stub = 2131361851;
  public static final int action_mode_close_button = 2131361852;
  public static final int action_text = 2131361853;
  public static final int actions = 2131361854;
  public static final int activity_chooser_view_content = 2131361855;
  /**
   * Numbering skips here, from 2131361855 to 2131361870, so ids cannot be derived from a neighbour
   * by arithmetic.
   */
  public static final int add = 2131361870;
  public static final int alertTitle = 2131361887;
  /**
   * Blank final, set in the static block to 2131361896, between alertTitle's 2131361887 and
   * async's 2131361897. Since it is not a constant variable, it cannot be a switch case label and
   * is read at run time rather than copied into callers.
   */
  public static final int arrow;
  public static final int async = 2131361897;
  public static final int blocking = 2131361930;
  public static final int bottom = 2131361933;
  public static final int buttonPanel = 2131361947;
  public static final int checkbox = 2131361959;
  public static final int chronometer = 2131361963;
  /**
   * The numbers jump here from chronometer's 2131361963 to 2131362007.
   */
  public static final int content = 2131362007;
  public static final int contentPanel = 2131362008;
  public static final int custom = 2131362018;
  public static final int customPanel = 2131362019;
  public static final int decor_content_parent = 2131362027;
  public static final int default_activity_button = 2131362029;
  public static final int edit_query = 2131362067;
  public static final int end = 2131362072;
  public static final int expand_activities_button = 2131362078;
  public static final int expanded_menu = 2131362079;
  public static final int forever = 2131362091;
  public static final int group_divider = 2131362104;
  public static final int home = 2131362113;
  public static final int icon = 2131362119;
  public static final int icon_group = 2131362121;
  public static final int image = 2131362125;
  /**
   * Another of the seven blank finals, so code branching on view ids has to test this one with an
   * if, not a case label.
   */
  public static final int indicator;
  public static final int info = 2131362141;
  public static final int italic = 2131362149;
  public static final int left = 2131362168;
  public static final int line1 = 2131362173;
  public static final int line3 = 2131362174;
  public static final int listMode = 2131362177;
  public static final int list_item = 2131362179;
  /**
   * Set to 2131362188 in the static block; any read of it from another class first runs the
   * initialization of Ids.
   */
  public static final int load_more;
  public static final int message = 2131362220;
  public static final int multiply = 2131362301;
  public static final int none = 2131362316;
  public static final int normal;
  public static final int notification_background = 2131362322;
  public static final int notification_main_column = 2131362323;
  public static final int notification_main_column_container = 2131362324;
  public static final int pager;
  public static final int parentPanel = 2131362337;
  public static final int progress_circular = 2131362396;
  public static final int progress_horizontal = 2131362397;
  public static final int radio = 2131362400;
  public static final int right = 2131362419;
  public static final int right_icon = 2131362421;
  public static final int right_side = 2131362424;
  public static final int screen = 2131362449;
  public static final int scrollIndicatorDown = 2131362451;
  public static final int scrollIndicatorUp = 2131362452;
  public static final int scrollView = 2131362453;
  public static final int search_badge = 2131362456;
  public static final int search_bar = 2131362457;
  public static final int search_button = 2131362458;
  public static final int search_close_btn = 2131362459;
  public static final int search_edit_frame = 2131362460;
  public static final int search_go_btn = 2131362461;
  public static final int search_mag_icon = 2131362462;
  public static final int search_plate = 2131362463;
  public static final int search_src_text = 2131362464;
  public static final int search_voice_btn = 2131362465;
  public static final int select_dialog_listview = 2131362471;
  public static final int selected;
  public static final int shortcut = 2131362486;
  public static final int spacer = 2131362529;
  public static final int split_action_bar = 2131362531;
  public static final int src_atop = 2131362535;
  public static final int src_in = 2131362536;
  public static final int src_over = 2131362537;
  public static final int start = 2131362539;
  public static final int submenuarrow = 2131362562;
  public static final int submit_area = 2131362563;
  public static final int tabMode = 2131362572;
  public static final int tag_transition_group = 2131362580;
  public static final int tag_unhandled_key_event_manager = 2131362581;
  public static final int tag_unhandled_key_listeners = 2131362582;
  public static final int text = 2131362600;
  public static final int text2 = 2131362601;
  public static final int textSpacerNoButtons = 2131362603;
  public static final int textSpacerNoTitle = 2131362604;
  public static final int time = 2131362619;
  public static final int title = 2131362621;
  public static final int titleDividerNoCustom = 2131362622;
  public static final int title_template = 2131362625;
  public static final int top = 2131362634;
  public static final int topPanel = 2131362635;
  public static final int triangle = 2131362654;
  public static final int underline = 2131362756;
  public static final int uniform = 2131362757;
  public static final int up = 2131362760;
  /**
   * Last blank final; its value 2131362779 sits just below wrap_content's 2131362784.
   */
  public static final int widget_progress_wheel;
  public static final int wrap_content = 2131362784;

  static {
    // Assigns each of the seven blank finals exactly once, as Java requires for a static final
    // without an initializer. Removing a line, or adding a second assignment to any of these
    // fields, fails to compile.
    arrow = 2131361896;
    indicator = 2131362138;
    load_more = 2131362188;
    normal = 2131362317;
    pager = 2131362334;
    selected = 2131362472;
    // 2131362779 is the largest value set in this block.
    widget_progress_wheel = 2131362779;
  }
}
