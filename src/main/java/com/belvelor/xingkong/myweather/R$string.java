/*
 * Maps each named string resource to the integer ID that code passes to Android calls such as
 * Context.getString or Resources.getText to fetch its text. The class only holds constants: it has
 * no state and no methods, and its private constructor stops anyone from making an instance. The
 * resource system, not this class, picks the text for a given ID, so the same ID can give
 * different text under a different locale or configuration. The IDs get larger further down the
 * list, but they are not contiguous, so each one must be used as an opaque key.
 */
package com.belvelor.xingkong.myweather;

public final class R$string {
    /**
     * Being private and empty, this constructor lets the fields be used only through the class
     * name, for example R$string.app_name. Reflection is the only way to get an instance.
     */
    private R$string() {
    }

    /**
     * Each field here is a compile-time constant, so Java copies its value into every class that
     * reads it when that class is compiled. If an ID here changes, any class compiled against the
     * old value keeps using that old value until it is rebuilt. A lookup that no longer matches
     * the resource table then fails with Resources.NotFoundException or returns another entry's
     * text.
     */
    public static final int abc_action_bar_home_description = 2131689492;

    /**
     * From the first abc_ entry to the last, the IDs rise by exactly one per field, from
     * 2131689492 to 2131689530. Other parts of the list skip values, so code must not work out a
     * neighbour's ID by adding or subtracting.
     */
    public static final int abc_action_bar_up_description = 2131689493;

    public static final int abc_action_menu_overflow_description = 2131689494;

    public static final int abc_action_mode_done = 2131689495;

    public static final int abc_activity_chooser_view_see_all = 2131689496;

    public static final int abc_activitychooserview_choose_application = 2131689497;

    public static final int abc_capital_off = 2131689498;

    public static final int abc_capital_on = 2131689499;

    public static final int abc_font_family_body_1_material = 2131689500;

    public static final int abc_font_family_body_2_material = 2131689501;

    public static final int abc_font_family_button_material = 2131689502;

    public static final int abc_font_family_caption_material = 2131689503;

    public static final int abc_font_family_display_1_material = 2131689504;

    public static final int abc_font_family_display_2_material = 2131689505;

    public static final int abc_font_family_display_3_material = 2131689506;

    public static final int abc_font_family_display_4_material = 2131689507;

    public static final int abc_font_family_headline_material = 2131689508;

    public static final int abc_font_family_menu_material = 2131689509;

    public static final int abc_font_family_subhead_material = 2131689510;

    public static final int abc_font_family_title_material = 2131689511;

    public static final int abc_menu_alt_shortcut_label = 2131689512;

    public static final int abc_menu_ctrl_shortcut_label = 2131689513;

    public static final int abc_menu_delete_shortcut_label = 2131689514;

    public static final int abc_menu_enter_shortcut_label = 2131689515;

    public static final int abc_menu_function_shortcut_label = 2131689516;

    public static final int abc_menu_meta_shortcut_label = 2131689517;

    public static final int abc_menu_shift_shortcut_label = 2131689518;

    public static final int abc_menu_space_shortcut_label = 2131689519;

    public static final int abc_menu_sym_shortcut_label = 2131689520;

    public static final int abc_prepend_shortcut_label = 2131689521;

    public static final int abc_search_hint = 2131689522;

    public static final int abc_searchview_description_clear = 2131689523;

    public static final int abc_searchview_description_query = 2131689524;

    public static final int abc_searchview_description_search = 2131689525;

    public static final int abc_searchview_description_submit = 2131689526;

    public static final int abc_searchview_description_voice = 2131689527;

    public static final int abc_shareactionprovider_share_with = 2131689528;

    public static final int abc_shareactionprovider_share_with_application = 2131689529;

    public static final int abc_toolbar_collapse_description = 2131689530;

    /**
     * This ID is 31 higher than abc_toolbar_collapse_description, 2131689561 against 2131689530.
     * No field of this class holds the values in between, so looking one of them up here cannot
     * succeed.
     */
    public static final int app_name = 2131689561;

    /**
     * app_name is 2131689561 and this field is 2131689563, so 2131689562 has no name in this
     * class.
     */
    public static final int appbar_scrolling_view_behavior = 2131689563;

    public static final int bottom_sheet_behavior = 2131689564;

    public static final int character_counter_content_description = 2131689569;

    public static final int character_counter_pattern = 2131689570;

    public static final int fab_transformation_scrim_behavior = 2131689629;

    public static final int fab_transformation_sheet_behavior = 2131689630;

    /**
     * The five hfsdk_ fields take the consecutive IDs 2131689632 to 2131689636. The next field,
     * hide_bottom_view_on_scroll_behavior, follows straight on at 2131689637.
     */
    public static final int hfsdk_support_recycler_click_load_more = 2131689632;

    public static final int hfsdk_support_recycler_data_empty = 2131689633;

    public static final int hfsdk_support_recycler_load_error = 2131689634;

    public static final int hfsdk_support_recycler_load_more_message = 2131689635;

    public static final int hfsdk_support_recycler_more_not = 2131689636;

    public static final int hide_bottom_view_on_scroll_behavior = 2131689637;

    /**
     * A gap of 32 comes before the ksad_ fields: hide_bottom_view_on_scroll_behavior is 2131689637
     * and this field is 2131689669. The ksad_ fields then run up to 2131689715, with one break
     * later in the block.
     */
    public static final int ksad_ad_default_author = 2131689669;

    public static final int ksad_ad_default_username = 2131689670;

    public static final int ksad_ad_default_username_normal = 2131689671;

    public static final int ksad_ad_function_disable = 2131689672;

    public static final int ksad_click_to_next_video = 2131689673;

    public static final int ksad_data_error_toast = 2131689674;

    public static final int ksad_default_no_more_tip_or_toast_txt = 2131689675;

    public static final int ksad_entry_tab_like_format = 2131689676;

    public static final int ksad_half_page_loading_error_tip = 2131689677;

    public static final int ksad_half_page_loading_no_comment_tip = 2131689678;

    public static final int ksad_half_page_loading_no_related_tip = 2131689679;

    /**
     * This field is 2131689682 and the field before it is 2131689679, so 2131689680 and 2131689681
     * are not named here.
     */
    public static final int ksad_look_related_button = 2131689682;

    public static final int ksad_look_related_title = 2131689683;

    public static final int ksad_network_dataFlow_tip = 2131689684;

    public static final int ksad_network_error_toast = 2131689685;

    public static final int ksad_page_load_more_tip = 2131689686;

    public static final int ksad_page_load_no_more_tip = 2131689687;

    public static final int ksad_page_loading_data_error_sub_title = 2131689688;

    public static final int ksad_page_loading_data_error_title = 2131689689;

    public static final int ksad_page_loading_data_limit_error_title = 2131689690;

    public static final int ksad_page_loading_error_retry = 2131689691;

    public static final int ksad_page_loading_network_error_sub_title = 2131689692;

    public static final int ksad_page_loading_network_error_title = 2131689693;

    public static final int ksad_photo_hot_enter_label_text = 2131689694;

    public static final int ksad_photo_hot_enter_watch_count_format = 2131689695;

    public static final int ksad_photo_hot_scroll_more_hot_label = 2131689696;

    public static final int ksad_reward_default_tip = 2131689697;

    public static final int ksad_reward_success_tip = 2131689698;

    public static final int ksad_slide_left_tips = 2131689699;

    public static final int ksad_slide_up_tips = 2131689700;

    public static final int ksad_text_placeholder = 2131689701;

    public static final int ksad_trend_is_no_valid = 2131689702;

    public static final int ksad_trend_list_item_photo_count_format = 2131689703;

    public static final int ksad_trend_list_panel_title = 2131689704;

    public static final int ksad_trend_title_info_format = 2131689705;

    public static final int ksad_tube_author_name_label_text = 2131689706;

    public static final int ksad_tube_enter_paly_count = 2131689707;

    public static final int ksad_tube_episode_index = 2131689708;

    public static final int ksad_tube_hot_list_label_string = 2131689709;

    public static final int ksad_tube_more_episode = 2131689710;

    public static final int ksad_tube_update_default = 2131689711;

    public static final int ksad_tube_update_finished_format_text = 2131689712;

    public static final int ksad_tube_update_unfinished_format_text = 2131689713;

    public static final int ksad_video_no_found = 2131689714;

    public static final int ksad_watch_next_video = 2131689715;

    /**
     * This ID is 20 higher than ksad_watch_next_video, 2131689735 against 2131689715.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131689735;

    public static final int password_toggle_content_description = 2131689754;

    public static final int path_password_eye = 2131689755;

    public static final int path_password_eye_mask_strike_through = 2131689756;

    public static final int path_password_eye_mask_visible = 2131689757;

    public static final int path_password_strike_through = 2131689758;

    /**
     * After path_password_strike_through at 2131689758, the IDs jump by 38 to this field and then
     * by 46 to status_bar_notification_info_overflow.
     */
    public static final int search_menu_title = 2131689796;

    public static final int status_bar_notification_info_overflow = 2131689842;

    /**
     * The tt_ fields start at 2131689843, one above status_bar_notification_info_overflow, and are
     * the last group in the class. They mostly rise by one, but skip values at a few points.
     */
    public static final int tt_00_00 = 2131689843;

    public static final int tt_ad = 2131689844;

    public static final int tt_ad_logo_txt = 2131689845;

    public static final int tt_app_name = 2131689846;

    public static final int tt_app_privacy_dialog_title = 2131689847;

    public static final int tt_appdownloader_button_cancel_download = 2131689848;

    public static final int tt_appdownloader_button_queue_for_wifi = 2131689849;

    public static final int tt_appdownloader_button_start_now = 2131689850;

    public static final int tt_appdownloader_download_percent = 2131689851;

    public static final int tt_appdownloader_download_remaining = 2131689852;

    public static final int tt_appdownloader_download_unknown_title = 2131689853;

    public static final int tt_appdownloader_duration_hours = 2131689854;

    public static final int tt_appdownloader_duration_minutes = 2131689855;

    public static final int tt_appdownloader_duration_seconds = 2131689856;

    public static final int tt_appdownloader_jump_unknown_source = 2131689857;

    public static final int tt_appdownloader_label_cancel = 2131689858;

    public static final int tt_appdownloader_label_cancel_directly = 2131689859;

    public static final int tt_appdownloader_label_ok = 2131689860;

    public static final int tt_appdownloader_label_reserve_wifi = 2131689861;

    public static final int tt_appdownloader_notification_download = 2131689862;

    public static final int tt_appdownloader_notification_download_complete_open = 2131689863;

    public static final int tt_appdownloader_notification_download_complete_with_install = 2131689864;

    public static final int tt_appdownloader_notification_download_complete_without_install = 2131689865;

    public static final int tt_appdownloader_notification_download_continue = 2131689866;

    public static final int tt_appdownloader_notification_download_delete = 2131689867;

    public static final int tt_appdownloader_notification_download_failed = 2131689868;

    public static final int tt_appdownloader_notification_download_install = 2131689869;

    public static final int tt_appdownloader_notification_download_open = 2131689870;

    public static final int tt_appdownloader_notification_download_pause = 2131689871;

    public static final int tt_appdownloader_notification_download_restart = 2131689872;

    public static final int tt_appdownloader_notification_download_resume = 2131689873;

    public static final int tt_appdownloader_notification_download_space_failed = 2131689874;

    public static final int tt_appdownloader_notification_download_waiting_net = 2131689875;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131689876;

    public static final int tt_appdownloader_notification_downloading = 2131689877;

    public static final int tt_appdownloader_notification_install_finished_open = 2131689878;

    public static final int tt_appdownloader_notification_insufficient_space_error = 2131689879;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131689880;

    public static final int tt_appdownloader_notification_no_internet_error = 2131689881;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131689882;

    public static final int tt_appdownloader_notification_paused_in_background = 2131689883;

    public static final int tt_appdownloader_notification_pausing = 2131689884;

    public static final int tt_appdownloader_notification_prepare = 2131689885;

    public static final int tt_appdownloader_notification_request_btn_no = 2131689886;

    public static final int tt_appdownloader_notification_request_btn_yes = 2131689887;

    public static final int tt_appdownloader_notification_request_message = 2131689888;

    public static final int tt_appdownloader_notification_request_title = 2131689889;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131689890;

    public static final int tt_appdownloader_resume_in_wifi = 2131689891;

    public static final int tt_appdownloader_tip = 2131689892;

    public static final int tt_appdownloader_wifi_recommended_body = 2131689893;

    public static final int tt_appdownloader_wifi_recommended_title = 2131689894;

    public static final int tt_appdownloader_wifi_required_body = 2131689895;

    public static final int tt_appdownloader_wifi_required_title = 2131689896;

    public static final int tt_auto_play_cancel_text = 2131689897;

    public static final int tt_cancel = 2131689898;

    /**
     * tt_cancel is 2131689898 and this field is 2131689900, so the value in between has no name
     * here.
     */
    public static final int tt_comment_num = 2131689900;

    public static final int tt_comment_num_backup = 2131689901;

    public static final int tt_comment_score = 2131689902;

    public static final int tt_common_download_app_detail = 2131689903;

    public static final int tt_common_download_app_privacy = 2131689904;

    public static final int tt_common_download_cancel = 2131689905;

    public static final int tt_confirm_download = 2131689906;

    public static final int tt_confirm_download_have_app_name = 2131689907;

    public static final int tt_dislike_comment_hint = 2131689908;

    public static final int tt_dislike_feedback_repeat = 2131689909;

    public static final int tt_dislike_feedback_success = 2131689910;

    public static final int tt_dislike_header_tv_back = 2131689911;

    public static final int tt_dislike_header_tv_title = 2131689912;

    public static final int tt_dislike_other_suggest = 2131689913;

    public static final int tt_dislike_other_suggest_out = 2131689914;

    public static final int tt_dislike_submit = 2131689915;

    /**
     * This field is 2131689919, four higher than tt_dislike_submit at 2131689915. It is three
     * lower than tt_label_cancel at 2131689922.
     */
    public static final int tt_full_screen_skip_tx = 2131689919;

    public static final int tt_label_cancel = 2131689922;

    public static final int tt_label_ok = 2131689923;

    public static final int tt_no_network = 2131689924;

    public static final int tt_open_app_detail_developer = 2131689925;

    public static final int tt_open_app_detail_privacy = 2131689926;

    public static final int tt_open_app_detail_privacy_list = 2131689927;

    public static final int tt_open_app_name = 2131689928;

    public static final int tt_open_app_version = 2131689929;

    public static final int tt_open_landing_page_app_name = 2131689930;

    public static final int tt_permission_denied = 2131689931;

    public static final int tt_playable_btn_play = 2131689932;

    /**
     * This field skips 2131689933: tt_playable_btn_play just before it is 2131689932.
     */
    public static final int tt_request_permission_descript_external_storage = 2131689934;

    public static final int tt_request_permission_descript_location = 2131689935;

    public static final int tt_request_permission_descript_read_phone_state = 2131689936;

    public static final int tt_reward_feedback = 2131689937;

    public static final int tt_reward_screen_skip_tx = 2131689938;

    /**
     * This field is 2131689942, four higher than tt_reward_screen_skip_tx at 2131689938.
     */
    public static final int tt_splash_skip_tv_text = 2131689942;

    public static final int tt_tip = 2131689943;

    public static final int tt_unlike = 2131689944;

    public static final int tt_video_bytesize = 2131689945;

    public static final int tt_video_bytesize_M = 2131689946;

    public static final int tt_video_bytesize_MB = 2131689947;

    public static final int tt_video_continue_play = 2131689948;

    public static final int tt_video_dial_phone = 2131689949;

    public static final int tt_video_dial_replay = 2131689950;

    public static final int tt_video_download_apk = 2131689951;

    public static final int tt_video_mobile_go_detail = 2131689952;

    public static final int tt_video_retry_des_txt = 2131689953;

    public static final int tt_video_without_wifi_tips = 2131689954;

    public static final int tt_web_title_default = 2131689955;

    /**
     * The last field has the highest ID in the class, 2131689956. Any new string field would not
     * be bound by the order above, because callers use the names and not the positions.
     */
    public static final int tt_will_play = 2131689956;
}
