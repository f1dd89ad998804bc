package com.syrofen.megoevent;

public final class R {
	private R() {}

	public static final class anim {
		public static final int auth_anim_slidetoleft = 2130771982;

		private anim() {}
	}

	public static final class color {
		public static final int auth_blue5_sub_title_color = 2131099679;
		public static final int auth_blue5_txt_color = 2131099680;
		public static final int auth_google_text = 2131099681;
		public static final int auth_grey = 2131099682;
		public static final int auth_grey_new = 2131099683;
		public static final int auth_header = 2131099684;
		public static final int auth_header_texttheme11 = 2131099685;
		public static final int auth_header_view_line = 2131099686;
		public static final int auth_historyrow_text = 2131099687;
		public static final int auth_houzz_bg = 2131099688;
		public static final int auth_houzz_btn_bg = 2131099689;
		public static final int auth_houzz_btn_s = 2131099690;
		public static final int auth_houzz_btn_un = 2131099691;
		public static final int auth_iluiana_text = 2131099692;
		public static final int auth_leo1st_btn_title_txt = 2131099693;
		public static final int auth_leo1st_btn_txt = 2131099694;
		public static final int auth_leo1st_sub_txt_color = 2131099695;
		public static final int auth_leo_bg = 2131099696;
		public static final int auth_leo_tab_color = 2131099697;
		public static final int auth_maxim_bg = 2131099698;
		public static final int auth_maxim_btn_s = 2131099699;
		public static final int auth_maxim_btn_un = 2131099700;
		public static final int auth_maxim_line_color = 2131099701;
		public static final int auth_newtheme_bg = 2131099702;
		public static final int auth_newtheme_btn_un = 2131099703;
		public static final int auth_newtheme_header = 2131099704;
		public static final int auth_pinterest_btn_s = 2131099705;
		public static final int auth_pinterest_line_view = 2131099706;
		public static final int auth_pinterest_redeem_text = 2131099707;
		public static final int auth_randomone = 2131099708;
		public static final int auth_randomthree = 2131099709;
		public static final int auth_randomtwo = 2131099710;
		public static final int auth_subheading = 2131099712;
		public static final int auth_text_color2 = 2131099713;
		public static final int auth_text_ed = 2131099714;
		public static final int auth_update_back = 2131099715;
		public static final int auth_white = 2131099716;
		public static final int auth_yellow = 2131099717;
		public static final int auth_zigzagone = 2131099718;
		public static final int auth_zigzagtwo = 2131099719;
		public static final int color_mark1 = 2131099874;
		public static final int color_mark_bkg = 2131099877;
		public static final int color_mark_black = 2131099879;
		public static final int color_mark_gray = 2131099881;
		public static final int color_mark_green = 2131099883;
		public static final int color_mark_header = 2131099885;
		public static final int color_mark_text = 2131099887;
		public static final int color_mark_yello = 2131099889;
		public static final int houzz_desc_color = 2131099999;

		private color() {}
	}

	public static final class dimen {
		public static final int auth_Roboto_10sp = 2131165282;
		public static final int auth_Roboto_11sp = 2131165283;
		public static final int auth_Roboto_12sp = 2131165284;
		public static final int auth_Roboto_13sp = 2131165285;
		public static final int auth_Roboto_14sp = 2131165286;
		public static final int auth_Roboto_15sp = 2131165287;
		public static final int auth_Roboto_16sp = 2131165288;
		public static final int auth_Roboto_18sp = 2131165289;
		public static final int auth_Roboto_20sp = 2131165290;
		public static final int auth_Roboto_22sp = 2131165291;
		public static final int auth_Roboto_24sp = 2131165292;
		public static final int auth_Roboto_26sp = 2131165293;
		public static final int auth_Roboto_27sp = 2131165294;
		public static final int auth_Roboto_30sp = 2131165295;
		public static final int auth_Roboto_34sp = 2131165296;
		public static final int auth_Roboto_80sp = 2131165297;
		public static final int auth_camp_icon_leftpadding = 2131165298;
		public static final int auth_campaign_list_right_image_text_hw = 2131165299;
		public static final int auth_dimen_10dp = 2131165300;
		public static final int auth_dimen_12sp = 2131165302;
		public static final int auth_dimen_15dp = 2131165304;
		public static final int auth_dimen_15sp = 2131165306;
		public static final int auth_dimen_16sp = 2131165308;
		public static final int auth_dimen_18dp = 2131165310;
		public static final int auth_dimen_18sp = 2131165312;
		public static final int auth_dimen_1dp = 2131165314;
		public static final int auth_dimen_20dp = 2131165316;
		public static final int auth_dimen_25dp = 2131165318;
		public static final int auth_dimen_2dp = 2131165320;
		public static final int auth_dimen_4dp = 2131165322;
		public static final int auth_dimen_5dp = 2131165324;
		public static final int auth_dimen_padding11 = 2131165326;
		public static final int auth_dimen_padding15 = 2131165327;
		public static final int auth_dimen_padding16 = 2131165328;
		public static final int auth_dimen_padding3 = 2131165331;
		public static final int auth_dimen_padding6 = 2131165332;
		public static final int auth_dimen_padding9 = 2131165333;
		public static final int auth_dimeng_6dp = 2131165334;
		public static final int auth_google_height = 2131165336;
		public static final int auth_google_height_bottom = 2131165337;
		public static final int auth_google_height_upper = 2131165338;
		public static final int auth_google_icon_rl_margin_bottom = 2131165339;
		public static final int auth_google_icon_rl_margin_left_right = 2131165340;
		public static final int auth_google_icon_rl_margin_top = 2131165341;
		public static final int auth_google_infoll_padding_bottom = 2131165342;
		public static final int auth_google_infoll_padding_left = 2131165343;
		public static final int auth_history_list_right_image_text_hw = 2131165344;
		public static final int auth_houzz_back_padding = 2131165345;
		public static final int auth_inapp_dialog_btn = 2131165346;
		public static final int auth_inapp_dialog_btntheme13 = 2131165347;
		public static final int auth_inapp_dialog_btntruila = 2131165348;
		public static final int auth_inapp_dialog_header = 2131165349;
		public static final int auth_inapp_text_header = 2131165350;
		public static final int auth_send_gift_info_textsize = 2131165351;
		public static final int auth_twodigit_padding = 2131165352;
		public static final int auth_zomato_back_padding = 2131165353;
		public static final int credist_prompt_spacing_upper_rl_components = 2131165468;
		public static final int credits_prompt_bottom_part_height = 2131165469;
		public static final int credits_prompt_btn_padding = 2131165470;
		public static final int credits_prompt_btn_textsize = 2131165471;
		public static final int credits_prompt_done_btn_marginbottom = 2131165472;
		public static final int credits_prompt_done_btn_width = 2131165473;
		public static final int credits_prompt_heading_text_size = 2131165474;
		public static final int credits_prompt_icon_mevo_margin_bottom = 2131165475;
		public static final int credits_prompt_main_root_margin = 2131165476;
		public static final int credits_prompt_reward_point_text_size = 2131165477;
		public static final int credits_prompt_reward_text_size = 2131165478;
		public static final int credits_prompt_upper_rl_padding = 2131165479;
		public static final int mark_dimen_18dp = 2131165744;

		private dimen() {}
	}

	public static final class drawable {
		public static final int auth_back_rect_white = 2131230914;
		public static final int auth_blue5back_icn = 2131230915;
		public static final int auth_btn_back_illuana = 2131230916;
		public static final int auth_cart_icon = 2131230917;
		public static final int auth_choice_action = 2131230918;
		public static final int auth_choice_cart = 2131230919;
		public static final int auth_choice_coin = 2131230920;
		public static final int auth_choice_download = 2131230921;
		public static final int auth_choice_gift = 2131230922;
		public static final int auth_choice_loyalty = 2131230923;
		public static final int auth_choice_share = 2131230924;
		public static final int auth_choice_share2 = 2131230925;
		public static final int auth_choice_shop = 2131230926;
		public static final int auth_circle_shape = 2131230927;
		public static final int auth_coins_bg = 2131230928;
		public static final int auth_credit = 2131230929;
		public static final int auth_custom_rect = 2131230930;
		public static final int auth_earn_icon = 2131230931;
		public static final int auth_event_icon = 2131230932;
		public static final int auth_giftgray_icon = 2131230933;
		public static final int auth_gray_bg = 2131230934;
		public static final int auth_history_line_maxim = 2131230935;
		public static final int auth_history_zomato_back = 2131230936;
		public static final int auth_houzz_back_icon = 2131230937;
		public static final int auth_icon_theme10 = 2131230938;
		public static final int auth_inapp_app_row_round = 2131230939;
		public static final int auth_inapp_vdivider = 2131230940;
		public static final int auth_leo1st_back = 2131230941;
		public static final int auth_loyalty_icon = 2131230942;
		public static final int auth_mevo_toolback = 2131230943;
		public static final int auth_rect_rounded = 2131230944;
		public static final int auth_rect_rounded_theme10 = 2131230945;
		public static final int auth_rect_rounded_theme10a = 2131230946;
		public static final int auth_rect_roundedtheme13 = 2131230947;
		public static final int auth_rect_roundedtheme13a = 2131230948;
		public static final int auth_transp = 2131230949;
		public static final int mark_choco_icon = 2131231337;
		public static final int mark_mevo_icon = 2131231338;
		public static final int meward_icon = 2131231849;
		public static final int meward_icon1 = 2131231850;
		public static final int meward_iconmevo = 2131231851;
		public static final int meward_image = 2131231852;
		public static final int meward_line = 2131231866;
		public static final int meward_prompt_new_done_back = 2131231874;
		public static final int meward_prompt_new_upper_back = 2131231875;
		public static final int meward_promptbackround = 2131231876;
		public static final int meward_promptbackroundbottom = 2131231877;
		public static final int promptback_bottom = 2131231955;
		public static final int promptbackround = 2131231956;
		public static final int promptbackroundbottom = 2131231957;
		public static final int semi_transp = 2131232113;
		public static final int sign_in_background = 2131232123;
		public static final int sign_in_background111 = 2131232124;
		public static final int update_back_rect_white = 2131232182;
		public static final int watermark_btn_backg = 2131232187;

		private drawable() {}
	}

	public static final class id {
		public static final int activity_main = 2131296341;
		public static final int appIconholderRelativelayout = 2131296410;
		public static final int app_first_btn = 2131296412;
		public static final int app_first_view = 2131296413;
		public static final int app_header_txt = 2131296414;
		public static final int app_icon_holder = 2131296417;
		public static final int app_second_btn = 2131296423;
		public static final int app_second_view = 2131296424;
		public static final int app_tabs = 2131296425;
		public static final int back_button = 2131296476;
		public static final int bannerImage = 2131296494;
		public static final int bannerImageRelativeLayout = 2131296495;
		public static final int below = 2131296507;
		public static final int bottom = 2131296539;
		public static final int btn_update = 2131296613;
		public static final int button_done = 2131296629;
		public static final int choice_image = 2131296733;
		public static final int desc = 2131296942;
		public static final int description = 2131296943;
		public static final int divider = 2131296969;
		public static final int earn_title = 2131297013;
		public static final int earnedcredits = 2131297015;
		public static final int image = 2131297386;
		public static final int inapp_earnlist = 2131297456;
		public static final int inapp_no_data_earn = 2131297459;
		public static final int inapp_no_data_redeem = 2131297460;
		public static final int inapp_redeemlist = 2131297461;
		public static final int infoLinearLayout = 2131297469;
		public static final int infoRelativeLayout = 2131297470;
		public static final int left = 2131297598;
		public static final int ll = 2131297708;
		public static final int ll_parent_header = 2131297784;
		public static final int ll_tabs = 2131297797;
		public static final int mainLayout = 2131297837;
		public static final int main_layout = 2131297864;
		public static final int mark_iv_icon = 2131297912;
		public static final int mark_ll_menu = 2131297913;
		public static final int mark_ll_popup = 2131297914;
		public static final int mark_mevo_icon = 2131297915;
		public static final int mark_rl_choco = 2131297916;
		public static final int mark_rl_chocogrid = 2131297917;
		public static final int mark_rl_splash = 2131297918;
		public static final int mark_tv_choco = 2131297919;
		public static final int mark_tv_for = 2131297920;
		public static final int mark_tv_grid = 2131297921;
		public static final int mark_tv_stunnign = 2131297922;
		public static final int markchoco_icon = 2131297923;
		public static final int message = 2131297990;
		public static final int meward_done = 2131298002;
		public static final int meward_done_new = 2131298003;
		public static final int meward_heading = 2131298005;
		public static final int meward_heading_new = 2131298006;
		public static final int meward_rewardPoints = 2131298010;
		public static final int meward_rewardPoints_new = 2131298011;
		public static final int meward_rewardText = 2131298012;
		public static final int meward_rewardText_new = 2131298013;
		public static final int options = 2131298162;
		public static final int parentContainer = 2131298185;
		public static final int randomcolor = 2131298311;
		public static final int redeem_title = 2131298350;
		public static final int right = 2131298396;
		public static final int rl_actionbar = 2131298409;
		public static final int sideViewLeft = 2131298536;
		public static final int tabstrip = 2131298672;
		public static final int textView = 2131298713;
		public static final int text_view_message = 2131298774;
		public static final int textview_credit = 2131298788;
		public static final int title = 2131298841;
		public static final int total_coins = 2131298879;
		public static final int triangle = 2131298894;
		public static final int trophy = 2131298895;
		public static final int txt_coin_value = 2131299003;
		public static final int typeCreditLinearLayout = 2131299054;
		public static final int upper = 2131299068;
		public static final int upperLL = 2131299069;
		public static final int viewSwitcher = 2131299123;
		public static final int watermark_choco = 2131299155;
		public static final int watermark_mevo = 2131299159;

		private id() {}
	}

	public static final class layout {
		public static final int activity_dialog = 2131492907;
		public static final int auth_history_header = 2131493011;
		public static final int auth_history_header14 = 2131493012;
		public static final int auth_history_header9ine = 2131493013;
		public static final int auth_history_header_12 = 2131493014;
		public static final int auth_history_header_15 = 2131493015;
		public static final int auth_history_header_eleven = 2131493016;
		public static final int auth_history_header_ten = 2131493017;
		public static final int auth_history_header_thirteen = 2131493018;
		public static final int auth_history_headereight = 2131493019;
		public static final int auth_history_headerfive = 2131493020;
		public static final int auth_history_headerfour = 2131493021;
		public static final int auth_history_headerone = 2131493022;
		public static final int auth_history_headerseven = 2131493023;
		public static final int auth_history_headersix = 2131493024;
		public static final int auth_history_headerthree = 2131493025;
		public static final int auth_history_headertwo = 2131493026;
		public static final int auth_history_layout = 2131493027;
		public static final int auth_history_redeem_rowfive = 2131493028;
		public static final int auth_history_redeem_rowfour = 2131493029;
		public static final int auth_history_redeem_rowone = 2131493030;
		public static final int auth_history_redeem_rowsix = 2131493031;
		public static final int auth_history_redeem_rowthree = 2131493032;
		public static final int auth_history_redeem_rowtwo = 2131493033;
		public static final int auth_history_row = 2131493034;
		public static final int auth_history_row_12 = 2131493035;
		public static final int auth_history_row_14 = 2131493036;
		public static final int auth_history_row_15 = 2131493037;
		public static final int auth_history_row_9ne_redeem = 2131493038;
		public static final int auth_history_row__redeem13 = 2131493039;
		public static final int auth_history_row_earn_10 = 2131493040;
		public static final int auth_history_row_earn_11 = 2131493041;
		public static final int auth_history_row_earn_9ine = 2131493042;
		public static final int auth_history_row_nine = 2131493043;
		public static final int auth_history_row_redeem_10 = 2131493044;
		public static final int auth_history_row_redeem_11 = 2131493045;
		public static final int auth_history_row_ten_earn = 2131493046;
		public static final int auth_history_roweight = 2131493047;
		public static final int auth_history_rowfive = 2131493048;
		public static final int auth_history_rowfour = 2131493049;
		public static final int auth_history_rowone = 2131493050;
		public static final int auth_history_rowseven = 2131493051;
		public static final int auth_history_rowsix = 2131493052;
		public static final int auth_history_rowthree = 2131493053;
		public static final int auth_history_rowtwo = 2131493054;
		public static final int creditsprompt = 2131493170;
		public static final int creditsprompt_new = 2131493171;
		public static final int mego_watermark_menu = 2131493478;
		public static final int mego_watermark_menu3 = 2131493479;
		public static final int mego_watermark_prompt = 2131493482;
		public static final int mego_watermark_prompt2 = 2131493483;
		public static final int mego_watermark_splash = 2131493485;
		public static final int mego_watermark_splash2 = 2131493486;
		public static final int update_activity = 2131494241;

		private layout() {}
	}

	public static final class style {
		public static final int AppThemeUpdate = 2131755021;
		public static final int ThemeWithCorners = 2131755512;
		public static final int inapp_ThemeWithCorners = 2131755650;

		private style() {}
	}

	public static final class string {
		public static final int about_choco = 2131689607;
		public static final int absolut_fitness = 2131689608;
		public static final int appId = 2131689634;
		public static final int appSecret = 2131689635;
		public static final int app_name = 2131689636;
		public static final int appid = 2131689638;
		public static final int auth_apphistory = 2131689643;
		public static final int auth_apphistory_earned = 2131689644;
		public static final int auth_apphistory_redeemed = 2131689645;
		public static final int auth_credits = 2131689646;
		public static final int auth_credits_maxim = 2131689647;
		public static final int auth_history_not_enabled = 2131689648;
		public static final int auth_inapp_fragment_text = 2131689649;
		public static final int auth_no_internet = 2131689650;
		public static final int auth_unable_to_connect = 2131689651;
		public static final int business_txt = 2131689668;
		public static final int business_website_txt = 2131689669;
		public static final int choco = 2131689695;
		public static final int devId = 2131689774;
		public static final int devid = 2131689775;
		public static final int email = 2131689791;
		public static final int free = 2131689838;
		public static final int grid = 2131689853;
		public static final int powered_by = 2131690479;
		public static final int secretkey = 2131690527;
		public static final int stunning = 2131690688;
		public static final int txt_done = 2131690723;
		public static final int txt_wow = 2131690724;
		public static final int webApp_txt = 2131690742;

		private string() {}
	}
}
