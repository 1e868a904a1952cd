/*
 * Shows a vertical, selectable list of TV channels and hands the chosen channel to the owning
 * TvFragment for playback. The owner supplies channels through setData and registers itself with
 * setParentFragment. initViews builds the adapter over the current list and selects row 0 if
 * nothing is selected yet. A row tap, or the fragment being shown again, calls setPlayMedia on the
 * owner with the remembered channel, provided both are set. A tap also records a click event with
 * Gridsum. Load-more is disabled on the refresh layout, and a Handler is created whose single
 * message code is cleared when the view is destroyed.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.ui.adapter.TvListAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视直播
 */
public class TvChannelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView living_list;
    private LinearLayoutManager manager;
    /**
     * Message code for the Handler; handMsg and onDestroyView both remove pending messages by this
     * value.
     */
    private final int WHAT_REFRESH_TIME = 919;
    /**
     * Busy flag checked in onRefresh; onNetFinish is what clears it.
     */
    private boolean mIsLoading = false;
    private Handler handler;

    private TvListAdapter livingAdapter;
    /**
     * Channel last selected, either row 0 from initFirstItem or a tapped row; onFragmentShow
     * resends it to the owner.
     */
    private FChannel currentChannel;
    /**
     * Starts as an empty list so initData can build the adapter before any channels arrive;
     * setData replaces this reference rather than copying into it.
     */
    private List<FChannel> channels = new ArrayList<>();
    /**
     * Null until setParentFragment is called, and every use checks for null, so playback requests
     * made before then are skipped.
     */
    private TvFragment parentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the thread running onCreate, so messages
        // are handled on that thread.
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

    /**
     * The owner must call this so that taps and onFragmentShow can start playback.
     */
    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding looks up tv_living_refresh and can_content_view, so this layout must contain
        // both ids.
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes any pending message so it cannot arrive after the views are gone.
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
        // The adapter is created only here, after the RecyclerView has been bound and configured.
        initData();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // Runs on every show, including a return from resume, so the owner replays the last
        // selection with false as the second argument.
        if (currentChannel != null && parentFragment != null) {
            parentFragment.setPlayMedia(currentChannel, false);
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mIsLoading = true;
        }
    }

    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
    }

    public void setData(List<FChannel> fChannels) {
        // The null check is on the old list. The new list reaches the adapter right away only if
        // the adapter exists; otherwise initData picks it up later through the channels field.
        if (channels != null) {
            channels = fChannels;
            if (livingAdapter != null) {
                JLog.e("getTvData=fPrograms+" + channels.size());
                livingAdapter.setData(channels);
                livingAdapter.notifyDataSetChanged();
            }

        }
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
    }


    private void initData() {
        if (livingAdapter == null) {
            // The first call builds the adapter over the channels list and attaches the tap
            // listener. Later calls reuse the adapter and only refresh its data.
            livingAdapter = new TvListAdapter(getActivity(), channels).setItemInternalClick(livingOnItemClick);
            living_list.setAdapter(livingAdapter);
        } else {
            livingAdapter.setData(channels);
            livingAdapter.notifyDataSetChanged();
        }
        initFirstItem();
    }

    /**
     * Selects row 0 only when item 0 exists and the adapter reports a negative selection. It sets
     * currentChannel but does not ask the owner to play; that happens on the next onFragmentShow.
     */
    public void initFirstItem() {
        FChannel channel = livingAdapter.getItem(0);
        if (channel != null) {
            if (livingAdapter.getSelectPos() < 0) {
                currentChannel = channel;
                livingAdapter.setSelectPos(0);
                livingAdapter.notifyDataSetChanged();
            }
        }
    }

    int oldPos = -1;
    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // A tap stores the channel, asks the owner to play it, moves the highlight to the
            // tapped row and redraws all rows. It then sends one tracking event labelled with the
            // channel name, with four fixed attribute pairs.
            FChannel channel = livingAdapter.getItem(position);
            if (channel != null) {
                currentChannel = channel;
                if (parentFragment != null) {
                    parentFragment.setPlayMedia(channel, false);
                }

                livingAdapter.setSelectPos(position);
                livingAdapter.notifyDataSetChanged();
                ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "频道"));
                pairs.add(new Pair<String, String>("位置", "电视频道"));
                pairs.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(TvChannelFragment.this, "", channel.getChannelName(), "", 200, pairs);
            }
        }
    };
}
