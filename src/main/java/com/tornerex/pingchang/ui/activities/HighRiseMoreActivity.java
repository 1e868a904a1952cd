/*
 * Shows a pull-to-refresh list of news items fetched from a URL that the starting Intent supplies.
 * initView wires the refresh layout to this activity and calls autoRefresh to start the first
 * load. onRefresh empties the shared list, and requestData then wraps each received NewsItem in a
 * HighRiseNewsInfo and appends it to that list. When the request ends, the adapter gets the list
 * and either the list or the empty-state view is shown. Load-more is switched off at setup.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.HighRiseNewsInfo;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.HighRiseNewsListAdapter;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

public class HighRiseMoreActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Intent extra key under which the caller passes the URL to load; initView reads it once into
     * dataUrl.
     */
    public final static String HIGH_RISE_MORE = "more_high_rise_news";

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView edit;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.high_rise_refresh)
    protected CanRefreshLayout refreshLayout;


    @BindView(R.id.hr_news_no)
    protected LinearLayout no_data;

    /**
     * Backing list shared with the adapter: onRefresh clears it and the success callback appends
     * to it, so a refresh replaces the contents and a load-more would add to them.
     */
    private List<HighRiseNewsInfo> list;
    private HighRiseNewsListAdapter mAdapter;

    private int currentNum;
    /**
     * URL taken from the Intent; if it is null or empty, requestData shows an error toast and
     * makes no network call.
     */
    private String dataUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TitleUtils instance is not stored; only its constructor runs.
        new TitleUtils(this);
        initView();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_high_rise_more);
        ButterKnife.bind(this);
    }


    private void initView() {
        list = new ArrayList<>();
        dataUrl=getIntent().getStringExtra(HIGH_RISE_MORE);
        // The title bar's edit button is not used on this screen.
        edit.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is offered; load-more stays off.
        refreshLayout.setLoadMoreEnabled(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayout);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // mAdapter is null on a fresh instance, so the first branch creates the adapter over the
        // same list object that requestData later fills.
        if (mAdapter == null) {
            mAdapter = new HighRiseNewsListAdapter(this, list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataList(list);
        }

        // Shows the refresh indicator and starts the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }




    @Override
    public void onLoadMore() {
        // While a refresh is running, the load-more is ended without a request, because the
        // refresh rebuilds the list anyway.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            requestData();

        }
    }

    @Override
    public void onRefresh() {
        // Clearing before the request lets the callback's appends rebuild the list from scratch;
        // the adapter is only handed the list in onEnd.
        list.clear();
        requestData();
    }

    private void requestData() {
        if (TextUtils.isEmpty(dataUrl)){
            Toast.makeText(HighRiseMoreActivity.this, "数据错误", Toast.LENGTH_LONG).show();
        }else {
            // The callback parses the response into NewsItem objects: onSuc fills the list,
            // onError shows a toast and onEnd updates the views.
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), dataUrl, new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    if (newsItems != null && newsItems.size() > 0) {
                        for (int i = 0; i < newsItems.size(); i++) {
                            // Each item is wrapped as a NEWS_TYPE entry with an empty string as
                            // the second argument.
                            HighRiseNewsInfo info=new HighRiseNewsInfo(HighRiseNewsListAdapter.NEWS_TYPE,"",newsItems.get(i));
                            list.add(info);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {

                    Toast.makeText(HighRiseMoreActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                }
                @Override
                public void onEnd() {
                    // Stops the refresh indicator, then picks the visible view. For example, a
                    // refresh returning 3 items leaves list.size() at 3 and shows the list; a
                    // refresh that returns nothing or fails leaves the cleared list empty and
                    // shows no_data.
                    onNetFinish();
                    if (list != null && list.size() > 0) {
                        mAdapter.setDataList(list);
                        refreshLayout.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }


    /**
     * Ends the refresh animation only if one is running, so a call made outside a refresh does
     * nothing.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }


}
