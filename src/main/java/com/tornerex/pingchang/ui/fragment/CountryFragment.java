/*
 * Shows a pull-to-refresh list of institutions for one channel, marks the ones the logged-in user
 * subscribes to, and lets the user toggle a subscription. A refresh first fetches the channel's
 * institution list into all_data. If that list is non-empty, it then fetches the user's
 * subscriptions into all_subscribeList. compareSubscribe merges the two, moves subscribed items to
 * the front through sortList, and feeds the adapter. Taps go through newsItemClick, which opens a
 * news item, opens an institution's detail, or toggles a subscription, and logs an analytics event
 * each time. Coming back from the detail or login screen refreshes the list again.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FScribeState;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.GovBean;
import com.tornerex.pingchang.beans.GovItemBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.GovDetailActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.adapter.GovStuffAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IScrollView so the refresh layout can ask whether the list can still scroll before it
 * starts a pull gesture.
 */
public class CountryFragment extends ColumnBaseFragment implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.IScrollView {


    @BindView(R.id.city_state_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.city_news_list)
    protected RecyclerView news_list;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    private LinearLayoutManager manager;


    /**
     * Read from the "channelId" argument, with "" as the default, and sent as nodeId in both the
     * list request and the subscription request.
     */
    String channelId;
    /**
     * The list currently shown, already sorted with subscribed items first; each update replaces
     * it with a new list from sortList.
     */
    private List<GovItemBean> govList;
    private GovStuffAdapter govAdapter;
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_LOGIN_CODE = 101;
    /**
     * The last non-null list response; a null response leaves the previous value in place.
     */
    GovBean all_data;
    private String token;
    private String userId;
    private String newsUrl;
    private String institutionId;
    /**
     * Request type derived from the item's current flag: 1 asks to subscribe, 2 asks to
     * unsubscribe.
     */
    private int types;
    private boolean isSubscribe;
    private int currentNews = 0;
    private int pageAll = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the list is never paged.
        refreshLayout.setLoadMoreEnabled(false);

        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        news_list.setItemAnimator(new DefaultItemAnimator());
        news_list.setLayoutManager(manager);

        // Starts a refresh, which reaches getGovList through onRefresh.
        refreshLayout.autoRefresh();
        // Lets the content container call canScrollUp and canScrollDown on this fragment.
        detail.setiScrollView(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelId", "");
        }
    }


    @Override
    public void onRefresh() {
        getGovList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes every time the page becomes visible, on top of the refresh started in
        // initViews.
        if (isVisibleToUser) {
            onRefresh();

        }
    }


    private void getGovList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("siteNumber", "405");
        param.put("nodeId", channelId);
        NetUtils.getNetAdapter().getGovList(getOwnerName(), param, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean item) {
                if (item != null) {
                    all_data = item;

                }
                // The subscription callback appends with addAll, so clearing here stops entries
                // from piling up over repeated refreshes.
                all_subscribeList.clear();

                // With a null or empty response the chain stops here and the adapter keeps
                // whatever it showed before.
                if (item != null && item.getDataList() != null && item.getDataList().size() > 0) {
                    getsubcribeList();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Ends the refresh indicator from onEnd.
                onNetFinish();
            }
        });
    }


    /**
     * Toggles the subscription for one item. A logged-out user is sent to login instead, and
     * returning from login triggers a refresh.
     */
    private void getSubscribeStateChange(final GovItemBean cityState) {

        if (cityState != null) {

            if (UserManager.getInstance().isLogin()) {
                FUsers user = UserManager.getInstance().getUser();
                token = user.getToken();
                userId = user.getUserId();
                isSubscribe = cityState.isSubscibe();
                institutionId = cityState.getInstitutionId();
                // Example: an item that is currently subscribed gets types 2; on success its flag
                // becomes false and its type becomes 0.
                if (isSubscribe) {
                    types = 2;
                } else {
                    types = 1;
                }
                // Copied into finals so the callback uses the values from this tap, even if
                // another tap changes the shared fields before the response arrives.
                final boolean newSubscribe = !isSubscribe;
                final int requestType = types;
                ParamsEditor pe = new ParamsEditor();
                pe.put("institutionId", institutionId);
                pe.put("type", types);
                pe.put("userId", userId);
                // The parameters are encrypted with the user's token before sending.
                NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), pe.getEncryptedParams(token), new AbsNetCallBack<FScribeState>(FScribeState.class) {

                    @Override
                    public void onSuc(FScribeState scribeState) {

                        isSubscribe = newSubscribe;

                        // Updates every entry whose institutionId matches exactly; the match is
                        // case-sensitive here, unlike in compareSubscribe.
                        for (int i = 0; i < govList.size(); i++) {
                            if (cityState.getInstitutionId().equals(govList.get(i).getInstitutionId())) {
                                govList.get(i).setSubscibe(newSubscribe);

                                if (requestType == 1) {
                                    govList.get(i).setType(1);
                                } else if (requestType == 2) {
                                    govList.get(i).setType(0);
                                }
                            }
                        }
                        // Re-sorting moves the toggled item into or out of the subscribed block at
                        // the top.
                        govList = sortList(govList);
                        govAdapter.setData(govList);

                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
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

    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to a refresh, and resultCode is not checked.
        if (requestCode == REQUEST_CODE) {
            onRefresh();
        }
        if (requestCode == REQUEST_LOGIN_CODE) {
            onRefresh();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {

        // Direction -1 checks upward scrolling, so a pull-down only refreshes once the list is at
        // its top.
        boolean canScroll = ViewCompat.canScrollVertically(news_list, -1);
        JLog.e("ggag   " + canScroll);
        return canScroll;
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {

        boolean canScroll = ViewCompat.canScrollVertically(news_list, 1);
        JLog.e("ggag   " + canScroll);
        return canScroll;
    }

    /**
     * Holds the user's subscriptions for the current refresh; it is cleared at the start of each
     * list response.
     */
    List<FCityState> all_subscribeList = new ArrayList<>();

    /**
     * When logged out, the list is shown without a subscription merge. When logged in with an
     * empty token or userId, the method only logs, and the adapter is not updated.
     */
    private void getsubcribeList() {
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        } else {
            compareSubscribe(all_data.getDataList(), null);
            return;
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            JLog.e("====你还没有登录");
        } else {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", userId);
            pe.put("nodeId", channelId);
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(), pe.getEncryptedParams(token),
                    new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {

                        @Override
                        public void onSuc(List<FCityState> fCityStates) {
                            all_subscribeList.addAll(fCityStates);
                            // Merges on success; the error path passes null so the list is still
                            // shown, without subscription marks.
                            compareSubscribe(all_data.getDataList(), all_subscribeList);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            compareSubscribe(all_data.getDataList(), null);
                        }
                    });
        }


    }


    /**
     * With a non-null subList, each item is first reset to unsubscribed with type 0, then marked
     * subscribed with type 1 if any entry matches its institutionId, ignoring case. Example: items
     * A, B, C and subscriptions containing "b" give B subscribed and the order B, A, C. With null,
     * the flags from the response are kept.
     */
    private void compareSubscribe(List<GovItemBean> list, List<FCityState> subList) {

        if (subList != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSubscibe(false);
                list.get(i).setType(0);
                for (int j = 0; j < subList.size(); j++) {
                    if (list.get(i).getInstitutionId().equalsIgnoreCase(subList.get(j).getInstitutionId())) {
                        list.get(i).setSubscibe(true);
                        list.get(i).setType(1);
                    }
                }
            }

        }

        govList = sortList(list);
        // The first call creates the adapter and attaches the click handler; later calls clear the
        // adapter and load the new list into it.
        if (govAdapter == null) {

            govAdapter = new GovStuffAdapter(getContext(), govList).setItemInternalClick(newsItemClick);
            news_list.setAdapter(govAdapter);
        } else {
            govAdapter.clean();
            govAdapter.setData(govList);
        }
        govAdapter.notifyDataSetChanged();

    }

    /**
     * Stable partition: subscribed items first, then the rest, each group keeping its input order;
     * it returns a new list and leaves the input unchanged.
     */
    private List<GovItemBean> sortList(List<GovItemBean> list) {
        List<GovItemBean> subscribed = new ArrayList<>();
        List<GovItemBean> unsubscribed = new ArrayList<>();
        List<GovItemBean> all = new ArrayList<>();
        for (GovItemBean ii : list) {
            if (ii.isSubscibe()) {
                subscribed.add(ii);
            } else {
                unsubscribed.add(ii);
            }
        }
        all.addAll(subscribed);
        all.addAll(unsubscribed);
        return all;
    }

    /**
     * Dispatches on the id of the tapped item view and reads the bound data object from its
     * adapter_item_data_key tag.
     */
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // News rows carry a NewsItem in their tag.
            if (itemView.getId() == R.id.li_one || itemView.getId() == R.id.li_two) {

                NewsItem newsItem;
                if (view == null) {
                    newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    newsItem = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
                }
                // The base pairs are reused twice: with an extra action pair for analytics, and as
                // a map passed to SkipUtil.
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> pairsMap = new ArrayList<>();
                pairsMap.addAll(pairs);
                pairsMap.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(CountryFragment.this,
                        "", newsItem != null ? newsItem.getNewsTitle() : "", "", 200, pairsMap);
                HashMap<String, String> map = new HashMap<>();
                for (Pair<String, String> p : pairs) {
                    map.put(p.first, p.second);
                }
                if (newsItem != null) {
                    SkipUtil.skipWithNewsItem(getContext(), newsItem,map);

                } else {
                    toast("数据错误");
                }


            } else if (itemView.getId() == R.id.li_all) {

                // Institution rows carry a GovItemBean and open the detail screen with
                // REQUEST_CODE, so the list refreshes on return.
                GovItemBean newsItem;
                if (view == null) {
                    newsItem = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    newsItem = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                }
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> pairsMap = new ArrayList<>();
                pairsMap.addAll(pairs);
                pairsMap.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(CountryFragment.this,
                        "", newsItem.getInstitutionName(), "", 200, pairsMap);
                Intent intent = new Intent(getActivity(), GovDetailActivity.class);
                intent.putExtra("ex_data", newsItem);
                startActivityForResult(intent, REQUEST_CODE);

            } else if (itemView.getId() == R.id.item_city_state_channel_status) {
                GovItemBean item;
                if (view == null) {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);

                }
                // The subscription request is sent first; the analytics action label below is then
                // chosen from the item's subscription flag.
                getSubscribeStateChange(item);

                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                pairs.add(new Pair<String, String>("位置", item.getInstitutionName()));
                if (item.isSubscibe()) {
                    pairs.add(new Pair<String, String>("行为类型", "取消订阅"));
                } else {
                    pairs.add(new Pair<String, String>("行为类型", "点击订阅"));
                }


                // This event is tracked against the activity, whereas the other two branches pass
                // the fragment.
                GridsumWebDissector.getInstance().trackEvent(getActivity(),
                        "", item.getInstitutionName(), "", 200, pairs);

            }
        }
    };
}
