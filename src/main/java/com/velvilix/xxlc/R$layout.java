/*
 * Lists the int resource ID of every layout as a public static final constant, with no methods or
 * state. Values start at 0x7f030000, and each declaration is one above the one before, up to
 * 0x7f0300cb. The 204 fields are thus in both numeric and character order of their names, and an
 * entry's low half equals its position counted from zero. The constants are inlined into callers
 * at compile time, so a changed value does not reach code already compiled against it.
 */
package com.velvilix.xxlc;

public final class R$layout
{
    /**
     * activity_main, at 0x7f030000, is the lowest layout ID. Its low half 0x0000 equals that of
     * the animation alpha_out, and only the 0x03 versus 0x04 in the high half tells the two apart.
     */
    public static final int activity_main = 0x7f030000;
    public static final int content_ex_layout = 0x7f030001;
    public static final int cusview_check_layout = 0x7f030002;
    public static final int divider = 0x7f030003;
    public static final int gridpasswordview = 0x7f030004;
    public static final int guide_pop_layout = 0x7f030005;
    public static final int image_detail_fragment = 0x7f030006;
    public static final int image_detail_pager = 0x7f030007;
    public static final int include_confirm_invesment_layout = 0x7f030008;
    /**
     * include_confirm_invesment_layout (0x08) and include_viewpager (0x09) are the only include_
     * names and take consecutive IDs.
     */
    public static final int include_viewpager = 0x7f030009;
    public static final int item_birth_year = 0x7f03000a;
    /**
     * listviewactivity (0x0b) directly precedes listviewactivity2listview (0x0c), because a name
     * that is a prefix of another sorts first.
     */
    public static final int listviewactivity = 0x7f03000b;
    public static final int listviewactivity2listview = 0x7f03000c;
    public static final int load_more = 0x7f03000d;
    public static final int other1 = 0x7f03000e;
    /**
     * page_about_layout is the sixteenth field, so its low half is 15, or 0x0f. Counting positions
     * the same way gives any other entry's value. The page_ names run from here to
     * page_withdraw_result_layout at 0xb1, 163 IDs in all.
     */
    public static final int page_about_layout = 0x7f03000f;
    public static final int page_activity_webview_layout = 0x7f030010;
    public static final int page_ads_layout = 0x7f030011;
    public static final int page_ads_pic_item = 0x7f030012;
    public static final int page_advert_detail_layout = 0x7f030013;
    public static final int page_advert_layout = 0x7f030014;
    public static final int page_auth_end_layout = 0x7f030015;
    public static final int page_auth_result_layout = 0x7f030016;
    public static final int page_banner_layout = 0x7f030017;
    public static final int page_bind_card_layout = 0x7f030018;
    public static final int page_card_detail_layout = 0x7f030019;
    public static final int page_cash_collect_plan_layout = 0x7f03001a;
    public static final int page_checkin_layout = 0x7f03001b;
    public static final int page_credility_pop__layout = 0x7f03001c;
    public static final int page_debug_layout = 0x7f03001d;
    /**
     * The page_dialog_ names form one unbroken run of thirteen IDs, from page_dialog_bank_select
     * at 0x1e to page_dialog_update_name_id_layout at 0x2a.
     */
    public static final int page_dialog_bank_select = 0x7f03001e;
    /**
     * page_dialog_down_error_layout (0x1f) comes before page_dialog_download_layout (0x20) because
     * the underscore after down sorts before the letter l.
     */
    public static final int page_dialog_down_error_layout = 0x7f03001f;
    public static final int page_dialog_download_layout = 0x7f030020;
    public static final int page_dialog_hint = 0x7f030021;
    public static final int page_dialog_hint_left = 0x7f030022;
    public static final int page_dialog_loginout_layout = 0x7f030023;
    public static final int page_dialog_phone_hint = 0x7f030024;
    public static final int page_dialog_share_redpacket_layout = 0x7f030025;
    public static final int page_dialog_task_layout = 0x7f030026;
    public static final int page_dialog_task_redpacket_layout = 0x7f030027;
    public static final int page_dialog_timeout_layout = 0x7f030028;
    public static final int page_dialog_update_layout = 0x7f030029;
    public static final int page_dialog_update_name_id_layout = 0x7f03002a;
    public static final int page_divider_layout = 0x7f03002b;
    public static final int page_download_notification_layout = 0x7f03002c;
    public static final int page_emit_top_layout = 0x7f03002d;
    public static final int page_feedback_layout = 0x7f03002e;
    public static final int page_financing_item_layout = 0x7f03002f;
    public static final int page_financing_layout = 0x7f030030;
    public static final int page_financing_listview_layout = 0x7f030031;
    public static final int page_financing_red_fragment_layout = 0x7f030032;
    public static final int page_financing_rotate_item_layout = 0x7f030033;
    public static final int page_find_password_layout = 0x7f030034;
    /**
     * page_fixed_incom_fragment (0x35) precedes page_fixed_income_detail_layout (0x36) for the
     * same reason: the underscore after incom sorts before the letter e.
     */
    public static final int page_fixed_incom_fragment = 0x7f030035;
    public static final int page_fixed_income_detail_layout = 0x7f030036;
    public static final int page_fixed_income_layout = 0x7f030037;
    public static final int page_fixed_income_top_layout = 0x7f030038;
    public static final int page_fixed_layout = 0x7f030039;
    public static final int page_footer_layout = 0x7f03003a;
    public static final int page_fragment_tabmain = 0x7f03003b;
    /**
     * The three page_gift_ layouts take 0x3c to 0x3e, and page_global_guide_layout follows at 0x3f
     * because gif sorts before glo.
     */
    public static final int page_gift_certificate_layout = 0x7f03003c;
    public static final int page_gift_detail_layout = 0x7f03003d;
    public static final int page_gift_layout = 0x7f03003e;
    public static final int page_global_guide_layout = 0x7f03003f;
    public static final int page_guide_item_point_layout = 0x7f030040;
    public static final int page_header_invesment_success_layout = 0x7f030041;
    public static final int page_header_layout = 0x7f030042;
    public static final int page_header_verify_password_layout = 0x7f030043;
    public static final int page_home_layout = 0x7f030044;
    public static final int page_id_auth_layout = 0x7f030045;
    public static final int page_indicator_bar_layout = 0x7f030046;
    public static final int page_input_ges_pw_layout = 0x7f030047;
    public static final int page_input_verify_code_layout = 0x7f030048;
    public static final int page_invesment_layout = 0x7f030049;
    public static final int page_invesment_success_layout = 0x7f03004a;
    public static final int page_invite_friends_layout = 0x7f03004b;
    public static final int page_invite_listview_item_layout = 0x7f03004c;
    /**
     * The page_item_ names run without a break from page_item_ad_layout at 0x4d to
     * page_item_webview_layout at 0x65, 25 IDs.
     */
    public static final int page_item_ad_layout = 0x7f03004d;
    public static final int page_item_cash_collect_layout = 0x7f03004e;
    public static final int page_item_dashwidth_layout = 0x7f03004f;
    public static final int page_item_ensuret_layout = 0x7f030050;
    public static final int page_item_financing_nulldata_layout = 0x7f030051;
    public static final int page_item_fixed_income_layout = 0x7f030052;
    public static final int page_item_gift_certificate_layout = 0x7f030053;
    public static final int page_item_gift_layout = 0x7f030054;
    public static final int page_item_include_wallets_icon_layout = 0x7f030055;
    public static final int page_item_invesment_layout = 0x7f030056;
    public static final int page_item_invite_friends_header_layout = 0x7f030057;
    public static final int page_item_listview_layout = 0x7f030058;
    public static final int page_item_money_record_layout = 0x7f030059;
    public static final int page_item_my_guide_progress_layout = 0x7f03005a;
    /**
     * page_item_no_data_layout (0x5b) and page_item_null_data_layout (0x5c) are neighbouring IDs
     * with close names, ordered because o sorts before u. Referencing the wrong one still
     * compiles.
     */
    public static final int page_item_no_data_layout = 0x7f03005b;
    public static final int page_item_null_data_layout = 0x7f03005c;
    public static final int page_item_plan_layout = 0x7f03005d;
    public static final int page_item_redpacekets_exmt_layout = 0x7f03005e;
    public static final int page_item_redpacekets_layout = 0x7f03005f;
    public static final int page_item_refresh_header_layout = 0x7f030060;
    public static final int page_item_simple_listview_layout = 0x7f030061;
    public static final int page_item_son_push_layout = 0x7f030062;
    public static final int page_item_voucher_bak_layout = 0x7f030063;
    public static final int page_item_voucher_layout = 0x7f030064;
    public static final int page_item_webview_layout = 0x7f030065;
    public static final int page_layout_keybord = 0x7f030066;
    /**
     * page_line (0x67) comes before page_line_layout (0x68) because it is a prefix of it.
     * page_line_left_margin_10_layout (0x69) then precedes page_line_left_margin_5_layout (0x6a),
     * since the character 1 sorts before 5, so the IDs do not follow the numbers inside the names.
     */
    public static final int page_line = 0x7f030067;
    public static final int page_line_layout = 0x7f030068;
    public static final int page_line_left_margin_10_layout = 0x7f030069;
    public static final int page_line_left_margin_5_layout = 0x7f03006a;
    public static final int page_line_right_left_10_layout = 0x7f03006b;
    public static final int page_login_layout = 0x7f03006c;
    public static final int page_margin_line = 0x7f03006d;
    public static final int page_money_record_detail_layout = 0x7f03006e;
    public static final int page_money_record_layout = 0x7f03006f;
    public static final int page_more_fragment_layout = 0x7f030070;
    public static final int page_msg_fragment_layout = 0x7f030071;
    public static final int page_msg_header_layout = 0x7f030072;
    public static final int page_msg_indicator_layout = 0x7f030073;
    /**
     * page_msg_item_layout (0x74) and page_msg_layout (0x75) sit at the end of the page_msg_ run,
     * which starts at page_msg_fragment_layout, 0x71.
     */
    public static final int page_msg_item_layout = 0x7f030074;
    public static final int page_msg_layout = 0x7f030075;
    public static final int page_my_fixed_layout = 0x7f030076;
    public static final int page_my_fragment_layout = 0x7f030077;
    public static final int page_my_red_packets_header_layout = 0x7f030078;
    public static final int page_new_user_guide_icon_layout = 0x7f030079;
    public static final int page_no_wifi_layout = 0x7f03007a;
    public static final int page_notice = 0x7f03007b;
    public static final int page_oatuth_login_layout = 0x7f03007c;
    public static final int page_payment_pwd_layout = 0x7f03007d;
    public static final int page_personal_account_security = 0x7f03007e;
    public static final int page_pop_exchange_code_layout = 0x7f03007f;
    public static final int page_pop_pwd = 0x7f030080;
    public static final int page_pop_voucher_layout = 0x7f030081;
    public static final int page_product_detail_header_indicator_layout = 0x7f030082;
    public static final int page_product_detail_header_layout = 0x7f030083;
    public static final int page_product_detail_layout = 0x7f030084;
    public static final int page_progress_layout = 0x7f030085;
    public static final int page_push_layout = 0x7f030086;
    public static final int page_receipt_top_layout = 0x7f030087;
    public static final int page_receive_red_null_layout = 0x7f030088;
    public static final int page_recharge_layout = 0x7f030089;
    public static final int page_recharge_result_layout = 0x7f03008a;
    public static final int page_red_fragment_layout = 0x7f03008b;
    /**
     * page_red_package_layout (0x8c) and page_red_packets_layout (0x8d) come before
     * page_redpackage_layout (0x8e) because the underscore after red sorts ahead of p.
     */
    public static final int page_red_package_layout = 0x7f03008c;
    public static final int page_red_packets_layout = 0x7f03008d;
    public static final int page_redpackage_layout = 0x7f03008e;
    public static final int page_redpacket_detail_layout = 0x7f03008f;
    public static final int page_register_layout = 0x7f030090;
    public static final int page_reset_password_layout = 0x7f030091;
    public static final int page_right_arrow_layout = 0x7f030092;
    public static final int page_security_layout = 0x7f030093;
    public static final int page_send_red_null_layout = 0x7f030094;
    public static final int page_set_gesture_pwd_layout = 0x7f030095;
    public static final int page_setting_layout = 0x7f030096;
    public static final int page_share_layout = 0x7f030097;
    public static final int page_soft_update_layout = 0x7f030098;
    public static final int page_splash_layout = 0x7f030099;
    public static final int page_system_layout = 0x7f03009a;
    public static final int page_tab_financing_layout = 0x7f03009b;
    public static final int page_tab_item_layout = 0x7f03009c;
    public static final int page_tabhost_header_layout = 0x7f03009d;
    public static final int page_tabhost_main_layout = 0x7f03009e;
    public static final int page_task_jifen_layout = 0x7f03009f;
    public static final int page_task_layout = 0x7f0300a0;
    /**
     * The page_task_view_ names fill 0xa1 to 0xa6. Within that run, page_task_view_layout (0xa5)
     * lands between the item variants and page_task_view_line_layout (0xa6), by character order.
     */
    public static final int page_task_view_item_layout = 0x7f0300a1;
    public static final int page_task_view_item_left_layout = 0x7f0300a2;
    public static final int page_task_view_item_right_layout = 0x7f0300a3;
    public static final int page_task_view_item_round_layout = 0x7f0300a4;
    public static final int page_task_view_layout = 0x7f0300a5;
    public static final int page_task_view_line_layout = 0x7f0300a6;
    public static final int page_top_bottom_line = 0x7f0300a7;
    public static final int page_top_line = 0x7f0300a8;
    public static final int page_update_pay_password = 0x7f0300a9;
    public static final int page_user_protocol_layout = 0x7f0300aa;
    public static final int page_verify_auth_layout = 0x7f0300ab;
    public static final int page_verify_password_layout = 0x7f0300ac;
    public static final int page_verify_pay_password = 0x7f0300ad;
    public static final int page_webview_layout = 0x7f0300ae;
    public static final int page_wechat_layout = 0x7f0300af;
    public static final int page_withdraw_deposit_layout = 0x7f0300b0;
    public static final int page_withdraw_result_layout = 0x7f0300b1;
    /**
     * From pop_menuitem at 0xb2 to the end, 26 IDs cover the names outside the page_ prefix that
     * sort after it.
     */
    public static final int pop_menuitem = 0x7f0300b2;
    public static final int pop_menulist = 0x7f0300b3;
    public static final int progress_circle = 0x7f0300b4;
    public static final int progress_horizontal = 0x7f0300b5;
    /**
     * The two pull_to_refresh headers take consecutive IDs: horizontal at 0xb6 and vertical at
     * 0xb7.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f0300b6;
    public static final int pull_to_refresh_header_vertical = 0x7f0300b7;
    public static final int refresh_head = 0x7f0300b8;
    public static final int simple_xlistview_header = 0x7f0300b9;
    /**
     * The ssdk_oks_skyblue_ layouts form a six-ID run from 0xba to 0xbf.
     */
    public static final int ssdk_oks_skyblue_editpage = 0x7f0300ba;
    public static final int ssdk_oks_skyblue_editpage_at_layout = 0x7f0300bb;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 0x7f0300bc;
    public static final int ssdk_oks_skyblue_share_actionbar = 0x7f0300bd;
    public static final int ssdk_oks_skyblue_share_platform_list = 0x7f0300be;
    public static final int ssdk_oks_skyblue_share_platform_list_item = 0x7f0300bf;
    public static final int textview = 0x7f0300c0;
    public static final int toast_layout = 0x7f0300c1;
    public static final int view_dialog_base_info = 0x7f0300c2;
    public static final int view_dialog_chose_image = 0x7f0300c3;
    public static final int view_dialog_progress = 0x7f0300c4;
    public static final int view_financing_detail_header = 0x7f0300c5;
    public static final int view_fixed_income_detail_layout = 0x7f0300c6;
    public static final int view_fixed_income_layout = 0x7f0300c7;
    public static final int view_header_placeholder = 0x7f0300c8;
    /**
     * xlistview, xlistview_footer and xlistview_header take the last three IDs, 0xc9 to 0xcb, and
     * xlistview_header is the highest value in this class. simple_xlistview_header, at 0xb9, is a
     * separate resource with its own ID.
     */
    public static final int xlistview = 0x7f0300c9;
    public static final int xlistview_footer = 0x7f0300ca;
    public static final int xlistview_header = 0x7f0300cb;
}
