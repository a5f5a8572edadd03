/*
 * Gives each drawable resource a fixed int ID, so Java code can name a drawable through a constant
 * field instead of looking it up by string at runtime. The class is one flat table of 386 static
 * final int fields plus a private constructor; it has no methods, holds no mutable state and needs
 * no call order. Names appear in ascending character order, and the IDs rise along with them from
 * 2131230727 to 2131231484. They climb by one inside each run, with jumps between some runs, so
 * every field has its own value.
 */
package com.sylavex.cooperativestorelib;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace for
 * constants. Each field is a static final int with a literal initializer, which makes it a
 * compile-time constant under Java rules. Other classes compiled against it copy the number into
 * their own bytecode rather than reading the field at runtime. If a value here changes, any class
 * compiled earlier keeps the old number until it is recompiled. The same rule lets these fields
 * serve as case labels in a switch statement.
 */
public final class R$drawable {
    /**
     * This is the smallest ID in the table, 2131230727, and every later field is larger. Within a
     * run each value is exactly one more than the value above it: this field is 2131230727 and the
     * next is 2131230728. The ordering is what guarantees that no two fields share an ID. A new
     * field inserted by hand must keep that strict rise, or a switch over these constants could
     * fail to compile with a duplicate case label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * These two fields differ only in their numeric suffix and still have separate IDs, 2131230731
     * and 2131230732. A suffix in a name does not change how the ID is derived; each name is its
     * own entry and gets the next number in sequence. Code that wants one of these drawables must
     * use the exact field, because the two numbers are unrelated as far as the table is concerned.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * The suffixes _00001 and _00012 are part of the names and carry no ordering meaning of their
     * own. These fields are placed by plain character comparison of the full name, like every
     * other field. They get consecutive IDs, 2131230738 and 2131230739, only because nothing sorts
     * between them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    /**
     * Like the pair at the top of this run, the _000 and _005 entries are separate constants with
     * adjacent values, 2131230785 and 2131230786. They take their place among the abc_ names by
     * character order, between abc_scrubber_control_off_mtrl_alpha and
     * abc_scrubber_primary_mtrl_alpha.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    /**
     * This closes the first gap-free run. Its value is 2131230810, and 2131230810 minus 2131230727
     * is 83, so the run covers 84 consecutive IDs, one for each field from
     * abc_ab_share_pack_mtrl_alpha down to here. Nothing in the table allows computing an ID as a
     * base plus an offset outside such a run; reference the named field instead.
     */
    public static final int abc_vector_test = 2131230810;
    /**
     * The two adv_ fields continue straight on from the run above, at 2131230811 and 2131230812.
     * Their names sort after every abc_ name because the third character 'v' comes after 'c'.
     */
    public static final int adv_shape_content = 2131230811;
    public static final int adv_shape_double = 2131230812;
    /**
     * The numbering jumps here: adv_shape_double is 2131230812 and avd_hide_password is
     * 2131230827, a step of 15. Arithmetic across a jump lands on numbers that no field in this
     * class declares, so neighbouring fields must not be treated as base plus index. From here
     * through bg_circle_white the values run without a break, 14 fields from 2131230827 to
     * 2131230840.
     */
    public static final int avd_hide_password = 2131230827;
    public static final int avd_show_password = 2131230828;
    public static final int bg_action = 2131230829;
    public static final int bg_circle_10_white = 2131230830;
    public static final int bg_circle_12_blue = 2131230831;
    public static final int bg_circle_12_white = 2131230832;
    public static final int bg_circle_14_5b = 2131230833;
    public static final int bg_circle_1_red = 2131230834;
    public static final int bg_circle_20_red = 2131230835;
    public static final int bg_circle_4_f2 = 2131230836;
    public static final int bg_circle_bottom_12_white = 2131230837;
    public static final int bg_circle_bottom_8_white = 2131230838;
    public static final int bg_circle_stroke_10_white = 2131230839;
    public static final int bg_circle_white = 2131230840;
    /**
     * Another jump, this time of 3: bg_circle_white is 2131230840 and bg_fls_stay_round is
     * 2131230843. The next field, bg_hh_ad_cricle_1, is 2131230844 and keeps its name exactly as
     * spelled. The field name is the only handle code has on this drawable, so a respelling would
     * break every reference.
     */
    public static final int bg_fls_stay_round = 2131230843;
    public static final int bg_hh_ad_cricle_1 = 2131230844;
    /**
     * The values step from 2131230844 to 2131230858, a jump of 14. The design_ fields then take
     * six consecutive IDs, 2131230858 through 2131230863.
     */
    public static final int design_bottom_navigation_item_background = 2131230858;
    public static final int design_fab_background = 2131230859;
    public static final int design_ic_visibility = 2131230860;
    public static final int design_ic_visibility_off = 2131230861;
    public static final int design_password_eye = 2131230862;
    public static final int design_snackbar_background = 2131230863;
    /**
     * A jump of 24 separates design_snackbar_background at 2131230863 from fls_stay_bg at
     * 2131230887. From this field the IDs run without a gap through gdt_ic_volume_on: 29 fields
     * covering 2131230887 to 2131230915.
     */
    public static final int fls_stay_bg = 2131230887;
    public static final int gdt_ic_back = 2131230888;
    public static final int gdt_ic_browse = 2131230889;
    public static final int gdt_ic_download = 2131230890;
    public static final int gdt_ic_enter_fullscreen = 2131230891;
    public static final int gdt_ic_exit_fullscreen = 2131230892;
    public static final int gdt_ic_express_back_to_port = 2131230893;
    public static final int gdt_ic_express_close = 2131230894;
    public static final int gdt_ic_express_enter_fullscreen = 2131230895;
    public static final int gdt_ic_express_pause = 2131230896;
    public static final int gdt_ic_express_play = 2131230897;
    public static final int gdt_ic_express_volume_off = 2131230898;
    public static final int gdt_ic_express_volume_on = 2131230899;
    public static final int gdt_ic_gesture_arrow_down = 2131230900;
    public static final int gdt_ic_gesture_arrow_right = 2131230901;
    public static final int gdt_ic_gesture_hand = 2131230902;
    public static final int gdt_ic_native_back = 2131230903;
    public static final int gdt_ic_native_download = 2131230904;
    public static final int gdt_ic_native_volume_off = 2131230905;
    public static final int gdt_ic_native_volume_on = 2131230906;
    public static final int gdt_ic_pause = 2131230907;
    public static final int gdt_ic_play = 2131230908;
    public static final int gdt_ic_progress_thumb_normal = 2131230909;
    public static final int gdt_ic_replay = 2131230910;
    public static final int gdt_ic_seekbar_background = 2131230911;
    public static final int gdt_ic_seekbar_progress = 2131230912;
    public static final int gdt_ic_video_detail_close = 2131230913;
    public static final int gdt_ic_volume_off = 2131230914;
    public static final int gdt_ic_volume_on = 2131230915;
    /**
     * This field stands alone between two large jumps. It follows gdt_ic_volume_on at 2131230915
     * with 2131231028, a step of 113, and is followed by ksad_ad_dislike_bottom at 2131231073, a
     * step of 45. Its name sorts between gdt_ and ksad_ because 'i' falls between 'g' and 'k'.
     */
    public static final int ic_launcher_background = 2131231028;
    /**
     * The longest gap-free run in the table starts here. The 97 ksad_ fields hold 2131231073
     * through 2131231169, one per line down to ksad_web_tip_bar_close_button: 2131231169 minus
     * 2131231073 is 96, plus one gives 97. Names inside the run are kept exactly as spelled, so
     * code must use the field names as they appear here.
     */
    public static final int ksad_ad_dislike_bottom = 2131231073;
    public static final int ksad_ad_dislike_gray = 2131231074;
    public static final int ksad_ad_dislike_white = 2131231075;
    public static final int ksad_app_score_gray = 2131231076;
    public static final int ksad_app_score_half = 2131231077;
    public static final int ksad_app_score_yellow = 2131231078;
    public static final int ksad_arrow_left = 2131231079;
    public static final int ksad_content_logo_bg = 2131231080;
    public static final int ksad_default_app_icon = 2131231081;
    public static final int ksad_download_progress_mask_bg = 2131231082;
    public static final int ksad_draw_bottom_bg = 2131231083;
    public static final int ksad_draw_card_close = 2131231084;
    public static final int ksad_draw_card_white_bg = 2131231085;
    public static final int ksad_draw_concert_light_bg = 2131231086;
    public static final int ksad_draw_convert_light_press = 2131231087;
    public static final int ksad_draw_convert_light_unpress = 2131231088;
    public static final int ksad_draw_convert_normal_bg = 2131231089;
    public static final int ksad_draw_download_progress = 2131231090;
    public static final int ksad_draw_float_white_bg = 2131231091;
    public static final int ksad_feed_app_download_before_bg = 2131231092;
    public static final int ksad_feed_download_progress = 2131231093;
    public static final int ksad_feed_immerse_image_bg = 2131231094;
    public static final int ksad_install_tips_bg = 2131231095;
    public static final int ksad_install_tips_btn_install_bg = 2131231096;
    public static final int ksad_install_tips_ic_close = 2131231097;
    public static final int ksad_interstitial_mute = 2131231098;
    public static final int ksad_interstitial_play = 2131231099;
    public static final int ksad_interstitial_unmute = 2131231100;
    public static final int ksad_loading_entry = 2131231101;
    public static final int ksad_logo_gray = 2131231102;
    public static final int ksad_logo_white = 2131231103;
    public static final int ksad_message_toast_2_bg = 2131231104;
    public static final int ksad_message_toast_bg = 2131231105;
    public static final int ksad_native_video_duration_bg = 2131231106;
    public static final int ksad_navi_back_selector = 2131231107;
    public static final int ksad_navi_close_selector = 2131231108;
    public static final int ksad_navigation_back = 2131231109;
    public static final int ksad_navigation_back_pressed = 2131231110;
    public static final int ksad_navigation_close = 2131231111;
    public static final int ksad_navigation_close_pressed = 2131231112;
    public static final int ksad_notification_control_btn_bg_checked = 2131231113;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231114;
    public static final int ksad_notification_default_icon = 2131231115;
    public static final int ksad_notification_install_bg = 2131231116;
    public static final int ksad_notification_progress = 2131231117;
    public static final int ksad_notification_small_icon = 2131231118;
    public static final int ksad_page_close = 2131231119;
    public static final int ksad_photo_default_author_icon = 2131231120;
    public static final int ksad_realted_video_cover_bg = 2131231121;
    public static final int ksad_reward_call_bg = 2131231122;
    public static final int ksad_reward_icon_detail = 2131231123;
    public static final int ksad_reward_icon_end = 2131231124;
    public static final int ksad_sdk_logo = 2131231125;
    public static final int ksad_skip_view_bg = 2131231126;
    public static final int ksad_splash_logo = 2131231127;
    public static final int ksad_splash_logo_bg = 2131231128;
    public static final int ksad_splash_mute = 2131231129;
    public static final int ksad_splash_mute_pressed = 2131231130;
    public static final int ksad_splash_preload = 2131231131;
    public static final int ksad_splash_sound_selector = 2131231132;
    public static final int ksad_splash_unmute = 2131231133;
    public static final int ksad_splash_unmute_pressed = 2131231134;
    public static final int ksad_splash_vplus_close = 2131231135;
    public static final int ksad_toast_text = 2131231136;
    public static final int ksad_trend_panel_item_cover_bg = 2131231137;
    public static final int ksad_tube_episode_cover_bg = 2131231138;
    public static final int ksad_video_actionbar_app_progress = 2131231139;
    public static final int ksad_video_actionbar_cover_bg = 2131231140;
    public static final int ksad_video_actionbar_cover_normal = 2131231141;
    public static final int ksad_video_actionbar_cover_pressed = 2131231142;
    public static final int ksad_video_actionbar_h5_bg = 2131231143;
    public static final int ksad_video_app_12_bg = 2131231144;
    public static final int ksad_video_app_16_bg = 2131231145;
    public static final int ksad_video_app_20_bg = 2131231146;
    public static final int ksad_video_btn_bg = 2131231147;
    public static final int ksad_video_closedialog_bg = 2131231148;
    public static final int ksad_video_install_bg = 2131231149;
    public static final int ksad_video_play = 2131231150;
    public static final int ksad_video_player_back_btn = 2131231151;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231152;
    public static final int ksad_video_player_fullscreen_btn = 2131231153;
    public static final int ksad_video_player_pause_btn = 2131231154;
    public static final int ksad_video_player_pause_center = 2131231155;
    public static final int ksad_video_player_play_btn = 2131231156;
    public static final int ksad_video_player_play_center = 2131231157;
    public static final int ksad_video_progress = 2131231158;
    public static final int ksad_video_progress_normal = 2131231159;
    public static final int ksad_video_reward_icon = 2131231160;
    public static final int ksad_video_skip_icon = 2131231161;
    public static final int ksad_video_sound_close = 2131231162;
    public static final int ksad_video_sound_open = 2131231163;
    public static final int ksad_video_sound_selector = 2131231164;
    public static final int ksad_wallpaper_icon = 2131231165;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231166;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231167;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231168;
    public static final int ksad_web_tip_bar_close_button = 2131231169;
    /**
     * A jump of 67 separates ksad_web_tip_bar_close_button at 2131231169 from
     * navigation_empty_icon at 2131231236. The 13 fields from here through
     * notify_panel_notification_icon_bg run without a gap, 2131231236 to 2131231248. In that
     * stretch the notification_ names sort before notify_ because 'c' comes before 'y' at the
     * fifth character.
     */
    public static final int navigation_empty_icon = 2131231236;
    public static final int notification_action_background = 2131231237;
    public static final int notification_bg = 2131231238;
    public static final int notification_bg_low = 2131231239;
    public static final int notification_bg_low_normal = 2131231240;
    public static final int notification_bg_low_pressed = 2131231241;
    public static final int notification_bg_normal = 2131231242;
    public static final int notification_bg_normal_pressed = 2131231243;
    public static final int notification_icon_background = 2131231244;
    public static final int notification_template_icon_bg = 2131231245;
    public static final int notification_template_icon_low_bg = 2131231246;
    public static final int notification_tile_bg = 2131231247;
    public static final int notify_panel_notification_icon_bg = 2131231248;
    /**
     * The IDs jump by 97 from 2131231248 to 2131231345. The two tooltip_ fields take 2131231345
     * and 2131231346, and the tt_ run that follows picks up at 2131231347 with no gap.
     */
    public static final int tooltip_frame_dark = 2131231345;
    public static final int tooltip_frame_light = 2131231346;
    /**
     * The first tt_ stretch covers seven consecutive IDs, 2131231347 to 2131231353, ending at
     * tt_ad_logo_background. A name that is a prefix of another sorts first, so tt_ad_logo comes
     * before tt_ad_logo_background and tt_ad_logo_small. Their IDs rise in that same order.
     */
    public static final int tt_ad_backup_bk = 2131231347;
    public static final int tt_ad_backup_bk2 = 2131231348;
    public static final int tt_ad_cover_btn_begin_bg = 2131231349;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231350;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231351;
    public static final int tt_ad_logo = 2131231352;
    public static final int tt_ad_logo_background = 2131231353;
    /**
     * The count skips one value here. tt_ad_logo_background is 2131231353 and tt_ad_logo_small is
     * 2131231355, so 2131231354 belongs to no field in this class. Code that steps through
     * consecutive IDs would hit that missing number and find no declared constant for it.
     */
    public static final int tt_ad_logo_small = 2131231355;
    public static final int tt_ad_skip_btn_bg = 2131231356;
    public static final int tt_adinfo_dialog_corner_bg = 2131231357;
    /**
     * A second single skip follows: tt_adinfo_dialog_corner_bg is 2131231357 and this field is
     * 2131231359. From here to the end of the table the IDs run without a break, 126 fields from
     * 2131231359 to 2131231484.
     */
    public static final int tt_app_detail_back_btn = 2131231359;
    public static final int tt_app_detail_bg = 2131231360;
    public static final int tt_app_detail_black = 2131231361;
    public static final int tt_app_detail_info = 2131231362;
    public static final int tt_appdownloader_action_bg = 2131231363;
    public static final int tt_appdownloader_action_new_bg = 2131231364;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231365;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231366;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231367;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231368;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231369;
    public static final int tt_back_video = 2131231370;
    public static final int tt_backup_btn_1 = 2131231371;
    public static final int tt_backup_btn_2 = 2131231372;
    public static final int tt_browser_download_selector = 2131231373;
    public static final int tt_browser_progress_style = 2131231374;
    public static final int tt_circle_solid_mian = 2131231375;
    public static final int tt_close_move_detail = 2131231376;
    /**
     * tt_close_move_detail sorts before tt_close_move_details_normal because it is a prefix of the
     * longer name. The three related fields hold consecutive IDs, 2131231376, 2131231377 and
     * 2131231378.
     */
    public static final int tt_close_move_details_normal = 2131231377;
    public static final int tt_close_move_details_pressed = 2131231378;
    public static final int tt_comment_tv = 2131231379;
    public static final int tt_common_download_bg = 2131231380;
    public static final int tt_common_download_btn_bg = 2131231381;
    public static final int tt_custom_dialog_bg = 2131231382;
    public static final int tt_detail_video_btn_bg = 2131231383;
    public static final int tt_dislike_bottom_seletor = 2131231384;
    public static final int tt_dislike_cancle_bg_selector = 2131231385;
    public static final int tt_dislike_dialog_bg = 2131231386;
    public static final int tt_dislike_flowlayout_tv_bg = 2131231387;
    public static final int tt_dislike_icon = 2131231388;
    public static final int tt_dislike_icon2 = 2131231389;
    public static final int tt_dislike_icon_inter_night = 2131231390;
    public static final int tt_dislike_icon_night = 2131231391;
    public static final int tt_dislike_middle_seletor = 2131231392;
    public static final int tt_dislike_son_tag = 2131231393;
    public static final int tt_dislike_top_bg = 2131231394;
    public static final int tt_dislike_top_seletor = 2131231395;
    public static final int tt_download_btn_bg = 2131231396;
    public static final int tt_download_corner_bg = 2131231397;
    public static final int tt_download_dialog_btn_bg = 2131231398;
    public static final int tt_draw_back_bg = 2131231399;
    public static final int tt_enlarge_video = 2131231400;
    public static final int tt_forward_video = 2131231401;
    public static final int tt_install_bk = 2131231402;
    public static final int tt_install_btn_bk = 2131231403;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231404;
    public static final int tt_leftbackicon_selector = 2131231405;
    public static final int tt_leftbackicon_selector_for_dark = 2131231406;
    public static final int tt_lefterbackicon_titlebar = 2131231407;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231408;
    public static final int tt_lefterbackicon_titlebar_press = 2131231409;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231410;
    public static final int tt_mute = 2131231411;
    public static final int tt_mute_btn_bg = 2131231412;
    public static final int tt_new_pause_video = 2131231413;
    public static final int tt_new_pause_video_press = 2131231414;
    public static final int tt_new_play_video = 2131231415;
    public static final int tt_normalscreen_loading = 2131231416;
    public static final int tt_open_app_detail_download_btn_bg = 2131231417;
    public static final int tt_open_app_detail_list_item = 2131231418;
    public static final int tt_play_movebar_textpage = 2131231419;
    public static final int tt_playable_btn_bk = 2131231420;
    public static final int tt_playable_l_logo = 2131231421;
    public static final int tt_playable_progress_style = 2131231422;
    public static final int tt_refreshing_video_textpage = 2131231423;
    public static final int tt_refreshing_video_textpage_normal = 2131231424;
    public static final int tt_refreshing_video_textpage_pressed = 2131231425;
    public static final int tt_reward_countdown_bg = 2131231426;
    public static final int tt_reward_dislike_icon = 2131231427;
    public static final int tt_reward_full_new_bar_bg = 2131231428;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231429;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231430;
    public static final int tt_reward_video_download_btn_bg = 2131231431;
    public static final int tt_right_arrow = 2131231432;
    public static final int tt_seek_progress = 2131231433;
    public static final int tt_seek_thumb = 2131231434;
    public static final int tt_seek_thumb_fullscreen = 2131231435;
    public static final int tt_seek_thumb_fullscreen_press = 2131231436;
    /**
     * The seek-thumb fields are ordered by full name, not by pressed or normal state.
     * tt_seek_thumb_fullscreen_press, at 2131231436, comes before
     * tt_seek_thumb_fullscreen_selector, at 2131231437, because 'p' sorts before 's'.
     */
    public static final int tt_seek_thumb_fullscreen_selector = 2131231437;
    public static final int tt_seek_thumb_normal = 2131231438;
    public static final int tt_seek_thumb_press = 2131231439;
    public static final int tt_shadow_btn_back = 2131231440;
    public static final int tt_shadow_btn_back_withoutnight = 2131231441;
    public static final int tt_shadow_fullscreen_top = 2131231442;
    public static final int tt_shadow_lefterback_titlebar = 2131231443;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231444;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231445;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231446;
    public static final int tt_shrink_fullscreen = 2131231447;
    public static final int tt_shrink_video = 2131231448;
    public static final int tt_skip_text_bg = 2131231449;
    public static final int tt_splash_ad_backup_bg = 2131231450;
    public static final int tt_splash_ad_backup_btn_bg = 2131231451;
    public static final int tt_splash_click_bar_go = 2131231452;
    public static final int tt_splash_click_bar_style = 2131231453;
    public static final int tt_splash_mute = 2131231454;
    public static final int tt_splash_unmute = 2131231455;
    public static final int tt_star_empty_bg = 2131231456;
    public static final int tt_star_full_bg = 2131231457;
    public static final int tt_stop_movebar_textpage = 2131231458;
    public static final int tt_suggestion_logo = 2131231459;
    public static final int tt_titlebar_close_drawable = 2131231460;
    public static final int tt_titlebar_close_for_dark = 2131231461;
    public static final int tt_titlebar_close_press = 2131231462;
    public static final int tt_titlebar_close_press_for_dark = 2131231463;
    public static final int tt_titlebar_close_seletor = 2131231464;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231465;
    public static final int tt_unmute = 2131231466;
    public static final int tt_video_black_desc_gradient = 2131231467;
    public static final int tt_video_close_drawable = 2131231468;
    public static final int tt_video_loading_progress_bar = 2131231469;
    public static final int tt_video_progress_drawable = 2131231470;
    public static final int tt_video_traffic_continue_play_bg = 2131231471;
    public static final int tt_white_lefterbackicon_titlebar = 2131231472;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231473;
    /**
     * The ttdownloader_ names sort after every tt_ name because, at the third character, '_' (code
     * 95) comes before 'd' (code 100). The IDs continue without a gap from
     * tt_white_lefterbackicon_titlebar_press at 2131231473. This field is therefore 2131231474.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131231474;
    public static final int ttdownloader_bg_appinfo_dialog = 2131231475;
    public static final int ttdownloader_bg_button_blue_corner = 2131231476;
    public static final int ttdownloader_bg_kllk_btn1 = 2131231477;
    public static final int ttdownloader_bg_kllk_btn2 = 2131231478;
    public static final int ttdownloader_bg_transparent = 2131231479;
    public static final int ttdownloader_bg_white_corner = 2131231480;
    public static final int ttdownloader_dash_line = 2131231481;
    public static final int ttdownloader_icon_back_arrow = 2131231482;
    public static final int ttdownloader_icon_download = 2131231483;
    /**
     * This is the largest ID, 2131231484. Every value in the table is positive and none is 0, the
     * number Android treats as meaning no resource. The largest one is still 16252163 below
     * Integer.MAX_VALUE, 2147483647, so storing or comparing these IDs as int can never overflow.
     */
    public static final int ttdownloader_icon_yes = 2131231484;

    /**
     * A private no-argument constructor stops any code outside the class from creating an
     * instance. Because it is also the only constructor, the final class cannot be subclassed
     * either. Every field is static, so an instance would carry no data anyway; code reads the
     * values as R$drawable.name.
     */
    private R$drawable() {
    }
}
