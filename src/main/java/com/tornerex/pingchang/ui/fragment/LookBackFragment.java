/*
 * Shows a paged list of replay programmes, each with an inline video player, and keeps at most the
 * tapped item playing. Pull-to-refresh and load-more both go through getData, which fills the
 * adapter and a parallel lookBackList. Taps either toggle the current item or scroll to a new item
 * and start it, depending on the network flag set by onNetCallBack. A scroll listener pauses the
 * playing item once it is dragged mostly out of view. It is switched off for 500 ms while a tap
 * scrolls the list. Pause, hide and destroy callbacks all stop the item at lastPlayIndex or
 * willHolder.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LookBackBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.LookBackNewsDetailActivity;
import com.tornerex.pingchang.ui.adapter.LookBackNewsAdapter;
import com.tornerex.pingchang.ui.adapter.holder.LookBackNewsHolder;
import com.tornerex.pingchang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看
 */
public class LookBackFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, LookBackNewsHolder.OnColumnItemClickListener, LookBackNewsHolder.OnColumnClickListener {
    /**
     * Bound by ButterKnife in onCreateView, so it and recyclerView are null before that.
     */
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    private LookBackNewsAdapter adapter;
    private Handler handler;
    /**
     * Adapter position of the item last started or toggled. The scroll listener sets it to -1
     * after pausing that item, so later lookups of it find no view.
     */
    private int lastPlayIndex = 0;//记录上次播放的位置
    /**
     * Zero-based page that was last requested. Load-more raises it first, and getData lowers it
     * again when the request cannot be made or fails.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * Copied from channelUrl in onCreateView. If it is empty, getData only shows a toast and sends
     * no request.
     */
    private String playBackUrl;
    /**
     * Mirrors the rows passed to the adapter, in the same order. initPlayer reads the programme
     * name and URL from it by position.
     */
    private List<LookBackBean> lookBackList = new ArrayList<>();
    /**
     * 当前播放器
     */
    private BasePlayerView playPlayer = null;
    /**
     * Holder of the last tapped item. onNetCallBack resumes it, onRefresh pauses it and onDestroy
     * releases it.
     */
    private LookBackNewsHolder willHolder;
    /**
     * Position of willHolder. onNetCallBack copies it into lastPlayIndex when it starts that
     * holder.
     */
    private int index;
    private LookBackNewsHolder playHolder = null;
    /**
     * Candidate play position, reset to -1 each time the list settles and set only when a
     * LookBackNewsHolder qualifies.
     */
    private int playTemp = -1;
    /**
     * Set together with isNotScrollStateChanged by OnItemClick, and cleared by a runnable posted
     * 500 ms later.
     */
    private boolean isNotScrolled = false;                                        //是否是自动滚动
    private boolean isNotScrollStateChanged = false;     //是否正在滚动
    private int recyclerViewBottom = 0;
    /**
     * Latest value from onNetCallBack. OnItemClick starts a newly tapped item only while this is
     * true.
     */
    private boolean isNetProt = false;
    private boolean isNormalScreenShow = true;
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_look_back_new, container, false);
        ButterKnife.bind(this, rootView);
        // Set before initView, so the refresh started there finds a URL in getData.
        playBackUrl = channelUrl;
        initView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        handler = new Handler();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; this fragment serves as both the item-click and the column-click
        // listener.
        adapter = new LookBackNewsAdapter(getActivity(), null, this,this);
        recyclerView.setAdapter(adapter);
        // Starts the first load; the refresh listener set above routes it to onRefresh, which
        // requests page 0.
        refreshLayout.autoRefresh();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second stage of smoothMoveToPosition. When the target lay below the last visible
                // row, the first scroll only brought it into view. Calling again once scrolling
                // stops aligns its top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Runs only when scrolling stops and no tap-driven scroll is in progress. It picks
                // the first row that is at least half visible as the play candidate.
                if (!isNotScrollStateChanged && recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    topPosition = layoutManager.findFirstVisibleItemPosition();
                    bottomPosition = layoutManager.findLastVisibleItemPosition();
                    View currentPlayListView;
                    playTemp = -1;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View itemView = layoutManager.findViewByPosition(topPosition);
                    if (itemView != null) {
                        int bottom = itemView.getBottom();
                        int height = itemView.getHeight();
                        // A title-only row at the top does not count. Visibility is measured on
                        // the row below it, and candidates shift down by one.
                        if (recyclerView.getChildViewHolder(itemView) instanceof OnlyTitleHolder) {
                            View secondItemView = layoutManager.findViewByPosition(topPosition + 1);
                            if (secondItemView != null) {
                                bottom = secondItemView.getBottom();
                                height = secondItemView.getHeight();
                            }
                            //找出第一个显示百分之50，如果第一个Item小于一半，则取大于的小标第2位 否则取第1位
                            if (bottom < height / 2) {
                                View currentView = manager.findViewByPosition(topPosition + 2);
                                if (currentView != null && recyclerView.getChildViewHolder(currentView) instanceof LookBackNewsHolder) {
                                    playHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(currentView);
                                    //当前播放位置
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                currentPlayListView = manager.findViewByPosition(topPosition + 1);
                                if (currentPlayListView != null && recyclerView.getChildViewHolder(currentPlayListView) instanceof LookBackNewsHolder) {
                                    playHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(currentPlayListView);
                                    //当前播放位置
                                    playTemp = topPosition + 1;
                                }
                            }
                        } else {
                            //找出第一个显示百分之50，如果第一个Item小于一半，则取大于的小标第2位 否则取第1位
                            if (bottom < height / 2) {
                                View currentView = manager.findViewByPosition(topPosition + 1);
                                if (currentView != null && recyclerView.getChildViewHolder(currentView) instanceof LookBackNewsHolder) {
                                    playHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(currentView);
                                    //当前播放位置
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                currentPlayListView = manager.findViewByPosition(topPosition);
                                if (currentPlayListView != null && recyclerView.getChildViewHolder(currentPlayListView) instanceof LookBackNewsHolder) {
                                    playHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(currentPlayListView);
                                    //当前播放位置
                                    playTemp = topPosition;
                                }
                            }
                        }
                    }
                    //当前播放位置跟上次播放位置不一致时，更新上次播放
                    if (playTemp != lastPlayIndex) {
                        if (playHolder != null) {
                            currentPlayListView = manager.findViewByPosition(lastPlayIndex);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped during tap-driven scrolling, so an item being scrolled to is not paused
                // midway.
                if (!isNotScrolled) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //判断当前Item是否 播放或者播放中，如果回播中判断是否拖出视线之外，是就停止播放
                    //因播放位置为顶部，则判断顶部的位置和高度，来设定播放逻辑
                    View currentPlayListView = layoutManager.findViewByPosition(lastPlayIndex);
                    if (currentPlayListView != null) {
                        if (recyclerView.getChildViewHolder(currentPlayListView) instanceof LookBackNewsHolder) {
                            recyclerViewBottom = recyclerView.getBottom();
                            int top = currentPlayListView.getTop();
                            int bottom = currentPlayListView.getBottom();
                            int height = currentPlayListView.getHeight();
                            boolean isShouldStop = false;
                            // Positive dy moves content upward. With height 300 the item stops
                            // once its bottom falls below 150, meaning less than half of it
                            // remains at the top.
                            if (dy > 0) { //向上滑动
                                if (bottom < height / 2) {
                                    isShouldStop = true;
                                }
                            } else { //向下滑动
                                // When scrolling the other way, the item stops once less than a
                                // third of its height is left above the list bottom. Example: list
                                // bottom 1000, height 300, top 910 gives 90 < 100.
                                if (recyclerViewBottom - top < height / 3) {
                                    isShouldStop = true;
                                }
                            }
                            if (isShouldStop) {
                                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(currentPlayListView);
                                lastHolder.pauseVideo();
                                // With -1 no view is found any more, so onPause and
                                // onFragmentUnShowed do not pause it again. The next tap on any
                                // item takes the scroll-and-play branch.
                                lastPlayIndex = -1;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is raised before fetching; getData undoes this if the request fails.
        currentPage++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Stops the tapped player before page 0 replaces the list.
        if (willHolder != null) {
            willHolder.pauseVideo();
        }
        currentPage = 0;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only the item at lastPlayIndex, and only if its view is still laid out.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View itemView = manager.findViewByPosition(lastPlayIndex);
        if (itemView != null) {
            if (recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                lastHolder.pauseVideo();
            }
        }
    }

    private void getData() {
        if (TextUtils.isEmpty(playBackUrl)) {
            toast("数据错误");
            // Keeps currentPage on the last page that was actually requested, so the next
            // load-more asks for the same page again.
            if (currentPage > 0) {
                currentPage--;
            }
        } else {
            NetUtils.getNetAdapter().getLookBackNewsProgramList(getOwnerName(), playBackUrl,
                    currentPage, new AbsListNetCallback<LookBackBean>(null) {
                        @Override
                        public void onSuc(List<LookBackBean> list) {
                            // Only a list accepted by ListUtils.isListValued is applied; otherwise
                            // the adapter and lookBackList stay as they were.
                            if (ListUtils.isListValued(list)) {
                                // Page 0 replaces both the adapter data and lookBackList; later
                                // pages are appended to both.
                                if (currentPage == 0) {
                                    lookBackList.clear();
                                    adapter.setData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                lookBackList.addAll(list);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            // Rolls back the increment made by onLoadMore so the failed page is
                            // requested again next time.
                            if (currentPage > 0) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // Both indicators are ended whatever the outcome, because the same
                            // request serves refresh and load-more.
                            refreshLayout.refreshComplete();
                            refreshLayout.loadMoreComplete();
                        }
                    });
        }
    }

    @Override
    public void onColumnClick(LookBackBean fProgram) {
        // The pause runs 200 ms after the detail activity is started. The null check covers a view
        // that is gone by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerView) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View itemView = manager.findViewByPosition(lastPlayIndex);
                    if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                        LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                        lastHolder.pauseVideo();
                    }
                    if (null != playPlayer) {
                        playPlayer.onVideoPause();
                    }
                }
            }
        }, 200);
        Intent intent = new Intent(getActivity(), LookBackNewsDetailActivity.class);
        intent.putExtra("lookback_column_id", fProgram.getProgrammeId());
        intent.putExtra("lookback_column_name", fProgram.getProgrammeName());
        intent.putExtra("lookback_column_url", fProgram.getProgrammeDate());
        startActivity(intent);
    }

    @Override
    public void OnItemClick(FProgram item, int position) {
        // Tapping the item that already holds lastPlayIndex toggles it through exchangeStatus. A
        // non-empty id returned is reported as a user operation.
        if (lastPlayIndex == position) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View itemView = manager.findViewByPosition(lastPlayIndex);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                willHolder = lastHolder;
                index = position;
                String id = lastHolder.exchangeStatus(adapter.isMute());
                lastPlayIndex = position;
                if (!TextUtils.isEmpty(id)) {
                    initViewClickData(id);
                }
            }
        } else {
            JLog.e("OnItemClick"," position = "+position);
            // Both flags mute the scroll listener while the list moves to the tapped item.
            isNotScrolled = true;
            isNotScrollStateChanged = true;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View itemView = manager.findViewByPosition(lastPlayIndex);
            // Pauses the previously playing item before moving away from it.
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                lastHolder.pauseVideo();
            }
            // Only positions inside the adapter are scrolled to; -1 is turned into position 0.
            if (position < adapter.getItemCount()) {
                if (position != -1) {
                    smoothMoveToPosition(recyclerView, position);
                } else {
                    smoothMoveToPosition(recyclerView, position + 1);
                }
            }
            // The target is found only if its view is already laid out right after the scroll
            // starts. It is started only while isNetProt is true. Otherwise willHolder and index
            // remain for onNetCallBack.
            itemView = manager.findViewByPosition(position);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                willHolder = lastHolder;
                index = position;
                if (isNetProt) {
                    String id = lastHolder.playVideo(adapter.isMute());
                    lastPlayIndex = position;
                    if (!TextUtils.isEmpty(id)) {
                        initViewClickData(id);
                    }
                }
            }
            // Turns the scroll listener back on after 500 ms, long enough for the smooth scroll
            // above to settle.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isNotScrolled = false;
                    isNotScrollStateChanged = false;
                }
            }, 500);
        }
    }

    @Override
    public void OnItemInit(BasePlayerView player, int position) {
        initPlayer(player, position);
    }

    private void initPlayer(BasePlayerView player, int index) {
        // Positions beyond lookBackList are ignored, so no player is recorded for them.
        if (lookBackList.size() > index) {
            playPlayer = player;
            VideoInfo info = new VideoInfo("");
            info.Cdn = "cdn";
            info.VideoOriginalName = lookBackList.get(index).getProgrammeName();
            info.VideoName = lookBackList.get(index).getProgrammeName();
            info.VideoUrl = "http://files.example/"+lookBackList.get(index).getProgram().getProgrammeUrl();
            // 网络环境
            info.extendProperty1 = "无线平昌_Android";
            info.extendProperty1 = "";
            info.extendProperty1 = NetUtils.GetNetName(getActivity());
            info.setVideoWebChannel("///");
            // playPlayer is stored even when null; only a non-null player is passed to
            // initVideoPlayer.
            if (null != player) {
                initVideoPlayer(player);
            }
        }
    }

    /**
     * 网络变化
     *
     * @param isContinue
     */
    @Override
    protected void onNetCallBack(boolean isContinue) {
        // Stores the network state, then resumes the pending tapped item only when playback is
        // allowed and it is not already playing.
        isNetProt = isContinue;
        if (isContinue && willHolder != null && !willHolder.isPlaying()) {
            String id = willHolder.playVideo(adapter.isMute());
            lastPlayIndex = index;
            if (!TextUtils.isEmpty(id)) {
                initViewClickData(id);
            }
            willHolder.playVideo(adapter.isMute());
        }
    }

    private void initViewClickData(String programId) {
        // Sends a user-operation record for the given programme id along with the current channel
        // id from Cache.
        SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 9, 7, "节目回看", programId, Cache.getInstance().getCurrentChannelId());
    }

    /**
     * Target and pending flag for the second stage of smoothMoveToPosition, which the idle handler
     * consumes.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Written by the idle scroll handler from the first and last visible positions.
     */
    private int topPosition;
    private int bottomPosition;

    /**
     * smoothScrollToPosition only brings a row into view, so three cases are handled. Example with
     * rows 3 to 7 visible: target 2 scrolls directly. Target 5 scrolls by the top of child 5 - 3 =
     * 2 so it lands at the top. Target 10 is first scrolled into view and then aligned in a second
     * call once scrolling stops.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        JLog.e("OnItemClick---","smoothMoveToPosition  position = "+position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前函数，到达第二种情况的逻辑
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @OnClick({})
    public void topClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        // Pauses and then releases the tapped item's player before the fragment is torn down.
        if (willHolder != null) {
            willHolder.pauseVideo();
            willHolder.releaseVideo();
            JLog.e("VideoPlayer---", "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        // The adapter check skips the lookup when the fragment is hidden before initView has run.
        if (adapter != null) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View itemView = manager.findViewByPosition(lastPlayIndex);
            if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof LookBackNewsHolder) {
                LookBackNewsHolder lastHolder = (LookBackNewsHolder) recyclerView.getChildViewHolder(itemView);
                lastHolder.pauseVideo();
            }
        }
        super.onFragmentUnShowed(isCallFromPause);
    }
}
