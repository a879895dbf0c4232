/*
 * Holds lookup tables for identity-card checks and a validator for an 11-digit number format.
 * PROVINCE_NAMES maps two-digit numeric codes to region names. WEIGHTS holds 17 weights and
 * CHECK_CHARS holds 11 check characters for a weighted checksum. isValidCardNumber uses only a
 * regular expression.
 */
package com.velvilix.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** 身份证相关的判断合法性的工具类。 */
public class IdCardChecker {
    static final Map<Integer, String> PROVINCE_NAMES = new HashMap<Integer, String>();
    static {
        PROVINCE_NAMES.put(11, "北京");
        PROVINCE_NAMES.put(12, "天津");
        PROVINCE_NAMES.put(13, "河北");
        PROVINCE_NAMES.put(14, "山西");
        PROVINCE_NAMES.put(15, "内蒙古");
        PROVINCE_NAMES.put(21, "辽宁");
        PROVINCE_NAMES.put(22, "吉林");
        PROVINCE_NAMES.put(23, "黑龙江");
        PROVINCE_NAMES.put(31, "上海");
        PROVINCE_NAMES.put(32, "江苏");
        PROVINCE_NAMES.put(33, "浙江");
        PROVINCE_NAMES.put(34, "安徽");
        PROVINCE_NAMES.put(35, "福建");
        PROVINCE_NAMES.put(36, "江西");
        PROVINCE_NAMES.put(37, "山东");
        PROVINCE_NAMES.put(41, "河南");
        PROVINCE_NAMES.put(42, "湖北");
        PROVINCE_NAMES.put(43, "湖南");
        PROVINCE_NAMES.put(44, "广东");
        PROVINCE_NAMES.put(45, "广西");
        PROVINCE_NAMES.put(46, "海南");
        PROVINCE_NAMES.put(50, "重庆");
        PROVINCE_NAMES.put(51, "四川");
        PROVINCE_NAMES.put(52, "贵州");
        PROVINCE_NAMES.put(53, "云南");
        PROVINCE_NAMES.put(54, "西藏");
        PROVINCE_NAMES.put(61, "陕西");
        PROVINCE_NAMES.put(62, "甘肃");
        PROVINCE_NAMES.put(63, "青海");
        PROVINCE_NAMES.put(64, "宁夏");
        PROVINCE_NAMES.put(65, "新疆");
        PROVINCE_NAMES.put(71, "台湾");
        PROVINCE_NAMES.put(81, "香港");
        PROVINCE_NAMES.put(82, "澳门");
        PROVINCE_NAMES.put(91, "外国");
    }

    /**
     * Declared as int[], so each element holds the character's code; for example, 'X' is stored as
     * 88 and compares equal to the char 'X'.
     */
    static final int[] CHECK_CHARS = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
    /**
     * Seventeen entries, one for each position before a final check character.
     */
    static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

    /** 验证卡号是否有效，以1或7开头，长度为11*/
    public static boolean isValidCardNumber(String cardNumber) {
        // Null or empty input returns false before the regex runs.
        if(!FormatUtils.isNotEmpty(cardNumber)) {
            return false;
        }
        // The first character must match the class [1,7], and exactly ten \d digits must follow,
        // so eleven characters in all. For example, "13800000000" matches, and "1380000000" fails
        // with ten characters.
        String regex = "^[1,7]{1}\\d{10}$";
        // The pattern is compiled on every call, and matches() requires the whole string to fit.
        return Pattern.compile(regex).matcher(cardNumber).matches();
    }
}
