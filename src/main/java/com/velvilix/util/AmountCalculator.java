/*
 * Converts money between fen (hundredths) and yuan and computes simple interest with BigDecimal.
 * calcTotalInterest adds the interest for the main term and, when given, an extra term, each
 * worked out by calcInterest, which first turns the fen amount into yuan. calcTotalInterestSafe
 * does the same through calcInterestLenient, which uses the amount as given without conversion.
 * Both interest helpers log parse failures and return zero instead of throwing.
 */
package com.velvilix.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountCalculator {
    public static String yuanToFenString(String string2){
        BigDecimal big = new BigDecimal(string2);
        // Goes through a double and %.2f, e.g. "1.5" becomes 150 and then "150.00".
        return String.format("%.2f",big.multiply(new BigDecimal("100")).doubleValue());
    }
    /**
     * 计算利息和
     *
     * @param volume        金额(单位:分)
     * @param yearRate      年利率
     * @param incomeTerm    计息期
     * @param incomeTermMin 额外计息区间
     * @return sum          利息和（元）
     */
    public static String calcTotalInterest(String volume, String yearRate, String incomeTerm,
                                    String incomeTermMin, String unit) {
        // A null volume becomes the text "null", which fails to parse inside calcInterest and
        // yields zero interest.
        BigDecimal interestSum = calcInterest(String.valueOf(volume),
                yearRate, incomeTerm, unit);
        if (FormatUtils.isNotEmpty(incomeTermMin)) {
            BigDecimal incomeSumMin = calcInterest(String.valueOf(volume),
                    yearRate, incomeTermMin, unit);
            interestSum = interestSum.add(incomeSumMin);
        }
        // Truncates the summed interest to two decimals before turning it into text.
        return interestSum.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }


    public static BigDecimal calcInterest(String volume, String yearRate,
                                          String incomeTerm, String unit) {
        BigDecimal interest = new BigDecimal("0.0");
        try {
            BigDecimal scaleYearRate = new BigDecimal(yearRate);
            BigDecimal scaleIncomeTerm = new BigDecimal(incomeTerm);
            if (FormatUtils.isNotEmpty(volume)) {
                // Fen to yuan truncated to two decimals; an unparsable amount throws here and the
                // catch returns zero.
                BigDecimal temp = fenToYuan(volume);
                // Per day the formula is principal × term × rate / 360, truncated to two decimals:
                // 10000 fen → 100.00, 30 days, rate 0.12 gives 360 / 360 = 1.00. Per month it
                // divides by 12: 100 × 3 × 0.12 = 36, / 12 = 3.00. Any other unit leaves zero.
                if (unit.trim().equals("天")) {
                    interest = temp.multiply(scaleIncomeTerm).multiply(scaleYearRate)
                            .divide(new BigDecimal(360), 2, BigDecimal.ROUND_DOWN);
                } else if (unit.trim().equals("月")) {
                    interest = temp.multiply(scaleIncomeTerm).multiply(scaleYearRate)
                            .divide(new BigDecimal(12), 2, BigDecimal.ROUND_DOWN);
                }
            }
        } catch (Exception e) {
            Logger.log("calculateSum", e.getMessage());
        }
        return interest;
    }

    public static BigDecimal fenToYuan(String string) {
        BigDecimal result = new BigDecimal(string);
        // Divides at scale 10, then truncates to two places, e.g. 12345 → 123.45 and 12399.9 →
        // 123.99.
        return result.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_DOWN)
                .setScale(2, BigDecimal.ROUND_DOWN);
    }


    public static BigDecimal fenToYuanRounded(String string) {
        BigDecimal result = new BigDecimal(string);
        // Rounds to whole yuan with ties going down: 150 → 1.5 → 1, while 151 → 1.51 → 2.
        return result.divide(new BigDecimal("100"), 0, RoundingMode.HALF_DOWN);
    }

    public static String calcTotalInterestSafe(String volume, String yearRate, String incomeTerm,
                                               String incomeTermMin, String unit) {
        BigDecimal interestSum = calcInterestLenient(String.valueOf(volume),
                yearRate, incomeTerm, unit);
        if (FormatUtils.isNotEmpty(incomeTermMin)) {
            BigDecimal incomeSumMin = calcInterestLenient(String.valueOf(volume),
                    yearRate, incomeTermMin, unit);
            interestSum = interestSum.add(incomeSumMin);
        }
        return interestSum.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    private static BigDecimal calcInterestLenient(String volume, String yearRate,
                                                  String incomeTerm, String unit) {
        BigDecimal interest = new BigDecimal("0.0");
        try {
            BigDecimal scaleYearRate = new BigDecimal(yearRate);
            BigDecimal scaleIncomeTerm = new BigDecimal(incomeTerm);
            if (volume != null && volume.trim().length() > 0) {
                // The amount is used directly with no fen-to-yuan step, so 100 here means 100
                // units in the result.
                BigDecimal temp = new BigDecimal(volume);
                if (unit.trim().equals("天")) {
                    interest = temp.multiply(scaleIncomeTerm).multiply(scaleYearRate)
                            .divide(new BigDecimal(360), 2, BigDecimal.ROUND_DOWN);
                } else if (unit.trim().equals("月")) {
                    interest = temp.multiply(scaleIncomeTerm).multiply(scaleYearRate)
                            .divide(new BigDecimal(12), 2, BigDecimal.ROUND_DOWN);
                }
            }
        } catch (Exception e) {
            Logger.log("calculateSum", e.getMessage());
        }
        return interest;
    }

    public static BigDecimal yuanToFen(String string){
        // Multiplies without rounding, e.g. "1.005" gives 100.500.
        return new BigDecimal(string).multiply(new BigDecimal("100"));
    }
}
