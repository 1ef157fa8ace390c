/*
 * Holds a fixed table of named int identifiers. Each is a public static final field that other
 * code reads by name through Id, and the class has no methods and no instance state. Most fields
 * are constant variables whose values sit in their declarations. The rest are blank finals that
 * get their values once, in the static initializer at the bottom. The split matters to callers:
 * the compiler folds reads of the first kind into the calling class, while reads of the second
 * kind go through Id at run time and make its static initializer run first.
 */
package app.ids;

/**
 * The class is final, so nothing can extend it. Because no constructor is written, Java supplies a
 * public no-argument one, but an instance carries no fields of its own, so callers use the static
 * names directly, as in Id.title.
 */
public final class Id
{
    /**
     * Like every field given its value on its declaration line here, this is a constant variable.
     * javac copies 2131361802 into each class that reads Id.access_title_tv, so changing the
     * number here has no effect on those classes until they are recompiled too.
     */
    public static final int access_title_tv = 2131361802;
    public static final int action0 = 2131361836;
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
    public static final int add = 2131361870;
    public static final int adjust_height = 2131361872;
    public static final int adjust_width = 2131361873;
    public static final int alertTitle = 2131361887;
    public static final int always = 2131361890;
    /**
     * This is a blank final: its value, 2131361893, is set in the static block, not here, so it is
     * not a constant expression. Reading Id.apply_all_iv compiles to a field load at run time,
     * which first initializes Id. The name also cannot serve as a switch case label or an
     * annotation element value, where Java requires constants.
     */
    public static final int apply_all_iv;
    public static final int apply_all_layout;
    public static final int apply_all_tips_layout;
    public static final int arrow = 2131361896;
    public static final int async = 2131361897;
    public static final int auto = 2131361898;
    public static final int automatic = 2131361901;
    public static final int back = 2131361902;
    public static final int bcv = 2131361906;
    public static final int beginning = 2131361907;
    public static final int below_section_mark = 2131361908;
    public static final int blocking = 2131361930;
    /**
     * Java requires the static block to assign a blank final such as border exactly once. Deleting
     * its line there, or adding a second assignment, stops the class from compiling.
     */
    public static final int border;
    public static final int bottom = 2131361933;
    public static final int bottom_layout = 2131361934;
    public static final int bottom_sides = 2131361936;
    public static final int box_count = 2131361937;
    public static final int browser_actions_header_text = 2131361939;
    public static final int browser_actions_menu_item_icon = 2131361940;
    public static final int browser_actions_menu_item_text = 2131361941;
    public static final int browser_actions_menu_items = 2131361942;
    public static final int browser_actions_menu_view = 2131361943;
    public static final int button = 2131361946;
    public static final int buttonPanel = 2131361947;
    public static final int calligraphy_tag_id = 2131361949;
    public static final int cancel_action = 2131361950;
    public static final int cancel_button = 2131361951;
    public static final int center = 2131361953;
    public static final int checkbox = 2131361959;
    public static final int chronometer = 2131361963;
    public static final int circle = 2131361964;
    public static final int circle_square = 2131361965;
    /**
     * Blank finals are mixed in among the constant fields, so how a field is declared, not where
     * it sits, decides whether callers see it inlined or loaded. Here close_iv is loaded from Id,
     * while collapseActionView on the next line is inlined.
     */
    public static final int close_iv;
    public static final int collapseActionView = 2131361970;
    public static final int color_container = 2131361978;
    public static final int color_pick_tips = 2131361980;
    public static final int color_pick_view;
    public static final int color_recycler_view = 2131361985;
    public static final int color_seek_bar = 2131361987;
    public static final int com_facebook_body_frame = 2131361989;
    public static final int com_facebook_button_xout = 2131361990;
    public static final int com_facebook_device_auth_instructions = 2131361991;
    public static final int com_facebook_fragment_container = 2131361992;
    public static final int com_facebook_login_fragment_progress_bar = 2131361993;
    public static final int com_facebook_smart_instructions_0 = 2131361994;
    public static final int com_facebook_smart_instructions_or = 2131361995;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361996;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361997;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361998;
    public static final int confirmation_code = 2131362003;
    public static final int container = 2131362005;
    public static final int container_layout = 2131362006;
    public static final int content = 2131362007;
    public static final int contentPanel = 2131362008;
    public static final int content_et = 2131362009;
    /**
     * copy_layout and the three crop_ fields after it are blank finals. A class that reads only
     * these still loads and initializes Id at run time to get their values.
     */
    public static final int copy_layout;
    public static final int crop_image_view;
    public static final int crop_layout;
    public static final int crop_size_view;
    public static final int custom = 2131362018;
    public static final int customPanel = 2131362019;
    public static final int custom_subtitle = 2131362020;
    public static final int custom_title = 2131362021;
    public static final int dark = 2131362023;
    public static final int dataBinding = 2131362024;
    public static final int data_empty = 2131362025;
    public static final int decor_content_parent = 2131362027;
    public static final int default_activity_button = 2131362029;
    public static final int desc = 2131362032;
    public static final int dialog_close;
    public static final int dialog_top_image_view = 2131362054;
    public static final int disableHome = 2131362057;
    public static final int display_always = 2131362058;
    public static final int divider = 2131362059;
    public static final int done;
    public static final int edit_query = 2131362067;
    public static final int effect_iv;
    public static final int end = 2131362072;
    public static final int end_padder = 2131362073;
    public static final int expand_activities_button = 2131362078;
    public static final int expanded_menu = 2131362079;
    public static final int fit_image = 2131362088;
    public static final int forever = 2131362091;
    public static final int free = 2131362093;
    public static final int glide_custom_view_target_tag = 2131362098;
    public static final int gone = 2131362099;
    public static final int group_divider = 2131362104;
    public static final int high_iv = 2131362107;
    public static final int high_layout = 2131362108;
    public static final int high_tv = 2131362109;
    public static final int home = 2131362113;
    public static final int homeAsUp = 2131362114;
    public static final int icon;
    public static final int icon_group = 2131362121;
    public static final int icon_only = 2131362123;
    public static final int ifRoom = 2131362124;
    public static final int image = 2131362125;
    public static final int image_view = 2131362134;
    public static final int indicator = 2131362138;
    public static final int info = 2131362141;
    public static final int inline = 2131362143;
    public static final int invisible = 2131362147;
    public static final int italic = 2131362149;
    public static final int item_click_support = 2131362150;
    public static final int item_image_view = 2131362151;
    public static final int item_touch_helper_previous_elevation = 2131362153;
    /**
     * iv_close, iv_close2, iv_done and iv_done2 are blank, yet iv_left and iv_right just below
     * carry their values inline. A class that reads all six gets iv_left and iv_right baked into
     * its own bytecode and fetches the other four from Id when it runs.
     */
    public static final int iv_close;
    public static final int iv_close2;
    public static final int iv_done;
    public static final int iv_done2;
    public static final int iv_left = 2131362158;
    public static final int iv_right = 2131362159;
    public static final int iv_scale_type = 2131362160;
    public static final int keyboard_container = 2131362161;
    public static final int large = 2131362164;
    public static final int left = 2131362168;
    public static final int left_crop = 2131362169;
    public static final int left_shadow = 2131362171;
    public static final int light = 2131362172;
    public static final int line1 = 2131362173;
    public static final int line3 = 2131362174;
    public static final int listMode = 2131362177;
    public static final int list_item = 2131362179;
    public static final int ll_adjust_bar = 2131362187;
    public static final int load_more = 2131362188;
    public static final int load_progress = 2131362189;
    public static final int load_text = 2131362190;
    public static final int local_videos_grid_view = 2131362194;
    public static final int logo = 2131362195;
    public static final int low_iv = 2131362196;
    public static final int low_layout = 2131362197;
    public static final int low_tv = 2131362198;
    /**
     * main_iv, main_layout and mask_v are blank finals too. Code that dispatches on an id and
     * needs any of them must compare with == in if-else chains rather than list them as case
     * labels.
     */
    public static final int main_iv;
    public static final int main_layout;
    public static final int mask_v;
    public static final int media_actions = 2131362208;
    public static final int medium_iv = 2131362209;
    public static final int medium_layout = 2131362210;
    public static final int medium_tv = 2131362211;
    public static final int menu_container = 2131362213;
    public static final int menu_layout = 2131362214;
    public static final int message = 2131362220;
    public static final int messenger_send_button = 2131362222;
    public static final int middle = 2131362223;
    public static final int mirror_layout;
    public static final int multiply = 2131362301;
    public static final int name;
    public static final int never = 2131362311;
    public static final int never_display = 2131362312;
    public static final int none = 2131362316;
    public static final int normal = 2131362317;
    public static final int not_show = 2131362321;
    public static final int notification_background = 2131362322;
    public static final int notification_main_column = 2131362323;
    public static final int notification_main_column_container = 2131362324;
    public static final int onAttachStateChangeListener = 2131362328;
    public static final int onDateChanged = 2131362329;
    public static final int open_graph = 2131362330;
    public static final int packed = 2131362332;
    public static final int page = 2131362333;
    public static final int pager = 2131362334;
    public static final int parent = 2131362336;
    public static final int parentPanel = 2131362337;
    public static final int percent = 2131362345;
    public static final int photo_iv;
    public static final int photo_list;
    public static final int positive_btn = 2131362356;
    public static final int preview_color_view;
    public static final int preview_layout;
    public static final int progress_bar = 2131362395;
    public static final int progress_circular = 2131362396;
    public static final int progress_horizontal = 2131362397;
    public static final int radio = 2131362400;
    public static final int ratio_16_9 = 2131362403;
    public static final int ratio_3_4 = 2131362404;
    public static final int ratio_4_3 = 2131362405;
    public static final int ratio_9_16 = 2131362406;
    public static final int record_iv;
    public static final int record_layout;
    public static final int red_dot = 2131362410;
    public static final int remove_layout;
    public static final int right = 2131362419;
    public static final int right_crop = 2131362420;
    public static final int right_icon = 2131362421;
    public static final int right_shadow = 2131362423;
    public static final int right_side = 2131362424;
    public static final int rl_bg_bar = 2131362425;
    public static final int rl_main_container;
    public static final int rl_menu = 2131362427;
    public static final int rl_processing;
    public static final int rl_title;
    public static final int rl_title2;
    public static final int root = 2131362431;
    public static final int rotate_layout;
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
    /**
     * seek_bar is blank while seekbar on the next line is a constant. The two names differ only by
     * the underscore and hold different values, 2131362467 and 2131362468, so a caller that picks
     * the wrong one still compiles without complaint.
     */
    public static final int seek_bar;
    public static final int seekbar = 2131362468;
    public static final int seekbar_layout;
    public static final int select_dialog_listview = 2131362471;
    public static final int selected = 2131362472;
    public static final int selected_iv;
    public static final int selected_shadow = 2131362474;
    public static final int shortcut = 2131362486;
    public static final int showCustom = 2131362487;
    public static final int showHome = 2131362488;
    public static final int showTitle = 2131362489;
    public static final int show_always = 2131362490;
    public static final int show_on_touch = 2131362491;
    public static final int sides = 2131362492;
    /**
     * The size_3_2 and size_3_4 triples are constant variables, while every size_ field from
     * size_origin_iv down to size_youtube_tv is a blank final. Code that switches over these ids
     * together can list only the first two triples as case labels.
     */
    public static final int size_3_2_iv = 2131362494;
    public static final int size_3_2_layout = 2131362495;
    public static final int size_3_2_tv = 2131362496;
    public static final int size_3_4_iv = 2131362497;
    public static final int size_3_4_layout = 2131362498;
    public static final int size_3_4_tv = 2131362499;
    public static final int size_origin_iv;
    public static final int size_origin_layout;
    public static final int size_origin_tv;
    public static final int size_rectangle_iv;
    public static final int size_rectangle_layout;
    public static final int size_rectangle_tv;
    public static final int size_square_iv;
    public static final int size_square_layout;
    public static final int size_square_tv;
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
    public static final int small = 2131362522;
    public static final int spacer = 2131362529;
    public static final int split_action_bar = 2131362531;
    public static final int spread = 2131362532;
    public static final int spread_inside = 2131362533;
    public static final int square = 2131362534;
    public static final int src_atop = 2131362535;
    public static final int src_in = 2131362536;
    public static final int src_over = 2131362537;
    public static final int standard = 2131362538;
    public static final int start = 2131362539;
    public static final int status_bar_latest_event_content = 2131362541;
    public static final int sticker_progress_layout = 2131362548;
    public static final int sticker_progress_tv = 2131362549;
    public static final int submenuarrow = 2131362562;
    public static final int submit_area = 2131362563;
    public static final int submit_button = 2131362564;
    public static final int submit_iv;
    public static final int tabMode = 2131362572;
    public static final int tab_view = 2131362574;
    public static final int tag_transition_group = 2131362580;
    public static final int tag_unhandled_key_event_manager = 2131362581;
    public static final int tag_unhandled_key_listeners = 2131362582;
    public static final int tech_use_iv;
    public static final int text = 2131362600;
    public static final int text2 = 2131362601;
    public static final int textSpacerNoButtons = 2131362603;
    public static final int textSpacerNoTitle = 2131362604;
    public static final int textWatcher = 2131362607;
    public static final int text_sticker_close = 2131362612;
    public static final int text_sticker_color = 2131362613;
    public static final int text_sticker_done = 2131362614;
    public static final int text_sticker_keyboard = 2131362615;
    public static final int time = 2131362619;
    public static final int title = 2131362621;
    public static final int titleDividerNoCustom = 2131362622;
    public static final int title_bar = 2131362623;
    public static final int title_layout = 2131362624;
    public static final int title_template = 2131362625;
    public static final int top = 2131362634;
    public static final int topPanel = 2131362635;
    /**
     * Each transition_ field from here through transition_xfade_container is blank and gets its
     * value in the static block, while triangle below is an inlined constant.
     */
    public static final int transition_control_layout;
    public static final int transition_dynamic_container;
    public static final int transition_fence_container;
    public static final int transition_iv;
    public static final int transition_layout;
    public static final int transition_length_layout;
    public static final int transition_length_tv;
    public static final int transition_push_container;
    public static final int transition_rv;
    public static final int transition_slide_container;
    public static final int transition_xfade_container;
    public static final int triangle = 2131362654;
    public static final int tv = 2131362747;
    public static final int tv_crop = 2131362748;
    public static final int tv_pinch_tip = 2131362749;
    public static final int underline = 2131362756;
    public static final int uniform = 2131362757;
    public static final int unknown = 2131362758;
    public static final int up = 2131362760;
    public static final int useLogo = 2131362762;
    /**
     * All seven web_ fields are blank. The static block gives them consecutive values from
     * 2131362770 to 2131362776, one per field, so reading any of them requires Id's static
     * initializer to have completed.
     */
    public static final int web_back;
    public static final int web_container;
    public static final int web_error;
    public static final int web_indicator;
    public static final int web_refresh;
    public static final int web_reload;
    public static final int web_title;
    public static final int wide = 2131362778;
    public static final int widget_progress_wheel = 2131362779;
    public static final int withText = 2131362781;
    public static final int wrap = 2131362783;
    /**
     * Every value must fit in int, whose largest value is 2147483647. wrap_content's 2131362784
     * sits 16120863 below that limit, and a literal above the limit would not compile as an int.
     */
    public static final int wrap_content = 2131362784;

    /**
     * This block runs once, when the JVM first initializes Id. That happens on the first read of
     * any blank-final field above, or on another trigger such as creating an instance. Reads of
     * the inlined constants never reach Id and so never trigger it. Java initializes constant
     * variables before this block runs, and no assignment here reads another field, so the lines
     * below can be reordered freely.
     */
    static
    {
        // Each line gives one blank final its only value. A qualified read such as Id.border
        // placed above that field's own assignment would compile and see 0, the int default,
        // rather than the number assigned here.
        apply_all_iv = 2131361893;
        apply_all_layout = 2131361894;
        apply_all_tips_layout = 2131361895;
        border = 2131361932;
        close_iv = 2131361969;
        color_pick_view = 2131361981;
        copy_layout = 2131362013;
        crop_image_view = 2131362015;
        crop_layout = 2131362016;
        crop_size_view = 2131362017;
        dialog_close = 2131362046;
        done = 2131362060;
        effect_iv = 2131362069;
        icon = 2131362119;
        iv_close = 2131362154;
        iv_close2 = 2131362155;
        iv_done = 2131362156;
        iv_done2 = 2131362157;
        main_iv = 2131362201;
        main_layout = 2131362202;
        mask_v = 2131362206;
        mirror_layout = 2131362270;
        name = 2131362306;
        photo_iv = 2131362349;
        photo_list = 2131362350;
        preview_color_view = 2131362360;
        preview_layout = 2131362362;
        record_iv = 2131362407;
        record_layout = 2131362408;
        remove_layout = 2131362413;
        rl_main_container = 2131362426;
        rl_processing = 2131362428;
        rl_title = 2131362429;
        rl_title2 = 2131362430;
        rotate_layout = 2131362433;
        seek_bar = 2131362467;
        seekbar_layout = 2131362469;
        selected_iv = 2131362473;
        // The size_ assignments run from 2131362500 through 2131362518 with no gap: nineteen
        // values for the nineteen blank size_ fields declared above, taken in the order of their
        // declarations.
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
        submit_iv = 2131362565;
        tech_use_iv = 2131362583;
        // The transition_ values rise in the same order as the declarations, from 2131362638 to
        // 2131362653, but with gaps, for example from 2131362638 to 2131362640. Numbers that fall
        // between them are not used by any field here.
        transition_control_layout = 2131362638;
        transition_dynamic_container = 2131362640;
        transition_fence_container = 2131362641;
        transition_iv = 2131362642;
        transition_layout = 2131362643;
        transition_length_layout = 2131362645;
        transition_length_tv = 2131362646;
        transition_push_container = 2131362648;
        transition_rv = 2131362649;
        transition_slide_container = 2131362651;
        transition_xfade_container = 2131362653;
        // These seven assignments complete the blank finals. Each blank field above must appear
        // exactly once in this block for Id to compile, so a new blank field needs a matching line
        // here.
        web_back = 2131362770;
        web_container = 2131362771;
        web_error = 2131362772;
        web_indicator = 2131362773;
        web_refresh = 2131362774;
        web_reload = 2131362775;
        web_title = 2131362776;
    }
}
