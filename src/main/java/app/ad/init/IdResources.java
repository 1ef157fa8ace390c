/*
 * Maps names to fixed int identifiers that other code uses wherever a numeric id is expected. Most
 * fields are initialised with literals, so they are compile-time constants and their values are
 * copied into each class that reads them when that class is compiled. The rest are blank finals
 * that the static block at the end fills in. Reads of those blank finals go through the field at
 * run time, and the first such read initialises the class. There are no methods and no instance
 * state, so callers need no particular call order.
 */
package app.ad.init;

/**
 * Declared final, so no subclass can add or shadow identifiers. No constructor is declared, so
 * Java supplies a public no-argument one. An instance would carry nothing, because every member is
 * static.
 */
public final class IdResources {
    /**
     * Because these values are literals, javac treats each one as a constant expression. Callers
     * can use them as switch case labels, and the number is copied into the caller's own bytecode.
     * As a result, a changed value here only reaches a caller after that caller is recompiled.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int TOP_END = 2131361800;
    public static final int TOP_START = 2131361801;
    public static final int accessibility_action_clickable_span = 2131361803;
    /**
     * The numeric suffix does not match the value arithmetically. _0 is 2131361804, and adding 2
     * gives 2131361806, which is accessibility_custom_action_10, not _2. Read each action id from
     * its own field rather than computing an offset from _0.
     */
    public static final int accessibility_custom_action_0 = 2131361804;
    public static final int accessibility_custom_action_1 = 2131361805;
    public static final int accessibility_custom_action_10 = 2131361806;
    public static final int accessibility_custom_action_11 = 2131361807;
    public static final int accessibility_custom_action_12 = 2131361808;
    public static final int accessibility_custom_action_13 = 2131361809;
    public static final int accessibility_custom_action_14 = 2131361810;
    public static final int accessibility_custom_action_15 = 2131361811;
    public static final int accessibility_custom_action_16 = 2131361812;
    public static final int accessibility_custom_action_17 = 2131361813;
    public static final int accessibility_custom_action_18 = 2131361814;
    public static final int accessibility_custom_action_19 = 2131361815;
    /**
     * _2 holds 2131361816, which falls between _19 at 2131361815 and _20 at 2131361817. The values
     * follow the text order of the names, where "19" sorts before "2" and "2" before "20", not the
     * numeric order of the suffixes.
     */
    public static final int accessibility_custom_action_2 = 2131361816;
    public static final int accessibility_custom_action_20 = 2131361817;
    public static final int accessibility_custom_action_21 = 2131361818;
    public static final int accessibility_custom_action_22 = 2131361819;
    public static final int accessibility_custom_action_23 = 2131361820;
    public static final int accessibility_custom_action_24 = 2131361821;
    public static final int accessibility_custom_action_25 = 2131361822;
    public static final int accessibility_custom_action_26 = 2131361823;
    public static final int accessibility_custom_action_27 = 2131361824;
    public static final int accessibility_custom_action_28 = 2131361825;
    public static final int accessibility_custom_action_29 = 2131361826;
    public static final int accessibility_custom_action_3 = 2131361827;
    public static final int accessibility_custom_action_30 = 2131361828;
    public static final int accessibility_custom_action_31 = 2131361829;
    public static final int accessibility_custom_action_4 = 2131361830;
    public static final int accessibility_custom_action_5 = 2131361831;
    public static final int accessibility_custom_action_6 = 2131361832;
    public static final int accessibility_custom_action_7 = 2131361833;
    public static final int accessibility_custom_action_8 = 2131361834;
    public static final int accessibility_custom_action_9 = 2131361835;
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
    /**
     * This is the first of the blank finals. Java requires each of them to be assigned exactly
     * once in the static block below. Adding a field here without a matching assignment there, or
     * assigning one twice, fails to compile.
     */
    public static final int ad_config_title;
    public static final int ad_runtime_title;
    public static final int adpartners_count;
    public static final int adunit_id;
    public static final int adunit_partner;
    /**
     * add is declared with 2131361870, which is smaller than the 2131361874 to 2131361876 given to
     * the three ad fields declared just above it. Declaration order is therefore not value order,
     * and code should not compare these ints or loop over them as a range.
     */
    public static final int add = 2131361870;
    public static final int alertTitle = 2131361887;
    public static final int app_icon;
    public static final int async = 2131361897;
    public static final int auto = 2131361898;
    /**
     * Despite the unit in its name, reading autoRewardAfterSeconds yields the identifier
     * 2131361899 set in the static block, not a duration.
     */
    public static final int autoRewardAfterSeconds;
    public static final int auto_test_info;
    public static final int background = 2131361903;
    public static final int baddevicemgr_isenabled;
    /**
     * The seven birthday_ fields get consecutive values, 2131361923 through 2131361929, in the
     * same order as they are declared here. They are not constants, so code that dispatches on
     * them has to compare with if/else rather than use case labels.
     */
    public static final int birthday_button_ok;
    public static final int birthday_day_spinner;
    public static final int birthday_day_spinner_text;
    public static final int birthday_month_spinner;
    public static final int birthday_month_spinner_text;
    public static final int birthday_year_spinner;
    public static final int birthday_year_spinner_text;
    public static final int blocking = 2131361930;
    public static final int bottom = 2131361933;
    public static final int bottom_navigation_view;
    public static final int browser_actions_header_text = 2131361939;
    public static final int browser_actions_menu_item_icon = 2131361940;
    public static final int browser_actions_menu_item_text = 2131361941;
    public static final int browser_actions_menu_items = 2131361942;
    public static final int browser_actions_menu_view = 2131361943;
    public static final int button = 2131361946;
    public static final int buttonPanel = 2131361947;
    public static final int cancel_action = 2131361950;
    public static final int cancel_button = 2131361951;
    public static final int center = 2131361953;
    public static final int center_line = 2131361955;
    public static final int checkbox = 2131361959;
    public static final int checked = 2131361960;
    public static final int chip = 2131361961;
    public static final int chip_group = 2131361962;
    public static final int chronometer = 2131361963;
    public static final int clear_text = 2131361966;
    /**
     * Values set in the static block are not inlined into callers. If config_items' 2131361999 or
     * any similar value changes, existing callers pick up the new number at run time without being
     * recompiled, unlike the literal-initialised fields around it.
     */
    public static final int config_items;
    public static final int confirm_button = 2131362000;
    public static final int container = 2131362005;
    public static final int content = 2131362007;
    public static final int contentPanel = 2131362008;
    public static final int coordinator = 2131362012;
    public static final int cp_container;
    public static final int custom = 2131362018;
    public static final int customPanel = 2131362019;
    public static final int cut = 2131362022;
    public static final int date_picker_actions = 2131362026;
    public static final int decor_content_parent = 2131362027;
    public static final int default_activity_button = 2131362029;
    public static final int design_bottom_sheet = 2131362033;
    public static final int design_menu_item_action_area = 2131362034;
    public static final int design_menu_item_action_area_stub = 2131362035;
    public static final int design_menu_item_text = 2131362036;
    public static final int design_navigation_view = 2131362037;
    public static final int detail = 2131362038;
    /**
     * Like every field here, device_id is only an int identifier, assigned 2131362040 at class
     * initialisation. It holds no device data of its own.
     */
    public static final int device_id;
    public static final int dialog_button = 2131362045;
    public static final int dropdown_menu = 2131362062;
    public static final int ecpm;
    public static final int edit_query = 2131362067;
    public static final int enabled_image_view;
    public static final int end = 2131362072;
    public static final int end_padder = 2131362073;
    public static final int expand_activities_button = 2131362078;
    public static final int expanded_menu = 2131362079;
    public static final int fade = 2131362081;
    public static final int fill = 2131362082;
    public static final int filled = 2131362085;
    public static final int filter_chip = 2131362086;
    public static final int fixed = 2131362089;
    public static final int forever = 2131362091;
    public static final int ghost_view = 2131362096;
    public static final int ghost_view_holder = 2131362097;
    public static final int gone = 2131362099;
    public static final int group_divider = 2131362104;
    public static final int home = 2131362113;
    public static final int icon = 2131362119;
    public static final int icon_group = 2131362121;
    public static final int image = 2131362125;
    public static final int immersion_fits_layout_overlap = 2131362135;
    public static final int immersion_navigation_bar_view = 2131362136;
    public static final int immersion_status_bar_view = 2131362137;
    public static final int info = 2131362141;
    public static final int input_area = 2131362144;
    public static final int input_birthday;
    public static final int invisible = 2131362147;
    /**
     * StringResources also declares an isbidding, as the constant 2131886271, while this one is
     * set to 2131362148. If both classes are statically imported on demand, an unqualified
     * isbidding is ambiguous and will not compile, so write the class name.
     */
    public static final int isbidding;
    public static final int italic = 2131362149;
    public static final int item_root_view = 2131362152;
    public static final int item_touch_helper_previous_elevation = 2131362153;
    public static final int labeled = 2131362163;
    public static final int largeLabel = 2131362165;
    public static final int left = 2131362168;
    public static final int line1 = 2131362173;
    public static final int line3 = 2131362174;
    public static final int listMode = 2131362177;
    public static final int list_item = 2131362179;
    /**
     * The seven listitem_ fields are assigned 2131362180 through 2131362186 in declaration order,
     * forming one unbroken run of values in the static block.
     */
    public static final int listitem_adtype_enabled;
    public static final int listitem_placement_detail;
    public static final int listitem_placement_isenable;
    public static final int listitem_placement_title;
    public static final int listitem_showbutton_show;
    public static final int listitem_switchbutton_show;
    public static final int listitem_title;
    public static final int main_frame;
    public static final int masked = 2131362207;
    public static final int media_actions = 2131362208;
    public static final int menu = 2131362212;
    public static final int message = 2131362220;
    public static final int mini = 2131362224;
    public static final int module_list = 2131362271;
    public static final int module_open_debug_view = 2131362272;
    public static final int module_title = 2131362273;
    public static final int module_version = 2131362274;
    public static final int month_grid = 2131362275;
    public static final int month_navigation_bar = 2131362276;
    public static final int month_navigation_fragment_toggle = 2131362277;
    public static final int month_navigation_next = 2131362278;
    public static final int month_navigation_previous = 2131362279;
    public static final int month_title = 2131362280;
    public static final int mtrl_calendar_day_selector_frame = 2131362281;
    public static final int mtrl_calendar_days_of_week = 2131362282;
    public static final int mtrl_calendar_frame = 2131362283;
    public static final int mtrl_calendar_main_pane = 2131362284;
    public static final int mtrl_calendar_months = 2131362285;
    public static final int mtrl_calendar_selection_frame = 2131362286;
    public static final int mtrl_calendar_text_input_frame = 2131362287;
    public static final int mtrl_calendar_year_selector_frame = 2131362288;
    public static final int mtrl_card_checked_layer_id = 2131362289;
    public static final int mtrl_child_content_container = 2131362290;
    public static final int mtrl_internal_children_alpha_tag = 2131362291;
    public static final int mtrl_picker_fullscreen = 2131362292;
    public static final int mtrl_picker_header = 2131362293;
    public static final int mtrl_picker_header_selection_text = 2131362294;
    public static final int mtrl_picker_header_title_and_selection = 2131362295;
    public static final int mtrl_picker_header_toggle = 2131362296;
    public static final int mtrl_picker_text_input_date = 2131362297;
    public static final int mtrl_picker_text_input_range_end = 2131362298;
    public static final int mtrl_picker_text_input_range_start = 2131362299;
    public static final int mtrl_picker_title_text = 2131362300;
    public static final int multiply = 2131362301;
    /**
     * A local variable or parameter named name in calling code hides a static import of this
     * field. Write IdResources.name in that case to reach 2131362306.
     */
    public static final int name;
    public static final int navigation_header_container = 2131362310;
    public static final int none = 2131362316;
    public static final int normal = 2131362317;
    public static final int nortch_has = 2131362318;
    public static final int nortch_height = 2131362319;
    public static final int notification_background = 2131362322;
    public static final int notification_main_column = 2131362323;
    public static final int notification_main_column_container = 2131362324;
    public static final int off = 2131362326;
    public static final int on = 2131362327;
    public static final int outline = 2131362331;
    public static final int packed = 2131362332;
    public static final int parallax = 2131362335;
    public static final int parent = 2131362336;
    public static final int parentPanel = 2131362337;
    public static final int parent_matrix = 2131362338;
    public static final int partner_list_view;
    public static final int password_toggle = 2131362340;
    public static final int percent = 2131362345;
    public static final int pin = 2131362351;
    public static final int placement_content_list;
    public static final int progress_circular = 2131362396;
    public static final int progress_horizontal = 2131362397;
    public static final int radio = 2131362400;
    public static final int right = 2131362419;
    public static final int right_icon = 2131362421;
    public static final int right_side = 2131362424;
    public static final int rounded = 2131362438;
    public static final int runtime_listview;
    public static final int save_non_transition_alpha = 2131362442;
    public static final int save_overlay_view = 2131362443;
    public static final int scale = 2131362445;
    public static final int screen = 2131362449;
    public static final int scrollIndicatorDown = 2131362451;
    public static final int scrollIndicatorUp = 2131362452;
    public static final int scrollView = 2131362453;
    public static final int scroll_test_info;
    public static final int scrollable = 2131362455;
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
    public static final int section_title = 2131362466;
    public static final int select_dialog_listview = 2131362471;
    public static final int selected = 2131362472;
    public static final int shortcut = 2131362486;
    public static final int slide = 2131362520;
    public static final int smallLabel = 2131362523;
    public static final int snackbar_action = 2131362524;
    public static final int snackbar_text = 2131362525;
    public static final int spacer = 2131362529;
    public static final int split_action_bar = 2131362531;
    public static final int spread = 2131362532;
    public static final int spread_inside = 2131362533;
    public static final int src_atop = 2131362535;
    public static final int src_in = 2131362536;
    public static final int src_over = 2131362537;
    public static final int start = 2131362539;
    /**
     * status is set to 2131362540, one below the constant status_bar_latest_event_content declared
     * next. Adjacent values do not mean both can be used the same way: only the next field can
     * appear as a case label.
     */
    public static final int status;
    public static final int status_bar_latest_event_content = 2131362541;
    public static final int stretch = 2131362561;
    public static final int submenuarrow = 2131362562;
    public static final int submit_area = 2131362563;
    public static final int subtitle = 2131362570;
    public static final int tabMode = 2131362572;
    public static final int tag_accessibility_actions = 2131362575;
    public static final int tag_accessibility_clickable_spans = 2131362576;
    public static final int tag_accessibility_heading = 2131362577;
    public static final int tag_accessibility_pane_title = 2131362578;
    public static final int tag_screen_reader_focusable = 2131362579;
    public static final int tag_transition_group = 2131362580;
    public static final int tag_unhandled_key_event_manager = 2131362581;
    public static final int tag_unhandled_key_listeners = 2131362582;
    /**
     * The four test_ban and test_cache fields are assigned 2131362594 through 2131362597. The
     * literal constants test_checkbox_android_button_tint at 2131362598 and
     * test_checkbox_app_button_tint at 2131362599 follow directly, so the numbering is continuous
     * across both kinds of field.
     */
    public static final int test_ban_partner_by_server;
    public static final int test_cache_all_banner_ad;
    public static final int test_cache_all_inter_ad;
    public static final int test_cache_all_rv_ad;
    public static final int test_checkbox_android_button_tint = 2131362598;
    public static final int test_checkbox_app_button_tint = 2131362599;
    public static final int text = 2131362600;
    public static final int text2 = 2131362601;
    public static final int textSpacerNoButtons = 2131362603;
    public static final int textSpacerNoTitle = 2131362604;
    public static final int text_input_end_icon = 2131362609;
    public static final int text_input_start_icon = 2131362610;
    public static final int textinput_counter = 2131362616;
    public static final int textinput_error = 2131362617;
    public static final int textinput_helper_text = 2131362618;
    public static final int time = 2131362619;
    public static final int title = 2131362621;
    public static final int titleDividerNoCustom = 2131362622;
    public static final int title_template = 2131362625;
    public static final int top = 2131362634;
    public static final int topPanel = 2131362635;
    public static final int touch_outside = 2131362637;
    public static final int transition_current_scene = 2131362639;
    public static final int transition_layout_save = 2131362644;
    public static final int transition_position = 2131362647;
    public static final int transition_scene_layoutid_cache = 2131362650;
    public static final int transition_transform = 2131362652;
    public static final int unchecked = 2131362755;
    public static final int uniform = 2131362757;
    public static final int unlabeled = 2131362759;
    public static final int up = 2131362760;
    public static final int user_consent_list = 2131362763;
    public static final int view_offset_helper = 2131362765;
    public static final int visible = 2131362767;
    public static final int web_container = 2131362771;
    public static final int wrap = 2131362783;
    public static final int wrap_content = 2131362784;
    /**
     * The three zad_bottom_item fields, 2131362785 to 2131362787, carry the highest values in the
     * class, and BOTTOM_END's 2131361793 is the lowest. An int outside that span matches no
     * identifier here.
     */
    public static final int zad_bottom_item_1 = 2131362785;
    public static final int zad_bottom_item_2 = 2131362786;
    public static final int zad_bottom_item_3 = 2131362787;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Every assignment is an independent literal, so their order within the block has no
        // effect. The block runs once, when the class is initialised.
        ad_config_title = 2131361857;
        ad_runtime_title = 2131361860;
        adpartners_count = 2131361874;
        adunit_id = 2131361875;
        adunit_partner = 2131361876;
        app_icon = 2131361892;
        autoRewardAfterSeconds = 2131361899;
        auto_test_info = 2131361900;
        baddevicemgr_isenabled = 2131361904;
        birthday_button_ok = 2131361923;
        birthday_day_spinner = 2131361924;
        birthday_day_spinner_text = 2131361925;
        birthday_month_spinner = 2131361926;
        birthday_month_spinner_text = 2131361927;
        birthday_year_spinner = 2131361928;
        birthday_year_spinner_text = 2131361929;
        bottom_navigation_view = 2131361935;
        config_items = 2131361999;
        cp_container = 2131362014;
        device_id = 2131362040;
        ecpm = 2131362064;
        enabled_image_view = 2131362071;
        input_birthday = 2131362145;
        isbidding = 2131362148;
        listitem_adtype_enabled = 2131362180;
        listitem_placement_detail = 2131362181;
        listitem_placement_isenable = 2131362182;
        listitem_placement_title = 2131362183;
        listitem_showbutton_show = 2131362184;
        listitem_switchbutton_show = 2131362185;
        listitem_title = 2131362186;
        main_frame = 2131362200;
        name = 2131362306;
        partner_list_view = 2131362339;
        placement_content_list = 2131362352;
        runtime_listview = 2131362441;
        scroll_test_info = 2131362454;
        status = 2131362540;
        test_ban_partner_by_server = 2131362594;
        test_cache_all_banner_ad = 2131362595;
        test_cache_all_inter_ad = 2131362596;
        test_cache_all_rv_ad = 2131362597;
    }
}
