/*
 * Shows an anchor's home page as one RecyclerView list, built by a chain of network calls.
 * onRefresh resets the page index and fetches the home page, whose anchor info and programmes go
 * first, then related news (at most five items behind a title), then one page of timeline
 * dynamics. Every step appends to the shared list field; the adapter is created with that list on
 * the first timeline success and given it again afterwards. Load more fetches further timeline
 * pages, and onNetFinish closes the indicators and enables load more only after a full page. Item
 * clicks start video playback, comments, likes or the related news screen, and play results come
 * back through onActivityResult.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.AHomePageItem;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GPlayerBottomControllerImp;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主播空间页
 */
public class AnchorHomePageActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.anchor_home_refreshLayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.anchor_home_page_ll)
    protected LinearLayout top_ll;
    @BindView(R.id.anchor_home_page_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    /**
     * Home page request path from the "ex_url" extra; when it is empty, getAHomePageList shows an
     * error toast and stops the chain.
     */
    private String homePageUrl;
    private Handler handler;
    /**
     * Timeline page index: set to 0 by onRefresh, raised by onLoadMore and lowered again when that
     * page fails; page 0 also decides whether list and dyDatas are cleared.
     */
    private int index = 0;
    /**
     * Related news page index; this class only reads it, so it stays 0, and each related news
     * success rebuilds relateNews and appends it to list.
     */
    private int relateIndex = 0;
    private LinearLayoutManager manager;
    /**
     * All dynamics loaded since the last refresh; on later pages it is removed from list and added
     * back with the new page, so the dynamics always stay at the end.
     */
    private List<ADynamicsItem> dyDatas;
    private static final int totalCount = 30;
    /**
     * Timeline page size, sent as "capacity"; a page with at least this many items means more
     * pages may follow.
     */
    private static final int pageSize = 10;
    /**
     * Related news count asked for per request, though doInBackground keeps at most five of them.
     */
    private static final int relatePageSize = 10;
    /**
     * Top layout height plus the divider shadow margin, measured 300 ms after initViews runs.
     */
    private int height;
    private AnchorHomePageAdapter adapter;
    private BasePlayerView videoPlayers;
    private String titleStr;
    private String anchorId;
    private static final int ANCHOR_SCTV_TYPE = 0;
    private static final int ANCHOR_SC_TYPE = 1;
    /**
     * Flat data shared with the adapter, in order: anchor info, programme title and programmes,
     * news title and news, then dynamics, each tagged with an adapter view type.
     */
    List<IListShowData> list = new ArrayList<>();
    /**
     * Whether the last timeline page was full; onNetFinish turns load more on or off from it.
     */
    private boolean isMoreDynamics = false;
    private ArrayList<IListShowData> relateNews = new ArrayList<>();
    private GPlayerBottomControllerImp bottomController;
    private GSFPlayerScreenControllImp screenControllImp;
    private String contentVideoUrl;
    private ADynamicsItem dynamicsTemp;
    /**
     * Adapter position of the last dynamics item sent to video play, used to clear its saved
     * position when the floating player is showing.
     */
    private int tempPos;

    /**
     * Reads the url, title and anchor id extras before initViews, because initViews starts the
     * refresh that uses homePageUrl and anchorId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        handler = new Handler();
        isVideoTop = false;
        homePageUrl = getIntent().getStringExtra("ex_url");
        titleStr = getIntent().getStringExtra("ex_title");
        anchorId = getIntent().getStringExtra("ex_id");
        initViews();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_home_page);
        ButterKnife.bind(this);
    }


    /**
     * Creates the player view lazily and returns the same instance on every later call;
     * getVideoPlayer returns that instance, or null before the first creation.
     */
    @Override
    protected @NonNull
    BasePlayerView createdPlayerView() {
        if (videoPlayers == null)
            videoPlayers = new BasePlayerView(this);
        return videoPlayers;
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayers;
    }


    private void initViews() {

        int dividerShadowMarginBottom = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // The height is read after a delay so that top_ll has been laid out by then.
        top_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = top_ll.getHeight() + dividerShadowMarginBottom;
            }
        }, 300);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Load more stays off until onNetFinish enables it after a full timeline page.
        refreshLayout.setLoadMoreEnabled(false);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // Lets detail ask this activity, through canScrollUp and canScrollDown, whether the list
        // can still scroll.
        detail.setiScrollView(this);
        // Starts the chain onRefresh() -> home page -> related news -> timeline; the refresh
        // indicator is cleared when the timeline call ends, or when the home page call fails.
        refreshLayout.autoRefresh();

    }


    /**
     * A load more that arrives while a refresh runs is closed at once, so the two requests do not
     * overlap; otherwise the next timeline page is fetched.
     */
    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing())
            refreshLayout.loadMoreComplete();
        else {
            index++;
            getTimeLineList();
        }
    }

    /**
     * Resets the timeline page to 0, so that setPageData and the timeline success clear the old
     * data, then starts the chain with the home page request.
     */
    @Override
    public void onRefresh() {
        index = 0;

        getAHomePageList(index);


    }

    @Override
    protected void onDestroy() {
        // Detaches the floating video's scroll listener from the list before the base teardown.
        if (floatVideoUtils != null)
            recyclerView.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        super.onDestroy();
    }


    /**
     * Each step fetches the next one on success (related news also on failure), so list is built
     * in a fixed order: anchor info, programmes, related news, dynamics.
     */
    private void getAHomePageList(int calledPage) {
        // Without a url nothing can be loaded, so the indicators are closed here instead of by the
        // timeline call.
        if (TextUtils.isEmpty(homePageUrl)) {
            toast("数据错误");
            onNetFinish();
            return;
        }

        NetUtils.getNetAdapter().getAHomePageList(getOwnerName(), homePageUrl, calledPage, new AbsNetCallBack<AHomePageItem>(AHomePageItem.class, calledPage) {
            @Override
            public void onSuc(AHomePageItem aHomePageItem) {

                // A null result ends the chain with list unchanged; onNetFinish still closes the
                // indicators.
                if (aHomePageItem != null) {
                    setPageData(aHomePageItem);

                    getRelateNews();
                } else {
                    onNetFinish();
                }

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // After a failure neither related news nor timeline is requested, so the
                // indicators must be closed here.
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
     * 相关新闻
     */
    private void getRelateNews() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", anchorId);
        param.put("count", relatePageSize);
        param.put("index", relateIndex);
        param.put("siteNumber", "405");
        NetUtils.getNetAdapter().getAnchorRelateNewsList(getOwnerName(), param, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                JLog.e("getRelateNews:" + newsItems.toString());
                // Only the first page builds relateNews: a title row is added only when news
                // exist, then the news, and the whole block is appended to list after the
                // programmes.
                if (relateIndex == 0) {
                    relateNews = new ArrayList<>();
                    if (ListUtils.isListValued(newsItems)) {
                        Titles titles = new Titles();
                        titles.setTitle(getString(R.string.anchor_news));
                        titles.setViewType(AnchorHomePageAdapter.VIEWTYPE_TITLE);
                        relateNews.add(titles);
                    }
                    relateNews.addAll(newsItems);
                    list.addAll(relateNews);
                } else {
                    // Later pages only grow relateNews; list is not changed.
                    relateNews.addAll(newsItems);
                }
                // The timeline is requested after news on both success and error, so dynamics
                // always follow the news block.
                getTimeLineList();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                getTimeLineList();
            }

            // Keeps at most five items: with more than five, the first five are kept and only the
            // fifth is flagged as last. Example: 8 items keep positions 0 to 4 with only position
            // 4 flagged; 3 items are kept as received. Each kept item gets the home news view
            // type.
            @Override
            public List<NewsItem> doInBackground(List<NewsItem> newsItems) {
                ArrayList<NewsItem> temp = new ArrayList<>();
                if (newsItems.size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        if (i == 4) {
                            newsItems.get(i).setLastItem(true);
                        } else {
                            newsItems.get(i).setLastItem(false);
                        }
                        temp.add(newsItems.get(i));

                    }
                } else {
                    temp.addAll(newsItems);
                }
                for (NewsItem item : temp) {
                    item.setViewType(AnchorHomePageAdapter.VIEWTYPE_HOME_NEWS);
                }
                return super.doInBackground(temp);
            }
        });
    }

    /**
     * 动态列表
     */

    private void getTimeLineList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", anchorId);
        param.put("capacity", pageSize);
        param.put("index", index);
        param.put("requestType", 0);
        param.put("siteNumber", "405");
        // A signed-out user sends an empty userId.
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");

        }
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), param, new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> anchortimelines) {
                if (dyDatas == null)
                    dyDatas = new ArrayList<>();
                // Page 0 replaces dyDatas: the first item is marked as dynamics and sticky, and
                // more pages are expected only when the page is full. Example: 10 items with
                // pageSize 10 enables load more, 7 items do not.
                if (index == 0) {
                    dyDatas.clear();
                    isMoreDynamics = false;
                    if (ListUtils.isListValued(anchortimelines)) {
                        ADynamicsItem firstItem = anchortimelines.get(0);
                        firstItem.setDynamics(true);
                        firstItem.setSticky(true);
                        if (anchortimelines.size() >= pageSize) {
                            isMoreDynamics = true;
                        } else isMoreDynamics = false;
                        dyDatas.addAll(0, anchortimelines);
                        list.addAll(dyDatas);
                    }
                } else {

                    // On later pages the earlier dynamics are taken out of list, the previous last
                    // item's more flag is cleared, the new page is added to dyDatas and the whole
                    // block goes back at the end of list.
                    if (list != null && list.containsAll(dyDatas))
                        list.removeAll(dyDatas);
                    dyDatas.get(dyDatas.size() - 1).setMore(false);
                    if (anchortimelines.size() >= pageSize) {
                        isMoreDynamics = true;
                    } else isMoreDynamics = false;
                    dyDatas.addAll(anchortimelines);
                    list.addAll(dyDatas);
                }
                // The adapter is built once, on the first timeline success, from list itself;
                // later successes pass list again through setData.
                if (adapter == null) {
                    adapter = new AnchorHomePageAdapter(AnchorHomePageActivity.this, list);
                    adapter.setInAnchorDetail(true);
                    adapter.setPlayClick(playOnItemClick);
                    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                    pairs.add(new Pair<String, String>("页面", "主播档案页"));
                    pairs.add(new Pair<String, String>("行为类型", "点击"));
                    adapter.setPairs(pairs);
                    adapter.setActivity(AnchorHomePageActivity.this);
                    recyclerView.setAdapter(adapter);

                } else {
                    adapter.setData(list);
                }

            }

            // Tags each dynamics item with the dynamics view type, so the adapter chooses the
            // matching holder.
            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> aDynamicsItems) {
                if (aDynamicsItems != null)
                    for (ADynamicsItem item : aDynamicsItems) {

                        item.setViewType(AnchorHomePageAdapter.VIEWTYPE_DYNAMICS);
                    }
                return super.doInBackground(aDynamicsItems);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failed later page is requested again on the next load more.
                if (index > 0)
                    index--;
            }

            // Closes the indicators when the timeline request ends, which finishes both the
            // refresh chain and a load more.
            @Override
            public void onEnd() {
                onNetFinish();
                super.onEnd();
            }
        });
    }

    /**
     * Closes whichever indicator is running and sets load more from isMoreDynamics; when the chain
     * stops early, isMoreDynamics keeps its previous value.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing())
            refreshLayout.refreshComplete();
        if (refreshLayout.isLoading())
            refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(isMoreDynamics);
    }


    private void setPageData(AHomePageItem data) {
        // Clearing only on page 0 makes a refresh start list from empty.
        if (index == 0)
            list.clear();
        List<FProgramme> programList = data.getProgramList();
        AFileItem anchorInfo = data.getAnchorInfo();
        // Anchor info goes first with the file view type; programmes follow behind a column title
        // only when the programme list has items.
        if (anchorInfo != null) {
            anchorInfo.setViewType(AnchorHomePageAdapter.VIEWTYPE_HOME_FILE);
            list.add(anchorInfo);
        }
        if (ListUtils.isListValued(programList)) {
            Titles titles = new Titles();
            titles.setTitle(getString(R.string.anchor_column));
            titles.setViewType(AnchorHomePageAdapter.VIEWTYPE_TITLE);
            list.add(titles);
            for (FProgramme programme : programList) {
                programme.setViewType(AnchorHomePageAdapter.VIEWTYPE_COLUMN);
            }
            list.addAll(programList);
        }

    }

    /**
     * Dispatches clicks inside list items by the clicked child view's id; position is an adapter
     * position, and the play, comment and like cases cast the item to ADynamicsItem.
     */
    OnItemInternalClick playOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

            switch (view.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    if (floatVideoUtils != null && floatVideoUtils.isShowing()) {
                        //清空新闻画中画保存的位置
                        dynamicsTemp = (ADynamicsItem) adapter.getItem(tempPos);
                        dynamicsTemp.setCurrentPos(0);
                    }

                    // The item's content video path is joined to the file host and played from the
                    // item's saved position; the position goes into tempPos so a later play can
                    // clear it.
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());

                    playView = view;
                    toVideoPlay(contentVideoUrl, dynamics.getCurrentPos(), position);
                    tempPos = position;

                    break;
                case R.id.tv_anchor_comment:
                    ADynamicsItem adi = (ADynamicsItem) adapter.getItem(position);
                    Intent intent = new Intent(AnchorHomePageActivity.this, CommentDetailActivity.class);
                    intent.putExtra("ex_data", adi);
                    intent.putExtra("ex_comment_type", 3);
                    startActivity(intent);
                    break;
                case R.id.tv_anchor_up:
                    // Liking needs a signed-in user; otherwise the login screen opens and nothing
                    // else happens.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    ADynamicsItem dyUp = (ADynamicsItem) adapter.getItem(position);
                    doUp(dyUp, position);
                    break;
                case R.id.tv_anchor_news_more:
                    Intent moreIntent = new Intent(AnchorHomePageActivity.this, AnchorRelateNewsActivity.class);
                    moreIntent.putExtra("ex_id", anchorId);
                    startActivity(moreIntent);
                    break;
            }
        }
    };
    /**
     * Holder of the most recently liked visible item, used to run its enlarge effect.
     */
    private AnchorHomeDynamicsHolder  lastHolder= null;

    /**
     * 动态点赞
     */
    private void doUp(final ADynamicsItem aDynamicsItem, int position) {

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();


        // The enlarge effect runs at once on the visible holder, before the server answers; an
        // item that is off screen gets no effect.
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            if (recyclerView.getChildViewHolder(lastView) instanceof AnchorHomeDynamicsHolder) {
                lastHolder = (AnchorHomeDynamicsHolder) recyclerView.getChildViewHolder(lastView);
                if (lastHolder != null){
                    lastHolder.getTvUp().setDrawableEnlarge();
                }
            }
        }
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("dynamicId", aDynamicsItem.getDynamicId());
        // Needs a signed-in user, which playOnItemClick checks before calling doUp.
        paramsEditor.put("userId", UserManager.getInstance().getUser().getUserId());
        paramsEditor.put("fType", 1);
        // The params are encrypted with the user's token before they are sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),
                paramsEditor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // Only a successful result records the operation and changes the like
                        // state; otherwise count and status stay as they were.
                        if (singleResult.isSuccess()) {
                            SkipUtil.skipToAddUserOperate(AnchorHomePageActivity.this, getOwnerName(), 13, 2, "主播圈点赞", aDynamicsItem.getDynamicId(), Cache.getInstance().getCurrentChannelId()
                            );
                            // The tapped item is toggled first. Example: not liked, 12 -> 13 and
                            // liked. Every entry with the same dynamicId then copies it.
                            aDynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus() ? aDynamicsItem.getAttitudesCount() - 1 : aDynamicsItem.getAttitudesCount() + 1);
                            aDynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                            // The adapter is refreshed for each match, and points are added when
                            // the new state is liked.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) instanceof ADynamicsItem) {
                                    ADynamicsItem item = (ADynamicsItem) list.get(i);
                                    if (item.getDynamicId().equals(aDynamicsItem.getDynamicId())) {
                                        item.setAttitudesCount(aDynamicsItem.getAttitudesCount());
                                        item.setAttitudesStatus(aDynamicsItem.getAttitudesStatus());
                                        adapter.notifyDataSetChanged();
                                        if (item.getAttitudesStatus()) {
                                            addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Handles the return from the video play screen: "ex_pos_item" names the adapter position to
     * update, and results are ignored while a refresh rebuilds list or before the adapter exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SkipUtil.REQUEST_CODE_PLAY_BASE) {
            if (data != null) {

                if (refreshLayout.isRefreshing() || adapter == null)
                    return;

                // -1 when the extra is missing, which skips the update.
                int itemPos = data.getIntExtra("ex_pos_item", -1);
                if (itemPos >= 0) {
                    ADynamicsItem item = (ADynamicsItem) adapter.getItem(itemPos);
                    if (item != null) {
                        // RESULT_OK resets the saved playback position, while any other result
                        // stores the returned "ex_pos" for resuming.
                        if (resultCode == RESULT_OK)
                            item.setCurrentPos(0);
                        else
                            item.setCurrentPos(data.getIntExtra("ex_pos", 0));
                    }
                }
            }

        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    /**
     * Hands the url, the resume position and the adapter position to SkipUtil to open the play
     * screen.
     */
    private void toVideoPlay(String videoUrl, int playedPos, int itemPos) {
        SkipUtil.skipToVideoPlay(this, videoUrl, playedPos, itemPos);

    }


    /**
     * Reports whether the list can still scroll toward its top (direction -1); canScrollDown does
     * the same toward its end (direction 1).
     */
    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

}
