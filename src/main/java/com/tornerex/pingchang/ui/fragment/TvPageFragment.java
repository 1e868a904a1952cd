/*
 * Hosts a tab strip over a ViewPager with one page per TV channel, and keeps the parent TvFragment
 * playing the channel on the visible page. setData stores the channels, builds one tab entry per
 * channel, hands the list to the pager adapter and binds the tabs to the pager after a short
 * delay. Page selection and each show of this fragment pass the current channel to the parent.
 * Back presses, player checks and hidden or visible state are forwarded to the child fragment at
 * the pager's current index. A Handler message also drives a timer that moves the live-program
 * selection to the program airing now and reschedules itself for the next start.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayoutWithIcon;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.ServerTime;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.beans.FLiveProgram;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.TvLivingList;
import com.tornerex.pingchang.ui.adapter.TvAdapter;
import com.tornerex.pingchang.ui.adapter.TvLivingAdapter;
import com.tornerex.pingchang.ui.entity.TabLayoutEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 栏目fragment
 */
public class TvPageFragment extends ColumnBaseFragment {
    @BindView(R.id.tab_layout)
    protected SlidingTabLayoutWithIcon tabLayout;
    @BindView(R.id.fragment_tv_viewPager)
    protected ViewPager viewPager;
    private Handler handler;
    /**
     * Message code for the program-time refresh; handMsg runs refreshProgramTime when it arrives,
     * and onDestroyView drops any still queued.
     */
    private final int WHAT_REFRESH_TIME = 919;

    /**
     * Tab entries, one per channel in the same order as channels, so tab, page and list indices
     * match.
     */
    ArrayList<CustomTabEntity> tableEntities;
    /**
     * Channel last selected in the pager, or the first channel after setData; it is resent to the
     * parent whenever this fragment shows.
     */
    private FChannel currentChannel;
    private ArrayList<FChannel> channels=new ArrayList<>();
    /**
     * Programs scanned by refreshProgramTime; getCurrentProgramPos removes null entries from this
     * list in place.
     */
    private List<FProgram> currentPrograms;
    private boolean mIsLoading = false;
    private TvAdapter tvAdapter;
    private TvLivingAdapter livingAdapter;
    public TvPageFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so messages are handled on the looper of the thread that creates
        // the fragment, normally the main thread.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment cbf=getCurrentFragment();
        if(cbf!=null){
            // The child is told it is showing only when this fragment itself is not hidden.
            cbf.setParentShowing(!hidden);
        }
    }

    @Override
    public boolean hasShowPlayer() {
        BaseFragment bf=getCurrentFragment();
        return bf!=null&&bf.hasShowPlayer();
    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment f=getCurrentFragment();
        // The child gets the back press first; only if it does not consume it does the base class
        // handle it.
        if(f!=null&&f.onBackPressed()){
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * 获取当前fragemnt
     */
    private ColumnBaseFragment getCurrentFragment(){
        ColumnBaseFragment cbf=null;
        // Null comes back before the views or adapter exist or when there are no channels;
        // otherwise the result is the page fragment at the pager's current index.
        if(viewPager!=null&&tvAdapter!=null&&tvAdapter.getCount()!=0) {
            cbf = tvAdapter.getFragmentByPos(viewPager.getCurrentItem());
            JLog.e("ffsf "+cbf);
        }
        return cbf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tv_page, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Any queued refresh is dropped so refreshProgramTime cannot run after the views are
            // gone.
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
        super.onDestroyView();
    }

    public void setData(List<FChannel> fChannels) {
        // The cast means callers must pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.channels = (ArrayList<FChannel>) fChannels;
        tableEntities=new ArrayList<>();
        // With an empty list currentChannel keeps its previous value instead of being cleared.
        if(ListUtils.isListValued(channels)) {
            currentChannel=channels.get(0);
        }

        for (FChannel fChannel : channels){
            CustomTabEntity entity = new TabLayoutEntity(fChannel.getChannelName(), UrlUtils.linkUrls("http://file.example/",fChannel.getChannelImage()));
            tableEntities.add(entity);
        }
        // Before initViews the adapter does not exist yet; in that case it is built later from the
        // channels field set here.
        if(tvAdapter!=null) {
            tvAdapter.setData(channels);
        }
        // Binding the tabs is deferred 500 ms on a Handler of the calling thread, and skipped if
        // the tab view is null by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    tabLayout.setViewPager(viewPager, tableEntities);
                    tabLayout.notifyDataSetChanged();
                }
            }
        },500);
    }


    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        // Built from the channels field, which is an empty list until setData runs.
        tvAdapter=new TvAdapter(getChildFragmentManager(),getActivity(),channels);
        viewPager.setAdapter(tvAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The parent must be a TvFragment; the page position indexes channels directly, since
            // tabs and pages follow the list order.
            @Override
            public void onPageSelected(int position) {
                ((TvFragment)getParentFragment()).setPlayMedia(channels.get(position),false);
                 currentChannel=channels.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

        }
    };
    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // Showing the fragment again restarts playback of the remembered channel; nothing is sent
        // before a channel is known.
        if(currentChannel!=null){
            ((TvFragment)getParentFragment()).setPlayMedia(currentChannel,false);
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is passed on through the adapter so page fragments know whether their parent
        // is on screen.
        if(tvAdapter!=null) {
            tvAdapter.setParentShowing(isVisibleToUser);
        }
    }

    private void handMsg(Message msg) {
        switch (msg.what) {
            case WHAT_REFRESH_TIME:
                // Removing queued copies first leaves at most the one message that
                // refreshProgramTime may schedule afresh.
                handler.removeMessages(WHAT_REFRESH_TIME);
                refreshProgramTime();
                break;
        }
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
    }

    /**
     * Returns the program list of the first non-null date entry whose date is today, or null for
     * an empty list or when no entry matches.
     */
    private List<FProgram> getCurrentDayProgramList(List<FLiveProgram> datePrograms) {
        if (!ListUtils.isListValued(datePrograms)) {
            return null;
        }
        for (int i = 0; i < datePrograms.size(); i++) {
            FLiveProgram flp = datePrograms.get(i);
            if (flp != null) {
                java.sql.Date date = DateUtils.getDataDate(flp);
                if (DateUtils.isCurrentDate(date)) {
                    return flp.getProgrammeList();
                }
            }
        }
        return null;
    }

    /**
     * Scans from the end and returns the last index whose start is at or before now (the second the
     * refresh timer fires at counts as started) and whose start string is non-empty, or -1. For
     * starts 08:00, 09:30 and 11:00 at 10:00, the result is 1.
     * Null entries are removed in place; the backward scan means no unvisited item shifts. Every
     * visited entry has hasOutTime reset to false.
     */
    private int getCurrentProgramPos(List<FProgram> list) {
        // Server time reduced by getHourLong, then compared below with each program's cached start
        // value.
        long currentLong = DateUtils.getHourLong(ServerTime.getInstance(0).getServerRealTimeMilByEla());
        if (ListUtils.isListValued(list)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                FProgram fp = list.get(i);
                if (fp == null) {
                    list.remove(i);// 剔除非法
                    continue;
                }
                long time = fp.getStartTimeLongTemp();
                String s = fp.getStartTime();
                // start time not yet parsed and cached
                if (time <= -2880000 - 5) {
                    // Parsed once from the start string and cached on the program, so later scans
                    // skip parsing.
                    time = DateUtils.getHoursLong(s);
                    fp.setStartTimeLongTemp(time);
                    JLog.e("long  " + time + "   " + s);
                }
                fp.setHasOutTime(false);
                if (currentLong >= time && !TextUtils.isEmpty(s)) {
                    return i;// 直播时间在这之后
                }
            }
        }
        return -1;
    }

    private void refreshProgramTime() {
        if (livingAdapter != null) {
            // oldPos is the row shown as live so far and pos the one airing now; -1 means none.
            int oldPos = livingAdapter.getSelectPos();
            int pos = getCurrentProgramPos(currentPrograms);
            if (oldPos != pos) {
                livingAdapter.setSelectPos(pos);
                if (oldPos >= 0) {
                    // Only a forward move marks the previous program as finished; for oldPos 1 and
                    // pos 2, row 1 is flagged and both rows are redrawn.
                    if (pos > oldPos) {
                        FProgram fp = currentPrograms.get(oldPos);
                        fp.setHasOutTime(true);
                    }
                    livingAdapter.notifyItemChanged(oldPos);
                }
                if (pos >= 0) {
                    livingAdapter.notifyItemChanged(pos);
                }
            }
            // The next program is scheduled only when one exists after pos: with 5 items, pos 3
            // schedules index 4, and pos 4 schedules nothing.
            if (pos >= 0 && pos < livingAdapter.getItemCount() - 1) {
                resetRemind(currentPrograms.get(pos + 1));
            }
        }
    }

    private void resetRemind(FProgram fp) {
        long time = fp.getStartTimeLongTemp();
        // Difference between the next start and now, used directly as the delay in milliseconds.
        long cha = time - DateUtils.getHourLong(ServerTime.getInstance(0).getServerRealTimeMilByEla());
        // A start at or before now sends nothing, so the timer stops until something else posts a
        // refresh.
        if (cha > 0) {
            handler.sendEmptyMessageDelayed(WHAT_REFRESH_TIME, cha);
        }
    }

    private void convertData(TvLivingList tvLivingList) {
        List<FProgram> list = new ArrayList<>();
        String dateStr = DateUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        if (ListUtils.isListValued(tvLivingList.getLiveProgrammeList())) {
            for (int i = 0; i < tvLivingList.getLiveProgrammeList().size(); i++) {
                if (!TextUtils.isEmpty(tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate())) {
                    String dateS = tvLivingList.getLiveProgrammeList().get(i).getLiveProgrammeDate();
                    if (!TextUtils.isEmpty(dateS)) {
                        // Dates are matched with contains, so a date string carrying extra text
                        // around today's yyyy-MM-dd still counts; programs of every matching entry
                        // are merged.
                        if (dateS.contains(dateStr) && tvLivingList.getLiveProgrammeList().get(i).getProgrammeList() != null) {
                            list.addAll(tvLivingList.getLiveProgrammeList().get(i).getProgrammeList());
                        }
                    }
                }
            }
            // The message appears only when date entries exist but none match today; an empty list
            // shows nothing.
            if (list.size() == 0) {
                makeToast(R.string.no_program_data);
            }
        }
    }

    private void makeToast(int strRes) {
    }
}
