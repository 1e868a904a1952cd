/*
 * Shows a paged two-column grid of building entries with pull-to-refresh and load-more. onRefresh
 * restarts at page 0 while onLoadMore keeps the current page, and both are guarded by mIsLoading
 * so only one request runs at a time. getData asks for page mPageNo of this owner and channel URL.
 * A non-empty page creates the adapter on first use, replaces the list on page 0 or appends
 * otherwise, then advances mPageNo. onNetFinish clears the flag, ends both spinners and enables
 * load-more while pages remain, and tapping an item opens the detail screen.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.WPBuildingBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.WPBuildingDetailActivity;
import com.tornerex.pingchang.ui.adapter.WPBuildingAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;

import java.util.List;

/**
 *
 *  楼盘fragment
 *
 */
public class WPBuildingFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private WPBuildingAdapter mAdapter;
    /**
     * Index of the next page to request; 0 after a refresh, advanced by one after each non-empty
     * page.
     */
    private int mPageNo = 0;
    private boolean mIsLoading = false;
    /**
     * Total page count, taken from the first non-empty response and 0 until then, which keeps
     * load-more disabled.
     */
    private int mPageAll = 0;
    public WPBuildingFragment() {
         }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wpbuilding, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
    }
    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // Only the first show starts a refresh automatically; later shows keep the pages already
        // loaded.
        if(isFirst) {
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is in flight. It requests page mPageNo as it stands.
        if (!mIsLoading) {
            mIsLoading = true;
            getData();
        }
    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            // Restarting from page 0 makes initData replace the list instead of appending.
            mPageNo = 0;
            mIsLoading = true;
            getData();
        }
    }
    private void getData(){
        NetUtils.getNetAdapter().getWPBuildingArray(getOwnerName(),channelUrl, mPageNo, new AbsListNetCallback<WPBuildingBean>(null) {
            @Override
            public void onSuc(List<WPBuildingBean> newsItems) {
                // An empty page is handled as an error, so mPageNo does not advance.
                if(!ListUtils.isListValued(newsItems)) {
                    onError(null, null);
                } else {
                    // Later responses do not update the total, even if the server's count changes.
                    if(mPageAll==0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(newsItems, getPageResponse().getData().getTemplate());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                JLog.e("");
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }
   OnItemInternalClick itemClick=new OnItemInternalClick() {
       @Override
       public void onItemInternalClick(View itemView, View view, int position) {
           // The clicked position is looked up in the adapter, and its channel URL is passed to
           // the detail screen under "ex_url".
           WPBuildingBean bean= (WPBuildingBean) mAdapter.getItem(position);
           Intent intent=new Intent(getContext(), WPBuildingDetailActivity.class);
           intent.putExtra("ex_url",bean.getChannelUrl());
           startActivity(intent);
       }
   } ;
    private void initData(List<WPBuildingBean> newsItems, int template) {

        if (mAdapter == null) {
            // The adapter and its template come from the first non-empty page; later template
            // values are ignored.
            mAdapter = new WPBuildingAdapter(getActivity(), newsItems,template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        // For example, a refresh sets page 0 and moves mPageNo to 1; the next load-more requests
        // page 1, appends it and moves mPageNo to 2.
        if(mPageNo == 0) {
            mAdapter.setData(newsItems);
        } else {
            mAdapter.addDatas(newsItems);
        }
        mPageNo++;
    }


    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // With mPageAll 3, load-more stays on after pages 0 and 1 and turns off once mPageNo
        // reaches 3.
        mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }
}
