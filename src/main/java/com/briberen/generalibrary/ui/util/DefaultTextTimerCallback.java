/*
 * Timer callback that shows elapsed time as HH:mm:ss in a text view. Elapsed milliseconds are
 * added to the local midnight taken at construction and formatted as a clock time, so the display
 * starts at timeStart and wraps after 24 hours. onTimerStart must run before onTimerRefresh,
 * because it creates the date and formatter that refresh uses. Refresh advances the time by each
 * interval and returns false once an optional duration is reached, and onTimerStop replaces the
 * text with stopText if one is set.
 */
package com.briberen.generalibrary.ui.util;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DefaultTextTimerCallback<T extends AppCompatTextView> implements TimerViewHelper.TimerViewCallback<T> {
    /**
     * Marks no duration limit; the setter accepts only positive values, so this value cannot be
     * restored once it has been replaced.
     */
    public static final long DURATION_UNLIMIT = -5;
    private String stopText;
    private long timeStart;
    private long timePassed;
    private long timeDuration = DURATION_UNLIMIT;
    private long zeroTime;

    private long time;
    private Date timeDate;
    private SimpleDateFormat format;
    private boolean isRunning;

    public DefaultTextTimerCallback() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        zeroTime = c.getTimeInMillis();
    }

    public DefaultTextTimerCallback(String stopText) {
        this();

        setStopText(stopText);
    }

    @Override
    public void onTimerStart(T tv, TimerViewHelper<T> totalTimeTimerHelper) {
        if (tv == null) {
            return;
        }
        // For example, timeStart 90000 displays 00:01:30.
        time = timeStart + zeroTime;
        timePassed = timeStart;
        if (timeDate == null) {
            timeDate = new Date(time);
        } else {
            timeDate.setTime(time);
        }
        if (format == null) {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        tv.setText(format.format(timeDate));
        isRunning = true;
    }

    @Override
    public boolean onTimerRefresh(T tv, TimerViewHelper<T> totalTimeTimerHelper, long timeInterval) {
        // The limit is checked before the interval is added. With a 5000 ms duration, start 0 and
        // 1000 ms steps, the fifth refresh shows 00:00:05 and the sixth returns false without
        // changing the text.
        if (tv == null || (timePassed >= timeDuration && timeDuration != DURATION_UNLIMIT)) {
            return false;
        }

        time += timeInterval;
        timePassed += timeInterval;
        timeDate.setTime(time);

        tv.setText(format.format(timeDate));
        return true;
    }

    @Override
    public void onTimerStop(T tv, TimerViewHelper<T> totalTimeTimerHelper) {
        isRunning = false;
        if (tv == null || TextUtils.isEmpty(stopText)) {
            return;
        }
        tv.setText(stopText);
    }

    /**
     * 计时器开始的时间，当前时间为00：00：00 开始
     * 单位 ms
     */
    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        // Zero or negative values are ignored, keeping the previous start.
        if (timeStart > 0) {
            this.timeStart = timeStart;
        }
    }

    /**
     * 持续的时间，单位是ms
     */
    public long getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(long timeDuration) {
        // Zero or negative values are ignored, keeping the previous duration.
        if (timeDuration > 0) {
            this.timeDuration = timeDuration;
        }
    }

    public String getStopText() {
        return stopText;
    }

    public void setStopText(String stopText) {
        this.stopText = stopText;
    }

}
