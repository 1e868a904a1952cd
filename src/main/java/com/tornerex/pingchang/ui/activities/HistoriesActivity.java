/*
 * Lists reading-history records stored in the local database, ordered by historyTime, in pages of
 * 20, and lets the user clear them or reopen one. initView counts all records into size, shows or
 * hides the clear button from that count and calls autoRefresh. onRefresh loads the page at offset
 * 0, and onLoadMore moves currentNum forward by limit_number. getHistoryList queries
 * asynchronously; its callback records the offset, toggles the empty view, enables load-more while
 * rows remain and passes the page to showHistories. showHistories replaces the adapter data for
 * offset 0 and appends it otherwise. Tapping an item copies the record into a NewsItem and opens
 * it through SkipUtil.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FHistory;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.HistoriesAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

public class HistoriesActivity extends BaseActivity implements View.OnClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * The title bar's edit button, relabelled here as the clear button.
     */
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView mBtnClear;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.histories_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.my_history_no)
    protected LinearLayout no_history;

    private HistoriesAdapter mAdapter;
    private List<FHistory> list = null;

    /**
     * Page size, used both as the query limit and as the step by which onLoadMore advances the
     * offset.
     */
    private int limit_number = 20;
    /**
     * Offset of the most recently requested page; 0 means the first page, which showHistories
     * treats as a replacement rather than an append.
     */
    private int currentNum;
    /**
     * Total row count taken in initView; it decides whether load-more is enabled and whether a
     * further page is requested.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_histories);
        ButterKnife.bind(this);
    }


    private void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        mBtnClear.setText(getString(R.string.setting_clear));
        mBtnClear.setOnClickListener(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayout);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));
        // A database failure here is only logged, which leaves size at 0 and the clear button's
        // visibility unchanged.
        try {
            List<FHistory> list = DBUtils.getInstance().findAll(FHistory.class);
            size = list.size();
            if (size == 0) {
                mBtnClear.setVisibility(View.GONE);
            } else {
                mBtnClear.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_edit:
                clearData();
                break;
            default:

                break;
        }
    }

    /**
     * A null or empty page is ignored, which leaves the adapter as it was.
     */
    private void showHistories(List<FHistory> lists) {
        if (ListUtils.isListValued(lists)) {
            // At offset 0 the adapter is created on first use or has its data replaced; later
            // offsets append.
            if (currentNum == 0) {
                if (mAdapter == null) {
                    mAdapter = new HistoriesAdapter(this, lists).setItemInternalClick(historiesItemClick);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(lists);
                }
            } else {
                // The old count is kept so that the previous last row can be redrawn after the
                // append. For example, with 20 rows shown, row 19 is refreshed after the next 20
                // are added.
                int pos = mAdapter.getItemCount();
                mAdapter.addDatas(lists);
                if (pos > 0) {
                    mAdapter.notifyItemChanged(pos - 1);
                }
            }

        }
    }

    /**
     * 清空数据
     */
    private void clearData() {
        try {
            // A failed delete is ignored, and the adapter and button are cleared regardless;
            // onRefresh then queries again, so whatever rows remain decide the final view.
            DBUtils.getInstance().deleteAll(FHistory.class);
        } catch (Exception e) {

        }

        if (mAdapter != null)
            mAdapter.clean();
        mBtnClear.setVisibility(View.GONE);
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        // During a refresh, the load-more is ended without querying.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // The offset advances before the query. With size 45, the offsets run 0, 20, 40; at 40
            // the check 40 + 20 < 45 fails, so load-more is then disabled.
            currentNum += limit_number;
            if (currentNum <= size) {
                getHistoryList(currentNum);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so that showHistories replaces the displayed data instead of
        // appending.
        currentNum = 0;
        getHistoryList(currentNum);

    }

    private void getHistoryList(final int number) {
        // Queries limit_number rows starting at offset number, ordered by the historyTime column;
        // rows arrive in findListInDB and completion in onEnd.
        DBUtils.getInstance().
                findPageListByColumnAsycn(FHistory.class, null, null, null, "historyTime", number, limit_number, true,
                        new DBUtils.DBListAsyncCallBack<FHistory>() {
                            @Override
                            public void findListInDB(List<FHistory> list) {
                                // Written back here so that showHistories sees the offset of the
                                // page it is receiving.
                                currentNum = number;
                                if (ListUtils.isListValued(list)) {
                                    no_history.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // Rows remain when the next offset is still below size. With
                                    // size 30, offset 0 gives 20 < 30, which enables load-more;
                                    // offset 20 gives 40 < 30, which is false.
                                    refreshLayout.setLoadMoreEnabled(currentNum + limit_number < size ? true : false);
                                    showHistories(list);
                                } else {
                                    // An empty later page leaves the current list on screen; only
                                    // an empty first page shows the empty view.
                                    if (currentNum == 0) {
                                        no_history.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }

                                }
                            }

                            @Override
                            public void onEnd(String flag) {
                                super.onEnd(flag);
                                // Ends whichever indicator is running, so neither keeps spinning
                                // after the query finishes.
                                if (refreshLayout.isRefreshing())
                                    refreshLayout.refreshComplete();
                                if (refreshLayout.isLoading())
                                    refreshLayout.loadMoreComplete();

                            }
                        });

    }


    /**
     * Reads the record stored as the row view's tag under adapter_item_data_key, copies its fields
     * into a new NewsItem and opens it with an empty extra-parameter map.
     */
    private OnItemInternalClick historiesItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View holder, View view, int parentPosition) {
            FHistory history;

            if (view == null) {
                history = (FHistory) holder.getTag(R.id.adapter_item_data_key);
            } else {
                history = (FHistory) holder.getTag(R.id.adapter_item_data_key);
            }
            if (history != null) {
                NewsItem item = new NewsItem();
                item.setNewsId(history.getNewsId());
                item.setFocusNews(history.isFocusNews());
                item.setNewsImage(history.getNewsImage());
                item.setNewsMediaLength(history.getNewsMediaLength());
                item.setNewsTitle(history.getNewsTitle());
                item.setNewsType(history.getNewsType());
                item.setNewsUrl(history.getNewsUrl());
                item.setPubTime(history.getPubTime());
                item.setSkipType(history.getSkipType());
                item.setLable(history.getLable());
                SkipUtil.skipWithNewsItem(HistoriesActivity.this,item,new HashMap<>());

            } else {
                // A row with no stored record shows an error toast instead of navigating.
                toast("数据错误");
            }
        }
    };


}
