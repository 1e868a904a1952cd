/*
 * Shows radio channels in a RecyclerView inside a pull-to-refresh layout. Channels are handed in
 * through setData and displayed by initData when the views are set up. Tapping a row makes it the
 * current channel, highlights it, asks the parent TvFragment to play it and records an analytics
 * event. On the first load, row 0 is selected only if nothing is selected yet. The current channel
 * is sent to the parent again each time the fragment is shown, and WHAT_REFRESH_TIME messages are
 * removed when the view is destroyed.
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
import com.tornerex.pingchang.ui.adapter.RadioLivingAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener{
    @BindView(R.id.tv_living_refresh) protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view) protected RecyclerView living_list;

    private LinearLayoutManager manager;
    private RadioLivingAdapter livingAdapter;
    /**
     * Message code handled by handMsg. It is removed in onDestroyView so that no pending copy runs
     * after the views are gone.
     */
    private final int WHAT_REFRESH_TIME = 919;
    //上下拉刷新，加载更多时控制进度条显示/隐藏
    private boolean mIsLoading = false;
    private TvFragment parentFragment;
    private List<FChannel> channels = new ArrayList<>();
    private FChannel currentChannel;
    private Handler handler;

    public RadioFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the thread running onCreate, so its
        // messages are handled on that thread.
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
    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio,container,false);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
        super.onDestroyView();
    }
    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        manager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        living_list.setItemAnimator(new DefaultItemAnimator());
        living_list.addItemDecoration(new RBaseItemDecoration(2));
        living_list.setLayoutManager(manager);
        // initData runs after the layout manager is set, so the adapter is attached to a fully
        // configured list.
        initData();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // Replays the current channel so that the parent's player matches this tab again.
        if(currentChannel!=null&&parentFragment!=null){
            parentFragment.setPlayMedia(currentChannel,true);
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        if (!mIsLoading) {
            mIsLoading = true;
        }
    }

    private void handMsg(Message msg) {
        switch (msg.what) {
            // 下拉刷新时间
            case WHAT_REFRESH_TIME:
                // Clears any other queued copies of the message so that only one is handled.
                handler.removeMessages(WHAT_REFRESH_TIME);
                break;
            default:
                break;
        }
    }
    public void setData(List<FChannel>fChannels){
        // The previous list object is emptied before the field switches to the caller's list; a
        // null argument leaves channels null.
        if(channels!=null){
            channels.clear();
        }
        channels = fChannels;
    }

    /**
     * 网络请求结束
     */
    private synchronized void onNetFinish() {
        mIsLoading=false;
        refreshLayout.refreshComplete();
    }
    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // The tapped channel becomes current before it is played, so onFragmentShow can replay
            // it later.
            FChannel channel = livingAdapter.getItem(position);
            currentChannel=channel;
            if(parentFragment!=null){
                parentFragment.setPlayMedia(channel,true);
            }
            // The highlight moves to the tapped row and the whole list redraws to show it.
            livingAdapter.setSelectPos(position);
            livingAdapter.notifyDataSetChanged();
            ArrayList<Pair<String,String>> pairs=new ArrayList<>();
            pairs.add(new Pair<>("页面","首页"));
            pairs.add(new Pair<>("栏目","频道"));
            pairs.add(new Pair<>("位置","广播电台"));
            pairs.add(new Pair<>("行为类型","点击"));
            GridsumWebDissector.getInstance().trackEvent(RadioFragment.this,"",channel.getChannelName(),"",200,pairs);
        }
    };
    private void initData() {
        if (livingAdapter == null) {
            // The adapter is built once around channels; later calls push the current list into it
            // with setData.
            livingAdapter = new RadioLivingAdapter(getActivity(), channels).setItemInternalClick(livingOnItemClick);
            living_list.setAdapter(livingAdapter);
        } else {
            JLog.e("getTvData=fPrograms+" + channels.size());
            livingAdapter.setData(channels);
            livingAdapter.notifyDataSetChanged();
        }
        initFirstItem();
    }

    int oldPos = -1;
    public void initFirstItem() {
        // Proceeds only when the adapter returns a channel for row 0.
        FChannel channel = livingAdapter.getItem(0);
        if (channel != null) {
            // Row 0 becomes current and highlighted only when nothing is selected yet, so an
            // existing selection survives a reload.
            if (livingAdapter.getSelectPos() < 0) {
                currentChannel=channel;
                livingAdapter.setSelectPos(0);
                livingAdapter.notifyDataSetChanged();
            }
        }
    }

}
