/*
 * Converts between Date and text with SimpleDateFormat, using yyyy-MM-dd HH:mm:ss when no pattern
 * is given.
 */
package com.minelin.union.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 将字符串转为时间
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // This parse overload returns null instead of throwing when the text does not begin with a
        // date in this pattern; any text after the date is ignored.
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 将时间转为字符串
     */
    public static String dateToStr(Date dateDate, String format) {
        // A null or empty format falls back to the default pattern, and a null date formats the
        // current time.
        if(TextUtils.isEmpty(format))format="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(dateDate == null ? new Date() : dateDate);
        return dateString;
    }

    public static String getCurrentDateStr(String format) {
        if(TextUtils.isEmpty(format))format="yyyy-MM-dd HH:mm:ss";
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
