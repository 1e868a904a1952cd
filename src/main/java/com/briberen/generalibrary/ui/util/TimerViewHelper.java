/*
 * Runs periodic callbacks for a view on the main thread. startTimer and stopTimer only post
 * messages, and parseMsg turns them into onTimerStart, one onTimerRefresh every refreshInterval
 * ms, and onTimerStop. Handling START or STOP first clears all pending messages, so a restart
 * replaces the old schedule. A missing callback or a refresh returning false posts STOP. The view
 * is held weakly and may reach callbacks as null.
 */
package com.briberen.generalibrary.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.jiongbull.jlog.JLog;

import java.lang.ref.WeakReference;

/**
 * des: 使用Handler实现定时重绘View
 */

public class TimerViewHelper<T extends View> {
    private final int WHAT_START = 201;
    private final int WHAT_REFRESH = 202;
    private final int WHAT_STOP = 203;
    /**
     * In milliseconds.
     */
    public final static long DEFAULT_REFRESH_INTERVAL = 1000;
    private TimerViewCallback<T> callback;
    private WeakReference<T> wt;
    private Handler handler;
    private long refreshInterval;
    private boolean isRunning;

    public TimerViewHelper(T view) {
        wt = new WeakReference<>(view);
        // Main looper, so callbacks run on the UI thread whichever thread starts or stops the
        // timer.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };
    }

    private void parseMsg(Message msg) {
        switch (msg.what) {
            case WHAT_START: {
                // Removing every pending message keeps at most one refresh chain alive.
                handler.removeMessages(WHAT_REFRESH);
                handler.removeMessages(WHAT_START);
                handler.removeMessages(WHAT_STOP);
                JLog.e("msg start");
                // With no callback set, START does nothing and isRunning stays false.
                if (callback != null) {
                    isRunning = true;
                    // The first tick is queued before onTimerStart, so a stopTimer call inside
                    // onTimerStart posts STOP, which removes it.
                    handler.sendEmptyMessageDelayed(WHAT_REFRESH, refreshInterval);
                    callback.onTimerStart(wt.get(),this);
                }
                break;
            }
            case WHAT_STOP: {
                handler.removeMessages(WHAT_REFRESH);
                handler.removeMessages(WHAT_START);
                handler.removeMessages(WHAT_STOP);
                isRunning = false;
                if (callback != null) {
                    callback.onTimerStop(wt.get(),this);
                }
                break;
            }
            case WHAT_REFRESH: {
                handler.removeMessages(WHAT_REFRESH);
                // The next tick is queued before the callback runs; a false return posts STOP,
                // which removes it. With 1000 ms, the tick at 1000 queues 2000 first.
                handler.sendEmptyMessageDelayed(WHAT_REFRESH, refreshInterval);
                if (callback == null || !callback.onTimerRefresh(wt.get(),this,refreshInterval)) {
                    handler.sendEmptyMessage(WHAT_STOP);
                }
                break;
            }
        }
    }

    /**
     * 开始定时器并且使用默认的刷新间隔
     */
    public void startTimer() {
        startTimer(DEFAULT_REFRESH_INTERVAL);
    }

    /**
     * 开始定时器并且使用你所期望的刷新间隔
     * @param rtimeMillis 刷新的间隔
     */
    public synchronized void startTimer(long rtimeMillis) {
        // Intervals under 500 ms are ignored and the timer is not started; 300 does nothing, 500
        // starts.
        if (rtimeMillis >= 500) {
            this.refreshInterval = rtimeMillis;
            handler.sendEmptyMessage(WHAT_START);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        handler.sendEmptyMessage(WHAT_STOP);
    }

    /**
     * 请在view使用完毕后调用
     */
    public void onDestory() {
        // Called on the main thread, the STOP is handled after callback is cleared, so onTimerStop
        // is not delivered for this stop.
        stopTimer();
        callback = null;
    }

    /**
     * 设置回调
     * @param callback 详见{@link TimerViewCallback}
     */
    public void setCallback(TimerViewCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * @return 是否在running
     */
    public boolean isRunning() {
        // Changed only while parseMsg handles START or STOP, so it reflects handled messages, not
        // posted ones.
        return isRunning;
    }

    public interface TimerViewCallback<T extends View> {
        /**
         * 定时器开始后回调
         * @param view 要刷新的view
         * @param helper 回调此方法的定时器
         */
        void onTimerStart(T view, TimerViewHelper<T> helper);

        /**
         * 每过固定刷新时间后回调
         * @param view 要刷新的view
         * @param helper 回调此方法的定时器
         * @param rtimeMillis 升效的刷新间隔
         * @return true 表示是正常分支继续不回用 {@link #stopTimer()} 继续执行, 否则则停止定时器, 也可直接调用
         */
        boolean onTimerRefresh(T view, TimerViewHelper<T> helper, long rtimeMillis);

        /**
         * 定时器停止后回调
         * @param view 要刷新的view
         * @param helper 回调此方法的定时器
         */
        void onTimerStop(T view, TimerViewHelper<T> helper);
    }
}
