// Stand-in for haibin's CalendarView (com.haibin.calendarview), not served by any registry: a month grid that shows marked days; a horizontal fling moves to the next or previous month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private int mShowYear;
    private int mShowMonth;
    private boolean mOnlyCurrentMode;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnMonthChangeListener mOnMonthChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the XML attributes in this stub, so colours, text sizes, week labels and a
     * Sunday week start are fixed, unlike the library's CalendarView, which takes them from its
     * styleable attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mRowHeight = dp(44);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(15));
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setTextSize(sp(9));
        mSchemeTextPaint.setColor(0xffffffff);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // In this stub the month changes only on a horizontal fling and redraws at once,
            // whereas the library pages months in a ViewPager that follows the finger.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                moveMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /** Only the shown month's days are drawn; the leading and trailing days of its neighbours stay blank. */
    public void setOnlyCurrentMode() {
        mOnlyCurrentMode = true;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /** The marked days, keyed by {@link Calendar#toString()}. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        invalidate();
    }

    public int getCurDay() {
        return mCurDay;
    }

    public int getCurYear() {
        return mCurYear;
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return mCurMonth;
    }

    /**
     * Nothing bounds the shown month in this stub, unlike the library, which keeps paging within
     * its configured range of years.
     */
    private void moveMonth(int delta) {
        int index = mShowYear * 12 + (mShowMonth - 1) + delta;
        mShowYear = index / 12;
        mShowMonth = index % 12 + 1;
        invalidate();
        if (mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (mRowHeight * (ROWS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float top = getPaddingTop();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;

        mTextPaint.setColor(0xff999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], getPaddingLeft() + cellWidth * (i + 0.5f), top + mRowHeight / 2 + textOffset, mTextPaint);
        }

        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShowYear, mShowMonth - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar prev = (java.util.Calendar) first.clone();
        prev.add(java.util.Calendar.MONTH, -1);
        int prevDays = prev.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        for (int cell = 0; cell < ROWS * 7; cell++) {
            int day = cell - lead + 1;
            boolean inMonth = day >= 1 && day <= days;
            if (!inMonth && mOnlyCurrentMode) {
                continue;
            }
            int shown = inMonth ? day : (day < 1 ? prevDays + day : day - days);
            float cx = getPaddingLeft() + cellWidth * (cell % 7 + 0.5f);
            float cy = top + mRowHeight * (cell / 7 + 1) + mRowHeight / 2;
            Calendar scheme = inMonth ? mSchemes.get(Calendar.key(mShowYear, mShowMonth, day)) : null;
            boolean isToday = inMonth && mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay;
            if (!inMonth) {
                mTextPaint.setColor(0xffcccccc);
            } else if (isToday) {
                mTextPaint.setColor(0xffe53935);
            } else {
                mTextPaint.setColor(0xff333333);
            }
            canvas.drawText(String.valueOf(shown), cx, cy + textOffset, mTextPaint);
            if (scheme != null) {
                float r = sp(8);
                float sx = cx + cellWidth / 4;
                float sy = cy - mRowHeight / 4;
                mSchemePaint.setColor(scheme.schemeColor);
                canvas.drawCircle(sx, sy, r, mSchemePaint);
                if (scheme.scheme != null) {
                    Paint.FontMetrics sfm = mSchemeTextPaint.getFontMetrics();
                    canvas.drawText(scheme.scheme, sx, sy - (sfm.ascent + sfm.descent) / 2, mSchemeTextPaint);
                }
            }
        }
    }
}
