/*
 * Converts raw server values into display strings and back: second counts into day, hour, minute
 * and second fields, millisecond timestamps into dotted dates, metre distances into m or km text,
 * and date strings into milliseconds. Invalid input is returned unchanged, or turned into a
 * placeholder or zero, rather than thrown.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConvertUtils {

    /**
     * 秒数转成 {天, 时, 分, 秒}，各两位，如 200 秒为 {"00","00","03","20"}
     */
    public static String[] formatTimer(long seconds) {
        long day = seconds / 86400;
        // Each field is taken from the remainder left by the larger unit. Days are not capped, so
        // 100 days comes back as "100" with three digits.
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return new String[]{two(day), two(hour), two(minute), two(second)};
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 毫秒时间戳转日期 yyyy.MM.dd
     */
    public static String dateChange(long time) {
        // Uses the device's default locale and time zone, so the same timestamp can print as a
        // different day in another zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 字符串形式的毫秒时间戳转日期，不是数字时原样返回
     */
    public static String dateChange(String time) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            return dateChange(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 有效期：开始日期-结束日期
     */
    public static String formTime(String startTime, String endTime, Context context) {
        return dateChange(startTime) + "-" + dateChange(endTime);
    }

    /**
     * 距离（米）转显示文字：不足 1000 米显示 m，否则显示一位小数的 km
     */
    public static String getDistanceChange(String distance) {
        if (TextUtils.isEmpty(distance)) return "--";
        BigDecimal meters;
        try {
            meters = new BigDecimal(distance.trim());
        } catch (NumberFormatException e) {
            // Non-numeric input is shown as given. 850.4 becomes "850m", and 1250 becomes "1.3km"
            // because 1.25 rounds half-up to one decimal.
            return distance;
        }
        if (meters.compareTo(BigDecimal.valueOf(1000)) < 0) {
            return meters.setScale(0, RoundingMode.HALF_UP).toPlainString() + "m";
        }
        return meters.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 或毫秒数字符串转毫秒，无法解析时为 0
     */
    public static long strTimeChangeLongTime(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            // A plain number is taken as milliseconds before the date pattern is tried. Text
            // matching neither form gives 0.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException ignored) {
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
