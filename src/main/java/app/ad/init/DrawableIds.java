/*
 * Groups named int ids for drawable resources in one final class, so callers refer to them by
 * field name instead of raw numbers. Every value here shares the high half 0x7f08, and each value
 * is distinct. Most fields are compile-time constants that get copied into any class referring to
 * them, so changing a value also means rebuilding those callers. The two partner check-box ids are
 * instead set in the static initializer and read at run time. There are no methods and no state
 * besides these fields.
 */
package app.ad.init;

/**
 * Declared final so no subclass can be made; it has only static fields, so callers use
 * DrawableIds.name and never need an instance.
 */
public final class DrawableIds {
  /**
   * Worked example: 0x7f080011 is 2131230737 in decimal, which is how this id appears if it is
   * printed as a plain int. From here down to abc_vector_test the values rise by one per line,
   * from 0x11 to 0x66.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080011;
  public static final int abc_action_bar_item_background_material = 0x7f080012;
  public static final int abc_btn_borderless_material = 0x7f080013;
  public static final int abc_btn_check_material = 0x7f080014;
  public static final int abc_btn_check_material_anim = 0x7f080015;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080016;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080017;
  public static final int abc_btn_colored_material = 0x7f080018;
  public static final int abc_btn_default_mtrl_shape = 0x7f080019;
  public static final int abc_btn_radio_material = 0x7f08001a;
  public static final int abc_btn_radio_material_anim = 0x7f08001b;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001c;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001d;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001e;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001f;
  public static final int abc_cab_background_internal_bg = 0x7f080020;
  public static final int abc_cab_background_top_material = 0x7f080021;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080022;
  public static final int abc_control_background_material = 0x7f080023;
  public static final int abc_dialog_material_background = 0x7f080024;
  public static final int abc_edit_text_material = 0x7f080025;
  public static final int abc_ic_ab_back_material = 0x7f080026;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080027;
  public static final int abc_ic_clear_material = 0x7f080028;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080029;
  public static final int abc_ic_go_search_api_material = 0x7f08002a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002b;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002c;
  public static final int abc_ic_menu_overflow_material = 0x7f08002d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002e;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002f;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080030;
  public static final int abc_ic_search_api_material = 0x7f080031;
  public static final int abc_ic_star_black_16dp = 0x7f080032;
  public static final int abc_ic_star_black_36dp = 0x7f080033;
  public static final int abc_ic_star_black_48dp = 0x7f080034;
  public static final int abc_ic_star_half_black_16dp = 0x7f080035;
  public static final int abc_ic_star_half_black_36dp = 0x7f080036;
  public static final int abc_ic_star_half_black_48dp = 0x7f080037;
  public static final int abc_ic_voice_search_api_material = 0x7f080038;
  public static final int abc_item_background_holo_dark = 0x7f080039;
  public static final int abc_item_background_holo_light = 0x7f08003a;
  public static final int abc_list_divider_material = 0x7f08003b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08003c;
  public static final int abc_list_focused_holo = 0x7f08003d;
  public static final int abc_list_longpressed_holo = 0x7f08003e;
  public static final int abc_list_pressed_holo_dark = 0x7f08003f;
  public static final int abc_list_pressed_holo_light = 0x7f080040;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080041;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080042;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080043;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080044;
  public static final int abc_list_selector_holo_dark = 0x7f080045;
  public static final int abc_list_selector_holo_light = 0x7f080046;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080047;
  public static final int abc_popup_background_mtrl_mult = 0x7f080048;
  public static final int abc_ratingbar_indicator_material = 0x7f080049;
  public static final int abc_ratingbar_material = 0x7f08004a;
  public static final int abc_ratingbar_small_material = 0x7f08004b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080050;
  public static final int abc_seekbar_thumb_material = 0x7f080051;
  public static final int abc_seekbar_tick_mark_material = 0x7f080052;
  public static final int abc_seekbar_track_material = 0x7f080053;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080054;
  public static final int abc_spinner_textfield_background_material = 0x7f080055;
  public static final int abc_switch_thumb_material = 0x7f080056;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080057;
  public static final int abc_tab_indicator_material = 0x7f080058;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;
  public static final int abc_text_cursor_material = 0x7f08005a;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005b;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005c;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005d;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005e;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005f;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080060;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080062;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064;
  public static final int abc_textfield_search_material = 0x7f080065;
  public static final int abc_vector_test = 0x7f080066;
  /**
   * The run of consecutive values ends above: this one jumps from 0x66 to 0x8a, so ids must never
   * be derived from one another by adding an offset; look each one up by its own field.
   */
  public static final int avd_hide_password = 0x7f08008a;
  public static final int avd_show_password = 0x7f08008b;
  public static final int border_shadow = 0x7f0800a5;
  public static final int btn_bg_submit_blue = 0x7f0800ab;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800ac;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ad;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ae;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800af;
  public static final int btn_radio_off_mtrl = 0x7f0800b1;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b2;
  public static final int btn_radio_on_mtrl = 0x7f0800b3;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b4;
  /**
   * Values skip again here, from 0xb4 to 0xf4, followed by six consecutive values up to 0xf9.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800f4;
  public static final int design_fab_background = 0x7f0800f5;
  public static final int design_ic_visibility = 0x7f0800f6;
  public static final int design_ic_visibility_off = 0x7f0800f7;
  public static final int design_password_eye = 0x7f0800f8;
  public static final int design_snackbar_background = 0x7f0800f9;
  /**
   * From this field on, the low part exceeds one byte: 0x11f is 287, which gives 2131231007 in
   * decimal.
   */
  public static final int ic_calendar_black_24dp = 0x7f08011f;
  public static final int ic_clear_black_24dp = 0x7f080124;
  public static final int ic_edit_black_24dp = 0x7f080162;
  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080183;
  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080184;
  public static final int ic_menu_arrow_down_black_24dp = 0x7f08018e;
  public static final int ic_menu_arrow_up_black_24dp = 0x7f08018f;

    /**
     * These are blank finals with no initializer here, so Java requires each to be assigned
     * exactly once, which the static block at the end of the class does. Because they are not
     * constant expressions, they cannot serve as switch case labels or annotation values. Callers
     * read them once DrawableIds is initialized rather than having the numbers copied in.
     */
    public static final int ic_partner_check_box_normal;
    public static final int ic_partner_check_box_on;

  /**
   * Declaration order does not match value order: this 0x7f080194 comes after the two fields
   * above, even though those hold 0x7f08019b and 0x7f08019c. No code should rely on field position
   * to sort or search ids.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080194;
  public static final int ic_mtrl_chip_checked_black = 0x7f080195;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080196;
  public static final int ic_mtrl_chip_close_circle = 0x7f080197;
  /**
   * Jump from 0x197 to 0x210; the mtrl_ fields below then run consecutively from 0x250 to 0x258.
   */
  public static final int layout_border = 0x7f080210;
  public static final int mtrl_dialog_background = 0x7f080250;
  public static final int mtrl_dropdown_arrow = 0x7f080251;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080252;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080253;
  public static final int mtrl_ic_cancel = 0x7f080254;
  public static final int mtrl_ic_error = 0x7f080255;
  public static final int mtrl_popupmenu_background = 0x7f080256;
  public static final int mtrl_popupmenu_background_dark = 0x7f080257;
  public static final int mtrl_tabs_default_indicator = 0x7f080258;
  public static final int navigation_empty_icon = 0x7f08025b;
  /**
   * Twelve consecutive values, from 0x25e to 0x269, cover the fields down to
   * notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 0x7f08025e;
  public static final int notification_bg = 0x7f08025f;
  public static final int notification_bg_low = 0x7f080260;
  public static final int notification_bg_low_normal = 0x7f080261;
  public static final int notification_bg_low_pressed = 0x7f080262;
  public static final int notification_bg_normal = 0x7f080263;
  public static final int notification_bg_normal_pressed = 0x7f080264;
  public static final int notification_icon_background = 0x7f080265;
  public static final int notification_template_icon_bg = 0x7f080266;
  public static final int notification_template_icon_low_bg = 0x7f080267;
  public static final int notification_tile_bg = 0x7f080268;
  public static final int notify_panel_notification_icon_bg = 0x7f080269;
  /**
   * shadow and spinner_border sit at 0x28d and 0x298 with no other field between them, another
   * case where neighbouring fields are far apart in value.
   */
  public static final int shadow = 0x7f08028d;
  public static final int spinner_border = 0x7f080298;
  public static final int test_custom_background = 0x7f0802a4;
  public static final int tooltip_frame_dark = 0x7f0802aa;
  public static final int tooltip_frame_light = 0x7f0802ab;
  /**
   * Highest value in the class, 0x7f08030c, which is 2131231500 in decimal. Every value is
   * currently distinct, so comparing an id with == matches exactly one field of this class.
   */
  public static final int zad_selector_tab_color = 0x7f08030c;

  static {
    // Runs once, when the JVM initializes DrawableIds and before any other class can read these
    // two fields. Removing either assignment would fail compilation, because blank finals must be
    // definitely assigned.
    ic_partner_check_box_normal = 0x7f08019b;
    ic_partner_check_box_on = 0x7f08019c;
  }
}
