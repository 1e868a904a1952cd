/*
 * Shows a two-column grid of topic items for the channelUrl inherited from the base fragment. Page
 * 0 loads the first time the fragment is shown, and further pages load on the layout's load-more
 * gesture. mPageNo counts the pages loaded successfully and is the page sent in the next request.
 * mPageAll is taken from the first non-empty response, and the two together decide whether
 * load-more stays enabled. The adapter is built on the first successful page using the response's
 * template, and tapping an item records a tracking event and then navigates with the same
 * properties.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.SpecialFrgAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题列表,分页加载
 */
public class SpecialFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private SpecialFrgAdapter mAdapter;

    //分页起始为0；
    private int mPageNo = 0;

    /**
     * Blocks onRefresh while a request is running; onLoadMore sets it without checking it first.
     */
    private boolean mIsLoading =false;

    private int mPageAll = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 网格布局
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 边距
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
    }


    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // The auto-refresh runs only on the first show, not on each later resume.
        if(isFirst) {
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onLoadMore() {
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives during a load is dropped, not queued.
        if (mIsLoading) {
            return;
        }
        // Only the page is reset; mPageAll keeps the value from the first response.
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private void getData(){
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl,
                mPageNo, new AbsListNetCallback<NewsItem>(null) {
                    @Override
                    public void onSuc(List<NewsItem> newsItems) {
                        if (!ListUtils.isListValued(newsItems)) {
                            // An empty page goes to onError, which does nothing, so mPageNo does
                            // not advance.
                            onError(null,null);
                        } else {
                            //记录总页码
                            if (mPageAll == 0) {
                                // Set only while still 0, so later responses cannot change the
                                // page count.
                                mPageAll = getPageResponse().getData().getPageAll();
                            }

                            initData(newsItems,getPageResponse().getData().getTemplate());

                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {

                    }

                    @Override
                    public void onEnd() {
                        onNetFinish();

                    }
                });
    }

    private void initData(List<NewsItem> newsItems,int template) {
        if (mAdapter == null) {
            // Created once with the first page's items and template; template values from later
            // pages are ignored.
            mAdapter = new SpecialFrgAdapter<>(getActivity(),newsItems,template)
                    .setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        //传递是否为活动
        mAdapter.setAct(isAct);
        // mPageNo still holds the page just loaded, so page 0 replaces the data and any other page
        // appends.
        if (mPageNo == 0) {
            mAdapter.setData(newsItems);
        } else {
            mAdapter.addDatas(newsItems);
        }
        // Advanced only after a non-empty page, so it equals the number of pages loaded and names
        // the next page to request.
        mPageNo++;
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;

        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // With mPageAll 3, load-more stays on after pages 0 and 1 (mPageNo 2) and turns off once
        // page 2 brings mPageNo to 3.
        mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    OnItemInternalClick itemClick = (itemView, view, position) -> {
        //统计点击事件
        ArrayList<Pair<String, String>> properties = new ArrayList<>();
        properties.add(new Pair<>("页面", "首页"));
        properties.add(new Pair<>("栏目", tag));
        properties.add(new Pair<>("行为类型", "点击"));
        GridsumWebDissector.getInstance()
                .trackEvent(this, "", ((NewsItem) mAdapter.getItem(position)).getNewsTitle(), "", 200, properties);


        // The same tracking properties are passed on as a map to the navigation helper.
        HashMap<String, String> map = new HashMap<>();
        for (Pair<String, String> pair : properties) {
            map.put(pair.first, pair.second);
        }
        SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(position), map);

    };
}
