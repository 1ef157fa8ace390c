/*
 * Maps names to int identifiers in the same two forms as IdResources. Most are literal-initialised
 * constants that callers inline at compile time, and three are blank finals that the static block
 * fills in when the class is initialised. The values run from 2131886080 to 2131886500, all above
 * IdResources' largest value of 2131362787. No int in one class therefore equals any int in the
 * other, even where two fields share a name.
 */
package app.ad.init;

/**
 * Final, with no constructor declared. Every member is a static int, so callers read values
 * through the class name and never need an instance.
 */
public final class StringResources {
    /**
     * DD, MM and YYYY hold ints, not the letter sequences their names spell. YYYY is 2131886089,
     * placed after the TID_UI_ group rather than next to MM at 2131886081, so the three are not
     * consecutive.
     */
    public static final int DD = 2131886080;
    public static final int MM = 2131886081;
    public static final int TID_UI_ACCEPT = 2131886083;
    public static final int TID_UI_IMPORTANT_NEWS = 2131886084;
    public static final int TID_UI_PRIVACYUPDATE_DESC = 2131886085;
    public static final int TID_UI_PRIVACYUPDATE_TITLE = 2131886086;
    public static final int TID_UI_PRIVACY_CCPA = 2131886087;
    public static final int TID_UI_PRIVACY_UPDATA = 2131886088;
    public static final int YYYY = 2131886089;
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
    public static final int appbar_scrolling_view_behavior = 2131886132;
    public static final int birthday_day_label = 2131886138;
    public static final int birthday_month_label = 2131886139;
    public static final int birthday_year_label = 2131886140;
    public static final int bottom_sheet_behavior = 2131886141;
    public static final int character_counter_content_description = 2131886148;
    public static final int character_counter_overflowed_content_description = 2131886149;
    public static final int character_counter_pattern = 2131886150;
    public static final int chip_text = 2131886151;
    public static final int clear_text_end_icon_content_description = 2131886155;
    /**
     * debug_bottom_menu_autotest is the constant 2131886226, while the next two fields hold
     * 2131886227 and 2131886228 but are blank finals. In a switch that covers all three, only
     * autotest can be a case label, so the other two need if/else comparisons.
     */
    public static final int debug_bottom_menu_autotest = 2131886226;
    public static final int debug_bottom_menu_config;
    public static final int debug_bottom_menu_runtime;
    public static final int enablebaddevicemgr = 2131886241;
    public static final int error_icon_content_description = 2131886242;
    public static final int exposed_dropdown_menu_content_description = 2131886250;
    public static final int fab_transformation_scrim_behavior = 2131886251;
    public static final int fab_transformation_sheet_behavior = 2131886252;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886266;
    public static final int icon_content_description = 2131886269;
    public static final int isEnable = 2131886270;
    /**
     * Same name as IdResources.isbidding but a different value: 2131886271 here against 2131362148
     * there. Both are plain int, so passing one where the other is expected still compiles. Only
     * the qualifying class name tells them apart.
     */
    public static final int isbidding = 2131886271;
    public static final int mtrl_badge_numberless_content_description = 2131886332;
    public static final int mtrl_chip_close_icon_content_description = 2131886333;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886334;
    public static final int mtrl_picker_a11y_next_month = 2131886335;
    public static final int mtrl_picker_a11y_prev_month = 2131886336;
    public static final int mtrl_picker_announce_current_selection = 2131886337;
    public static final int mtrl_picker_cancel = 2131886338;
    public static final int mtrl_picker_confirm = 2131886339;
    public static final int mtrl_picker_date_header_selected = 2131886340;
    public static final int mtrl_picker_date_header_title = 2131886341;
    public static final int mtrl_picker_date_header_unselected = 2131886342;
    public static final int mtrl_picker_day_of_week_column_header = 2131886343;
    public static final int mtrl_picker_invalid_format = 2131886344;
    public static final int mtrl_picker_invalid_format_example = 2131886345;
    public static final int mtrl_picker_invalid_format_use = 2131886346;
    public static final int mtrl_picker_invalid_range = 2131886347;
    public static final int mtrl_picker_navigate_to_year_description = 2131886348;
    public static final int mtrl_picker_out_of_range = 2131886349;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886350;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886351;
    public static final int mtrl_picker_range_header_selected = 2131886352;
    public static final int mtrl_picker_range_header_title = 2131886353;
    public static final int mtrl_picker_range_header_unselected = 2131886354;
    public static final int mtrl_picker_save = 2131886355;
    public static final int mtrl_picker_text_input_date_hint = 2131886356;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886357;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886358;
    public static final int mtrl_picker_text_input_day_abbr = 2131886359;
    public static final int mtrl_picker_text_input_month_abbr = 2131886360;
    public static final int mtrl_picker_text_input_year_abbr = 2131886361;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886362;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886363;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886364;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886365;
    public static final int partner = 2131886379;
    public static final int password_toggle_content_description = 2131886380;
    public static final int path_password_eye = 2131886381;
    public static final int path_password_eye_mask_strike_through = 2131886382;
    public static final int path_password_eye_mask_visible = 2131886383;
    public static final int path_password_strike_through = 2131886384;
    public static final int sample_id = 2131886453;
    public static final int search_menu_title = 2131886454;
    public static final int select_birthday_placeholder = 2131886455;
    /**
     * select_birthday_title is 2131886456, between the constants select_birthday_placeholder at
     * 2131886455 and set_birthday_button_cancel at 2131886458. It is the only birthday-related
     * field in this class that callers do not inline at compile time.
     */
    public static final int select_birthday_title;
    public static final int set_birthday_button_cancel = 2131886458;
    public static final int set_birthday_button_ok = 2131886459;
    public static final int set_birthday_desc = 2131886460;
    public static final int show = 2131886474;
    public static final int status_bar_notification_info_overflow = 2131886500;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // One assignment for each of the three blank finals declared above. Removing any of them
        // leaves that field unassigned, which javac rejects.
        debug_bottom_menu_config = 2131886227;
        debug_bottom_menu_runtime = 2131886228;
        select_birthday_title = 2131886456;
    }
}
