/*
 * Formats times and durations as strings. Durations in seconds become zero-padded hours, minutes
 * and seconds, either in Chinese units or in colon form. Unix timestamps become dates through
 * SimpleDateFormat in the device's default time zone, with a new formatter built for each call.
 */
package com.galvino.hardhittercharge.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date());
    }

    public static String formatDurationCn(int seconds){
        String returnStr="";
        // Negative input yields an empty string. Under a minute, hours and minutes print as 00,
        // e.g. 7 gives 00小时00分钟07秒.
        if(seconds<0){
            return returnStr;
        }
        else if(seconds<60){
            returnStr = "00" + "小时" + "00分钟"+ ((seconds<=9)?("0"+seconds):("" + seconds)) +"秒";
            return returnStr;
        }
        else if(seconds>=60 && seconds<3600){
            // For example, 75 gives minute 1 and second 15, so 00小时01分钟15秒.
            int minute = seconds/60; //01...59
            int second = seconds%60; //0...59
            returnStr = "00" + "小时" + ((minute<=9)?("0"+minute):("" + minute)) + "分钟" + ((second<=9)?("0"+second):("" + second)) +"秒";
            return returnStr;
        }
        else if(seconds==3600){
            returnStr = "01小时00分钟00秒";
            return returnStr;
        }
        else{
            // Above an hour, the remainder picks the branch: 3725 gives hour 1 and remainder 125,
            // so 01小时02分钟05秒. A remainder of exactly 60, as for 3660, falls to the last branch and
            // gives 01小时01分钟00秒. Hours are not capped, so 100 hours prints three digits.
            int minuteDifference = seconds%3600; //不足一小时的剩余秒数
            int hour = seconds/3600; //1,2,3,,,
            if(minuteDifference<60){
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + "小时" + "00分钟" + ((minuteDifference<=9)?("0"+minuteDifference):("" + minuteDifference))+"秒";
                return returnStr;
            }
            else if(minuteDifference>60){
                int minute = minuteDifference/60; //01...59
                int second = minuteDifference%60; //0...59
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + "小时" + ((minute<=9)?("0"+minute):("" + minute)) + "分钟" + ((second<=9)?("0"+second):("" + second)) +"秒";
                return returnStr;
            }
            else{
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + "小时" + "01分钟" + "00"+"秒";
                return returnStr;
            }
        }
    }

    public static String formatHourMinute(int seconds,Boolean isEndTime){
        String returnStr="";
        // Accepts 0 to 86400 seconds and truncates to whole minutes. isEndTime is unboxed, so it
        // must not be null.
        if(seconds<0 || seconds>24*60*60){
            return returnStr;
        }
        if(isEndTime){
            // For an end time, midnight at 0 prints as 24:00 instead of 00:00.
            if(0==seconds){
                returnStr = "24:00";
                return returnStr;
            }
        }
        if(seconds<60){
            returnStr = "00:00";
            return returnStr;
        }
        else if(seconds<3600){
            int minute = seconds/60; //01...59
            returnStr = "00" + ":" + ((minute<=9)?("0"+minute):("" + minute));
            return returnStr;
        }
        else if(seconds==3600){
            returnStr = "01" + ":00";
            return returnStr;
        }
        else if(3600<seconds && seconds<=24*60*60){
            // For example, 5430 gives hour 1 and remainder 1830, so 01:30; 86400 gives hour 24
            // with remainder 0, so 24:00.
            int minuteDifference = seconds%3600; //不足一小时的剩余秒数
            int hour = seconds/3600; //1,2,3,,,
            if(minuteDifference<60){
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + ":" + "00";
                return returnStr;
            }
            else if(minuteDifference>60){
                int minute = minuteDifference/60; //01...59
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + ":" + ((minute<=9)?("0"+minute):("" + minute));
                return returnStr;
            }
            else{
                returnStr = ((hour<=9)?("0"+hour):("" + hour)) + ":" + "01";
                return returnStr;
            }
        }

        return returnStr;
    }

    //返回时、分、秒
    public static String formatHms(long seconds) {
        // For example, 3725 gives 01:02:05; hours do not wrap at 24.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long sec=seconds % 60;
        String hourStr=String.valueOf(hour);
        String minuteStr=String.valueOf(minute);
        String secStr=String.valueOf(sec);
        hourStr = (hour < 10) ? ("0" + hour) : hourStr;
        minuteStr = (minute < 10) ? ("0" + minute) : minuteStr;
        secStr = (sec < 10) ? ("0" + sec) : secStr;
        return hourStr+":"+minuteStr+":"+secStr;
    }

    public static String padTwoDigits(int number){
        // For example, 7 gives 07 and 12 stays 12.
        if(number<10)
            return "0"+String.valueOf(number);
        else{
            return String.valueOf(number);
        }
    }

    //时间戳(秒)转时间格式: yyyy-MM-dd HH:mm
    public static String formatTimestampMinute(String timeLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long.valueOf(timeLong);
        // The value is read as seconds and must fit in an int or parseInt throws. Multiplying by
        // 1000L works in long, so the milliseconds do not overflow.
        int timestamp = Integer.parseInt(timeLong);
        return formatter.format(new Date(timestamp * 1000L));
    }

    public static String formatDateTime(long timeLong) {
        // Takes milliseconds; values up to 1000 return an empty string.
        if (timeLong < 1001)return "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(timeLong));
    }


    public static String formatDate(String timeLong) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Long.valueOf(timeLong);
        // Same seconds-to-milliseconds conversion as formatTimestampMinute, but formatted as a
        // date only.
        int timestamp = Integer.parseInt(timeLong);
        return formatter.format(new Date(timestamp * 1000L));
    }

    public static String formatDateSlash(String timeLong) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        // Parsed as long, so timestamps beyond int range are accepted, and the product is computed
        // in long.
        long timestamp=Long.valueOf(timeLong);
        return formatter.format(new Date(timestamp * 1000));
    }

}
