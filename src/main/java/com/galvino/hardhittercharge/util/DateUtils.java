/*
 * Compares calendar dates in the device's default time zone to tell whether a moment falls today
 * or yesterday.
 */
package com.galvino.hardhittercharge.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 判断是否今天
     */
    public static boolean isToday(Date day) {
        Date nowDay = new Date();
        Calendar nowDayCa = Calendar.getInstance();
        nowDayCa.setTime(nowDay);

        Calendar dayCa = Calendar.getInstance();
        dayCa.setTime(day);
        // Day, month and year must all match, and the time of day is ignored.
        return (nowDayCa.get(Calendar.DAY_OF_MONTH)
                == dayCa.get(Calendar.DAY_OF_MONTH))
                && (nowDayCa.get(Calendar.MONTH)
                == dayCa.get(Calendar.MONTH))
                && (nowDayCa.get(Calendar.YEAR)
                == dayCa.get(Calendar.YEAR));
    }

    /**
     * 判断是否昨天
     */
    public static boolean isYesterday(Date yesday) {
        // Moves the date forward by exactly 86,400,000 ms and asks whether that lands today. For
        // example, 23:00 yesterday becomes 23:00 today.
        Date today = new Date(yesday.getTime()+24 * 60 * 60 * 1000);
        return isToday(today);
    }
}
