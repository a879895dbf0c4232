/*
 * Maps each drawable resource of the app to a fixed int ID, so code can name an image, shape,
 * selector or animation frame by a constant instead of by its string name. Every field is a public
 * static final int that follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x02 shared by all entries here, and a 16-bit entry index. Fields are listed in ascending
 * character order of their names, and the entry index rises by one from each field to the next, so
 * name order and ID order agree. The class holds no state and needs no call order. Its values only
 * mean something against the resource table packaged in the same build.
 */
package com.velvilix.xxlc;

/**
 * Final, so it cannot be extended, and holding only static fields it is used through those fields
 * alone. Java treats each field as a constant variable, so a class that reads one keeps the number
 * itself from its own build. Changing a value here without rebuilding those readers leaves them on
 * the old ID. The values must match the packaged resource table; an edit by hand points a lookup
 * at a different drawable or at none.
 */
public final class R$drawable {
    /**
     * First entry: 0x7f020000 splits into package 0x7f, type 0x02 and entry 0. Each later field is
     * one higher than the one above it. Adding or removing a name therefore shifts the ID of every
     * field that sorts after it. An ID kept outside the running build, for example in saved state,
     * can then name a different drawable.
     */
    public static final int animation_finger=0x7f020000;
    public static final int anniu=0x7f020001;
    public static final int anniu2=0x7f020002;
    public static final int anquanbaozhang=0x7f020003;
    public static final int anquantishi=0x7f020004;
    public static final int app_icon=0x7f020005;
    public static final int bangkarenzhen=0x7f020006;
    public static final int bangkarenzhen2=0x7f020007;
    public static final int bg_dialog_selector=0x7f020008;
    public static final int bg_round=0x7f020009;
    public static final int bg_round_wechat=0x7f02000a;
    public static final int biaoti=0x7f02000b;
    public static final int bottom_cycle_drawable=0x7f02000c;
    public static final int bottom_left_right_radius=0x7f02000d;
    public static final int bounty_task_progress_color=0x7f02000e;
    /**
     * The five corner backgrounds are consecutive, from 0x7f02000f for 1 to 0x7f020013 for 5, so
     * entry n lies at btn_corner_bg1 plus n minus 1. Example: n = 3 gives 0x0f + 2 = 0x11, which
     * is btn_corner_bg3. That arithmetic holds only while no other name sorts between them, such
     * as one ending in 10.
     */
    public static final int btn_corner_bg1=0x7f02000f;
    public static final int btn_corner_bg2=0x7f020010;
    public static final int btn_corner_bg3=0x7f020011;
    public static final int btn_corner_bg4=0x7f020012;
    public static final int btn_corner_bg5=0x7f020013;
    public static final int btn_drawable=0x7f020014;
    public static final int btn_financing_list_drawable=0x7f020015;
    public static final int buy_drawable=0x7f020016;
    public static final int buy_drawable_blue=0x7f020017;
    public static final int card_bg_drawable=0x7f020018;
    public static final int check_img=0x7f020019;
    public static final int clickwhite_drawable=0x7f02001a;
    public static final int close_drawble=0x7f02001b;
    public static final int close_white=0x7f02001c;
    public static final int continue_drawble=0x7f02001d;
    public static final int cuowu=0x7f02001e;
    public static final int cursor=0x7f02001f;
    public static final int cycle_drawable=0x7f020020;
    public static final int dahongbao=0x7f020021;
    public static final int daishiyong=0x7f020022;
    public static final int default_ptr_flip=0x7f020023;
    public static final int default_ptr_rotate=0x7f020024;
    public static final int di=0x7f020025;
    public static final int dialog_bg_round=0x7f020026;
    public static final int dialog_drawable=0x7f020027;
    public static final int dialog_layout_drawable=0x7f020028;
    public static final int dot=0x7f020029;
    public static final int dotted_line=0x7f02002a;
    public static final int down_cycle=0x7f02002b;
    public static final int dunpai=0x7f02002c;
    public static final int dx=0x7f02002d;
    public static final int end_drawable=0x7f02002e;
    /**
     * f_1 to f_7 form an unbroken run, 0x7f02002f to 0x7f020035, because each suffix is a single
     * digit. Example: f_4 is f_1 + 3 = 0x32. A two-digit suffix such as f_10 would sort between
     * f_1 and f_2 and break the run.
     */
    public static final int f_1=0x7f02002f;
    public static final int f_2=0x7f020030;
    public static final int f_3=0x7f020031;
    public static final int f_4=0x7f020032;
    public static final int f_5=0x7f020033;
    public static final int f_6=0x7f020034;
    public static final int f_7=0x7f020035;
    public static final int fangzi=0x7f020036;
    public static final int fenxiang=0x7f020037;
    public static final int financing_bg_txt_drawable=0x7f020038;
    public static final int fliker_drawable=0x7f020039;
    public static final int fudai=0x7f02003a;
    public static final int global_exterior_cycle_color=0x7f02003b;
    public static final int global_inner_cycle_color=0x7f02003c;
    public static final int gray_cycle_drawable=0x7f02003d;
    public static final int gray_drawable_radius=0x7f02003e;
    public static final int gray_ges_drawable=0x7f02003f;
    public static final int green_cycle_drawable=0x7f020040;
    public static final int green_drawable=0x7f020041;
    public static final int green_drawable_radius=0x7f020042;
    public static final int hai=0x7f020043;
    public static final int help_detail_drawable=0x7f020044;
    public static final int help_drawble=0x7f020045;
    public static final int hengfu=0x7f020046;
    public static final int hongbao=0x7f020047;
    /**
     * hongbao10 (0x48) sorts before hongbao5 (0x4a) because character '1' comes before '5'. A list
     * ordered by the number in the name is therefore not in ID order. Each "an" variant sits
     * directly after its base name, at base + 1, because the base is a prefix of the variant.
     */
    public static final int hongbao10=0x7f020048;
    public static final int hongbao10an=0x7f020049;
    public static final int hongbao5=0x7f02004a;
    public static final int hongbao5an=0x7f02004b;
    /**
     * Nineteen frames whose five-digit zero padding keeps numeric and character order the same.
     * Frame k is 0x7f02004c + (k − 1); for example k = 19 gives 0x4c + 18 = 0x5e, which is
     * hongbao_00019. The padding is what makes this hold. Unpadded names behave like the running_
     * frames further down, where 10 sorts before 2.
     */
    public static final int hongbao_00001=0x7f02004c;
    public static final int hongbao_00002=0x7f02004d;
    public static final int hongbao_00003=0x7f02004e;
    public static final int hongbao_00004=0x7f02004f;
    public static final int hongbao_00005=0x7f020050;
    public static final int hongbao_00006=0x7f020051;
    public static final int hongbao_00007=0x7f020052;
    public static final int hongbao_00008=0x7f020053;
    public static final int hongbao_00009=0x7f020054;
    public static final int hongbao_00010=0x7f020055;
    public static final int hongbao_00011=0x7f020056;
    public static final int hongbao_00012=0x7f020057;
    public static final int hongbao_00013=0x7f020058;
    public static final int hongbao_00014=0x7f020059;
    public static final int hongbao_00015=0x7f02005a;
    public static final int hongbao_00016=0x7f02005b;
    public static final int hongbao_00017=0x7f02005c;
    public static final int hongbao_00018=0x7f02005d;
    public static final int hongbao_00019=0x7f02005e;
    /**
     * hongbaoan follows every hongbao_ frame because '_' (0x5F) is below 'a' (0x61). hongbao10 and
     * hongbao5 come before the frames because digits sort below '_'. The hongbao names thus form
     * three runs: digit suffixes, padded frames, then letter suffixes.
     */
    public static final int hongbaoan=0x7f02005f;
    public static final int hongbaoicon=0x7f020060;
    public static final int hongbaowen=0x7f020061;
    public static final int hongbaowenan=0x7f020062;
    public static final int hongbaoxuanting=0x7f020063;
    public static final int huankuanzhong=0x7f020064;
    public static final int huilogo=0x7f020065;
    public static final int huobi=0x7f020066;
    /**
     * In the i_ family, '_' sorts after digits, so the order runs i_0, i_0_an, i_1, i_11, i_11_an,
     * i_1_an, i_2, and so on. The plain digit IDs are not evenly spaced: i_0 = 0x67, i_1 = 0x69,
     * i_2 = 0x6d. A digit cannot be turned into its drawable by adding to i_0; each one needs its
     * own field.
     */
    public static final int i_0=0x7f020067;
    public static final int i_0_an=0x7f020068;
    public static final int i_1=0x7f020069;
    public static final int i_11=0x7f02006a;
    public static final int i_11_an=0x7f02006b;
    public static final int i_1_an=0x7f02006c;
    public static final int i_2=0x7f02006d;
    public static final int i_22_an=0x7f02006e;
    public static final int i_2_an=0x7f02006f;
    public static final int i_3=0x7f020070;
    public static final int i_3_an=0x7f020071;
    public static final int i_4=0x7f020072;
    public static final int i_4_an=0x7f020073;
    public static final int i_5=0x7f020074;
    public static final int i_5_an=0x7f020075;
    public static final int i_6=0x7f020076;
    public static final int i_6_an=0x7f020077;
    public static final int i_7=0x7f020078;
    public static final int i_7_an=0x7f020079;
    public static final int i_8=0x7f02007a;
    public static final int i_8_an=0x7f02007b;
    public static final int i_9=0x7f02007c;
    public static final int i_9_an=0x7f02007d;
    /**
     * Follows i_9_an because '_' (0x5F) sorts below 'c' (0x63). The whole i_ family therefore
     * comes before every name beginning with "ic".
     */
    public static final int ic_launcher=0x7f02007e;
    public static final int ic_page_indicator=0x7f02007f;
    public static final int ic_page_indicator_focused=0x7f020080;
    public static final int icon1=0x7f020081;
    public static final int icon2=0x7f020082;
    public static final int icon_about=0x7f020083;
    public static final int icon_auth_success=0x7f020084;
    public static final int icon_authentication=0x7f020085;
    public static final int icon_back_cash=0x7f020086;
    /**
     * A state variant sits at base + 1 whenever its name is the base name plus a suffix and no
     * other name falls between them. Here the _act form is 0x88 against 0x87 for the base.
     */
    public static final int icon_big_close_btn=0x7f020087;
    public static final int icon_big_close_btn_act=0x7f020088;
    public static final int icon_big_red_open=0x7f020089;
    public static final int icon_bind_card=0x7f02008a;
    public static final int icon_card_warning=0x7f02008b;
    public static final int icon_chk_bottom=0x7f02008c;
    public static final int icon_chk_point=0x7f02008d;
    public static final int icon_chk_top=0x7f02008e;
    public static final int icon_clear_drawable=0x7f02008f;
    /**
     * Same base-then-variant pattern: icon_clear_edit is 0x90 and its _press form is 0x91.
     * icon_close and icon_close_press follow at 0x92 and 0x93. Further down, icon_help and
     * icon_help_press sit at 0x9a and 0x9b.
     */
    public static final int icon_clear_edit=0x7f020090;
    public static final int icon_clear_edit_press=0x7f020091;
    public static final int icon_close=0x7f020092;
    public static final int icon_close_press=0x7f020093;
    public static final int icon_default_bank=0x7f020094;
    public static final int icon_delete=0x7f020095;
    public static final int icon_deng=0x7f020096;
    public static final int icon_detail_back=0x7f020097;
    public static final int icon_detail_help=0x7f020098;
    public static final int icon_gift=0x7f020099;
    public static final int icon_help=0x7f02009a;
    public static final int icon_help_press=0x7f02009b;
    public static final int icon_horizon_line=0x7f02009c;
    public static final int icon_invesment_gift=0x7f02009d;
    public static final int icon_invesment_gift1=0x7f02009e;
    public static final int icon_invesment_success=0x7f02009f;
    public static final int icon_item_used=0x7f0200a0;
    /**
     * The two password-field icons are adjacent, 0xa1 and 0xa2, since the _visible name extends
     * the plain one.
     */
    public static final int icon_login_password=0x7f0200a1;
    public static final int icon_login_password_visible=0x7f0200a2;
    public static final int icon_msg_bootom_arrow=0x7f0200a3;
    public static final int icon_msg_left_img=0x7f0200a4;
    public static final int icon_msg_up_arrow=0x7f0200a5;
    public static final int icon_msg_widnow_item=0x7f0200a6;
    public static final int icon_my_gift=0x7f0200a7;
    public static final int icon_my_header=0x7f0200a8;
    public static final int icon_my_header_bottom=0x7f0200a9;
    public static final int icon_my_header_top=0x7f0200aa;
    public static final int icon_my_help=0x7f0200ab;
    public static final int icon_my_msg=0x7f0200ac;
    public static final int icon_my_product=0x7f0200ad;
    public static final int icon_my_product1=0x7f0200ae;
    public static final int icon_my_record=0x7f0200af;
    public static final int icon_my_redeem=0x7f0200b0;
    public static final int icon_my_wallets=0x7f0200b1;
    public static final int icon_no_content=0x7f0200b2;
    public static final int icon_no_invest_history=0x7f0200b3;
    public static final int icon_not_ground=0x7f0200b4;
    public static final int icon_nubind_card=0x7f0200b5;
    public static final int icon_null_gift=0x7f0200b6;
    public static final int icon_opened_redpackets=0x7f0200b7;
    public static final int icon_opened_redpackets_bg=0x7f0200b8;
    public static final int icon_overdue=0x7f0200b9;
    public static final int icon_quan=0x7f0200ba;
    public static final int icon_recharge=0x7f0200bb;
    public static final int icon_recharge_failure=0x7f0200bc;
    public static final int icon_recharge_success=0x7f0200bd;
    public static final int icon_red_close=0x7f0200be;
    public static final int icon_red_dashed=0x7f0200bf;
    /**
     * The number words sort by spelling, not by value: five 0xc0, four 0xc1, one 0xc3, seven 0xc6,
     * six 0xc7, three 0xc8, two 0xc9. Other icon_red_ names sit in the gaps (item_unused 0xc2,
     * open 0xc4, packets_used 0xc5). Mapping a count to its icon needs an explicit field per
     * value; for example, one to two jumps from 0xc3 to 0xc9.
     */
    public static final int icon_red_five=0x7f0200c0;
    public static final int icon_red_four=0x7f0200c1;
    public static final int icon_red_item_unused=0x7f0200c2;
    public static final int icon_red_one=0x7f0200c3;
    public static final int icon_red_open=0x7f0200c4;
    public static final int icon_red_packets_used=0x7f0200c5;
    public static final int icon_red_seven=0x7f0200c6;
    public static final int icon_red_six=0x7f0200c7;
    public static final int icon_red_three=0x7f0200c8;
    public static final int icon_red_two=0x7f0200c9;
    public static final int icon_send=0x7f0200ca;
    public static final int icon_set_pwd=0x7f0200cb;
    public static final int icon_sign=0x7f0200cc;
    public static final int icon_signed=0x7f0200cd;
    public static final int icon_tele=0x7f0200ce;
    public static final int icon_tiaoguo=0x7f0200cf;
    public static final int icon_title_frame=0x7f0200d0;
    public static final int icon_unset_pwd=0x7f0200d1;
    public static final int icon_unused=0x7f0200d2;
    public static final int icon_used=0x7f0200d3;
    public static final int icon_used__item_date=0x7f0200d4;
    public static final int icon_vertical_divider=0x7f0200d5;
    public static final int icon_vertical_divier=0x7f0200d6;
    public static final int icon_vertical_divier_white=0x7f0200d7;
    public static final int icon_wifi=0x7f0200d8;
    public static final int icon_wx=0x7f0200d9;
    /**
     * icon_z1 to icon_z4 are consecutive, 0xda to 0xdd, so icon_z1 + 2 = 0xdc is icon_z3.
     */
    public static final int icon_z1=0x7f0200da;
    public static final int icon_z2=0x7f0200db;
    public static final int icon_z3=0x7f0200dc;
    public static final int icon_z4=0x7f0200dd;
    public static final int img_load=0x7f0200de;
    public static final int indicator_arrow=0x7f0200df;
    public static final int indicator_bar_drawable=0x7f0200e0;
    public static final int indicator_bg_bottom=0x7f0200e1;
    public static final int indicator_bg_top=0x7f0200e2;
    public static final int indicator_drawable=0x7f0200e3;
    public static final int input_drawable=0x7f0200e4;
    public static final int invesment_succ_drawable=0x7f0200e5;
    public static final int item_click_drawable=0x7f0200e6;
    public static final int jianshang=0x7f0200e7;
    public static final int jiantoushang=0x7f0200e8;
    public static final int jiantouxia=0x7f0200e9;
    public static final int jianxia=0x7f0200ea;
    public static final int jiaoyimima=0x7f0200eb;
    public static final int jiaoyimima2=0x7f0200ec;
    /**
     * The three jiazai_ entries are consecutive, 0xed to 0xef, with single-digit suffixes, so
     * jiazai_1 + (n − 1) gives entry n for n from 1 to 3.
     */
    public static final int jiazai_1=0x7f0200ed;
    public static final int jiazai_2=0x7f0200ee;
    public static final int jiazai_3=0x7f0200ef;
    public static final int jifen=0x7f0200f0;
    public static final int jifenpiao=0x7f0200f1;
    public static final int juhua=0x7f0200f2;
    public static final int keybord_drawble=0x7f0200f3;
    public static final int left_back=0x7f0200f4;
    public static final int left_back_press=0x7f0200f5;
    public static final int left_bottom_radius=0x7f0200f6;
    public static final int licai1=0x7f0200f7;
    public static final int licai2=0x7f0200f8;
    public static final int load_failed=0x7f0200f9;
    public static final int load_succeed=0x7f0200fa;
    public static final int loading=0x7f0200fb;
    public static final int loading_ios=0x7f0200fc;
    public static final int login_icon=0x7f0200fd;
    public static final int login_normal_drawable=0x7f0200fe;
    public static final int login_preesed_drawable=0x7f0200ff;
    public static final int mine_titletips=0x7f020100;
    public static final int more_icon_aboutus=0x7f020101;
    public static final int more_icon_feedback=0x7f020102;
    public static final int more_icon_forum=0x7f020103;
    /**
     * The close and open variants are adjacent, 0x104 and 0x105. Their shared prefix runs up to
     * the last word, and "close" sorts before "open".
     */
    public static final int more_icon_ges_pwd_close=0x7f020104;
    public static final int more_icon_ges_pwd_open=0x7f020105;
    public static final int more_icon_help_center=0x7f020106;
    public static final int more_icon_inviation=0x7f020107;
    public static final int more_icon_person=0x7f020108;
    public static final int more_icon_security=0x7f020109;
    public static final int more_icon_setting=0x7f02010a;
    public static final int msg_window_drawable=0x7f02010b;
    public static final int my_guide_cycle_all_drawable=0x7f02010c;
    public static final int my_guide_cycle_solid_white_drawable=0x7f02010d;
    public static final int plus_drawable=0x7f02010e;
    public static final int preesed_tab_my_drawable=0x7f02010f;
    public static final int preesed_tab_wallet_drawable=0x7f020110;
    public static final int press_left_back_white_drawable=0x7f020111;
    public static final int press_left_grey_drawable=0x7f020112;
    public static final int pressed_drawable=0x7f020113;
    public static final int pressed_tab_finance_drawable=0x7f020114;
    public static final int pressed_tab_more_drawable=0x7f020115;
    public static final int progress_bar_circle=0x7f020116;
    public static final int progress_bar_horizontal=0x7f020117;
    public static final int progress_color=0x7f020118;
    public static final int progressbar_color=0x7f020119;
    public static final int pullup_icon_big=0x7f02011a;
    public static final int pushsettings=0x7f02011b;
    public static final int qiandaodi=0x7f02011c;
    public static final int qidong=0x7f02011d;
    public static final int qq_click_drawable=0x7f02011e;
    public static final int quan2=0x7f02011f;
    public static final int rect_gray=0x7f020120;
    public static final int rect_gray_buy=0x7f020121;
    public static final int red=0x7f020122;
    public static final int red_backgroud_drawable=0x7f020123;
    public static final int red_btn_drawable=0x7f020124;
    public static final int red_cycle_darwable=0x7f020125;
    public static final int red_detail_enable_drawable=0x7f020126;
    public static final int red_ges_drawable=0x7f020127;
    public static final int red_item_drawable=0x7f020128;
    public static final int redpackets_drawable=0x7f020129;
    public static final int ren=0x7f02012a;
    public static final int reshou=0x7f02012b;
    public static final int reshouhui=0x7f02012c;
    public static final int right_bottom_radius=0x7f02012d;
    public static final int right_go=0x7f02012e;
    public static final int run_list_anima=0x7f02012f;
    /**
     * Thirty frames without zero padding, so character order is not numeric order. running_0 =
     * 0x130 and running_1 = 0x131; running_10 to running_19 then take 0x132 to 0x13b, before
     * running_2 at 0x13c. running_20 to running_29 follow at 0x13d to 0x146, then running_3 to
     * running_9 at 0x147 to 0x14d. Frame n is not running_0 + n: n = 2 would give 0x132, which is
     * running_10.
     */
    public static final int running_0=0x7f020130;
    public static final int running_1=0x7f020131;
    public static final int running_10=0x7f020132;
    public static final int running_11=0x7f020133;
    public static final int running_12=0x7f020134;
    public static final int running_13=0x7f020135;
    public static final int running_14=0x7f020136;
    public static final int running_15=0x7f020137;
    public static final int running_16=0x7f020138;
    public static final int running_17=0x7f020139;
    public static final int running_18=0x7f02013a;
    public static final int running_19=0x7f02013b;
    public static final int running_2=0x7f02013c;
    public static final int running_20=0x7f02013d;
    public static final int running_21=0x7f02013e;
    public static final int running_22=0x7f02013f;
    public static final int running_23=0x7f020140;
    public static final int running_24=0x7f020141;
    public static final int running_25=0x7f020142;
    public static final int running_26=0x7f020143;
    public static final int running_27=0x7f020144;
    public static final int running_28=0x7f020145;
    public static final int running_29=0x7f020146;
    public static final int running_3=0x7f020147;
    public static final int running_4=0x7f020148;
    public static final int running_5=0x7f020149;
    public static final int running_6=0x7f02014a;
    public static final int running_7=0x7f02014b;
    public static final int running_8=0x7f02014c;
    public static final int running_9=0x7f02014d;
    /**
     * Ten single-digit entries in an unbroken run, 0x14e to 0x157, so s_0 + d is the drawable for
     * digit d when d is 0 to 9. Example: d = 7 gives 0x14e + 7 = 0x155, which is s_7. Unlike the
     * i_ family, no suffixed variants sit between them.
     */
    public static final int s_0=0x7f02014e;
    public static final int s_1=0x7f02014f;
    public static final int s_2=0x7f020150;
    public static final int s_3=0x7f020151;
    public static final int s_4=0x7f020152;
    public static final int s_5=0x7f020153;
    public static final int s_6=0x7f020154;
    public static final int s_7=0x7f020155;
    public static final int s_8=0x7f020156;
    public static final int s_9=0x7f020157;
    public static final int selector_shape_updatebutton=0x7f020158;
    public static final int selector_shape_userinfo_activity_set_image_btn=0x7f020159;
    public static final int selector_tab=0x7f02015a;
    public static final int sell_end=0x7f02015b;
    public static final int sent_comment_layout=0x7f02015c;
    public static final int shangjinhongbao=0x7f02015d;
    public static final int shangjinjiaobiao=0x7f02015e;
    public static final int shangtishi=0x7f02015f;
    public static final int shape_bg_dialog=0x7f020160;
    public static final int shape_bg_dialog_transperant=0x7f020161;
    public static final int shape_gray_drawable=0x7f020162;
    public static final int share_btn_drawable=0x7f020163;
    public static final int share_to_drawable=0x7f020164;
    public static final int shen=0x7f020165;
    public static final int shibai=0x7f020166;
    public static final int shou1=0x7f020167;
    public static final int shou2=0x7f020168;
    public static final int shoubanner1=0x7f020169;
    public static final int shoujirenzhen=0x7f02016a;
    public static final int shoujirenzhen2=0x7f02016b;
    public static final int shouqi=0x7f02016c;
    public static final int shoushibeijing=0x7f02016d;
    public static final int shoushimima=0x7f02016e;
    public static final int shoushimima2=0x7f02016f;
    public static final int sign_inbanner=0x7f020170;
    public static final int sina=0x7f020171;
    public static final int sms_click_drawable=0x7f020172;
    /**
     * Every name with the ssdk_ prefix falls into one run of 155 entries, from 0x7f020173 here to
     * 0x7f02020d at ssdk_title_div. The app's own names resume at system_drawable (0x7f02020e).
     * Adding an ssdk_ name shifts every ID from system_drawable to the end of the class.
     */
    public static final int ssdk_auth_title_back=0x7f020173;
    public static final int ssdk_back_arr=0x7f020174;
    public static final int ssdk_logo=0x7f020175;
    public static final int ssdk_oks_auth_follow_cb_chd=0x7f020176;
    public static final int ssdk_oks_auth_follow_cb_unc=0x7f020177;
    public static final int ssdk_oks_auth_title_back=0x7f020178;
    public static final int ssdk_oks_blue_point=0x7f020179;
    public static final int ssdk_oks_btn_back_nor=0x7f02017a;
    public static final int ssdk_oks_classic_platform_corners_bg=0x7f02017b;
    public static final int ssdk_oks_edittext_back=0x7f02017c;
    public static final int ssdk_oks_img_cancel=0x7f02017d;
    public static final int ssdk_oks_light_blue_point=0x7f02017e;
    /**
     * Forty plain logos, 0x17f to 0x1a6, one per platform name. This set differs from the skyblue
     * set below. alipay and laiwang appear only here. alipayshare, baidutieba, neteasemicroblog
     * and sohumicroblog appear only in the skyblue set. A name formed from one set's suffix may
     * not exist in the other.
     */
    public static final int ssdk_oks_logo_alipay=0x7f02017f;
    public static final int ssdk_oks_logo_bluetooth=0x7f020180;
    public static final int ssdk_oks_logo_douban=0x7f020181;
    public static final int ssdk_oks_logo_dropbox=0x7f020182;
    public static final int ssdk_oks_logo_email=0x7f020183;
    public static final int ssdk_oks_logo_evernote=0x7f020184;
    public static final int ssdk_oks_logo_facebook=0x7f020185;
    public static final int ssdk_oks_logo_facebookmessenger=0x7f020186;
    public static final int ssdk_oks_logo_flickr=0x7f020187;
    public static final int ssdk_oks_logo_foursquare=0x7f020188;
    public static final int ssdk_oks_logo_googleplus=0x7f020189;
    public static final int ssdk_oks_logo_instagram=0x7f02018a;
    public static final int ssdk_oks_logo_instapaper=0x7f02018b;
    public static final int ssdk_oks_logo_kaixin=0x7f02018c;
    public static final int ssdk_oks_logo_kakaostory=0x7f02018d;
    public static final int ssdk_oks_logo_kakaotalk=0x7f02018e;
    public static final int ssdk_oks_logo_laiwang=0x7f02018f;
    public static final int ssdk_oks_logo_laiwangmoments=0x7f020190;
    public static final int ssdk_oks_logo_line=0x7f020191;
    public static final int ssdk_oks_logo_linkedin=0x7f020192;
    public static final int ssdk_oks_logo_mingdao=0x7f020193;
    public static final int ssdk_oks_logo_pinterest=0x7f020194;
    public static final int ssdk_oks_logo_pocket=0x7f020195;
    public static final int ssdk_oks_logo_qq=0x7f020196;
    public static final int ssdk_oks_logo_qzone=0x7f020197;
    public static final int ssdk_oks_logo_renren=0x7f020198;
    public static final int ssdk_oks_logo_shortmessage=0x7f020199;
    public static final int ssdk_oks_logo_sinaweibo=0x7f02019a;
    public static final int ssdk_oks_logo_sohusuishenkan=0x7f02019b;
    public static final int ssdk_oks_logo_tencentweibo=0x7f02019c;
    public static final int ssdk_oks_logo_tumblr=0x7f02019d;
    public static final int ssdk_oks_logo_twitter=0x7f02019e;
    public static final int ssdk_oks_logo_vkontakte=0x7f02019f;
    public static final int ssdk_oks_logo_wechat=0x7f0201a0;
    public static final int ssdk_oks_logo_wechatfavorite=0x7f0201a1;
    public static final int ssdk_oks_logo_wechatmoments=0x7f0201a2;
    public static final int ssdk_oks_logo_whatsapp=0x7f0201a3;
    public static final int ssdk_oks_logo_yixin=0x7f0201a4;
    public static final int ssdk_oks_logo_yixinmoments=0x7f0201a5;
    public static final int ssdk_oks_logo_youdao=0x7f0201a6;
    public static final int ssdk_oks_pin=0x7f0201a7;
    public static final int ssdk_oks_ptr_ptr=0x7f0201a8;
    public static final int ssdk_oks_shake_to_share_back=0x7f0201a9;
    public static final int ssdk_oks_skyblue_actionbar_back_btn=0x7f0201aa;
    public static final int ssdk_oks_skyblue_actionbar_ok_btn=0x7f0201ab;
    public static final int ssdk_oks_skyblue_editpage_bg=0x7f0201ac;
    public static final int ssdk_oks_skyblue_editpage_close=0x7f0201ad;
    public static final int ssdk_oks_skyblue_editpage_divider=0x7f0201ae;
    public static final int ssdk_oks_skyblue_editpage_image_bg=0x7f0201af;
    public static final int ssdk_oks_skyblue_editpage_image_remove=0x7f0201b0;
    /**
     * All 42 skyblue platform logos come in pairs: the base name, then its _checked form at base +
     * 1. The run covers 0x1b1 to 0x204. For example, qq is 0x1e1 and qq_checked is 0x1e2. The
     * pairing survives names that extend one another because '_' sorts below any letter.
     * facebook_checked (0x1c0) comes before facebookmessenger (0x1c1), and wechat_checked (0x1f8)
     * comes before wechatfavorite (0x1f9).
     */
    public static final int ssdk_oks_skyblue_logo_alipayshare=0x7f0201b1;
    public static final int ssdk_oks_skyblue_logo_alipayshare_checked=0x7f0201b2;
    public static final int ssdk_oks_skyblue_logo_baidutieba=0x7f0201b3;
    public static final int ssdk_oks_skyblue_logo_baidutieba_checked=0x7f0201b4;
    public static final int ssdk_oks_skyblue_logo_bluetooth=0x7f0201b5;
    public static final int ssdk_oks_skyblue_logo_bluetooth_checked=0x7f0201b6;
    public static final int ssdk_oks_skyblue_logo_douban=0x7f0201b7;
    public static final int ssdk_oks_skyblue_logo_douban_checked=0x7f0201b8;
    public static final int ssdk_oks_skyblue_logo_dropbox=0x7f0201b9;
    public static final int ssdk_oks_skyblue_logo_dropbox_checked=0x7f0201ba;
    public static final int ssdk_oks_skyblue_logo_email=0x7f0201bb;
    public static final int ssdk_oks_skyblue_logo_email_checked=0x7f0201bc;
    public static final int ssdk_oks_skyblue_logo_evernote=0x7f0201bd;
    public static final int ssdk_oks_skyblue_logo_evernote_checked=0x7f0201be;
    public static final int ssdk_oks_skyblue_logo_facebook=0x7f0201bf;
    public static final int ssdk_oks_skyblue_logo_facebook_checked=0x7f0201c0;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger=0x7f0201c1;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger_checked=0x7f0201c2;
    public static final int ssdk_oks_skyblue_logo_flickr=0x7f0201c3;
    public static final int ssdk_oks_skyblue_logo_flickr_checked=0x7f0201c4;
    public static final int ssdk_oks_skyblue_logo_foursquare=0x7f0201c5;
    public static final int ssdk_oks_skyblue_logo_foursquare_checked=0x7f0201c6;
    public static final int ssdk_oks_skyblue_logo_googleplus=0x7f0201c7;
    public static final int ssdk_oks_skyblue_logo_googleplus_checked=0x7f0201c8;
    public static final int ssdk_oks_skyblue_logo_instagram=0x7f0201c9;
    public static final int ssdk_oks_skyblue_logo_instagram_checked=0x7f0201ca;
    public static final int ssdk_oks_skyblue_logo_instapaper=0x7f0201cb;
    public static final int ssdk_oks_skyblue_logo_instapaper_checked=0x7f0201cc;
    public static final int ssdk_oks_skyblue_logo_kaixin=0x7f0201cd;
    public static final int ssdk_oks_skyblue_logo_kaixin_checked=0x7f0201ce;
    public static final int ssdk_oks_skyblue_logo_kakaostory=0x7f0201cf;
    public static final int ssdk_oks_skyblue_logo_kakaostory_checked=0x7f0201d0;
    public static final int ssdk_oks_skyblue_logo_kakaotalk=0x7f0201d1;
    public static final int ssdk_oks_skyblue_logo_kakaotalk_checked=0x7f0201d2;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments=0x7f0201d3;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments_checked=0x7f0201d4;
    public static final int ssdk_oks_skyblue_logo_line=0x7f0201d5;
    public static final int ssdk_oks_skyblue_logo_line_checked=0x7f0201d6;
    public static final int ssdk_oks_skyblue_logo_linkedin=0x7f0201d7;
    public static final int ssdk_oks_skyblue_logo_linkedin_checked=0x7f0201d8;
    public static final int ssdk_oks_skyblue_logo_mingdao=0x7f0201d9;
    public static final int ssdk_oks_skyblue_logo_mingdao_checked=0x7f0201da;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog=0x7f0201db;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog_checked=0x7f0201dc;
    public static final int ssdk_oks_skyblue_logo_pinterest=0x7f0201dd;
    public static final int ssdk_oks_skyblue_logo_pinterest_checked=0x7f0201de;
    public static final int ssdk_oks_skyblue_logo_pocket=0x7f0201df;
    public static final int ssdk_oks_skyblue_logo_pocket_checked=0x7f0201e0;
    public static final int ssdk_oks_skyblue_logo_qq=0x7f0201e1;
    public static final int ssdk_oks_skyblue_logo_qq_checked=0x7f0201e2;
    public static final int ssdk_oks_skyblue_logo_qzone=0x7f0201e3;
    public static final int ssdk_oks_skyblue_logo_qzone_checked=0x7f0201e4;
    public static final int ssdk_oks_skyblue_logo_renren=0x7f0201e5;
    public static final int ssdk_oks_skyblue_logo_renren_checked=0x7f0201e6;
    public static final int ssdk_oks_skyblue_logo_shortmessage=0x7f0201e7;
    public static final int ssdk_oks_skyblue_logo_shortmessage_checked=0x7f0201e8;
    public static final int ssdk_oks_skyblue_logo_sinaweibo=0x7f0201e9;
    public static final int ssdk_oks_skyblue_logo_sinaweibo_checked=0x7f0201ea;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog=0x7f0201eb;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog_checked=0x7f0201ec;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan=0x7f0201ed;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan_checked=0x7f0201ee;
    public static final int ssdk_oks_skyblue_logo_tencentweibo=0x7f0201ef;
    public static final int ssdk_oks_skyblue_logo_tencentweibo_checked=0x7f0201f0;
    public static final int ssdk_oks_skyblue_logo_tumblr=0x7f0201f1;
    public static final int ssdk_oks_skyblue_logo_tumblr_checked=0x7f0201f2;
    public static final int ssdk_oks_skyblue_logo_twitter=0x7f0201f3;
    public static final int ssdk_oks_skyblue_logo_twitter_checked=0x7f0201f4;
    public static final int ssdk_oks_skyblue_logo_vkontakte=0x7f0201f5;
    public static final int ssdk_oks_skyblue_logo_vkontakte_checked=0x7f0201f6;
    public static final int ssdk_oks_skyblue_logo_wechat=0x7f0201f7;
    public static final int ssdk_oks_skyblue_logo_wechat_checked=0x7f0201f8;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite=0x7f0201f9;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite_checked=0x7f0201fa;
    public static final int ssdk_oks_skyblue_logo_wechatmoments=0x7f0201fb;
    public static final int ssdk_oks_skyblue_logo_wechatmoments_checked=0x7f0201fc;
    public static final int ssdk_oks_skyblue_logo_whatsapp=0x7f0201fd;
    public static final int ssdk_oks_skyblue_logo_whatsapp_checked=0x7f0201fe;
    public static final int ssdk_oks_skyblue_logo_yixin=0x7f0201ff;
    public static final int ssdk_oks_skyblue_logo_yixin_checked=0x7f020200;
    public static final int ssdk_oks_skyblue_logo_yixinmoments=0x7f020201;
    public static final int ssdk_oks_skyblue_logo_yixinmoments_checked=0x7f020202;
    public static final int ssdk_oks_skyblue_logo_youdao=0x7f020203;
    public static final int ssdk_oks_skyblue_logo_youdao_checked=0x7f020204;
    /**
     * The platform_checked and platform_checked_disabled entries are adjacent, at 0x205 and 0x206.
     * The list_item pair follows at 0x207 and 0x208, then list_selector at 0x209. Each longer name
     * sits right after the name it extends.
     */
    public static final int ssdk_oks_skyblue_platform_checked=0x7f020205;
    public static final int ssdk_oks_skyblue_platform_checked_disabled=0x7f020206;
    public static final int ssdk_oks_skyblue_platform_list_item=0x7f020207;
    public static final int ssdk_oks_skyblue_platform_list_item_selected=0x7f020208;
    public static final int ssdk_oks_skyblue_platform_list_selector=0x7f020209;
    public static final int ssdk_oks_title_back=0x7f02020a;
    public static final int ssdk_oks_title_shadow=0x7f02020b;
    public static final int ssdk_oks_yaoyiyao=0x7f02020c;
    public static final int ssdk_title_div=0x7f02020d;
    public static final int system_drawable=0x7f02020e;
    /**
     * Each tab has a selected and an unselected icon in adjacent slots, selected first because 's'
     * sorts before 'u'. The pairs are mine 0x20f and 0x210, more 0x211 and 0x212, wallet 0x213 and
     * 0x214.
     */
    public static final int tab_main_mine_selected=0x7f02020f;
    public static final int tab_main_mine_unselected=0x7f020210;
    public static final int tab_main_more_selected=0x7f020211;
    public static final int tab_main_more_unselected=0x7f020212;
    public static final int tab_main_wallet_selected=0x7f020213;
    public static final int tab_main_wallet_unselected=0x7f020214;
    /**
     * The task_ line pieces group by color. blue, blue_left and blue_right take 0x216 to 0x218.
     * The gray forms take 0x219 to 0x21b, followed by the round_blue and round_gray ends.
     */
    public static final int task_border_red=0x7f020215;
    public static final int task_line_blue=0x7f020216;
    public static final int task_line_blue_left=0x7f020217;
    public static final int task_line_blue_right=0x7f020218;
    public static final int task_line_gray=0x7f020219;
    public static final int task_line_gray_left=0x7f02021a;
    public static final int task_line_gray_right=0x7f02021b;
    public static final int task_round_blue=0x7f02021c;
    public static final int task_round_gray=0x7f02021d;
    public static final int tian=0x7f02021e;
    public static final int tishi=0x7f02021f;
    public static final int tixing=0x7f020220;
    public static final int up_cycle=0x7f020221;
    public static final int viewpager_title_textcolor=0x7f020222;
    public static final int vip=0x7f020223;
    public static final int viphui=0x7f020224;
    /**
     * w sorts before w_1 because it is a prefix, so w, w_1, w_2 and w_3 occupy 0x225 to 0x228 in
     * order. wait_drawable follows, because '_' (0x5F) is below 'a' (0x61).
     */
    public static final int w=0x7f020225;
    public static final int w_1=0x7f020226;
    public static final int w_2=0x7f020227;
    public static final int w_3=0x7f020228;
    public static final int wait_drawable=0x7f020229;
    public static final int wheel_bg=0x7f02022a;
    public static final int wheel_val=0x7f02022b;
    public static final int white=0x7f02022c;
    public static final int white_radus_drawable=0x7f02022d;
    public static final int xiajia=0x7f02022e;
    public static final int xinshou=0x7f02022f;
    public static final int xinshouguanbi=0x7f020230;
    public static final int xinshouhui=0x7f020231;
    public static final int xlistview_arrow=0x7f020232;
    public static final int yaoqingbanner=0x7f020233;
    public static final int yibiaopan=0x7f020234;
    public static final int yiguoqi=0x7f020235;
    public static final int yihuanqing=0x7f020236;
    public static final int yilin=0x7f020237;
    public static final int yinsi=0x7f020238;
    public static final int yishiyong=0x7f020239;
    /**
     * Digits sort below '_', so yuan1 to yuan4 (0x23a to 0x23d) come first, then yuan_1 and yuan_2
     * (0x23e and 0x23f). The two runs share suffix numbers but are distinct drawables with
     * distinct IDs.
     */
    public static final int yuan1=0x7f02023a;
    public static final int yuan2=0x7f02023b;
    public static final int yuan3=0x7f02023c;
    public static final int yuan4=0x7f02023d;
    public static final int yuan_1=0x7f02023e;
    public static final int yuan_2=0x7f02023f;
    public static final int zhanghuanquan=0x7f020240;
    public static final int zhankai=0x7f020241;
    public static final int zhen=0x7f020242;
    /**
     * Last entry: entry index 0x243 is 579, so the class holds 580 IDs from 0x7f020000 through
     * 0x7f020243, one per field with none skipped. An int outside that range is not a drawable ID
     * from this table.
     */
    public static final int zilogo=0x7f020243;
}
