/*
 * Shows one institution's page: a header with its avatar, name and subscribe button, and a paged
 * list of its content loaded from getOrgInfos. The item passed in the launching intent under
 * "ex_data" supplies the institution id that every request uses. Pull-to-refresh resets the page
 * counter and the list, and load-more appends the next page. mIsLoading is set before each request
 * and cleared in onNetFinish, so only one list request runs at a time, and mPageNo with mPageAll
 * decides whether load-more stays on. A subscribe tap either sends a toggle request or opens
 * login, whose return triggers a refresh; header taps also send analytics events.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FOrganDetail;
import com.tornerex.pingchang.beans.FScribeState;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.GovDetailBean;
import com.tornerex.pingchang.beans.GovItemBean;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.GovAdapter;
import com.tornerex.pingchang.ui.adapter.holder.GovDetailHolder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GovDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, GovDetailHolder.OnNewsItemClickListener,
        CanRefreshLayout.IScrollView {
    /**
     * Request code used when toggleSubscribe opens LoginActivity; onActivityResult refreshes the
     * list when a result with this code comes back, whatever its result code.
     */
    public final static int REQUEST_CODE_LOGIN = 101;
    @BindView( R.id.title_top_title )
    protected CustomFontTextView title_top_title;
    @BindView( R.id.can_content_view )
    protected CustomLinearLayout detail;

    @BindView( R.id.gov_refresh )
    protected CanRefreshLayout refreshLayout;

    @BindView( R.id.gov_list )
    protected RecyclerView gov_list;
    /**
     * Latest page response from getData. Sharing reads it, so it stays null until the first page
     * loads.
     */
    GovDetailBean govDetail;

    /**
     * Number of rows asked for per page, sent as "size".
     */
    private final static int pageSize = 10;
    private GovItemBean item;

    /**
     * Zero-based number of the next page to request. initData advances it after each successful
     * page and onRefresh resets it to 0.
     */
    private int mPageNo = 0;
    /**
     * Total page count, taken only from the first response that arrives while it is still 0;
     * onRefresh does not reset it.
     */
    private int mPageAll = 0;
    /**
     * Stops onRefresh and onLoadMore from starting a second request; cleared in onNetFinish.
     */
    private boolean mIsLoading = false;
    /**
     * Rows shown by the list. The same list instance is handed to GovAdapter, emptied by onRefresh
     * and extended by each loaded page.
     */
    private List<IListShowData> GovList = new ArrayList<>();
    //下方属性为初始化页面用的
    @BindView( R.id.item_city_state_channel_icon )
    protected CustomEXImageView icon;//图标
    @BindView( R.id.item_city_state_channel_name )
    protected CustomFontTextView name;//标题
    @BindView( R.id.item_city_state_channel_status )
    protected CustomFontTextView status;//订阅按钮
    /**
     * Local subscribe state, seeded from the intent item and changed only after a toggle request
     * succeeds.
     */
    private boolean isSubscribe;
    /**
     * Type code of the last toggle request: 1 to subscribe, 2 to unsubscribe.
     */
    private int types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {
        item = (GovItemBean) getIntent().getSerializableExtra("ex_data");
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(item.getInstitutionName());
        if (item != null) {
            isSubscribe = item.isSubscibe();
            initTop();
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds more pages left than have been loaded.
        refreshLayout.setLoadMoreEnabled(false);
        gov_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        gov_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        // Starts a refresh, which runs onRefresh and loads page 0.
        refreshLayout.autoRefresh();

    }

    private void initTop() {
        GlideUtil.getGlid(this, item.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this)).into(icon);
        // The header shows the subscribe state the item had at launch; later changes go through
        // initSubscribeStateView, which sets the same three properties.
        status.setBackgroundResource(item.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);//根据isSubscribe值，判断背景图片
        status.setText(item.isSubscibe() ? getString(R.string.city_state_subscribe) : getString(R.string.city_state_no_subscribe));
        status.setTextColor(item.isSubscibe() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        name.setText(item.getInstitutionName());
    }

    @Override
    protected void initInject() {
        // Binding must come after setContentView so the bound views exist; the returned Unbinder
        // is kept in butterUnbinder.
        setContentView(R.layout.activity_gov_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    @OnClick( {R.id.title_top_back, R.id.item_city_state_channel_status,R.id.title_top_share} )
    public void onClick(View view) {
        if(view.getId()==R.id.item_city_state_channel_status){//订阅按钮
            toggleSubscribe();
            ArrayList<Pair<String, String>> pairList = new ArrayList<>();
            pairList.add(new Pair("页面", "首页"));
            pairList.add(new Pair("栏目","政务"));
            pairList.add(new Pair("位置","专题名称"));
            // isSubscribe changes only in the success callback of the toggle request, so here it
            // still holds the state before the tap: an already subscribed user is recorded as
            // unsubscribing.
            if(isSubscribe){
                pairList.add(new Pair("行为类型","取消订阅"));
            }else {
                pairList.add(new Pair("行为类型","点击订阅"));
            }
            GridsumWebDissector.getInstance().trackEvent(this, "", item.getInstitutionName(), "",200 , pairList);
        }else if(view.getId()==R.id.title_top_back){
            finish();
        }else if(view.getId()==R.id.title_top_share){
            // Returns null while no page has loaded, which leads to the error toast below.
            FOrganDetail fOrganDetail = changetoFOrganDetail(govDetail);
            if(fOrganDetail ==null || TextUtils.isEmpty(fOrganDetail.getSharedUrl())){
                toast(R.string.share_data_wrong);
                return;
            }
            setNewsId(item.getInstitutionId());
            // The share dialog's callback sends an analytics event whose pairs end with the share
            // choice it passes back.
            showShareFragment(changetoFOrganDetail(govDetail),new ShareFragment.OnShareFragmentClickListener() {
                @Override
                public void onClick(Pair<String, String> share) {
                    ArrayList<Pair<String, String>> pairList = new ArrayList<>();
                    pairList.add(new Pair("页面","首页"));
                    pairList.add(new Pair("栏目","政务"));
                    pairList.add(new Pair("位置","分享"));
                    pairList.add(share);
                    GridsumWebDissector.getInstance().trackEvent(GovDetailActivity.this, "", item.getInstitutionName(), "",200 , pairList);
                }
            });
        }
    }



    @Override
    public void OnItemClick(NewsItem newsItem) {
    }

    private FOrganDetail changetoFOrganDetail(GovDetailBean govDetailBean){
        // no detail loaded yet
        if (govDetailBean == null) {
            return null;
        }
        FOrganDetail fOrganDetail = new FOrganDetail();
        fOrganDetail.setDynamicList(govDetailBean.getDataList());
        fOrganDetail.setInstitutionId(govDetailBean.getInstitutionId());
        fOrganDetail.setInstitutionName(govDetailBean.getInstitutionName());
        fOrganDetail.setSharedUrl(govDetailBean.getShareUrl());
        fOrganDetail.setInstitutionImage(govDetailBean.getInstitutionImage());
        return fOrganDetail;
    }

    @Override
    public void onLoadMore() {
        // mPageNo is not changed here: getData asks for the current value, which initData already
        // advanced after the previous page.
        if (!mIsLoading) {
            mIsLoading = true;
            getData();
        }

    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            // Restarting at page 0 and emptying the list before the request makes the first page
            // replace the old rows instead of following them.
            mPageNo = 0;
            mIsLoading = true;
            GovList.clear();
            getData();
        }
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View childView, int position) {
        }
    };

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Direction -1 asks whether the list can still scroll up, that is, whether it is not at
        // its top; 1 asks the same downward. The refresh layout can query these to tell whether
        // the list still scrolls.
        return ViewCompat.canScrollVertically(gov_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(gov_list, 1);
    }

    private void getData() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        param.put("siteNumber", "405");
        param.put("nodeId", item.getInstitutionId());

        NetUtils.getNetAdapter().getOrgInfos(getOwnerName(), param, new AbsNetCallBack<GovDetailBean>(GovDetailBean.class) {

            @Override
            public void onSuc(GovDetailBean detailBean) {
                govDetail = detailBean;
                // With a first response of pageAll 3, mPageAll becomes 3 and keeps that value for
                // later pages and refreshes.
                if (mPageAll == 0) {
                    mPageAll = detailBean.getPageAll();
                }
                initData(detailBean);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // On failure initData is skipped, so mPageNo stays the same and the next load-more
                // asks for the same page again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears the loading flag and ends the refresh and load-more animations through
                // onNetFinish.
                onNetFinish();
            }
        });

    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Example with mPageAll 3: after the first page mPageNo is 1, and 1 < 3 keeps load-more
        // on; after the third page 3 < 3 is false and it turns off. A pageAll of 0 leaves it off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    private void initData(GovDetailBean detailBean) {
        // When a page carries roll images, they are grouped into one row with view type 1, placed
        // ahead of that page's items.
        if (ListUtils.isListValued(detailBean.getRollImg())) {
            HomeListItem hb = new HomeListItem();
            hb.setNewsItemList(detailBean.getRollImg());
            hb.setViewType(1);
            GovList.add(hb);
        }
        if (ListUtils.isListValued(detailBean.getDataList())) {
            GovList.addAll(detailBean.getDataList());
        }
        // The adapter is created on the first data; later pages pass the same grown list through
        // setData.
        if (mAdapter == null) {
            mAdapter = new GovAdapter(this, GovList);
            mAdapter.setItemInternalClick(itemClick);
            gov_list.setAdapter(mAdapter);
            mAdapter.setItemClickListener(this);
            mAdapter.setActivity(this);
        } else {
            mAdapter.setData(GovList);
        }
        // Advances only after a page has been added, so the next request asks for the following
        // page.
        mPageNo++;
    }

    private GovAdapter mAdapter;

    private void toggleSubscribe() {//订阅按钮
        if (UserManager.getInstance().isLogin()) {
            FUsers user = UserManager.getInstance().getUser();

            if (isSubscribe) {//已订阅，变为未订阅 Type@2
                types = 2;
            } else {//未订阅，变为已订阅，Type@1
                types = 1;
            }

            ParamsEditor pe = new ParamsEditor();
            pe.put("institutionId", item.getInstitutionId());
            pe.put("type", types);
            // Final copy of the type sent, so the callback sets the state from this request even
            // if a later tap changes types.
            final int sentType = types;
            pe.put("userId", user.getUserId());

            // The parameters are encrypted with the user's token before sending.
            NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), pe.getEncryptedParams(user.getToken()),
                    new AbsNetCallBack<FScribeState>(FScribeState.class) {

                        @Override
                        public void onSuc(FScribeState scribeState) {
                            // Type 1 means the user is now subscribed and type 2 means
                            // unsubscribed; the header is then redrawn to match.
                            isSubscribe = sentType == 1;
                            initSubscribeStateView(isSubscribe);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            JLog.e("====error=" + errorMsg);
                            // isSubscribe and the header are left unchanged on error, so they
                            // still show the previous state.
                            toast(errorMsg);
                        }
                    });
        } else {
            //去登陆
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * Reports a click for the given id and type; the result is only logged.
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

    private void initSubscribeStateView(boolean isSubscribe) {
        status.setText(isSubscribe ? getString(R.string.city_state_subscribe) : getString(R.string.city_state_no_subscribe));
        status.setTextColor(isSubscribe ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        status.setBackgroundResource(isSubscribe ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Reloads from page 0 so the list reflects the user who may now be logged in.
            onRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        setResultes();
        super.onBackPressed();
    }

    /**
     * Hands the launching intent back with RESULT_OK and finishes the activity.
     */
    private void setResultes() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
