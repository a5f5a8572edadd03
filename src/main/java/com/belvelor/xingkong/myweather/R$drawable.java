/*
 * Holds 397 named int constants and no behaviour: every member is a public static final int that
 * other code reads directly as R$drawable.name, with no methods, no mutable state and no call
 * order to respect. Field names appear in ascending alphabetical order, and their values rise
 * strictly along with them from 0x7f080007 to 0x7f0802fc, so all values are distinct. The run has
 * gaps, so no value can be worked out from a neighbour's. Most literals are hexadecimal and four
 * are decimal; the radix has no effect on the stored int.
 */
package com.belvelor.xingkong.myweather;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so its fields are reachable only statically. Each field is a compile-time
 * constant, so javac copies its value into any class that reads it. If a value here changes, those
 * classes keep the old number until they are recompiled too.
 */
public final class R$drawable {
  /**
   * The first 84 fields, from here through abc_vector_test, take every value from 0x7f080007 to
   * 0x7f08005a with no gap: 0x5a minus 0x07 is 83, plus one gives 84. Each value is the previous
   * one plus one, in name order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  /**
   * The trailing 000 and 015 belong to the names and are not offsets. These two fields hold
   * consecutive values 0x7f08000b and 0x7f08000c, which are fixed only by their alphabetical
   * position.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  
  public static final int abc_btn_colored_material = 0x7f08000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  
  public static final int abc_btn_radio_material = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  
  /**
   * As with the check pair, the suffixes 00001 and 00012 do not enter the value. The pair takes
   * 0x7f080012 and 0x7f080013, one apart, even though the suffixes differ by eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  
  public static final int abc_cab_background_top_material = 0x7f080015;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  
  public static final int abc_control_background_material = 0x7f080017;
  
  public static final int abc_dialog_material_background = 0x7f080018;
  
  public static final int abc_edit_text_material = 0x7f080019;
  
  /**
   * Distinct constants compared with == or used as switch case labels never collide, because
   * values strictly ascend. For example, 0x7f08001a here cannot equal 0x7f08001b on the next
   * field.
   */
  public static final int abc_ic_ab_back_material = 0x7f08001a;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
  
  public static final int abc_ic_clear_material = 0x7f08001c;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001e;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_search_api_material = 0x7f080025;
  
  /**
   * The 16dp, 36dp and 48dp star entries take 0x26, 0x27 and 0x28 in the low byte because of name
   * order alone. The half-star trio that follows continues at 0x29 to 0x2b, since "star_black"
   * sorts before "star_half".
   */
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  
  public static final int abc_item_background_holo_light = 0x7f08002e;
  
  public static final int abc_list_divider_material = 0x7f08002f;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  
  public static final int abc_list_focused_holo = 0x7f080031;
  
  public static final int abc_list_longpressed_holo = 0x7f080032;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  
  /**
   * The dark and light transition entries are adjacent because the names differ only in their last
   * word, and "dark" sorts before "light". That gives 0x35 then 0x36, a pattern repeated for the
   * disabled and plain selector pairs below.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  
  public static final int abc_ratingbar_material = 0x7f08003e;
  
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  
  public static final int abc_seekbar_track_material = 0x7f080047;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  
  public static final int abc_switch_thumb_material = 0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_tab_indicator_material = 0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_text_cursor_material = 0x7f08004e;
  
  /**
   * Six handle entries take 0x4f through 0x54. Left, middle and right sort in that order, and
   * within each, dark precedes light, so each position's dark value is always one below its light
   * value.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  
  /**
   * The textfield run from 0x55 to 0x59 is ordered by the full name. "textfield_activated" and
   * "textfield_default" come before the three "textfield_search" entries, because 'a' and 'd' sort
   * before 's'.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_material = 0x7f080059;
  
  /**
   * This closes the contiguous opening run at 0x7f08005a. The next field jumps to 0x7f08006b, 17
   * higher, so sixteen numbers between them belong to no field here. Code that derives an id by
   * adding an offset to this one would land on none of these constants.
   */
  public static final int abc_vector_test = 0x7f08005a;
  
  /**
   * The hide and show entries hold 0x7f08006b and 0x7f08006c, adjacent because "hide" sorts before
   * "show".
   */
  public static final int avd_hide_password = 0x7f08006b;
  
  public static final int avd_show_password = 0x7f08006c;
  
  /**
   * These two fields take 0x79 and 0x7a in the low byte. The step from the previous 0x6c is 13,
   * another gap where no constant in this class sits.
   */
  public static final int bg_circular_3_yellow = 0x7f080079;
  
  public static final int bg_circular_5_5_gray2 = 0x7f08007a;
  
  /**
   * The design_ entries form a contiguous block of six, 0x8a through 0x8f. That block starts 16
   * above the 0x7a of bg_circular_5_5_gray2.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08008a;
  
  public static final int design_fab_background = 0x7f08008b;
  
  public static final int design_ic_visibility = 0x7f08008c;
  
  public static final int design_ic_visibility_off = 0x7f08008d;
  
  public static final int design_password_eye = 0x7f08008e;
  
  public static final int design_snackbar_background = 0x7f08008f;
  
  /**
   * The hfsdk_ entries run contiguously from 0x7f0800c4 to 0x7f080106: 0x106 minus 0xc4 is 66,
   * plus one gives 67 values, matching the 67 fields down to hfsdk_ting_back. The two decimal
   * literals inside the block fill their slots in that sequence.
   */
  public static final int hfsdk_bg_blue_circle_two = 0x7f0800c4;
  
  public static final int hfsdk_bg_bt_22_blue = 0x7f0800c5;
  
  public static final int hfsdk_bg_bt_22_gray = 0x7f0800c6;
  
  public static final int hfsdk_bg_bt_22_gray1 = 0x7f0800c7;
  
  public static final int hfsdk_bg_circle_10_gray_gray = 0x7f0800c8;
  
  public static final int hfsdk_bg_circular_10_gray_33ffffff = 0x7f0800c9;
  
  public static final int hfsdk_bg_circular_10_white_white = 0x7f0800ca;
  
  public static final int hfsdk_bg_circular_12_blue = 0x7f0800cb;
  
  public static final int hfsdk_bg_circular_12_blue1 = 0x7f0800cc;
  
  public static final int hfsdk_bg_circular_12_bottom_gray_gray = 0x7f0800cd;
  
  public static final int hfsdk_bg_circular_12_gray_gray = 0x7f0800ce;
  
  public static final int hfsdk_bg_circular_12_gray_rightbottom = 0x7f0800cf;
  
  public static final int hfsdk_bg_circular_20_gray_33ffffff = 0x7f0800d0;
  
  public static final int hfsdk_bg_circular_3_blue = 0x7f0800d1;
  
  public static final int hfsdk_bg_circular_40_day_1 = 0x7f0800d2;
  
  public static final int hfsdk_bg_circular_40_day_2_bg = 0x7f0800d3;
  
  public static final int hfsdk_bg_circular_45_gray_1affffff = 0x7f0800d4;
  
  public static final int hfsdk_bg_circular_4_blue = 0x7f0800d5;
  
  public static final int hfsdk_bg_circular_4_main_bg = 0x7f0800d6;
  
  public static final int hfsdk_bg_circular_6_gray_gray = 0x7f0800d7;
  
  public static final int hfsdk_bg_compare_pk1 = 0x7f0800d8;
  
  public static final int hfsdk_bg_compare_pk2 = 0x7f0800d9;
  
  public static final int hfsdk_bg_compare_select_blue = 0x7f0800da;
  
  public static final int hfsdk_bg_compare_select_line = 0x7f0800db;
  
  public static final int hfsdk_bg_compare_select_red = 0x7f0800dc;
  
  public static final int hfsdk_bg_home_item_scenic_shade = 0x7f0800dd;
  
  public static final int hfsdk_bg_home_scenic_shade = 0x7f0800de;
  
  public static final int hfsdk_bg_item_compare_1 = 0x7f0800df;
  
  public static final int hfsdk_bg_item_compare_1_bg = 0x7f0800e0;
  
  public static final int hfsdk_bg_item_compare_tablayout = 0x7f0800e1;
  
  public static final int hfsdk_bg_pb_upgrade = 0x7f0800e2;
  
  public static final int hfsdk_bg_progressbar_circular_blue_45 = 0x7f0800e3;
  
  public static final int hfsdk_bg_search_blue = 0x7f0800e4;
  
  public static final int hfsdk_bg_search_line = 0x7f0800e5;
  
  public static final int hfsdk_bg_text_shape = 0x7f0800e6;
  
  public static final int hfsdk_bg_text_shape_title = 0x7f0800e7;
  
  public static final int hfsdk_bg_white_4 = 0x7f0800e8;
  
  public static final int hfsdk_circular_blue_45 = 0x7f0800e9;
  
  public static final int hfsdk_circular_orange_45 = 0x7f0800ea;
  
  public static final int hfsdk_circular_stroke_grade = 0x7f0800eb;
  
  public static final int hfsdk_circular_white_12 = 0x7f0800ec;
  
  public static final int hfsdk_fiftten_selected_bg = 0x7f0800ed;
  
  public static final int hfsdk_fiftten_selector = 0x7f0800ee;
  
  public static final int hfsdk_ic_day = 0x7f0800ef;
  
  public static final int hfsdk_img_indicator_bg = 0x7f0800f0;
  
  /**
   * Written in decimal, yet it lies in the same range as its hex neighbours. 0x7f080000 equals
   * 2131230720, and 2131230961 minus that is 241, or 0xf1. The value is therefore 0x7f0800f1, one
   * above hfsdk_img_indicator_bg and one below hfsdk_img_select_pot_icon.
   */
  public static final int hfsdk_img_select_icon = 2131230961;
  
  public static final int hfsdk_img_select_pot_icon = 0x7f0800f2;
  
  /**
   * Same check as the decimal entry above: 2131230963 minus 2131230720 is 243, or 0xf3. The value
   * is 0x7f0800f3, sitting between 0xf2 and 0xf4 as name order requires.
   */
  public static final int hfsdk_img_unselect_icon = 2131230963;
  
  public static final int hfsdk_img_unselect_pot_icon = 0x7f0800f4;
  
  public static final int hfsdk_loading = 0x7f0800f5;
  
  public static final int hfsdk_loading_bg = 0x7f0800f6;
  
  public static final int hfsdk_moonrise = 0x7f0800f7;
  
  public static final int hfsdk_moonset = 0x7f0800f8;
  
  public static final int hfsdk_native_item_btn_bg = 0x7f0800f9;
  
  public static final int hfsdk_progressbar_horizontal_1 = 0x7f0800fa;
  
  public static final int hfsdk_scenic_item_bg_color_selecotr = 0x7f0800fb;
  
  public static final int hfsdk_scenic_item_color_selecotr = 0x7f0800fc;
  
  public static final int hfsdk_scenic_location = 0x7f0800fd;
  
  public static final int hfsdk_shape_progressbar_bg = 0x7f0800fe;
  
  /**
   * The sunrise entry takes 0x7f0800ff and sunset takes 0x7f080100. Adding one here carries out of
   * the low byte, a reminder that the low byte alone does not identify an entry.
   */
  public static final int hfsdk_sunrise = 0x7f0800ff;
  
  public static final int hfsdk_sunset = 0x7f080100;
  
  public static final int hfsdk_tab_home_btn = 0x7f080101;
  
  public static final int hfsdk_tab_my_btn = 0x7f080102;
  
  public static final int hfsdk_test_ad_label_gray = 0x7f080103;
  
  public static final int hfsdk_test_app_default_icon = 0x7f080104;
  
  public static final int hfsdk_test_dislike_gray = 0x7f080105;
  
  public static final int hfsdk_ting_back = 0x7f080106;
  
  /**
   * Another decimal literal: 2131231008 minus 2131230720 is 288, or 0x120, giving 0x7f080120. That
   * is 26 above hfsdk_ting_back at 0x106, a gap containing no field of this class.
   */
  public static final int ic___norain = 2131231008;
  
  /**
   * 2131231009 minus 2131230720 is 289, giving 0x7f080121, exactly one above the norain entry
   * before it.
   */
  public static final int ic___rain = 2131231009;
  
  /**
   * The ic___ entries sort before ic_mtrl_ because, at the fourth character, '_' (0x5f) is less
   * than 'm' (0x6d). Value order agrees: 0x121 is below 0x136. The three chip entries here are
   * contiguous, 0x136 to 0x138.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f080136;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080137;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080138;
  
  /**
   * The ksad_ entries run from 0x7f080161 to 0x7f0801c1 but are not contiguous. Six gaps appear
   * further down, so the count of fields in this group is smaller than the span of values.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f080161;
  
  public static final int ksad_ad_dislike_gray = 0x7f080162;
  
  public static final int ksad_ad_dislike_white = 0x7f080163;
  
  public static final int ksad_app_score_gray = 0x7f080164;
  
  public static final int ksad_app_score_half = 0x7f080165;
  
  public static final int ksad_app_score_yellow = 0x7f080166;
  
  public static final int ksad_arrow_left = 0x7f080167;
  
  public static final int ksad_content_logo_bg = 0x7f080168;
  
  public static final int ksad_default_app_icon = 0x7f080169;
  
  public static final int ksad_download_progress_mask_bg = 0x7f08016a;
  
  public static final int ksad_draw_bottom_bg = 0x7f08016b;
  
  public static final int ksad_draw_card_close = 0x7f08016c;
  
  public static final int ksad_draw_card_white_bg = 0x7f08016d;
  
  public static final int ksad_draw_concert_light_bg = 0x7f08016e;
  
  public static final int ksad_draw_convert_light_press = 0x7f08016f;
  
  public static final int ksad_draw_convert_light_unpress = 0x7f080170;
  
  public static final int ksad_draw_convert_normal_bg = 0x7f080171;
  
  public static final int ksad_draw_download_progress = 0x7f080172;
  
  /**
   * The value skips 0x173: the previous field holds 0x7f080172 and this one holds 0x7f080174.
   */
  public static final int ksad_feed_app_download_before_bg = 0x7f080174;
  
  public static final int ksad_feed_download_progress = 0x7f080175;
  
  public static final int ksad_feed_immerse_image_bg = 0x7f080176;
  
  /**
   * Six values, 0x177 through 0x17c, are skipped between ksad_feed_immerse_image_bg at 0x176 and
   * this field at 0x17d.
   */
  public static final int ksad_loading_entry = 0x7f08017d;
  
  public static final int ksad_logo_gray = 0x7f08017e;
  
  public static final int ksad_logo_white = 0x7f08017f;
  
  public static final int ksad_message_toast_2_bg = 0x7f080180;
  
  public static final int ksad_message_toast_bg = 0x7f080181;
  
  public static final int ksad_native_video_duration_bg = 0x7f080182;
  
  public static final int ksad_navi_back_selector = 0x7f080183;
  
  public static final int ksad_navi_close_selector = 0x7f080184;
  
  /**
   * The back and close entries each have a pressed partner exactly one above: back is 0x185 and
   * back_pressed is 0x186, close is 0x187 and close_pressed is 0x188. This holds because each
   * pressed name extends its plain name.
   */
  public static final int ksad_navigation_back = 0x7f080185;
  
  public static final int ksad_navigation_back_pressed = 0x7f080186;
  
  public static final int ksad_navigation_close = 0x7f080187;
  
  public static final int ksad_navigation_close_pressed = 0x7f080188;
  
  /**
   * Two values, 0x189 and 0x18a, are skipped after navigation_close_pressed.
   */
  public static final int ksad_notification_default_icon = 0x7f08018b;
  
  public static final int ksad_notification_install_bg = 0x7f08018c;
  
  public static final int ksad_notification_progress = 0x7f08018d;
  
  public static final int ksad_notification_small_icon = 0x7f08018e;
  
  public static final int ksad_page_close = 0x7f08018f;
  
  public static final int ksad_photo_default_author_icon = 0x7f080190;
  
  public static final int ksad_realted_video_cover_bg = 0x7f080191;
  
  public static final int ksad_reward_call_bg = 0x7f080192;
  
  public static final int ksad_reward_icon_detail = 0x7f080193;
  
  public static final int ksad_reward_icon_end = 0x7f080194;
  
  public static final int ksad_sdk_logo = 0x7f080195;
  
  /**
   * 0x196 is skipped: ksad_sdk_logo holds 0x195 and this field holds 0x197.
   */
  public static final int ksad_splash_logo = 0x7f080197;
  
  public static final int ksad_splash_logo_bg = 0x7f080198;
  
  public static final int ksad_splash_mute = 0x7f080199;
  
  public static final int ksad_splash_mute_pressed = 0x7f08019a;
  
  public static final int ksad_splash_preload = 0x7f08019b;
  
  public static final int ksad_splash_sound_selector = 0x7f08019c;
  
  public static final int ksad_splash_unmute = 0x7f08019d;
  
  public static final int ksad_splash_unmute_pressed = 0x7f08019e;
  
  /**
   * 0x19f is skipped after ksad_splash_unmute_pressed at 0x19e.
   */
  public static final int ksad_toast_text = 0x7f0801a0;
  
  public static final int ksad_trend_panel_item_cover_bg = 0x7f0801a1;
  
  public static final int ksad_tube_episode_cover_bg = 0x7f0801a2;
  
  /**
   * The actionbar entries take 0x1a3 through 0x1a7 in name order. "app_progress" precedes the
   * three "cover" entries, which precede "h5_bg", because 'a' < 'c' < 'h'.
   */
  public static final int ksad_video_actionbar_app_progress = 0x7f0801a3;
  
  public static final int ksad_video_actionbar_cover_bg = 0x7f0801a4;
  
  public static final int ksad_video_actionbar_cover_normal = 0x7f0801a5;
  
  public static final int ksad_video_actionbar_cover_pressed = 0x7f0801a6;
  
  public static final int ksad_video_actionbar_h5_bg = 0x7f0801a7;
  
  public static final int ksad_video_app_12_bg = 0x7f0801a8;
  
  public static final int ksad_video_app_16_bg = 0x7f0801a9;
  
  public static final int ksad_video_app_20_bg = 0x7f0801aa;
  
  public static final int ksad_video_btn_bg = 0x7f0801ab;
  
  public static final int ksad_video_closedialog_bg = 0x7f0801ac;
  
  public static final int ksad_video_install_bg = 0x7f0801ad;
  
  public static final int ksad_video_play = 0x7f0801ae;
  
  public static final int ksad_video_player_back_btn = 0x7f0801af;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0801b0;
  
  public static final int ksad_video_player_fullscreen_btn = 0x7f0801b1;
  
  public static final int ksad_video_player_pause_btn = 0x7f0801b2;
  
  public static final int ksad_video_player_pause_center = 0x7f0801b3;
  
  public static final int ksad_video_player_play_btn = 0x7f0801b4;
  
  public static final int ksad_video_player_play_center = 0x7f0801b5;
  
  public static final int ksad_video_progress = 0x7f0801b6;
  
  public static final int ksad_video_progress_normal = 0x7f0801b7;
  
  public static final int ksad_video_reward_icon = 0x7f0801b8;
  
  public static final int ksad_video_skip_icon = 0x7f0801b9;
  
  public static final int ksad_video_sound_close = 0x7f0801ba;
  
  public static final int ksad_video_sound_open = 0x7f0801bb;
  
  public static final int ksad_video_sound_selector = 0x7f0801bc;
  
  /**
   * 0x1bd is skipped between ksad_video_sound_selector at 0x1bc and this field at 0x1be. The ksad_
   * group ends three entries later at 0x1c1.
   */
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0801be;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0801bf;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0801c0;
  
  public static final int ksad_web_tip_bar_close_button = 0x7f0801c1;
  
  /**
   * From here through notify_panel_notification_icon_bg, 15 fields take 0x202 to 0x210 with no
   * gap: 0x210 minus 0x202 is 14, plus one. This block starts 65 above the last ksad_ value at
   * 0x1c1.
   */
  public static final int mtrl_snackbar_background = 0x7f080202;
  
  public static final int mtrl_tabs_default_indicator = 0x7f080203;
  
  public static final int navigation_empty_icon = 0x7f080204;
  
  /**
   * The notification_ entries sort before notify_ because, at the sixth character, 'i' (0x69) is
   * less than 'y' (0x79). That is why notify_panel_notification_icon_bg takes the last value of
   * this block, 0x210.
   */
  public static final int notification_action_background = 0x7f080205;
  
  public static final int notification_bg = 0x7f080206;
  
  public static final int notification_bg_low = 0x7f080207;
  
  public static final int notification_bg_low_normal = 0x7f080208;
  
  public static final int notification_bg_low_pressed = 0x7f080209;
  
  public static final int notification_bg_normal = 0x7f08020a;
  
  public static final int notification_bg_normal_pressed = 0x7f08020b;
  
  public static final int notification_icon_background = 0x7f08020c;
  
  public static final int notification_template_icon_bg = 0x7f08020d;
  
  public static final int notification_template_icon_low_bg = 0x7f08020e;
  
  public static final int notification_tile_bg = 0x7f08020f;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080210;
  
  /**
   * After 0x210 the values jump to 0x271, 97 higher. The two tooltip entries take 0x271 and 0x272,
   * dark before light.
   */
  public static final int tooltip_frame_dark = 0x7f080271;
  
  public static final int tooltip_frame_light = 0x7f080272;
  
  /**
   * The tt_ group starts at 0x273, directly after the tooltip entries, and runs to 0x2f1 with gaps
   * noted on the lines below.
   */
  public static final int tt_ad_backup_bk = 0x7f080273;
  
  public static final int tt_ad_backup_bk2 = 0x7f080274;
  
  public static final int tt_ad_cover_btn_begin_bg = 0x7f080275;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f080276;
  
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080277;
  
  public static final int tt_ad_logo = 0x7f080278;
  
  public static final int tt_ad_logo_background = 0x7f080279;
  
  /**
   * 0x27a is skipped: tt_ad_logo_background holds 0x279 and this field holds 0x27b.
   */
  public static final int tt_ad_logo_small = 0x7f08027b;
  
  public static final int tt_ad_skip_btn_bg = 0x7f08027c;
  
  /**
   * Two values, 0x27d and 0x27e, are skipped after tt_ad_skip_btn_bg at 0x27c.
   */
  public static final int tt_app_detail_back_btn = 0x7f08027f;
  
  public static final int tt_app_detail_bg = 0x7f080280;
  
  public static final int tt_app_detail_black = 0x7f080281;
  
  public static final int tt_app_detail_info = 0x7f080282;
  
  public static final int tt_appdownloader_action_bg = 0x7f080283;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f080284;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080285;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f080286;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080287;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080288;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080289;
  
  public static final int tt_back_video = 0x7f08028a;
  
  public static final int tt_backup_btn_1 = 0x7f08028b;
  
  public static final int tt_backup_btn_2 = 0x7f08028c;
  
  public static final int tt_browser_download_selector = 0x7f08028d;
  
  public static final int tt_browser_progress_style = 0x7f08028e;
  
  public static final int tt_circle_solid_mian = 0x7f08028f;
  
  public static final int tt_close_move_detail = 0x7f080290;
  
  public static final int tt_close_move_details_normal = 0x7f080291;
  
  public static final int tt_close_move_details_pressed = 0x7f080292;
  
  public static final int tt_comment_tv = 0x7f080293;
  
  public static final int tt_common_download_bg = 0x7f080294;
  
  public static final int tt_common_download_btn_bg = 0x7f080295;
  
  public static final int tt_custom_dialog_bg = 0x7f080296;
  
  public static final int tt_detail_video_btn_bg = 0x7f080297;
  
  public static final int tt_dislike_bottom_seletor = 0x7f080298;
  
  public static final int tt_dislike_cancle_bg_selector = 0x7f080299;
  
  public static final int tt_dislike_dialog_bg = 0x7f08029a;
  
  public static final int tt_dislike_flowlayout_tv_bg = 0x7f08029b;
  
  public static final int tt_dislike_icon = 0x7f08029c;
  
  public static final int tt_dislike_icon2 = 0x7f08029d;
  
  /**
   * Two values, 0x29e and 0x29f, are skipped after tt_dislike_icon2 at 0x29d.
   */
  public static final int tt_dislike_middle_seletor = 0x7f0802a0;
  
  public static final int tt_dislike_son_tag = 0x7f0802a1;
  
  public static final int tt_dislike_top_bg = 0x7f0802a2;
  
  public static final int tt_dislike_top_seletor = 0x7f0802a3;
  
  public static final int tt_download_btn_bg = 0x7f0802a4;
  
  public static final int tt_download_corner_bg = 0x7f0802a5;
  
  public static final int tt_download_dialog_btn_bg = 0x7f0802a6;
  
  public static final int tt_draw_back_bg = 0x7f0802a7;
  
  public static final int tt_enlarge_video = 0x7f0802a8;
  
  public static final int tt_forward_video = 0x7f0802a9;
  
  public static final int tt_install_bk = 0x7f0802aa;
  
  public static final int tt_install_btn_bk = 0x7f0802ab;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0802ac;
  
  public static final int tt_leftbackicon_selector = 0x7f0802ad;
  
  public static final int tt_leftbackicon_selector_for_dark = 0x7f0802ae;
  
  public static final int tt_lefterbackicon_titlebar = 0x7f0802af;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0802b0;
  
  public static final int tt_lefterbackicon_titlebar_press = 0x7f0802b1;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0802b2;
  
  /**
   * The mute entries are not adjacent to the unmute ones, because sorting is by full name. tt_mute
   * holds 0x2b3, while tt_unmute holds 0x2ea, far below it.
   */
  public static final int tt_mute = 0x7f0802b3;
  
  public static final int tt_mute_btn_bg = 0x7f0802b4;
  
  public static final int tt_new_pause_video = 0x7f0802b5;
  
  public static final int tt_new_pause_video_press = 0x7f0802b6;
  
  public static final int tt_new_play_video = 0x7f0802b7;
  
  public static final int tt_normalscreen_loading = 0x7f0802b8;
  
  public static final int tt_open_app_detail_download_btn_bg = 0x7f0802b9;
  
  public static final int tt_open_app_detail_list_item = 0x7f0802ba;
  
  public static final int tt_play_movebar_textpage = 0x7f0802bb;
  
  public static final int tt_playable_btn_bk = 0x7f0802bc;
  
  public static final int tt_playable_l_logo = 0x7f0802bd;
  
  public static final int tt_playable_progress_style = 0x7f0802be;
  
  public static final int tt_refreshing_video_textpage = 0x7f0802bf;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f0802c0;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f0802c1;
  
  public static final int tt_reward_countdown_bg = 0x7f0802c2;
  
  public static final int tt_reward_dislike_icon = 0x7f0802c3;
  
  public static final int tt_reward_full_new_bar_bg = 0x7f0802c4;
  
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f0802c5;
  
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f0802c6;
  
  public static final int tt_reward_video_download_btn_bg = 0x7f0802c7;
  
  public static final int tt_right_arrow = 0x7f0802c8;
  
  public static final int tt_seek_progress = 0x7f0802c9;
  
  public static final int tt_seek_thumb = 0x7f0802ca;
  
  public static final int tt_seek_thumb_fullscreen = 0x7f0802cb;
  
  public static final int tt_seek_thumb_fullscreen_press = 0x7f0802cc;
  
  /**
   * The selector entry sits between its fullscreen_press and normal siblings because
   * "fullscreen_selector" sorts after "fullscreen_press". That places it at 0x2cd, between 0x2cc
   * and 0x2ce.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802cd;
  
  public static final int tt_seek_thumb_normal = 0x7f0802ce;
  
  public static final int tt_seek_thumb_press = 0x7f0802cf;
  
  public static final int tt_shadow_btn_back = 0x7f0802d0;
  
  public static final int tt_shadow_btn_back_withoutnight = 0x7f0802d1;
  
  public static final int tt_shadow_fullscreen_top = 0x7f0802d2;
  
  public static final int tt_shadow_lefterback_titlebar = 0x7f0802d3;
  
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802d4;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802d5;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802d6;
  
  public static final int tt_shrink_fullscreen = 0x7f0802d7;
  
  public static final int tt_shrink_video = 0x7f0802d8;
  
  public static final int tt_skip_text_bg = 0x7f0802d9;
  
  /**
   * Four values, 0x2da through 0x2dd, are skipped after tt_skip_text_bg at 0x2d9.
   */
  public static final int tt_splash_mute = 0x7f0802de;
  
  public static final int tt_splash_unmute = 0x7f0802df;
  
  public static final int tt_star_empty_bg = 0x7f0802e0;
  
  public static final int tt_star_full_bg = 0x7f0802e1;
  
  public static final int tt_stop_movebar_textpage = 0x7f0802e2;
  
  public static final int tt_suggestion_logo = 0x7f0802e3;
  
  public static final int tt_titlebar_close_drawable = 0x7f0802e4;
  
  public static final int tt_titlebar_close_for_dark = 0x7f0802e5;
  
  public static final int tt_titlebar_close_press = 0x7f0802e6;
  
  public static final int tt_titlebar_close_press_for_dark = 0x7f0802e7;
  
  /**
   * The seletor pair sorts after the press pair because 's' follows 'p'. Each _for_dark form
   * directly follows its plain form, giving 0x2e8 and then 0x2e9.
   */
  public static final int tt_titlebar_close_seletor = 0x7f0802e8;
  
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802e9;
  
  public static final int tt_unmute = 0x7f0802ea;
  
  public static final int tt_video_black_desc_gradient = 0x7f0802eb;
  
  public static final int tt_video_close_drawable = 0x7f0802ec;
  
  public static final int tt_video_loading_progress_bar = 0x7f0802ed;
  
  public static final int tt_video_progress_drawable = 0x7f0802ee;
  
  public static final int tt_video_traffic_continue_play_bg = 0x7f0802ef;
  
  /**
   * The last two tt_ entries take 0x2f0 and 0x2f1 because "white" sorts last among tt_ names.
   */
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0802f0;
  
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802f1;
  
  /**
   * The ttdownloader_ entries sort after every tt_ entry because, at the third character, '_'
   * (0x5f) is less than 'd' (0x64). They take 11 contiguous values, 0x2f2 through 0x2fc.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0802f2;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0802f3;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0802f4;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0802f5;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0802f6;
  
  public static final int ttdownloader_bg_transparent = 0x7f0802f7;
  
  public static final int ttdownloader_bg_white_corner = 0x7f0802f8;
  
  public static final int ttdownloader_dash_line = 0x7f0802f9;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f0802fa;
  
  public static final int ttdownloader_icon_download = 0x7f0802fb;
  
  /**
   * This holds the highest value in the class, 0x7f0802fc. It closes a sequence whose values,
   * being strictly ascending, contain no duplicates.
   */
  public static final int ttdownloader_icon_yes = 0x7f0802fc;
  
  /**
   * As the only constructor and private, it prevents instances from being created outside the
   * class. The class keeps no instance fields, so an instance would hold nothing.
   */
  private R$drawable() {}
}
