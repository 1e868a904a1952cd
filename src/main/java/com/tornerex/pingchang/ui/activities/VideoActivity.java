/*
 * Shows a paged list of videos fetched from the URL in the ex_html extra, with pull-to-refresh for
 * the first page and load-more for later ones. Both gestures go through getHotVideoList. A
 * non-empty response sets pageAll and currentPage from the server's page data, and setNewsData
 * then replaces or appends rows. onNetFinish closes the active gesture and enables load-more only
 * while pages remain.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.VideoListAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门视频的VideoActivity页面
 */
public class VideoActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Both counters come from the server's page data and stay 0 until the first non-empty
     * response, which keeps load-more off.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    private VideoListAdapter adapter;
    private LinearLayoutManager manger;
    private String videoUrl;

    @BindView(R.id.video_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView video_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
    }

    /**
     * Uses the views bound in initInject, so it must run after them. Load-more starts disabled
     * until onNetFinish sees more pages, and autoRefresh starts the first request through
     * onRefresh.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);

        video_list.addItemDecoration(new RBaseItemDecoration(2));
        manger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        video_list.setItemAnimator(new DefaultItemAnimator());
        video_list.setLayoutManager(manger);
        videoUrl = getIntent().getStringExtra("ex_html");
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // A refresh in progress wins, and the load-more gesture is closed at once so only the
        // refresh's request runs.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // The next page is requested without advancing the counter. A successful response then
            // overwrites it with the server's pageIndex.
            if (currentPage + 1 < pageAll) {
                getHotVideoList(currentPage + 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 means an empty first page still leaves currentPage at the top for
        // onNetFinish's page check.
        currentPage = 0;
        getHotVideoList(currentPage);
    }

    private void getHotVideoList(final int calledPage) {
        // Without a URL no request is made, but onNetFinish still runs so the refresh indicator is
        // closed.
        if (TextUtils.isEmpty(videoUrl)) {
            toast("数据错误");
            onNetFinish();
        } else {
            NetUtils.getNetAdapter().getNewsPage(getOwnerName(), videoUrl, calledPage, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), calledPage) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    // An empty or null page leaves pageAll, currentPage and the shown list
                    // unchanged.
                    if (ListUtils.isListValued(newsItems)) {
                        pageAll = getPageResponse().getData().getPageAll();
                        currentPage = getPageResponse().getData().getPageIndex();
                        setNewsData(newsItems);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The indicators are closed from onEnd rather than onSuc, so closing them does
                    // not depend on receiving data.
                    onNetFinish();
                }

            });
        }
    }

    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        // Load-more stays on only while a later page exists: pageAll 3 with currentPage 1 gives 3
        // > 2, enabled; currentPage 2 gives 3 > 3, disabled.
        refreshLayout.setLoadMoreEnabled(pageAll > (currentPage + 1));
    }

    private void setNewsData(List<NewsItem> newsItem) {
        // Decided by the server's page index: page 0 creates the adapter on first use or swaps its
        // data, and any later page is appended, which needs a first page to have created the
        // adapter.
        if (currentPage == 0) {
            if (adapter == null) {
                adapter = new VideoListAdapter(this, newsItem).setItemInternalClick(onItemInternalClick);
                video_list.setAdapter(adapter);
            } else {
                adapter.setData(newsItem);
            }
        } else {
            adapter.addDatas(newsItem);
        }
    }

    OnItemInternalClick onItemInternalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            NewsItem newsItem;
            // Either way the item comes from the row view's tag, whichever child was tapped.
            if (view == null) {
                newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
            } else {

                newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
            }
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair("页面", "首页"));
            pairs.add(new Pair("栏目", "精选"));
            pairs.add(new Pair("位置", "热门视频_更多"));
            HashMap<String, String> map = new HashMap<>();
            for (Pair<String, String> p : pairs) {
                map.put(p.first, p.second);
            }
            if (newsItem != null) {
                SkipUtil.skipWithNewsItem(VideoActivity.this, newsItem, map);
            } else {
                toast("数据错误");
            }
        }
    };
}
