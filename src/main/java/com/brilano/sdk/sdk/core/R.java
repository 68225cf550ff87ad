package com.brilano.sdk.sdk.core;

public final class R {

	private R() {

	}

	public static final class layout {

		public static int brilano_base_myoffer_media_ad_view = 2131493349;

		public static int brilano_interstitial_loading_layout = 2131493380;
		public static int brilano_myoffer_banner_ad_layout_template = 2131493381;
		public static int brilano_myoffer_banner_native_ad_layout_300x250 = 2131493382;
		public static int brilano_myoffer_banner_native_ad_layout_320x50 = 2131493383;
		public static int brilano_myoffer_banner_native_ad_layout_320x90 = 2131493384;
		public static int brilano_myoffer_banner_native_ad_layout_728x90 = 2131493385;
		public static int brilano_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131493386;
		public static int brilano_myoffer_feedback_button = 2131493387;
		public static int brilano_myoffer_half_screen_empty_info = 2131493388;
		public static int brilano_myoffer_half_screen_horizontal = 2131493389;
		public static int brilano_myoffer_half_screen_vertical = 2131493390;
		public static int brilano_myoffer_include_4_element = 2131493391;
		public static int brilano_myoffer_include_4_element_banner = 2131493392;
		public static int brilano_myoffer_include_4_element_with_feedback = 2131493393;
		public static int brilano_myoffer_include_guide2click_container = 2131493394;
		public static int brilano_myoffer_include_guide2click_mask = 2131493395;
		public static int brilano_myoffer_include_invalid_button = 2131493396;
		public static int brilano_myoffer_include_splash_ad_layout_ad_label = 2131493397;
		public static int brilano_myoffer_include_splash_ad_layout_skip_area = 2131493398;
		public static int brilano_myoffer_media_ad_view = 2131493399;
		public static int brilano_myoffer_panel_view_bottom_banner = 2131493400;
		public static int brilano_myoffer_panel_view_bottom_banner_without_icon = 2131493401;
		public static int brilano_myoffer_panel_view_empty_info = 2131493402;
		public static int brilano_myoffer_panel_view_endcard_horizontal_portrait = 2131493403;
		public static int brilano_myoffer_panel_view_endcard_landscape = 2131493404;
		public static int brilano_myoffer_panel_view_endcard_landscape_without_icon = 2131493405;
		public static int brilano_myoffer_panel_view_endcard_portrait_without_icon = 2131493406;
		public static int brilano_myoffer_panel_view_endcard_vertical_portrait = 2131493407;
		public static int brilano_myoffer_panel_view_full_screen_empty_info = 2131493408;
		public static int brilano_myoffer_panel_view_horizontal = 2131493409;
		public static int brilano_myoffer_panel_view_horizontal_without_icon = 2131493410;

		public static int brilano_myoffer_panel_view_letter = 2131493411;
		public static int brilano_myoffer_panel_view_vertical = 2131493412;
		public static int brilano_myoffer_panel_view_vertical_without_icon = 2131493413;
		public static int brilano_myoffer_simple_guide_to_click_cta = 2131493414;
		public static int brilano_myoffer_splash_ad_layout_asseblem_vertical_land = 2131493415;
		public static int brilano_myoffer_splash_ad_layout_asseblem_vertical_port = 2131493416;

		public static int brilano_myoffer_template_left_image = 2131493417;
		public static int brilano_myoffer_template_left_text = 2131493418;
		public static int brilano_myoffer_template_text_float = 2131493419;
		public static int brilano_myoffer_template_top_image = 2131493420;
		public static int brilano_myoffer_template_top_text = 2131493421;
		public static int brilano_myoffer_thirdparty_full_screen = 2131493422;

		public static int brilano_privace_policy_layout = 2131493423;

		public static int brilano_web_load_fail_refresh = 2131493424;

		private layout() {}
	}

	public static final class id {

		public static int brilano_base_media_ad_close = 2131297575;
		public static int brilano_base_media_view_content = 2131297576;

		public static int brilano_gdpr_btn_area = 2131297673;
		public static int brilano_interstitial_iv_loading = 2131297674;
		public static int brilano_interstitial_tv_loading = 2131297675;

		public static int brilano_ll_title_desc = 2131297676;
		public static int brilano_myoffer_ad_lable = 2131297677;
		public static int brilano_myoffer_ad_local_logo = 2131297678;
		public static int brilano_myoffer_ad_logo = 2131297679;
		public static int brilano_myoffer_ad_logo_container = 2131297680;
		public static int brilano_myoffer_banner_ad_desc = 2131297681;
		public static int brilano_myoffer_banner_ad_from = 2131297682;
		public static int brilano_myoffer_banner_ad_install_btn = 2131297683;
		public static int brilano_myoffer_banner_ad_logo_container = 2131297684;
		public static int brilano_myoffer_banner_ad_title = 2131297685;
		public static int brilano_myoffer_banner_center_line = 2131297686;
		public static int brilano_myoffer_banner_center_line2 = 2131297687;
		public static int brilano_myoffer_banner_close = 2131297688;
		public static int brilano_myoffer_banner_desc = 2131297689;
		public static int brilano_myoffer_banner_icon = 2131297690;
		public static int brilano_myoffer_banner_icon_container = 2131297691;
		public static int brilano_myoffer_banner_root = 2131297692;
		public static int brilano_myoffer_banner_self_ad_logo = 2131297693;
		public static int brilano_myoffer_banner_self_ad_logo_label = 2131297694;
		public static int brilano_myoffer_banner_template_view = 2131297695;
		public static int brilano_myoffer_banner_view_id = 2131297696;
		public static int brilano_myoffer_btn_close_id = 2131297697;
		public static int brilano_myoffer_btn_close_shade_id = 2131297698;
		public static int brilano_myoffer_btn_mute_id = 2131297699;
		public static int brilano_myoffer_button_group = 2131297700;
		public static int brilano_myoffer_center_line1 = 2131297701;
		public static int brilano_myoffer_center_line2 = 2131297702;
		public static int brilano_myoffer_count_down_view_id = 2131297703;
		public static int brilano_myoffer_feedback_ll_id = 2131297704;
		public static int brilano_myoffer_fl_invalid_btn = 2131297705;
		public static int brilano_myoffer_four_element_container = 2131297706;
		public static int brilano_myoffer_four_element_container_subinfo = 2131297707;
		public static int brilano_myoffer_function_manage = 2131297708;
		public static int brilano_myoffer_guide2click_container = 2131297709;
		public static int brilano_myoffer_guide2click_mask = 2131297710;
		public static int brilano_myoffer_guide_to_click_finger = 2131297711;
		public static int brilano_myoffer_include_4_element = 2131297712;
		public static int brilano_myoffer_invalid_btn = 2131297713;		public static int brilano_myoffer_iv_banner_icon = 2131297714;
		public static int brilano_myoffer_ll_ad_mute = 2131297715;

		public static int brilano_myoffer_ll_title_desc_container = 2131297716;
		public static int brilano_myoffer_ll_top_content = 2131297717;
		public static int brilano_myoffer_main_resouce_container = 2131297718;
		public static int brilano_myoffer_media_ad_bg_blur = 2131297719;
		public static int brilano_myoffer_media_ad_container = 2131297720;
		public static int brilano_myoffer_media_ad_cta = 2131297721;
		public static int brilano_myoffer_media_ad_cta_container = 2131297722;
		public static int brilano_myoffer_media_ad_icon = 2131297723;
		public static int brilano_myoffer_media_ad_main_image = 2131297724;
		public static int brilano_myoffer_media_ad_main_image_container = 2131297725;
		public static int brilano_myoffer_panel_cta_layout = 2131297726;
		public static int brilano_myoffer_panel_view_blank = 2131297727;
		public static int brilano_myoffer_permission_manage = 2131297728;
		public static int brilano_myoffer_player_view_cover_icon_id = 2131297729;
		public static int brilano_myoffer_player_view_cover_img_id = 2131297730;
		public static int brilano_myoffer_player_view_id = 2131297731;
		public static int brilano_myoffer_player_view_progress_bar_id = 2131297732;
		public static int brilano_myoffer_privacy_agreement = 2131297733;
		public static int brilano_myoffer_publisher_name = 2131297734;
		public static int brilano_myoffer_rl = 2131297735;
		public static int brilano_myoffer_rl_root = 2131297736;
		public static int brilano_myoffer_rl_title = 2131297737;
		public static int brilano_myoffer_splash_ad_bottom_container = 2131297738;
		public static int brilano_myoffer_splash_ad_content_image_area = 2131297739;
		public static int brilano_myoffer_splash_ad_cta_layout = 2131297740;
		public static int brilano_myoffer_splash_ad_lable = 2131297741;
		public static int brilano_myoffer_splash_ad_lable_area = 2131297742;
		public static int brilano_myoffer_splash_ad_title = 2131297743;
		public static int brilano_myoffer_splash_bg = 2131297744;
		public static int brilano_myoffer_splash_desc = 2131297745;
		public static int brilano_myoffer_splash_icon = 2131297746;
		public static int brilano_myoffer_splash_skip = 2131297747;
		public static int brilano_myoffer_splash_skip_area = 2131297748;
		public static int brilano_myoffer_splash_skip_shade_area = 2131297749;
		public static int brilano_myoffer_template_bg_desc = 2131297750;
		public static int brilano_myoffer_title_desc = 2131297751;
		public static int brilano_myoffer_tv_banner_desc = 2131297752;
		public static int brilano_myoffer_tv_banner_title = 2131297753;
		public static int brilano_myoffer_tv_reward_tip = 2131297754;
		public static int brilano_myoffer_version_name = 2131297755;
		public static int brilano_myoffer_wave_anim_image = 2131297756;
		public static int brilano_myoffer_wave_anim_image2 = 2131297757;

		public static int brilano_policy_agree_view = 2131297758;
		public static int brilano_policy_content_view = 2131297759;
		public static int brilano_policy_loading_view = 2131297760;
		public static int brilano_policy_reject_view = 2131297761;
		public static int brilano_policy_webview_area = 2131297762;
		public static int brilano_tips = 2131297763;
		public static int brilano_tips_area = 2131297764;

		public static int brilano_web_load_fail_refresh = 2131297765;

		private id() {}
	}

	public static final class string {
		public static int brilano_adx_sdk_check_tips_confirm = 2131755459;
		public static int brilano_adx_sdk_check_tips_miss_adapter = 2131755460;
		public static int brilano_adx_sdk_check_tips_miss_sdk = 2131755461;
		public static int brilano_adx_sdk_check_tips_title = 2131755462;
		public static int brilano_basead_ad_text = 2131755463;
		public static int brilano_click_to_get_reward = 2131755464;

		public static int brilano_interstitial_text_loading_default = 2131755653;
		public static int brilano_interstitial_text_next_play = 2131755654;

		public static int brilano_location_allow = 2131755655;
		public static int brilano_location_ask_title = 2131755656;
		public static int brilano_location_deny = 2131755657;

		public static int brilano_myoffer_cta_install_now = 2131755658;
		public static int brilano_myoffer_cta_learn_more = 2131755659;
		public static int brilano_myoffer_panel_funtion = 2131755660;
		public static int brilano_myoffer_panel_permission = 2131755661;
		public static int brilano_myoffer_panel_privacy = 2131755662;
		public static int brilano_myoffer_panel_version = 2131755663;
		public static int brilano_myoffer_shake_full_title = 2131755664;
		public static int brilano_myoffer_shake_full_title_download_type = 2131755665;
		public static int brilano_myoffer_splash_skip_text = 2131755666;
		public static int brilano_reward_in_close = 2131755667;
		public static int brilano_reward_none_for_click = 2131755668;
		public static int brilano_splash_ad_container_error = 2131755669;
		public static int brilano_splash_mix_inter_will_close = 2131755670;
		public static int brilano_web_download_file_cancel = 2131755671;
		public static int brilano_web_download_file_confirm = 2131755672;
		public static int brilano_web_download_file_confirm_title = 2131755673;
		public static int brilano_web_land_page_dialog_stay = 2131755674;
		public static int brilano_web_land_page_dialog_title = 2131755675;
		public static int brilano_web_land_page_dialog_yes = 2131755676;
		public static int brilano_web_load_fail_hint = 2131755677;
		public static int brilano_web_load_fail_refresh = 2131755678;

		private string() {}
	}

	public static final class drawable {
		public static int brilano_browser_close_icon = 2131231508;
		public static int brilano_core_blue_corner_button_bg = 2131231509;
		public static int brilano_core_icon_close = 2131231510;
		public static int brilano_core_loading = 2131231511;
		public static int brilano_core_warn_icon = 2131231512;


		public static int brilano_interstitial_loading_default = 2131231595;
		public static int brilano_myoffer_ad_logo_default = 2131231596;
		public static int brilano_myoffer_arrow_down_v2 = 2131231597;
		public static int brilano_myoffer_base_close_icon = 2131231598;
		public static int brilano_myoffer_bg_banner = 2131231599;
		public static int brilano_myoffer_bg_banner_native = 2131231600;
		public static int brilano_myoffer_bg_btn_cta_banner_radius_24 = 2131231601;
		public static int brilano_myoffer_bg_circle_white = 2131231602;
		public static int brilano_myoffer_bg_feedback_button = 2131231603;
		public static int brilano_myoffer_bg_shake_thumb_hint = 2131231604;
		public static int brilano_myoffer_close_icon = 2131231605;
		public static int brilano_myoffer_feedback_icon = 2131231606;
		public static int brilano_myoffer_finger_white_v1 = 2131231607;
		public static int brilano_myoffer_half_screen_bg_feedback_normal = 2131231608;
		public static int brilano_myoffer_half_screen_bg_feedback_pressed = 2131231609;
		public static int brilano_myoffer_invalid_button_shape = 2131231610;
		public static int brilano_myoffer_left_white_arrow = 2131231611;
		public static int brilano_myoffer_native_bg_desc = 2131231612;
		public static int brilano_myoffer_panel_textview_banner = 2131231613;
		public static int brilano_myoffer_shake_icon = 2131231614;
		public static int brilano_myoffer_splash_ad_label_bg = 2131231615;
		public static int brilano_myoffer_splash_bg_info = 2131231616;
		public static int brilano_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131231617;
		public static int brilano_myoffer_splash_bg_skip = 2131231618;
		public static int brilano_myoffer_video_mute_icon = 2131231619;
		public static int brilano_myoffer_video_mute_v2 = 2131231620;
		public static int brilano_myoffer_video_no_mute_v2 = 2131231621;
		public static int brilano_player_view_placeholder_icon = 2131231622;

		private drawable() {}
	}

	public static final class dimen {

		public static int brilano_myoffer_banner_ad_logo_height = 2131165656;
		public static int brilano_myoffer_banner_ad_logo_height_l = 2131165657;
		public static int brilano_myoffer_banner_ad_logo_height_s = 2131165658;
		public static int brilano_myoffer_banner_ad_logo_height_xs = 2131165659;
		public static int brilano_myoffer_banner_ad_logo_width = 2131165660;
		public static int brilano_myoffer_banner_ad_logo_width_l = 2131165661;
		public static int brilano_myoffer_banner_ad_logo_width_s = 2131165662;
		public static int brilano_myoffer_banner_ad_logo_width_xs = 2131165663;
		public static int brilano_myoffer_half_screen_button_size = 2131165664;
		public static int brilano_myoffer_half_screen_desc_size_landscape = 2131165665;
		public static int brilano_myoffer_half_screen_desc_size_portrait = 2131165666;
		public static int brilano_myoffer_half_screen_feedback_button_padding_left_right = 2131165667;
		public static int brilano_myoffer_half_screen_feedback_button_padding_top_bottom = 2131165668;
		public static int brilano_myoffer_half_screen_icon_size = 2131165669;
		public static int brilano_myoffer_half_screen_title_size_landscape = 2131165670;
		public static int brilano_myoffer_half_screen_title_size_portrait = 2131165671;
		public static int brilano_myoffer_landscape_banner_cta_max_width = 2131165672;
		public static int brilano_myoffer_landscape_banner_cta_padding_horizontal = 2131165673;
		public static int brilano_myoffer_normal_ad_logo_height = 2131165674;
		public static int brilano_myoffer_normal_ad_logo_width = 2131165675;
		public static int brilano_myoffer_panel_text_size_large = 2131165676;
		public static int brilano_myoffer_panel_text_size_middle = 2131165677;
		public static int brilano_myoffer_panel_text_size_small = 2131165678;
		public static int brilano_myoffer_splash_cta_height = 2131165679;
		public static int brilano_myoffer_splash_cta_padding_horizontal = 2131165680;
		public static int brilano_myoffer_splash_cta_padding_horizontal_v2 = 2131165681;
		public static int brilano_myoffer_splash_cta_text_size = 2131165682;
		public static int brilano_myoffer_spread_max_distance_large = 2131165683;
		public static int brilano_myoffer_spread_max_distance_normal = 2131165684;
		public static int brilano_myoffer_template_margin_bottom = 2131165685;
		public static int brilano_myoffer_template_margin_white = 2131165686;

		public static int brilano_myoffer_ad_choice_margin_bottom = 2131165653;
		public static int brilano_myoffer_ad_choice_margin_right = 2131165654;
		public static int brilano_myoffer_ad_choice_margin_right_media_view = 2131165655;

		private dimen() {}
	}

	public static final class color {

		public static int brilano_dailog_background_color = 2131099942;
		public static int brilano_color_spread = 2131099941;
		public static int brilano_color_red_packet_glod2 = 2131099939;
		public static int brilano_color_red_packet_glod = 2131099938;
		public static int brilano_color__confirm_dialog_continue = 2131099932;
		public static int brilano_color_confirm_dialog_line = 2131099934;

		public static int brilano_splash_background_color = 2131099961;
		public static int brilano_splash_cta_color_single = 2131099962;
		public static int brilano_color_reload_button = 2131099940;

		public static int brilano_color_40000000 = 2131099928;
		public static int brilano_color_73000000 = 2131099929;
		public static int brilano_color_99000000 = 2131099930;
		public static int brilano_color_ff000000 = 2131099937;
		public static int brilano_color_999999 = 2131099931;
		public static int brilano_color_cccccc = 2131099933;
		public static int brilano_color_d9ffffff = 2131099936;
		public static int brilano_color_cta_text = 2131099935;

		private color() {}
	}

	public static final class style {

		public static int brilano_style_full_screen_translucent_dialog = 2131821015;
		public static int brilano_system_dialog = 2131821016;

		public static int brilano_myoffer_banner_privacy_text_style = 2131821010;
		public static int brilano_myoffer_single_line = 2131821013;
		public static int brilano_myoffer_half_screen = 2131821011;
		public static int brilano_myoffer_half_screen_fit_by_o = 2131821012;

		public static int brilano_myoffer_single_line_nofontpadding = 2131821014;

		private style() {}
	}

}
