/*
 * Loads one channel's program guide over the network, keeps only today's programs sorted by start
 * time, and highlights the program on air. The first show calls autoRefresh, which leads to
 * onRefresh and getData. The callback's doInBackground computes the list and the current position
 * into its fields, and onSuc passes them to initData. A delayed Handler message is then set for
 * the next program's start. When it fires, refreshProgramTime moves the highlight and schedules
 * the following start, so the highlight follows the schedule while the view exists.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.ServerTime;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FLiveProgram;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.TvLivingList;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.TvLivingAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 电视直播
 */
public class TvLivingFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView living_list;
    private LinearLayoutManager manager;
    /**
     * Message code for the next-program timer; handMsg removes pending copies before
     * refreshProgramTime reschedules.
     */
    private final int WHAT_REFRESH_TIME = 919;
    private boolean mIsLoading = false;
    private Handler handler;

    private TvLivingAdapter livingAdapter;
    /**
     * The list shown by the adapter. refreshProgramTime indexes it with adapter positions, so both
     * must refer to the same list.
     */
    private List<FProgram> currentPrograms;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    handMsg(msg);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_living, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending timer so refreshProgramTime cannot run against destroyed views.
        if (handler != null) handler.removeMessages(WHAT_REFRESH_TIME);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);

        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        living_list.setItemAnimator(new DefaultItemAnimator());
        living_list.addItemDecoration(new RBaseItemDecoration(2));
        living_list.setLayoutManager(manager);

    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        if (isFirst) {
            // Only the first show starts a load; later shows keep the guide already loaded.
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onRefresh() {
        // A pull while a load is running is ignored. The flag is cleared by onNetFinish, or in the
        // no-url branch of getData.
        if (!mIsLoading) {
            mIsLoading = true;
            getData();
        }
    }

    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            handler.removeMessages(WHAT_REFRESH_TIME);
            refreshProgramTime();
        }
    }

    public void getData() {
        // With no channelUrl, no request is made, so the spinner and the flag are reset here
        // rather than in onEnd.
        if (TextUtils.isEmpty(channelUrl) && TextUtils.isEmpty(channelUrl)) {
            toast(R.string.data_wrong);
            refreshLayout.refreshComplete();
            mIsLoading = false;
        } else {
            NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), channelUrl, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
                // These fields carry the results from doInBackground to onSuc; currentPos stays -1
                // when no program has started.
                private List<FProgram> programList;
                private int currentPos = -1;

                @Override
                public void onSuc(TvLivingList tvLivingList) {
                    // A missing or empty guide is handled as an error, which shows data_wrong.
                    if (tvLivingList == null || !ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) {
                        onError(null, null);
                    } else {
                        // A guide with no entry for today goes to makeToast instead of initData,
                        // so the existing list stays as it is.
                        if (ListUtils.isListValued(programList)) {
                            initData(programList, currentPos);
                        } else {
                            makeToast(R.string.no_program_data);
                        }
                    }
                }

                @Override
                public TvLivingList doInBackground(TvLivingList tvLivingList) {
                    if (tvLivingList != null && ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) {
                        programList = getCurrentDayProgramList(tvLivingList.getLiveProgrammeList());

                        if (ListUtils.isListValued(programList)) {
                            try {
                                // If sorting throws, the error is printed and the list keeps its
                                // received order.
                                Collections.sort(programList, programSort);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        currentPos = getCurrentProgramPos(programList);
                        // A next program exists only when currentPos is before the last index. For
                        // example, with 3 programs and currentPos 1, index 2 is scheduled.
                        // getCurrentProgramPos walked down from the end, so that entry's start
                        // time is already cached.
                        if (ListUtils.isListValued(programList) && currentPos >= 0 && currentPos < programList.size() - 1) {
                            resetRemind(programList.get(currentPos + 1));
                        }
                    }
                    return super.doInBackground(tvLivingList);
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    TvLivingFragment.this.toast(R.string.data_wrong);
                }

                @Override
                public void onEnd() {
                    // Clears the busy flag and stops the spinner when the request ends.
                    onNetFinish();
                }
            });
        }
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
    }


    private void makeToast(int strRes) {
    }

    /**
     * Returns the program list of the first day entry that DateUtils reports as today, or null if
     * none matches. The entry's own list is returned, so the later sorting and null removal change
     * it in place.
     */
    private List<FProgram> getCurrentDayProgramList(List<FLiveProgram> datePrograms) {
        List<FProgram> list = null;
        if (ListUtils.isListValued(datePrograms)) {
            for (int i = 0; i < datePrograms.size(); i++) {
                FLiveProgram flp = datePrograms.get(i);
                if (flp != null) {
                    java.sql.Date date = DateUtils.getDataDate(flp);
                    if (DateUtils.isCurrentDate(date)) {
                        return flp.getProgrammeList();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Scans from the end and returns the last index whose start time is at or before the server's
     * time of day (the second the refresh timer fires at counts as started). In an ascending list,
     * that is the program now on air. Returns -1 for a null or empty list, or when nothing has
     * started. Example: starts 08:00, 09:00, 10:00 at 09:30 give 1,
     * after visiting indices 2 and 1. Removing null entries while walking backwards leaves the
     * unvisited lower indices unchanged. Every visited entry has hasOutTime cleared.
     */
    private int getCurrentProgramPos(List<FProgram> list) {
        long currentLong = DateUtils.getHourLong(ServerTime.getInstance(0L).getServerRealTimeMilByEla());
        if (ListUtils.isListValued(list)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                FProgram fp = list.get(i);
                if (fp == null) {
                    list.remove(i);
                } else {

                    long time = fp.getStartTimeLongTemp();
                    String s = fp.getStartTime();

                    // start time not yet parsed: compute and cache it
                    if (time <= -2880005) {
                        time = DateUtils.getHoursLong(s);

                        fp.setStartTimeLongTemp(time);
                        JLog.e("long  " + time + "   " + s);
                    }
                    fp.setHasOutTime(false);
                    if (currentLong >= time && !TextUtils.isEmpty(fp.getStartTime())) {

                        return i;
                    }
                }
            }
        }

        return -1;
    }


    /**
     * Called when the timer fires. Example: if the selection moves from 2 to 3, program 2 is
     * marked as finished, rows 2 and 3 are redrawn, and if row 3 is not the last, row 4's start is
     * scheduled. A move backwards only redraws the old row.
     */
    private void refreshProgramTime() {
        if (livingAdapter != null) {

            int oldPos = livingAdapter.getSelectPos();
            int pos = getCurrentProgramPos(currentPrograms);

            if (oldPos != pos) {

                livingAdapter.setSelectPos(pos);

                if (oldPos >= 0) {

                    if (pos > oldPos) {

                        currentPrograms.get(oldPos).setHasOutTime(true);
                    }
                    livingAdapter.notifyItemChanged(oldPos);

                }
                if (pos >= 0) {
                    livingAdapter.notifyItemChanged(pos);
                }
            }
            // Rescheduling runs whether or not the selection moved, with the adapter's item count
            // as the bound.
            if (pos >= 0
                    && pos < livingAdapter.getItemCount()
                    - 1) {
                resetRemind(currentPrograms.get(pos + 1));
            }
        }
    }

    /**
     * Delay is the next start minus the server's time of day (as getCurrentProgramPos compares). For
     * example, a start 60,000 ms ahead delivers the message in 60,000 ms. A delay of zero or less
     * sends nothing.
     */
    private void resetRemind(FProgram fp) {
        long time = fp.getStartTimeLongTemp();
        long cha = time - DateUtils.getHourLong(ServerTime.getInstance(0L).getServerRealTimeMilByEla());

        if (cha > 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_TIME, cha);
        }
    }

    /**
     * Orders programs by the date DateUtils derives for each one; if either entry is null, the
     * pair compares as equal.
     */
    private Comparator<FProgram> programSort = new Comparator<FProgram>() {
        public int compare(FProgram p1, FProgram p2) {
            if (p1 != null && p2 != null) {
                Date d1 = DateUtils.getDataDate(p1, 0);
                Date d2 = DateUtils.getDataDate(p2, 0);

                return d1.compareTo(d2);
            } else {
                return 0;
            }

        }
    };

    /**
     * Takes today's date from the device clock rather than ServerTime. Day entries whose date text
     * contains that yyyy-MM-dd string add their programs to a local list, and an empty result goes
     * to makeToast.
     */
    private void convertData(TvLivingList tvLivingList) {
        List<FProgram> list = new ArrayList<>();
        String dateStr = "";
        dateStr = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) {
            for (int i = 0; i < tvLivingList.getLiveProgrammeList().size(); i++) {
                if (!TextUtils.isEmpty(tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate())) {
                    String dateS = tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate();
                    if (!TextUtils.isEmpty(dateS) && dateS.contains(dateStr)) {
                        if (tvLivingList.getLiveProgrammeList().get(i).getProgrammeList() != null)
                            list.addAll(tvLivingList.getLiveProgrammeList().get(i).getProgrammeList());
                    }
                }
            }
            if (list.size() == 0) {
                makeToast(R.string.no_program_data);
            }
        }
    }


    private void initData(List<FProgram> fPrograms, int currentPos) {
        JLog.e("fpros=" + fPrograms + "   pos=" + currentPos);
        // Each successful load creates a new adapter, which replaces the old one and its
        // selection.
        livingAdapter = new TvLivingAdapter(getActivity(), fPrograms).setItemInternalClick(livingOnItemClick);
        living_list.setAdapter(livingAdapter);
        livingAdapter.setSelectPos(currentPos);
        if (currentPos >= 0) {
            livingAdapter.notifyItemChanged(currentPos);
            // After 500 ms, scrolls to the on-air row with offset 0 and then sets stackFromEnd on
            // the layout manager.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(currentPos, 0);
                        manager.setStackFromEnd(true);
                    }
                }
            }, 500);
        }
        // Assigned last; the timer's refreshProgramTime reads positions from this list.
        currentPrograms = fPrograms;
    }

    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

        }
    };
}
