/*
 * Shows an anchor home screen as one RecyclerView filled by four chained network requests, and
 * keeps a floating section header in step with the list while it scrolls. A refresh clears the
 * shared allDatas list and asks for the first timeline page. That success asks for the anchor
 * page, whose success appends recommendation rows and then asks for both author-file lists at
 * once. Rows therefore arrive as timeline items first, then recommendation rows, then one
 * author-file row holding both author lists, and the adapter is created by the first SCTV
 * author-list callback. Row taps go through playClick, which pages the lists, opens the player,
 * comments or the full timeline, and sends likes.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.application.SiChuanFocusApplication;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.AnchorList;
import com.tornerex.pingchang.beans.AnchorRecommendItem;
import com.tornerex.pingchang.beans.AuthorFileItem;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the refresh layout's refresh and load-more listener, and as the scroll probe the
 * content layout asks before starting a pull.
 */
public class AnchorActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    /**
     * Dynamics data version, read again in setAnchorData at each anchor-page response.
     */
    private int dataVersion;
    /**
     * Intent extra key for the anchor page URL; without it getAnchorPageList ends the request
     * chain with a toast.
     */
    public static final String CHANNEL_URL = "channel_url";
    /**
     * Request code of the login screen that opens when a like is tapped while logged out.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    private String channelUrl;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;
    private LinearLayoutManager manger;
    /**
     * Last anchor page response. circleOnClick reads its loop entry, and the header listener that
     * calls circleOnClick is installed in the same callback that sets this field.
     */
    private AnchorList item;
    /**
     * Null until the first SCTV author-list response. itemClick, doUp and onActivityResult read
     * rows through it.
     */
    private AnchorHomePageAdapter adapter;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * Every row the adapter shows: timeline items first, then recommendation rows, then the single
     * author-file row.
     */
    private List<IListShowData> allDatas;
    /**
     * Pairs of programmes built once in the background callback. Its null check skips rebuilding,
     * so later refreshes reuse the first result.
     */
    private List<AnchorRecommendItem> recommendItemList;
    /**
     * Timeline items loaded so far across pages. It is removed from allDatas and put back as a
     * block on each later page, and doUp scans it to sync like counts.
     */
    private List<ADynamicsItem> dyDatas;
    private MotionEvent mCurrentMotion;
    private List<AFileItem> sctvAuthors;
    private List<AFileItem> otherAuthors;
    /**
     * One row shared by both author lists. Both callbacks write into it, and the contains check
     * adds it to allDatas only once.
     */
    private AuthorFileItem authorFileItem;
    /**
     * Items per request. A response with fewer than 10 items turns the more flag off for that
     * list.
     */
    private static final int pageSize = 10;
    /**
     * Once the timeline holds 30 or more items, the last one is marked jump, so its more tap opens
     * the full list instead of loading another page.
     */
    private static final int totalCount = 30;
    /**
     * Author-list size at which the jump flags are set on the shared author row.
     */
    private static final int totalAuchorFileCount = 20;
    private static final int ANCHOR_SCTV_TYPE = 0;
    private static final int ANCHOR_OTHER__TYPE = 1;
    /**
     * index is a timeline page number that moves by one per more tap. The two author indexes are
     * item offsets that move by pageSize. Each onError undoes its own step.
     */
    private int index = 0;
    private int authorIndex = 0;
    private int otherAuthorIndex = 0;
    private int count = 0;
    /**
     * More-row views, kept so callbacks can re-enable them. They stay disabled while their request
     * runs, which blocks repeated taps.
     */
    private View vMoreTimelist;
    private View vMoreAnchorFile;
    private Handler handler;
    public static final String SCTV_AUTHOR_KEY = "SCTV_AUTHOR_KEY";
    public static final String OTHER_AUTHOR_KEY = "OTHER_AUTHOR_KEY";
    private AnchorHomeDynamicsHolder lastHolder;
    private int otherHeight;
    /**
     * Set when the video player returns, so the following onResume skips its refresh once.
     */
    private boolean skipResumeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // No data is requested here; the first load comes from the autoRefresh in onResume.
        handler = new Handler();
        initViews();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor);
        ButterKnife.bind(this);
    }

    protected void initViews() {
        channelUrl = getIntent().getStringExtra(CHANNEL_URL);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off because further pages come from the more rows inside the list, which
        // is why onLoadMore is empty.
        refreshLayout.setLoadMoreEnabled(false);
        manger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        anchor_list.setItemAnimator(new DefaultItemAnimator());
        anchor_list.setLayoutManager(manger);
        // Lets the content layout call canScrollUp and canScrollDown on this activity.
        detail.setiScrollView(this);
    }

    /**
     * The "ex_pos_item" extra gives the adapter position of the timeline item to update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume. Setting the flag keeps onResume from
        // refreshing, which would rebuild the rows and lose the played positions stored below.
        if (requestCode == SkipUtil.REQUEST_CODE_PLAY_BASE)
            skipResumeRefresh = true;
        if (requestCode == SkipUtil.REQUEST_CODE_PLAY_BASE && data != null && adapter != null) {
            int pos = data.getIntExtra("ex_pos_item", -1);
            if (pos >= 0) {
                ADynamicsItem item = (ADynamicsItem) adapter.getItem(pos);
                if (item != null) {
                    // A result of OK resets the item to play from the start. Any other result
                    // keeps the ex_pos value only when it is above 0, so -1 and 0 leave the old
                    // position; a returned 42000 is stored as is.
                    if (resultCode == RESULT_OK) {
                        item.setPlayedPos(0);
                    } else {
                        int playedPos = data.getIntExtra("ex_pos", -1);
                        if (playedPos > 0) {
                            item.setPlayedPos(playedPos);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once, so the next ordinary resume refreshes again.
        if (skipResumeRefresh)
            skipResumeRefresh = false;
        else
            refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Removes the floating player's scroll listener from the list before the base class tears
        // down.
        if (floatVideoUtils != null)
            anchor_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        super.onDestroy();
    }

    public boolean hasShowPlayer() {
        // True only when the floating video helper exists and reports that it has been
        // initialized.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    @Override
    public void onBackPressed() {
        // When the floating player handles back, the screen switches to portrait and stays open;
        // otherwise the normal back handling runs.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress())
            actionToPortrait();
        else
            super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Pull-to-refresh and onResume start here, except a resume after the video player. The offsets go back to the first page and the
     * combined list is emptied before the request chain runs again: timeline, then anchor page,
     * then both author lists.
     */
    @Override
    public void onRefresh() {
        // The same list instance is cleared and refilled; it is the instance handed to the adapter
        // in getSCTVAnchorList.
        if (allDatas == null)
            allDatas = new ArrayList<>();
        else allDatas.clear();
        index = 0;
        authorIndex = 0;
        otherAuthorIndex = 0;
        getTimeLineList();
    }

    //主播圈数据
    private void getTimeLineList() {
        // Asks for capacity pageSize at page number index. userId is sent empty when no user is
        // logged in or the id is empty.
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", "");
        param.put("capacity", pageSize);
        param.put("index", index);
        param.put("requestType", 0);
        param.put("siteNumber", "405");
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), param, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {

            @Override
            public void onSuc(List<ADynamicsItem> anchortimelines) {
                // The more row is re-enabled here, in onEnd and in onError, so it works again
                // however the request ends.
                if (vMoreTimelist != null)
                    vMoreTimelist.setEnabled(true);
                if (dyDatas == null)
                    dyDatas = new ArrayList<>();
                // On the first page, the first item is flagged as the sticky start of the dynamics
                // section. If the page is full (10 items), the last item carries the more row.
                if (index == 0) {
                    dyDatas.clear();
                    if (ListUtils.isListValued(anchortimelines)) {
                        ADynamicsItem firstItem = anchortimelines.get(0);
                        firstItem.setDynamics(true);
                        firstItem.setSticky(true);
                        if (anchortimelines.size() >= pageSize) {
                            ADynamicsItem lastItem = anchortimelines.get(anchortimelines.size() - 1);
                            lastItem.setMore(true);
                        }
                        dyDatas.addAll(0, anchortimelines);
                        allDatas.addAll(0, dyDatas);
                    }
                } else {
                    // Later pages take the timeline block out of allDatas, move the more flag from
                    // the old last item to the new one, append, and reinsert the block at the
                    // front. Example: three full pages give 30 items, so the 30th is marked jump.
                    if (allDatas != null && allDatas.containsAll(dyDatas))
                        allDatas.removeAll(dyDatas);
                    dyDatas.get(dyDatas.size() - 1).setMore(false);
                    if (anchortimelines.size() >= pageSize) {
                        ADynamicsItem lastItem = anchortimelines.get(anchortimelines.size() - 1);
                        lastItem.setMore(true);
                    }
                    dyDatas.addAll(anchortimelines);
                    if (dyDatas.size() >= totalCount) {
                            ADynamicsItem lastItem = dyDatas.get(dyDatas.size() - 1);
                            lastItem.setJump(true);
                        }
                    allDatas.addAll(0, dyDatas);
                    if (adapter != null)
                        adapter.setData(allDatas);
                }
                // Only a first-page response continues the chain to the anchor page; later pages
                // stop here.
                if (index == 0)
                    getAnchorPageList();
            }
            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> aDynamicsItems) {
                // Tags each item with the dynamics view type the adapter uses to render timeline
                // rows.
                if (aDynamicsItems != null) {
                    for (ADynamicsItem item : aDynamicsItems) {
                        item.setViewType(AnchorHomePageAdapter.VIEWTYPE_DYNAMICS);
                    }
                }
                return super.doInBackground(aDynamicsItems);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (vMoreTimelist != null)
                    vMoreTimelist.setEnabled(true);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                if (vMoreTimelist != null)
                    vMoreTimelist.setEnabled(true);
                // Undoes the page step made by the more tap, so the next tap asks for the same
                // page again.
                if (index > 0)
                    index--;
                // The chain stops on failure, so the refresh spinner is ended here.
                refreshLayout.refreshComplete();
            }
        });
    }

    //主播圈头部
    private void getAnchorPageList() {
        // A missing channel URL ends the chain: the refresh is completed and the author lists are
        // never requested.
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
        } else {
            NetUtils.getNetAdapter().getAnchorList(getOwnerName(), channelUrl,
                    new AbsNetCallBack<AnchorList>(AnchorList.class) {
                @Override
                public void onSuc(AnchorList anchorList) {
                    if (anchorList != null) {
                        JLog.e("====anchor==" + anchorList.toString());
                        item = anchorList;
                        // The "主播动态" header over the list opens the anchor circle (no row of the list sends circleOnClick).
                        headView.setOnClickListener(v -> circleOnClick.onItemInternalClick(v, v, 0));
                        // Appends the recommendation rows after the timeline rows already in
                        // allDatas.
                        setAnchorData(anchorList, recommendItemList);
                        // The two author requests run side by side, and either may arrive first.
                        // Each adds the shared author row only if it is absent.
                        if (index == 0) {
                            getSCTVAnchorList();
                            getOtherAnchorList();
                        }
                    }
                }

                @Override
                public AnchorList doInBackground(AnchorList anchorList) {
                    if (anchorList != null) {
                        // Pairing runs only while recommendItemList is null, so it happens once
                        // per activity.
                        if (ListUtils.isListValued(anchorList.getAnchorNode())
                                && recommendItemList == null) {
                            recommendItemList = new ArrayList<>();
                            List<FProgramme> list = anchorList.getAnchorNode();
                            AnchorRecommendItem ari = null;
                            int n = 0;
                            // 每两个节目合并为一个推荐项
                            for (int i = 0; i < list.size(); i++) {
                                // n alternates between 0 and 1. With five programmes p0 to p4 the
                                // rows become (p0,p1), (p2,p3) and (p4,null). The first row is
                                // sticky, and only the last row ends with last set to true,
                                // because every earlier step sets it false.
                                if (n == 0) {
                                    if(ari != null) {
                                        recommendItemList.add(ari);
                                    }
                                    ari = new AnchorRecommendItem(list.get(i), null);
                                    ari.setViewType(AnchorHomePageAdapter.VIEWTYPE_RECOMMEND);
                                    n++;
                                    if (i == 0) {
                                        ari.setStick(true);
                                    }
                                } else {
                                    ari.setProgramme2(list.get(i));
                                    n = 0;
                                }
                                if (i == list.size() - 1 && ari != null) {
                                    ari.setLast(true);
                                } else {
                                    ari.setLast(false);
                                }
                            }
                            // Adds the row still open when the loop ends, whether it holds one
                            // programme or two.
                            if(ari != null) {
                                recommendItemList.add(ari);
                            }
                        }
                    }
                    return super.doInBackground(anchorList);
                }
                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    // An error stops the chain before the author lists, so the refresh is
                    // completed here.
                    refreshLayout.refreshComplete();
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Completes a running refresh when this request ends, whether it succeeded or
                    // failed, so the spinner may stop while the author requests are still running.
                    onNetFinish();
                }
            });
        }
    }

    //请求其他主播档案
    private void getOtherAnchorList() {
        // Asks for pageSize author files from item offset otherAuthorIndex, using the other-author
        // request type.
        HashMap<String, Object> param = new HashMap<>();
        param.put("count", pageSize);
        param.put("index", otherAuthorIndex);
        param.put("requestType", ANCHOR_OTHER__TYPE);
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), param,
                new AbsListNetCallback<AFileItem>(AFileItem.class) {
                    @Override
                    public void onSuc(List<AFileItem> aFileItems) {
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                        if (otherAuthors == null)
                            otherAuthors = new ArrayList<>();
                        // An empty page changes nothing, so a first-page request that returns
                        // nothing keeps the entries already held.
                        if (ListUtils.isListValued(aFileItems)) {
                            if (otherAuthorIndex == 0)
                                otherAuthors.clear();
                            otherAuthors.addAll(aFileItems);
                        }
                        if (authorFileItem == null) {
                            authorFileItem = new AuthorFileItem();
                            authorFileItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                        }
                        authorFileItem.setOtherFileItem(otherAuthors);
                        // A full page of 10 turns the more flag on. Reaching 20 entries, for
                        // example after two full pages, sets the jump flag the adapter reads.
                        if (aFileItems != null && aFileItems.size() >= pageSize)
                            authorFileItem.setOtherMore(true);
                        else authorFileItem.setOtherMore(false);
                        if (otherAuthors.size() >= totalAuchorFileCount)
                            authorFileItem.setOhterJump(true);
                        else authorFileItem.setOhterJump(false);
                        // The contains check keeps the shared row from being added twice when both
                        // author callbacks arrive.
                        if (!allDatas.contains(authorFileItem))
                            allDatas.add(authorFileItem);
                        if (adapter != null)
                            adapter.setData(allDatas);
                    }

                    @Override
                    public List<AFileItem> doInBackground(List<AFileItem> aFileItems) {
                        if (aFileItems != null) {
                            for (AFileItem item : aFileItems) {
                                item.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                            }
                        }
                        return super.doInBackground(aFileItems);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                        // Steps the offset back one page after a failed more request, e.g. from 10
                        // to 0.
                        if (otherAuthorIndex > 0)
                            otherAuthorIndex -= pageSize;
                        refreshLayout.refreshComplete();
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                    }
                });
    }

    /**
     * Loads one page of SCTV author files at offset authorIndex. On the first response, success or
     * failure, it also creates the adapter and the scroll listener. The list has no adapter until
     * this callback runs.
     */
    private void getSCTVAnchorList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("count", pageSize);
        // authorIndex is an item offset, reset to 0 by onRefresh and by the SCTV tab.
        param.put("index", authorIndex);
        param.put("requestType", ANCHOR_SCTV_TYPE);
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getRadioHostDoc(getOwnerName(), param,
                new AbsListNetCallback<AFileItem>(AFileItem.class) {
                    @Override
                    public void onSuc(List<AFileItem> aFileItems) {
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                        if (sctvAuthors == null)
                            sctvAuthors = new ArrayList<>();
                        if (ListUtils.isListValued(aFileItems)) {
                            if (authorIndex == 0)
                                sctvAuthors.clear();
                            sctvAuthors.addAll(aFileItems);
                        }
                        if (authorFileItem == null) {
                            authorFileItem = new AuthorFileItem();
                            authorFileItem.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                        }
                        authorFileItem.setSctvFileItem(sctvAuthors);
                        if (aFileItems != null && aFileItems.size() >= pageSize)
                            authorFileItem.setSctvMore(true);
                        else authorFileItem.setSctvMore(false);
                        if (sctvAuthors.size() >= totalAuchorFileCount)
                            authorFileItem.setSctvJump(true);
                        else authorFileItem.setSctvJump(false);
                        // Either author callback may be first to add the shared row; the check
                        // prevents a duplicate.
                        if (!allDatas.contains(authorFileItem))
                            allDatas.add(authorFileItem);
                        // The first response builds the adapter on allDatas, with both click
                        // handlers, this activity and fixed label pairs. Later responses only hand
                        // the list over again.
                        if (adapter == null) {
                            adapter = new AnchorHomePageAdapter(AnchorActivity.this, allDatas).
                                            setItemInternalClick(circleOnClick);
                            adapter.setPlayClick(playClick);
                            adapter.setActivity(AnchorActivity.this);
                            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                            {
                                pairs.add(new Pair<String, String>("页面", "首页"));
                                pairs.add(new Pair<String, String>("栏目", "主播"));
                                pairs.add(new Pair<String, String>("行为类型", "点击"));
                                adapter.setPairs(pairs);
                            }
                            anchor_list.setAdapter(adapter);
                            anchor_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // 根据标题栏下方的条目更新悬停标题
                                    View stickyInfoView = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2,
                                            5);
                                    // The header image appears only when the row under the header
                                    // at y=5 names the 主播动态 section. Rows without a content
                                    // description leave the header text unchanged.
                                    if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                                        tvHeadText.setText(String.valueOf(stickyInfoView.getContentDescription()));
                                        if (tvHeadText.getText().equals("主播动态"))
                                            ivHeadView.setVisibility(View.VISIBLE);
                                    }

                                    View transInfoView = recyclerView.findChildViewUnder(headView.getMeasuredWidth() / 2,
                                            headView.getMeasuredHeight() + 1);
                                    // The row just below the header decides the push effect. Its
                                    // Integer tag says whether it starts a sticky section, and
                                    // rows without a tag leave the header where it is.
                                    if (transInfoView != null && transInfoView.getTag() != null) {
                                        int transViewStatus = (int) transInfoView.getTag();
                                        int dealtY = transInfoView.getTop() - headView.getMeasuredHeight();

                                        // Example: with a header 100 px tall and the next
                                        // section's top at 60, dealtY is -40, so the header slides
                                        // up 40 px as the section pushes it. When that top reaches
                                        // 0 or less, the header snaps back and its image is
                                        // hidden.
                                        if (transViewStatus == AnchorHomePageAdapter.HAS_STICKY_VIEW) {
                                            if (transInfoView.getTop() > 0) {
                                                headView.setTranslationY(dealtY);
                                            } else {
                                                ivHeadView.setVisibility(View.GONE);
                                                headView.setTranslationY(0);
                                            }
                                        } else if (transViewStatus == AnchorHomePageAdapter.NONE_STICKY_VIEW) {
                                            headView.setTranslationY(0);
                                        }
                                    }
                                }
                            });
                        } else adapter.setData(allDatas);
                    }

                    @Override
                    public List<AFileItem> doInBackground(List<AFileItem> aFileItems) {
                        if (aFileItems != null) {
                            for (AFileItem item : aFileItems) {
                                item.setViewType(AnchorHomePageAdapter.VIEWTYPE_FILE);
                            }
                        }
                        return super.doInBackground(aFileItems);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        if(vMoreAnchorFile != null)
                            vMoreAnchorFile.setEnabled(true);
                        // Steps the offset back after a failed more request.
                        if (authorIndex > 0)
                            authorIndex -= pageSize;
                        // With no adapter yet, a failure becomes an empty success, so the adapter
                        // is still created and the timeline and recommendation rows appear.
                        if (adapter == null)
                            onSuc(new ArrayList<AFileItem>());
                    }
                });
    }

    /**
     * Completes the refresh only while one is running, so later calls do nothing.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Stores the current dynamics data version and appends the recommendation rows when the list
     * has values.
     */
    public void setAnchorData(AnchorList data,
                              List<AnchorRecommendItem> recommendList) {
        SiChuanFocusApplication application = (SiChuanFocusApplication) getApplication();
        application.getDatasVersionManager();
        dataVersion = DatasVersionManager.getVersion(Constances.DATA_VERSION_ADYNAMIC);
        if (ListUtils.isListValued(recommendList))
            allDatas.addAll(recommendList);
    }

    /**
     * Opens the anchor circle, passing the loop entry of the last anchor page response as ex_html
     * when it is not empty.
     */
    OnItemInternalClick circleOnClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            Intent intent = new Intent(AnchorActivity.this, AnchorCircleActivity.class);
            if (!TextUtils.isEmpty(item.getAnchorLoopEntry()))
                intent.putExtra("ex_html", item.getAnchorLoopEntry());
            startActivity(intent);
        }
    };
    /**
     * Given to the adapter for row controls; every tap is routed to itemClick, which switches on
     * the view id.
     */
    OnItemInternalClick playClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            itemClick(itemView, view, position);
        }
    };

    /**
     * position is the adapter position of the tapped row; the cases that need the row read it back
     * with adapter.getItem.
     */
    private void itemClick(View itemView, View view, final int position) {
        switch (view.getId()) {
            case R.id.item_anchor_home_dynamics_video_play:
                final ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                // Joins the content video path to the file host, then opens the player with the
                // saved played position, the row position and the cover image.
                contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());
                SkipUtil.skipToVideoPlayWithCover(AnchorActivity.this, contentVideoUrl, dynamics.getPlayedPos(),
                        position, dynamics.getVideoImage().getImageUrl());
                break;
            case R.id.rb_auchor_file_sctv:
                // Choosing an author tab reloads that list from offset 0, so its first-page branch
                // clears the old entries.
                authorIndex = 0;
                getSCTVAnchorList();
                break;
            case R.id.rb_auchor_file_other:
                otherAuthorIndex = 0;
                getOtherAnchorList();
                break;
            case R.id.tv_anchor_comment:
                ADynamicsItem adi= (ADynamicsItem) adapter.getItem(position);
                Intent it= new Intent(AnchorActivity.this, CommentDetailActivity.class);
                it.putExtra("ex_data", adi);
                it.putExtra("ex_comment_type", 3);
                startActivity(it);
                break;
            case R.id.tv_anchor_dynamics_home_page_more:   //更多
                // The view is kept so the timeline callbacks can re-enable it, and it stays
                // disabled until then. A jump item opens the full list; otherwise the next page is
                // requested.
                vMoreTimelist = view;
                vMoreTimelist.setEnabled(false);
                ADynamicsItem dy = (ADynamicsItem) adapter.getItem(position);
                if (dy.isJump()) {
                    Intent intent = new Intent(AnchorActivity.this, AnchorDyListActivity.class);
                    startActivity(intent);
                } else {
                    index++;
                    getTimeLineList();
                }
                break;
            case R.id.tv_anchor_file_more:
                vMoreAnchorFile = view;
                vMoreAnchorFile.setEnabled(false);

                // The more row's Boolean tag says which author list it belongs to. The offset
                // moves by pageSize, e.g. from 0 to 10, and onError moves it back.
                boolean isSctv = (boolean) view.getTag();
                if (isSctv) {
                    authorIndex += pageSize;
                    getSCTVAnchorList();
                } else {
                    otherAuthorIndex += pageSize;
                    getOtherAnchorList();
                }
                break;
            case R.id.tv_anchor_up:
                // Likes need a logged-in user; otherwise the login screen opens and nothing is
                // sent.
                if(!UserManager.isLoginS()){
                    toLogin();
                    return;
                }
                ADynamicsItem dyUp = (ADynamicsItem) adapter.getItem(position);
                doUp(dyUp, position);
                break;
        }
    }
    private void doUp(final ADynamicsItem aDynamicsItem, final int position){
        // If the tapped row is on screen, its like icon is enlarged at once, before the request is
        // answered.
        RecyclerView.LayoutManager manager = anchor_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);
        if(lastView != null){
            if(anchor_list.getChildViewHolder(lastView) instanceof AnchorHomeDynamicsHolder) {
                lastHolder = (AnchorHomeDynamicsHolder) anchor_list.getChildViewHolder(lastView);
                if (lastHolder != null) {
                    lastHolder.getTvUp().setDrawableEnlarge();
                }
            }
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", aDynamicsItem.getDynamicId());
        pe.put("fType", 1);
        // itemClick reaches here only after the login check, so a current user is expected. The
        // parameters are encrypted with the user's token.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if(singleResult.isSuccess()){
                            // Records the like as a user operation, together with the current
                            // channel id.
                            SkipUtil.skipToAddUserOperate(AnchorActivity.this,
                                    getOwnerName(),
                                    13,
                                    2,
                                    "主播圈点赞", aDynamicsItem.getDynamicId(),
                                    Cache.getInstance().getCurrentChannelId());
                            // On success the tapped item is flipped first, so a like adds one and
                            // an unlike takes one away. Every timeline entry with the same
                            // dynamicId then copies its count and status.
                            aDynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus() ?
                                    aDynamicsItem.getAttitudesCount() - 1 :
                                    aDynamicsItem.getAttitudesCount() + 1);
                            aDynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                            for (ADynamicsItem item : dyDatas) {
                                if (item.getDynamicId().equals(aDynamicsItem.getDynamicId())) {
                                    item.setAttitudesCount(aDynamicsItem.getAttitudesCount());
                                    item.setAttitudesStatus(aDynamicsItem.getAttitudesStatus());
                                    // The adapter is refreshed for each matching entry.
                                    // addIntegral runs once per matching entry that ends up liked,
                                    // and never on an unlike.
                                    adapter.notifyDataSetChanged();
                                    if(item.getAttitudesStatus()) {
                                        addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                                    }
                                }
                            }
                        }
                    }
                });
    }
    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Reports whether the list can still scroll toward its top (-1); the motion event is not
        // used.
        return ViewCompat.canScrollVertically(anchor_list,-1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        // Reports whether the list can still scroll toward its bottom (1).
        return ViewCompat.canScrollVertically(anchor_list,1);
    }

    @Override
    protected void toLogin() {
        // Opens the login screen for a result under CODE_REQUEST_LOGIN.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }
}
