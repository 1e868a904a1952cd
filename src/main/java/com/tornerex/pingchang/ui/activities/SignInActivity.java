/*
 * Runs the daily sign-in screen. On creation it shows the current date. It posts a sign-in for
 * today unless the date stored under Key_Pre already equals today. It also fetches the user's
 * signed days for the month. That fetch stores its result in signInfo and marks those days on
 * calendarView. A successful sign-in appends today to that list and redraws, but only if signInfo
 * has already arrived, and the two requests, both started in init, may finish in either order.
 * tvSignDays shows the longest run of consecutive day numbers in the list.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.IntegralAddBean;
import com.tornerex.pingchang.beans.SignInfo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity
{
    @BindView(R.id.sign_in_tip_days)
    protected TextView tvSignDays;

    @BindView(R.id.sign_in_date)
    protected TextView tvDate;

    @BindView(R.id.sign_in_calendar)
    protected CalendarView calendarView;

    @BindView(R.id.sign_in_rule_description)
    protected TextView ruleDescription;

    /**
     * Last response of getSignedData. It is null until that request succeeds, and the sign-in
     * success path reads it to add today's mark.
     */
    private SignInfo signInfo;

    /**
     * SharedPreferences key holding the yyyy-MM-dd date of the last sign-in the server confirmed.
     */
    private final String Key_Pre = "pre_sign_in";

    private boolean isTesttting = false;

    /**
     * 今天是本月的第几天
     */
    private int todayDay = -1;

    /**
     * -1 means no value. Only freshSignDays(int, int) reads this and lastSignDay.
     */
    private int signedSize = -1;

    private int lastSignDay = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        new TitleUtils(this).useAndSetTxTitle("签到");

        init();
    }

    @Override
    protected void initInject()
    {
        initButterknifeBiner(R.layout.activity_sign_in);
    }

    private void init()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.sign_date_format));
        tvDate.setText(sdf.format(new Date(System.currentTimeMillis())));

        Calendar calendar = Calendar.getInstance();
        // Day of the month, starting at 1. It becomes todayInt, the number appended to the
        // signed-day list.
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Same yyyy-MM-dd form that the success path stores under Key_Pre, so a plain string
        // comparison across launches decides whether today is already signed.
        String today = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (shouldSignToday(today))
        {
            signInToday(today, day);
        }


        calendarView.setOnlyCurrentMode();

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener()
        {
            @Override
            public void onMonthChange(int y, int m)
            {
                tvDate.setText(y + "年" + m + "月");
            }
        });

        // Started after the sign-in post, but neither response waits for the other.
        getSignedData();
    }

    private boolean shouldSignToday(String today)
    {
        // Example: with nothing stored, or with yesterday's date stored, this returns true. With
        // today's string stored it stays false.
        boolean should = false;

        SharedPreferences sharedPreferences = SharedPreferencesUtil.getSharedPreferenceInstance(SignInActivity.this);
        String preSign = sharedPreferences.getString(Key_Pre, "");


        if (TextUtils.isEmpty(preSign))
        {
            should = true;
        } else
        {
            if (!TextUtils.equals(preSign, today))
            {
                should = true;
            }
        }

        return should;
    }

    /**
     * todayStr is written to preferences on success, and todayInt is added to the marked days.
     */
    private void signInToday(final String todayStr, final int todayInt)
    {
        ParamsEditor params = new ParamsEditor();
        // onSuc acts only when the response carries the same rule type.
        params.put("ruleType", Constances.ADD_INTEGRAL_SIGN_IN);
        params.put("token", UserManager.getInstance().getToken());
        params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());

        NetUtils.getNetAdapter().postAddIntegral(getOwnerName(), params.getEncryptedParams(null), new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class, todayStr, todayInt)
        {
            @Override
            public void onSuc(IntegralAddBean bean)
            {
                if (bean != null && bean.getRuleType() == Constances.ADD_INTEGRAL_SIGN_IN)
                {
                    toastInCenter(getString(R.string.sign_suc_format, bean.getIntegral()));
                    // Saved only after a confirmed sign-in, so a failed request is tried again the
                    // next time the screen opens.
                    SharedPreferencesUtil.setParam(SignInActivity.this, Key_Pre, todayStr);

                    todayDay = todayInt;

                    if (signInfo != null)
                    {
                        // When the list exists it is changed in place inside signInfo. Today, the
                        // largest day so far, goes at the end, so an ascending list stays
                        // ascending for the streak count.
                        List<Integer> days = signInfo.getSignInInfo();
                        if (days == null) days = new ArrayList<>();
                        days.add(todayDay);
                        freshSignDays(days);
                        // Rebuilds the whole mark map from the updated list rather than adding one
                        // entry.
                        calendarView.setSchemeDate(initScheme(days));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode)
            {
                super.onError(ex, errorMsg, netCode);


                if (isTesttting)
                {
                    if (netCode == 401)
                    {
                        IntegralAddBean bean = new IntegralAddBean();
                        bean.setRuleType(Constances.ADD_INTEGRAL_SIGN_IN);
                        // Random points from 3 to 6. For example, a random value of 0.99 gives
                        // (int)(3 + 3.96) = 6.
                        bean.setIntegral((int) (3 + Math.random() * 4));
                        onSuc(bean);
                    } else
                    {
                        freshSignDays(null);
                    }
                } else
                {
                    // With a null list freshSignDays shows 1.
                    freshSignDays(null);
                }
            }

            @Override
            public boolean whenLoginExpiredBackGround()
            {
                return true;
            }
        });
    }

    /**
     * 获取签到信息
     */
    private void getSignedData()
    {
        FUsers user = UserManager.getInstance().getUser();

        NetUtils.getNetAdapter().getSignInfo(getOwnerName(), user.getPhoneNumber(), user.getToken(), new AbsNetCallBack<SignInfo>(SignInfo.class)
        {
            // Lives on the callback so a map built in doInBackground is still there when onSuc
            // runs.
            Map<String, com.haibin.calendarview.Calendar> map;

            @Override
            public void onSuc(SignInfo info)
            {
                signInfo = info;
                // Left null when the list is empty, and the calendar then keeps its current marks.
                if (map != null)
                    calendarView.setSchemeDate(map);

                if (info != null)
                {
                    if (!TextUtils.isEmpty(info.getDescribe()))
                    {
                        ruleDescription.setText(info.getDescribe());
                    }

                    // A non-empty list yields its longest streak. Otherwise the display shows 1.
                    if (ListUtils.isListValued(info.getSignInInfo()))
                    {

                        freshSignDays(info.getSignInInfo());
                    } else
                    {
                        freshSignDays(null);
                    }
                } else
                {
                    freshSignDays(null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode)
            {
                super.onError(ex, errorMsg, netCode);

                if (isTesttting)
                {
                    // Fakes marks for days before the calendar's current day, then runs the normal
                    // success path with no info.
                    map = initTestingSchemes(calendarView.getCurDay());

                    onSuc(null);
                } else
                {
                    freshSignDays(null);
                }

            }

            @Override
            public SignInfo doInBackground(SignInfo info)
            {
                // Builds the marks from the parsed response so onSuc only has to apply them.
                if (info != null)
                    map = initScheme(info.getSignInInfo());
                return super.doInBackground(info);
            }

            @Override
            public boolean whenLoginExpiredBackGround()
            {
                return isTesttting;
            }
        });
    }

    /**
     * 初始化已经签到的日历
     */
    private Map<String, com.haibin.calendarview.Calendar> initScheme(List<Integer> days)
    {
        // A null or empty list returns null. Each day becomes a mark in calendarView's current
        // year and month, keyed by the mark's toString, so a repeated day keeps a single entry.
        if (!ListUtils.isListValued(days)) return null;

        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        for (int i = 0; i < days.size(); i++)
        {
            com.haibin.calendarview.Calendar calendar = getSchemeCalendar(year, month, days.get(i), getResources().getColor(R.color.colorHomeText), "记");
            map.put(calendar.toString(), calendar);
        }

        return map;
    }

    /**
     * -1 in either argument falls back to the signedSize and lastSignDay fields. Once todayDay is
     * set, the count goes up by one unless the last signed day is today. Example: last 4, size 3,
     * todayDay 5 shows "4". Last 5 with size 3 shows "3". When nothing is known the display shows
     * "0".
     */
    private synchronized void freshSignDays(int last, int size)
    {
        String str = String.valueOf(0);

        if (last == -1 || size == -1)
        {
            if (signedSize >= 0)
            {
                if (todayDay > 0)
                {
                    if (lastSignDay != todayDay)
                    {
                        str = String.valueOf(signedSize + 1);
                    } else
                    {
                        str = String.valueOf(signedSize);
                    }
                } else
                    str = String.valueOf(signedSize);

            } else
            {
                if (todayDay > 0)
                {
                    str = "1";
                }
            }
        } else
        {
            if (todayDay > 0)
            {
                if (last != todayDay)
                {
                    str = String.valueOf(size + 1);
                } else
                {
                    str = String.valueOf(size);
                }
            } else
            {
                if (size >= 0)
                    str = String.valueOf(size);
            }
        }

        tvSignDays.setText(str);
    }

    /***
     * 获取连续签到天数
     */
    private synchronized void freshSignDays(List<Integer> s)
    {
        // Finds the longest run of adjacent entries that rise by exactly one. Trace for
        // [1,2,3,5,6]: the size reaches 3 at index 2. At the gap before 5, max becomes 3 and size
        // resets to 1. Size then rises to 2 at 6, and the last index keeps max at 3. A null or
        // empty list shows 1. Entries are compared only with their neighbour, so repeats or
        // unsorted days break a run, for example [3,3] gives 1.
        int max = 1;
        int size = 1;
        if (s != null)
        {
            size = 1;
            for (int i = 0; i < s.size(); i++)
            {

                if (i < s.size() - 1)
                {
                    if (s.get(i) + 1 == s.get(i + 1))
                    {
                        size++;
                    } else
                    {
                        if (size > max) max = size;

                        size = 1;
                    }
                } else
                {
                    if (size > max) max = size;
                }
            }
        }


        tvSignDays.setText(String.valueOf(max));
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text)
    {
        // Year, month and day identify the cell, and the color and text are what the calendar
        // draws as its mark.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }

    private Map<String, com.haibin.calendarview.Calendar> initTestingSchemes(int today)
    {
        // Day 1 has no earlier days to mark.
        if (today == 1) return null;

        int size = 1;
        // Picks between 1 and today − 1 marks. For example, today = 10 gives a size from 1 to 9.
        if (today > 2)
            size = (int) (Math.random() * (today - 1) + 1);

        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();


        int start = 0;

        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        for (int i = 0; i < size; i++)
        {
            int len = today - start - 1;
            // Each step adds at least 1, so marked days strictly increase. Trace with today 10 and
            // size 3: len 9 allows steps of 1 to 3, then len 7 over 2 remaining allows 1 to 3,
            // then the last step may reach day 9.
            start += ((int) (len / (size - i) * Math.random() + 1));

            JLog.e("ddddd  size=" + size + "  today=" + today + "\nstart=" + start + "  len=" + len + "  lave=" + (size - i) + "  i=" + i);
            com.haibin.calendarview.Calendar calendar = getSchemeCalendar(year, month, start, getResources().getColor(R.color.colorHomeText), "记");
            map.put(calendar.toString(), calendar);
        }

        return map;
    }
}
