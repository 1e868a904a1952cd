/*
 * Shows a paged, pull-to-refresh list of timeline posts, and lets the user play a post's video,
 * like a post or open its comments. onCreate reads the ex_type extra and calls initViews, which
 * wires the CanRefreshLayout listeners and calls autoRefresh, so the first page comes in through
 * onRefresh and getTimeLineList. Each response is merged into dyDatas, which then creates or
 * updates the adapter. onNetFinish closes the refresh or load-more indicator and leaves load-more
 * enabled only while hasMore is true. The shared index field is the page number sent by both
 * request methods, and the refresh, load-more and failure paths reset, advance or roll it back.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.utils.GPlayerBottomControllerImp;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, and as the IScrollView that the content layout
 * asks whether the list can still scroll.
 */
public class AnchorDyListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.anchor_home_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.anchor_home_page_ll)
    protected LinearLayout top_ll;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_home_page_list)
    protected RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private AnchorHomePageAdapter adapter;

    /**
     * Read from the ex_type extra and sent as requestType by getAnchorList.
     */
    private int anchorType = 0;

    private GSFPlayerScreenControllImp screenControllImp;
    private GPlayerBottomControllerImp bottomController;
    protected String contentVideoUrl;
    /**
     * Zero-based page number sent with each request; page 0 replaces the list instead of appending
     * to it.
     */
    private int index = 0;
    /**
     * A page holding this many items or more is taken to mean that another page may follow.
     */
    private static final int pageSize = 10;
    private int tempPos;

    private String homePageUrl;
    private String titleStr;
    /**
     * Stays 0 until the delayed runnable in initViews sets it to the header height plus the shadow
     * margin.
     */
    private int height;
    private Handler handler;

    private ArrayList<AFileItem> fileItems = new ArrayList<>();
    /**
     * Set from the size of the latest page and applied by onNetFinish through setLoadMoreEnabled.
     */
    private boolean hasMore = false;

    /**
     * The same list instance is handed to the adapter on every timeline response.
     */
    private ArrayList<ADynamicsItem> dyDatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        handler = new Handler();
        // Defaults to 0 when the starting Intent has no ex_type.
        anchorType =  getIntent().getIntExtra("ex_type", 0);

        initViews();
    }


    @Override
    protected void initInject() {
        // The layout must be set before binding, because ButterKnife looks the four bound views up
        // in the inflated content.
        setContentView(R.layout.activity_anchor_home_page);
        ButterKnife.bind(this);
    }

    private void initViews() {
        int pa = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // The header has no measured height yet during onCreate, so the height is read after a 300
        // ms delay, once layout has run.
        top_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = top_ll.getHeight() + pa;
            }
        }, 300);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response reports a full page.
        refreshLayout.setLoadMoreEnabled(false);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(manager);

        detail.setiScrollView(this);

        // Starts the first load through the refresh listener, so page 0 is fetched without any
        // user gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives while page 0 is reloading is closed at once, and index is not
        // advanced past the page being replaced.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // The page is advanced before the request. If the request fails, onEnd rolls it back:
            // page 2 becomes 3, the request fails, and the page returns to 2.
            index++;
            getTimeLineList();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes onSuc clear dyDatas before adding the new items.
        index = 0;
        getTimeLineList();
    }


    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks whether the list has content above the visible area; 1 asks about
        // content below it.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }


    private void getTimeLineList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", "");
        // The page size is sent as capacity and the page number as index; anchorId is always sent
        // empty here.
        param.put("capacity", pageSize);
        param.put("index", index);
        param.put("requestType", 1);
        param.put("siteNumber", "405");
        FUsers user = UserManager.getInstance().getUser();
        // When the user is logged out or has a blank id, userId is still sent, but as an empty
        // string.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }

        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), param, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            // Kept per request so that onEnd can tell whether onSuc ran.
            private boolean succeeded = false;

            @Override
            public void onSuc(List<ADynamicsItem> anchortimelines) {
                succeeded = true;
                if (dyDatas == null) {
                    dyDatas = new ArrayList<>();
                }
                if (index == 0) {
                    dyDatas.clear();
                }
                // A null or empty page keeps the current list and sets hasMore to false.
                if(ListUtils.isListValued(anchortimelines)){
                    dyDatas.addAll(anchortimelines);
                    // With 10 items hasMore becomes true; with 7 items the page is treated as the
                    // last one.
                    if(anchortimelines.size() >= pageSize){
                        hasMore = true;
                    }else {
                        hasMore = false;
                    }
                } else {
                    hasMore = false;
                }
                // The first response creates the adapter over dyDatas and attaches playClick;
                // later responses pass the same list again.
                if (adapter == null) {
                    adapter = new AnchorHomePageAdapter(AnchorDyListActivity.this, dyDatas);
                    adapter.setPlayClick(playClick);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(dyDatas);
                }

            }

            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem>  list) {
                if(list != null){
                    for (ADynamicsItem item : list){
                        item.setViewType(AnchorHomePageAdapter.VIEWTYPE_DYNAMICS);
                    }
                }
                return super.doInBackground(list);
            }

            @Override
            public void onEnd() {
                // Page 0 is never rolled back; a failed later page is undone so the next pull-up
                // asks for the same page again.
                if (!succeeded && index > 0) {
                    index--;
                }
                // Runs after success and failure alike, so the indicators are always closed.
                onNetFinish();
                super.onEnd();
            }
        });
    }

    /**
     * Pages documents with the same index and page size. It sends anchorType as requestType and
     * keeps the items in fileItems, and the adapter it creates is switched into anchor-detail
     * mode.
     */
    private void getAnchorList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("count", pageSize);
        param.put("index", index);
        param.put("requestType", anchorType);
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), param, new AbsListNetCallback<AFileItem>(AFileItem.class) {
            @Override
            public void onSuc(List<AFileItem> aFileItems) {
                if(ListUtils.isListValued(aFileItems)){
                    if(index == 0){
                        AnchorDyListActivity.this.fileItems.clear();
                    }
                    AnchorDyListActivity.this.fileItems.addAll(aFileItems);
                }
                // A 10-item page keeps load-more on, and a shorter page turns it off.
                if(aFileItems.size() >= pageSize){
                    hasMore = true;
                }else {
                    hasMore = false;
                }
                if(adapter == null){
                    adapter = new AnchorHomePageAdapter(AnchorDyListActivity.this, AnchorDyListActivity.this.fileItems);
                    adapter.setPlayClick(playClick);
                    adapter.setInAnchorDetail(true);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setData(AnchorDyListActivity.this.fileItems);
                }
            }

            @Override
            public List<AFileItem> doInBackground(List<AFileItem> aFileItems) {
                if(aFileItems != null) {
                    for (AFileItem item : aFileItems) {
                        item.setViewType(AnchorHomePageAdapter.VIEWTYPE_HOME_FILE);
                    }
                }
                return super.doInBackground(aFileItems);
            }

            @Override
            public void onEnd() {
                onNetFinish();
                super.onEnd();
            }
        });
    }

    /**
     * Ends whichever indicator is active and then applies hasMore. After a 3-item page, for
     * example, pull-up loading is switched off.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
        refreshLayout.setLoadMoreEnabled(hasMore);
    }


    private ADynamicsItem dynamicsTemp;
    /**
     * Holder of the most recently liked row that was on screen when it was tapped.
     */
    private AnchorHomeDynamicsHolder lastHolder = null;

    /**
     * Enlarges the like icon on the visible row at once, then sends the like request with
     * parameters encrypted using the user's token; the counts change only after a successful
     * result.
     */
    private void doUp(ADynamicsItem aDynamicsItem, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastView = manager.findViewByPosition(position);
        // The row may be scrolled off screen, where findViewByPosition gives null, or may use
        // another holder type; the animation is then skipped but the request is still sent.
        if (lastView != null && recyclerView.getChildViewHolder(lastView) instanceof AnchorHomeDynamicsHolder) {
            lastHolder = (AnchorHomeDynamicsHolder) recyclerView.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.getTvUp().setDrawableEnlarge();
            }
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", aDynamicsItem.getDynamicId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 1);
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult baseResult) {
                if (baseResult.isSuccess()) {
                    //跳转加减积分
                    SkipUtil.skipToAddUserOperate(AnchorDyListActivity.this, getOwnerName(), 13, 2, "主播圈点赞", aDynamicsItem.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                    // The tapped item is toggled first: liked with 5 becomes 4 and unliked, and
                    // unliked with 5 becomes 6. Every item with the same dynamicId then copies it.
                    aDynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus() ? aDynamicsItem.getAttitudesCount() - 1 : aDynamicsItem.getAttitudesCount() + 1);
                    aDynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                    for (ADynamicsItem item : dyDatas) {
                        if (item.getDynamicId().equals(aDynamicsItem.getDynamicId())) {
                            item.setAttitudesCount(aDynamicsItem.getAttitudesCount());
                            item.setAttitudesStatus(aDynamicsItem.getAttitudesStatus());
                            adapter.notifyDataSetChanged();
                            // addIntegral runs only when the item ends up liked, not when a like
                            // is removed.
                            if (item.getAttitudesStatus()) {
                                addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                            }
                        }
                    }
                }
            }
        });
    }




    /**
     * Handles clicks on views inside a row at the given adapter position.
     */
    OnItemInternalClick playClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View innerView, int position) {
            // Dispatches on the id of the tapped inner view; ids other than the three handled here
            // are ignored.
            switch (innerView.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    // Joins the media base address with the item's video path, then opens the
                    // player with the saved playback position and the row position.
                    contentVideoUrl = UrlUtils.linkUrls("http://media.example/", dynamics.getContentVideo());

                    SkipUtil.skipToVideoPlay(AnchorDyListActivity.this, contentVideoUrl, dynamics.getPlayedPos(), position);
                    break;
                case R.id.tv_anchor_up:
                    // When no one is logged in, the user is sent to log in and no like request is
                    // made.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    ADynamicsItem dyUp = (ADynamicsItem) adapter.getItem(position);
                    doUp(dyUp, position);
                    break;
                case R.id.tv_anchor_comment:
                    ADynamicsItem adi = (ADynamicsItem) adapter.getItem(position);
                    Intent intent = new Intent(AnchorDyListActivity.this, CommentDetailActivity.class);
                    // The whole item is passed to the comment screen as ex_data.
                    intent.putExtra("ex_data", adi);
                    intent.putExtra("ex_comment_type", 3);
                    startActivity(intent);
                    break;
            }

        }
    };

}
