/*
 * Holds integer identifiers as public static final int fields of a final class with no methods,
 * for other code to read by name. Most values are written in the declaration, so javac inlines
 * them into the code that reads them. The twenty-five size_ fields are blank finals assigned in
 * the static block, so they are read at run time and cannot serve as switch case labels. Values
 * rise in declaration order, and no two fields share one.
 */
package app.support;

/**
 * Carries no instance state; only its static fields are used.
 */
public final class IdResources {

  /**
   * The action_ fields and activity_chooser_view_content take nineteen consecutive values,
   * 2131361837 to 2131361855.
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
   * The values jump here: add is 2131361870, 15 above activity_chooser_view_content.
   */
  public static final int add = 2131361870;

  public static final int alertTitle = 2131361887;

  public static final int async = 2131361897;

  public static final int blocking = 2131361930;

  public static final int bottom = 2131361933;

  public static final int browser_actions_header_text = 2131361939;

  public static final int browser_actions_menu_item_icon = 2131361940;

  public static final int browser_actions_menu_item_text = 2131361941;

  public static final int browser_actions_menu_items = 2131361942;

  public static final int browser_actions_menu_view = 2131361943;

  public static final int buttonPanel = 2131361947;

  public static final int checkbox = 2131361959;

  public static final int chronometer = 2131361963;

  public static final int circle = 2131361964;

  public static final int circle_square = 2131361965;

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

  public static final int fit_image = 2131362088;

  public static final int forever = 2131362091;

  public static final int free = 2131362093;

  public static final int group_divider = 2131362104;

  public static final int home = 2131362113;

  public static final int icon = 2131362119;

  public static final int icon_group = 2131362121;

  public static final int image = 2131362125;

  public static final int info = 2131362141;

  public static final int italic = 2131362149;

  public static final int item_click_support = 2131362150;

  public static final int item_touch_helper_previous_elevation = 2131362153;

  public static final int left = 2131362168;

  public static final int line1 = 2131362173;

  public static final int line3 = 2131362174;

  public static final int listMode = 2131362177;

  public static final int list_item = 2131362179;

  public static final int message = 2131362220;

  public static final int multiply = 2131362301;

  public static final int none = 2131362316;

  public static final int normal = 2131362317;

  public static final int not_show = 2131362321;

  public static final int notification_background = 2131362322;

  public static final int notification_main_column = 2131362323;

  public static final int notification_main_column_container = 2131362324;

  public static final int parentPanel = 2131362337;

  public static final int progress_circular = 2131362396;

  public static final int progress_horizontal = 2131362397;

  public static final int radio = 2131362400;

  /**
   * The four ratio_ fields take consecutive values, 2131362403 to 2131362406.
   */
  public static final int ratio_16_9 = 2131362403;

  public static final int ratio_3_4 = 2131362404;

  public static final int ratio_4_3 = 2131362405;

  public static final int ratio_9_16 = 2131362406;

  public static final int right = 2131362419;

  public static final int right_icon = 2131362421;

  public static final int right_side = 2131362424;

  public static final int screen = 2131362449;

  public static final int scrollIndicatorDown = 2131362451;

  public static final int scrollIndicatorUp = 2131362452;

  public static final int scrollView = 2131362453;

  /**
   * The ten search_ fields run without gaps from 2131362456 to 2131362465.
   */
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

  public static final int shortcut = 2131362486;

  public static final int show_always = 2131362490;

  public static final int show_on_touch = 2131362491;

  /**
   * A blank final, assigned exactly once in the static block below. Dropping that assignment, or
   * adding a second one, is a compile error.
   */
  public static final int size_3_2_iv;

  /**
   * The size_ fields come as iv, layout and tv triples with consecutive values in that order;
   * size_3_2 takes 2131362494, 2131362495 and 2131362496.
   */
  public static final int size_3_2_layout;

  public static final int size_3_2_tv;

  public static final int size_3_4_iv;

  public static final int size_3_4_layout;

  public static final int size_3_4_tv;

  public static final int size_origin_iv;

  public static final int size_origin_layout;

  public static final int size_origin_tv;

  public static final int size_rectangle_iv;

  public static final int size_rectangle_layout;

  public static final int size_rectangle_tv;

  public static final int size_square_iv;

  public static final int size_square_layout;

  public static final int size_square_tv;

  /**
   * size_story_fill has only this _iv field, at 2131362509. The triples after it therefore start
   * one value later: size_story_iv is 2131362510.
   */
  public static final int size_story_fill_iv;

  public static final int size_story_iv;

  public static final int size_story_layout;

  public static final int size_story_tv;

  public static final int size_tiktok_iv;

  public static final int size_tiktok_layout;

  public static final int size_tiktok_tv;

  public static final int size_youtube_iv;

  public static final int size_youtube_layout;

  public static final int size_youtube_tv;

  /**
   * spacer is 2131362529, eleven above size_youtube_tv at 2131362518, the last of the size_
   * values.
   */
  public static final int spacer = 2131362529;

  public static final int split_action_bar = 2131362531;

  public static final int square = 2131362534;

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

  /**
   * uniform, at 2131362757, sits 122 above topPanel at 2131362635. This is the widest gap between
   * neighbouring values in the class.
   */
  public static final int uniform = 2131362757;

  public static final int up = 2131362760;

  /**
   * wrap_content holds the highest value in the class, 2131362784.
   */
  public static final int wrap_content = 2131362784;

  static {
    // Runs once, at class initialization, and assigns all twenty-five size_ fields, 2131362494
    // through 2131362518, in declaration order.
    size_3_2_iv = 2131362494;
    size_3_2_layout = 2131362495;
    size_3_2_tv = 2131362496;
    size_3_4_iv = 2131362497;
    size_3_4_layout = 2131362498;
    size_3_4_tv = 2131362499;
    size_origin_iv = 2131362500;
    size_origin_layout = 2131362501;
    size_origin_tv = 2131362502;
    size_rectangle_iv = 2131362503;
    size_rectangle_layout = 2131362504;
    size_rectangle_tv = 2131362505;
    size_square_iv = 2131362506;
    size_square_layout = 2131362507;
    size_square_tv = 2131362508;
    size_story_fill_iv = 2131362509;
    size_story_iv = 2131362510;
    size_story_layout = 2131362511;
    size_story_tv = 2131362512;
    size_tiktok_iv = 2131362513;
    size_tiktok_layout = 2131362514;
    size_tiktok_tv = 2131362515;
    size_youtube_iv = 2131362516;
    size_youtube_layout = 2131362517;
    size_youtube_tv = 2131362518;
  }
}
