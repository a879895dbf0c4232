package com.velvilix.config;

import java.util.HashMap;
import java.util.Map;

// 错误信息配置
public class ErrorMessages {
    /**
     * The ids of the housing and car shelves, as strings like the shelfId they are compared with.
     */
    public static String[] shelfIds = {"2000", "3000"};

    // 特殊错误提示常量
    public static String errRealnameIdMismatch = "realname_id_notMatch"; // 姓名和身份证号不一致
    public static String errName = "error_name"; // 姓名错误
    public static String errIdCardSn = "error_idCardSn"; // 身份证号错误
    public static String errPayPwd = "error_paypwd"; // 支付密码错误

    /**
     * The floating guide view's left, top, right and bottom, kept by CusGuideView as it is dragged
     * and slid; 0 until it first lays out.
     */
    public static int guideLeft;
    public static int guideTop;
    public static int guideRight;
    public static int guideBottom;

    // 还款方式
    private static Map<String, String> repayTypeMap = null; // 还款方式映射

    /**
     * Lazily built on first call with no locking; two threads calling at once can each build a
     * map, and callers receive the shared mutable instance.
     */
    public static Map<String, String> getRepayTypes() {
        if (repayTypeMap == null) {
            repayTypeMap = new HashMap<String, String>();
            // Keys are the repay-type codes as strings ("0" to "2"); any other code returns null
            // from get.
            repayTypeMap.put("0", LoanTypeNames.repayUndecided); // 未定
            repayTypeMap.put("1", LoanTypeNames.repayOnceInterest); // 一次性还本付息
            repayTypeMap.put("2", LoanTypeNames.repayMonthlyInterest); // 按月付息,到期还本
        }
        return repayTypeMap;
    }

    // 起息方式
    private static Map<String, String> interestTypeMap = null; // 起息方式映射

    /**
     * Same lazy, unsynchronized pattern as getRepayTypes; the returned map is shared and mutable.
     */
    public static Map<String, String> getInterestTypes() {
        if (interestTypeMap == null) {
            interestTypeMap = new HashMap<String, String>();
            // Keys "0" to "3" are the interest-start codes; anything else maps to null.
            interestTypeMap.put("0", LoanTypeNames.interestBuy); // 购买起息
            interestTypeMap.put("1", LoanTypeNames.interestBuyDaily); // 购买次日起息
            interestTypeMap.put("2", LoanTypeNames.interestAfterLoan); // 放款后起息
            interestTypeMap.put("3", LoanTypeNames.interestAfterFullRaise); // 募集满次日起息
        }
        return interestTypeMap;
    }
}
