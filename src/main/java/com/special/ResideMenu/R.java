package com.special.ResideMenu;

public final class R {
    private R() {}

    public static final class attr {
        public static final int mm_color = 2130969153;
        public static final int mm_rtlEnabled = 2130969154;
        public static final int mm_scale = 2130969155;
        public static final int mm_strokeWidth = 2130969156;
        public static final int mm_transformDuration = 2130969157;
        public static final int mm_visible = 2130969158;
        public static final int rv_alpha_menu_reside = 2130969200;
        public static final int rv_centered_menu_reside = 2130969205;
        public static final int rv_color_menu_reside = 2130969210;
        public static final int rv_framerate_menu_reside = 2130969215;
        public static final int rv_rippleDuration_menu_reside = 2130969220;
        public static final int rv_ripplePadding_menu_reside = 2130969225;
        public static final int rv_type_menu_reside = 2130969230;
        public static final int rv_zoomDuration_menu_reside = 2130969236;
        public static final int rv_zoomScale_menu_reside = 2130969241;
        public static final int rv_zoom_menu_reside = 2130969245;

        private attr() {}
    }

    public static final class color {
        public static final int line_select_list_reside = 2131100026;
        public static final int line_select_white_reside = 2131100027;

        private color() {}
    }

    public static final class dimen {
        public static final int mm_up_arrow_margin = 2131166609;
        public static final int text_width_menu_size = 2131167036;
        public static final int textsize_manue = 2131167039;
        public static final int textsize_manue_user = 2131167040;
        public static final int textsize_manue_user_sign = 2131167041;
        public static final int user_menue_size = 2131167108;

        private dimen() {}
    }

    public static final class drawable {
        public static final int home_baseapp = 2131231197;
        public static final int ic_launcher = 2131231238;
        public static final int mebase_profile_pic1 = 2131231362;
        public static final int syrofen_megobase_iluina_arrow_collapsed1 = 2131231436;
        public static final int syrofen_megobase_iluina_arrow_expand_residemenue = 2131231437;
        public static final int plan_drawable = 2131231933;
        public static final int reside_list_selected_mebase = 2131231975;
        public static final int shadow = 2131232115;
        public static final int tran_dummy_base1 = 2131232173;

        private drawable() {}
    }

    public static final class id {
        public static final int childview_helpdesk = 2131296728;
        public static final int childview_history = 2131296729;
        public static final int childview_iluina = 2131296730;
        public static final int childview_location = 2131296731;
        public static final int childview_orderbooking = 2131296732;
        public static final int doubleRipple_menu = 2131296991;
        public static final int fav_iluina = 2131297150;
        public static final int iv_background = 2131297504;
        public static final int iv_icon = 2131297511;
        public static final int iv_icon_bookingtable = 2131297512;
        public static final int iv_icon_booktable = 2131297513;
        public static final int iv_icon_helpdesk = 2131297514;
        public static final int iv_icon_history = 2131297515;
        public static final int iv_icon_icon_not = 2131297516;
        public static final int iv_icon_location = 2131297517;
        public static final int iv_icon_logout = 2131297518;
        public static final int iv_icon_orderbooking = 2131297519;
        public static final int iv_icon_profile = 2131297520;
        public static final int iv_icon_profile_not = 2131297521;
        public static final int iv_icon_purchase = 2131297522;
        public static final int iv_shadow = 2131297532;
        public static final int layout_left_menu = 2131297561;
        public static final int layout_left_menu_bookingtable = 2131297562;
        public static final int layout_left_menu_booktable = 2131297563;
        public static final int layout_left_menu_coupon = 2131297564;
        public static final int layout_left_menu_faq = 2131297565;
        public static final int layout_left_menu_fav = 2131297566;
        public static final int layout_left_menu_feedback = 2131297567;
        public static final int layout_left_menu_help = 2131297568;
        public static final int layout_left_menu_helpdesk = 2131297569;
        public static final int layout_left_menu_helper = 2131297570;
        public static final int layout_left_menu_helper_n = 2131297571;
        public static final int layout_left_menu_history = 2131297572;
        public static final int layout_left_menu_inapp = 2131297573;
        public static final int layout_left_menu_location = 2131297574;
        public static final int layout_left_menu_logout = 2131297575;
        public static final int layout_left_menu_meuser = 2131297576;
        public static final int layout_left_menu_meuser_not = 2131297577;
        public static final int layout_left_menu_nearme = 2131297578;
        public static final int layout_left_menu_order_booking = 2131297579;
        public static final int layout_left_menu_orderbooking = 2131297580;
        public static final int layout_left_menu_purchase = 2131297581;
        public static final int layout_left_menu_redeem = 2131297582;
        public static final int layout_left_menu_store = 2131297583;
        public static final int layout_left_menu_survey = 2131297584;
        public static final int layout_left_menu_sync = 2131297585;
        public static final int layout_left_menu_user = 2131297586;
        public static final int layout_left_menu_userquery = 2131297587;
        public static final int layout_left_menu_watermark = 2131297588;
        public static final int layout_right_menu = 2131297595;
        public static final int linear_faq = 2131297632;
        public static final int linear_feedback = 2131297633;
        public static final int linear_help = 2131297635;
        public static final int linear_rating = 2131297667;
        public static final int linear_survey = 2131297672;
        public static final int linear_userquery = 2131297675;
        public static final int rectangle_menu = 2131298334;
        public static final int simpleRipple_menu = 2131298543;
        public static final int sv_left_menu = 2131298649;
        public static final int sv_menu_holder = 2131298650;
        public static final int sv_right_menu = 2131298651;
        public static final int tv_title = 2131298953;
        public static final int tv_title_bookingtable = 2131298954;
        public static final int tv_title_booktable = 2131298955;
        public static final int tv_title_helpdesk = 2131298956;
        public static final int tv_title_history = 2131298957;
        public static final int tv_title_location = 2131298958;
        public static final int tv_title_logout = 2131298959;
        public static final int tv_title_orderbooking = 2131298960;
        public static final int tv_title_profile = 2131298961;
        public static final int tv_title_profile_not = 2131298962;
        public static final int tv_title_profile_sign = 2131298963;
        public static final int tv_title_purchase = 2131298964;

        private id() {}
    }

    public static final class layout {
        public static final int residemenu_custom = 2131493790;
        public static final int residemenu_custom_left_scrollview = 2131493791;
        public static final int residemenu_custom_right_scrollview = 2131493792;
        public static final int residemenu_item = 2131493793;
        public static final int residemenu_item_bookingtable = 2131493794;
        public static final int residemenu_item_booktable = 2131493795;
        public static final int residemenu_item_coupon = 2131493796;
        public static final int residemenu_item_faq = 2131493797;
        public static final int residemenu_item_fav = 2131493798;
        public static final int residemenu_item_fav1 = 2131493799;
        public static final int residemenu_item_feedback = 2131493800;
        public static final int residemenu_item_help = 2131493801;
        public static final int residemenu_item_help_view = 2131493802;
        public static final int residemenu_item_helpdeskview = 2131493803;
        public static final int residemenu_item_helper = 2131493804;
        public static final int residemenu_item_history = 2131493805;
        public static final int residemenu_item_inapp = 2131493806;
        public static final int residemenu_item_location = 2131493807;
        public static final int residemenu_item_nearme = 2131493808;
        public static final int residemenu_item_orderbooking = 2131493809;
        public static final int residemenu_item_redeemhistory = 2131493810;
        public static final int residemenu_item_storeactivity = 2131493811;
        public static final int residemenu_item_survey = 2131493812;
        public static final int residemenu_item_sync = 2131493813;
        public static final int residemenu_item_userquery = 2131493814;
        public static final int residemenu_item_watermark = 2131493815;
        public static final int residemenu_itemlogout = 2131493816;
        public static final int residemenu_itemuser = 2131493817;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131689636;

        private string() {}
    }

    public static final class styleable {
        public static final int MaterialMenuView_mm_color = 0x00000000;
        public static final int MaterialMenuView_mm_rtlEnabled = 0x00000001;
        public static final int MaterialMenuView_mm_scale = 0x00000002;
        public static final int MaterialMenuView_mm_strokeWidth = 0x00000003;
        public static final int MaterialMenuView_mm_transformDuration = 0x00000004;
        public static final int MaterialMenuView_mm_visible = 0x00000005;
        public static final int ResideMenuRippleView_rv_alpha_menu_reside = 0;
        public static final int ResideMenuRippleView_rv_centered_menu_reside = 1;
        public static final int ResideMenuRippleView_rv_color_menu_reside = 2;
        public static final int ResideMenuRippleView_rv_framerate_menu_reside = 3;
        public static final int ResideMenuRippleView_rv_rippleDuration_menu_reside = 4;
        public static final int ResideMenuRippleView_rv_ripplePadding_menu_reside = 5;
        public static final int ResideMenuRippleView_rv_type_menu_reside = 6;
        public static final int ResideMenuRippleView_rv_zoomDuration_menu_reside = 7;
        public static final int ResideMenuRippleView_rv_zoomScale_menu_reside = 8;
        public static final int ResideMenuRippleView_rv_zoom_menu_reside = 9;
        public static final int[] MaterialMenuView = {
                2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969158
        };
        public static final int[] ResideMenuRippleView = {
                2130969200, 2130969205, 2130969210, 2130969215,
                2130969220, 2130969225, 2130969230, 2130969236,
                2130969241, 2130969245
        };

        private styleable() {}
    }
}
