/*
 * Shows a refreshable list of government institutions for one channel, marks the ones the
 * logged-in user subscribes to, and lets the user open an institution, open one of its news items,
 * or toggle a subscription. A refresh calls getGovList. On success it stores the response in
 * all_data and, when the response has entries, calls getsubcribeList. That method either fetches
 * the user's subscribed institutions or skips the fetch, and every path ends in compareSubscribe,
 * which flags the items, puts subscribed ones first and hands govList to the adapter. A
 * subscription toggle patches govList after the server replies instead of reloading, while
 * returning from the detail or login screen reloads everything.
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

/*
 * 政务
 *
 * */
public class GovStuffFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.city_state_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.city_news_list)
    protected RecyclerView news_list;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    private int currentNews = 0;
    private String token;
    private String userId;
    private boolean isSubscribe;
    private int types;
    private String institutionId;
    private GovStuffAdapter govAdapter;
    private List<GovItemBean> govList;
    private String newsUrl;
    private LinearLayoutManager manager;
    private int pageAll = 0;
    /**
     * Request code for the institution detail screen; onActivityResult reloads the list when it
     * returns, whatever the result code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request code for the login screen opened when a logged-out user taps subscribe; its return
     * also triggers a reload so subscription flags reflect the new user.
     */
    public static final int REQUEST_LOGIN_CODE = 101;
    /**
     * Node id read from the fragment arguments and sent both with the list request and with the
     * subscription lookup; it stays null if no arguments were supplied.
     */
    String channelId;
    /**
     * Last non-null list response; compareSubscribe reads its data list after the subscription
     * lookup returns, so it must be set before getsubcribeList runs.
     */
    GovBean all_data;
    /**
     * Subscriptions returned for the current user; it is cleared on each successful list load so
     * repeated refreshes do not pile up stale entries.
     */
    List<FCityState> all_subscribeList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gov_stuff, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        news_list.setItemAnimator(new DefaultItemAnimator());
        news_list.setLayoutManager(manager);
        refreshLayout.autoRefresh();
        detail.setiScrollView(this);
        // The channel id is optional; without arguments it stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelId", "");
        }
    }

    @Override
    public void onRefresh() {
        getGovList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果fragment变成可见的时候 加载数据;
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    /**
     * Requests the institution list for the current channel; the refresh indicator is stopped in
     * onEnd, while the adapter is updated later in the chain started by getsubcribeList.
     */
    private void getGovList() {
        HashMap<String, Object> param = new HashMap<>(); // 请求参数
        param.put("siteNumber", "405");
        param.put("nodeId", channelId);
        NetUtils.getNetAdapter().getGovList(getOwnerName(), param, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean item) {
                // A null response keeps the previous all_data instead of replacing it.
                if (item != null) {
                    all_data = item;
                }
                all_subscribeList.clear();
                // With a null or empty list the chain stops here, so the adapter keeps whatever it
                // showed before.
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
                onNetFinish();
            }
        });
    }

    /**
     * Toggles one institution's subscription: type 2 is sent when the item is currently subscribed
     * and type 1 when it is not, for example an unsubscribed item sends type 1. A null item is
     * ignored, and a logged-out user is sent to the login screen instead.
     */
    private void getSubscribeStateChange(GovItemBean cityState) {
        if (cityState != null) {
            if (UserManager.getInstance().isLogin()) {
                FUsers user = UserManager.getInstance().getUser();
                token = user.getToken();
                userId = user.getUserId();
                isSubscribe = cityState.isSubscibe();
                institutionId = cityState.getInstitutionId();
                if (isSubscribe) {
                    types = 2;
                } else {
                    types = 1;
                }
                // The type is copied to a final local because the types field is shared and may be
                // overwritten by another tap before this callback runs.
                final int requestType = types;
                ParamsEditor pe = new ParamsEditor();
                pe.put("institutionId", institutionId);
                pe.put("type", types);
                pe.put("userId", userId);
                NetUtils.getNetAdapter().getSubscribeState(getOwnerName(),
                        pe.getEncryptedParams(token), new AbsNetCallBack<FScribeState>(FScribeState.class) {
                            @Override
                            public void onSuc(FScribeState scribeState) {
                                // Every row whose institution id equals the tapped one is updated:
                                // type 1 marks it subscribed with item type 1, and type 2 marks it
                                // unsubscribed with item type 0.
                                isSubscribe = requestType == 1;
                                for (int i = 0; i < govList.size(); i++) {
                                    if (cityState.getInstitutionId().equals(govList.get(i).getInstitutionId())) {
                                        govList.get(i).setSubscibe(requestType == 1);
                                        if (requestType == 1) {
                                            govList.get(i).setType(1);
                                        } else if (requestType == 2) {
                                            govList.get(i).setType(0);
                                        }
                                    }
                                }
                                // Re-sorting moves the changed row into the subscribed or
                                // unsubscribed group without another network call.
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

    /**
     * Ends the pull-to-refresh animation; the isRefreshing check makes it harmless when no refresh
     * is in progress.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Click handler given to the adapter; it branches on the clicked view's id and reads the row
     * data from the tag stored under adapter_item_data_key.
     */
    OnItemInternalClick newsItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // News rows carry a NewsItem; the page and column pairs are sent to the tracker
            // together with an action-type pair, and only the page and column pairs are passed on
            // to SkipUtil as a map.
            if (itemView.getId() == R.id.li_one || itemView.getId() == R.id.li_two) {
                NewsItem item = null;
                if (view == null) {
                    item = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    item = (NewsItem) itemView.getTag(R.id.adapter_item_data_key);
                }
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> pairsMap = new ArrayList<>();
                pairsMap.addAll(pairs);
                pairsMap.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(GovStuffFragment.this, "", item != null ? item.getNewsTitle() : "", "", 200, pairsMap);
                HashMap<String, String> map = new HashMap<>();
                for (Pair<String, String> p : pairs
                ) {
                    map.put(p.first, p.second);
                }
                if (item != null) {
                    SkipUtil.skipWithNewsItem(getContext(), item, map);
                } else {
                    toast("数据错误");
                }
            } else if (itemView.getId() == R.id.li_all) {
                // Institution rows carry a GovItemBean that is passed whole to GovDetailActivity;
                // the list reloads when that screen returns.
                GovItemBean item = null;
                if (view == null) {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                }
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                ArrayList<Pair<String, String>> pairsMap = new ArrayList<>();
                pairsMap.addAll(pairs);
                pairsMap.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(GovStuffFragment.this, "", item.getInstitutionName(), "", 200, pairsMap);
                Intent intent = new Intent(getActivity(), GovDetailActivity.class);
                intent.putExtra("ex_data", item);
                startActivityForResult(intent, REQUEST_CODE);
            } else if (itemView.getId() == R.id.item_city_state_channel_status) {
                // The subscribe button on an institution row starts the toggle request first and
                // then records the tracking event.
                GovItemBean item = null;
                if (view == null) {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                } else {
                    item = (GovItemBean) itemView.getTag(R.id.adapter_item_data_key);
                }
                getSubscribeStateChange(item);
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "政务"));
                pairs.add(new Pair<String, String>("位置", item.getInstitutionName()));
                // The tracking label is chosen from the state before the toggle, because the
                // toggle only changes the item once the server replies: a subscribed item is
                // logged as a cancel.
                if (item.isSubscibe()) {
                    pairs.add(new Pair<String, String>("行为类型", "取消订阅"));
                } else {
                    pairs.add(new Pair<String, String>("行为类型", "点击订阅"));
                }
                GridsumWebDissector.getInstance().trackEvent(getActivity(), "", item.getInstitutionName(), "", 200, pairs);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            onRefresh();
        }
        if (requestCode == REQUEST_LOGIN_CODE) {
            onRefresh();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        boolean b = ViewCompat.canScrollVertically(news_list, -1);
        JLog.e("ggag   " + b);
        return b;
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        boolean b = ViewCompat.canScrollVertically(news_list, 1);
        JLog.e("ggag   " + b);
        return b;
    }

    /**
     * Loads the user's subscriptions for this channel, then merges them into all_data's list. A
     * logged-out user gets compareSubscribe with no subscription list right away, and the empty
     * token then skips the request.
     */
    private void getsubcribeList() {
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();
            token = user.getToken();
            userId = user.getUserId();
        } else {
            token = null;
            userId = null;
            // Passing null keeps the subscription flags exactly as the list response delivered
            // them.
            compareSubscribe(all_data.getDataList(), null);
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            JLog.e("====你还没有登录");
        } else {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", userId);
            pe.put("nodeId", channelId);
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(),
                    pe.getEncryptedParams(token), new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                        @Override
                        public void onSuc(List<FCityState> fCityStates) {
                            // The list was cleared in getGovList, so after this call it holds only
                            // this response's entries.
                            all_subscribeList.addAll(fCityStates);
                            compareSubscribe(all_data.getDataList(), all_subscribeList);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            // On failure the list is still shown, with the flags from the list
                            // response.
                            compareSubscribe(all_data.getDataList(), null);
                        }
                    });
        }
    }

    /**
     * Marks each item subscribed only when its institution id matches, ignoring case, an id in
     * subList; every item is first reset to unsubscribed with type 0. With a null subList nothing
     * is changed. The result is sorted, then the adapter is created on first use or refilled.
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
     * Stable partition of the list: subscribed items come first and each group keeps its original
     * order, so A(no), B(yes), C(no), D(yes) becomes B, D, A, C. A new list is returned and the
     * input is left unchanged.
     */
    private List<GovItemBean> sortList(List<GovItemBean> list) {
        List<GovItemBean> subscribed = new ArrayList<>();
        List<GovItemBean> unsubscribed = new ArrayList<>();
        List<GovItemBean> all = new ArrayList<>();
        for (GovItemBean ii : list
                ) {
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
}
