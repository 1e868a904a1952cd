/*
 * Shows one institution's page, with its avatar, name, hot badge, a subscribe button and a paged
 * news list inside a pull-to-refresh layout. Intent extras give the id, title, detail URL and
 * starting subscription state. onRefresh and onLoadMore call getDetailList, whose reply sets
 * currentPage and pageAll, feeds setDetailData and ends in onNetFinish, which decides whether
 * load-more stays on. isSubscribe is drawn by showSubscribeState, set from the user's subscription
 * list or flipped by toggleSubscribe after a server call. The Cache's current channel id is
 * swapped in onCreate and put back in onDestroy.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FOrganDetail;
import com.tornerex.pingchang.beans.FScribeState;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also answers the refresh layout's scroll questions through canScrollUp and canScrollDown, which
 * initView registers with the content layout.
 */
public class CityStaHomepageActivity extends BaseDetailActivity implements
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.IScrollView {
    /**
     * Extra key for the hot level: "0", "1" and "2" pick the high, mid and low badge, and any
     * other value leaves the badge as the layout has it.
     */
    public static final String HOT_TAG="hot_tag";
    /**
     * Request code that onActivityResult checks: a RESULT_OK reply for it closes this screen.
     */
    private static final int TO_CHOOSE_CITY = 1;
    /**
     * Login is started with this code from toggleSubscribe, and its result always triggers a
     * reload and a new subscription lookup.
     */
    public final static int REQUEST_CODE_LOGIN = 101;
    /**
     * When true, initView asks the server for the user's subscriptions instead of trusting only
     * CHANNEL_SUBSCRIBE.
     */
    public final static String INIT_SUBSCRIBE = "init_isSubscribe";
    public final static String CHANNEL_SUBSCRIBE = "channel_isSubscribe";
    @BindView(R.id.city_sta_homepager_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout layout;
    @BindView(R.id.city_sta_home_page_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.city_sta_home_page_hot)
    protected ImageView hot_icon;
    @BindView(R.id.city_sta_home_page_channelName)
    protected CustomFontTextView channelName;
    @BindView(R.id.city_sta_home_page_isSubscribe)
    protected CustomFontTextView status;
    @BindView(R.id.city_sta_home_page_list)
    protected RecyclerView newsList;
    private String id;
    private String title;
    private String detailUrl;
    private FOrganDetail detail;
    /**
     * Page index as the server last reported it, 0-based. It is reset to 0 on refresh and drives
     * whether setDetailData replaces or appends the list.
     */
    private int currentPage = 0;
    /**
     * Total pages from the last reply. It stays 0 until the first reply arrives, which keeps
     * load-more off.
     */
    private int pageAll = 0;
    private String token = null;
    private String userId = null;
    /**
     * Value sent as "type" in the subscribe request: 1 to subscribe, 2 to unsubscribe.
     */
    private int types;
    private LinearLayoutManager manager;
    private CityStaHomepageAdapter adapter;
    /**
     * Copy of the last ACTION_DOWN, so move events are judged at the point where the finger first
     * went down.
     */
    private MotionEvent mCurrentMotion;
    private boolean isSubscribe;
    private boolean isNeedInitSubscribe = false;
    /**
     * Channel id that was current before this screen opened, restored in onDestroy.
     */
    private String lastChannelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // The previous channel id is saved before it is overwritten, so onDestroy can put it back
        // for the screen underneath.
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelID = Cache.getInstance().getCurrentColumnId("市州", "市州");
        Cache.getInstance().setCurrentChannelId(channelID);
        // initView uses the bound views, so initInject must have bound them before this runs.
        initView();

    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_city_sta_homepage);
        ButterKnife.bind(this);
    }

    /**
     * Reads the intent extras, fills the header, sets up the list and starts a refresh. Load-more
     * stays off until onNetFinish learns there is a next page.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        id = getIntent().getStringExtra("ex_id");
        title = getIntent().getStringExtra("ex_title");
        detailUrl = getIntent().getStringExtra("ex_url");
        isSubscribe = getIntent().getBooleanExtra(CHANNEL_SUBSCRIBE, false);
        isNeedInitSubscribe = getIntent().getBooleanExtra(INIT_SUBSCRIBE, false);
        String hotLevel=getIntent().getStringExtra(HOT_TAG);
        if (!TextUtils.isEmpty(hotLevel)){
            if (hotLevel.equals("0")){
                hot_icon.setImageResource(R.mipmap.icon_hot_high);
            }else if (hotLevel.equals("1")){
                hot_icon.setImageResource(R.mipmap.icon_hot_mid);
            }else if (hotLevel.equals("2")){
                hot_icon.setImageResource(R.mipmap.icon_hot_low);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            channelName.setText(title);
        }
        // The header first shows the state passed in the intent. getSubscribeList below may later
        // switch it to subscribed.
        showSubscribeState(isSubscribe);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsList.setLayoutManager(manager);
        newsList.setItemAnimator(new DefaultItemAnimator());
        newsList.addItemDecoration(new RBaseItemDecoration(2));
        // Lets the content layout ask this activity whether the list can still scroll, through the
        // IScrollView methods below.
        layout.setiScrollView(this);
        refreshLayout.autoRefresh();

        if (isNeedInitSubscribe) {
            getSubscribeList();
        }
    }


    @Override
    public void onRefresh() {
        currentPage = 0;
        getDetailList(currentPage);
    }


    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Asks for the page after currentPage without advancing it, so a failed request is
            // asked for again. With pageAll 3 and currentPage 2 the next page is 3 and no request
            // is sent. A reply resets currentPage to the server's pageIndex.
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getDetailList(nextPage);
            }
        }
    }


    /**
     * Fetches one page of the institution's detail. The request is only sent for a non-empty URL
     * ending in ".json"; otherwise a toast is shown and onNetFinish is not called.
     */
    private void getDetailList(int calledPage) {
        if (!TextUtils.isEmpty(detailUrl) && detailUrl.endsWith(".json")) {
            NetUtils.getNetAdapter().getOrganList(getOwnerName(), detailUrl, calledPage,
                    new AbsNetCallBack<FOrganDetail>(FOrganDetail.class, calledPage) {
                        @Override
                        public void onSuc(FOrganDetail organDetal) {
                            if (organDetal != null) {
                                detail = organDetal;
                                pageAll = organDetal.getPageAll();
                                // currentPage is taken from the reply rather than from calledPage,
                                // so setDetailData's replace-or-append choice follows the server's
                                // page index.
                                currentPage = organDetal.getPageIndex();
                                setDetailData(organDetal);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // Runs after the request ends, whatever its outcome, so the refresh
                            // and load-more spinners are stopped and load-more is re-evaluated.
                            onNetFinish();
                        }
                    });
        } else {
            toast("数据错误");
        }


    }

    /**
     * Looks up the logged-in user's subscriptions with token-encrypted params. Nothing is sent
     * unless both token and userId are non-empty; these locals shadow the fields of the same
     * names.
     */
    private void getSubscribeList() {
        String token = "";
        String userId = "";
        if (UserManager.getInstance().isLogin()) {
            FUsers users = UserManager.getInstance().getUser();
            token = users.getToken();
            userId = users.getUserId();
        }
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", userId);
            NetUtils.getNetAdapter().getUserOrganList(getOwnerName(), pe.getEncryptedParams(token),
                    new AbsListNetCallback<FCityState>(ListTypeUtils.FCityState()) {
                        @Override
                        public void onSuc(List<FCityState> fCityStates) {
                            if (ListUtils.isListValued(fCityStates)) {
                                compareSubscribe(id, fCityStates);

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
     * Marks the page as subscribed if any entry's institution id matches this page's id, ignoring
     * case. It only ever sets true: no match leaves the current state unchanged.
     */
    private void compareSubscribe(String institutionId, List<FCityState> subList) {
        for (int j = 0; j < subList.size(); j++) {
            if (institutionId.equalsIgnoreCase(subList.get(j).getInstitutionId())) {
                isSubscribe = showSubscribeState(true);
            }
        }
    }

    /**
     * Stops whichever spinner is showing. Load-more is then enabled only while another page
     * exists: with pageAll 3, currentPage 1 gives 2 < 3 and stays on, while currentPage 2 gives 3
     * < 3 and turns it off.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(currentPage + 1 < pageAll);
    }


    /**
     * Sends a subscribe or unsubscribe request for this institution, chosen from the current
     * state. Without a login it opens the login screen instead, and onActivityResult reloads
     * afterwards.
     */
    private void toggleSubscribe() {
        if (UserManager.getInstance().isLogin()) {
            FUsers users = UserManager.getInstance().getUser();
            token = users.getToken();
            userId = users.getUserId();
            if (isSubscribe) {
                types = 2;
            } else {
                types = 1;
            }
            ParamsEditor pe = new ParamsEditor();
            pe.put("institutionId", id);
            pe.put("type", types);
            pe.put("userId", userId);
            NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), pe.getEncryptedParams(token),
                    new AbsNetCallBack<FScribeState>(FScribeState.class) {
                        @Override
                        public void onSuc(FScribeState scribeState) {
                            // The local state is flipped only when the server call succeeds. On
                            // error it stays as it was and the message is shown.
                            isSubscribe = !isSubscribe;
                            showSubscribeState(isSubscribe);
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            JLog.e("====error=" + errorMsg);
                            toast(errorMsg);

                        }
                    });

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * Loads the avatar and then fills the list. On page 0 the items replace the list (creating the
     * adapter the first time); on later pages they are appended. An empty or missing item list
     * changes nothing, so a refresh that returns no items keeps the old rows.
     */
    private void setDetailData(FOrganDetail detail) {
        if (pageAll == 0) {
            pageAll = detail.getPageAll();
        }
        initInfo(detail);
        List<NewsItem> dynamicList = detail.getDynamicList();
        if (ListUtils.isListValued(dynamicList)) {
            if (currentPage == 0) {
                if (adapter == null) {
                    adapter = new CityStaHomepageAdapter(this, dynamicList);
                    newsList.setAdapter(adapter);
                } else {
                    adapter.setData(dynamicList);
                }
            } else {
                adapter.addDatas(dynamicList);
            }
        }

    }

    /**
     * Draws the institution image as a circle, showing the default round avatar while loading and
     * on failure.
     */
    private void initInfo(FOrganDetail detail) {
        String imgUrl = detail.getInstitutionImage();
        GlideUtil.getGlid(this, imgUrl)
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this))
                .into(icon);
    }


    /**
     * Handles the share button, the back button and the subscribe button.
     */
    @OnClick({R.id.city_sta_home_page_isSubscribe, R.id.title_top_layout_edit,R.id.title_top_layout_back})
    public void ItemClcik(View view) {
        switch (view.getId()) {

            case R.id.title_top_layout_edit:
                // Sharing needs a loaded detail with a shared URL, so a tap before the first reply
                // only shows the error toast.
                if (detail != null && !TextUtils.isEmpty(detail.getSharedUrl())) {
                    setNewsId(detail.getInstitutionId());
                    showShareFragment(detail, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {
                            ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
                            pairs.add(new Pair<String, String>("页面", "首页"));
                            pairs.add(new Pair<String, String>("栏目", "市州"));
                            pairs.add(new Pair<String, String>("位置", "专题名称"));
                            pairs.add(pair);
                            GridsumWebDissector.getInstance().trackEvent(CityStaHomepageActivity.this, "", title, "", 200, pairs);
                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.city_sta_home_page_isSubscribe:
                // toggleSubscribe only sends the request here, so isSubscribe below still holds
                // the state from before the click unless its callback has already run. A true
                // value therefore records the tap as an unsubscribe.
                toggleSubscribe();
                ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "市州"));
                pairs.add(new Pair<String, String>("位置", "专题名称"));
                if (isSubscribe) {
                    pairs.add(new Pair<String, String>("行为类型", "取消订阅"));
                } else {
                    pairs.add(new Pair<String, String>("行为类型", "点击订阅"));
                }
                GridsumWebDissector.getInstance().trackEvent(this, "", title, "", 200, pairs);
                break;
        }
    }


    /**
     * Sets the button's text, text colour and background for the given state, and returns that
     * state so callers can assign it in one step.
     */
    private boolean showSubscribeState(boolean isSubscribe) {
        status.setText(isSubscribe ? getString(R.string.city_state_subscribe) :
                getString(R.string.city_state_no_subscribe));
        status.setTextColor(isSubscribe ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.colorUpdate));
        status.setBackgroundResource(isSubscribe ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        return isSubscribe;
    }


    @Override
    public void onBackPressed() {
        setResultes();
        super.onBackPressed();
    }

    /**
     * Hands the starting intent back with RESULT_OK, so the caller receives the same extras it
     * sent.
     */
    private void setResultes() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts back the channel id that onCreate replaced.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login the page and its subscription state are reloaded whatever the result code
        // is.
        if (requestCode == REQUEST_CODE_LOGIN) {
            // 返回登录时重新刷新数据
            onRefresh();
            getSubscribeList();
        } else if (requestCode == TO_CHOOSE_CITY && resultCode == RESULT_OK) {
            // 选择城市成功时结束当前Activity
            finish();
        }
    }


    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        if (newsList == null) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A copy is kept because the system may reuse the original event object after this
                // call returns.
                mCurrentMotion = MotionEvent.obtain(motionEvent);
                return canScrolledUp(motionEvent);

            case MotionEvent.ACTION_MOVE:
                if (mCurrentMotion != null) { //存在曾在DOWN事件，则传入DOWN事件
                    return canScrolledUp(mCurrentMotion);
                } else { //不存在曾在DOWN事件，则传入当前事件
                    return canScrolledUp(motionEvent);
                }

            default:
                // Any other action, such as UP or CANCEL, ends the gesture, so the saved DOWN is
                // cleared.
                mCurrentMotion = null; //重置
                return canScrolledUp(motionEvent);
        }
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        if (newsList == null) {
            return false;
        }
        if (ViewUtils.isTouchPointInView(newsList, motionEvent.getRawX(),
                motionEvent.getRawY(), 0f)) {
            return ViewCompat.canScrollVertically(newsList, 1);      //列表向下滑动
        } else if (ViewUtils.isTouchPointInView(newsList, motionEvent.getRawX(),
                motionEvent.getRawY(), 0f)) {
            return ViewCompat.canScrollVertically(newsList, 1);
        } else {
            return false;
        }
    }


    /**
     * Direction -1 asks whether the list can scroll toward its top. The touch point is tested in
     * raw screen coordinates against the list's bounds.
     */
    private boolean canScrolledUp(MotionEvent me) {

        if (ViewUtils.isTouchPointInView(newsList, me.getRawX(), me.getRawY(), 0f)) {
            return ViewCompat.canScrollVertically(newsList, -1);      //列表向上滑动
        } else if (ViewUtils.isTouchPointInView(newsList, me.getRawX(),
                me.getRawY(), 0f)) {
            return ViewCompat.canScrollVertically(newsList, -1);
        } else {
            return false;
        }
    }
}
