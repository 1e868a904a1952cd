/*
 * Shows a vertical list of news items for the id passed in the "ex_id" intent extra, with
 * pull-to-refresh and a load-more footer. Refresh resets indexNumber to 0 and load-more increments
 * it, and both then call getData. getData requests pageSize items at that index and passes the
 * reply to initInfo and then onNetFinish. initInfo replaces the adapter data on page 0 and appends
 * on later pages. A reply shorter than pageSize turns load-more off and shows the all-loaded view.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.AnchorRelateNewsAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Anchor relate news activity.
 */
public class AnchorRelateNewsActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Zero-based page index sent as "index"; while it is 0, initInfo replaces the list instead of
     * appending.
     */
    private int indexNumber = 0;
    /**
     * Items asked for per request; a reply with fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    private String anchorId;
    @BindView(R.id.can_content_view)
    protected RecyclerView newsList;
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    private LinearLayoutManager manager;
    private AnchorRelateNewsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsList.setItemAnimator(new DefaultItemAnimator());
        newsList.setLayoutManager(manager);
        newsList.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this,1),
                    ContextCompat.getColor(this,R.color.colorItemListDivider)));
        // If this extra is null or empty, every getData call only shows a toast and sends no
        // request.
        anchorId = getIntent().getStringExtra("ex_id");
        // The footer starts hidden and disabled-looking; initInfo shows it only once the adapter
        // holds at least one item.
        footer.attachTo(newsList, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);
        // Starts the first load through the refresh path, so the opening page uses index 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        // The @BindView fields stay null until ButterKnife.bind runs here, so initView must not
        // touch them before this.
        setContentView(R.layout.activity_anchor_relate_news);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before fetching; after pages 0 and 1 have loaded, this sends
        // index 2.
        indexNumber++;
        getData();
    }

    @Override
    public void onChildAttached(View view) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes initInfo replace the shown items rather than add to them.
        indexNumber = 0;
        getData();
    }

    private void getData() {
        if (TextUtils.isEmpty(anchorId)) {
            toast("主播ID不能为空");
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("anchorId", anchorId);
            param.put("count", pageSize);
            param.put("index", indexNumber);
            // Sent as the same fixed value on every request.
            param.put("siteNumber", "405");
            NetUtils.getNetAdapter().getAnchorRelateNewsList(getOwnerName(), param, new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override
                public void onSuc(List<NewsItem> list) {
                    // A full page means more may exist. With pageSize 10, a reply of 10 items
                    // keeps load-more on, while 7 items, an empty list or null turns it off and
                    // shows the all-loaded view.
                    if (ListUtils.isListValued(list) && list.size() >= pageSize) {
                        // The progress bar and all-loaded views are swapped only when load-more
                        // was off, so repeated full pages leave them as they are.
                        if (!footer.isLoadEnable()) {
                            footer.setLoadEnable(true);
                            pb.setVisibility(View.VISIBLE);
                            allLoaded.setVisibility(View.GONE);
                        }
                    } else {
                        footer.setLoadEnable(false);
                        pb.setVisibility(View.GONE);
                        allLoaded.setVisibility(View.VISIBLE);
                    }
                    // initInfo reads indexNumber as it is when the reply arrives, and that value
                    // decides replace or append.
                    initInfo(list);
                    onNetFinish();
                }
            });
        }
    }

    /**
     * Ends whichever indicator is active; when no refresh is showing, the finished request is
     * taken to be a load-more.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    private void initInfo(List<NewsItem> list) {
        // The first reply creates the adapter from its list whatever the page index, and later
        // replies reuse it.
        if (null == adapter) {
            adapter = new AnchorRelateNewsAdapter(this, list);
            newsList.setAdapter(adapter);
        } else {
            if (indexNumber == 0) {
                adapter.setData(list);
            } else {
                adapter.addDatas(list);
            }
        }
        // Hides the footer for an empty list, so the all-loaded view is not shown with nothing
        // above it.
        if (adapter.getItemCount() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }

    }
}
