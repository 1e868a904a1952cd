/*
 * Shows a pull-to-refresh, paged list of dynamics items loaded from the URL in the "ex_html"
 * intent extra, and opens a separate player screen when an item's play control is tapped. The
 * first load is started from initView through the refresh layout's refresh listener, so onRefresh
 * fetches page 0. Each response updates currentPage and pageAll and goes to setDynamicsData, which
 * replaces the adapter data for page 0 and appends it otherwise. The request's onEnd closes the
 * refresh or load-more indicator and enables load-more only while pages remain. The player's
 * result is written back to the item as a resume position, and the title bar is hidden in
 * landscape.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.AnchorCircleAdapter;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * @desc 播主圈
 */

public class AnchorCircleActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Title bar. It is hidden in landscape, and its laid-out height is used to compute height.
     */
    @BindView(R.id.anchor_circle_ll)
    protected ViewGroup title_lay;
    @BindView(R.id.anchor_circle_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_circle_list)
    protected RecyclerView circle_list;
    private AnchorCircleAdapter adapter;
    private LinearLayoutManager manager;

    private int firCPos;
    private int firstVPos;

    private RecyclerView.OnScrollListener scrollListener;
    private MotionEvent mCurrentMotion;

    /**
     * Both values come from the server's page response and start at 0, so the first request asks
     * for page 0.
     */
    private int currentPage = 0, pageAll = 0;
    /**
     * Read from the "ex_html" extra. If it is empty, every fetch stops with a toast and sends no
     * request.
     */
    private String cicleUrl;

    private int height;

    private BasePlayerView videoPlayers;

    private ADynamicsItem dynamicsTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        isVideoTop = false;
        initView();
    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_anchor_circle);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePlayerView initVideoPlayer() {
        // The player is created lazily and only once, so initVideoPlayer and getVideoPlayer hand
        // out the same instance; getVideoPlayer returns null until initVideoPlayer has run.
        if (videoPlayers == null) {
            videoPlayers = new BasePlayerView(this);
        }
        return videoPlayers;
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayers;
    }

    private void initView() {
        final int pa = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);

        // The title bar has no size until it is laid out, so the read is delayed by 300 ms and
        // height stays 0 until then. For example, a 120 px bar plus a pa of 8 gives 128.
        title_lay.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = title_lay.getHeight() + pa;
            }
        }, 300);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until the first response arrives; onNetFinish re-enables it only
        // when another page exists.
        refreshLayout.setLoadMoreEnabled(false);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        circle_list.setItemAnimator(new DefaultItemAnimator());
        circle_list.setLayoutManager(manager);

        cicleUrl = getIntent().getStringExtra("ex_html");

        // The content layout asks this activity's canScrollUp and canScrollDown whether the list
        // can still scroll before it treats a drag as a pull.
        detail.setiScrollView(this);

        refreshLayout.autoRefresh();

    }

    @Override
    public void onLoadMore() {
        // A load-more that starts during a refresh is closed at once, so the two requests cannot
        // overwrite each other's page numbers.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // For example, currentPage 2 with pageAll 3 requests page 3, while currentPage 3 only
        // closes the indicator.
        if (currentPage + 1 <= pageAll) {
            getDyArray(currentPage + 1);
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 0. When that page comes back, currentPage becomes 0 and
        // setDynamicsData replaces the list instead of appending to it.
        getDyArray(0);
    }

    private boolean getDyArray(final int calledPage) {
        // When no request is sent, onNetFinish does not run for this call.
        if (TextUtils.isEmpty(cicleUrl)) {
            toast("数据错误");
            return false;
        }
        NetUtils.getNetAdapter().getDynamicsPage(getOwnerName(), cicleUrl, calledPage, new AbsListNetCallback<ADynamicsItem>(ListTypeUtils.ADynamicItem(), calledPage) {
            @Override
            public void onSuc(List<ADynamicsItem> aDynamicsItems) {
                // A null or empty list leaves the page counters and the adapter unchanged.
                if (ListUtils.isListValued(aDynamicsItems)) {
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();

                    setDynamicsData(aDynamicsItems);
                }

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The refresh and load-more state is reset here, after the parent's onEnd.
                onNetFinish();
            }
        });
        return true;
    }

    private void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }

        // For example, currentPage 0 with pageAll 2 enables load-more, and currentPage 1 disables
        // it.
        refreshLayout.setLoadMoreEnabled(currentPage + 1 < pageAll);
    }

    private void setDynamicsData(List<ADynamicsItem> aDynamicsItems) {
        for (int i = 0; i < aDynamicsItems.size(); i++) {
            aDynamicsItems.get(i).setViewType(5);
        }

        // currentPage has already been set from the response, so a page-0 reply replaces the data
        // and creates the adapter on first use.
        if (currentPage == 0) {
            if (adapter == null) {
                adapter = new AnchorCircleAdapter(this, aDynamicsItems);
                adapter.setPlayClick(playOnItemClick);
                circle_list.setAdapter(adapter);

            } else adapter.setData(aDynamicsItems);
        } else {
            // pos is the item count before appending. With 10 items, item 9 is re-bound after the
            // new items are added.
            int pos = adapter.getItemCount();
            adapter.addDatas(aDynamicsItems);
            if (pos > 0) {
                adapter.notifyItemChanged(pos - 1);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SkipUtil.REQUEST_CODE_PLAY_BASE) {
            // Results are ignored during a refresh, because the list may be replaced and itemPos
            // could then point to a different item.
            if (!refreshLayout.isRefreshing() && data != null) {
                // The item index comes back in "ex_pos_item", and -1 (no extra) skips the update.
                int itemPos = data.getIntExtra("ex_pos_item", -1);
                if (itemPos >= 0) {
                    ADynamicsItem dynamics = adapter.getItem(itemPos);
                    if (dynamics != null) {
                        // RESULT_OK resets the item to start from 0. Any other result stores
                        // "ex_pos", so the next play resumes there.
                        if (resultCode == RESULT_OK) {
                            dynamics.setCurrentPos(0);
                        } else
                            dynamics.setCurrentPos(data.getIntExtra("ex_pos", 0));
                    }
                }
            }
        }
    }

    OnItemInternalClick playOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

            // While the floating video is showing, the previously tapped item (tempPos) is reset
            // to start from 0 before the new item plays.
            if (floatVideoUtils != null && floatVideoUtils.isShowing()) {
                dynamicsTemp = adapter.getItem(tempPos);
                dynamicsTemp.setCurrentPos(0);
            }
            ADynamicsItem dynamics = adapter.getItem(position);
            // The video URL joins a fixed media base with the item's video path.
            contentVideoUrl = UrlUtils.linkUrls("http://media-files.example/", dynamics.getContentVideo());
            playView = view;

            playClick(dynamics, position);
            // The tapped position is stored after launching, so the next tap can reset this item.
            tempPos = position;
        }
    };

    private int tempPos;

    private void playClick(ADynamicsItem item, int position) {
        // The position saved from the player's result (in ms, as the player returns it) is passed on.
        SkipUtil.skipToVideoPlay(this, contentVideoUrl, item.getCurrentPos(), position);
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
        if (title_lay != null) {
            title_lay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
        if (title_lay != null) {
            title_lay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // A direction of -1 checks whether the list can scroll toward its top; 1 checks toward its
        // bottom.
        return ViewCompat.canScrollVertically(circle_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(circle_list, 1);
    }
}
