/*
 * Every method turns its string arguments into BigDecimal through one helper, computes exactly and
 * rounds only the final result half-up, so intermediate values lose no precision. A non-numeric
 * string makes the BigDecimal constructor throw NumberFormatException.
 */
package com.quaviro.mvvmbase.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：字符串按 BigDecimal 精确计算，结果保留两位小数（如 "3.50"），空值按 0 计
 */
public class DoubleUtils {

    private static BigDecimal big(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** a - b */
    public static String sub(String a, String b) {
        return format(big(a).subtract(big(b)));
    }

    /** a - b，保留一位小数 */
    public static String subOne(String a, String b) {
        return big(a).subtract(big(b)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 第一个数依次减去后面的数 */
    public static String subs(String... values) {
        // At least one value is required, because values[0] is read unconditionally.
        BigDecimal result = big(values[0]);
        for (int i = 1; i < values.length; i++) {
            result = result.subtract(big(values[i]));
        }
        return format(result);
    }

    /** a + b */
    public static String addStr(String a, String b) {
        return format(big(a).add(big(b)));
    }

    /** 所有数相加 */
    public static String addStrs(String... values) {
        BigDecimal result = BigDecimal.ZERO;
        for (String value : values) {
            result = result.add(big(value));
        }
        return format(result);
    }

    /** a * b */
    public static String mulStr(String a, String b) {
        return format(big(a).multiply(big(b)));
    }

    /** a / b，取整（舍去小数），如 27.00 / 0.01 = 2700 */
    public static int divideO(String a, String b) {
        // Truncates toward zero, so "27.999" divided by "0.01" gives 2799. A zero or empty b makes
        // the division throw ArithmeticException.
        return big(a).divide(big(b), 0, RoundingMode.DOWN).intValue();
    }
}
