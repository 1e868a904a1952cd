/*
 * Shows a pull-to-refresh list made of a banner row followed by paged news items, loaded through a
 * chain of network requests. A refresh clears the shared newsList and fetches the channel's column
 * list. That list supplies the banner URL (sub-channel type 1) and the news-page URL (type 6). The
 * banner request, or the news request directly when there is no banner URL, then fetches page 0.
 * Each news page triggers a read-count request, and only when that request ends are the items
 * appended to newsList and handed to the adapter. newsIndex and newsPageAll track paging and
 * decide whether load-more stays enabled.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.GroupOrderHelperSingled;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.CultureTravelAdapter;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CultureTravelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener
        , CanRefreshLayout.OnLoadMoreListener, News24Holder.OnNewsItemClickListener {

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Copy of the most recently fetched news page; requestNewsClickCount fills it, writes read
     * counts into it and appends it to newsList when the count request ends.
     */
    private List<NewsItem> newsItems;
    private CultureTravelAdapter adapter;

    private String bannerUrlTemp;
    private String hour24UrlTemp;
    private int current24Page = -1;
    private Date first24TitleDateTemp;
    private int secTitlePos = -1;
    private int newsFlashType = 0;
    /**
     * Rows given to the adapter: a banner row first when the banner request returns items, then
     * news items page by page; only onRefresh clears it.
     */
    private List<IListShowData> newsList = new ArrayList<>();
    private String news24Domain = "";
    private long lastGetTime = -1;
    private boolean isFirst = false;
    private boolean isShowLuZhou = false;
    private int newKey = 6;
    private Handler handler;
    /**
     * Set by onRefresh and cleared once the first page after it is appended, where it turns into
     * isReset so the list scrolls back to the top.
     */
    private boolean isRefresh = false;
    private boolean isReset;
    private long dyHeight = 0;
    private GroupOrderHelperSingled groupOrderHelper;
    /**
     * Index of the last page received, starting at 0; load-more asks for newsIndex + 1.
     */
    private int newsIndex = 0;//当前页面
    /**
     * Total page count from the latest page response; with newsIndex 0 and newsPageAll 1 there is
     * nothing more to load.
     */
    private int newsPageAll = 1;// 总页面

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by onNetFinish(int) to post the delayed scroll to the top.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_culture_travel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page only while one remains: with newsPageAll 3 and newsIndex 1, page
        // 2 is requested, and with newsIndex 2 nothing happens.
        if (newsIndex < newsPageAll - 1) {
            // getNewsList returns false only when no news-page URL is known, so the toast reports
            // that case, not a failed request.
            if (!getNewsList(6, newsIndex + 1)) {
                Toast.makeText(getContext(), "获取更多失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Rows are cleared before the request so the new banner and page 0 replace the old list
        // instead of extending it.
        newsList.clear();
        getChannelList();
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        groupOrderHelper = new GroupOrderHelperSingled();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a news page reports further pages; autoRefresh then starts the
        // initial pull-to-refresh.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }


    private void getChannelList() {
        // Without a channel URL nothing can be loaded, so the refresh indicator is stopped here
        // because no network callback will do it.
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(
                ListTypeUtils.FocusColums()) {
            @Override
            public void onEnd() {
                super.onEnd();
                // Stops the refresh indicator once the column request ends, whether or not the
                // banner and news requests it started are still pending.
                onNetFinish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                refreshLayout.refreshComplete();
            }

            @Override
            public void onSuc(List<FocusColumn> focusColums) {
                if (ListUtils.isListValued(focusColums)) {
                    // Clears the URLs and paging markers from the previous load so a column
                    // missing from this response does not reuse an old URL.
                    resetUrlTemps();
                    for (FocusColumn fc : focusColums) {
                        if (fc == null) {
                            continue;
                        }
                        // Only sub-channel types 1 (banner URL) and 6 (news-page URL) are read;
                        // other columns are ignored.
                        switch (fc.getSubChannelType()) {
                            case 1:
                                bannerUrlTemp = fc.getChannelUrl();
                                break;
                            case 6:
                                hour24UrlTemp = fc.getChannelUrl();
                                break;
                        }
                    }
                    if (ListUtils.isListValued(focusColums)) {
                        // Records when columns were last received, using the elapsed-time clock,
                        // which is not affected by wall-clock changes.
                        lastGetTime = SystemClock.elapsedRealtime();
                    }
                    // The news page is requested from this banner request's onEnd. If there is
                    // no banner URL, the news page is requested directly instead.
                    if (!getBannerArray(bannerUrlTemp, 1)) {
                        getNewsList(6, 0);
                    }
                }
            }
        });

    }

    /**
     * Stops whichever indicator is active and enables load-more only while a page after newsIndex
     * exists: newsIndex 0 of newsPageAll 2 enables it, and newsIndex 1 disables it.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(newsIndex + 1 < newsPageAll);
    }


    /**
     * Returns false without a request when url is empty, so the caller loads the news page itself;
     * otherwise it returns true at once, before any response arrives.
     */
    private boolean getBannerArray(final String url, final int mode) {
        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + mode);
            return false;
        }
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url,
                new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), mode) {
                    @Override
                    public void onSuc(List<NewsItem> newsItems) {
                        if (ListUtils.isListValued(newsItems)) {
                            HomeListItem homeListItem = new HomeListItem();
                            homeListItem.setNewsItemList(newsItems);
                            // The whole banner list becomes a single banner row, not one
                            // row per item.
                            homeListItem.setViewType(CultureTravelAdapter.VIEWTYPE_BANNER);
                            newsList.add(homeListItem);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // The news page is requested from onEnd rather than onSuc, so it is
                        // requested even when the banner list is empty, and the banner row is
                        // added to newsList before it.
                        if (!getNewsList(6, 0)) {
                        }
                    }
                });
        return true;
    }

    /**
     * Requests page index of the news list at hour24UrlTemp; returns false only when that URL is
     * empty and true once the request is sent.
     */
    private boolean getNewsList(final int mode, final int index) {
        if (TextUtils.isEmpty(hour24UrlTemp)) {
            return false;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), hour24UrlTemp, index, new AbsListNetCallback<
                NewsItem>(
                ListTypeUtils.NewsItem()) {
            @Override
            public List<NewsItem> doInBackground(List<NewsItem> list) {
                return super.doInBackground(list);
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
                onNetFinish();
            }

            @Override
            public void onSuc(List<NewsItem> newsItems) {
                // newsPageAll is taken from every page response, so the total can change between
                // pages.
                newsPageAll = getPageResponse().getData().getPageAll();
                if (ListUtils.isListValued(newsItems)) {
                    // newsIndex advances to the requested page. An empty page also moves the
                    // load-more position, so it is not requested again.
                    newsIndex = index;
                    // The items are not shown yet: requestNewsClickCount appends them to newsList
                    // only after the read-count request ends.
                    requestNewsClickCount(newsItems);
                } else {
                    newsIndex = index;
                    // An empty page starts no count request, so the indicators are stopped here.
                    onNetFinish();
                    if (calledIndex <= 0) {
                        current24Page = calledIndex;
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // With newsPageAll 3, load-more stays on after page 1 and is turned off after page
                // 2.
                if (newsIndex >= newsPageAll - 1) {
                    refreshLayout.setLoadMoreEnabled(false);
                } else {
                    refreshLayout.setLoadMoreEnabled(true);
                }
            }
        });

        return true;
    }

    /**
     * Keeps a copy of the page in newsItems, builds one id/type entry per item and posts them as
     * JSON to fetch view counts, which are matched back to newsItems by position.
     */
    private void requestNewsClickCount(List<NewsItem> newslist) {
        if (!ListUtils.isListValued(newslist)) {
            return;
        }
        newsItems = new ArrayList<>();
        newsItems.addAll(newslist);
        List<NewsIdBean> newsIdList = new ArrayList<>();
        for (int i = 0; i < newslist.size(); i++) {
            // Type codes sent with each id are "0" for graphic, audio, video and H5 items, "1" for
            // live items and "10" for anything else; graphic, audio, video and live items use
            // getUrlNewsId, while H5 and the rest use getNewsId.
            String type = "10";
            if (newslist.get(i) instanceof NewsItem) {
                NewsItem item = newslist.get(i);
                NewsIdBean newsBean = new NewsIdBean();
                newsBean.setId(item.getUrlNewsId());
                switch (item.getNewsType()) {
                    case Constances.NEWS_TYPE_GRAPHIC:
                        type = "0";
                        break;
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
                        type = "10";
                        newsBean.setId(item.getNewsId());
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
        if (!ListUtils.isListValued(newsIdList)) {
            return;
        }
        NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
        requestBean.setNewsIds(newsIdList);
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo
                .class) {

            @Override
            public void onSuc(NewsListClickVo newsListClickVo) {
                // When there are no counts, newsItems stays unchanged; onEnd still appends it.
                if (newsListClickVo == null || !ListUtils.isListValued(newsListClickVo.getResult())) {
                    return;
                }
                List<NewsClickCountBean> countList = newsListClickVo.getResult();
                // Counts are paired with items by index, and a count is applied only if its id
                // matches the id field used in the request, e.g. getUrlNewsId for a video item and
                // getNewsId for an H5 item.
                for (int i = 0; i < countList.size(); i++) {
                    if (newsItems.get(i) instanceof NewsItem) {
                        NewsItem item = newsItems.get(i);
                        if (item.getNewsType() != Constances.NEWS_TYPE_GRAPHIC && item.getNewsType() != Constances.NEWS_TYPE_AUDIO && item.getNewsType() != Constances.NEWS_TYPE_VIDEO && item.getNewsType() != Constances.NEWS_TYPE_LIVE) {
                            if (countList.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                            }
                        } else {
                            if (countList.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())) {
                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                            }
                        }
                    }

                }

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The first page after a refresh sets isReset so onNetFinish(int) scrolls the list
                // to the top; later pages are only appended.
                if (isRefresh) {
                    isReset = true;
                    newsList.addAll(newsItems);
                    isRefresh = false;
                } else {
                    newsList.addAll(newsItems);
                }
                // The int argument selects the overload that builds or updates the adapter.
                onNetFinish(0);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }


    @Override
    public void OnItemClick(NewsItem item) {

    }

    /**
     * Posts an id and type to the click-count endpoint and only logs the result.
     */
    private void initViewClickData(final String liveID, int type) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", liveID);
        params.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>
                (SingleResult.class) {
            @Override
            public void onSuc(SingleResult vo) {
                JLog.e("initViewClickData", "GreatestFragment" + " liveID = " + liveID +
                        "" + vo.isSuccess());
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
     * newsIndex and newsPageAll are not reset here; the page-0 response sets them again.
     */
    private void resetUrlTemps() {
        bannerUrlTemp = null;
        hour24UrlTemp = null;
        current24Page = -1;
        first24TitleDateTemp = null;
        secTitlePos = -1;
    }


    /**
     * Stops both indicators and shows newsList: the first call creates the adapter with fixed page
     * and column label pairs, and later calls pass the list to setDatass.
     */
    private synchronized void onNetFinish(int flag) {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        if (adapter == null) {
            adapter = new CultureTravelAdapter(getContext(), newsList, this);
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", "精选"));
            adapter.setFragment(this);
            adapter.setPairs(pairs);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatass(newsList);
        }
        if (isReset) {
            isReset = false;
            // Scrolls to the top 700 ms after the refreshed data is set, only once per refresh
            // because isReset is cleared first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);
        }
    }
}
