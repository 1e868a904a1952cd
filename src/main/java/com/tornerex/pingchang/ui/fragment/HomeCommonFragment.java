/*
 * Shows a paged news list for one column with pull-to-refresh and load-more, and opens a tapped
 * item after recording a tracking event. Each page request goes through getData. A non-empty page
 * is passed to requestNewsClickCount, which posts the items' ids to fetch read counts, writes
 * matching counts onto the items and then calls initData; initData replaces the adapter data on
 * page 0 and appends otherwise. A failed or empty page steps mPageNo back, so the next load-more
 * asks for the same page again. onNetFinish closes both indicators and enables load-more only
 * while pages remain.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.CommonFrgAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeCommonFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    private CommonFrgAdapter mAdapter;

    private int mPageNo = 0;            //页码
    /**
     * Only onRefresh checks this flag; load-more requests are not blocked by it.
     */
    private boolean mIsLoading = false;  //正在加载数据中
    /**
     * Pages are zero-based: with a total of 3, pages 0, 1 and 2 exist.
     */
    private int mPageAll = 0;            //总页数
    private List<IListShowData> commonList = new ArrayList<>();
    /**
     * Copy of the latest page being counted; the read-count callback indexes it by the position of
     * each returned count.
     */
    private List<NewsItem> newsItems;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(1));
        // Refresh starts as soon as the views are set up, rather than on first show.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onLoadMore() {

        // The page number is raised before the request; getData's error path lowers it again if
        // the page fails or comes back empty.
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh while one is already loading is dropped; otherwise it restarts from page 0,
        // which makes initData replace rather than append.
        if (!mIsLoading) {
            mPageNo = 0;
            mIsLoading = true;
            getData();
        }
    }

    private void getData() {

        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                if (!ListUtils.isListValued(newsItems)) {
                    // An empty or missing page is handled as an error, so the page number rolls
                    // back.
                    onError(null, null);
                } else {
                    // The total page count is read only while it is still zero, so the first
                    // non-empty response sets it and later ones do not change it.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }

                    // Items reach the adapter only through the read-count request, with or
                    // without counts.
                    requestNewsClickCount(newsItems, getPageResponse().getData().getTemplate());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                if (mPageNo > 0) mPageNo--;
            }

            @Override
            public void onEnd() {
                // Runs when the page request ends; the read-count request started from onSuc may
                // still be pending, so the indicators can close before the items are shown.
                onNetFinish();
            }
        });
    }

    private void initData(List<NewsItem> newsItems, int template) {
        // The adapter is created lazily with the first page's template; later pages reuse it, so
        // their template argument is not applied.
        if (mAdapter == null) {
            mAdapter = new CommonFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }

        mAdapter.setAct(isAct);

        if (mPageNo == 0) mAdapter.setData(newsItems);
        else mAdapter.addDatas(newsItems);
    }

    private void requestNewsClickCount(List<NewsItem> list, int templete) {
        if (ListUtils.isListValued(list)) {

            // A new list holding the same item objects; read counts are later set on those
            // objects, and this list is what reaches initData.
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> newsIdList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                // Type codes sent per item: graphic, audio and video give "0" with the URL news
                // id, live gives "1" with the URL news id, H5 gives "0" with the news id, and
                // anything else keeps "10" with the news id.
                String type = "10";
                if (list.get(i) instanceof NewsItem) {

                    NewsItem item = list.get(i);
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId(item.getUrlNewsId());

                    switch (item.getNewsType()) {
                        case Constances.NEWS_TYPE_GRAPHIC:
                        case Constances.NEWS_TYPE_AUDIO:
                        case Constances.NEWS_TYPE_VIDEO:
                            type = "0";
                            break;
                        case Constances.NEWS_TYPE_LIVE:
                            type = "1";

                            break;

                        case Constances.NEWS_TYPE_H5:
                            type = "0";
                            newsBean.setId(item.getNewsId());

                            break;
                        default:
                            newsBean.setId(item.getNewsId());

                            break;
                    }
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                } else {
                    // A null entry fails the instanceof test and gets id "1" with type "10", so
                    // the id list keeps one entry per item and indices still line up for the
                    // index-based matching in the callback.
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId("1");
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                }

            }

            if (ListUtils.isListValued(newsIdList)) {
                NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIdList);
                // The id list is serialised to JSON with Gson and sent as a UTF-8 JSON request
                // body.
                Gson gson = new Gson();
                String requestJson = gson.toJson(requestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        if (newsListClickVo != null) {
                            if (ListUtils.isListValued(newsListClickVo.getResult())) {
                                List<NewsClickCountBean> countList = newsListClickVo.getResult();

                                // Counts are matched by position, and a count is applied only if
                                // its id equals, ignoring case, the id that was sent for that
                                // item; a mismatch leaves that item's read count unchanged.
                                for (int i = 0; i < countList.size(); i++) {
                                    if (newsItems.get(i) instanceof NewsItem) {
                                        NewsItem item = newsItems.get(i);


                                        if (item.getNewsType() == Constances.NEWS_TYPE_H5) {
                                            if (countList.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                                            }
                                        } else {
                                            int newsType = item.getNewsType();
                                            // Rebuilds the id the request used: the URL news id
                                            // for types from graphic through video by value and
                                            // for live, otherwise the news id.
                                            String sentId = (newsType >= Constances.NEWS_TYPE_GRAPHIC && newsType <= Constances.NEWS_TYPE_VIDEO) || newsType == Constances.NEWS_TYPE_LIVE ? item.getUrlNewsId() : item.getNewsId();
                                            if (countList.get(i).getId().equalsIgnoreCase(sentId)) {
                                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                                            }
                                        }

                                    }
                                }


                            }

                        }


                        // Items are shown whether or not any counts were returned.
                        initData(newsItems, templete);

                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        // On failure the items are still shown, without read counts.
                        initData(newsItems, templete);
                    }
                });

            }


        }


    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // track the click, then open the news item
            NewsItem item = (NewsItem) mAdapter.getItem(position);
            // The tracking pairs name the page, the column (tag) and the action; the same pairs
            // are copied into a map and passed to SkipUtil along with the item.
            ArrayList<Pair<String, String>> pairs=new ArrayList<>();
            pairs.add(new Pair<String, String>("页面","首页"));//页面
            pairs.add(new Pair<>("栏目",tag));
            pairs.add(new Pair<>("行为类型","点击"));//行为类型
            GridsumWebDissector.getInstance().trackEvent(HomeCommonFragment.this,"",item.getNewsTitle(),"",200,pairs);
            HashMap<String,String> map=new HashMap<>();
            for(Pair<String,String> p:pairs){
                map.put(p.first,p.second);
            }

            SkipUtil.skipWithNewsItem(getActivity(), item ,map);

        }
    };


    private void initViewClickData(String liveID, int type) {

        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", liveID);
        p.put("type", type);

        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult vo) {
                JLog.e("initViewClickData", "GreatestFragment " + "liveID = " + liveID + vo.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * 网络监听是否完成
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Pages are zero-based: with mPageAll 3, load-more stays enabled at mPageNo 1 (2 < 3) and
        // turns off at mPageNo 2 (3 < 3 fails). Before any non-empty response mPageAll is 0, so
        // load-more stays disabled.
        mRefreshLayout.setLoadMoreEnabled((mPageNo + 1) < mPageAll);
    }


}
