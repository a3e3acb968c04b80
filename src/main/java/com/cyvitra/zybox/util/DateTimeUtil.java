/*
 * Formats and parses date strings for display, including a relative description: just now, minutes
 * or hours ago, or a month-day or full date.
 */
package com.cyvitra.zybox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

  private final static Long ONE_MINUTE_TO_SECOND = 60L;
  private final static Long ONE_HOUR_TO_SECOND = 60 * ONE_MINUTE_TO_SECOND;
  private final static Long ONE_DAY_TO_SECOND = 24 * ONE_HOUR_TO_SECOND;

  private final static SimpleDateFormat DATE_TIME_FORMATTER_ALL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private final static SimpleDateFormat DATE_TIME_FORMATTER1 = new SimpleDateFormat("yyyy-MM-dd");
  private final static SimpleDateFormat DATE_TIME_FORMATTER2 = new SimpleDateFormat("MM-dd");

  public static String formatDate(Date date, String format) {
    if (date == null) {
      return "";
    }
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      return dateFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String formatDate(long time, String format) {
    // Converts seconds to milliseconds by appending 000 to the decimal text, e.g. 1700 becomes
    // 1,700,000 ms.
    return formatDate(new Date(Long.valueOf(time+"000")),format);
  }

  public static String getLoginDate(String lastLoginTime) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // lastLoginTime must be decimal milliseconds; DateFormat.format accepts a Number, and
      // non-numeric input returns an empty string.
      return dateFormat.format(Long.valueOf(lastLoginTime));
    } catch (Exception e) {
      return "";
    }
  }

  //刚刚 30分钟前 10小时前 03-03 02-03
  public static String getTimeDescriptionByDate(String dateStr) {
    Date date;
    try {
      date = DATE_TIME_FORMATTER_ALL.parse(dateStr);
    } catch (ParseException e) {
      // Text not in yyyy-MM-dd HH:mm:ss form is returned unchanged.
      return dateStr;
    }
    if (date == null) {
      return dateStr;
    }

    Date now = new Date(System.currentTimeMillis());
    if (date.getYear() == now.getYear()) {
      // Applies only within the same calendar year: e.g. 125 s gives 2 minutes ago and 7300 s
      // gives 2 hours ago; a future time gives a negative count and falls into just now.
      long second = (now.getTime() - date.getTime()) / 1000;
      if (second < ONE_MINUTE_TO_SECOND) {
        return "刚刚";
      } else if (second < ONE_HOUR_TO_SECOND) {
        return second / ONE_MINUTE_TO_SECOND + "分钟前";
      } else if (second < ONE_DAY_TO_SECOND) {
        return second / ONE_HOUR_TO_SECOND + "小时前";
      } else {
        return DATE_TIME_FORMATTER2.format(date);
      }

    } else {
      return DATE_TIME_FORMATTER1.format(date);
    }

  }
}
