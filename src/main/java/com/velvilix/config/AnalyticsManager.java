/*
 * Holds the analytics event and page names as final string fields on one lazily created shared
 * instance. Callers take getInstance() and read a field to get the exact string to report. The
 * fields are instance fields, not static, so they are reached through the instance. They carry no
 * behavior beyond their values.
 */
package com.velvilix.config;

/**
 * 统计事件名、页面名：全大写的名称取小写为值(PERSONALCENTER_REDPACKETSEND按EventTracker注释为Personalcenter_redpacketsend)，其余名称原样为值
 */
public class AnalyticsManager {
    /**
     * Null until the first getInstance call creates it; after that the same object is returned for
     * the life of the process.
     */
    private static AnalyticsManager instance;

    /**
     * Changing a value changes the string that every caller reading this field gets, so a renamed
     * value no longer matches anything recorded under the old name.
     */
    public final String BACK_GROUND = "back_ground";
    public final String BANNER_RESPONSE = "banner_response";
    public final String BIND_CODE_REQUEST = "bind_code_request";
    public final String BIND_CODE_RESPONSE = "bind_code_response";
    public final String BIND_REQUEST = "bind_request";
    public final String BIND_RESPONSE = "bind_response";
    public final String BUY_DETAIL_REQUEST = "buy_detail_request";
    public final String BUY_DETAIL_RESPONSE = "buy_detail_response";
    /**
     * The trailing 1 and 2 are part of the strings, so each request and response pair is a
     * separate name from the other.
     */
    public final String BUY_ORDER_REQUEST1 = "buy_order_request1";
    public final String BUY_ORDER_REQUEST2 = "buy_order_request2";
    public final String BUY_ORDER_RESPONSE1 = "buy_order_response1";
    public final String BUY_ORDER_RESPONSE2 = "buy_order_response2";
    public final String EXIT = "exit";
    public final String Encourage_enter = "Encourage_enter";
    public final String Encourage_exit = "Encourage_exit";
    public final String FINANCE_DETAIL_REQUEST = "finance_detail_request";
    public final String FINANCE_DETAIL_RESPONSE = "finance_detail_response";
    public final String FINANCE_ENTER = "finance_enter";
    public final String FINANCE_EXIT = "finance_exit";
    public final String FINANCE_LIST_REQUEST = "finance_list_request";
    public final String FINANCE_LIST_RESPONSE = "finance_list_response";
    public final String FORE_GROUND = "fore_ground";
    public final String LAUNCH = "launch";
    public final String LOGIN_REQUEST = "login_request";
    public final String LOGIN_RESPONSE = "login_response";
    public final String OPEN_VOUCHER_REQUEST = "open_voucher_request";
    public final String OPEN_VOUCHER_RESPONSE = "open_voucher_response";
    public final String PASSPORT_LOGIN_REQUEST = "passport_login_request";
    public final String PASSPORT_LOGIN_RESPONSE = "passport_login_response";
    public final String PERSONALCENTER_REDPACKETSEND = "Personalcenter_redpacketsend";
    public final String Personalcenter_withdrawmoney = "Personalcenter_withdrawmoney";
    public final String RECHARGE_CODE_REQUEST = "recharge_code_request";
    public final String RECHARGE_CODE_RESPONSE = "recharge_code_response";
    public final String RECHARGE_RECEIVE_REQUEST = "recharge_receive_request";
    public final String RECHARGE_RECEIVE_RESPONSE = "recharge_receive_response";
    public final String RECHARGE_REQUEST = "recharge_request";
    public final String RECHARGE_RESPONSE = "recharge_response";
    public final String REG_CODE_REQUEST = "reg_code_request";
    public final String REG_CODE_RESPONSE = "reg_code_response";
    public final String REG_PASSPORT_REQUEST = "reg_passport_request";
    public final String REG_PASSPORT_RESPONSE = "reg_passport_response";
    public final String REG_REQUEST = "reg_request";
    public final String REG_RESPONSE = "reg_response";
    public final String SET_PAY_SECRET_PAGE = "set_pay_secret_page";
    public final String TRADEPWD_SET_ENTER = "tradepwd_set_enter";
    public final String TRADEPWD_SET_EXIT = "tradepwd_set_exit";
    public final String TRADEPWD_SET_REQUEST = "tradepwd_set_request";
    public final String TRADEPWD_SET_RESPONSE = "tradepwd_set_response";
    public final String USER_PROTOCOL_PAGE = "user_protocol_page";
    public final String Update_enter = "Update_enter";
    public final String Update_request = "Update_request";
    public final String Update_response = "Update_response";
    public final String VERIFY_GESTURE_PAGE = "verify_gesture_page";
    public final String VERIFY_IDENTITY_PAGE = "verify_identity_page";
    public final String WITHDRAWED_MONEY_PAGE = "withdrawed_money_page";
    public final String signin_bonus = "signin_bonus";
    public final String startup_page = "startup_page";
    public final String suggest_page = "suggest_page";
    public final String withdraw_money_page = "withdraw_money_page";

    /**
     * The null check and the creation are not synchronized. Every instance holds the same constant
     * strings, so whichever instance a caller ends up with returns identical names.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }
}
