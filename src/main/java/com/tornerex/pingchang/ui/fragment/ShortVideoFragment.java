/*
 * Shows a two-column grid of short videos that are fetched ten at a time. Pull-to-refresh loads
 * page 0, and the next page loads automatically as the user scrolls near the end. Each response
 * sets currentPage and pageAll, which decide whether more pages are requested. newsList collects
 * every loaded item and feeds both the adapter and the player screen opened on a tap. isLoading is
 * raised when a request starts and cleared in onNetFinish, which also settles the refresh layout
 * and toggles the empty view. The current channel id in Cache is swapped for this screen in
 * onCreateView and restored in onDestroyView.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.VideoPlayViewActivity;
import com.tornerex.pingchang.ui.adapter.ShortVideoAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述 短视频列表fragment
 */
public class ShortVideoFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,ShortVideoAdapter.OnVideoClickListener{
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;
    private ShortVideoAdapter mAdapter;
    /**
     * Holds every item loaded since the last page-0 response, in page order, and is cleared only
     * when page 0 arrives again.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * Set by getHotVideoList and cleared by onNetFinish; loadMore does nothing while it is set,
     * but onRefresh does not check it.
     */
    private boolean isLoading = false;

    /**
     * Channel id that Cache held before this fragment changed it, written back in onDestroyView.
     */
    private String lastChannelId = "";


    /**
     * Page index as reported by the last non-empty response; with pageAll it stays 0 until one
     * arrives, so loadMore requests nothing before the first page loads (nextPage 1 is not below
     * 0).
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * Last visible position that triggered an automatic load, so repeated scroll events at the
     * same position do not call loadMore again.
     */
    private int lastLoadMoreIndex = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_short_video, container, false);
        ButterKnife.bind(this, view);
        // Saved before the overwrite below so it can be restored when the view is destroyed.
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelID = Cache.getInstance().getCurrentColumnId("精选","精选");
        Cache.getInstance().setCurrentChannelId(channelID);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @描述 初始化控件
     */
    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 网格布局
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // 边距
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        // 绑定adapter
        mAdapter = new ShortVideoAdapter(getContext(),this);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load through onRefresh, which fetches page 0.
        mRefreshLayout.autoRefresh();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见view的位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if(dy>0) {
                    // Fires only while scrolling down with the last visible item among the final
                    // three; with 10 items loaded, position 7 qualifies since 7 >= 10 - 3.
                    if (lastItemPosition >= (newsList.size() - 3) && lastItemPosition!=lastLoadMoreIndex) {
                      lastLoadMoreIndex = lastItemPosition;
                      // Type 0 keeps the no-more-videos toast hidden for automatic loads.
                      loadMore(0);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The layout's own load-more gesture fetches nothing, since paging is driven by the scroll
        // listener, so only its spinner is dismissed.
        mRefreshLayout.loadMoreComplete();//去掉手动加载的loading
    }
    /**
     * @描述  加载更多, type为1时无更多数据会提示
     */
    private void loadMore(int type) {
        if (!isLoading) {
            // The page after currentPage is requested; currentPage is set from the response.
            // Pages are 0-based, so with pageAll 3 only pages 1 and 2 are requested after page 0.
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            }else {
                // No request is made, so the layout's spinners and the loading flag are settled
                // directly.
                onNetFinish();
                if(type ==1){
                    Toast.makeText(getContext(), "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * @描述 下拉刷新事件
     */
    @Override
    public void onRefresh() {
        // Refresh always requests page 0. The currentPage field is set from the response's page
        // index.
        getHotVideoList(0);
    }

    /**
     * @描述 下拉刷新或自动加载
     */
    private void getHotVideoList(int calledPage) {
        isLoading = true;
        Map<String, Object> param = new ArrayMap<>();
        param.put("siteNumber", "405");
        param.put("page", calledPage);
        param.put("size", 10);

        FUsers user = UserManager.getInstance().getUser();
        // A missing user or user id still sends the userId key, with an empty value.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", "");
        } else {
            param.put("userId", user.getUserId());
        }

        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), param, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), calledPage) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                // An empty list changes neither the paging fields nor the items.
                if(ListUtils.isListValued(newsItems)){
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();

                    // Page 0 replaces the list, and the adapter gets the response list itself;
                    // later pages append and pass the whole accumulated list.
                    if(currentPage == 0){
                        newsList.clear();
                        newsList.addAll(newsItems);
                        mAdapter.setData(newsItems);
                    }else{
                        newsList.addAll(newsItems);
                        mAdapter.setData(newsList);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex,errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    private synchronized void onNetFinish() {
        isLoading = false;

        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // With pageAll 3, load-more is still enabled at currentPage 2, where loadMore finds
        // nextPage 3 not below 3 and only finishes.
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);
        // The empty view replaces the list only when nothing is loaded and the last reported page
        // is 0.
        if(currentPage == 0 && newsList.size()==0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else{
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }
    /**
     * @描述 点击视频事件
     */
    @Override
    public void OnVideoClick(int position) {
        if (ListUtils.isListValued(newsList)) {
            // The whole loaded list goes through Cache, and the extras carry the tapped position
            // with the paging state so the player screen knows where it sits in the list.
            Cache.getInstance().setShortVideonList(newsList);
            Intent i = new Intent(getContext(), VideoPlayViewActivity.class);
            i.putExtra("jump_into_index", position);
            i.putExtra("jump_into_page_index", currentPage);
            i.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(i);
        }
    }

    /**
     * @描述 恢复之前的频道id
     */
    @Override
    public void onDestroyView() {
        // Restores the channel id saved in onCreateView before the view is torn down.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        super.onDestroyView();
        mRecyclerView = null;
    }
}
