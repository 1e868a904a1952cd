/*
 * Builds a home feed in a RecyclerView from a chain of network requests started on each refresh.
 * The channel list supplies per-block URLs; then come the banner, timely news, entry and anchor
 * tiles, live items, and dated 24-hour news pages with read counts, and finally, outside city
 * mode, special ads inserted among the news. Each link registers an integer key with
 * groupOrderHelper before it starts, and most start the next link from their callbacks before
 * releasing their own key through onNetFinish. onNetFinish stops the refresh indicators when
 * removeOne reports true and hands greatList to the single GreatestAdapter. Load-more asks for
 * further 24-hour pages only while groupOrderHelper counts no keys. Alongside the feed the
 * fragment runs a pop-up ad and a scroll-revealed bottom ad, pauses or resumes the top live player
 * as it scrolls away, holds playback behind a network-mode dialog, and keeps a 60-second handler
 * timer armed while shown.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.GroupOrderHelperSingled;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.AnchorActivity;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AdvertBean;
import com.tornerex.pingchang.beans.AdvertDataVo;
import com.tornerex.pingchang.beans.AdvertSpecialBean;
import com.tornerex.pingchang.beans.AdvertSpecialVo;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.beans.HomeEvent;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.HomeLive;
import com.tornerex.pingchang.beans.HomePopular;
import com.tornerex.pingchang.beans.HomeTopicItem;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewAdvertisementBean;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.SpecialInfo;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.beans.TodayNews;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.CommodityDetailActivity;
import com.tornerex.pingchang.ui.activities.FloatAdActivity;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.activities.IntegralStoreActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.SignInActivity;
import com.tornerex.pingchang.ui.activities.TYFOH5Activity;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.pingchang.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.NewsDateComparator;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.GreatestDataAddHelper;
import com.tornerex.pingchang.ui.utils.MutilDateNewsGetHelper;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter built in onNetFinish receives this fragment as its refresh-independent listener for
 * the special block, 24-hour items, live playback and entry tiles, so all of those callbacks land
 * in the methods below.
 */
public class GreatestFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, HomeSpecialHolder.OnSpecialSelectMoreListener, News24Holder.OnNewsItemClickListener, HomeLiveHolder.OnLivePlayingListener,HomeEntryHolder.OnEntryClickListener {
    /**
     * Slide-in and slide-out animations for the bottom ad layer, loaded in initViews and replayed
     * each time the scroll listener or a click changes the layer's visibility.
     */
    private Animation mIntoAction;
    private Animation mOutAction;
    /**
     * Close button of the bottom ad; tapping it hides the layer and records the closure in Cache,
     * which the scroll listener checks before showing the layer again.
     */
    @BindView(R.id.close_ad)
    protected ImageView adClose;
    /**
     * Image of the bottom ad, loaded by getFloatAd through Glide; tapping it opens the ad's target
     * according to bottomAdBean.
     */
    @BindView(R.id.ad_layer)
    protected ImageView adLayer;
    /**
     * Container for the bottom ad image and its close button; initViews hides it and only the
     * scroll listener reveals it.
     */
    @BindView(R.id.ad_layer_layout)
    protected RelativeLayout adLayerLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;

    /**
     * Copy of the latest 24-hour page waiting for read counts; requestNewsClickCount fills it, and
     * its response callback matches counts to it by index before appending it to greatList.
     */
    private List<IListShowData> newsItems;
    private LinearLayoutManager layoutManager;
    /**
     * Tracks the requests of the current load by integer key: 1 banner, 111 timely news, 3 live, 4
     * popular, 12 special, 13 timeline, 5 or 8 dated 24-hour list, 241 a 24-hour page and 251
     * special ads. Each request method calls addOne before starting and skips the request when it
     * returns false; onNetFinish calls removeOne with the same key.
     */
    private GroupOrderHelperSingled groupOrderHelper;
    private GreatestAdapter adapter;

    /**
     * Set back to -1 by resetUrlTemps, and to the callback's calledIndex when a 24-hour page comes
     * back empty with calledIndex of 0 or less.
     */
    private int current24Page = -1;
    /**
     * Number of entries parse24Datas placed under the first date title; while it is 0 or less,
     * parse24Datas keeps grouping entries under that title.
     */
    private int secTitlePos = -1;
    private int newsFlashType = 0;
    /**
     * 24-hour entries kept from the first page of the last refresh; getHomePopular takes up to
     * three news items from its head and getTimeLineList hands the rest to dataAddHelper.
     */
    private List<IListShowData> newsList = new ArrayList<>();
    /**
     * The list the adapter shows: cleared at the start of each refresh, filled by the request
     * callbacks in chain order, with ads and topic items inserted into it by setFdTopicData.
     */
    private List<IListShowData> greatList = new ArrayList<>();
    /**
     * Prefix for city-mode 24-hour list URLs, news URLs and images, taken from the chosen city's
     * news URL; empty outside city mode, so the server's values are used as given.
     */
    private String news24Domain = "";

    /**
     * Message code and interval of the repeating timer handled by parseMsg; 60000 ms is one
     * minute.
     */
    private static final int WHAT_GET_EXPRESS = 551;
    private static final long SPACE_GET_EXPRESS = 60000L;
    /**
     * Special ads from findAdvertSpecialList; replaced on each successful response and read by
     * setFdTopicData.
     */
    private List<AdvertSpecialBean> adSpList = new ArrayList<>();

    /**
     * elapsedRealtime of the last timer run or channel load. It stays -1 until the first channel
     * load, which keeps onFragmentShow from arming the timer before any data has been loaded.
     */
    private long lastGetTime = -1;
    /**
     * Runs on the thread that created it in onCreate; it carries the timer messages and the
     * delayed scroll-to-top from onNetFinish.
     */
    private Handler handler;
    /**
     * SharedPreferences key of the stored pop-up flag read into isFirst; getFloatAd writes false
     * to it before each ad request.
     */
    public static final String FLOAT_AD_SHOW = "is_float_ad_show";
    /**
     * Path, relative to the files host, of the JSON holding the H5 page opened by entry tile 5.
     */
    public static final String TODAY_WEIYUAN = "sctv/todaysWy.json";
    /**
     * Pop-up ad flag read from FLOAT_AD_SHOW in onCreate; the pop-up may open only while it is
     * true, and getFloatAd's onEnd clears it.
     */
    private boolean isFirst = false;

    /**
     * Last city-mode state applied by setShowCityState; while it is true, parseMsg returns without
     * re-arming the timer.
     */
    private boolean isCityShow = false;
    /**
     * groupOrderHelper key of the dated 24-hour request: 5 at first, changed to 8 by getNews24Date
     * when city mode is on.
     */
    private int news24DateKey = 5;

    /**
     * Set by onRefresh and cleared by the read-count callback, so only the first 24-hour page of a
     * refresh replaces newsList and starts the special ad request.
     */
    private boolean isRefresh = false;
    /**
     * Running total of vertical scroll in pixels from onScrolled, compared with half the list
     * height to show or hide the bottom ad.
     */
    private long dyHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, before any request runs, so getFloatAd sees the stored value even though it
        // clears the stored flag before its own request.
        isFirst = (boolean) SharedPreferencesUtil.getParam(getActivity(), FLOAT_AD_SHOW, false);
        // The no-argument Handler uses the Looper of the thread running onCreate, the main thread,
        // so parseMsg and the posted scroll run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };

        // The announcement is loaded once per fragment instance; its text becomes the URL that
        // entry tile 3 opens.
        getAnouncement();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greatest, container, false);
        // The @BindView fields stay null until this bind, so initViews and every listener that
        // touches recyclerView, refreshLayout or the ad views depend on it having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Walks adapter positions and calls onPrepared on the first attached HomeLiveHolder, then
        // stops; positions without an attached view give null from findViewByPosition and are
        // skipped. Before the first load creates the adapter nothing happens.
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View topView = layoutManager.findViewByPosition(i);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof HomeLiveHolder) {
                    HomeLiveHolder liveHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(topView);
                    liveHolder.onPrepared();
                    return;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The live player is torn down first because greatList is about to be cleared and rebuilt
        // under it.
        releaseLive();
        // In city mode the 24-hour URLs and images of this load are prefixed with the chosen
        // city's domain; otherwise the prefix is empty.
        if (Cache.getInstance().isCityShow()) {
            String news24Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24Domain = UIUtils.getDomain(news24Url);
        } else {
            news24Domain = "";
        }
        // greatList is emptied and isRefresh set before the chain starts, so the first 24-hour
        // page of this load replaces newsList and triggers the special ad request.
        greatList.clear();
        isRefresh = true;
        getChannelList();
    }


    @Override
    public void onLoadMore() {
        if (Cache.getInstance().isCityShow()) {
            String news24Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24Domain = UIUtils.getDomain(news24Url);
        } else {
            news24Domain = "";
        }
        // A further 24-hour page is requested only when groupOrderHelper counts no pending keys;
        // getNews24Page with reset false asks the helper for the next page without scrolling to
        // the top. If keys are pending and the layout is refreshing, load-more is closed at once;
        // otherwise onNetFinish closes it when a key is released.
        if (groupOrderHelper.getCount() <= 0) {
            getNews24Page(news24Domain, false);
        } else if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * Same walk as onResume, but calls onIDestory on the first attached live holder so its player
     * stops before the list is rebuilt.
     */
    private void releaseLive() {
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View topView = layoutManager.findViewByPosition(i);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof HomeLiveHolder) {
                    HomeLiveHolder liveHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(topView);
                    liveHolder.onIDestory();
                    return;
                }
            }
        }
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds that the 24-hour helper still has pages to
        // fetch.
        refreshLayout.setLoadMoreEnabled(false);
        // groupOrderHelper is created here, so onLoadMore and the request methods, which call it
        // without a null check, need initViews to have run.
        groupOrderHelper = new GroupOrderHelperSingled();

        adLayerLayout.setVisibility(View.GONE);
        mIntoAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_into_animation);
        mOutAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_out_animation);
        adClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayerLayout.setVisibility(View.GONE);
                adLayerLayout.startAnimation(mOutAction);
                // The scroll listener checks this flag, so once closed the bottom ad is not shown
                // again for as long as Cache holds it.
                Cache.getInstance().setHomeGreateAdClosed(true);
            }
        });
        // Acts on bottomAdBean's adType: 1 opens the first news URL in NewesDetailActivity when
        // the list has one, 2 needs a logged-in user and opens a product. Both close the ad
        // afterwards; any other adType, or no bottom ad, does nothing.
        adLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomAdBean != null) {
                    if (bottomAdBean.getAdType() == 1) {
                        if (ListUtils.isListValued(bottomAdBean.getNewsUrlList())) {
                            Intent intent = new Intent(getContext(), NewesDetailActivity.class);
                            intent.putExtra("ex_url", bottomAdBean.getNewsUrlList().get(0).getNewsUrl());
                            startActivity(intent);
                        }
                        adLayerLayout.setVisibility(View.GONE);
                        adLayerLayout.startAnimation(mOutAction);
                        Cache.getInstance().setHomeGreateAdClosed(true);
                    } else if (bottomAdBean.getAdType() == 2) {
                        // Without a user the login screen opens for a result and the ad stays
                        // visible, so a second tap after logging in opens the product.
                        if (UserManager.getInstance().getUser() == null) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivityForResult(intent, CODE_REQUEST_LOGIN);
                        } else {
                            String url = bottomAdBean.getProductUrl();
                            String json = bottomAdBean.getProductJson();

                            // productType is compared ignoring case: "1" opens the commodity
                            // detail with the URL and JSON, "2" opens the URL as an H5 page; any
                            // other value opens nothing but still closes the ad.
                            if (bottomAdBean.getProductType().equalsIgnoreCase("1")) {
                                CommodityDetailActivity.StartThis(getActivity(), url, json);
                            } else if (bottomAdBean.getProductType().equalsIgnoreCase("2")) {
                                Intent intent = new Intent(getContext(), TYFOH5Activity.class);
                                intent.putExtra("html_url", url);
                                startActivity(intent);
                            }
                            adLayerLayout.setVisibility(View.GONE);
                            adLayerLayout.startAnimation(mOutAction);
                            Cache.getInstance().setHomeGreateAdClosed(true);
                        }
                    }
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the content moves up; its running total, not the current
                // position, drives the bottom ad threshold.
                dyHeight += dy;

                // Example: a list 1600 px high gives a threshold of 800; once the total scroll
                // reaches 800 px while moving up, the layer slides in, and moving back under 800
                // hides it. The visibility checks keep the animations from replaying on every
                // scroll event.
                if (bottomAdBean != null && !TextUtils.isEmpty(bottomAdBean.getImageUrl()) && !Cache.getInstance().isHomeGreateAdClosed()) {
                    int height = recyclerView.getHeight();
                    if (dy > 0 && dyHeight >= height / 2 && adLayerLayout.getVisibility() != View.VISIBLE) {
                        adLayerLayout.setVisibility(View.VISIBLE);
                        adLayerLayout.startAnimation(mIntoAction);
                    } else if (dy < 0 && dyHeight < height / 2 && adLayerLayout.getVisibility() == View.VISIBLE) {
                        adLayerLayout.setVisibility(View.GONE);
                        adLayerLayout.startAnimation(mOutAction);
                    }
                }
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // Only the first visible item is checked, and only when its holder is a
                // HomeLiveHolder.
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                View topView = layoutManager.findViewByPosition(topPosition);
                if (topView != null && recyclerView.getChildViewHolder(topView) instanceof HomeLiveHolder) {
                    int bottom = topView.getBottom();
                    int height = topView.getHeight();
                    if (dy > 0) {//上滑
                        if (bottom < height / 10) {//条目露出不足1/10时暂停视频
                            HomeLiveHolder liveHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(topView);
                            liveHolder.setLiveMute(true);
                            liveHolder.onIPause();
                        }
                    } else if (dy < 0) {
                        // With a 600 px item the threshold is 60 px: when the list scrolls back
                        // and the item's bottom edge passes 60 px, the player resumes muted unless
                        // isResuming reports it already running.
                        if (bottom > height / 10) {
                            HomeLiveHolder liveHolder = (HomeLiveHolder) recyclerView.getChildViewHolder(topView);
                            if (!liveHolder.isResuming()) {
                                liveHolder.setLiveMute(true);
                                liveHolder.onIResume();
                            }
                        }
                    }
                }


            }
        });

        // Loads the page for entry tile 5 once the views are ready; getData stores the result in
        // h5Url.
        getData("http://files.example/" + TODAY_WEIYUAN);
    }

    /**
     * Relative path passed to getSpecial in getAnouncement; the returned SpecialInfo text is kept
     * in anouncementSub.
     */
    private String anouncementUrl = "/sctv/anouncement/index/anouncement.json";
    private String anouncementSub;

    private void getAnouncement() {
        NetUtils.getNetAdapter().getSpecial(getOwnerName(), anouncementUrl, new AbsNetCallBack<SpecialInfo>(SpecialInfo.class) {

            @Override
            public void onSuc(SpecialInfo announcement) {

                // An empty response or text leaves anouncementSub unchanged, and tile 3 does
                // nothing while it is still unset.
                if (announcement != null) {
                    if (!TextUtils.isEmpty(announcement.getSpecialInfo())) {
                        anouncementSub = announcement.getSpecialInfo();
                    }
                }
            }


            @Override
            public void onEnd() {
                super.onEnd();

            }
        });
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        setShowCityState(Cache.getInstance().isCityShow());
        if (isFirst) {
            refreshLayout.autoRefresh();
        }

        if (adapter != null) {
            adapter.onResume();
        }

        JLog.e("okh  last time=" + lastGetTime);
        // The timer resumes only after a data load has set lastGetTime. Example: shown again 45000
        // ms after the last run, the next message is delayed by 15000 ms; after 60000 ms or more
        // it is sent at once.
        if (lastGetTime > 0) {
            long ca = SystemClock.elapsedRealtime() - lastGetTime;
            JLog.e("okh  will send msg  ca=" + ca);
            if (ca >= SPACE_GET_EXPRESS) {
                handler.sendEmptyMessage(WHAT_GET_EXPRESS);
            } else {
                handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, (SPACE_GET_EXPRESS - ca));
            }
        }


        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {

        if (adapter != null) {
            adapter.onPause();
        }
        handler.removeMessages(WHAT_GET_EXPRESS);

        super.onFragmentUnShowed(isCallFromPause);
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestory();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a timer message from the Message pool with what set to WHAT_GET_EXPRESS.
     */
    private Message createExpressGetMsg() {
        Message msg = Message.obtain();
        msg.what = WHAT_GET_EXPRESS;
        return msg;
    }

    /**
     * On each timer message it clears any other pending timer message, stamps lastGetTime and
     * re-arms itself 60 seconds later. In city mode it returns before re-arming, so the cycle
     * stops until getChannelList or onFragmentShow starts it again.
     */
    private void parseMsg(Message msg) {
        switch (msg.what) {
            case WHAT_GET_EXPRESS:
                if (isCityShow) {
                    return;
                }
                handler.removeMessages(WHAT_GET_EXPRESS);
                lastGetTime = SystemClock.elapsedRealtime();
                // 重新安排下一次定时
                handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);
                break;
        }
    }

    /**
     * Created on the first non-empty channel load and kept across refreshes; block callbacks call
     * it to set or drop blocks by key and to add or remove the 24-hour data.
     */
    private GreatestDataAddHelper dataAddHelper;

    /**
     * Starts a refresh. With no channelUrl it toasts, logs and ends the refresh; otherwise it
     * loads the channel's sub-channel list, whose entries carry the URLs of the home blocks.
     */
    private void getChannelList() {
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }

        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            @Override
            public void onSuc(List<FocusColumn> focusColumns) {
                // An empty or missing list ends the refresh without touching the URL fields or
                // starting any block request.
                if (ListUtils.isListValued(focusColumns)) {
                    resetUrlTemps();
                    for (FocusColumn fc : focusColumns) {
                        if (fc != null) {
                            // Sub-channel types 1 to 7 fill the matching URL fields, and other
                            // types are ignored. resetUrlTemps runs first so a block missing from
                            // this response does not keep an old URL.
                            switch (fc.getSubChannelType()) {
                                case 1:
                                    bannerUrlTemp = fc.getChannelUrl();
                                    break;
                                case 2:
                                    expressUrlTemp = fc.getChannelUrl();
                                    break;
                                case 3:
                                    liveUrlTemp = fc.getChannelUrl();
                                    break;
                                case 4:
                                    popularUrlTemp = fc.getChannelUrl();
                                    break;
                                case 5:
                                    hour24UrlTemp = fc.getChannelUrl();
                                    break;
                                case 6:
                                    timelyNewsUrl = fc.getChannelUrl();
                                    break;
                                case 7:
                                    anchorsUrlTemp = fc.getChannelUrl();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    if (dataAddHelper == null) {
                        dataAddHelper = new GreatestDataAddHelper();
                    }
                    // Stamps the load time and re-arms the timer, replacing any pending timer
                    // message.
                    lastGetTime = SystemClock.elapsedRealtime();
                    handler.removeMessages(WHAT_GET_EXPRESS);
                    handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);


                    // The rest of the chain starts from this request's onEnd. When it returns
                    // false, the banner block is removed and the chain goes on from the timely
                    // news.
                    if (!getNewsArray(bannerUrlTemp, 1)) {
                        dataAddHelper.removeUpItem(1);
                        getHomeTimelyNews(timelyNewsUrl, 111);
                    }
                    // The ad request runs alongside the feed chain and takes no groupOrderHelper
                    // key, so it never holds back the end of the refresh.
                    getFloatAd();

                } else {
                    refreshLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);

                refreshLayout.refreshComplete();
            }

        });

    }

    /**
     * Per-block URLs filled from the channel list by sub-channel type; each request method reads
     * its URL when the chain reaches that block.
     */
    private String bannerUrlTemp;
    private String expressUrlTemp;
    private String liveUrlTemp;
    private String popularUrlTemp;
    private String hour24UrlTemp;
    private String timelyNewsUrl;
    private String specialUrlTemp;
    private String anchorsUrlTemp;

    /**
     * Request code for the login screen, used when the bottom ad needs a user and by toLogin.
     */
    private static final int CODE_REQUEST_LOGIN = 0x01;
    /**
     * The advert with position 2 from the last ad response; it supplies the bottom layer's image,
     * its visibility check on scroll and the click target.
     */
    private AdvertBean bottomAdBean;

    private void getFloatAd() {
        // The stored pop-up flag is cleared before the request, so a later fragment instance reads
        // false unless the flag is written true again elsewhere.
        SharedPreferencesUtil.setParam(getActivity(), FLOAT_AD_SHOW, false);
        String url = "sctv/advert.json";
        NetUtils.getNetAdapter().getAdInfo(getOwnerName(), "http://files.example/" + url, new AbsNetCallBack<AdvertDataVo>(AdvertDataVo.class) {

            @Override
            public void onSuc(final AdvertDataVo advert) {
                if (ListUtils.isListValued(advert.getAdvertData())) {
                    List<AdvertBean> advertList = advert.getAdvertData();
                    AdvertBean advertBean = null;
                    // Position 1 selects the pop-up ad and position 2 the bottom ad; when several
                    // entries share a position, the last one wins.
                    for (int i = 0; i < advertList.size(); i++) {
                        if (advertList.get(i).getPosition() == 1) {
                            advertBean = advertList.get(i);
                        } else if (advertList.get(i).getPosition() == 2) {
                            bottomAdBean = advertList.get(i);
                        }
                    }
                    // The pop-up opens only while isFirst is true and Cache reports the start ad
                    // not clicked. The number of times it was shown is read under the ad's
                    // versionCode as key, and a showCount of 0 means no limit. Example: showCount
                    // 3 with a stored count of 2 opens it; a stored count of 3 does not.
                    if (advertBean != null && isFirst && !Cache.getInstance().isStartAdClicked()) {
                        int count = (int) SharedPreferencesUtil.getParam(getActivity(), advertBean.getVersionCode() + "", 0);
                        if ((advertBean.getShowCount() == 0 || count < advertBean.getShowCount())
                                && !TextUtils.isEmpty(advertBean.getImageUrl())) {//不限次数或展示次数还没用满
                            Intent intent = new Intent(getActivity(), FloatAdActivity.class);
                            intent.putExtra("ex_data", advertBean);
                            startActivity(intent);
                            // Zero enter and exit animations make the ad activity appear without a
                            // transition.
                            getActivity().overridePendingTransition(0, 0);
                        }
                    }


                    // The image loads only when the bottom ad has an image URL; otherwise the
                    // layer stays empty and the scroll listener never reveals it.
                    if (bottomAdBean != null && !TextUtils.isEmpty(bottomAdBean.getImageUrl()))//底部广告
                        GlideUtil.getGlid(getContext(), bottomAdBean.getImageUrl()).into(adLayer);
                }
            }


            @Override
            public void onEnd() {
                super.onEnd();
                // Cleared when the request ends, so later refreshes in this fragment instance skip
                // the pop-up.
                isFirst = false;
            }
        });
    }

    /**
     * Passes a non-null player to the base class's initVideoPlayer; null is ignored.
     */
    public void initPlayer(BasePlayerView player) {
        if (player != null) {
            initVideoPlayer(player);
        }
    }

    /**
     * Stores the player first so the dialog callback can start it later. When Cache already holds
     * the user's network choice playback starts at once; otherwise the dialog is created once and
     * shown only if not already added, so repeated calls do not stack dialogs.
     */
    public void showNetDialog(BasePlayerView videoView) {
        liveVideoView = videoView;
        if (Cache.getInstance().isCheckNet()) {
            videoView.startPlayLogic();//播放
        } else {
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netCallBack);
                netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }

    private BasePlayerView liveVideoView;

    /**
     * Shared by every showing of the network dialog; messages other than OK_TAG leave the waiting
     * player stopped.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            switch (msg.what) {
                // On OK_TAG the choice is saved with setCheckNet(true), so later plays skip
                // the dialog, and the waiting player starts.
                case NetModeDiaFragment.OK_TAG:
                    Cache.getInstance().setCheckNet(true);
                    if (liveVideoView != null) {
                        liveVideoView.startPlayLogic();
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Second link of the chain, run after the banner request ends or is skipped. When addOne
     * refuses the mode nothing is requested, so the entry tiles, live block and 24-hour data of
     * this load are not requested either.
     */
    private void getHomeTimelyNews(String url, int mode) {


        if (groupOrderHelper.addOne(mode)) {
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), mode) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    if (ListUtils.isListValued(newsItems)) {
                        HomeListItem hb = new HomeListItem();
                        hb.setNewsItemList(newsItems);
                        hb.setSubUrl(url);
                        hb.setViewType(GreatestAdapter.VIEWTYPE_TIMELY_NEWS);
                        greatList.add(hb);
                    } else {
                        // An empty response drops the timely news block by the callback's
                        // calledIndex; the chain still goes on from onEnd.
                        dataAddHelper.removeUpItem(calledIndex);

                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The entry tiles sit above the live block. The live block is requested
                    // only after timely news ends. A skipped live request removes block 3.
                    HomeListItem entry = new HomeListItem();
                    entry.setViewType(GreatestAdapter.VIEWTYPE_COMME_ENTRY);
                    greatList.add(entry);
                    // The anchor/radio/goods tiles follow the entry tiles.
                    HomeListItem anchors = new HomeListItem();
                    anchors.setViewType(GreatestAdapter.VIEWTYPE_ANCHORS);
                    greatList.add(anchors);
                    if (!getLiveArray(liveUrlTemp)) {
                        dataAddHelper.removeUpItem(3);
                        if (!getNews24Date(news24Domain)) {
                            dataAddHelper.remove24data();
                        }
                    }
                    // The key is released only after getLiveArray or getNews24Date has registered
                    // its own key.
                    onNetFinish(calledIndex);
                }
            });
        }

    }


    /**
     * Returns false without a request when the URL is empty or addOne(12) refuses; a true result
     * means key 12 is released from onEnd.
     */
    private boolean getSpecialData(String url) {
        if (TextUtils.isEmpty(url) || !groupOrderHelper.addOne(12)) {
            return false;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), url, 0, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                JLog.e("number ", "--------getSpecialData");
                List<NewsItem> li = new ArrayList<>();
                if (ListUtils.isListValued(newsItems)) {
                    // Keeps at most the first five items: a response of 8 gives 5, one of 3 gives
                    // all 3.
                    int s = 5;
                    if (newsItems.size() < 5) {
                        s = newsItems.size();
                    }
                    for (int i = 0; i < s; i++) {
                        li.add(newsItems.get(i));
                    }
                    HomeListItem hb = new HomeListItem();
                    hb.setNewsItemList(li);
                    hb.setViewType(GreatestAdapter.VIEWTYPE_SPECIAL);
                    dataAddHelper.setUpDatas(getContext(), hb, 12);
                } else {
                    dataAddHelper.removeUpItem(12);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Chains into the dated 24-hour list before releasing key 12, so the 24-hour key
                // is registered first.
                if (!getNews24Date(news24Domain)) {
                    dataAddHelper.remove24data();
                }
                onNetFinish(12);
            }


        });
        return true;
    }


    /**
     * Loads the popular block under key 4; its moreList URL is stored on the block and in Cache as
     * the hot video URL. An empty or missing response drops block 4, but onEnd still builds the
     * top-three block and starts the timeline.
     */
    private boolean getHomePopular(String url) {
        if (TextUtils.isEmpty(url) || !groupOrderHelper.addOne(4)) {
            return false;
        }
        NetUtils.getNetAdapter().getHomePopular(getOwnerName(), url, new AbsNetCallBack<HomePopular>(HomePopular.class) {
            @Override
            public void onSuc(HomePopular homePopular) {
                JLog.e("number ", "--------getHomePopular");
                if (homePopular != null && ListUtils.isListValued(homePopular.getNewsList())) {
                    HomeListItem hb = new HomeListItem();
                    hb.setNewsItemList(homePopular.getNewsList());
                    hb.setViewType(GreatestAdapter.VIEWTYPE_POPULAR);
                    hb.setSubUrl(homePopular.getMoreList());
                    Cache.getInstance().setHotVideoUrl(homePopular.getMoreList());
                    dataAddHelper.setUpDatas(getContext(), hb, 4);

                } else {
                    dataAddHelper.removeUpItem(4);
                }
            }


            @Override
            public void onEnd() {
                super.onEnd();

                // Moves up to three news items from the head of newsList into a top-three block.
                // Every element examined is removed, so a non-news element met before the third
                // news item, such as a title, is dropped. Example: [title, A, B, C, D] gives A
                // with after-title mode 2, B and C with -1, and leaves [D].
                List<NewsItem> li = new ArrayList<>();
                List<IListShowData> tempList = new ArrayList<>();

                int s = newsList.size();
                int count = 0;
                for (int i = 0; i < s; i++) {
                    if (newsList.get(0) instanceof NewsItem) {
                        count++;
                        NewsItem item = (NewsItem) newsList.get(0);
                        if (li.size() > 0) {
                            item.setAfterTitleMode(-1);
                        } else {
                            item.setAfterTitleMode(2);
                        }
                        li.add(item);
                    }
                    newsList.remove(0);
                    if (count == 3) {
                        break;
                    }
                }
                tempList.addAll(newsList);
                newsList.clear();
                newsList.addAll(tempList);

                HomeListItem hb = new HomeListItem();
                hb.setNewsItemList(li);
                hb.setViewType(GreatestAdapter.VIEWTYPE_TOP3_NEWS);
                dataAddHelper.setUpDatas(getContext(), hb, 11);


                // When the timeline request cannot start, its block 13 is removed and the
                // remaining newsList is not handed to dataAddHelper here.
                if (!getTimeLineList()) {
                    dataAddHelper.removeUpItem(13);
                }

                onNetFinish(4);
            }
        });
        return true;
    }


    /**
     * Requests one timeline entry (capacity 1, index 0, request type 0) for site 405, sending the
     * logged-in user's id when there is one and an empty string otherwise.
     */
    private boolean getTimeLineList() {
        if (!groupOrderHelper.addOne(13)) {
            return false;
        }

        int index = 0;
        int ANCHOR_SCTV_TYPE = 0;
        HashMap<String, Object> param = new HashMap<>();
        param.put("anchorId", "");
        param.put("capacity", 1);
        param.put("index", index);
        param.put("requestType", ANCHOR_SCTV_TYPE);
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
                // Only the first entry is used, flagged as a sticky dynamic with view type 13 and
                // set under key 13.
                if (ListUtils.isListValued(anchortimelines)) {
                    ADynamicsItem firstItem = anchortimelines.get(0);
                    firstItem.setDynamics(true);
                    firstItem.setSticky(true);
                    firstItem.setViewType(13);
                    dataAddHelper.setUpDatas(getContext(), firstItem, 13);
                }
            }

            @Override
            public List<ADynamicsItem> doInBackground(List<ADynamicsItem> aDynamicsItems) {
                if (aDynamicsItems != null) {
                    for (ADynamicsItem item : aDynamicsItems) {
                        item.setViewType(5);
                    }
                }
                return super.doInBackground(aDynamicsItems);
            }

            @Override
            public void onEnd() {
                super.onEnd();

                // A leading title is dropped only when more entries follow it; newsList then goes
                // to dataAddHelper as 24-hour data before key 13 is released.
                if (newsList != null && newsList.size() > 1 && newsList.get(0) instanceof Titles) {
                    newsList.remove(0);
                }

                dataAddHelper.addOrSet24Datass(getContext(), newsList, true);
                onNetFinish(13);
            }
        });

        return true;
    }


    /**
     * Banner request and first link of the chain. It returns false and starts nothing when the URL
     * is empty or addOne refuses the mode, and the caller then drops the banner and continues the
     * chain itself.
     */
    private boolean getNewsArray(String url, int mode) {

        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + url + "  mode=" + mode);
            return false;
        }
        if (!groupOrderHelper.addOne(mode)) {
            return false;
        }

        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), mode) {
            @Override
            public void onSuc(List<NewsItem> newsItems) {
                if (ListUtils.isListValued(newsItems)) {
                    HomeListItem hb = new HomeListItem();
                    hb.setNewsItemList(newsItems);
                    hb.setViewType(GreatestAdapter.VIEWTYPE_BANNER);
                    greatList.add(hb);
                } else {
                    dataAddHelper.removeUpItem(calledIndex);

                }
            }


            @Override
            public void onEnd() {
                super.onEnd();
                // The timely news request starts whether the banner succeeded or not, and its key
                // is registered before the banner's key is released.
                getHomeTimelyNews(timelyNewsUrl, 111);
                onNetFinish(calledIndex);
            }

        });
        return true;
    }

    /**
     * Returns false with no request for an empty URL or a refused key 3; the caller then drops the
     * live block and goes straight to the 24-hour dates.
     */
    private boolean getLiveArray(String url) {
        if (TextUtils.isEmpty(url)) {
            JLog.e("int " + getClass().getSimpleName() + " live url wrong ::" + url);
            return false;
        }
        if (!groupOrderHelper.addOne(3)) {//已经添加了
            return false;
        }

        NetUtils.getNetAdapter().getLiveArray(getOwnerName(), url, new AbsListNetCallback<LiveItem>(ListTypeUtils.LiveItem()) {
            @Override
            public void onSuc(List<LiveItem> liveItems) {
                JLog.e("number ", "--------getLiveArray");
                if (ListUtils.isListValued(liveItems)) {
                    HomeLive hli = new HomeLive();
                    hli.setLiveList(liveItems);
                    hli.setViewType(GreatestAdapter.VIEWTYPE_LIVE);
                    greatList.add(hli);
                } else {
                    dataAddHelper.removeUpItem(3);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The 24-hour dates are requested whatever the live result, before key 3 is
                // released.
                if (!getNews24Date(news24Domain)) {
                    dataAddHelper.remove24data();
                }
                onNetFinish(3);
            }
        });

        return true;
    }

    /**
     * Loads the list of dates for 24-hour news. In city mode the chosen city's URL replaces the
     * channel's and the key becomes 8. Returns false when no URL is known or the key is refused,
     * and the callers then remove the 24-hour data.
     */
    private boolean getNews24Date(final String news24Domain) {
        String news24Url = hour24UrlTemp;
        if (Cache.getInstance().isCityShow()) {
            news24Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24DateKey = 8;
        }

        if (TextUtils.isEmpty(news24Url)) {
            JLog.e("int " + getClass().getSimpleName() + " 24h url wrong ::" + news24Url + "  page=" + current24Page);
            return false;
        }
        if (!groupOrderHelper.addOne(news24DateKey)) {
            return false;
        }
        NetUtils.getNetAdapter().getNewsDateArray(getOwnerName(), news24Url, new AbsListNetCallback<NewsDate>(ListTypeUtils.NewsItem()) {
            private int te = 0;

            @Override
            public void onSuc(List<NewsDate> newsItems) {
                JLog.e("number ", "--------getNews24Date");
                if (ListUtils.isListValued(newsItems)) {

                    for (int i = 0; i < newsItems.size(); i++) {
                        // Each date's list URL gets news24Domain prepended by plain concatenation,
                        // with no separator added; outside city mode the prefix is empty.
                        newsItems.get(i).setNewsListUrl(news24Domain + newsItems.get(i).getNewsListUrl());
                    }
                    init24Helper().setDates(newsItems);
                    // The first page is requested with reset true, which makes the next
                    // onNetFinish scroll the list back to the top.
                    getNews24Page(news24Domain, true);

                }
            }

            @Override
            public List<NewsDate> doInBackground(List<NewsDate> newsDates) {
                if (ListUtils.isListValued(newsDates)) {
                    NewsDate stick = null;
                    if (newsDates.get(0).getNewsDate().equalsIgnoreCase("isStick")) {
                        stick = newsDates.get(0);
                        newsDates.remove(0);
                    }
                    if (newsDates.size() > 2) {
                        Collections.sort(newsDates, new NewsDateComparator());
                    }
                    if (stick != null) {
                        newsDates.add(0, stick);
                    }

                }
                return super.doInBackground(newsDates);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish(news24DateKey);
            }
        });

        return true;
    }

    /**
     * Pages through the dated 24-hour lists; created by init24Helper and read by onNetFinish to
     * decide whether load-more stays enabled.
     */
    private MutilDateNewsGetHelper hour24GetHelper;
    /**
     * Midnight of the first 24-hour entry's day, set by parse24Datas and cleared by resetUrlTemps.
     */
    private Date first24TitleDateTemp;

    /**
     * Creates the helper once, with setShouldSetTitleAfter(true), and returns the same instance on
     * later calls.
     */
    private MutilDateNewsGetHelper init24Helper() {
        if (hour24GetHelper == null) {
            hour24GetHelper = new MutilDateNewsGetHelper(this);
            hour24GetHelper.setShouldSetTitleAfter(true);
        }
        return hour24GetHelper;
    }

    /**
     * Without a usable date it drops the 24-hour data and returns false. Otherwise it takes key
     * 241, records reset for onNetFinish and asks the helper for a page, passing 30 and the reset
     * flag.
     */
    private boolean getNews24Page(final String news24Domain, boolean reset) {
        if (!init24Helper().hasValuedDate()) {
            dataAddHelper.remove24data();
            return false;
        }
        if (!groupOrderHelper.addOne(241)) {
            return false;
        }

        isReset = reset;
        // Key 241 is released by the read-count request when one is sent, else from onEnd here.
        int got = hour24GetHelper.getNewsList(30, reset, new AbsListNetCallback<IListShowData>(IListShowData.class) {
                    private boolean counting;

                    @Override
                    public void onSuc(List<IListShowData> newsItems) {
                        if (ListUtils.isListValued(newsItems)) {
                            // In city mode the image and news URLs get the domain prefix, items
                            // are flagged for city display and appended straight away, with no
                            // read-count request.
                            if (Cache.getInstance().isCityShow()) {
                                for (int i = 0; i < newsItems.size(); i++) {
                                    IListShowData t = newsItems.get(i);
                                    if (t instanceof NewsItem) {
                                        ((NewsItem) newsItems.get(i)).setNewsImage(news24Domain + ((NewsItem) newsItems.get(i)).getNewsImage());
                                        ((NewsItem) newsItems.get(i)).setNewsUrl(news24Domain + ((NewsItem) newsItems.get(i)).getNewsUrl());
                                        ((NewsItem) newsItems.get(i)).setLuzhouShow(true);
                                    }
                                }
                                greatList.addAll(newsItems);
                            } else {
                                counting = true;
                                requestNewsClickCount(newsItems, reset);
                            }
                        } else if (calledIndex <= 0) {
                            dataAddHelper.remove24data();

                            current24Page = calledIndex;
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        if (!counting) {
                            onNetFinish(241);
                        }
                    }
                }
        );
        // When getNewsList returns 0, key 241 is released here so the refresh does not wait for
        // it.
        if (got == 0) {
            onNetFinish(241);
        }
        return true;
    }

    /**
     * Builds one id entry per page element, so results can be matched to elements by index.
     * Graphic, audio and video items send urlNewsId with type "0", live sends urlNewsId with "1",
     * H5 sends newsId with "0", and other news types send newsId with "10". Non-news elements such
     * as titles are sent as id "1" with type "10".
     */
    private void requestNewsClickCount(List<IListShowData> list, final boolean reset) {
        if (ListUtils.isListValued(list)) {
            // The page is copied into the newsItems field, which the response callback reads and
            // appends.
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> newsIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String type = "10";
                if (list.get(i) instanceof NewsItem) {
                    NewsItem item = (NewsItem) list.get(i);
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId(item.getUrlNewsId());
                    switch (item.getNewsType()) {
                        case Constances.NEWS_TYPE_GRAPHIC:
                        case Constances.NEWS_TYPE_AUDIO:
                        case Constances.NEWS_TYPE_VIDEO:
                            type = "0";
                            break;
                        case Constances.NEWS_TYPE_LIVE:
                            type = "1";
                            break;
                        case Constances.NEWS_TYPE_H5:
                            type = "0";
                            newsBean.setId(item.getNewsId());
                            break;
                        default:
                            type = "10";
                            newsBean.setId(item.getNewsId());
                            break;
                    }
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                } else {
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId("1");
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                }

            }

            if (ListUtils.isListValued(newsIdList)) {
                final NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIdList);
                // The request body is the Gson JSON of the id list, sent as UTF-8
                // application/json.
                Gson gson = new Gson();
                String requestJson = gson.toJson(requestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {

                        if (newsListClickVo != null && ListUtils.isListValued(newsListClickVo.getResult())) {
                            List<NewsClickCountBean> countList = newsListClickVo.getResult();
                            for (int i = 0; i < countList.size(); i++) {
                                // Results are paired with page entries by position. A count is
                                // applied only when the returned id also matches: urlNewsId for
                                // types 1, 2, 3 and 5, newsId for the others.
                                if (newsItems.get(i) instanceof NewsItem) {
                                    NewsItem item = ((NewsItem) newsItems.get(i));
                                    if (item.getNewsType() != Constances.NEWS_TYPE_GRAPHIC && item.getNewsType() != Constances.NEWS_TYPE_AUDIO && item.getNewsType() != Constances.NEWS_TYPE_VIDEO && item.getNewsType() != Constances.NEWS_TYPE_LIVE) {
                                        if (countList.get(i).getId() != null && countList.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                                            ((NewsItem) newsItems.get(i)).setReadCount(countList.get(i).getViews());
                                        }
                                    } else {
                                        if (countList.get(i).getId() != null && countList.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())) {
                                            ((NewsItem) newsItems.get(i)).setReadCount(countList.get(i).getViews());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // On a refresh the page replaces newsList wholesale, and the special ad
                        // request starts after key 241 is released so the ads are placed into the
                        // finished list.
                        if (isRefresh) {
                            newsList.clear();
                            newsList.addAll(newsItems);
                            greatList.addAll(newsList);
                            isRefresh = false;
                            onNetFinish(241);
                            getSpecialAdData();
                        } else {
                            // On later pages a leading title is dropped only while newsList is
                            // empty and more elements follow it.
                            if (newsList != null && newsList.size() == 0 && newsItems != null && newsItems.size() > 1 && newsItems.get(0) instanceof Titles) {
                                newsItems.remove(0);
                            }
                            greatList.addAll(newsItems);
                            onNetFinish(241);
                        }


                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }
                });
            }


        }

    }

    /**
     * Groups 24-hour entries under a first date title. While secTitlePos is 0 or less, the first
     * call adds a title for midnight of the first entry's day, then entries move from the head of
     * list until one is dated before that midnight, and the number moved goes into secTitlePos.
     * Example: entries at 14:00 and 09:00 today and 23:00 yesterday give the title, the first two
     * entries, secTitlePos 2, then the third. list must not be empty while no title date is
     * stored.
     */
    private List<? extends IListShowData> parse24Datas(List<NewsItem> list) {
        int k = 0;
        if (secTitlePos <= 0) {
            ArrayList<IListShowData> li = new ArrayList<>();
            if (first24TitleDateTemp == null) {
                Date date = DateUtils.getDataDate(list.get(0));
                // If the first entry has no date the list is returned as given, with no title.
                if (date == null) {
                    return list;
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date.getTime());
                // Sets the time to 00:00:00 of the same day; the milliseconds field is not cleared
                // by this call.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                date.setTime(c.getTimeInMillis());
                first24TitleDateTemp = date;
                Titles t = new Titles();
                // The title shows month and day in the MM月dd日 pattern.
                t.setDateString(DateUtils.formatDate(date, "MM月dd日"));
                t.setViewType(GreatestAdapter.VIEWTYPE_TITLE_24);
                li.add(t);
            }
            // 依次从头部取出条目，i 记录已移入的条数
            for (int i = k; list.size() > 0; i++) {
                Date d = DateUtils.getDataDate(list.get(0));

                // Entries without a date stay under the current title.
                if (d != null && d.before(first24TitleDateTemp)) {
                    secTitlePos = i;
                    break;
                }

                li.add(list.remove(0));
            }
            if (list.size() > 0) {
                li.addAll(list);
            }
            return li;
        } else {
            return list;
        }
    }

    @Override
    public void OnLivePaly(String liveId) {
        if (!TextUtils.isEmpty(liveId)) {
            int type_live = 1;
            initViewClickData(liveId, type_live);
        }
    }

    /**
     * 记录观看直播间数据量
     *
     * @param liveID
     * @param type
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

    /**
     * Page for entry tile 5, set by getData; tile 5 toasts while it is empty.
     */
    private String h5Url;

    /**
     * Called when any keyed request ends. When removeOne reports true both indicators stop, and
     * load-more is enabled only if the 24-hour helper exists and has not got every page. The first
     * call builds the adapter over greatList and wires every listener; later calls pass greatList
     * again through setDatass. synchronized makes overlapping calls run one at a time.
     */
    private synchronized void onNetFinish(int mode) {
        if (groupOrderHelper.removeOne(mode)) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            refreshLayout.setLoadMoreEnabled(hour24GetHelper != null && !hour24GetHelper.hasGetAll());
        }

        if (adapter == null) {
            adapter = new GreatestAdapter(getContext(), greatList, this, this);
            // Tracking labels for page and column, passed to the adapter.
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "精选"));
            adapter.setActiveClick(activeClick);
            adapter.setFragment(this);
            adapter.setPairs(pairs);
            adapter.setPlayingListener(this);
            adapter.setSpecialListener(this);
            adapter.setEntryClickListener(this);
            // The anchor/radio/goods row: the anchor circle home on the anchors column, the TV column's radio page,
            // and the points store (for a logged-in user, as from Mine).
            adapter.setEntranceClickListener(menu -> {
                if (menu == 1) {
                    startActivity(new Intent(getContext(), AnchorActivity.class).putExtra(AnchorActivity.CHANNEL_URL, anchorsUrlTemp));
                } else if (menu == 2) {
                    Cache.getInstance().setHomeToAudio(true);
                    ((HomeFragment) getParentFragment()).setCurrentTvAudioIndex();
                } else if (menu == 3) {
                    if (UserManager.getInstance().getUser() != null) {
                        IntegralStoreActivity.startThis(getContext());
                    } else {
                        toLogin();
                    }
                }
            });
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDatass(greatList);
        }
        // After a reset page, the first 24-hour page of a load, the list scrolls smoothly back to
        // the top 700 ms later, posted on the same handler.
        if (isReset) {
            isReset = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);
        }
    }

    /**
     * Set by getNews24Page and consumed by the next onNetFinish call, whatever key that call
     * carries.
     */
    private boolean isReset;

    /**
     * Clears the banner, express, 24-hour, live and popular URLs together with the 24-hour paging
     * and title markers; timelyNewsUrl, specialUrlTemp and anchorsUrlTemp keep their values.
     */
    private void resetUrlTemps() {
        bannerUrlTemp = null;
        expressUrlTemp = null;
        hour24UrlTemp = null;
        liveUrlTemp = null;
        popularUrlTemp = null;
        current24Page = -1;
        first24TitleDateTemp = null;
        secTitlePos = -1;
    }


    /**
     * Handles taps inside list blocks. The block's HomeListItem is read from the tapped view's tag
     * under adapter_item_data_key in both branches, and position indexes its news list for the
     * tracking event.
     */
    OnItemInternalClick activeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View v, int position) {
            HomeListItem homeListItem;
            if (v == null) {
                homeListItem = ((HomeListItem) view.getTag(R.id.adapter_item_data_key));

            } else {
                homeListItem = ((HomeListItem) view.getTag(R.id.adapter_item_data_key));

            }

            // Base tracking labels are page, column and action type "click"; a location label is
            // added per block type.
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<String, String>("页面", "首页"));
            pairs.add(new Pair<String, String>("栏目", "精选"));
            pairs.add(new Pair<String, String>("行为类型", "点击"));
            // INFORMATION_TYPE_FLASH switches the parent fragment's tab, and INFORMATION_TYPE_WEIGHT opens the tapped news
            // item with the tracking pairs. The tracking event is sent for both.
            if (homeListItem.getSubType() == Constances.INFORMATION_TYPE_FLASH) {
                ((HomeFragment) getParentFragment()).setCurrentSelectIndex();

                pairs.add(new Pair<String, String>("位置", "快讯"));

            } else if (homeListItem.getSubType() == Constances.INFORMATION_TYPE_WEIGHT) {
                pairs.add(new Pair<String, String>("位置", "重磅"));
                HashMap<String, String> map = new HashMap<>();
                for (Pair<String, String> p : pairs) {
                    map.put(p.first, p.second);
                }
                SkipUtil.skipWithNewsItem(getContext(), homeListItem.getNewsItemList().get(position), map);
            }

            GridsumWebDissector.getInstance().trackEvent(GreatestFragment.this, "", homeListItem.getNewsItemList().get(position).getNewsTitle(), "", 200, pairs);

        }
    };

    /**
     * Stores the special block URL; the channel list load does not change it.
     */
    public void setSpecialUrlTemp(String specialUrlTemp) {
        this.specialUrlTemp = specialUrlTemp;
    }

    /**
     * Sets the anchors URL that menu 1 opens; a channel list entry of sub-channel type 7 replaces
     * it on the next load.
     */
    public void setAnchorsUrlTemp(String anchorsUrlTemp) {
        this.anchorsUrlTemp = anchorsUrlTemp;
    }

    /**
     * Refreshes only when the city mode actually changes; passing the current value again does
     * nothing.
     */
    public void setShowCityState(boolean cityShow) {
        if (isCityShow != cityShow) {
            isCityShow = cityShow;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * "More" on the special block asks the parent fragment, which the cast requires to be a
     * HomeFragment, to select its special tab.
     */
    @Override
    public void OnSpecialSelectMore() {
        ((HomeFragment) getParentFragment()).setCurrentSpecialIndex();
    }

    @Override
    public void OnItemClick(NewsItem item) {

    }

    @Override
    public void OnEntryClick(int clickPosition) {

        // Tiles 1 and 2 switch the main activity to tab 1 when it is a MyMainActivity and then
        // post HomeEvent 0 or 1 on EventBus even if no switch happened; 3 opens the announcement
        // once loaded; 4 opens sign-in or the login screen; 5 opens the H5 page. Other positions
        // are ignored.
        switch (clickPosition) {
            case 1:
                JLog.e("OnEntryClick", "民生诉求");
                if (getParentFragment() != null) {
                    if (getParentFragment().getActivity() instanceof MyMainActivity) {//直接切换栏目
                        ((MyMainActivity) getParentFragment().getActivity()).onTabChanged(1);

                    }

                }
                EventBus.getDefault().post(new HomeEvent(0));

                break;

            case 2:
                JLog.e("OnEntryClick", "有奖举报");
                if (getParentFragment() != null) {
                    if (getParentFragment().getActivity() instanceof MyMainActivity) {//直接切换栏目
                        ((MyMainActivity) getParentFragment().getActivity()).onTabChanged(1);

                    }

                }
                EventBus.getDefault().post(new HomeEvent(1));
                break;

            case 3:
                JLog.e("OnEntryClick", "重要公示");
                if (!TextUtils.isEmpty(anouncementSub)) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("ex_url", anouncementSub);
                    startActivity(intent);
                }
                break;

            case 4://天天签到
                if (UserManager.getInstance().getUser() != null) {
                    JLog.e("OnEntryClick", "天天签到");
                    Intent signIn = new Intent(getContext(), SignInActivity.class);
                    startActivity(signIn);
                } else {
                    toLogin();
                }
                break;
            case 5:
                JLog.e("OnEntryClick", "今日威远");
                if (!TextUtils.isEmpty(h5Url)) {
                    Intent intent = new Intent(getActivity(), H5NormalActivity.class);
                    intent.putExtra("ex_title", "今日威远");
                    intent.putExtra("ex_html", h5Url);
                    startActivity(intent);
                } else {
                    toast("数据错误");
                }
                break;
        }

    }

    private void getData(String detailUrl) {
        // Accepts only a non-empty URL ending in .json, else it toasts and returns. A response
        // with a non-empty H5 URL sets h5Url; anything else keeps the previous value.
        if (TextUtils.isEmpty(detailUrl) || !detailUrl.endsWith(".json")) {
            toast("数据错误");
            return;
        }
        NetUtils.getNetAdapter().getTodayNews(getOwnerName(), detailUrl, new AbsNetCallBack<TodayNews>(TodayNews.class) {

            @Override
            public void onSuc(TodayNews todayNews) {

                if (todayNews != null) {
                    if (!TextUtils.isEmpty(todayNews.getH5Url())) {
                        h5Url = todayNews.getH5Url();
                    }
                }
            }


            @Override
            public void onEnd() {
                super.onEnd();

            }
        });
    }

    /**
     * Opens the login screen for a result with CODE_REQUEST_LOGIN.
     */
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Last link of a refresh, started after the first 24-hour page. Under key 251 it loads special
     * ads for site 405; setFdTopicData then inserts them into greatList and onNetFinish(251) hands
     * the result to the adapter.
     */
    private void getSpecialAdData() {
        if (!groupOrderHelper.addOne(251)) {
            return;
        }
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("siteNumber", "405");
        NetUtils.getNetAdapter().findAdvertSpecialList(getOwnerName(), p, new AbsNetCallBack<AdvertSpecialVo>(AdvertSpecialVo.class) {
            @Override
            public void onSuc(AdvertSpecialVo vo) {
                // A success replaces the previous ads, even with an empty list; an error is only
                // logged.
                adSpList.clear();
                if (vo != null && ListUtils.isListValued(vo.getAdvertSpecialList())) {
                    adSpList.addAll(vo.getAdvertSpecialList());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                JLog.e(errorMsg + "");
            }

            @Override
            public void onEnd() {
                super.onEnd();
                setFdTopicData();
                onNetFinish(251);
            }
        });
    }

    /**
     * Inserts each special ad into greatList in list order: type "0" as an advert item, type "1"
     * as a topic item, any other type skipped. Positions count from the first news item or title,
     * and ads already inserted count like any other element, so earlier ads shift later ones.
     */
    private void setFdTopicData() {
        if (ListUtils.isListValued(adSpList)) {
            for (int i = 0; i < this.adSpList.size(); i++) {
                AdvertSpecialBean ad = this.adSpList.get(i);
                if ("0".equalsIgnoreCase(ad.getType())) {
                    NewAdvertisementBean item = new NewAdvertisementBean();
                    item.setContentImage(ad.getContentImage());
                    item.setH5(ad.getAdvertH5());
                    item.setPosition(ad.getPosition());
                    item.setViewType(GreatestAdapter.VIEWTYPE_ADVERTISEMENT);
                    item.setImage(ad.getAdvertImage());
                    item.setImage219(ad.getImage219());

                    item.setAdvertType(ad.getAdvertType());
                    item.setId(ad.getAdvertId());
                    item.setName(ad.getName());

                    item.setSource(ad.getSource());
                    item.setIfDisplayAdvertisingWords(ad.getIfDisplayAdvertisingWords());


                    item.setBig(ad.isBig());
                    // p is one past the index of the first news item or title, or 0 when the list
                    // has neither.
                    int p = 0;
                    if (ListUtils.isListValued(greatList) && greatList.size() >= 1) {
                        for (int k = 0; k < greatList.size(); k++) {
                            if (greatList.get(k) instanceof NewsItem || greatList.get(k) instanceof Titles) {
                                p = k + 1;
                                break;
                            }
                        }
                    }
                    // For positions other than 1 the target is position + p - 1, counted over
                    // non-title elements from the start; titles are tallied apart and added back,
                    // so the ad lands just after the target element. Example: [banner, timely,
                    // entry, anchors, title, N1, N2, N3] gives p = 5; position 2 targets the sixth
                    // non-title element, N2 at index 6, so the ad goes in at 7, between N2 and N3.
                    if (ad.getPosition() != 1) {
                        int position = ad.getPosition() + p - 1;
                        //排除titles的布局
                        int count = 0;
                        int tCount = 0;
                        for (int l = 0; l < greatList.size(); l++) {
                            if (!(greatList.get(l) instanceof Titles)) {
                                count += 1;
                            } else {
                                tCount += 1;
                            }
                            if (count == position) {
                                position = count + tCount;
                                if (position < greatList.size()) {//如果位置加过了Titles占用的位置小于总数，就添加
                                    // The top divider shows only after a news item or another
                                    // advert, the bottom divider only before a news item; in the
                                    // example both show.
                                    if (!(greatList.get(position - 1) instanceof NewsItem) && !(greatList.get(position - 1) instanceof NewAdvertisementBean)) {
                                        item.setShowTopDivider(false);
                                    } else {
                                        item.setShowTopDivider(true);
                                    }
                                    if (greatList.get(position) instanceof NewsItem) {
                                        item.setShowBottomDivider(true);
                                    } else {
                                        item.setShowBottomDivider(false);
                                    }
                                    greatList.add(position, item);
                                } else {//否则就添加到末尾
                                    if (!(greatList.get(greatList.size() - 1) instanceof NewsItem) && !(greatList.get(greatList.size() - 1) instanceof NewAdvertisementBean)) {
                                        item.setShowTopDivider(false);
                                    } else {
                                        item.setShowTopDivider(true);
                                    }
                                    item.setShowBottomDivider(false);
                                    greatList.add(item);
                                }
                                break;
                            }
                            // If the walk reaches the end without meeting the target, for example
                            // position 9 in the list above, the ad is appended the same way.
                            if (l == greatList.size() - 1) {//判断有没有越界情况，如果在循环过程中超过了页面上占位置的总数，就在最后面添加
                                if (!(greatList.get(greatList.size() - 1) instanceof NewsItem) && !(greatList.get(greatList.size() - 1) instanceof NewAdvertisementBean)) {
                                    item.setShowTopDivider(false);
                                } else {
                                    item.setShowTopDivider(true);
                                }
                                item.setShowBottomDivider(false);
                                greatList.add(item);
                                break;
                            }
                        }


                    } else {
                        // Position 1 goes straight in at index p, just after the first news item
                        // or title, with the top divider shown; in the example it lands at 5,
                        // between the title and N1. With neither present p is 0 and the ad goes to
                        // the top, and an index past the end appends it.
                        int position = ad.getPosition() + p - 1;
                        item.setShowTopDivider(true);
                        if (greatList.size() > position) {
                            if (greatList.get(position) instanceof NewsItem) {
                                item.setShowBottomDivider(true);
                            } else {
                                item.setShowBottomDivider(false);
                            }
                            greatList.add(position, item);
                        } else {
                            greatList.add(item);
                        }

                    }
                } else if ("1".equalsIgnoreCase(ad.getType())) {
                    // Topic items follow the same placement rules as adverts; only the neighbour
                    // that allows a top divider is another topic item instead of an advert.
                    HomeTopicItem topicItem = new HomeTopicItem();
                    topicItem.setNewsImage(ad.getNewsImage());
                    topicItem.setPosition(ad.getPosition());
                    topicItem.setNewsTitle(ad.getNewsTitle());
                    topicItem.setNewsUrl(ad.getNewsUrl());
                    topicItem.setViewType(GreatestAdapter.VIEWTYPE_SPECIAL_ITEM);

                    int p = 0;

                    if (ListUtils.isListValued(greatList) && greatList.size() >= 1) {
                        for (int k = 0; k < greatList.size(); k++) {
                            if (greatList.get(k) instanceof NewsItem || greatList.get(k) instanceof Titles) {
                                p = k + 1;
                                break;
                            }
                        }
                    }
                    if (ad.getPosition() != 1) {
                        int position = ad.getPosition() + p - 1;
                        //排除titles的布局
                        int count = 0;
                        int tCount = 0;
                        for (int l = 0; l < greatList.size(); l++) {
                            if (!(greatList.get(l) instanceof Titles)) {
                                count += 1;
                            } else {
                                tCount += 1;
                            }
                            if (count == position) {
                                position = count + tCount;
                                if (position < greatList.size()) {//如果位置加过了Titles占用的位置小于总数，就添加
                                    if (!(greatList.get(position - 1) instanceof NewsItem) && !(greatList.get(position - 1) instanceof HomeTopicItem)) {
                                        topicItem.setShowTopDivider(false);
                                    } else {
                                        topicItem.setShowTopDivider(true);
                                    }
                                    if (greatList.get(position) instanceof NewsItem) {
                                        topicItem.setShowBottomDivider(true);
                                    } else {
                                        topicItem.setShowBottomDivider(false);
                                    }
                                    greatList.add(position, topicItem);
                                } else {//否则就添加到末尾
                                    if (!(greatList.get(greatList.size() - 1) instanceof NewsItem) && !(greatList.get(greatList.size() - 1) instanceof HomeTopicItem)) {
                                        topicItem.setShowTopDivider(false);
                                    } else {
                                        topicItem.setShowTopDivider(true);
                                    }
                                    topicItem.setShowBottomDivider(false);
                                    greatList.add(topicItem);
                                }
                                break;
                            }
                            if (l == greatList.size() - 1) {//判断有没有越界情况，如果在循环过程中超过了页面上占位置的总数，就在最后面添加
                                if (!(greatList.get(greatList.size() - 1) instanceof NewsItem) && !(greatList.get(greatList.size() - 1) instanceof HomeTopicItem)) {
                                    topicItem.setShowTopDivider(false);
                                } else {
                                    topicItem.setShowTopDivider(true);
                                }
                                topicItem.setShowBottomDivider(false);
                                greatList.add(topicItem);
                                break;
                            }
                        }

                    } else {
                        int position = ad.getPosition() + p - 1;
                        topicItem.setShowTopDivider(true);
                        if (greatList.size() > position) {
                            if (greatList.get(position) instanceof NewsItem) {
                                topicItem.setShowBottomDivider(true);
                            } else {
                                topicItem.setShowBottomDivider(false);
                            }
                            greatList.add(position, topicItem);
                        } else {
                            greatList.add(topicItem);
                        }

                    }

                }


            }


        }
    }
}
