/*
 * Assigns an int resource ID to each color name as a static final constant, with no logic. The low
 * halves cover 0x0000 through 0x006a with no gaps and no repeats across 107 fields. The order of
 * declarations follows neither the names nor the values: black (0x00) is declared after white
 * (0x01), and both sit mid-list. All values share the 0x7f09 high half, which keeps them distinct
 * from IDs in the other resource classes even where the low half is equal.
 */
package com.velvilix.xxlc;

/**
 * 定义颜色id的类
 */
public final class R$color
{
    /**
     * account_security_txt_color is 0x38 and bank_select_bg is 0x48, although they are declared
     * next to each other. A color's value must be read from its own field, never inferred from its
     * position in the list.
     */
    public static final int account_security_txt_color = 0x7f090038;
    public static final int bank_select_bg = 0x7f090048;
    public static final int bgcolor = 0x7f090011;
    public static final int bigred_tips = 0x7f090026;
    public static final int bind_card_guide = 0x7f09002e;
    public static final int check_bg_color = 0x7f090045;
    /**
     * 白色
     */
    public static final int white = 0x7f090001;
    /**
     * 黑色
     */
    public static final int black = 0x7f090000;
    /**
     * bounty_txt_color and bounty_txt_color1 take consecutive IDs, 0x3f and 0x40.
     */
    public static final int bounty_txt_color = 0x7f09003f;
    public static final int bounty_txt_color1 = 0x7f090040;
    public static final int cancel_txt_color = 0x7f09003c;
    public static final int check_line_color = 0x7f090044;
    public static final int checkin_bg = 0x7f090023;
    public static final int checkin_tips_color = 0x7f090025;
    public static final int checkin_txt = 0x7f090024;
    public static final int continue_color = 0x7f090042;
    public static final int date_color = 0x7f09001e;
    public static final int dialog_phone_color = 0x7f090058;
    public static final int dialog_task_color = 0x7f09005a;
    public static final int dialog_task_red_color = 0x7f09005b;

    /**
     * didider_hader_vertical_color (0x1d) and divider_vertical_color (0x1c) are adjacent IDs with
     * similar names. Referencing the wrong one compiles without complaint and yields the
     * neighbouring color.
     */
    public static final int didider_hader_vertical_color = 0x7f09001d;
    public static final int divider_color = 0x7f090008;
    public static final int divider_line = 0x7f09000c;
    public static final int divider_rect_color = 0x7f09002c;
    public static final int divider_vertical_color = 0x7f09001c;
    public static final int dotted_line = 0x7f090029;
    public static final int financing_detail_invesment_color = 0x7f090043;
    public static final int financing_list_btn_color = 0x7f090046;
    public static final int financing_list_btn_color_pressed = 0x7f090047;
    public static final int forget_color = 0x7f090010;
    public static final int globe_guide_circle = 0x7f090049;
    public static final int globe_guide_color = 0x7f09005c;
    public static final int globe_guide_red_color = 0x7f09005d;
    /*
     * 灰色
     */
    public static final int gray_color = 0x7f090036;
    /*
     * 半透明
     */
    public static final int gray_transparent = 0x7f090002;
    /*
     * 绿色
     */
    public static final int green_color = 0x7f090037;
    /**
     * guide_divider_color (0x3d), guide_line_color (0x41) and guide_title_color (0x35) are spread
     * apart, so names that share a prefix do not form a contiguous range here.
     */
    public static final int guide_divider_color = 0x7f09003d;
    public static final int guide_line_color = 0x7f090041;
    public static final int guide_title_color = 0x7f090035;
    public static final int header_txt_color = 0x7f09000d;
    public static final int hint_color = 0x7f09000e;
    public static final int inves_txt_color = 0x7f09003e;
    public static final int invesment_divider_color = 0x7f09002d;
    public static final int invite_green_color = 0x7f09003b;
    public static final int invite_wait_color = 0x7f09003a;
    public static final int keybord_bg = 0x7f09004a;
    public static final int keybord_lin_color = 0x7f09004b;
    public static final int keybord_txt_color = 0x7f09005f;
    public static final int listview_color = 0x7f090057;

    /**
     * The login_ colors are scattered: login_left_txt_color is 0x0f, login_help_txt_color 0x12,
     * the two button colors 0x19 and 0x1a, and login_line_color 0x4c.
     */
    public static final int login_left_txt_color = 0x7f09000f;
    public static final int login_help_txt_color = 0x7f090012;
    public static final int login_line_color = 0x7f09004c;
    public static final int login_btn_normal_color = 0x7f090019;
    public static final int login_btn_pressed_color = 0x7f09001a;
    public static final int msg_popupwindow_background = 0x7f09001f;
    public static final int msg_window_divider_color = 0x7f090020;
    /**
     * my_bg_color through my_bg4_color are four consecutive IDs, 0x4d to 0x50, in the same order
     * as their names.
     */
    public static final int my_bg_color = 0x7f09004d;
    public static final int my_bg2_color = 0x7f09004e;
    public static final int my_bg3_color = 0x7f09004f;
    public static final int my_bg4_color = 0x7f090050;

    public static final int my_cycle_all = 0x7f090039;
    
    public static final int press_color = 0x7f09002f;
    public static final int pro_circle_color = 0x7f090056;

    public static final int product_color = 0x7f090006;
    public static final int product_selected_color = 0x7f090007;

    public static final int recharge_txt_color = 0x7f090064;

    /**
     * The red_ colors do not form a block: red_packets_color is 0x21, red_des_color 0x27,
     * red_share_color 0x59 and red_item_color 0x5e.
     */
    public static final int red_des_color = 0x7f090027;
    public static final int red_item_color = 0x7f09005e;
    public static final int red_packets_color = 0x7f090021;
    public static final int red_share_color = 0x7f090059;

    // 圆环形的颜色
    public static final int roundColor = 0x7f09002a;
    /**
     * roundExteriorColor, roundProgressColor and roundInnerColor hold 0x31, 0x32 and 0x33 in that
     * order of value, although they are declared Exterior, Inner, Progress. roundColor, at 0x2a,
     * is outside that run.
     */
    public static final int roundExteriorColor = 0x7f090031;
    public static final int roundInnerColor = 0x7f090033;
    public static final int roundProgressColor = 0x7f090032;
    /**
     * security_txt_color through security_txt4_color run 0x60 to 0x63, and here the numeric
     * suffixes follow the values.
     */
    public static final int security_txt2_color = 0x7f090061;
    public static final int security_txt3_color = 0x7f090062;
    public static final int security_txt4_color = 0x7f090063;
    public static final int security_txt_color = 0x7f090060;
    public static final int selector_tab = 0x7f090005;
    public static final int splash_color = 0x7f090051;
    public static final int splash2_color = 0x7f090052;
    public static final int symbol_color = 0x7f090028;
    public static final int tabhost_color = 0x7f090053;
    public static final int task_color = 0x7f090054;
    /**
     * The four selector-named entries, tab_main_selector, tab_selector_tv_color, tab_top2_selector
     * and tab_top_selector, hold the four highest IDs, 0x67 to 0x6a. By contrast, selector_tab
     * sits low at 0x05.
     */
    public static final int tab_main_selector = 0x7f090067;
    public static final int tab_main_text_1 = 0x7f090013;
    public static final int tab_main_text_2 = 0x7f090014;
    public static final int tab_selector_tv_color = 0x7f090068;
    public static final int tab_top2_selector = 0x7f090069;
    /**
     * tab_main_text, tab_top_text and tab_top2_text each come as a _1/_2 pair on consecutive IDs:
     * 0x13/0x14, 0x15/0x16 and 0x17/0x18.
     */
    public static final int tab_top2_text_1 = 0x7f090017;
    public static final int tab_top2_text_2 = 0x7f090018;
    public static final int tab_top_selector = 0x7f09006a;
    public static final int tab_top_text_1 = 0x7f090015;
    public static final int tab_top_text_2 = 0x7f090016;
    public static final int tab_txt_normal_color = 0x7f09000a;
    public static final int tab_txt_press_color = 0x7f09000b;
    public static final int tag_color = 0x7f090030;
    public static final int transparent_7d = 0x7f090004;
    /**
     * 透明色
     */
    public static final int transparent = 0x7f090003;
    public static final int txt_color = 0x7f090009;
    public static final int unsalse_txt_color = 0x7f090034;
    public static final int unused_color = 0x7f090022;

    public static final int verify_password_bg = 0x7f09001b;
    public static final int wait_salse = 0x7f09002b;
    public static final int wechat_color = 0x7f090055;
    public static final int wechat_txt_color = 0x7f090066;

    /**
     * webview_close_color is 0x65. Every low half from 0x0000 to 0x006a is already taken by
     * exactly one field of this class.
     */
    public static final int webview_close_color = 0x7f090065;
}
