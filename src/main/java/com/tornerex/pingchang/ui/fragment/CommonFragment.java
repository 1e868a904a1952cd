/*
 * Loads a channel's news list page by page into a pull-to-refresh RecyclerView, adding view counts
 * to each page before it is shown. A refresh or load-more calls getData with the current page
 * number. A non-empty page then goes to requestNewsClickCount, which posts the item ids as JSON
 * and writes the returned counts into the items. initData then replaces or appends the list,
 * depending on whether the page is the first one. mIsLoading, mPageNo and mPageAll are shared
 * between these steps and decide whether a refresh may start and whether load-more stays enabled.
 * Tapping an item records a tracking event and opens the item with the same event parameters.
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

//普通栏目
public class CommonFragment extends ColumnBaseFragment
            implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index; it is moved forward before a request and moved back when that request
     * fails.
     */
    private int mPageNo = 0;
    /**
     * Set only by onRefresh and cleared in onNetFinish, so a refresh is ignored while another
     * refresh is in progress.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count reported by the server; 0 means not yet known.
     */
    private int mPageAll = 0;

    private CommonFrgAdapter mAdapter;
    private List<IListShowData> commonList = new ArrayList<>();
    /**
     * Copy of the latest page; the count response edits it in place before it is handed to the
     * adapter.
     */
    private List<NewsItem> newsItems;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        // The bound views are null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        if (isFirst) {
            // Only the first show starts the refresh, which loads page 0 through the listener set
            // in initViews.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }



    @Override
    public void onLoadMore() {
        // Increments before fetching, and onError undoes it: loading page 2 and failing leaves
        // mPageNo at 1, so the next load-more asks for page 2 again.
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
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
                // An empty page is treated as a failure, which also steps the page number back.
                if (!ListUtils.isListValued(newsItems)) {
                    onError(null, null);
                } else {
                    // Read only from the first successful response; later refreshes keep this
                    // value.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    requestNewsClickCount(newsItems, getPageResponse().getData().getTemplate());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // Page 0 is never decremented, so a failed refresh stays on the first page.
                if (mPageNo > 0) {
                    mPageNo--;
                }
            }

            @Override
            public void onEnd() {
                // Runs once the list request finishes, which resets the loading flag and the
                // refresh and load-more indicators.
                onNetFinish();
            }
        });
    }

    private void initData(List<NewsItem> newsItems, int template) {
        if (mAdapter == null) {
            // The adapter is created once, so the template of the first successful response is the
            // one it keeps.
            mAdapter = new CommonFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        // Page 0 replaces the list, as on a refresh; any later page is appended.
        if (mPageNo == 0) {
            mAdapter.setData(newsItems);
        } else {
            mAdapter.addDatas(newsItems);
        }
    }


    private void requestNewsClickCount(List<NewsItem> list,int templete) {
        if (ListUtils.isListValued(list)) {
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> newsIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Default type code, used for news types the switch does not name and for null
                // entries.
                String type = "10";
                if (list.get(i) instanceof NewsItem) {
                    NewsItem item = list.get(i);

                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId(item.getUrlNewsId());
                    // map the news type to the id and type code expected by the click-count service
                    switch (item.getNewsType()) {
                        // Graphic, audio, video and live items are identified by urlNewsId, and H5
                        // and all other types by newsId. The same split is used later when the
                        // returned ids are compared.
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
                }else{
                    // A null entry gets placeholder id "1" so the request keeps one id per
                    // position, which the position-based matching of counts relies on.
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId("1");
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                }
            }
            if (ListUtils.isListValued(newsIdList)) {
                NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIdList);

                Gson gson = new Gson();
                String requestJson = gson.toJson(requestBean);
                // The id list is sent as a JSON body.
                RequestBody body = RequestBody.create(okhttp3.MediaType
                        .parse("application/json; charset=utf-8"), requestJson);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        if (newsListClickVo != null && ListUtils.isListValued(newsListClickVo.getResult())) {
                            List<NewsClickCountBean> countList = newsListClickVo.getResult();
                            // Counts are matched to items by position. readCount is set only when
                            // the returned id equals the item's newsId (types other than 1, 2, 3
                            // and 5) or urlNewsId (types 1, 2, 3 and 5), otherwise the item keeps
                            // its count.
                            for (int i = 0; i < countList.size(); i++) {
                                // Positions in the count list are assumed to match newsItems; a
                                // longer count list than the page would go past its end.
                                if (newsItems.get(i) instanceof NewsItem) {
                                    NewsItem item = newsItems.get(i);
                                    int newsType = item.getNewsType();
                                    if(newsType != Constances.NEWS_TYPE_GRAPHIC && newsType != Constances.NEWS_TYPE_AUDIO && newsType != Constances.NEWS_TYPE_VIDEO && newsType != Constances.NEWS_TYPE_LIVE){
                                        if(countList.get(i).getId().equalsIgnoreCase(item.getNewsId())){
                                            newsItems.get(i).setReadCount(countList.get(i).getViews());
                                        }
                                    }else{
                                        if(countList.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())){
                                            newsItems.get(i).setReadCount(countList.get(i).getViews());
                                        }
                                    }
                                }
                            }

                        }
                        // Runs even when no counts came back, so the page still shows. If this
                        // request fails, onError shows the page without counts.
                        initData(newsItems,templete);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        initData(newsItems,templete);
                    }
                });

            }

        }
    }

    /**
     * Posts an id and type to the click-count endpoint; the result is only logged.
     */
    private void initViewClickData(String liveID, int type) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", liveID);
        p.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult vo) {

                JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + vo.isSuccess());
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


    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // Load-more stays enabled while pages remain: with mPageAll 3, page 1 gives 2 < 3 and
        // stays enabled, while page 2 gives 3 < 3 and disables it.
        mRefreshLayout.setLoadMoreEnabled(mPageNo+1 < mPageAll);
    }


    //列表点击事件
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        // Records a tracking event with page, column and action pairs, where the column is tag and
        // is null if setTag was never called. The same pairs are then passed as a map when opening
        // the item.
        @Override
        public void onItemInternalClick(View itemView, View view , int position) {
            NewsItem item = (NewsItem) mAdapter.getItem(position);
            ArrayList<Pair<String, String>> param = new ArrayList<>();
            param.add(new Pair<String, String>("页面","首页"));
            param.add(new Pair<String, String>("栏目",tag));
            param.add(new Pair<String, String>("行为类型","点击"));
            GridsumWebDissector.getInstance().trackEvent(CommonFragment.this,"",item.getNewsTitle(),"",200,param);

            HashMap<String, String> map = new HashMap<>();
            for (Pair<String, String> p : param) {
                map.put(p.first, p.second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), item,map);
        }
    };

}
