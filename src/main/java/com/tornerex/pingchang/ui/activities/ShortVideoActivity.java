/*
 * Shows a two-column grid of short videos loaded page by page through NetUtils. Pull-to-refresh
 * reloads page 0, and scrolling near the end of the list requests the next page. Both paths go
 * through getHotVideoList, whose callback updates pageAll, currentPage and newsList. onNetFinish
 * then clears isLoading, stops the refresh indicators and switches between the list and the empty
 * view. A tap on a video hands the accumulated list to Cache and opens VideoPlayViewActivity at
 * that position, while the current channel id in Cache is replaced on create and restored on
 * destroy.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.ShortVideoAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, ShortVideoAdapter.OnVideoClickListener {
    private ShortVideoAdapter mAdapter;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * Set before each request and cleared in onNetFinish; loadMore refuses to start another page
     * while it is true.
     */
    private boolean isLoading = false;
    /**
     * Channel id that was current in Cache before this screen replaced it; onDestroy puts it back.
     */
    private String lastChannelId = "";
    /**
     * Index of the last page the server returned and the total page count it reported. Both stay 0
     * until the first successful non-empty response.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * Last bottom position that triggered loadMore, so further scroll events at the same position
     * do not request again.
     */
    private int lastLoadMoreIndex = 0;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("短视频");
        // Saved before setCurrentChannelId overwrites it two lines below.
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelID = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(channelID);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_short_video);
        ButterKnife.bind(this);
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // GridLayoutManager is a LinearLayoutManager subclass, which lets onScrolled cast to
        // LinearLayoutManager to read the last visible position.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        mAdapter = new ShortVideoAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls are checked. With 20 loaded items, a bottom position of 17
                // or later calls loadMore, and lastLoadMoreIndex stops the same position from
                // firing twice. Passing 0 keeps the end-of-list toast silent.
                int bottomPosition = layoutManager.findLastVisibleItemPosition();
                //下滑
                if (dy > 0) {
                    //获取recycler当前可见view中最后的view的索引
                    if (bottomPosition >= newsList.size() - 3&&lastLoadMoreIndex!=bottomPosition) {
                        lastLoadMoreIndex=bottomPosition;
                         loadMore(0);
                    }
                }
            }
        });
    }



    @Override
    public void onLoadMore() {
        // The layout's own load-more gesture only ends its indicator; paging is driven by the
        // scroll listener instead.
        mRefreshLayout.loadMoreComplete();
    }

    private void loadMore(int type) {
        if (!isLoading) {
            // The page after currentPage is requested; currentPage is set from the response.
            int nextPage = currentPage + 1;
            // Example: currentPage 1 and pageAll 3 give nextPage 2, which is requested. With
            // currentPage 2, nextPage 3 is not below pageAll, so no request is made and only the
            // indicators and the empty view are updated.
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            } else {
                onNetFinish();
                // Only type 1 shows the no-more toast; the scroll listener passes 0.
                if (type == 1) {
                    Toast.makeText(this, "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        getHotVideoList(0);
    }

    private void getHotVideoList(final int calledPage) {
        // Set at the start of every call, so both refresh and paging block loadMore until onEnd
        // reaches onNetFinish.
        isLoading = true;
        Map<String, Object> param = new ArrayMap<>();
        param.put("siteNumber", "405");
        param.put("page", calledPage);
        param.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        // A missing user or an empty user id sends an empty userId string rather than leaving the
        // key out.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }

        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), param, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), calledPage) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                // When isListValued rejects the result, nothing changes: pageAll, currentPage and
                // newsList keep their previous values.
                if (ListUtils.isListValued(newsItems)) {
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();
                    // Page 0 replaces the whole list. Any later page is appended, and the adapter
                    // gets the full accumulated list.
                    if (currentPage == 0) {
                        newsList.clear();
                        newsList.addAll(newsItems);
                        mAdapter.setData(newsItems);
                    }else {
                        newsList.addAll( newsItems);
                        mAdapter.setData(newsList);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs the shared cleanup here, so isLoading is cleared and the indicators stop
                // whenever the request ends.
                onNetFinish();
            }
        });
    }

    private synchronized void onNetFinish() {
        isLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Load-more stays enabled only while the last returned page index is below the total page
        // count.
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);
        // The empty view replaces the list only when page 0 is current and nothing has been
        // accumulated.
        if (currentPage == 0 && newsList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnVideoClick(int position) {

        if (ListUtils.isListValued(newsList)) {
            // The whole list goes through Cache. The intent carries only the tapped position plus
            // currentPage and pageAll.
            Cache.getInstance().setShortVideonList(newsList);
            Intent intent = new Intent(this, VideoPlayViewActivity.class);
            intent.putExtra("jump_into_index", position);
            intent.putExtra("jump_into_page_index", currentPage);
            intent.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Restores the channel id captured in onCreate before the activity is torn down.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        super.onDestroy();
        mRecyclerView = null;
    }
}
