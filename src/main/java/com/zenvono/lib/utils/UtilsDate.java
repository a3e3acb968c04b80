/*
 * Static helpers that turn epoch timestamps, given as a long or as a numeric string, into
 * formatted text in the default time zone, test them against the current day, and describe how
 * long ago they were. Most formatters read a value with more than ten characters as milliseconds
 * and anything shorter as seconds. isToday(String), isYesterday, isPublish, getTimeOfDay and
 * isFutrue always read seconds, while isToday(long) and getTimeSummary take milliseconds. Most
 * helpers catch parse failures, print them, and return null or false. Each call builds its own
 * formatter and shares no state.
 */
package com.zenvono.lib.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilsDate {

    /**
     * Returns "0" for Sunday through "6" for Saturday for the given day of the current month. The
     * index is Calendar.DAY_OF_WEEK minus one, so a Monday (2) gives "1". Date.setDate rolls an
     * out-of-range day into a neighbouring month.
     */
    public static String getWeekOfDate(int date) {
        String[] weekDaysCode = {"0", "1", "2",
                "3", "4", "5",
                "6"};
        Date d = new Date();
        d.setDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return weekDaysCode[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 获取一个月日历
     *
     * @param year
     * @param month
     */
    public static int[] getMonthCalendar(int year, int month) {
        // Month is zero-based, as Calendar expects. getActualMaximum is month-specific, so the
        // result holds 1 to the last day of that month.
        Calendar cal = Calendar.getInstance();
        // Only the day is forced to 1. The time fields keep the current time, which does not
        // affect the length of the month.
        cal.set(year, month, 1);
        int min = cal.getMinimum(Calendar.DATE);
        // For example, month 1 of a leap year gives 29, so the array holds 1 to 29, since the
        // minimum is 1.
        int max = cal.getActualMaximum(Calendar.DATE);
        int[] calendar = new int[max];
        for (int i = 0; i < max; i++)
            calendar[i] = i + min;
        return calendar;
    }

    public static String getProgressTime(long time){
        return getFromat("mm:ss",time);
    }

    public static String getFormatTime(long time){
        return getFromat("MM月dd日 HH:mm:ss",time);
    }

    public static String getLongFromat(long time){
        String resultTimeSTR = null;
        try {
            // The digit-count rule: a ten-digit seconds value is multiplied by 1000, and a
            // thirteen-digit millisecond value is used unchanged.
            Date time2 = ("" + time).length() > 10 ? new Date(time) : new Date(time*1000);
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    public static String getFormatMonthAndDay(String time){
        String resultTimeSTR = null;
        try {
            // A null string throws on length() and a non-numeric one throws on Long.valueOf. Both
            // are caught, so the method returns null.
            Date time2 = time.length() > 10 ? new Date(Long.valueOf(time)) : new Date(Long.valueOf(time)*1000);
            SimpleDateFormat sfd = new SimpleDateFormat("MM月dd日");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    public static String getLongFromat(String time){
        String resultTimeSTR = null;
        try {
            Date time2 = time.length() > 10 ? new Date(Long.valueOf(time)) : new Date(Long.valueOf(time)*1000);
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    public static String getFromat(String format,long time){
        String resultTimeSTR = null;
        try {
            Date time2 = ("" + time).length() > 10 ? new Date(time) : new Date(time*1000);
            SimpleDateFormat sfd = new SimpleDateFormat(format);
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    /**
     * 获取形如： 12:30
     * @param time
     * @return
     */
    public static String getTimeOfMinute(String time) {
        String resultTimeSTR = null;
        try {
            // Concatenating with "" turns null into "null", so the length test passes.
            // Long.valueOf then throws, and the result is null.
            Date time2 = ("" + time).length() > 10 ? new Date(Long.valueOf(time)) : new Date(Long.valueOf(time)*1000);
            SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    public static String getDateOfMinute(String time){
        String resultTimeSTR = null;
        try {

            Date time2 = time.length() > 10 ? new Date(Long.valueOf(time)) : new Date(Long.valueOf(time)*1000);

            SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    public static boolean isToday(String date_time) {
        boolean bool = false;
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            // The value is always read as seconds. The day matches when both yyyyMMdd strings are
            // equal.
            Date date = new Date(Long.valueOf(date_time) * 1000);
            Date today = new Date();
            bool = format.format(today).equals(format.format(date));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    public static boolean isYesterday(String date_time){
        boolean bool = false;
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = new Date(Long.valueOf(date_time) * 1000);
            // Yesterday is taken as exactly DAY milliseconds before now, formatted to its calendar
            // date.
            Date yesterday = new Date(System.currentTimeMillis() - DAY);
            bool = format.format(yesterday).equals(format.format(date));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    public static boolean isPublish(String time){
        try{
            // True only when the seconds value lies strictly before now. Unparsable input gives
            // false.
            return Long.valueOf(time) * 1000 < System.currentTimeMillis();
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static String getTimeOfDay(String time) {
        String resultTimeSTR = null;
        try {
            Date time2 = new Date(Long.valueOf(time) * 1000);
            SimpleDateFormat sfd = new SimpleDateFormat("MM/dd");
            resultTimeSTR = sfd.format(time2);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resultTimeSTR;
    }

    /**
     * Unlike isToday(String), the argument here is already in milliseconds.
     */
    public static boolean isToday(long time) {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int date = cal.get(Calendar.DATE);
        // Milliseconds are cleared, so the range runs from local midnight up to the next midnight.
        cal.set(year, month,date, 0,0,0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.DATE, 1);
        return time >= start && time < cal.getTimeInMillis();
    }

    /**
     * 返回距当前时间的相对描述，如“3分钟前”
     *
     * @param time
     * @return
     */
    public static String getTimeSummary(long time) {
        // A time in the future is clamped to zero elapsed and reports "刚刚".
        long duration = System.currentTimeMillis() - time;
        if (0L > duration)
            duration = 0L;
        long distance = duration / 60000L;
        int divide = 60;
        // Each tier divides the remainder by the next unit and drops the fraction: minutes, then
        // hours by 60, then days by 24, then months by 30, then years by 12. For example, 90000
        // minutes gives 1500 hours, then 62 days, then 2 months, so the result is "2月前". Tier 4
        // always returns, so the loop ends by then.
        for (int tier = 0; distance >= 0; distance = distance / divide, tier++)
            switch (tier) {
                case 0: {
                    if (distance < 3)
                        return "刚刚";
                    if (distance >= 3 && distance < 60)
                        return distance + "分钟前";
                    break;
                }
                case 1: {
                    if (distance < 24)
                        return distance + "小时前";
                    divide = 24;
                    break;
                }
                case 2: {
                    if (distance < 30) {
                        // Days from 7 to 29 are shown in whole weeks. Since distance is at least 7
                        // here, week is at least 1.
                        if (distance < 7L) {
                            return distance + "" + "天前";
                        } else {
                            long week = distance / 7L;
                            if (week == 0L)
                                return "1周前";
                            return week + "" + "周前";
                        }
                    } else
                        divide = 30;
                    break;
                }
                case 3: {
                    if (distance < 12)
                        return distance + "月前";
                    else
                        divide = 12;
                    break;
                }
                case 4: {
                    return distance + "年前";
                }
                default: {
                }
            }
        return null;
    }

    public static String getSysDate(){
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static boolean isFutrue(String time){
        if(TextUtils.isEmpty(time))return false;
        // Empty or null gives false. Unlike most parsers here, a non-numeric value is not caught,
        // and NumberFormatException reaches the caller.
        return Long.parseLong(time) * 1000 > System.currentTimeMillis();
    }

    /**
     * All three are milliseconds. DAY is 86,400,000, which fits in an int.
     */
    public static final int DAY = 1000 * 60 * 60 * 24;
    public static final int MINUTES = 1 * 60 * 1000;
    public static final int HOUR = 1 * 60 * MINUTES;
}
