/*
 * Converts between the current time, epoch milliseconds and formatted date strings using
 * SimpleDateFormat. Each method builds a new formatter on every call, so no formatter state is
 * shared between threads. Formatting follows the default locale and time zone.
 */
package com.taldalia.ad.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理工具类
 */

public class DateUtil {

    /**
     * Unlike the other methods, this one is an instance method. It returns epoch milliseconds.
     */
    public long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前日期
     *
     * @param pattern 转化日期格式，如："yyyy-MM-dd"
     * @return
     */
    public static String getCurDate(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date curDate = new Date();
        return sdf.format(curDate);
    }

    /**
     * 毫秒值转化成日期
     *
     * @param time_millisecond 毫秒值
     * @param pattern          转化成的日期字符串格式
     * @return
     */
    public static String getDateToString(long time_millisecond, String pattern) {
        Date d = new Date(time_millisecond);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    /**
     * 字符串类型的日期转化成毫秒值
     *
     * @param date 字符串类型的日期
     * @param fmt  时间格式
     * @return
     */
    public static long getStringToDate(String date, String fmt) {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);// 设置日期格式
        Date d = new Date();
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string returns 0 rather than throwing, so 0 serves as the failure
            // value. The Date created before the try is only a placeholder, replaced when parsing
            // succeeds.
            return 0;
        }
        return d.getTime();
    }


}
