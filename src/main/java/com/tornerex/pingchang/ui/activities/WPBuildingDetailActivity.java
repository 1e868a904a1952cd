/*
 * Shows a paged list of news items for one institution, fetched from a URL passed in the intent,
 * with a header row built from the first page's response. Each request in getNewsList stores the
 * header fields and that page's items. Then requestNewsClickCount posts the items' ids to fetch
 * view counts, after which initData appends the page to dataList and hands it to the single
 * adapter. Paging state lives in pageNo and totalPage: refresh resets to page 0 and clears the
 * rows, load-more advances the page, and a failed request steps it back.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FTopic;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.WPBuildingDetailAdapter;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WPBuildingDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, News24Holder.OnNewsItemClickListener, OnTabSelectListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;

    private WPBuildingDetailAdapter adapter;
    /**
     * Header image path and title from the latest response; initData builds the header row only
     * when at least one of them is non-empty.
     */
    private String topImage = "", topTitle = "";
    //总页数
    private int totalPage = 0;
    /**
     * Zero-based index of the page last requested; when it is 0, initData also builds the header
     * row and marks the first item.
     */
    private int pageNo = 0;

    /**
     * Items of the most recent page only; replaced on each successful fetch and patched with read
     * counts before initData copies them into dataList.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * All rows shown: the header first, then every loaded page in order. The adapter is given this
     * list, and only onRefresh clears it.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    private FTopic topic;
    /**
     * Institution id from the response, used as the header's special id and as the target of
     * comment reply dialogs.
     */
    private String wpId;
    /**
     * Page-fetch URL from the "ex_url" intent extra; without it the activity finishes at once.
     */
    private String baseConstUrl;
    private String sharedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        baseConstUrl = getIntent().getStringExtra("ex_url");
        share.setVisibility(View.GONE);
        // With no URL nothing can be fetched, so the user is told and the screen is closed.
        if (TextUtils.isEmpty(baseConstUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
        } else {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            //禁用内部加载更多
            refreshLayout.setLoadMoreEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            topic_list.setItemAnimator(new DefaultItemAnimator());
            topic_list.setLayoutManager(manager);
            // Registers canScrollUp and canScrollDown with the content layout, so scroll checks
            // are answered by topic_list.
            detail.setiScrollView(this);
            getNewsList();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_wp_building);
        ButterKnife.bind(this);
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // A negative direction asks whether the list can still scroll toward its top (content
        // hidden above); the positive one below asks about content hidden below.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }

    @OnClick({R.id.title_top_layout_back})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError takes it back, so a failed page is asked for again.
        pageNo++;
        getNewsList();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 with an empty dataList makes initData add a fresh header before the
        // first page, so earlier rows are not duplicated.
        pageNo = 0;
        dataList.clear();
        getNewsList();
    }

    private void getNewsList() {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), baseConstUrl, pageNo, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> datas) {
                newsList.clear();
                // The response carries the page count and header fields along with the items; the
                // header fields are re-read on every page but used only when pageNo is 0.
                totalPage = getPageResponse().getData().getPageAll();
                topImage = getPageResponse().getData().getInstitutionImage();
                topTitle = getPageResponse().getData().getInstitutionName();
                wpId = getPageResponse().getData().getInstitutionId();
                sharedUrl = getPageResponse().getData().getSharedUrl();
                newsList = getPageResponse().getData().getList();
                // Read counts are fetched before the page is displayed; initData runs from that
                // request's onEnd, or directly when the page is empty on page 0.
                requestNewsClickCount(WPBuildingDetailActivity.this);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                JLog.e("");
                // Undoes the increment from onLoadMore so the same page is requested next time;
                // page 0 is never decremented.
                if (pageNo > 0) pageNo--;
            }

            @Override
            public void onEnd() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.loadMoreComplete();
                }
                // pageNo is zero-based, so more pages remain while pageNo + 1 < totalPage. With
                // totalPage 3, pages 0 and 1 leave load-more enabled and page 2 disables it. A
                // failed first request, with totalPage still 0, disables it too.
                refreshLayout.setLoadMoreEnabled(pageNo + 1 < totalPage);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }

    /**
     * Builds one id/type pair per item, posts them as JSON to the view-count service and writes
     * the returned counts into the matching items before the page is shown. An empty page adds
     * nothing unless it is page 0, where initData still adds the header.
     */
    private void requestNewsClickCount(Context context) {
        if (ListUtils.isListValued(newsList)) {
            List<NewsIdBean> newsIdList = new ArrayList<>();
            for (int i = 0; i < newsList.size(); i++) {
                // Type code sent with each id: "0" for news types 1, 2, 3 and 6, "1" for type 5,
                // "10" for all others. Types 1, 2, 3 and 5 are identified by their URL news id,
                // the rest by their news id.
                String type = "10";
                if (newsList.get(i) instanceof NewsItem) {
                    NewsItem item = newsList.get(i);
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId(item.getUrlNewsId());
                    switch (item.getNewsType()) {
                        case 1:
                        case 2:
                        case 3:
                            type = "0";
                            break;
                        case 5:
                            type = "1";
                            break;
                        case 6:
                            type = "0";
                            newsBean.setId(item.getNewsId());
                            break;
                        default:
                            newsBean.setId(item.getNewsId());
                            type = "10";
                            break;
                    }
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                } else {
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
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        List<NewsClickCountBean> countList;
                        if (newsListClickVo != null && ListUtils.isListValued(newsListClickVo.getResult())) {
                            countList = newsListClickVo.getResult();
                            // Counts are matched by position. Result i is applied to item i only
                            // if its id equals the id chosen for that item when the request was
                            // built, compared ignoring case.
                            for (int i = 0; i < countList.size(); i++) {
                                if (newsList.get(i) instanceof NewsItem) {
                                    NewsItem item = newsList.get(i);
                                    if (item.getNewsType() != 1 && item.getNewsType() != 2 && item.getNewsType() != 3 && item.getNewsType() != 5) {
                                        if (countList.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                                            newsList.get(i).setReadCount(countList.get(i).getViews());
                                        }
                                    } else {
                                        if (countList.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())) {
                                            newsList.get(i).setReadCount(countList.get(i).getViews());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        // initData runs whether or not the count request succeeded, so a failed
                        // lookup still shows the page, only without counts.
                        super.onEnd();
                        initData();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }
                });
            }
        } else if (pageNo == 0) {
            initData();
        }
    }

    private void initData() {
        //页数为0时添加头部数据
        if (pageNo == 0) {
            // Header row: built only for page 0 and only when the response gave an image or a
            // title; the image path is joined onto a fixed base URL.
            topic = new FTopic();
            if (!TextUtils.isEmpty(topImage) || !TextUtils.isEmpty(topTitle)) {
                String imgUrl = UrlUtils.linkUrls("http://files.example/", topImage);
                topic.setSpecialId(wpId);
                topic.setTopImage(imgUrl);
                topic.setTopTitle(topTitle);
                topic.setSharedUrl(sharedUrl);
                topic.setViewType(WPBuildingDetailAdapter.VIEWTYPE_TOP);
                dataList.add(topic);
            }
        }
        if (ListUtils.isListValued(newsList)) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsItem newsItem = newsList.get(i);
                newsItem.setViewType(WPBuildingDetailAdapter.VIEWTYPE_NEWS);
                // Marks the last row of this page. On page 0 the first item gets after-title mode
                // 1 and every other item gets 0; on later pages all items get 0.
                newsItem.setLastItem(i == (newsList.size() - 1));
                if (pageNo == 0) {
                    newsItem.setAfterTitleMode(i == 0 ? 1 : 0);
                } else {
                    newsItem.setAfterTitleMode(0);
                }
            }
            dataList.addAll(newsList);
        }
        // The adapter is created on the first display only; later pages and refreshes pass the
        // same accumulated dataList to setData.
        if (adapter == null) {
            adapter = new WPBuildingDetailAdapter(this, dataList, this);
            adapter.setItemInternalClick(replyItemClick);
            topic_list.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
        }
    }

    /**
     * Handles taps inside a row. The row at that position is cast to a comment, and when it has an
     * id a reply dialog for it is opened under wpId; the overload used depends on whether
     * baseConstUrl is set.
     */
    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(wpId, comment.getCommentId(), 1);
                } else {
                    showCommentDialog(wpId, true, comment.getCommentId(), 1);
                }
            } else {
                toast("评论id为空");
            }
        }
    };

    @Override
    public void OnItemClick(NewsItem item) {

    }

    private void initViewClickData(String liveID, int type) {
        // Posts an id and type as a click record to the news/live click service and logs the
        // reported success.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", liveID);
        params.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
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
}
