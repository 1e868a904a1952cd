/*
 * Shows a live home list in a RecyclerView and controls inline video and TV playback inside it. A
 * pull-to-refresh calls onRefresh, which fetches the channel columns. That callback starts the
 * appointment request and the living/retrospect request, and its onEnd starts the TV channel
 * request. Each result is merged into one adapter through LiveHomeDataAddHelper in setListDatas. A
 * GroupOrderHelper counter is raised with addOne when a request starts and lowered in onNetFinish,
 * which ends the refresh animation when removeOne returns true. Scroll callbacks pause the playing
 * item or TV holder as it leaves the screen. Clicks play an item only after checkNet passes or the
 * shared network-mode dialog answers OK_TAG.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.ServerTime;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.LiveHomeAdvance;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.LiveTvBean;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.beans.TvLivingList;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.MySubscribeActivity;
import com.tornerex.pingchang.ui.adapter.LiveHomeAdapter;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.pingchang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.TvLiveHolder;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.LiveHomeDataAddHelper;
import com.tornerex.pingchang.ui.utils.LiveListGetHelper;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 直播界面
 */

public class LiveFragment extends ColumnBaseFragment
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LiveHomeItemHolder.LiveItemClickListener, TvLiveHolder.OnLivePlayingListener {


    /**
     * Cleared at the start of every refresh in onRefresh.
     */
    private List<IListShowData> advanceList = new ArrayList<>();

    /**
     * The three columns are picked from the channel response by sub-channel type and reset to null
     * on each successful channel fetch; appiontColumn also feeds the subscribe click and the
     * advance request.
     */
    private FocusColumn appiontColumn;
    private FocusColumn livingColumn;
    private FocusColumn reviewColumn;

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    /**
     * Created on the first channel response and then reused; its living and retrospect columns are
     * replaced on every refresh.
     */
    private LiveListGetHelper liveListGetHelper;
    /**
     * Holds the list rows and builds the adapter; setListDatas is the only place that adds or
     * replaces rows.
     */
    private LiveHomeDataAddHelper dataAddHelper;
    private LiveHomeAdapter adapter;

    /**
     * Counts requests still running in one refresh: addOne when one starts, removeOne through
     * onNetFinish when one ends.
     */
    private GroupOrderHelper groupOrderHelper;
    private TvLiveHolder liveHolder;
    /**
     * TV player view remembered by showNetDialog(BasePlayerView) so callBack can start it after
     * the dialog answers OK_TAG.
     */
    private BasePlayerView liveVideoView;
    private Calendar calendar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Binds recyclerView and refreshLayout to views in this layout; both fields stay null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        // Used only to clear the scroll suppression flags 500 ms after OnItemClick starts its
        // programmatic scroll.
        handler = new Handler();
        groupOrderHelper = new GroupOrderHelper();
        dataAddHelper = new LiveHomeDataAddHelper();
        dataAddHelper.setFragment(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Runs two jobs: it finishes multi-step scrolls requested by smoothMoveToPosition, and it
        // pauses media that scrolls out of view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean isUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the target lay below the last visible row, the first smoothScrollToPosition
                // only brings it onto the screen; once scrolling stops, calling again takes the
                // visible-row branch and aligns it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }

                // Skipped while OnItemClick suppresses scroll handling. Otherwise it records the
                // visible range used by pauseAll and picks the LiveHomeItemHolder nearest the top
                // as playHolder and playTemp.
                if (!isNotScrollStateChanged && recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    topPosition = layoutManager.findFirstVisibleItemPosition();
                    bottomPosition = layoutManager.findLastVisibleItemPosition();

                    // playTemp drops to -1 when no candidate qualifies, but playHolder keeps
                    // whatever holder it last held.
                    playTemp = -1;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View topView = layoutManager.findViewByPosition(topPosition);
                    if (topView != null) {
                        int bottom = topView.getBottom();
                        int height = topView.getHeight();
                        // A title row carries no video, so the row under it is measured instead.
                        // If less than half of that row remains, the holder two rows down is
                        // taken; otherwise the row right under the title is taken.
                        if (recyclerView.getChildViewHolder(topView) instanceof OnlyTitleHolder) {
                            topView = layoutManager.findViewByPosition(topPosition + 1);
                            bottom = topView.getBottom();
                            if (bottom < topView.getHeight() / 2) {
                                View view = manager.findViewByPosition(topPosition + 2);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }

                            } else {
                                View view = manager.findViewByPosition(topPosition + 1);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }
                            }

                        } else {
                            // Example: height 600 and bottom 250 means more than half has scrolled
                            // off the top (250 < 300), so the next row becomes the candidate; with
                            // bottom 400 the top row itself is kept.
                            if (bottom < height / 2) {
                                View view = manager.findViewByPosition(topPosition + 1);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                View view = manager.findViewByPosition(topPosition);
                                if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                                    playTemp = topPosition;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set by OnItemClick during its own scroll so the just-started item is not paused
                // by the checks below.
                if (isNotScrolled) {
                    return;
                }

                JLog.i("Log", "dy  " + dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                View topView = layoutManager.findViewByPosition(topPosition);
                // A TV holder at the top is paused when the list moves toward later rows (dy > 0)
                // and less than a tenth of it is left. Example: height 500 and bottom 40 gives 40
                // < 50, so it pauses.
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof TvLiveHolder) {
                    int bottom = topView.getBottom();
                    int height = topView.getHeight();

                    JLog.i("Log", "TvLiveHolder bottom  " + bottom);
                    JLog.i("Log", "TvLiveHolder height  " + height);
                    if (dy > 0) {
                        if (bottom < height / 10) {
                            TvLiveHolder childViewHolder = (TvLiveHolder) recyclerView.getChildViewHolder(topView);
                            if (childViewHolder.isPlaying()) {
                                childViewHolder.onIPause();
                            }
                        }
                    }
                }

                boolean isShouldStop = false;

                // lastPlayIndex starts at 0 and is -1 after a stop; findViewByPosition then
                // returns null, so the check is skipped.
                View playingView = layoutManager.findViewByPosition(lastPlayIndex);
                if (playingView != null && recyclerView.getChildViewHolder(playingView) instanceof LiveHomeItemHolder) {
                    recyclerViewBottom = recyclerView.getBottom();
                    int top = playingView.getTop();
                    int bottom = playingView.getBottom();
                    int height = playingView.getHeight();

                    // dy > 0 means the playing row is leaving at the top and is judged by how much
                    // of it remains above; otherwise it is judged by how much shows above the
                    // list's bottom edge. Example: list bottom 1800, row top 1650, height 600
                    // gives 150 < 200, so playback stops.
                    if (dy > 0) {
                        if (bottom < height / 2) {
                            // less than half of the playing item is still visible at the top
                            isShouldStop = true;
                        }

                    } else {
                        if (recyclerViewBottom - top < height / 3) {
                            // less than a third of the playing item is visible at the bottom
                            isShouldStop = true;
                        }
                    }
                    if (isShouldStop) {
                        LiveHomeItemHolder lastHolder1 = (LiveHomeItemHolder) recyclerView.getChildViewHolder(playingView);
                        lastHolder1.pauseVideo();
                        // Reset so later scroll events and OnItemClick treat no inline item as
                        // playing.
                        lastPlayIndex = -1;
                    }
                }
            }
        });

    }

    /**
     * Visible range scanned by pauseAll; it is updated when scrolling goes idle and just before
     * each pause by intTop.
     */
    private int topPosition;
    private int bottomPosition;

    /**
     * Reads the current visible range so pauseAll covers the rows actually on screen, even if no
     * scroll has gone idle since they appeared.
     */
    private void intTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            topPosition = layoutManager.findFirstVisibleItemPosition();
            bottomPosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        super.onFragmentUnShowed(isCallFromPause);
        if (recyclerView != null) {
            intTop();
            pauseAll();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to hidden pauses playback; becoming visible again starts nothing.
        if (hidden && recyclerView != null) {
            intTop();
            pauseAll();
        }
    }

    /**
     * Walks the inclusive range topPosition..bottomPosition. Rows that are not attached yield null
     * views and are skipped, and each attached row may be paused as an inline item, a TV holder,
     * or neither.
     */
    private void pauseAll() {
        for (int i = topPosition; i <= bottomPosition; i++) {
            if (recyclerView != null) {

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                View lastView = manager.findViewByPosition(i);
                if (lastView != null && recyclerView.getChildViewHolder(lastView) instanceof LiveHomeItemHolder) {
                    LiveHomeItemHolder lastHolder1 = (LiveHomeItemHolder) recyclerView.getChildViewHolder(lastView);
                    lastHolder1.pauseVideo();
                    JLog.i("Log", "pauseAll   pauseVideo ");
                }

                if (lastView != null && recyclerView.getChildViewHolder(lastView) instanceof TvLiveHolder) {
                    TvLiveHolder lastHolder1 = (TvLiveHolder) recyclerView.getChildViewHolder(lastView);
                    lastHolder1.onIPause();
                }
            }
        }
    }

    /**
     * Hands a non-null player to the base class setup; OnItemInit(player, position) routes item
     * players here.
     */
    public void initPlayer(BasePlayerView player) {
        if (player != null) {
            initVideoPlayer(player);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {

        // The first showing starts a refresh through the layout, which loads every section; later
        // showings reuse the existing rows.
        if (isFirst) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onLoadMore() {
        // Ends load-more at once; every row comes from a refresh, so there are no further pages.
        refreshLayout.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // The TV player is destroyed before reloading so the rebuilt TV row does not leave a
        // running player behind.
        releaseLive();
        advanceList.clear();
        getChannels();
    }

    private void getChannels() {
        // Requests the channel columns for channelUrl; the columns decide which section requests
        // follow.
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(),
                channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
                    boolean canComplete = true;

                    @Override
                    public void onSuc(List<FocusColumn> focusColumns) {
                        // Cleared first so a type missing from a new response does not keep the
                        // previous refresh's column.
                        appiontColumn = null;
                        livingColumn = null;
                        reviewColumn = null;
                        // getChannelColumn removes each match from focusColumns, so each later
                        // lookup searches only the columns left.
                        if (ListUtils.isListValued(focusColumns)) {
                            appiontColumn = getChannelColumn(focusColumns, Constances.LIVE_TYPE_APPOINT);
                            livingColumn = getChannelColumn(focusColumns, Constances.LIVE_TYPE_LIVING);
                            reviewColumn = getChannelColumn(focusColumns, Constances.LIVE_TYPE_REVIEW);
                        }
                        if (liveListGetHelper == null) {
                            liveListGetHelper = new LiveListGetHelper(LiveFragment.this,
                                    getString(R.string.livinging_ing), getString(R.string.live_retrospect));
                        }
                        liveListGetHelper.setLiving(livingColumn);
                        liveListGetHelper.setRetrospect(reviewColumn);
                        // With no appointment column, no request is sent and the advance row is
                        // removed from the list.
                        if (!getAdvanceData()) {
                            dataAddHelper.removeAdvance();
                        } else {
                            canComplete = false;
                        }
                        // getLiveDatas always calls addOne; when it reports no request, removeOne
                        // takes that count back and the live rows are cleared.
                        if (!getLiveDatas(true)) {
                            groupOrderHelper.removeOne();
                            dataAddHelper.removeLiveDatas();
                        } else {
                            canComplete = false;
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // The TV request starts from onEnd of the channel request, not from onSuc.
                        getTvData();

                    }
                });
    }

    /**
     * Sends the appointment request when appiontColumn exists and returns whether it was sent. The
     * URL is first stored in the base class and in shared preferences under "subscribe_key".
     */
    private boolean getAdvanceData() {
        boolean hasAdvance = false;
        if (appiontColumn != null) {
            groupOrderHelper.addOne();
            ColumnBaseFragment.setSubscribeUrl(appiontColumn.getChannelUrl());
            SharedPreferencesUtil.setParam(getContext(), "subscribe_key", appiontColumn.getChannelUrl());
            // Requests page 0 of the subscribe list; the counter raised just above is lowered by
            // onNetFinish in this callback's onEnd.
            NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(),
                    appiontColumn.getChannelUrl(), 0, new AbsListNetCallback<FSubscribe>(null) {
                        @Override
                        public void onSuc(List<FSubscribe> lives) {
                            JLog.e("lives==\n" + lives);
                            if (ListUtils.isListValued(lives)) {
                                for (int i = 0; i < lives.size(); i++) {
                                    // Server time is read again for every entry, and each entry's
                                    // live time is compared against it.
                                    long timeInMillis = ServerTime.getInstance(0L).getServerRealTimeMilByEla();
                                    FSubscribe fSubscribe = lives.get(i);
                                    if (fSubscribe != null) {
                                        // Entries with no live time, or whose parsed live time is
                                        // already past, are removed; null entries and entries
                                        // whose date parses to null stay.
                                        if (!TextUtils.isEmpty(fSubscribe.getLiveTime())) {
                                            Date dataDate = DateUtils.getDataDate(fSubscribe);
                                            if (dataDate != null) {
                                                long liveTime = dataDate.getTime();
                                                if (timeInMillis > liveTime) {
                                                    // Decrementing i after a removal keeps the index on
                                                    // the element that slid into place. Example: [past,
                                                    // future] removes index 0, i goes to -1 then back to
                                                    // 0, and the future entry is checked next.
                                                    lives.remove(i);
                                                    i--;
                                                }
                                            }
                                        } else {
                                            lives.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                if (ListUtils.isListValued(lives)) {
                                    LiveHomeAdvance lha = new LiveHomeAdvance();
                                    lha.setViewType(LiveHomeAdapter.VIEWTYPE_ADVANCE);
                                    lha.setList(lives);
                                    // Passed as the advance argument so setListDatas takes its
                                    // setAdvanceData branch and shows all remaining entries as one
                                    // row.
                                    setListDatas(null, lha, null, false);
                                }
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            onNetFinish();
                        }
                    });
            // Returned as true as soon as the request is sent, whatever its result.
            hasAdvance = true;
        }
        return hasAdvance;
    }

    /**
     * lastPlayIndex is the adapter position of the inline item last started; it starts at 0 and is
     * -1 after a scroll-triggered stop.
     */
    private int lastPlayIndex = 0;
    private LiveHomeItemHolder playHolder = null;
    /**
     * Candidate row chosen when scrolling goes idle, or -1 when none qualified.
     */
    private int playTemp = -1;


    /**
     * Raises the counter, then asks liveListGetHelper for the list, passing 100 and isReset. A
     * negative return means no request was made, and the method returns false.
     */
    private boolean getLiveDatas(boolean isReset) {
        boolean hasLiveData = false;
        groupOrderHelper.addOne();
        if (liveListGetHelper.getLiveList(100, isReset, new AbsListNetCallback<IListShowData>(null, isReset, 0) {
            @Override
            public void onSuc(List<IListShowData> iListShowDatas) {
                // Forwards the list with the callback's obj cast to Boolean as the reset flag.
                setListDatas(iListShowDatas, null, null, (Boolean) obj);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        }) >= 0) {
            hasLiveData = true;
        }
        return hasLiveData;
    }

    /**
     * Applies exactly one update per call, checked in this order: banner (TV row), advance row,
     * live list. If all are empty and isReset is true, the live rows are removed.
     */
    private synchronized void setListDatas(List<IListShowData> list, IListShowData advance, IListShowData banner, boolean isReset) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        // Every helper call receives these same two label pairs.
        pairs.add(new Pair<String, String>("页面", "首页"));
        pairs.add(new Pair<String, String>("栏目", "直播"));
        if (banner != null) {
            dataAddHelper.setAdvanceBannerData(getContext(), banner, pairs);
        } else if (advance != null) {
            dataAddHelper.setAdvanceData(getContext(), advance, pairs);
        } else if (ListUtils.isListValued(list)) {
            dataAddHelper.addOrLiveDatas(getContext(), list, isReset, pairs);
        } else if (isReset) {
            dataAddHelper.removeLiveDatas();
        }
        // The first call of a refresh cycle creates the adapter and wires the subscribe click, the
        // live listener, and the item listener. Later calls only notify a data change, whichever
        // section arrives first.
        if (adapter == null) {
            adapter = dataAddHelper.getAdapter(getContext());
            adapter.setOnItemSubscribeClick(onItemSubscribeClick);
            adapter.setLiveListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);
            adapter.setCanSelector(true);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sent to MySubscribeActivity as "ex_type"; nothing in this class changes it from 1.
     */
    private int types = 1;
    /**
     * Opens MySubscribeActivity only when the appointment URL ends with ".json". Any other URL
     * gives a toast, and with no appointment column the click does nothing.
     */
    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            Intent intent = new Intent(getContext(), MySubscribeActivity.class);
            if (appiontColumn != null) {
                if (!TextUtils.isEmpty(appiontColumn.getChannelUrl()) && appiontColumn.getChannelUrl().endsWith(".json")) {
                    intent.putExtra("ex_type", types);
                    intent.putExtra("ex_url", appiontColumn.getChannelUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "url错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Appends list to re with title rows inserted. A "living" title goes before the first item
     * when it is living and livingTitlePos < 0. A "retrospect" title goes before the first
     * non-living item from index 1 on when rePos < 0. Returns that item's index, or -1 for an
     * empty list.
     */
    private int parseListData(List<IListShowData> re, List<LiveItem> list, int livingTitlePos, int rePos) {
        if (!ListUtils.isListValued(list)) {
            rePos = -1;
        } else {
            int i = 0;
            LiveItem li = list.get(i);
            if (livingTitlePos < 0 && li.isLiving()) {
                Titles t = new Titles();
                t.setTitle(getString(R.string.livinging));
                t.setViewType(LiveHomeAdapter.VIEWTYPE_TITLE);
                re.add(t);
            }
            li.setViewType(LiveHomeAdapter.VIEWTYPE_LIVE);
            re.add(li);

            // Example: [living, living, past] with both positions negative gives re = [living
            // title, L, L, retrospect title, P] and returns 2; the first item is never checked for
            // the retrospect title.
            for (i += 1; i < list.size(); i++) {
                LiveItem nextItem = list.get(i);
                if (rePos < 0 && !list.get(i).isLiving()) {
                    Titles t = new Titles();
                    t.setTitle(getString(R.string.retrospect));
                    t.setViewType(LiveHomeAdapter.VIEWTYPE_TITLE);
                    re.add(t);
                    rePos = i;
                }
                nextItem.setViewType(LiveHomeAdapter.VIEWTYPE_LIVE);
                re.add(nextItem);
            }
        }
        return rePos;
    }

    /**
     * Returns the first non-null column whose sub-channel type matches and removes it from list.
     * Null entries met before it are also removed, and null is returned when nothing matches.
     */
    private FocusColumn getChannelColumn(List<FocusColumn> list, int type) {
        FocusColumn column;
        if (ListUtils.isListValued(list)) {
            for (int i = 0; i < list.size(); i++) {
                column = list.get(i);
                if (column == null) {
                    // remove(Object) with null drops the first null in the list; earlier nulls
                    // were already removed, so that is the one at i, and i-- rechecks the shifted
                    // index.
                    list.remove(column);
                    i--;
                } else if (column.getSubChannelType() == type) {
                    list.remove(i);
                    return column;
                }
            }
        }
        return null;
    }


    /**
     * Called from every request's onEnd and from the empty-TV-URL path; the refresh animation ends
     * once removeOne returns true.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Builds random FSubscribe entries whose titles come from R.array.titlesss, each prefixed with
     * its index; the count is between 1 and the array length.
     */
    private List<FSubscribe> getTestAdvanceDatq() {
        String[] strs = getResources().getStringArray(R.array.titlesss);
        int l = strs.length;
        int s = (int) (1 + Math.random() * (l));
        ArrayList<FSubscribe> list = new ArrayList<>();
        for (int i = 0; i < s; i++) {
            FSubscribe fs = new FSubscribe();
            fs.setLiveTitle(i + strs[(int) ((Math.random() * (l)))]);
            list.add(fs);
        }
        return list;
    }

    /**
     * Builds random LiveItem entries, living ones first and then non-living ones, with titles from
     * R.array.titlesss and an index-based channel name.
     */
    private List<LiveItem> getTestLiveData() {
        String[] strs = getResources().getStringArray(R.array.titlesss);
        int l = strs.length;
        int s = (int) (1 + Math.random() * (4));
        ArrayList<LiveItem> list = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (int i = 0; i < s; i++) {
            LiveItem li = new LiveItem();
            li.setTitle(strs[(int) ((Math.random() * (l)))]);
            li.setDataDate(new Date(s));
            s = (int) (s - 60000 * i - Math.random() * (600000));
            li.setChannelName(i + "资讯");
            li.setLiving(true);
            list.add(li);
        }
        s = (int) (1 + Math.random() * (10));
        for (int i = 0; i < s; i++) {
            LiveItem li = new LiveItem();
            li.setTitle(strs[(int) ((Math.random() * (l)))]);
            li.setDataDate(new Date(s));
            s = (int) (s - 60000 * i - Math.random() * (600000));
            li.setChannelName(i + "资讯");
            list.add(li);
        }
        return list;
    }

    @Override
    public void OnItemInit(BasePlayerView player, int position) {
        initPlayer(player);
    }

    @Override
    public void OnItemClick(LiveItem item, int position) {
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View topView = layoutManager.findViewByPosition(i);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof TvLiveHolder) {
                    TvLiveHolder liveHolder = (TvLiveHolder) recyclerView.getChildViewHolder(topView);
                    liveHolder.onIPause();
                    break;
                }
            }

        }
        // Clicking the item already playing toggles it through exchangeStatus instead of
        // restarting it.
        if (lastPlayIndex == position) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View lastView = manager.findViewByPosition(lastPlayIndex);
            if (lastView != null && recyclerView.getChildViewHolder(lastView) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(lastView);
                lastHolder.exchangeStatus();
            }
        } else {
            // Both flags switch off the scroll listener's pause and candidate logic while the list
            // moves to the clicked row; the handler below clears them after 500 ms.
            isNotScrolled = true;
            isNotScrollStateChanged = true;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            LiveHomeItemHolder lastHolder = null;
            View lastView = manager.findViewByPosition(lastPlayIndex);

            if (lastView != null && recyclerView.getChildViewHolder(lastView) instanceof LiveHomeItemHolder) {
                lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(lastView);
                lastHolder.pauseVideo();
            }
            // A position of -1 is sent as 0. Example: position -1 scrolls to row 0.
            if (position < adapter.getItemCount()) {
                if (position != -1) {
                    smoothMoveToPosition(recyclerView, position);
                } else {
                    smoothMoveToPosition(recyclerView, position + 1);
                }
            }

            // The view is looked up as the scroll starts, so the row must already be attached to
            // be played.
            View view = manager.findViewByPosition(position);
            if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                // The target holder and its position are kept so the network dialog callback can
                // start the same item when it answers OK_TAG.
                willHolder = lastHolder;
                index = position;
                if (checkNet()) {
                    // lastPlayIndex moves only when playback starts here; on the dialog path,
                    // netCallBack sets it from index when the user confirms.
                    String liveID = lastHolder.playVideo();
                    lastPlayIndex = position;
                    if (!TextUtils.isEmpty(liveID)) {
                        initViewClickData(liveID);
                    }
                }
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isNotScrolled = false;
                    isNotScrollStateChanged = false;
                }
            }, 500);
        }

    }

    private LiveHomeItemHolder willHolder;
    private int index ;
    //直播和回看点击量调用
    private void initViewClickData(String liveID) {
        // Reports one view of the live item with type 1; the response is only logged.
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", liveID);
        p.put("type", 1);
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


    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能: 跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能: 跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Example: first visible 3, last 7, target 5 gives movePosition 2, and the list
            // scrolls by that child's top so row 5 reaches the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能: 跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Saved so onScrollStateChanged can repeat the move once this scroll goes idle and the
            // target is on screen.
            mToPosition = position;
            mShouldScroll = true;
        }

    }

    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * Both are raised by OnItemClick and cleared by the delayed runnable, which silences
     * onScrolled and onScrollStateChanged respectively.
     */
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;
    private Handler handler;

    /**
     * Dialog callback for inline items; NO_TAG leaves willHolder unplayed and lastPlayIndex
     * unchanged.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            switch (msg.what) {
                case NetModeDiaFragment.NO_TAG:
                    break;
                // OK_TAG marks the check as passed in Cache, so later checkNet calls return true, and
                // then plays the pending item.
                case NetModeDiaFragment.OK_TAG:
                    Cache.getInstance().setCheckNet(true);
                    if (willHolder!=null) {
                        String liveID = willHolder.playVideo();
                        lastPlayIndex = index;
                        if (!TextUtils.isEmpty(liveID)) {
                            initViewClickData(liveID);
                        }
                    }
                    break;
            }
        }
    };
    private BasePlayerView playingPlayer;

    /**
     * Passes when the Cache flag is set or NetModeUtil.GetNetype returns 1. Otherwise it opens the
     * dialog and returns false, leaving playback to netCallBack.
     */
    private boolean checkNet() {
        if (Cache.getInstance().isCheckNet() || 1 == NetModeUtil.GetNetype(getContext())) {
            return true;
        } else {
            showNetDialog();
            return false;
        }
    }

    @Override
    protected void showNetDialog() {
        // When the check has already passed, willHolder is played directly, just as OK_TAG does;
        // checkNet reaches this method only while the flag is unset, so it then takes the dialog
        // branch.
        if (Cache.getInstance().isCheckNet()) {
            if (willHolder != null) {
                String liveID = willHolder.playVideo();
                lastPlayIndex = index;
                if (!TextUtils.isEmpty(liveID)) {
                    initViewClickData(liveID);
                }
            }
        }else {
            // The dialog is created once and reused.
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            // Both showNetDialog variants share one dialog instance. The callback is set only when
            // the dialog is not already added, so the caller that opened it decides what OK_TAG does.
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netCallBack);
                netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }


    /**
     * Bottom of the RecyclerView, refreshed in onScrolled before each bottom-edge check.
     */
    private int recyclerViewBottom = 0;

    @Override
    public void OnLivePaly(String liveId) {
    }


    /**
     * Raises the counter and loads the TV channels from the URL in Cache. An empty URL shows a
     * toast and lowers the counter at once.
     */
    private void getTvData() {
        groupOrderHelper.addOne();

        String url = Cache.getInstance().getTvUrl();
        JLog.e("getTvData=" + channelUrl);
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            onNetFinish();
        } else {

            NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), url, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
                @Override
                public void onSuc(TvLivingList tv) {
                    if (tv != null) {
                        // Video channels come first and audio channels after them, with each audio
                        // channel marked as radio so the row can tell them apart.
                        List<FChannel> data = new ArrayList<>();
                        if (ListUtils.isListValued(tv.getChannel())) {
                            data.addAll(tv.getChannel());
                        }
                        if (ListUtils.isListValued(tv.getAudioChannel())) {
                            for (FChannel channel : tv.getAudioChannel()) {
                                channel.setRadio(true);
                            }
                            data.addAll(tv.getAudioChannel());
                        }
                        if (ListUtils.isListValued(data)) {
                            // The first channel is preselected, then the whole list is shown as
                            // the banner row via the banner argument of setListDatas.
                            data.get(0).setChoice(true);
                            LiveTvBean lha = new LiveTvBean();
                            lha.setViewType(LiveHomeAdapter.VIEWTYPE_ADVANCE_BANNER);
                            lha.setList(data);
                            setListDatas(null, null, lha, false);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    JLog.e("getTvData=onErro+" + errorMsg);
                    super.onError(ex, errorMsg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                    // refreshComplete also runs here directly, so the refresh indicator ends when
                    // the TV request ends even if removeOne has not returned true.
                    refreshLayout.refreshComplete();
                    JLog.e("getTvData=onEnd+");
                }
            });
        }
    }

    /**
     * Dialog callback for the TV player: OK_TAG sets the Cache flag and starts the view stored in
     * liveVideoView; NO_TAG does nothing.
     */
    BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            switch (msg.what) {
                case NetModeDiaFragment.NO_TAG:
                    break;
                case NetModeDiaFragment.OK_TAG:
                    Cache.getInstance().setCheckNet(true);
                    if (liveVideoView != null) {
                        liveVideoView.startPlayLogic();
                    }
                    break;
            }


        }
    };

    /**
     * Used by the TV player. When the check has passed, it starts the player right away and marks
     * the first attached TV holder as playing. Otherwise it keeps the view so callBack can start
     * it on OK_TAG.
     */
    public void showNetDialog(BasePlayerView videoView) {
        this.liveVideoView = videoView;
        if (Cache.getInstance().isCheckNet()) {
            videoView.startPlayLogic();
            if (adapter != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View topView = layoutManager.findViewByPosition(i);
                    if (topView != null && recyclerView.getChildViewHolder(topView) instanceof TvLiveHolder) {
                        TvLiveHolder childViewHolder1 = (TvLiveHolder) recyclerView.getChildViewHolder(topView);
                        childViewHolder1.setPlaying(true);
                        break;
                    }
                }

            }
        } else {
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(callBack);
                netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View topView = layoutManager.findViewByPosition(i);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof TvLiveHolder) {
                    TvLiveHolder liveHolder = (TvLiveHolder) recyclerView.getChildViewHolder(topView);
                    liveHolder.onPrepared();
                    break;
                }
            }
        }
    }

    @Override
    public void OnItemInit(final BasePlayerView gsyPlayer) {
        gsyPlayer.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean isLandScape) {
                JLog.e("vvav  full click isLandScape=" + isLandScape + "   player=" + player);
                onFullClicked(player, isLandScape);
            }
        });
    }

    /**
     * Destroys the player of the first attached TV holder; onRefresh calls it before reloading.
     */
    private void releaseLive() {
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View topView = layoutManager.findViewByPosition(i);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof TvLiveHolder) {
                    TvLiveHolder liveHolder = (TvLiveHolder) recyclerView.getChildViewHolder(topView);
                    liveHolder.onIDestory();
                    break;
                }
            }
        }

    }
}
