/*
 * Shows the chat comments of a live room in a pull-to-refresh RecyclerView. onRefresh resets the
 * page, marks loading and calls getData, which requests comments from a city-specific URL in city
 * mode and from the default endpoint otherwise. A successful result is sorted, passed to
 * ChatRoomAdapter and advances mPageNo. onEnd then clears the loading flag and reports canLoadMore
 * to the inherited netCallback. A resume that comes before the view exists sets shouldCallFresh,
 * and onViewCreated runs that refresh later. In city mode each user icon path is prefixed with the
 * domain taken from the chosen city's news URL.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.ChatRoomAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRoomFragment extends LivingChildFragment<ChatItem> implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.chat_list_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private ChatRoomAdapter mAdapter;
    private LinearLayoutManager mLLManager;

    /**
     * Time of the last data load or visible-row redraw, on the elapsedRealtime clock, which
     * refreshShowing uses to drop redraws closer than one second.
     */
    private long adapterRefreshTime;

    public static final int MODE_COMMENT = 551;
    private boolean mIsLoading = false;//是否在加载数据
    private int mPageNo = 0;
    private int mPageAll;
    /**
     * Set by onResume when the view is not created yet, and consumed once by onViewCreated.
     */
    private boolean shouldCallFresh;//视图创建后是否需要刷新

    /**
     * While true, onRefresh returns at once, and the next visible hint loads data instead.
     */
    private boolean isFirtShowing = false;
    private String news24Domain = "";//拼接用户头像的域名

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must be set through setCityShow before onViewCreated, since the icon domain is read there
     * and getData chooses the endpoint from it.
     */
    private boolean isCityShow = false;//是否按城市地址获取聊天列表
    /**
     * Live rooms list newest comments first and other rooms oldest first; a null item compares
     * equal to anything.
     */
    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>() {
        @Override
        public int compare(ChatItem o1, ChatItem o2) {
            if (o1 != null && o2 != null) {
                if (isLiving) {
                    return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
                } else {
                    return DateUtils.getDataDate(o1).compareTo(DateUtils.getDataDate(o2));
                }
            }
            return 0;
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The domain is read once per view creation, so a city changed later is not picked up
        // until the view is rebuilt.
        if (isCityShow){
            String news24Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24Domain = UIUtils.getDomain(news24Url);
        }
        else {
            news24Domain ="";
        }

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLLManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(1));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-up loading is switched off, so only pull-down refresh starts requests from the
        // layout.
        refreshLayout.setLoadMoreEnabled(false);
        if (shouldCallFresh) {
            shouldCallFresh = false;
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a live id nothing is requested.
        if (!TextUtils.isEmpty(baseLiveId)) {
            if (hasCreated) {
                onRefresh();
            } else {
                shouldCallFresh = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshShowing();//重新显示时刷新可见项
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent e) {
        JLog.e("sdad  in up");
        // A negative direction asks whether the list can still scroll toward its top.
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        JLog.e("sdad  in down");
        return ViewCompat.canScrollVertically(mRecyclerView, 1);
    }

    /**
     * Tells netCallback a request is starting, then calls one of the two endpoints; both share the
     * same success and end handling apart from the icon prefixing.
     */
    public void getData() {
        if (netCallback!= null){
            netCallback.onNetPrepare(this, MODE_NORMAL);
        }
        if (isCityShow){
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(),
                    Cache.getInstance().getChoosedCityStUrl() + "/getChatCommentList", baseLiveId, new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                        @Override
                        public void onSuc(List<ChatItem> chatItems) {//评论
                            if (!ListUtils.isListValued(chatItems)) {
                                // An empty result goes to onError, so the adapter keeps its rows
                                // and mPageNo does not advance.
                                onError(null, null);
                            } else {
                                //处理头像拼接
                                for (int i = 0;i<chatItems.size();i++){
                                    chatItems.get(i).setUserIcon(news24Domain+chatItems.get(i).getUserIcon());
                                }
                                // The page total is kept from the first response that reports a
                                // nonzero value and is not reread on later pages.
                                if (mPageAll == 0) {
                                    mPageAll = getPageResponse().getData().getPageAll();
                                }
                                initData(chatItems);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // onNetFinish clears mIsLoading, so the request flow relies on onEnd
                            // running for both success and error.
                            onNetFinish();
                        }
                    });
        }
        else {
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), baseLiveId, new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                @Override
                public void onSuc(List<ChatItem> chatItems) {//评论
                    if (!ListUtils.isListValued(chatItems)) {
                        onError(null, null);
                    } else {
                        if (mPageAll == 0) {
                            mPageAll = getPageResponse().getData().getPageAll();
                        }
                        initData(chatItems);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    /**
     * Sorts the list in place and creates the adapter only once. Page 0 replaces the rows and
     * later pages append them. For example, a refresh leaves mPageNo at 1 after its first result,
     * and the next load appends.
     */
    private void initData(List<ChatItem> list) {
        //排序
        Collections.sort(list, dyComparator);

        if (mAdapter == null) {
            mAdapter = new ChatRoomAdapter(getContext(), list);
        }
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
        // The live flag is passed on after every load, so the adapter follows the current room
        // state.
        mAdapter.setLiving(isLiving);

        mPageNo++;
        adapterRefreshTime = SystemClock.elapsedRealtime();
    }

    /**
     * Redraws only the visible rows, for example positions 4 to 9 as 6 items, and skips the redraw
     * when the last one was within 1000 ms. The timestamp is updated even when the redraw is
     * skipped, so calls spaced less than a second apart keep being skipped.
     */
    private synchronized void refreshShowing() {
        if (mAdapter != null) {
            long er = SystemClock.elapsedRealtime();
            if (er - adapterRefreshTime > 1000) {
                int start = mLLManager.findFirstVisibleItemPosition();
                mAdapter.notifyItemRangeChanged(start, mLLManager.findLastVisibleItemPosition() - start + 1);
            }
            adapterRefreshTime = er;
        }
    }

    @Override
    public void onLoadMore() {

        // mPageNo is not reset and mIsLoading is not set here, so the result is appended as the
        // next page.
        getData();
    }

    @Override
    public void onRefresh() {
        // The refresh animation is still completed, so the layout does not stay in its refreshing
        // state.
        if (mIsLoading || isFirtShowing) {//正在加载时不重复请求
            refreshLayout.refreshComplete();
            return;
        }
        // Resetting the page makes initData replace the rows instead of appending them.
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        if (netCallback != null) {
            netCallback.onNetEnd(this, MODE_NORMAL, canLoadMore());
        }
    }

    public boolean canLoadMore() {
        // For example, with mPageNo 1 and mPageAll 3 this returns true, and it returns false at 3
        // of 3 or while mPageAll is still 0.
        return mPageNo < mPageAll;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only if no request is in flight, and the flag is cleared on any visible hint,
            // so this deferred load runs at most once.
            if (isFirtShowing && !mIsLoading) {
                getData();
            }
            isFirtShowing = false;
        }
    }

    public void setCityShow(boolean cityShow) {
        isCityShow = cityShow;
    }

    @Override
    public void addDatas(List<ChatItem> list, int mode) {
        // Items pushed in from outside are ignored before the view is created and when the list is
        // empty; they are appended without sorting.
        if (!hasCreated || !ListUtils.isListValued(list)) {
            return;
        }
        if (mLLManager != null && mLLManager.findFirstCompletelyVisibleItemPosition() != 0) {

        }
        if (mAdapter != null) {
            mAdapter.addDatas(list);

        }
    }
}
