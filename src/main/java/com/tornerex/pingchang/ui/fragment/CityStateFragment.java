/*
 * Shows a vertical list of city and state institutions above a two-column grid of their news, with
 * pull-to-refresh and paged load-more. A refresh fetches the institution list; setStateData then
 * stores that list and the news URL and requests news page 0, plus the user's subscriptions when
 * the list has entries. News responses update currentNews and pageAll, and onNetFinish stops the
 * indicators and enables load-more only while a further page exists. Subscribe taps toggle a
 * subscription on the server and re-sort the list locally; institution taps open its homepage, and
 * returning from it or from login triggers a full refresh.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCityItem;
import com.tornerex.pingchang.beans.FCityNews;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FScribeState;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.CityStaHomepageActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.adapter.CityStaChannelAdapter;
import com.tornerex.pingchang.ui.adapter.CityStateNewsAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 市州页面
 */

public class CityStateFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Request code for the institution homepage; onActivityResult refreshes on return whatever the
     * result code.
     */
    public final static int REQUEST_CODE = 1;
    /**
     * Request code for the login screen opened by a subscribe tap while logged out; returning also
     * refreshes.
     */
    public final static int REQUEST_LOGIN_CODE = 101;
    @BindView(R.id.city_state_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.city_state_channel_list)
    protected RecyclerView channel_list;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.city_news_list)
    protected RecyclerView news_list;
    /**
     * currentNews is the page index reported by the last non-empty news response, pageAll the
     * total page count; both start at 0, so load-more stays off until a page arrives.
     */
    private int currentNews = 0, pageAll = 0;
    private LinearLayoutManager channelManager;
    private GridLayoutManager videoManager;
    private CityStaChannelAdapter channelAdapter;
    private CityStateNewsAdapter newsAdapter;
    /**
     * Institutions from the last refresh, changed in place by subscription marking and sorting,
     * and handed to channelAdapter through setData.
     */
    private List<FCityState> cityList;
    /**
     * News endpoint from the last refresh, reused by load-more for later pages.
     */
    private String newsUrl;

    /**
     * Overwritten from the logged-in user before each subscription request.
     */
    private String token;
    private String userId;
    /**
     * Request type of the last toggle: 1 to subscribe, 2 to cancel.
     */
    private int types;
    private boolean isSubscribe;
    private String institutionId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_state, container, false);
        // Fills the four @BindView fields through CityStateFragment_ViewBinding; initViews relies
        // on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 控件初始化
     *
     * @param v
     * @param savedInstanceState
     */
    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off and is switched on only by onNetFinish once the server reports a
        // next page.
        refreshLayout.setLoadMoreEnabled(false);
        channelManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        channel_list.setItemAnimator(new DefaultItemAnimator());
        channel_list.setLayoutManager(channelManager);

        videoManager = new GridLayoutManager(getActivity(), 2);
        news_list.setItemAnimator(new DefaultItemAnimator());
        news_list.setLayoutManager(videoManager);
        // Hands scroll checks to canScrollUp and canScrollDown, so the refresh gestures follow
        // news_list.
        detail.setiScrollView(this);
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        super.onFragmentShow(isFirst, isCallFromResume);
        // Only the first show auto-refreshes, and that refresh ends in onRefresh; later shows keep
        // the loaded data.
        if (isFirst) {
            refreshLayout.autoRefresh();
        }
        return true;
    }

    @Override
    public void onLoadMore() {
        // A running refresh reloads page 0, so a load-more at the same moment is ended at once and
        // not appended.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // The next index is checked against pageAll. currentNews moves only when a page arrives.
            if (currentNews + 1 < pageAll) {
                getCityStateDynamicList(newsUrl, currentNews + 1);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Fetches only the institution list; news page 0 is requested afterwards from
        // setStateData.
        getCityStateList();
    }

    /**
     * 获取市州接口
     */
    private void getCityStateList() {
        // On success with a non-null item the chain continues in setStateData, and the indicators
        // are stopped later by the news request; on error they are stopped here.
        NetUtils.getNetAdapter().getStateList(getOwnerName(), channelUrl, new AbsNetCallBack<FCityItem>((Type) FCityNews.class) {
            @Override
            public void onSuc(FCityItem fCityItem) {
                if (fCityItem != null) {
                    setStateData(fCityItem);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                onNetFinish();
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * 获取市州新闻信息
     *
     * @param newsUrl
     * @param calledPage
     */
    private void getCityStateDynamicList(String newsUrl, int calledPage) {
        // Only a non-empty URL ending in ".json" is requested; any other value shows an error and
        // still stops the indicators so the refresh does not stay open.
        if (!TextUtils.isEmpty(newsUrl) && newsUrl.endsWith(".json")) {
            NetUtils.getNetAdapter().getNewsPage(getOwnerName(), newsUrl, calledPage, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), calledPage) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    if (ListUtils.isListValued(newsItems)) {
                        // Paging is taken from the server response, not from calledPage; an empty
                        // page leaves the counters and the grid unchanged.
                        pageAll = getPageResponse().getData().getPageAll();
                        currentNews = getPageResponse().getData().getPageIndex();
                        setNewsData(newsItems);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Stops the indicators and recomputes load-more from the counters set in
                    // onSuc.
                    onNetFinish();
                }
            });
        } else {
            toast("数据错误");
            onNetFinish();
        }
    }

    /**
     * 获取用户订阅列表接口
     */
    private void getsubcribeList() {
        // token and userId come from the logged-in user and are cleared otherwise. Without both,
        // no request is sent.
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        } else {
            token = null;
            userId = null;
        }

        // Token and userId must both be non-empty; the parameters are encrypted with the token.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", userId);
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(), pe.getEncryptedParams(token), new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                @Override
                public void onSuc(List<FCityState> fCityStates) {
                    // Marking needs entries on both sides, since an empty server list has nothing
                    // to match.
                    if (ListUtils.isListValued(fCityStates) && ListUtils.isListValued(cityList)) {
                        compareSubscribe(cityList, fCityStates);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }
            });
        } else {
            JLog.e("====你还没有登录");
        }
    }

    /**
     * 比对本地列表跟服务器订阅列表，相同的标记为已订阅，将订阅的排在前面
     *
     * @param list
     * @param subList
     */
    private void compareSubscribe(List<FCityState> list, List<FCityState> subList) {
        // Each local institution is checked against every subscribed one, with IDs compared
        // ignoring case; a match sets the subscribed flag and type 1. Entries without a match are
        // not reset. Example: local [A, B, C] and server [b] mark only B, then the list is sorted
        // by FCityState's own ordering and pushed to the adapter.
        for (int i = 0; i < list.size(); i++) {
            FCityState fCityState = list.get(i);
            String institutionId = fCityState.getInstitutionId();
            for (int j = 0; j < subList.size(); j++) {
                if (institutionId.equalsIgnoreCase(subList.get(j).getInstitutionId())) {
                    fCityState.setSubscibe(true);
                    fCityState.setType(1);
                }
            }
        }
        Collections.sort(list);
        if (null != channelAdapter) {
            channelAdapter.setData(list);
        }
    }


    /**
     * 设置市州列表数据信息
     *
     * @param fCityItem
     */
    private void setStateData(FCityItem fCityItem) {
        // Both fields are replaced on every refresh, so load-more afterwards uses the new URL.
        cityList = fCityItem.getInstitutionList();
        newsUrl = fCityItem.getInstitutionDynamicList();
        // News page 0 is requested even when the institution list is empty.
        getCityStateDynamicList(newsUrl,0);
        if (ListUtils.isListValued(cityList)) {
            // The subscription result arrives later and re-sorts cityList and resets the adapter
            // again.
            getsubcribeList();
            Collections.sort(cityList);
                // The adapter is created once and reused with setData on later refreshes.
                if (channelAdapter == null) {
                channelAdapter = new CityStaChannelAdapter(getActivity(), cityList).setItemInternalClick(channelItemClick);
                channelAdapter.setOnSubscribeClick(subsceibeClick);
                channel_list.setAdapter(channelAdapter);
            } else {
                channelAdapter.setData(cityList);
            }
        }
    }

    /**
     * 设置市州新闻信息跟分页信息
     *
     * @param data
     */
    private void setNewsData(List<NewsItem> data) {
        // The adapter is created from the first non-empty page.
        if (newsAdapter == null) {
            newsAdapter = new CityStateNewsAdapter(getContext(), data).setItemInternalClick(newsItemClick);
            news_list.setAdapter(newsAdapter);
        }
        // currentNews already holds the server's page index, so page 0 replaces the grid and any
        // later page is appended.
        if (currentNews == 0) {
            newsAdapter.setData(data);
        } else {
            newsAdapter.addDatas(data);
        }
    }

    /**
     * 是否可以加载更多
     */
    private synchronized void onNetFinish() {
        // Called from network callbacks and from the URL check; each indicator is completed only
        // if it is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();

        }
        // Example: pageIndex 0 with pageAll 3 enables load-more; pageIndex 2 gives 2 + 1 < 3,
        // false, so it turns off.
        refreshLayout.setLoadMoreEnabled(currentNews + 1 < pageAll);
    }

    /**
     * Both branches read the news item from the item view's tag, whether or not a child view was
     * tapped.
     */
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            NewsItem newsItem = null;
            if (view == null) {
                newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
            } else {
                newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
            }
            // pairs holds page and column; pairsMap copies them and adds the action for tracking,
            // while only the two base pairs go into the map passed to SkipUtil.
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "市州"));
            ArrayList<Pair<String, String>> pairsMap = new ArrayList<>();
            pairsMap.addAll(pairs);
            pairsMap.add(new Pair<String, String>("行为类型", "点击"));

            GridsumWebDissector.getInstance().trackEvent(CityStateFragment.this, "", newsItem.getNewsTitle(), "", 200, pairsMap);

            HashMap<String, String> map = new HashMap<>();
            for (Pair<String, String> p : pairs) {
                map.put(p.first, p.second);
            }

            if (newsItem != null) {
                SkipUtil.skipWithNewsItem(getContext(), newsItem, map);
            } else {
                toast("数据错误");
            }
        }
    };

    /**
     * The item is taken by adapter position and its toggle request sent first; the tracked action
     * is chosen from its subscription flag as it stands before the asynchronous response flips it.
     */
    OnItemInternalClick subsceibeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View childView, int pos) {
            FCityState item = channelAdapter.getItem(pos);
            getSubscribeStateChange(item);

            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "市州"));
            pairs.add(new Pair<String, String>("位置", item.getInstitutionName()));
            if (item.isSubscibe()) {
                pairs.add(new Pair<String, String>("行为类型", "取消订阅"));
            } else {
                pairs.add(new Pair<String, String>("行为类型", "点击订阅"));
            }
            GridsumWebDissector.getInstance().trackEvent(CityStateFragment.this, "", item.getInstitutionName(), "", 200, pairs);
        }
    };

    /**
     * Tracks the click, then opens the institution homepage with its ID, title, subscription flag
     * and hot level; the screen opens only when the institution URL ends in ".json".
     */
    OnItemInternalClick channelItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FCityState state = null;
            if (view == null) {
                state = (FCityState) itemView.getTag(R.id.adapter_item_data_key);

            } else {
                state = (FCityState) itemView.getTag(R.id.adapter_item_data_key);
            }

            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "市州"));
            pairs.add(new Pair<String, String>("位置", state.getInstitutionName()));
            pairs.add(new Pair<String, String>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(CityStateFragment.this, "", state.getInstitutionName(), "", 200, pairs);
            Intent intent = new Intent(getActivity(), CityStaHomepageActivity.class);
            intent.putExtra("ex_id", state.getInstitutionId());
            intent.putExtra("ex_title", state.getInstitutionName());
            intent.putExtra("channel_isSubscribe", state.isSubscribe());
            intent.putExtra("hot_tag", state.getHotLevel());
            if (state.getInstitutionUrl().endsWith(".json")) {
                intent.putExtra("ex_url", state.getInstitutionUrl());
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                toast("数据错误");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh, and resultCode and data are not read.
        if (requestCode == REQUEST_CODE) {
            onRefresh();
        }
        if (requestCode == REQUEST_LOGIN_CODE) {
            onRefresh();
        }
    }

    /**
     * Logged in: sends type 2 to cancel an existing subscription or type 1 to subscribe. Logged
     * out: opens login, and the tap is not replayed after the refresh that follows.
     */
    private void getSubscribeStateChange(final FCityState cityState) {
        if (null != cityState) {
            if (UserManager.getInstance().isLogin()) {
                FUsers user = UserManager.getInstance().getUser();
                token = user.getToken();
                userId = user.getUserId();
                isSubscribe = cityState.isSubscribe();
                institutionId = cityState.getInstitutionId();
                if (isSubscribe) {
                    types = 2;
                } else {
                    types = 1;
                }

                // Copies of this request's values, so the callback is unaffected if another tap
                // overwrites the fields first.
                final boolean sentSubscribe = isSubscribe;
                final int sentType = types;
                ParamsEditor pe = new ParamsEditor();
                pe.put("institutionId", institutionId);
                pe.put("type", types);
                pe.put("userId", userId);
                NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), pe.getEncryptedParams(token), new AbsNetCallBack<FScribeState>(FScribeState.class) {
                    @Override
                    public void onSuc(FScribeState scribeState) {
                        isSubscribe = !sentSubscribe;
                        // Every entry whose ID equals the toggled one is flipped. Example: a
                        // subscribed entry sends type 2 and becomes unsubscribed with type 0; an
                        // unsubscribed one sends type 1 and becomes subscribed with type 1. The
                        // list is then re-sorted and pushed to the adapter.
                        for (int i = 0; i < cityList.size(); i++) {
                            FCityState fCityState = cityList.get(i);
                            if (cityState.getInstitutionId().equals(fCityState.getInstitutionId())) {
                                fCityState.setSubscibe(!sentSubscribe);
                                if (sentType == 1) {
                                    fCityState.setType(1);
                                } else if (sentType == 2) {
                                    fCityState.setType(0);
                                }
                            }
                        }
                        Collections.sort(cityList);
                        if (null != channelAdapter) {
                            channelAdapter.setData(cityList);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        // On failure no local state changes; the server message is shown.
                        super.onError(ex, errorMsg);
                        JLog.e("====error=" + errorMsg);
                        toast(errorMsg);
                    }
                });
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN_CODE);
            }

        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Direction -1 asks whether news_list can still scroll toward its top; the result is
        // logged on each check.
        boolean b = ViewCompat.canScrollVertically(news_list, -1);
        JLog.e("ggag   "+b);
        return b;
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
       // Direction 1 asks whether news_list can still scroll toward its end.
       boolean b = ViewCompat.canScrollVertically(news_list, 1);
        JLog.e("ggag   "+b);
        return b;
    }
}
