/*
 * Converts between date strings, java.sql.Date values and epoch milliseconds, and renders relative
 * or countdown text for display. The parsing helpers read a string and a pattern from an IDataDate
 * holder. They store the parsed value back through setDataDate, so later calls return it without
 * parsing again. The today and yesterday checks share static midnight timestamps that initOnlyDate
 * fills, and each check refreshes them once the clock passes the stored next midnight. Every
 * formatter builds a new SimpleDateFormat per call.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间戳转换方法
 */

public class DateUtils {
    public static final String PATTERN_IN = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_IN_OLD = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_IN_NEW = "MM-dd HH:mm";
    public static final String PATTERN_OUT_TIME = "HH:mm";
    public static final String PATTERN_OUT_MONTH_TIME = "MM-dd HH:mm";
    public static final String PATTERN_BEFORE_SIX = "yyyyMMddHHmmss";
    public static final long OUTHOUR = -2880005;
    public static final long sixBefore = 6 * 60 * 60 * 1000;
    public static final long sevenBefore = 7 * 60 * 60 * 1000;
    //获取当天凌晨0:0:0
    private static Date currentOnlyDate;

    /**
     * 获取Date
     *
     * @param dataDate
     * @return
     */
    public static Date getDataDate(IDataDate dataDate) {
        // Returns the holder's stored date when there is one; otherwise parses the string with the
        // holder's pattern in the default locale and stores the result. A bad pattern or an
        // unparseable string is logged and gives null, as do a null holder and an empty string.
        Date date = null;
        if (dataDate != null && !TextUtils.isEmpty(dataDate.getDateString())) {
            date = dataDate.getDataDate();
            if (date == null) {
                SimpleDateFormat sdf = new SimpleDateFormat(dataDate.getDatePattern());
                try {
                    java.util.Date da = sdf.parse(dataDate.getDateString());
                    if (da != null) date = new Date(da.getTime());
                    if (date != null) dataDate.setDataDate(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return date;
    }

    public static String getStringDate(Date dataDate, String format) {
        String date = null;
        // A null date gives null, while a pattern that SimpleDateFormat rejects is caught and
        // gives an empty string.
        if (dataDate != null && !TextUtils.isEmpty(dataDate.toString())) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                date = sdf.format(dataDate);
            } catch (Exception e) {
                e.printStackTrace();
                date = "";
            }
        }
        return date;
    }

    /**
     * 获取Date
     *
     * @param dataDate
     * @param type
     * @return
     */
    public static Date getDataDate(IDataMultiDate dataDate, int type) {
        // Picks the single-date holder for the given type and parses it like the one-holder
        // overload, so the parsed value is stored on that sub-holder.
        return dataDate == null ? null : getDataDate(dataDate.getDataDateInterface(type));
    }

    /**
     * 获取Date
     *
     * @param dataDate
     * @return
     */
    public static Date getDataDateByDayYear(IDataDate dataDate) {
        Date date = null;
        if (dataDate != null && !TextUtils.isEmpty(dataDate.getDateString())) {
            date = dataDate.getDataDate();
            if (date == null) {
                try {
                    // Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
                    // IllegalArgumentException otherwise, which is caught so the result stays
                    // null; the holder's pattern is not used here.
                    date = Date.valueOf(dataDate.getDateString());
                    if (date != null) dataDate.setDataDate(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return date;
    }

    /**
     * 当天、明天、昨天凌晨的毫秒值缓存
     */
    private static long currentOnlyDateMil = -1;
    /**
     * Local midnight that starts tomorrow; once the clock reaches it the day checks call
     * initOnlyDate again, so all three values move forward together.
     */
    private static long nextOnlyDate = -1;
    /**
     * Local midnight that starts yesterday, one calendar day before currentOnlyDateMil.
     */
    private static long preOnlyDate = -1;

    /**
     * 获取当前时分秒
     *
     * @return
     */
    public static long getCurentHoursLong() {
        Calendar c = Calendar.getInstance();
        // Formatting now as HH:mm:ss and parsing it back drops the date, leaving that time of day
        // on the epoch day in the default zone, so values taken on different days compare by time
        // alone; e.g. in a UTC zone 01:30:00 gives 5400000.
        String str = formatDate(c.getTime(), "HH:mm:ss");
        return getHoursLong(str);
    }

    public static long getHourLong(long holeMil) {
        // Zero or a negative input gives -1, the same value getHoursLong returns on failure.
        if (holeMil <= 0) return -1;
        String str = formatDate(new Date(holeMil), "HH:mm:ss");
        return getHoursLong(str);
    }

    /**
     * Parses a time-only "HH:mm:ss" string (the form getHourLong formats; the Chinese medium time
     * format is "ah:mm:ss" on some platforms). With no date fields the result is that time on the
     * epoch day in the default zone. -1 when empty or unparseable.
     */
    public static long getHoursLong(String hours) {
        long l = -1;
        if (!TextUtils.isEmpty(hours)) {
            DateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            try {
                java.util.Date date = sdf.parse(hours);
                if (date != null) l = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return l;
    }

    /**
     * 获取 时:分
     *
     * @param date
     * @return
     */
    public static String getDateHourString(Date date) {
        String dateTime = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            dateTime = sdf.format(date);
        }
        return dateTime;
    }

    /**
     * 获取 月:日
     *
     * @param date
     * @return
     */
    public static String getDateDayString(Date date) {
        String dateTime = null;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            dateTime = sdf.format(date);
        }
        return dateTime;
    }


    /**
     * 获取 年-月-日 时:分
     *
     * @param date
     * @return
     */
    public static String getDateFullString(Date date) {
        String dateTime = null;
        if (date != null) {
            // The pattern has two spaces between the date and the time, and it uses the default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            dateTime = sdf.format(date);
        }
        return dateTime;
    }

    /**
     * 当前日期的日期对比
     * compareCurrentDate
     *
     * @param date
     * @return 始终返回 -2
     */
    public static int compareCurrentDate(String date) {
        int isAfter = -2;
        return isAfter;
    }

    /**
     * 是否为当天
     */
    public static boolean isCurrentDate(String date) {
        try {
            if (!TextUtils.isEmpty(date)) {
                // Only yyyy-[m]m-[d]d strings parse; anything else throws, is logged and counts as
                // not today.
                return isCurrentDate(Date.valueOf(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为当天
     */
    public static boolean isCurrentDate(Date date) {
        if (date == null) return false;
        if (currentOnlyDateMil == -1 || System.currentTimeMillis() >= nextOnlyDate) {
            initOnlyDate();
        }
        return isCurrentDate(date.getTime());
    }

    /**
     * 是否为当天
     */
    public static boolean isCurrentDate(long dateMil) {
        if (dateMil <= 0) return false;
        if (currentOnlyDateMil == -1 || System.currentTimeMillis() >= nextOnlyDate) {
            initOnlyDate();
        }
        if (dateMil == currentOnlyDateMil) return true;
        // Today spans from today's midnight up to, but not including, tomorrow's midnight, so
        // 23:59:59.999 matches and the next midnight does not.
        if (dateMil > currentOnlyDateMil && dateMil < nextOnlyDate) return true;
        return false;
    }

    public static boolean isYesterDayDate(Date date) {
        if (date == null) return false;
        return isYesterDayDate(date.getTime());
    }

    public static boolean isYesterDayDate(long dateMil) {
        if (dateMil <= 0) return false;
        if (currentOnlyDateMil == -1 || System.currentTimeMillis() >= nextOnlyDate) {
            initOnlyDate();
        }
        if (dateMil == preOnlyDate) return true;
        // Yesterday spans from yesterday's midnight up to, but not including, today's midnight.
        if (dateMil > preOnlyDate && dateMil < currentOnlyDateMil) return true;
        return false;
    }

    /**
     * 初始化仅有日期不带时间的毫秒值
     *
     * @return
     */
    // 0为当前时间清晨 1为明天清晨 -1昨日清晨
    public static Calendar initOnlyDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing every field below the day gives the local midnight that starts today in the
        // default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        currentOnlyDateMil = calendar.getTimeInMillis();

        // Stepping by calendar days instead of adding 24 hours keeps the wall-clock time at
        // midnight across month ends and daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        nextOnlyDate = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        preOnlyDate = calendar.getTimeInMillis();
        // One more step forward returns the calendar to today's midnight, which is what callers
        // receive.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }


    /**
     * Formats with patter; an empty patter prints the year only when date falls in a different
     * year than now, matching PATTERN_IN_OLD, else PATTERN_IN_NEW.
     */
    public static String formatDate(java.util.Date date, String patter) {
        if (date == null || patter == null) return null;
        String timeType = null;

        long curDateTime = System.currentTimeMillis();
        java.util.Date curDate = new Date(curDateTime);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(curDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);

        SimpleDateFormat format;
        if (!TextUtils.isEmpty(patter)) {
            format = new SimpleDateFormat(patter, Locale.CHINA);
        } else if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        } else {
            format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        }
        timeType = format.format(date);
        return timeType;
    }


    public static String formatDateNoYear(java.util.Date date, String patter) {
        if (date == null || patter == null) return null;
        String timeType = null;

        SimpleDateFormat format;
        // Beyond the null check the pattern argument is not used: output is always month-day
        // hour:minute in Locale.CHINA.
        format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        timeType = format.format(date);
        return timeType;
    }

    /**
     * 消息模块计算消息的时间
     *
     * @param createdTime
     * @return
     */
    public static String timeAgo(Date createdTime) {
        String text = "";
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (createdTime != null) {
            // Minutes elapsed, truncated by integer division; e.g. 90 minutes ago gives 90, which
            // falls in the hour branch. A time in the future gives zero or a negative count and
            // lands in the minute branch.
            long agoTimeInMin = (new java.util.Date(System.currentTimeMillis()).getTime() - createdTime.getTime()) / 1000 / 60;
            if (agoTimeInMin <= 60) {
                text = agoTimeInMin + "分钟前";
            } else if (agoTimeInMin <= 60 * 24) {
                text = agoTimeInMin / 60 + "小时前";
            } else {
                text = format.format(createdTime);
            }
            return text;
        }
        // A null time formats the epoch start (0 ms) in the default time zone instead of returning
        // empty text.
        return format.format(new Date(0));
    }

    /**
     * 计算距离指定时间的剩余时间
     *
     * @param createdTime
     * @return
     */
    public static String timeLater(long createdTime) {
        String text = "";
        if (createdTime > 0) {
            // Seconds remaining, truncated; a target at or before now gives zero or less, and the
            // result is then empty text.
            long secondsLeft = (createdTime - new java.util.Date(System.currentTimeMillis()).getTime()) / 1000;

            if (secondsLeft > 0) {
                // Each unit is split off in turn with / and %; e.g. 90061 seconds gives 1天, the
                // 3661 left give 1时, and the 61 left give 1分 and 1秒. A zero remainder stops the
                // chain, so exactly 86400 seconds reads 1天 alone.
                text += secondsLeft / (24 * 60 * 60) + "天";
                long allTime = secondsLeft % (24 * 60 * 60);
                if (allTime > 0) {
                    text += allTime / (60 * 60) + "时";
                    allTime = allTime % (60 * 60);
                    if (allTime > 0) {
                        text += allTime / 60 + "分";
                        allTime = allTime % 60;
                        text += allTime + "秒";
                    }
                }
            }

            return text;
        }
        return "";
    }

    /**
     * @param date    String 时间
     * @param pattern String 格式
     * @return
     */
    public static long paserStringDate(String date, String pattern) {
        // Uses the default locale; an unparseable string is logged and gives 0, which cannot be
        // told apart from the epoch instant itself.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        java.util.Date da = null;
        try {
            da = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return da == null ? 0 : da.getTime();
    }

    /**
     * 获取当前时间前7小时到前6小时的时间段 格式yyyyMMddHHmmss
     *
     * @return
     */
    public static String getSixHourBeforeStr() {
        long curentTime = System.currentTimeMillis();
        // The window runs from seven hours ago to six hours ago, with both ends formatted as
        // yyyyMMddHHmmss in the default zone and joined by a hyphen; e.g. at 15:00 the time parts
        // are 080000 and 090000.
        long beforeSixTime = curentTime - sixBefore;
        long beforeSevenTime = curentTime - sevenBefore;
        SimpleDateFormat dateFormat = new SimpleDateFormat(PATTERN_BEFORE_SIX);
        Log.e("getSixHourBeforeStr", "curDate:" + dateFormat.format(new java.util.Date(curentTime)));
        String startTime = dateFormat.format(new java.util.Date(beforeSevenTime));
        String endTime = dateFormat.format(new java.util.Date(beforeSixTime));
        return startTime + "-" + endTime;
    }

    public static long getCurrentOnlyDateMil() {
        // Holds -1 until a day check or initOnlyDate has run, and is not refreshed here, so after
        // midnight it can still hold the previous day until a check runs.
        return currentOnlyDateMil;
    }


    public static int compareDate(String date, String date2) {

        // Compares by day only, in the default zone: the result is 1 when date is strictly before
        // date2, 2 when it is the same day or later, and 0 when either string fails to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        int bi = 0;

        try {
            java.util.Date bt = sdf.parse(date);
            java.util.Date et = sdf.parse(date2);

            if (bt.before(et) == true) {
                bi = 1;
            } else {
                bi = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bi;

    }
}
