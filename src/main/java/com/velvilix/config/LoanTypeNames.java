package com.velvilix.config;

// 标的类型名称（中文值）
public class LoanTypeNames {
    // 还款方式
    public static String repayUndecided = "未定"; // 未定
    /**
     * These strings are the values in the repay-type map, so editing one changes what users see.
     */
    public static String repayOnceInterest = "一次性还本付息"; // 一次性还本付息
    public static String repayMonthlyInterest = "按月付息,到期还本"; // 按月付息,到期还本

    // 起息方式
    public static String interestBuy = "购买起息"; // 购买起息
    /**
     * Values of the interest-type map; the keys there depend on this order of meaning.
     */
    public static String interestBuyDaily = "购买次日起息"; // 购买次日起息
    public static String interestAfterLoan = "放款后起息"; // 放款后起息
    public static String interestAfterFullRaise = "募集满次日起息"; // 募集满次日起息
}
