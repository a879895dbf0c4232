/*
 * Maps each style name to a fixed int id; the class has no behaviour and is read only through its
 * static fields.
 */
package com.velvilix.xxlc;

public final class R$style {
    /**
     * The 27 ids are all distinct and together fill the unbroken run 2131230720 to 2131230746, so
     * each value maps back to exactly one name; they are listed by name, not by value.
     */
    public static final int AnimBottom = 2131230741;
    public static final int AppBaseTheme = 2131230724;
    public static final int AppTheme = 2131230735;
    public static final int CustomDialog = 2131230738;
    public static final int Dialog = 2131230737;
    public static final int DialogStyle = 2131230742;
    public static final int GridPasswordView = 2131230720;
    public static final int GridPasswordView_Divider = 2131230723;
    public static final int GridPasswordView_EditText = 2131230722;
    public static final int GridPasswordView_TextView = 2131230721;
    public static final int Mydialog = 2131230743;
    public static final int PopupAnimation = 2131230734;
    public static final int ShareDialog = 2131230740;
    public static final int Transparent = 2131230745;
    public static final int activityAnimation = 2131230736;
    public static final int anim_menu_bottombar = 2131230744;
    public static final int dialog = 2131230733;
    public static final int dialog_style = 2131230727;
    public static final int frame_style = 2131230731;
    public static final int horizontal_gray_divider = 2131230739;
    public static final int smart_dialog = 2131230726;
    public static final int smart_dialog_transprent = 2131230728;
    public static final int tab_rb_style = 2131230725;
    public static final int temp = 2131230729;
    public static final int title_txt_style = 2131230730;
    public static final int toast_dialog = 2131230746;
    public static final int view_onclick_style = 2131230732;

    /**
     * Instances hold no state, since every member is a static constant.
     */
    public R$style() {
    }
}
