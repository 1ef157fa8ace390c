/*
 * Declares a fixed table of named int constants and nothing else: no methods, no instance state
 * and no logic. The values rise from the first field to the last, and the names are also in
 * alphabetical order, so sorting by name and sorting by value give the same sequence. Other code
 * reads these fields by name to get a number. Each field is static, final and set from an int
 * literal, so each is a compile-time constant. The Java compiler copies such a value into every
 * class that reads it, so a changed number only reaches callers that are recompiled against this
 * class.
 */
package app.ids;

/**
 * The class declares no constructor, so Java supplies a public no-argument one. An instance has no
 * fields of its own, and every member is reached through the class name. Because the class is
 * final, no subclass can declare fields that hide these names. Since every field is a constant
 * expression, these names can serve directly as case labels in a switch on an int.
 */
public final class Drawable2 {
    /**
     * Values start at 2131230737 and mostly rise by one, but the run has holes. For example, the
     * field after abc_btn_check_material (2131230740) holds 2131230742, so 2131230741 has no name
     * here. Code must not build one field's value from another by adding an offset.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230737;
    public static final int abc_action_bar_item_background_material = 2131230738;
    public static final int abc_btn_borderless_material = 2131230739;
    public static final int abc_btn_check_material = 2131230740;
    /**
     * The number at the end of these names is not an offset. The _000 field holds 2131230742 and
     * the _015 field holds 2131230743, which is one apart, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
    public static final int abc_btn_colored_material = 2131230744;
    public static final int abc_btn_default_mtrl_shape = 2131230745;
    public static final int abc_btn_radio_material = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
    /**
     * The same holds for the five-digit suffixes: _00001 is 2131230750 and _00012 is 2131230751,
     * again consecutive.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
    public static final int abc_cab_background_internal_bg = 2131230752;
    public static final int abc_cab_background_top_material = 2131230753;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230754;
    public static final int abc_control_background_material = 2131230755;
    public static final int abc_dialog_material_background = 2131230756;
    public static final int abc_edit_text_material = 2131230757;
    /**
     * Names here sort character by character. abc_ic_ab_back_material (2131230758) comes before
     * abc_ic_arrow_drop_right_black_24dp (2131230759) because after the shared "abc_ic_a" the
     * letter 'b' sorts before 'r'.
     */
    public static final int abc_ic_ab_back_material = 2131230758;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
    public static final int abc_ic_clear_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230761;
    public static final int abc_ic_go_search_api_material = 2131230762;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_overflow_material = 2131230765;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230768;
    public static final int abc_ic_search_api_material = 2131230769;
    /**
     * All three full star fields (16dp, 36dp, 48dp at 2131230770 to 2131230772) come before all
     * three half-star fields (2131230773 to 2131230775). This is because "star_black" sorts before
     * "star_half", not because each size is followed by its half version.
     */
    public static final int abc_ic_star_black_16dp = 2131230770;
    public static final int abc_ic_star_black_36dp = 2131230771;
    public static final int abc_ic_star_black_48dp = 2131230772;
    public static final int abc_ic_star_half_black_16dp = 2131230773;
    public static final int abc_ic_star_half_black_36dp = 2131230774;
    public static final int abc_ic_star_half_black_48dp = 2131230775;
    public static final int abc_ic_voice_search_api_material = 2131230776;
    /**
     * In each dark/light pair the dark variant holds the lower value, because "dark" sorts before
     * "light". For example, the holo dark item background is 2131230777 and the light one is
     * 2131230778.
     */
    public static final int abc_item_background_holo_dark = 2131230777;
    public static final int abc_item_background_holo_light = 2131230778;
    public static final int abc_list_divider_material = 2131230779;
    public static final int abc_list_divider_mtrl_alpha = 2131230780;
    public static final int abc_list_focused_holo = 2131230781;
    public static final int abc_list_longpressed_holo = 2131230782;
    public static final int abc_list_pressed_holo_dark = 2131230783;
    public static final int abc_list_pressed_holo_light = 2131230784;
    /**
     * These two long names differ only in their last word, so they sit side by side at 2131230785
     * and 2131230786. The disabled pair and the plain selector pair that follow repeat the
     * dark-then-light order.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
    public static final int abc_list_selector_background_transition_holo_light = 2131230786;
    public static final int abc_list_selector_disabled_holo_dark = 2131230787;
    public static final int abc_list_selector_disabled_holo_light = 2131230788;
    public static final int abc_list_selector_holo_dark = 2131230789;
    public static final int abc_list_selector_holo_light = 2131230790;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
    public static final int abc_popup_background_mtrl_mult = 2131230792;
    public static final int abc_ratingbar_indicator_material = 2131230793;
    public static final int abc_ratingbar_material = 2131230794;
    public static final int abc_ratingbar_small_material = 2131230795;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
    /**
     * As with the button fields above, _000 and _005 map to consecutive values (2131230797 and
     * 2131230798), not to values five apart.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
    public static final int abc_seekbar_thumb_material = 2131230801;
    public static final int abc_seekbar_tick_mark_material = 2131230802;
    public static final int abc_seekbar_track_material = 2131230803;
    public static final int abc_spinner_mtrl_am_alpha = 2131230804;
    public static final int abc_spinner_textfield_background_material = 2131230805;
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    /**
     * The left, middle and right handles each come as a dark then light pair. Together they fill
     * six consecutive values, 2131230811 through 2131230816, in alphabetical order of the position
     * word.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_material = 2131230821;
    /**
     * The abc_ run ends at 2131230822. access_bg follows at 2131230823, and the next field,
     * apply_all, jumps to 2131230857. That leaves 33 values between them with no name in this
     * class.
     */
    public static final int abc_vector_test = 2131230822;
    public static final int access_bg = 2131230823;
    public static final int apply_all = 2131230857;
    public static final int back = 2131230860;
    /**
     * For each of fit and full the order is normal, pressed, selector, because that is
     * alphabetical order. The background_ fields fill 2131230861 through 2131230869 without a gap.
     */
    public static final int background_color_item_bg = 2131230861;
    public static final int background_fit_normal = 2131230862;
    public static final int background_fit_pressed = 2131230863;
    public static final int background_fit_selector = 2131230864;
    public static final int background_full_normal = 2131230865;
    public static final int background_full_pressed = 2131230866;
    public static final int background_full_selector = 2131230867;
    public static final int background_item_bg_selected = 2131230868;
    public static final int background_top_banner_bg = 2131230869;
    /**
     * black_circle at 2131230879 sits ten above the previous field (2131230869), so nine values in
     * between are not named here.
     */
    public static final int black_circle = 2131230879;
    public static final int blue_bg = 2131230884;
    public static final int btn_close = 2131230896;
    public static final int cancle_bg = 2131230902;
    public static final int color_pick = 2131230911;

    /**
     * This auth dialog and button group runs without a gap from 2131230912 to 2131230934, 23
     * fields in all, with the blank line after the like-icon field changing nothing.
     */
    public static final int com_facebook_auth_dialog_background = 2131230912;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230913;
    public static final int com_facebook_auth_dialog_header_background = 2131230914;
    public static final int com_facebook_button_background = 2131230915;
    public static final int com_facebook_button_icon = 2131230916;
    public static final int com_facebook_button_like_background = 2131230917;
    public static final int com_facebook_button_like_icon_selected = 2131230918;

    public static final int com_facebook_button_send_background = 2131230919;
    public static final int com_facebook_button_send_icon_blue = 2131230920;
    public static final int com_facebook_button_send_icon_white = 2131230921;
    public static final int com_facebook_close = 2131230922;
    public static final int com_facebook_favicon_blue = 2131230923;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230924;
    public static final int com_facebook_profile_picture_blank_square = 2131230925;
    public static final int com_facebook_send_button_icon = 2131230926;
    public static final int com_facebook_tooltip_black_background = 2131230927;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230928;
    public static final int com_facebook_tooltip_black_topnub = 2131230929;
    public static final int com_facebook_tooltip_black_xout = 2131230930;
    public static final int com_facebook_tooltip_blue_background = 2131230931;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230932;
    public static final int com_facebook_tooltip_blue_topnub = 2131230933;
    public static final int com_facebook_tooltip_blue_xout = 2131230934;
    /**
     * In this sign-in button group every bare name sorts before its longer extensions. For
     * example, the icon dark field (2131230936) precedes its _focused (2131230937) and _normal
     * (2131230938) forms. All icon fields come before all text fields.
     */
    public static final int common_full_open_on_phone = 2131230935;
    public static final int common_google_signin_btn_icon_dark = 2131230936;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230937;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230938;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230939;
    public static final int common_google_signin_btn_icon_disabled = 2131230940;
    public static final int common_google_signin_btn_icon_light = 2131230941;
    public static final int common_google_signin_btn_icon_light_focused = 2131230942;
    public static final int common_google_signin_btn_icon_light_normal = 2131230943;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230944;
    public static final int common_google_signin_btn_text_dark = 2131230945;
    public static final int common_google_signin_btn_text_dark_focused = 2131230946;
    public static final int common_google_signin_btn_text_dark_normal = 2131230947;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230948;
    public static final int common_google_signin_btn_text_disabled = 2131230949;
    public static final int common_google_signin_btn_text_light = 2131230950;
    public static final int common_google_signin_btn_text_light_focused = 2131230951;
    public static final int common_google_signin_btn_text_light_normal = 2131230952;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230953;
    /**
     * copy and crop hold 2131230954 and 2131230955. The four corner handle fields follow at
     * 2131230956 to 2131230959, ordered left_bottom, left_top, right_bottom, right_top by spelling
     * rather than by position around a rectangle.
     */
    public static final int copy = 2131230954;
    public static final int crop = 2131230955;
    public static final int crop_handle_left_bottom = 2131230956;
    public static final int crop_handle_left_top = 2131230957;
    public static final int crop_handle_right_bottom = 2131230958;
    public static final int crop_handle_right_top = 2131230959;
    /**
     * After 2131230959 the next value is 2131230970, so ten values are skipped. The two download
     * fields that start here are consecutive.
     */
    public static final int download_red_selected = 2131230970;
    public static final int download_red_unslected = 2131230971;
    public static final int edit_main_bg = 2131230972;
    /**
     * The four directions here and in every later directional group appear as down, left, right,
     * up. That is alphabetical order, not clockwise order, so code mapping a direction index to
     * these fields cannot step through them by position.
     */
    public static final int fence_down = 2131230973;
    public static final int fence_left = 2131230974;
    public static final int fence_right = 2131230975;
    public static final int fence_up = 2131230976;
    /**
     * Each direction has a normal field then a pressed field. Eight values from 2131230977 to
     * 2131230984 cover down, left, right and up in that order.
     */
    public static final int fit_down_normal = 2131230977;
    public static final int fit_down_pressed = 2131230978;
    public static final int fit_left_normal = 2131230979;

    public static final int fit_left_pressed = 2131230980;
    public static final int fit_right_normal = 2131230981;
    public static final int fit_right_pressed = 2131230982;
    public static final int fit_up_normal = 2131230983;
    public static final int fit_up_pressed = 2131230984;
    public static final int googleg_disabled_color_18 = 2131230986;
    public static final int googleg_standard_color_18 = 2131230987;
    public static final int gray_corner = 2131230988;
    public static final int ic_apply_all_normal = 2131230995;
    public static final int ic_apply_all_pressed = 2131230996;
    public static final int ic_applyall = 2131230997;
    public static final int ic_applyall_selected = 2131230998;
    /**
     * The bare name precedes its variants because a shorter prefix sorts first: ic_circle_in is
     * 2131231009, its _normal form 2131231010 and its _pre form 2131231011.
     */
    public static final int ic_circle_in = 2131231009;
    public static final int ic_circle_in_normal = 2131231010;
    public static final int ic_circle_in_pre =2131231011;

    /**
     * end sorts before start, so the clip end field (2131231013) holds the lower value of the two.
     */
    public static final int ic_clip_end = 2131231013;
    public static final int ic_clip_start = 2131231014;
    public static final int ic_close_grey_normal = 2131231017;
    public static final int ic_close_grey_pressed = 2131231018;
    public static final int ic_close_normal = 2131231019;
    public static final int ic_close_pressed = 2131231020;
    public static final int ic_color_diable =2131231025;

    public static final int ic_color_enable = 2131231026;
    public static final int ic_colors = 2131231031;
    public static final int ic_copy = 2131231034;
    public static final int ic_copy_selected = 2131231035;
    public static final int ic_crop = 2131231036;
    public static final int ic_crop_selected = 2131231037;
    public static final int ic_cusor = 2131231039;
    public static final int ic_customize = 2131231040;
    public static final int ic_customize_normal = 2131231041;
    public static final int ic_customize_pressed = 2131231042;
    public static final int ic_done = 2131231045;
    public static final int ic_done_inside = 2131231046;

    public static final int ic_done_normal = 2131231047;
    public static final int ic_done_pressed = 2131231048;
    /**
     * The eight dynamic triples are packed with no gaps. ic_dynamicN equals 2131231049 plus three
     * times (N minus 1), and its _normal and _pre forms add one and two. For example, N = 8 gives
     * 2131231049 + 21 = 2131231070, which matches ic_dynamic8. This arithmetic only describes the
     * values declared here.
     */
    public static final int ic_dynamic1 = 2131231049;
    public static final int ic_dynamic1_normal = 2131231050;
    public static final int ic_dynamic1_pre = 2131231051;
    public static final int ic_dynamic2 = 2131231052;
    public static final int ic_dynamic2_normal = 2131231053;
    public static final int ic_dynamic2_pre = 2131231054;
    public static final int ic_dynamic3 = 2131231055;
    public static final int ic_dynamic3_normal = 2131231056;
    public static final int ic_dynamic3_pre = 2131231057;
    public static final int ic_dynamic4 = 2131231058;
    public static final int ic_dynamic4_normal = 2131231059;
    public static final int ic_dynamic4_pre = 2131231060;
    public static final int ic_dynamic5 = 2131231061;
    public static final int ic_dynamic5_normal = 2131231062;
    public static final int ic_dynamic5_pre = 2131231063;
    public static final int ic_dynamic6 = 2131231064;
    public static final int ic_dynamic6_normal = 2131231065;
    public static final int ic_dynamic6_pre = 2131231066;
    public static final int ic_dynamic7 = 2131231067;
    public static final int ic_dynamic7_normal = 2131231068;
    public static final int ic_dynamic7_pre = 2131231069;
    public static final int ic_dynamic8 = 2131231070;
    public static final int ic_dynamic8_normal = 2131231071;
    public static final int ic_dynamic8_pre = 2131231072;
    public static final int ic_edit_bg = 2131231073;
    public static final int ic_exchange = 2131231076;
    /**
     * The fence fields pair a normal and a pre variant for each direction, filling 2131231081
     * through 2131231088 in down, left, right, up order.
     */
    public static final int ic_fence_donw_normal = 2131231081;
    public static final int ic_fence_down_pre = 2131231082;
    public static final int ic_fence_left_normal = 2131231083;
    public static final int ic_fence_left_pre = 2131231084;
    public static final int ic_fence_right_normal = 2131231085;
    public static final int ic_fence_right_pre = 2131231086;
    public static final int ic_fence_up_normal = 2131231087;
    public static final int ic_fence_up_pre = 2131231088;
    public static final int ic_keyboard_disable = 2131231109;
    public static final int ic_keyboard_enable = 2131231110;
    public static final int ic_locate = 2131231117;
    public static final int ic_mirror = 2131231122;
    public static final int ic_mirror_selected = 2131231123;
    /**
     * The push icons use the same base-then-_pre pairing across eight consecutive values,
     * 2131231142 to 2131231149, with a blank line between the right and up pairs changing nothing.
     */
    public static final int ic_push_down = 2131231142;
    public static final int ic_push_down_pre = 2131231143;
    public static final int ic_push_left = 2131231144;
    public static final int ic_push_left_pre = 2131231145;
    public static final int ic_push_right = 2131231146;
    public static final int ic_push_right_pre = 2131231147;

    public static final int ic_push_up = 2131231148;
    public static final int ic_push_up_pre = 2131231149;
    public static final int ic_question = 2131231150;
    public static final int ic_question_normal = 2131231151;
    public static final int ic_question_pressed = 2131231152;
    public static final int ic_refresh = 2131231153;
    public static final int ic_remove = 2131231154;
    public static final int ic_remove_selected = 2131231155;
    public static final int ic_rotate = 2131231157;
    public static final int ic_rotate_selected = 2131231158;
    /**
     * Each size option has a selected field then an unselected one, because 's' sorts before 'u'.
     * The twenty fields run from 2131231174 to 2131231193 without a gap, ten pairs in all.
     */
    public static final int ic_size_3_2_selected = 2131231174;
    public static final int ic_size_3_2_unseleted = 2131231175;
    public static final int ic_size_3_4_selected = 2131231176;
    public static final int ic_size_3_4_unseleted = 2131231177;
    public static final int ic_size_bg_selected = 2131231178;
    public static final int ic_size_bg_unselected = 2131231179;
    public static final int ic_size_origin_selected = 2131231180;
    public static final int ic_size_original_unselected = 2131231181;
    public static final int ic_size_rectangle_selected = 2131231182;
    public static final int ic_size_rectangle_unselected = 2131231183;
    public static final int ic_size_square_selected = 2131231184;
    public static final int ic_size_square_unselected = 2131231185;
    public static final int ic_size_story_fill_selected = 2131231186;
    public static final int ic_size_story_fill_unselected = 2131231187;
    public static final int ic_size_story_selected = 2131231188;
    public static final int ic_size_story_unselected = 2131231189;
    public static final int ic_size_tiktok_selected = 2131231190;
    public static final int ic_size_tiktok_unseleted = 2131231191;
    public static final int ic_size_youtube_selected = 2131231192;
    public static final int ic_size_youtube_unselected = 2131231193;
    /**
     * The slide icons repeat the base-then-_pre pattern for the four directions at 2131231194
     * through 2131231201.
     */
    public static final int ic_slide_down = 2131231194;
    public static final int ic_slide_down_pre = 2131231195;
    public static final int ic_slide_left = 2131231196;
    public static final int ic_slide_left_pre = 2131231197;
    public static final int ic_slide_right = 2131231198;
    public static final int ic_slide_right_pre = 2131231199;
    public static final int ic_slide_up = 2131231200;

    public static final int ic_slide_up_pre = 2131231201;
    /**
     * The sticker fields are not contiguous. 2131231210, 2131231211 and 2131231214 fall inside
     * this run but are not named here, so neighbouring sticker fields may differ by more than one.
     */
    public static final int ic_sticker_del = 2131231204;
    public static final int ic_sticker_edit = 2131231205;
    public static final int ic_sticker_edit_disable = 2131231206;
    public static final int ic_sticker_edit_enable = 2131231207;
    public static final int ic_sticker_mirror = 2131231208;
    public static final int ic_sticker_mirror_clicked = 2131231209;
    public static final int ic_sticker_remove_disable = 2131231212;
    public static final int ic_sticker_remove_enable = 2131231213;
    public static final int ic_sticker_slide = 2131231215;
    public static final int ic_text_close = 2131231221;
    public static final int ic_text_color = 2131231222;
    public static final int ic_text_keyboard = 2131231223;
    /**
     * apply sorts before edit, giving 2131231227 and 2131231228 to the two transition icons.
     */
    public static final int ic_transition_apply = 2131231227;
    public static final int ic_transition_edit = 2131231228;
    public static final int ic_video_end = 2131231232;
    public static final int ic_video_start = 2131231233;
    /**
     * The xfade icons fill 2131231235 to 2131231242, one base and one _pre field per direction, in
     * down, left, right, up order.
     */
    public static final int ic_xfade_down = 2131231235;
    public static final int ic_xfade_down_pre = 2131231236;
    public static final int ic_xfade_left = 2131231237;
    public static final int ic_xfade_left_pre = 2131231238;
    public static final int ic_xfade_right = 2131231239;
    public static final int ic_xfade_right_pre = 2131231240;
    public static final int ic_xfade_up = 2131231241;
    public static final int ic_xfade_up_pre = 2131231242;
    public static final int icon_applyall = 2131231244;
    /**
     * These eight color fields are numbered in alphabetical order of the spelled-out word, not
     * numeric order. eight is 2131231250, one is 2131231253 and two is 2131231257, so code that
     * picks a color by ordinal must map each word explicitly rather than rely on value order.
     */
    public static final int main_video_item_bg_color_eight = 2131231250;
    public static final int main_video_item_bg_color_five = 2131231251;
    public static final int main_video_item_bg_color_four = 2131231252;
    public static final int main_video_item_bg_color_one = 2131231253;
    public static final int main_video_item_bg_color_seven = 2131231254;
    public static final int main_video_item_bg_color_six = 2131231255;
    public static final int main_video_item_bg_color_three = 2131231256;
    public static final int main_video_item_bg_color_two = 2131231257;
    /**
     * The bubble fields (large then small, each blue then white) take 2131231261 to 2131231264.
     * The button fields continue consecutively to 2131231269.
     */
    public static final int messenger_bubble_large_blue = 2131231261;
    public static final int messenger_bubble_large_white = 2131231262;
    public static final int messenger_bubble_small_blue = 2131231263;
    public static final int messenger_bubble_small_white = 2131231264;
    public static final int messenger_button_blue_bg_round = 2131231265;
    public static final int messenger_button_blue_bg_selector = 2131231266;
    public static final int messenger_button_send_round_shadow = 2131231267;
    public static final int messenger_button_white_bg_round = 2131231268;
    public static final int messenger_button_white_bg_selector = 2131231269;

    /**
     * mirror jumps to 2131231311 from the previous 2131231269, skipping 41 values that are not
     * named in this class.
     */
    public static final int mirror = 2131231311;
    public static final int music_red_btn = 2131231321;
    public static final int network_error_reload_button_bg = 2131231324;
    public static final int network_refresh_icon = 2131231325;
    /**
     * The notification fields run without a gap from 2131231326 to 2131231337. Longer names such
     * as the low and normal variants follow their shorter prefix.
     */
    public static final int notification_action_background = 2131231326;
    public static final int notification_bg = 2131231327;
    public static final int notification_bg_low = 2131231328;
    public static final int notification_bg_low_normal = 2131231329;
    public static final int notification_bg_low_pressed = 2131231330;
    public static final int notification_bg_normal = 2131231331;
    public static final int notification_bg_normal_pressed = 2131231332;
    public static final int notification_icon_background = 2131231333;
    public static final int notification_template_icon_bg = 2131231334;
    public static final int notification_template_icon_low_bg = 2131231335;
    public static final int notification_tile_bg = 2131231336;
    public static final int notify_panel_notification_icon_bg = 2131231337;
    public static final int permission_icon = 2131231338;
    /**
     * The nine transition fields span 2131231339 to 2131231347. selected_bg lands between fence
     * and shuffle purely because of alphabetical order.
     */
    public static final int photo_edit_video_transition_circle_in = 2131231339;
    public static final int photo_edit_video_transition_default = 2131231340;
    public static final int photo_edit_video_transition_dynamic = 2131231341;
    public static final int photo_edit_video_transition_empty = 2131231342;
    public static final int photo_edit_video_transition_fence = 2131231343;
    public static final int photo_edit_video_transition_selected_bg = 2131231344;
    public static final int photo_edit_video_transition_shuffle = 2131231345;
    public static final int photo_edit_video_transition_slide = 2131231346;
    public static final int photo_edit_video_transition_x_fade = 2131231347;
    /**
     * The four push fields at 2131231357 to 2131231360 are separate from the ic_push_ icons above
     * and hold different values. The quality pair follows at 2131231361 and 2131231362.
     */
    public static final int push_down = 2131231357;
    public static final int push_left = 2131231358;
    public static final int push_right = 2131231359;
    public static final int push_up = 2131231360;
    public static final int quality_selected = 2131231361;
    public static final int quality_unselected = 2131231362;
    public static final int red_circle = 2131231363;
    public static final int red_oval_2 = 2131231364;
    public static final int red_round_bg = 2131231365;
    public static final int remove = 2131231367;
    public static final int rotate = 2131231369;
    public static final int round_boarder_primary_color_1dp = 2131231370;
    public static final int seek_progress_bg = 2131231371;
    public static final int size_controller_bg = 2131231374;
    public static final int size_controller_bg2 = 2131231375;
    /**
     * The four selector fields take 2131231376 to 2131231379 in down, left, right, up order,
     * matching the fit_ fields they are named after.
     */
    public static final int size_fit_down_selector = 2131231376;
    public static final int size_fit_left_selector = 2131231377;
    public static final int size_fit_right_selector = 2131231378;
    public static final int size_fit_up_selector = 2131231379;
    public static final int slide_down = 2131231380;
    public static final int slide_left = 2131231381;
    public static final int slide_right = 2131231382;
    public static final int slide_up = 2131231383;
    /**
     * Each side has a base field, a normal field and a selected field, in that order. left fills
     * 2131231385 to 2131231387 and right fills 2131231388 to 2131231390.
     */
    public static final int sticker_slide_left = 2131231385;
    public static final int sticker_slide_left_normal = 2131231386;
    public static final int sticker_slide_left_selected = 2131231387;
    public static final int sticker_slide_right = 2131231388;
    public static final int sticker_slide_right_normal = 2131231389;
    public static final int sticker_slide_right_selected = 2131231390;
    public static final int text_sticker_mask = 2131231398;
    public static final int tooltip_frame_dark = 2131231402;

    public static final int tooltip_frame_light = 2131231403;
    /**
     * The vpi__ fields start at 2131231482, 79 above the previous field (2131231403), so 78 values
     * in between are not named here. The seven tab fields that follow are consecutive.
     */
    public static final int vpi__tab_indicator = 2131231482;
    public static final int vpi__tab_selected_focused_holo = 2131231483;
    public static final int vpi__tab_selected_holo = 2131231484;
    public static final int vpi__tab_selected_pressed_holo = 2131231485;
    public static final int vpi__tab_unselected_focused_holo = 2131231486;
    public static final int vpi__tab_unselected_holo = 2131231487;
    public static final int vpi__tab_unselected_pressed_holo = 2131231488;
    /**
     * white_circle is 2131231490, and 2131231489 is not named here. The white_ fields after it
     * continue consecutively to 2131231493.
     */
    public static final int white_circle = 2131231490;

    public static final int white_corner10 = 2131231491;
    public static final int white_corners5 = 2131231492;
    public static final int white_round8 = 2131231493;
    public static final int widget_toast_bg = 2131231494;
    public static final int widget_transparent_toast_bg = 2131231495;
    /**
     * The xfade fields close the class at 2131231496 to 2131231499. xfade_up holds the largest
     * value declared in this class.
     */
    public static final int xfade_down = 2131231496;
    public static final int xfade_left = 2131231497;
    public static final int xfade_right = 2131231498;
    public static final int xfade_up = 2131231499;
}
