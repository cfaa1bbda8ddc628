/*
 * Decides whether today falls a multiple of three days after a reference date stored in SPUtils
 * under saveTimeLong, and stores today as the new reference when it does. On the first call with
 * no reference it stores today and returns true. A true isOpenNotification flag makes the same-day
 * case return false.
 */
package com.quaviro.mvvmbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 判断今天距上次记录的日期是否为三天的倍数
     * @return
     */
    public static boolean getCurrDayOfWeek(){
        // 获取当前时间并转成string类型
        Date date = new Date();
        // Formatting and then parsing with a date-only pattern truncates now to local midnight, so
        // differences come out in whole days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 0 means no reference has been stored yet.
        long saveTimeLong = SPUtils.getLong("saveTimeLong", 0);

        // 获取时间差
        long time = 0L;
        Date parse = null;
        try {
            String timeStr = dateFormat.format(date);
            parse = dateFormat.parse(timeStr);
            time = parse.getTime();
            if (saveTimeLong == 0){
                SPUtils.saveLong("saveTimeLong", parse == null ? 0L : time);
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored value minus today, so it is negative once the reference lies in the past; six
        // days later it is -518400000.
        long diffTime = saveTimeLong - parse.getTime();

        if (diffTime == 0 && SPUtils.getBoolean("isOpenNotification",false)){
            return false;
        }
        time = parse.getTime();
        // 存储开始时间毫秒数
        if (Math.round(diffTime / 86400000.0) % 3 == 0 ){ //天数模3等于0为倍数
            SPUtils.saveLong("saveTimeLong", parse == null ? 0L : time);
            return true;
        }
        // Clears the flag on days that are not a multiple of three.
        SPUtils.saveBoolean("isOpenNotification",false);
        return false;
    }
}
