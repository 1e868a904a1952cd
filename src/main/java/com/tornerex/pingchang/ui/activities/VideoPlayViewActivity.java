/*
 * Shows a vertical list of short videos and plays one row at a time. The list starts from the
 * cached short-video list at the row passed in the intent; when that cache is empty it starts from
 * a page-0 refresh, and later pages are appended as the user scrolls near the end. Scroll
 * callbacks pick the current row by how much of the top row is still visible, pause the previous
 * row, configure the new player with initPlayer and start it through setVideoPlay after a network
 * check that may show a dialog. lastIndex is the shared pointer to the playing row, used by
 * lifecycle, back, click and like handling. The ignoreScrolled and ignoreScrollStateChanged flags
 * keep the scroll listener from overriding jumps the code makes itself. Like toggles and
 * detail-screen results update the item's count, liked flag and the visible row's icon in place.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.VideoPlayAdapter;
import com.tornerex.pingchang.ui.adapter.holder.VideoPlayHolder;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * Implements the row click, title and like callbacks, the refresh layout's pull callbacks and the
 * base player's full-screen callback, so user actions arrive here and act on newsList and
 * lastIndex.
 */
public class VideoPlayViewActivity extends BaseCanPlayActivity implements VideoPlayHolder.NewsItemClickListener,
        VideoPlayHolder.NewsItemTitleClickListener, VideoPlayHolder.NewsItemDoUpClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, BaseCanPlayActivity.OnPlayerFullClickListener {

    /**
     * Intent extra holding the row to jump to after a page-0 refresh; onCreate reads it into
     * currentToIndex, with -1 meaning no jump.
     */
    public static final String CURRENT_TO = "current_to";
    public static final String CHANNEL_URL_KEY = "live_channel_url";
    public static final String PLAYING_URL = "playing_url";
    public static final String IS_LIVE = "is_live_data";
    /**
     * Request code for the detail screen; onActivityResult acts only on a RESULT_OK result with
     * this code and reads INTO_NEWSINFO_ISDIGG from its data.
     */
    public static final int INTO_NEWSINFO = 1;
    /**
     * Intent extras read by initFirstData: the starting row in the cached list, its current
     * zero-based page and the total page count, each defaulting to 0.
     */
    public static final String JUMP_INTO_INDEX = "jump_into_index";
    public static final String JUMP_INTO_PAGE_INDEX = "jump_into_page_index";
    public static final String JUMP_INTO_PAGEALL_INDEX = "jump_into_pageAll_index";

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.title_top_back)
    protected ImageView back;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;
    private VideoPlayAdapter adapter;
    private Handler handler;
    /**
     * Backing list mirrored into the adapter; its indices are the adapter positions used
     * everywhere, so each fill or append here is paired with the matching adapter call.
     */
    private List<NewsItem> newsList = new ArrayList<>();
    public static final String INTO_NEWSINFO_ISDIGG = "info_isDigg";
    private int currentToIndex = -1;//进入的首页索引
    /**
     * Set only by setVideoPlay, paired with willHolder, so the dialog callback can start the row
     * whose playback was held back.
     */
    private int index;//当前滑动的索引
    /**
     * Every pause, resume and replay looks up the row at this position, so it must move whenever a
     * different row starts.
     */
    private int lastIndex = 0; //上一个索引
    /**
     * Bottom visible position at which loadMore was last triggered, so repeated scroll events at
     * the same position do not request again.
     */
    private int lastLoadMoreIndex = 0;
    private Handler playHandler;
    private VideoPlayHolder willHolder;
    /**
     * Seeded from the intent for the cached list, then overwritten from each non-empty response.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    /**
     * True while a page request is in flight; loadMore does nothing then, and onNetFinish clears
     * it.
     */
    private boolean isLoading = false;
    private FocusColumn reviewColumn;
    /**
     * Cleared on pause, back press and destroy, and set again in onResume; setVideoPlay and
     * playHandler start nothing while it is false, so delayed play runnables that fire after
     * leaving do not start playback.
     */
    private boolean isCanPlayVideo = true;
    /**
     * Player of the last row actually started; onPause, onDestroy and back handling pause it
     * directly in addition to the row at lastIndex.
     */
    private BasePlayerView playPlayer = null;
    /**
     * Set in onPause so the next onResume configures and restarts the row at lastIndex, then
     * cleared there.
     */
    private boolean isLoadDetail = false;
    /**
     * Channel id that was current before this screen opened; onDestroy restores it.
     */
    private String lastChannelId = "";
    private FocusColumn livingColumn;
    /**
     * Mute state reported by the adapter and applied to each newly started row, so muting carries
     * over while scrolling.
     */
    private boolean isMute = false;
    /**
     * False while the player reports full screen through onFullClick; onBackPressed branches on
     * it.
     */
    private boolean isNormalScreenShow = true;
    /**
     * Row whose title was clicked; onActivityResult applies the detail screen's like state to this
     * row.
     */
    private int selectedToInfoIndex = 0;
    /**
     * Set when smoothMoveToPosition has to scroll to a target below the visible rows; the next
     * idle scroll state repeats the move to mToPosition so the row lines up at the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * True when the last downward scroll showed the final rows. After the next idle snap it is
     * copied into ignoreScrollStateChanged, so idle events at the end are ignored until onScrolled
     * sees an upward scroll or a downward one that no longer reaches the end.
     */
    private boolean mIsLoadAll = false;

    /**
     * Callback for the network-mode dialog. NO_TAG does nothing. OK_TAG stores the choice in
     * Cache, so later checkNet calls pass without asking, then starts the row that setVideoPlay
     * held back.
     */
    BaseDialogFragment.ICallBack netClickBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            switch (msg.what) {
                case NetModeDiaFragment.NO_TAG:
                    //继续使用流量点击条事件
                    break;
                case NetModeDiaFragment.OK_TAG:
                    //继续使用流量点击总是事件
                    Cache.getInstance().setCheckNet(true);
                    setVideoPlay(willHolder, index);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holder of the row last liked, used only for the immediate enlarge effect; the like response
     * callback looks up its own local holder.
     */
    private VideoPlayHolder lastHolder = null;
    /**
     * Raised while the code itself moves the list (initial jump, item click) so scroll callbacks
     * neither pick a different row nor pause the one being started; delayed runnables lower them
     * again.
     */
    private boolean ignoreScrolled = false;
    private boolean ignoreScrollStateChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saves the caller's channel id before replacing it with the 精选 column id. onDestroy puts
        // it back, and the like callback reads the replaced id.
        this.lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelID = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(channelID);
        newsList = new ArrayList<>();
        handler = new Handler();
        // Read before initView, whose refresh path ends in playHandler jumping to this index.
        this.currentToIndex = getIntent().getIntExtra(CURRENT_TO, -1);
        initView();
    }

    @Override
    protected void initInject() {
        // Inflates the layout and binds the annotated view fields; initView dereferences them, so
        // this binding has to have run first.
        setContentView(R.layout.activity_video_play_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCanPlayVideo = true;
        // Runs only after an onPause, which paused the row at lastIndex; that row's player is
        // configured again and restarted, and if the row is no longer laid out nothing plays.
        if (isLoadDetail) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            View view = manager.findViewByPosition(lastIndex);
            if (view != null) {
                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                initPlayer(holder.videoPlayer, lastIndex);
                setVideoPlay(holder, lastIndex);
            }
            isLoadDetail = false;
        }
    }

    @Override
    protected void onDestroy() {
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        isCanPlayVideo = false;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastView = manager.findViewByPosition(lastIndex);
        if (lastView != null) {
            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
            lastHolder.pauseVideo();
        }

        if (playPlayer != null) {
            playPlayer.onVideoPause();
        }
        recyclerView.removeAllViews();
        // Nulling the list lets playHandler and the delayed runnables in initFirstData and
        // onBackPressed detect teardown and skip their work.
        recyclerView = null;
        super.onDestroy();
    }

    /**
     * Wires the back button, refresh callbacks, adapter listeners and the scroll listener that
     * selects the current row, then loads the first data. playHandler is created after
     * initFirstData; only the refresh response uses it, through a runnable posted with a 1000 ms
     * delay.
     */
    private void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter starts without data; initFirstData or the refresh response supplies the
        // rows.
        adapter = new VideoPlayAdapter(this, null);
        adapter.setActivity(this);
        adapter.setDoUpClickListener(this);
        adapter.setNewsItemListener(this);
        adapter.setTitleClickListener(this);
        adapter.setMuteChangeListener(new VideoPlayAdapter.OnMuteChangeListener() {
            @Override
            public void OnMuteChange(boolean isMute) {
                VideoPlayViewActivity.this.isMute = isMute;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second half of a long jump in smoothMoveToPosition: once the first scroll
                // settles the target is on screen, so calling again takes the in-view branch and
                // aligns it to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }

                if (!ignoreScrollStateChanged && recyclerView.getLayoutManager() != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int topPosition = layoutManager.findFirstVisibleItemPosition();
                        final int index;
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        View topView = layoutManager.findViewByPosition(topPosition);
                        final VideoPlayHolder holder;
                        if (topView != null) {
                            int bottom = topView.getBottom();
                            int height = topView.getHeight();
                            // A row counts as current until less than two thirds of it remains
                            // visible. Example: rows 900 px high give a limit of 600; a top row
                            // whose bottom is at 500 hands over to the next row, while one at 700
                            // stays current.
                            if (bottom < height * 2 / 3) {//看第二个
                                View view = manager.findViewByPosition(topPosition + 1);
                                if (view != null) {
                                    holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                } else {
                                    holder = null;
                                }
                                index = topPosition + 1;
                            } else {//看第一个
                                View view = manager.findViewByPosition(topPosition);
                                if (view != null) {
                                    holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                } else {
                                    holder = null;
                                }
                                index = topPosition;
                            }
                        } else {
                            index = topPosition;
                            holder = null;
                        }

                        // Switching requires the new row's holder; if that row is not laid out,
                        // lastIndex stays and the list is snapped back to the old row.
                        if (index != lastIndex && holder != null) {
                            View lastView = manager.findViewByPosition(lastIndex);
                            if (lastView != null) {
                                VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                                lastHolder.pauseVideo();
                            }
                            JLog.e("viewplay", "---onScrollStateChanged----setVideoPlay----");
                            initPlayer(holder.videoPlayer, index);
                            // Playback starts 500 ms after the player is configured; holder and
                            // index are captured as finals, so a later scroll does not change
                            // which row this runnable starts.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setVideoPlay(holder, index);
                                }
                            }, 500);
                            lastIndex = index;
                        }
                        // Snaps the current row's top edge to the top of the list after each
                        // settle.
                        smoothMoveToPosition(recyclerView, lastIndex);
                        // At the end of the list this keeps later idle events from snapping again;
                        // onScrolled lowers the flag.
                        ignoreScrollStateChanged = mIsLoadAll;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs while the list moves: it only pauses the outgoing row and triggers paging,
                // and leaves the switch of lastIndex to the next idle state.
                if (!ignoreScrolled) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int bottomPosition = layoutManager.findLastVisibleItemPosition();
                    int topPosition = layoutManager.findFirstVisibleItemPosition();
                    final int index;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View topView = layoutManager.findViewByPosition(topPosition);
                    if (topView != null) {
                        int bottom = topView.getBottom();
                        int height = topView.getHeight();
                        if (bottom < height * 2 / 3) {//看第二个
                            index = topPosition + 1;
                        } else {//看第一个
                            index = topPosition;
                        }
                    } else {
                        index = topPosition;
                    }

                    // Pauses as soon as the two-thirds rule picks another row, although lastIndex
                    // changes only in onScrollStateChanged.
                    if (index != lastIndex) {
                        View lastView = manager.findViewByPosition(lastIndex);
                        if (lastView != null) {
                            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                            lastHolder.pauseVideo();
                        }
                    }

                    if (dy > 0) {
                        // Prefetches three rows from the end: with 10 rows loaded, a downward
                        // scroll that shows position 7 requests the next page once, and position 7
                        // again is ignored through lastLoadMoreIndex.
                        if (bottomPosition >= newsList.size() - 3 && bottomPosition != lastLoadMoreIndex) {
                            lastLoadMoreIndex = bottomPosition;
                            loadMore(0);
                        }
                    }
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        // The visible rows reach the last adapter item; for example, first visible
                        // 8 plus 2 attached children equals 10 items.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            mIsLoadAll = true;
                        } else {
                            mIsLoadAll = false;
                            ignoreScrollStateChanged = false;
                        }
                    } else {
                        ignoreScrollStateChanged = false;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        initFirstData();

        // Deferred play requests: what 0 follows a page-0 load and first jumps to currentToIndex,
        // and what 1 replays the row at lastIndex. The refresh callback calls handleMessage
        // directly from a posted runnable, and nothing runs once playback is disabled or the
        // activity is finishing or destroyed.
        playHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isCanPlayVideo && !isFinishing() && !isDestroyed()) {
                    if (msg.what == 0) {
                        if (recyclerView != null) {
                            // Any non-negative intent index takes precedence over lastIndex for
                            // the fresh first page and becomes the new lastIndex.
                            if (currentToIndex >= 0) {
                                recyclerView.scrollToPosition(currentToIndex);
                                lastIndex = currentToIndex;
                            }
                            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                            View view = manager.findViewByPosition(lastIndex);
                            if (view != null) {
                                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                initPlayer(holder.videoPlayer, lastIndex);
                                setVideoPlay(holder, lastIndex);
                            }

                        }
                    } else if (msg.what == 1) {
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                            View view = manager.findViewByPosition(lastIndex);
                            if (view != null) {
                                VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                                initPlayer(holder.videoPlayer, lastIndex);
                                setVideoPlay(holder, lastIndex);
                            }

                        }
                    }
                }
            }
        };
    }

    /**
     * With cached rows, the list is filled at once, scroll callbacks are muted and the list jumps
     * to the intent's position. 500 ms later that row is configured and played, and callbacks come
     * back 1000 ms after that. Without cached rows it falls back to the refresh layout's automatic
     * refresh.
     */
    private void initFirstData() {
        List<NewsItem> shortVideonList = Cache.getInstance().getShortVideonList();
        int position = getIntent().getIntExtra(JUMP_INTO_INDEX, 0);
        currentPage = getIntent().getIntExtra(JUMP_INTO_PAGE_INDEX, 0);
        pageAll = getIntent().getIntExtra(JUMP_INTO_PAGEALL_INDEX, 0);
        if (ListUtils.isListValued(shortVideonList)) {
            newsList.clear();
            newsList.addAll(shortVideonList);
            adapter.setData(newsList);
            ignoreScrolled = true;
            ignoreScrollStateChanged = true;
            // A position of -1 or past the end of the cached rows leaves the list where it is.
            if (position < newsList.size() && position != -1) {
                recyclerView.scrollToPosition(position);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView == null) {
                        return;
                    }
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View view = manager.findViewByPosition(position);
                    if (view != null) {
                        VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
                        initPlayer(holder.videoPlayer, position);
                        lastIndex = position;
                        setVideoPlay(holder, position);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ignoreScrolled = false;
                                ignoreScrollStateChanged = false;
                            }
                        }, 1000);
                    }
                }
            }, 500);
            // No request runs on this path, so the refresh and load indicators are ended here.
            onNetFinish();
            // Landing within three rows of the end prefetches the next page immediately; for
            // example, position 8 of 10 cached rows.
            if (position >= newsList.size() - 3) {
                lastLoadMoreIndex = position;
                loadMore(0);
            }
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Passes when the user has chosen to always allow playback or when NetModeUtil reports network
     * type 1. Otherwise it shows the dialog and returns false, so the caller does not start
     * playback.
     */
    private boolean checkNet() {
        boolean check;
        if (Cache.getInstance().isCheckNet() || 1 == NetModeUtil.GetNetype(this)) {
            check = true;
        } else {
            showNetDialog();
            check = false;
        }
        return check;
    }

    private void showNetDialog() {
        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        // Shows the dialog only when the inherited helper is absent or resuming and the dialog is
        // not already attached, so repeated scroll settles do not stack dialogs.
        if ((fragmentDialogShowHelper == null || fragmentDialogShowHelper.isResuming()) && !netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netClickBack);
            netModeDiaFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");
        }
    }

    private void setVideoPlay(VideoPlayHolder holder, int position) {
        LogUtil.e("-----VideoPlayHolder position =" + position + "------");
        // Saved before the network check so the dialog's "always" choice (OK_TAG) can start this
        // same item. Choosing NO_TAG leaves it stopped.
        willHolder = holder;
        index = position;
        if (checkNet()) {
            if (isCanPlayVideo && !isFinishing() && !isDestroyed()) {
                // Recorded so lifecycle and back handling can pause this player even after its row
                // has scrolled out.
                playPlayer = holder.videoPlayer;
                holder.playVideo();
                // Applies the shared mute state to the freshly started row.
                holder.setMute(isMute);
                // Each start that passes the check also reports one view for the item's news id,
                // guarded by the list bounds.
                if (position < newsList.size()) {
                    initViewClickData(newsList.get(position).getNewsId());
                }
            }
        }
    }

    /**
     * Builds the tracking VideoInfo for the row from its title and media URL and passes it to the
     * inherited initVideoPlayer. Positions past the loaded list do nothing, and a null player
     * skips only the final call.
     */
    private void initPlayer(BasePlayerView player, final int index) {
        if (newsList.size() > index) {
            VideoInfo videoInfo = new VideoInfo("");
            videoInfo.Cdn = "cdn";
            videoInfo.VideoOriginalName = newsList.get(index).getNewsTitle();
            videoInfo.VideoName = newsList.get(index).getNewsTitle();
            videoInfo.VideoUrl = "http://media-files.example/" + newsList.get(index).getNewsMediaUrl();
            videoInfo.extendProperty1 = "无线平昌APP_Android";
            videoInfo.extendProperty1 = "";
            videoInfo.extendProperty1 = NetUtils.GetNetName(this);
            videoInfo.setVideoWebChannel("///");
            if (player != null) {
                // The third argument is true only when the built URL ends with m3u8, the HLS
                // playlist suffix.
                initVideoPlayer(player, videoInfo, videoInfo.VideoUrl.endsWith("m3u8"), this);
            }
        }

    }

    @Override
    public void onFullClick(boolean isNormal) {
        isNormalScreenShow = isNormal;
    }

    @Override
    public void onBackPressed() {
        // In normal mode playback is disabled first; 200 ms later both players are paused before
        // the superclass back handling runs. In full screen the press goes straight to the
        // superclass.
        if (isNormalScreenShow) {
            isCanPlayVideo = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        View lastView = manager.findViewByPosition(lastIndex);
                        if (lastView != null) {
                            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                            lastHolder.pauseVideo();
                        }
                        if (playPlayer != null) {
                            playPlayer.onVideoPause();
                        }
                    }
                    VideoPlayViewActivity.super.onBackPressed();
                }
            }, 200);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // isLoadDetail marks this pause so onResume restarts the same row.
        isCanPlayVideo = false;
        isLoadDetail = true;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastView = manager.findViewByPosition(lastIndex);
        if (lastView != null) {
            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
            lastHolder.pauseVideo();
        }
        if (playPlayer != null) {
            playPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        //点击加载更多
        refreshLayout.loadMoreComplete();
    }

    private void loadMore(int type) {
        if (!isLoading) {
            // Pages are zero-based, and the page after currentPage is requested; currentPage is set
            // from the response. With pageAll 3, page 2 is the last one fetched; a later call
            // fetches nothing and only ends the indicators.
            int nextPage = currentPage + 1;
            if (nextPage < pageAll) {
                getHotVideoList(nextPage);
            } else {
                onNetFinish();
                // Only type 1 shows the no-more-videos toast; type 0 ends silently.
                if (type == 1) {
                    Toast.makeText(this, "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Pauses the row at lastIndex before a page-0 response replaces the list under it.
     */
    private void refreshDataPause() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastView = manager.findViewByPosition(lastIndex);
        if (lastView != null) {
            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
            lastHolder.pauseVideo();
        }
    }

    /**
     * Ends both indicators and clears isLoading; the request's onEnd, the cached-list path and the
     * no-more-pages path all call it.
     */
    private void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Page 0 is always requested; the currentPage field is set from the response.
        getHotVideoList(0);
    }

    /**
     * Requests ten short videos for the given zero-based page, sending the user id, or an empty
     * string when nobody is signed in; the page number is also handed to the callback.
     */
    private void getHotVideoList(final int calledPage) {
        // Set before the request so scroll-triggered loadMore calls are ignored until onNetFinish.
        isLoading = true;
        Map<String, Object> param = new ArrayMap<>();
        param.put("siteNumber", "405");
        param.put("page", calledPage);
        param.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }
        NetUtils.getNetAdapter()
                .getShortVideos(getOwnerName(), param, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), calledPage) {
                    @Override
                    public void onSuc(List<NewsItem> newsItems) {
                        if (ListUtils.isListValued(newsItems)) {
                            // Paging state comes from the response, not from calledPage. An empty
                            // or null page leaves the list and paging untouched, and onEnd still
                            // clears the indicators.
                            VideoPlayViewActivity.this.pageAll = getPageResponse().getData().getPageAll();
                            VideoPlayViewActivity.this.currentPage = getPageResponse().getData().getPageIndex();
                            // Page 0 means a refresh: the old list is replaced, and after 1000 ms
                            // playHandler message 0 restarts playback at currentToIndex or
                            // lastIndex.
                            if (VideoPlayViewActivity.this.currentPage == 0) {
                                refreshDataPause();
                                newsList.clear();
                                newsList.addAll(newsItems);
                                adapter.setData(newsItems);
                                VideoPlayViewActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        playHandler.handleMessage(msg);
                                    }
                                }, 1000);

                            } else {
                                // Later pages are appended to both the backing list and the
                                // adapter, keeping their positions aligned.
                                newsList.addAll(newsItems);
                                adapter.addData(newsItems);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        // A failure hides the whole list and shows the no-data view, even when
                        // rows were already loaded.
                        refreshLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        onNetFinish();
                    }
                });
    }

    /**
     * Reports one view of the item with type 0; the result is only logged, and playback does not
     * wait on it.
     */
    private void initViewClickData(final String newID) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", newID);
        p.put("type", 0);

        NetUtils.getNetAdapter()
                .addNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult vo) {
                        JLog.e("initViewClickData", newID + "  video click  " + vo.isSuccess());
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

    @Override
    public void OnItemDoUpClick(int position, String newsId) {
        shortVideoDoUp(position, newsId);
    }

    /**
     * 短视频点赞
     *
     * @param newsId
     */
    private void shortVideoDoUp(final int mToPosition, final String newsId) {
        // An empty id does nothing, and a signed-out user is sent to login. Otherwise the visible
        // row's like button gets its enlarge effect before the request, and the count and state
        // change only after the server reports success.
        if (!TextUtils.isEmpty(newsId)) {
            if (UserManager.isLoginS()) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                View lastView = manager.findViewByPosition(mToPosition);
                if (lastView != null) {
                    lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                    if (lastHolder != null) {
                        lastHolder.doUp.setDrawableEnlarge();
                    }
                }
                ParamsEditor pe = new ParamsEditor();
                pe.put("dynamicId", newsId);
                pe.put("fType", 3);
                // The parameters are encrypted with the session token before sending.
                pe.put("userId", UserManager.getInstance().getUser().getUserId());
                NetUtils.getNetAdapter()
                        .doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                                    @Override
                                    public void onSuc(SingleResult singleResult) {
                                        if (singleResult.isSuccess()) {
                                            // A successful toggle is also recorded as a user
                                            // operation with the current channel id, which is the
                                            // column id set in onCreate.
                                            SkipUtil.skipToAddUserOperate(VideoPlayViewActivity.this, VideoPlayViewActivity.this.getOwnerName(), 13,
                                                    4,
                                                    "短视频点赞/取消点赞", newsId, Cache.getInstance().getCurrentChannelId());

                                            // The row is looked up again because the list may have
                                            // scrolled while the request ran; the model is updated
                                            // even when the row is off screen.
                                            if (newsList != null && newsList.size() > mToPosition) {
                                                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                                View lastView = manager.findViewByPosition(mToPosition);
                                                VideoPlayHolder lastHolder = null;
                                                if (lastView != null) {
                                                    lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                                                }
                                                NewsItem news = newsList.get(mToPosition);
                                                // isDigg is read before the flip below. A liked item
                                                // loses one count, and an unliked one gains one.
                                                // Only the like direction calls addIntegral.
                                                if (news.isDigg()) {
                                                    newsList.get(mToPosition).setCountDigg(news.getCountDigg() - 1);
                                                    if (lastHolder != null) {
                                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                        lastHolder.doUp.setDrawables(drawable, null, null, null);
                                                        lastHolder.doUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                                        lastHolder.doUp.setText(newsList.get(mToPosition)
                                                                .getCountDigg() + "");
                                                    }
                                                } else {
                                                    newsList.get(mToPosition).setCountDigg(news.getCountDigg() + 1);
                                                    if (lastHolder != null) {
                                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                        lastHolder.doUp.setDrawables(drawable, null, null, null);
                                                        lastHolder.doUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                                        lastHolder.doUp.setText(newsList.get(mToPosition).getCountDigg() + "");
                                                    }
                                                    addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                                                }
                                                // news is the same list element, so the flip reads
                                                // the pre-toggle value: a liked item with 5 likes
                                                // ends unliked with 4.
                                                newsList.get(mToPosition).setDigg(!news.isDigg());
                                                // Passes the changed list to the adapter so rebound
                                                // rows show the new count and icon.
                                                adapter.updateData(newsList);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, String errorMsg, int netCode) {
                                        super.onError(ex, errorMsg, netCode);
                                    }

                                });
            } else {
                toLogin();
            }
        }
    }

    @Override
    public void OnItemClick(final int position) {
        // Tapping a row makes it current: callbacks are muted, the old row is paused and the list
        // moves to the tapped row. If that row is laid out it becomes lastIndex and starts 500 ms
        // later, and callbacks resume after 500 ms either way.
        ignoreScrolled = true;
        ignoreScrollStateChanged = true;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View lastView = manager.findViewByPosition(lastIndex);
        if (lastView != null) {
            VideoPlayHolder lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
            lastHolder.pauseVideo();
        }

        if (position < newsList.size()) {
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                smoothMoveToPosition(recyclerView, position + 1);
            }

        }
        // The lookup runs right after the scroll starts, so a row not yet laid out is not started
        // and lastIndex keeps its old value.
        View view = manager.findViewByPosition(position);
        if (view != null) {
            final VideoPlayHolder holder = (VideoPlayHolder) recyclerView.getChildViewHolder(view);
            initPlayer(holder.videoPlayer, position);
            lastIndex = position;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoPlay(holder, position);
                }
            }, 500);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ignoreScrolled = false;
                ignoreScrollStateChanged = false;
            }
        }, 500);

        // A click near the end prefetches just like a downward scroll, sharing lastLoadMoreIndex
        // so the same bottom position is not requested twice.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int bottomPosition = layoutManager.findLastVisibleItemPosition();
        if (bottomPosition >= newsList.size() - 3 && bottomPosition != lastLoadMoreIndex) {
            lastLoadMoreIndex = bottomPosition;
            loadMore(0);
        }

    }

    @Override
    public void OnItemTitleClick(int mToPosition, NewsItem item) {
        // Only records the index; onActivityResult applies the like state that comes back from the
        // detail screen.
        selectedToInfoIndex = mToPosition;
    }

    /**
     * RecyclerView 移动到当前位置或上到下滚动到指定位置，
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // Moves the list so the target row's top meets the list's top. Example with rows 3 to 5
        // visible: target 4 gives movePosition 1 and scrolls by that child's top, target 1 scrolls
        // directly, and target 8 scrolls until it appears and sets mShouldScroll so the idle
        // callback calls back here for alignment.
        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(
                mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Only offsets that point at an attached child are used.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen is handled; a like state equal to the
        // current one changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTO_NEWSINFO) {
                NewsItem item = newsList.get(selectedToInfoIndex);
                boolean isDigg = data.getBooleanExtra(INTO_NEWSINFO_ISDIGG, false);
                if (isDigg != item.isDigg()) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View lastView = manager.findViewByPosition(selectedToInfoIndex);

                    VideoPlayHolder lastHolder = null;
                    if (lastView != null) {
                        lastHolder = (VideoPlayHolder) recyclerView.getChildViewHolder(lastView);
                    }

                    // Follows the like path: liking from the detail screen adds one and shows the
                    // pressed icon, unliking subtracts one and shows the normal icon; 5 becomes 6
                    // or 4.
                    if (isDigg) {
                        newsList.get(selectedToInfoIndex).setCountDigg(item.getCountDigg() + 1);
                        if (lastHolder != null) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.doUp.setDrawables(drawable, null, null, null);
                            lastHolder.doUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            lastHolder.doUp.setText(newsList.get(selectedToInfoIndex).getCountDigg() + "");
                        }
                    } else {
                        newsList.get(selectedToInfoIndex).setCountDigg(item.getCountDigg() - 1);
                        if (lastHolder != null) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            lastHolder.doUp.setDrawables(drawable, null, null, null);
                            lastHolder.doUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            lastHolder.doUp.setText(newsList.get(selectedToInfoIndex).getCountDigg() + "");
                        }
                    }
                    // The state is set from the result rather than flipped, and the adapter
                    // receives the updated list.
                    newsList.get(selectedToInfoIndex).setDigg(isDigg);
                    adapter.updateData(newsList);
                }

            }
        }
    }

}
