/*
 * Gives each listed string name a fixed int constant, so other code can refer to a string by field
 * name instead of by a raw number. The values are distinct and rise by one per field in
 * declaration order, from 2131099648 to 2131099789, with one skipped value after
 * messenger_send_button_text. Each field is a compile-time constant, so javac copies the number
 * into every class that references it; a changed value here only reaches those callers after they
 * are recompiled. There are no methods and no mutable state, only these 141 constants.
 */
package com.mitavex.takedown;

/**
 * The class is final and has only static fields, so it cannot be subclassed and an instance adds
 * nothing; read the fields through the class name.
 */
public final class R$string {
    /**
     * The first value, 2131099648, starts the run, and each line below adds one, so
     * abc_toolbar_collapse_description, eighteen fields later, holds 2131099666.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099649;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
    public static final int abc_action_bar_up_description = 2131099651;
    public static final int abc_action_menu_overflow_description = 2131099652;
    public static final int abc_action_mode_done = 2131099653;
    public static final int abc_activity_chooser_view_see_all = 2131099654;
    public static final int abc_activitychooserview_choose_application = 2131099655;
    public static final int abc_capital_off = 2131099656;
    public static final int abc_capital_on = 2131099657;
    public static final int abc_search_hint = 2131099658;
    public static final int abc_searchview_description_clear = 2131099659;
    public static final int abc_searchview_description_query = 2131099660;
    public static final int abc_searchview_description_search = 2131099661;
    public static final int abc_searchview_description_submit = 2131099662;
    public static final int abc_searchview_description_voice = 2131099663;
    public static final int abc_shareactionprovider_share_with = 2131099664;
    public static final int abc_shareactionprovider_share_with_application = 2131099665;
    public static final int abc_toolbar_collapse_description = 2131099666;
    /**
     * The com_fafkcefbkook entries continue the same numbering without a break, starting at
     * 2131099667, one past abc_toolbar_collapse_description.
     */
    public static final int com_fafkcefbkook_device_auth_instructions = 2131099667;
    public static final int com_fafkcefbkook_image_download_unknown_error = 2131099668;
    public static final int com_fafkcefbkook_internet_permission_error_message = 2131099669;
    public static final int com_fafkcefbkook_internet_permission_error_title = 2131099670;
    public static final int com_fafkcefbkook_like_button_liked = 2131099671;
    public static final int com_fafkcefbkook_like_button_not_liked = 2131099672;
    public static final int com_fafkcefbkook_loading = 2131099673;
    public static final int com_fafkcefbkook_loginview_cancel_action = 2131099674;
    public static final int com_fafkcefbkook_loginview_log_in_button = 2131099675;
    public static final int com_fafkcefbkook_loginview_log_in_button_continue = 2131099676;
    public static final int com_fafkcefbkook_loginview_log_in_button_long = 2131099677;
    public static final int com_fafkcefbkook_loginview_log_out_action = 2131099678;
    public static final int com_fafkcefbkook_loginview_log_out_button = 2131099679;
    public static final int com_fafkcefbkook_loginview_logged_in_as = 2131099680;
    public static final int com_fafkcefbkook_loginview_logged_in_using_fafkcefbkook = 2131099681;
    public static final int com_fafkcefbkook_send_button_text = 2131099682;
    public static final int com_fafkcefbkook_share_button_text = 2131099683;
    public static final int com_fafkcefbkook_smart_device_instructions = 2131099684;
    public static final int com_fafkcefbkook_smart_device_instructions_or = 2131099685;
    public static final int com_fafkcefbkook_smart_login_confirmation_cancel = 2131099686;
    public static final int com_fafkcefbkook_smart_login_confirmation_continue_as = 2131099687;
    public static final int com_fafkcefbkook_smart_login_confirmation_title = 2131099688;
    public static final int com_fafkcefbkook_tooltip_default = 2131099689;
    /**
     * The common_ group covers 2131099690 through 2131099706, and as elsewhere each field's value
     * is one more than the field above it.
     */
    public static final int common_google_play_services_enable_button = 2131099690;
    public static final int common_google_play_services_enable_text = 2131099691;
    public static final int common_google_play_services_enable_title = 2131099692;
    public static final int common_google_play_services_install_button = 2131099693;
    public static final int common_google_play_services_install_text = 2131099694;
    public static final int common_google_play_services_install_title = 2131099695;
    public static final int common_google_play_services_notification_ticker = 2131099696;
    public static final int common_google_play_services_unknown_issue = 2131099697;
    public static final int common_google_play_services_unsupported_text = 2131099698;
    public static final int common_google_play_services_update_button = 2131099699;
    public static final int common_google_play_services_update_text = 2131099700;
    public static final int common_google_play_services_update_title = 2131099701;
    public static final int common_google_play_services_updating_text = 2131099702;
    public static final int common_google_play_services_wear_update_text = 2131099703;
    /**
     * common_open_on_phone and the two sign-in button constants after it follow directly from the
     * block above, taking 2131099704 to 2131099706.
     */
    public static final int common_open_on_phone = 2131099704;
    public static final int common_signin_button_text = 2131099705;
    public static final int common_signin_button_text_long = 2131099706;
    public static final int search_menu_title = 2131099707;
    public static final int status_bar_notification_info_overflow = 2131099708;
    /**
     * Fields are ordered by value, not by name, which is why the abc_font_family group sits after
     * status_bar_notification_info_overflow: its values start at 2131099709, above 2131099708.
     */
    public static final int abc_font_family_body_1_material = 2131099709;
    public static final int abc_font_family_body_2_material = 2131099710;
    public static final int abc_font_family_button_material = 2131099711;
    public static final int abc_font_family_caption_material = 2131099712;
    public static final int abc_font_family_display_1_material = 2131099713;
    public static final int abc_font_family_display_2_material = 2131099714;
    public static final int abc_font_family_display_3_material = 2131099715;
    public static final int abc_font_family_display_4_material = 2131099716;
    public static final int abc_font_family_headline_material = 2131099717;
    public static final int abc_font_family_menu_material = 2131099718;
    public static final int abc_font_family_subhead_material = 2131099719;
    public static final int abc_font_family_title_material = 2131099720;
    /**
     * app_name holds 2131099721, while tt_app_name further down is a separate constant with its
     * own value, 2131099759, so the two are not interchangeable.
     */
    public static final int app_name = 2131099721;
    public static final int messenger_send_button_text = 2131099722;
    /**
     * The numbering skips 2131099723 here: messenger_send_button_text is 2131099722 and this field
     * is 2131099724, so no field in this class equals 2131099723, and an id cannot be derived from
     * a neighbour by adding a fixed offset across this point.
     */
    public static final int action_settings = 2131099724;
    public static final int gdtslogan = 2131099725;
    public static final int click_to_skip = 2131099726;
    /**
     * The appdownloader_ constants occupy 2131099727 through 2131099756, thirty consecutive
     * values, one for each field on the lines that follow.
     */
    public static final int appdownloader_button_cancel_download = 2131099727;
    public static final int appdownloader_button_queue_for_wifi = 2131099728;
    public static final int appdownloader_button_start_now = 2131099729;
    public static final int appdownloader_download_percent = 2131099730;
    public static final int appdownloader_download_remaining = 2131099731;
    public static final int appdownloader_download_unknown_title = 2131099732;
    /**
     * Hours, minutes and seconds each get their own constant, 2131099733, 2131099734 and
     * 2131099735, rather than sharing one value.
     */
    public static final int appdownloader_duration_hours = 2131099733;
    public static final int appdownloader_duration_minutes = 2131099734;
    public static final int appdownloader_duration_seconds = 2131099735;
    public static final int appdownloader_label_cancel = 2131099736;
    public static final int appdownloader_label_ok = 2131099737;
    public static final int appdownloader_notification_download = 2131099738;
    public static final int appdownloader_notification_download_complete = 2131099739;
    public static final int appdownloader_notification_download_complete_open = 2131099740;
    public static final int appdownloader_notification_download_delete = 2131099741;
    public static final int appdownloader_notification_download_failed = 2131099742;
    public static final int appdownloader_notification_download_install = 2131099743;
    public static final int appdownloader_notification_download_open = 2131099744;
    public static final int appdownloader_notification_download_pause = 2131099745;
    public static final int appdownloader_notification_download_restart = 2131099746;
    public static final int appdownloader_notification_download_resume = 2131099747;
    public static final int appdownloader_notification_download_space_failed = 2131099748;
    public static final int appdownloader_notification_downloading = 2131099749;
    public static final int appdownloader_notification_need_wifi_for_size = 2131099750;
    public static final int appdownloader_notification_paused_in_background = 2131099751;
    public static final int appdownloader_tip = 2131099752;
    public static final int appdownloader_wifi_recommended_body = 2131099753;
    public static final int appdownloader_wifi_recommended_title = 2131099754;
    public static final int appdownloader_wifi_required_body = 2131099755;
    public static final int appdownloader_wifi_required_title = 2131099756;
    /**
     * The tt_ group starts at 2131099757 and runs to the end of the class; tt_label_cancel and
     * tt_label_ok are distinct from appdownloader_label_cancel and appdownloader_label_ok even
     * though the suffixes match.
     */
    public static final int tt_00_00 = 2131099757;
    public static final int tt_ad = 2131099758;
    public static final int tt_app_name = 2131099759;
    public static final int tt_auto_play_cancel_text = 2131099760;
    public static final int tt_cancel = 2131099761;
    public static final int tt_comment_num = 2131099762;
    public static final int tt_comment_score = 2131099763;
    public static final int tt_confirm_download = 2131099764;
    public static final int tt_confirm_download_have_app_name = 2131099765;
    public static final int tt_dislike_header_tv_back = 2131099766;
    public static final int tt_dislike_header_tv_title = 2131099767;
    public static final int tt_full_screen_skip_tx = 2131099768;
    public static final int tt_label_cancel = 2131099769;
    public static final int tt_label_ok = 2131099770;
    /**
     * tt_no_network through tt_request_permission_descript_read_phone_state take 2131099771 to
     * 2131099775; each is static final, so no code can reassign it at run time.
     */
    public static final int tt_no_network = 2131099771;
    public static final int tt_permission_denied = 2131099772;
    public static final int tt_request_permission_descript_external_storage = 2131099773;
    public static final int tt_request_permission_descript_location = 2131099774;
    public static final int tt_request_permission_descript_read_phone_state = 2131099775;
    public static final int tt_splash_skip_tv = 2131099776;
    public static final int tt_tip = 2131099777;
    public static final int tt_unlike = 2131099778;
    /**
     * The three bytesize constants differ only in their suffix, and Java names are case-sensitive,
     * so tt_video_bytesize_M and tt_video_bytesize_MB are separate fields with values 2131099780
     * and 2131099781.
     */
    public static final int tt_video_bytesize = 2131099779;
    public static final int tt_video_bytesize_M = 2131099780;
    public static final int tt_video_bytesize_MB = 2131099781;
    public static final int tt_video_continue_play = 2131099782;
    public static final int tt_video_dial_phone = 2131099783;
    public static final int tt_video_download_apk = 2131099784;
    public static final int tt_video_mobile_go_detail = 2131099785;
    public static final int tt_video_retry_des = 2131099786;
    public static final int tt_video_without_wifi_tips = 2131099787;
    public static final int tt_web_title_default = 2131099788;
    /**
     * This is the last and highest value in the class, 2131099789; a constant added after it must
     * avoid every number used above to keep all values distinct.
     */
    public static final int tt_will_play = 2131099789;
}
