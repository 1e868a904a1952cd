/*
 * Builds a grid for the current month out of inflated rows: a title view, a row of weekday names
 * from Sunday to Saturday, and then one seven-cell row per week holding day numbers. Text colours
 * and sizes come from styled attributes when they are given, and otherwise every text keeps the
 * layout's value. initViews inflates the frame and the weekday row. initCalenders then finds the
 * columns of the month's first and last days and the number of weeks, and gives each row a start
 * number and a bit mask of visible cells for setItemTxViews.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.R;

import java.util.Calendar;

public class SignCalender extends FrameLayout {

    private ViewGroup rootView;
    private View weekTitleItem,//星期显示
            firstDaysItem;//首周的日期显示

    private TextView titleView;//月份显示

    private ColorStateList titleTxColor, weekTxColor, dayTxColor;
    /**
     * -1 means no size was given, and setTxSize then leaves the view's own size.
     */
    private int titleTxSize = -1, weekTxSize = -1, dayTxSize = -1;

    private SparseIntArray weekPosArray;//Calendar 的星期值对应到一行中的位置(0开始)

    /**
     * Cell ids in column order with Sunday first, so bit j of a row mask controls itemIds[j].
     */
    private final int[] itemIds = {R.id.view_item_sign_date_1, R.id.view_item_sign_date_2
            , R.id.view_item_sign_date_3, R.id.view_item_sign_date_4, R.id.view_item_sign_date_5
            , R.id.view_item_sign_date_6, R.id.view_item_sign_date_7};

    /**
     * Indexed by column like itemIds, and its length of 7 is the week length in the grid
     * arithmetic.
     */
    private final String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * This constructor reads no attributes, so the colour and size fields stay null and -1 and the
     * layout's values are used.
     */
    public SignCalender(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SignCalender(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0, 0);
    }

    public SignCalender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignCalender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs
            , int defStyleAttr, int defStyleRes) {
        // A missing colour gives null and a missing size gives -1, and both mean keep the
        // layout's value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignCalender);
        titleTxColor = ta.getColorStateList(R.styleable.SignCalender_titleTxColor);
        titleTxSize = ta.getDimensionPixelSize(R.styleable.SignCalender_titleTxSize, -1);

        weekTxColor = ta.getColorStateList(R.styleable.SignCalender_weekTxColor);
        weekTxSize = ta.getDimensionPixelSize(R.styleable.SignCalender_weekTxSize, -1);

        dayTxColor = ta.getColorStateList(R.styleable.SignCalender_dayTxColor);
        dayTxSize = ta.getDimensionPixelSize(R.styleable.SignCalender_dayTxSize, -1);
        ta.recycle();

        // Must run after the attributes are read, because initViews applies the fields to the
        // views.
        initViews(context);
    }


    private void initViews(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated unattached and then added, so rootView is the layout's own root ViewGroup and
        // the rows can be appended to it.
        rootView = (ViewGroup) inflater.inflate(R.layout.view_sign_calender, this, false);
        addView(rootView);

        titleView = rootView.findViewById(R.id.view_sign_calender_title);
        titleTxSize = setTxSize(titleView, titleTxSize);
        titleTxColor = setTxColor(titleView, titleTxColor);

        weekTitleItem = inflater.inflate(R.layout.view_item_sing_calender, rootView, false);
        rootView.addView(weekTitleItem);
        // beginNum -10 is below -8, so this row shows weekNames, and posLimit 0 shows all seven
        // cells.
        setItemTxViews(weekTitleItem, weekTxColor, weekTxSize, 0, -10);

        initCalenders(inflater, rootView);
    }

    private void initCalenders(LayoutInflater inflater, ViewGroup rootContainer) {
        //首先计算几周
        initWeekPosArray();
        // todayWeekPos is read before the set calls below move the calendar to other days, and it
        // is only logged.
        Calendar calendar = Calendar.getInstance();//当前时间
        int todayWeekPos = weekPosArray.get(calendar.get(Calendar.DAY_OF_WEEK));
        int daysInMonth = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int weekFirstPos = weekPosArray.get(calendar.get(Calendar.DAY_OF_WEEK));

        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
        int weekLastPos = weekPosArray.get(calendar.get(Calendar.DAY_OF_WEEK));

        // Ceiling of (blank leading cells + days) / 7. E.g. a 31-day month starting on Wednesday
        // (pos 3) gives 34 / 7 = 4 with remainder 6, so 5 rows.
        int weekCount = (weekFirstPos + daysInMonth) / weekNames.length;
        if ((weekFirstPos + daysInMonth) % weekNames.length > 0)
            weekCount++;

        int fullBit = Integer.parseInt("1111111", 2);

        int limitForFirstWeek = 0;

        // 首周中当月第一天之前的位置不显示
        if (weekFirstPos != 0) {
            // Keeps bits weekFirstPos through 6. E.g. for pos 3, 127 << 3 = 1016 and 1016 & 127 =
            // 0b1111000, so columns 3 to 6 show. A month that starts on Sunday leaves the mask at
            // 0, which setItemTxViews treats as showing all cells.
            limitForFirstWeek = (fullBit << weekFirstPos) & fullBit;
        }

        JLog.e("ddddd  twp=" + todayWeekPos
                + "  wfp=" + weekFirstPos
                + "  wc=" + weekCount
                + "   wlp=" + weekLastPos
                + "  1<<1=2  1>>1=0  1<<0=1   limit=" + (limitForFirstWeek)
                + "  lf=" + Integer.toBinaryString(limitForFirstWeek)
                + "  fuu=" + fullBit);

        //第一格
        View item1 = inflater.inflate(R.layout.view_item_sing_calender, rootContainer, false);
        rootContainer.addView(item1);
        // The row starts at 1 - weekFirstPos, so column weekFirstPos shows 1. E.g. pos 3 starts at
        // -2, and the cells -2 to 0 are hidden by the mask.
        setItemTxViews(item1, dayTxColor, dayTxSize, limitForFirstWeek, 1 - weekFirstPos);

        // Builds only the middle rows, since the first and last rows need masks and are built
        // outside the loop. Row i starts at 1 + 7i - weekFirstPos, e.g. 5, 12 and 19 for pos 3.
        for (int i = 1; i < weekCount - 1; i++) {
            View view = inflater.inflate(R.layout.view_item_sing_calender, rootView, false);
            rootContainer.addView(view);
            setItemTxViews(view, dayTxColor, dayTxSize, 0, 1 + i * weekNames.length - weekFirstPos);
        }

        // 末周中当月最后一天之后的位置不显示
        int lastWeekTrailing = itemIds.length - 1 - weekLastPos;
        JLog.e("ddddd  will sure last limit=" + lastWeekTrailing);
        // lastWeekTrailing is the count of cells after the last day (6 - weekLastPos), and
        // lastWeekMask the mask built from it. E.g. Friday (pos 5): 127 >> 1 = 0b0111111 shows
        // columns 0..5. It stays 0 when the month ends on Saturday, which shows all.
        int lastWeekMask = lastWeekTrailing;
        if (lastWeekTrailing > 0) {
            lastWeekMask = (fullBit >> lastWeekTrailing) & fullBit;
        }

        JLog.e("ddddd  last limit=" + lastWeekMask
                + "   lb=" + Integer.toBinaryString(lastWeekMask));

        //最后一格
        View itemLast = inflater.inflate(R.layout.view_item_sing_calender, rootContainer, false);
        rootContainer.addView(itemLast);
        // 7 * weekCount - 6 - weekFirstPos equals 1 + 7 * (weekCount - 1) - weekFirstPos, the same
        // start as the middle rows. E.g. 35 - 6 - 3 = 26, so day 31 falls in column 5 and the mask
        // hides 32.
        setItemTxViews(itemLast, dayTxColor, dayTxSize, lastWeekMask, weekNames.length * weekCount - 6 - weekFirstPos);
    }

    /**
     * Maps Calendar's day constants to columns with Sunday as 0, matching weekNames, and is
     * rebuilt on each call.
     */
    private void initWeekPosArray() {
        weekPosArray = new SparseIntArray();
        weekPosArray.put(Calendar.SUNDAY, 0);
        weekPosArray.put(Calendar.MONDAY, 1);
        weekPosArray.put(Calendar.TUESDAY, 2);
        weekPosArray.put(Calendar.WEDNESDAY, 3);
        weekPosArray.put(Calendar.THURSDAY, 4);
        weekPosArray.put(Calendar.FRIDAY, 5);
        weekPosArray.put(Calendar.SATURDAY, 6);
    }

    /**
     * @param posLimit    大于0时，只显示对应位为1的位置
     * @param beginNum    如果beginNum<-8则显示星期，否则显示对应开始的数字
     */
    private void setItemTxViews(View item, ColorStateList itemTxColor, int itemTxSize, int posLimit
            , int beginNum) {
        if (item == null)
            return;

        int directio = posLimit == 0 ? 1 : posLimit / Math.abs(posLimit);

        JLog.e("ddddd   m=" + directio + "  start="+beginNum);

        for (int j = 0; j < itemIds.length; j++) {
            TextView txView = item.findViewById(itemIds[j]);
            setTxColor(txView, itemTxColor);
            setTxSize(txView, itemTxSize);

            JLog.e("ddddd        ------");
            JLog.e("dddddv   1<<" + j + " =" + (1 << j) + "   j b=" + Integer.toBinaryString(1 << j)
                    + "   limit=" + posLimit + "   l b="
                    + Integer.toBinaryString(posLimit));

            // A cell is hidden only when a positive mask lacks its bit, and a hidden cell gets no
            // text. Day rows never reach the weekday branch, because their beginNum is at least 1
            // - 6 = -5.
            if (posLimit > 0 && (posLimit & (1 << j)) <= 0) {
                txView.setVisibility(View.INVISIBLE);
            } else if (beginNum < -8) {
                txView.setText(weekNames[j]);
            } else {
                txView.setText("" + (beginNum + j));
            }
        }
    }

    /**
     * Returns the colour in effect. That is the given colour after it is applied, the view's own
     * colours when none is given, or null when the view is missing. initViews stores the result
     * for the title, and setItemTxViews discards it.
     */
    private ColorStateList setTxColor(TextView titleView, ColorStateList txColor) {
        if (titleView == null) {
            txColor = null;
        } else if (txColor != null) {
            titleView.setTextColor(txColor);
        } else {
            txColor = titleView.getTextColors();
        }
        return txColor;
    }

    /**
     * Works like setTxColor. A positive size is applied in pixels, which matches
     * getDimensionPixelSize, while 0 or -1 reads back the view's current pixel size, truncated to
     * an int.
     */
    private int setTxSize(TextView view, int tSize) {
        if (view == null) {
            tSize = -1;
        } else if (tSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        } else {
            tSize = (int) view.getTextSize();
        }
        return tSize;
    }
}
