/*
 * Shows one news article loaded from the "ex_url" extra. autoRefresh runs onRefresh, which calls
 * getNewesDetail; its success fills the header, loads the H5 body into a freshly built WebView,
 * and starts the image, related-news, vote, collection and comment requests. Each side request
 * registers with groupOrderHelper, and onNetFinish ends the pull-to-refresh once removeOne reports
 * true. Audio and video articles play in the app-bar header and lock its scrolling while playing.
 * Tracking events reuse pairs copied from the "TAG" map in the intent, and the city-station flag
 * switches comment requests to a prefixed base.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.gridsum.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.beans.HtmlNodeItem;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.BitmapUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DeviceUtils;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.HtmlParseUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.utils.ResultAsyncTask;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.briberen.generalibrary.utils.TimeObserve;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FHistory;
import com.tornerex.pingchang.beans.FNews;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.VoteInfo;
import com.tornerex.pingchang.beans.VoteOption;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.NewCommentAdapter;
import com.tornerex.pingchang.ui.adapter.RelateAdapter;
import com.tornerex.pingchang.ui.adapter.VoteAdapter;
import com.tornerex.pingchang.ui.dialog.CopyTextFragment;
import com.tornerex.pingchang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.LivingTopControllerImp;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.ui.widget.CustomBehavior;
import com.tornerex.pingchang.ui.widget.IPlayerTimeListener;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the refresh listener so a pull reloads the whole article. It also implements the app
 * bar offset listener, which switches the collapsed toolbar and keeps a floating video aligned
 * with the header.
 */
public class CountyNewsDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {


    private String column;
    /*
    * 1.详情获取成功则获取相关新闻
    * 2.投票默认获取数据
    *
    * */

    public static final String EX_NEWS_ITEM = "ex_news_item";
    /**
     * Holds the last media URL for which the superclass actionPlay returned a positive result; a
     * refused play leaves the previous value in place.
     */
    protected String tempMediaUrl;


    @BindView(R.id.ll)
    protected ViewGroup commentShowedLay;
    @BindView(R.id.news_detail_web_container)
    protected ViewGroup webContainer;

    @BindView(R.id.news_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_scroll_view)
    protected NestedScrollView scrollView;


    @BindView(R.id.newes_detail_content)
    protected LinearLayout contentLay;

    @BindView(R.id.news_detail_news_title)
    protected CustomFontTextView relate_title;

    @BindView(R.id.newes_detail_source)
    protected CustomFontTextView newes_source;

    @BindView(R.id.newes_detail_opinion_ll)
    protected LinearLayout opinion_ll;

    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;

    @BindView(R.id.newes_detail_time)
    protected CustomFontTextView newes_time;

    @BindView(R.id.newes_detail_title)
    protected CustomFontTextView newes_title;

    @BindView(R.id.news_detail_editor)
    protected CustomFontTextView editor;
    @BindView(R.id.news_detail_lay_editor)
    protected ViewGroup editorLay;

    @BindView(R.id.news_detail_comment_lay)
    protected ViewGroup commentLay;

    @BindView(R.id.newes_detail_relate_list)
    protected RecyclerView newes_list;
    @BindView(R.id.newes_detail_comment_list)
    protected RecyclerView comment_list;
    @BindView(R.id.news_detail_vote_list)
    protected RecyclerView vote_list;

    @BindView(R.id.comment_layout_collection)
    protected TextView mBtnCollect;

    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_et;
    @BindView(R.id.newes_detail_vote)
    protected CustomFontTextView voteBtn;

    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbar;

    private LinearLayoutManager manager;

    @BindView(R.id.news_detail_vote_title)
    protected CustomFontTextView voteTitle;

    @BindView(R.id.news_detail_top_base_lay)
    protected ViewGroup titleLay;

    @BindView(R.id.news_detail_top_img)
    protected CustomEXImageView topImg;

    @BindView(R.id.news_detail_top_ttlay)
    protected ViewGroup topttLay;

    @BindView(R.id.news_detail_top_toolbar)
    protected Toolbar toolbar;

    /*
    * 音频播放布局
    * */
    @BindView(R.id.news_detail_top_audio_lay)
    protected ViewGroup audioLay;

    @BindView(R.id.news_detail_audio_player_lay)
    protected AbsoluteLayout audioPlayLay;
    @BindView(R.id.news_detail_audio_time_played)
    protected CustomFontTextView audioTime;

    @BindView(R.id.news_detail_video_container)
    protected AbsoluteLayout videoLay;
    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;

    @BindView(R.id.news_detail_bottom_space)
    protected Space bottomSpace;

    /**
     * Not bound from the layout: resetWebView creates a new instance and replaces this one. It
     * stays null until the first successful detail load, so callbacks that touch it assume that
     * load has happened.
     */
    protected WebView webView;

    /**
     * Starts from the stored "font_key" preference. fontCallback later overwrites it with the
     * dialog's msg.what, and getWebTextSize compares it against the Constances font constants.
     */
    private int fontSize;
    private Handler handler;
    /**
     * Written only as a side effect of getWebTextSize. The height bridge compares it with the
     * heights the page reports.
     */
    private int fontSpacing;
    private CopyTextFragment copyTextFragment;

    private NewCommentAdapter commentAdapter;

    /**
     * Kept in step with the collect button by setBtnCollectStyle, which is the only place that
     * assigns it after construction. doCollect reads it to choose between adding and removing the
     * collection.
     */
    private boolean isCollected = false;

    /**
     * Request code for CommentActivity; onActivityResult reloads the comment preview when this
     * code comes back, whatever the result code.
     */
    public static int REQUEST_COMMENT_CODE = 505;
    public static final int CODE_REQUEST_PERMISSION = 421;
    public static final String FONT_TAG = "dia_font_size_fragment";
    private static final int TYPE_COMMENT_LIST = 4;
    private static final int TYPE_COMMENT_NEW = 2;
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_RELATED = 3;

    private RelateAdapter relateAdapter;
    private VoteAdapter voteAdapter;

    private int commentNumber;
    private CustomBehavior customBehavior;

    private VoteInfo voteInfo;

    private int offsetTemp;

    public final String testUrl = "sctv/jiaodian/1273.html";
    private LivingTopControllerImp topControllerImp;

    private GSFPlayerScreenControllImp screenControllImp;

    /**
     * Comment category sent both to CommentActivity as "ex_comment_type" and to every
     * showCommentDialog call.
     */
    private int types = Constances.COMMENT_TYPE_NEWS;

    /**
     * Set only when the intent carries IS_CITY_STATE as true. When it is non-empty, comment
     * requests use the overload that takes this base plus "/", and getRelateNews and getVoteInfo
     * skip their requests entirely.
     */
    private String baseConstUrl;
    private String tag;
    private FComment focusComment;
    /**
     * Scratch list rebuilt at the start of each topClick and share callback: the intent's tracking
     * pairs plus one action pair, passed to trackEvent.
     */
    ArrayList<Pair<String, String>> pairs;
    /**
     * Tracking pairs built once in onCreate from the "TAG" HashMap extra. They stay null when no
     * map was passed, so every user copies them only after a null check.
     */
    ArrayList<Pair<String, String>> pairsParent;
    HashMap<String, String> param;

    /**
     * Page size for comment requests. It starts at 5, and onCommentGetListSuc may raise it to the
     * server's total so a single request returns every comment.
     */
    private int capacity = 5;
    /**
     * Start index for comment requests; requestAll resets it to 0 before refetching.
     */
    private int indexNumber = 0;
    private boolean isCityState = false;
    /**
     * Fed by the player during audio playback: the elapsed time goes into audioTime, and the total
     * time is ignored.
     */
    private IPlayerTimeListener timeListener = new IPlayerTimeListener() {
        @Override
        public void setCurrentTimeStr(CharSequence str) {
            if (audioTime != null) {
                audioTime.setText(str);
            }
        }

        @Override
        public void setTotalTimeStr(CharSequence str) {
        }
    };
    private int height = -1;
    private boolean isFirst = true;

    /**
     * Reads the extras, converts the tracking map, and bails out on a missing URL before any view
     * setup. initView then triggers the first load through autoRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // baseUrl, declared in a superclass, is what onRefresh fetches and what collection and
        // history entries fall back to when the article has no URL of its own.
        baseUrl = getIntent().getStringExtra("ex_url");
        param = (HashMap<String, String>) getIntent().getSerializableExtra("TAG");
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        // In city-station mode the comment base comes from the currently chosen city in Cache, so
        // it reflects the city picked before this screen opened.
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
        }
        // commentShowedLay is used right after super.onCreate, so the ButterKnife binding in
        // initInject must already have run by this point.
        commentShowedLay.setVisibility(View.GONE);
        if (param != null) {
            pairsParent = new ArrayList<Pair<String, String>>();
            // The map entries become Pair objects in the map's iteration order, so the order of
            // tracking pairs is whatever the HashMap yields.
            Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                pairsParent.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        // With no URL there is nothing to fetch: the activity shows a toast and finishes. The
        // handler, groupOrderHelper and initView are then never set up.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Created before initView because initView's autoRefresh starts the requests that register
        // with this helper.
        groupOrderHelper = new GroupOrderHelper();

        handler = new Handler();
        initView();

    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    /**
     * Resumes video playback when the player exists. It then logs the player and top image sizes
     * and window positions after one second, once layout has settled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer != null) {
                    int[] arr = new int[2];
                    videoPlayer.getLocationInWindow(arr);

                    int[] arr1 = new int[2];
                    topImg.getLocationInWindow(arr1);
                    JLog.e("ttst " + videoPlayer + "\n"
                            + videoPlayer.getWidth() + "  "
                            + videoPlayer.getHeight() + "   "
                            + topImg.getWidth() + "  "
                            + topImg.getHeight() + "   " + arr[1] + "   " + arr1[1]);
                }
            }
        }, 1000);

    }


    /**
     * Pauses the player before super.onPause so playback stops while the screen is still in its
     * resumed state.
     */
    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission(false)) {
            if (shouldVote) {
                doVote();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
            }
        }
    }


    /**
     * Orientation switching on prepare applies only to video news, and only after the detail has
     * loaded.
     */
    @Override
    protected boolean canEnableOrientationWhenPrepare() {
        return fNews != null && fNews.getNewsType() == Constances.NEWS_TYPE_VIDEO;
    }

    @Override
    protected boolean canEnableOrientationWhenResume() {
        // On resume it also requires a visible player, so an audio or text article never rotates
        // with the device.
        return fNews != null && fNews.getNewsType() == Constances.NEWS_TYPE_VIDEO && videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    /**
     * On return from landscape the web body is rebuilt at the current text size, because
     * onConfigurationChanged only reloads it. The app bar is re-expanded when a full-screen
     * playback was active and the bar had been scrolled, where offsetTemp is non-zero.
     */
    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);

        if (fNews != null) {
            resetWebView(UrlUtils.linkUrls("http://files.example/", fNews.getNewsContentH5()), getWebTextSize());
        }
        if (videoPlayer.isFullPlaying() && offsetTemp != 0) {
            appBarLayout.setExpanded(true, true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every TimeObserve observer filed under this activity's owner name, the same
        // name passed with each network call.
        TimeObserve.removeObserS(getOwnerName());
    }


    @Override
    protected void onUserExpired() {
        super.onUserExpired();

    }

    /**
     * Each pull refetches the detail from the original URL, which in turn restarts every dependent
     * request.
     */
    @Override
    public void onRefresh() {
        getNewesDetail(baseUrl);

    }

    /**
     * Refetches comments from index 0 with a page large enough for the whole list. The result
     * returns through onCommentGetListSuc.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
    }

    /**
     * A short first page triggers one full refetch before anything is shown. Example: with
     * capacity 5 the server reports count 12, so 0 < 12 and 12 > 5 call requestAll(12). The second
     * response has count 12, which is not greater than 12, so it reaches the else branch. Later
     * reloads keep using capacity 12.
     */
    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        if (indexNumber < count && count > capacity) {
            requestAll(count);
        } else {
            commentNumber = count;

            refreshBottomCommentShowing(count);

            refreshCommentShowing(comments);
        }

    }

    @Override
    protected boolean onCommentNetPrepare(int mode) {
        loginMode = mode;
        // Only the comment-list fetch joins the refresh group; comment sending does not add to the
        // count.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            groupOrderHelper.addOne();
        }
        return super.onCommentNetPrepare(mode);
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Matches the addOne in onCommentNetPrepare for the same mode, so the refresh group is
        // released exactly once per comment-list fetch.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();
        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        // After a successful send, the comment preview is reloaded with the current page size,
        // using the city-prefixed overload in city-station mode.
        super.onCommentSendSuc(mode);
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
        } else {
            getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
        }

    }

    /**
     * Whatever isLiving is passed in, the player is set up as non-live, and its own touch gestures
     * are turned off.
     */
    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView player, VideoInfo info, boolean isLiving) {
        super.initVideoPlayer(player, info, false);
        player.setIsTouchWiget(false);
        // Ties app-bar locking to the play state. Prepare and resume expand a scrolled bar, lock
        // scrolling and enable auto rotation. Stop, completion and error unlock scrolling again.
        setSampleVideoListener(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                JLog.e("aasa   in prepare");
                // A non-zero offset means the header is partly or fully collapsed, so it is
                // expanded before playback starts and the video stays visible.
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                // Locks the app bar so scrolling cannot collapse the header away from a playing
                // video.
                setAppbarEnable(false);
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                JLog.e("aasa   in click stop");
                setAppbarEnable(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                JLog.e("aasa   in auto complete");
                setAppbarEnable(true);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                JLog.e("aasa   in error");
                setAppbarEnable(true);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                JLog.e("aasa   in click start icon");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                JLog.e("aasa   in clickResume");
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
                if (!isAutoRotation()) {
                    setAutoRotation(true);
                }

                setAppbarEnable(false);
            }
        });
    }


    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        if (loginMode == Constances.MODE_COMMENT_SEND_COMMENT || loginMode == Constances.MODE_COMMENT_SEND_NEWS) {
            // The dialog is told only when it is resumed; otherwise the login is not forwarded to
            // it.
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }

        } else if (loginMode == 54) {
            // 54 is the mode doVote stores before calling toLogin, so the vote the user had
            // selected is submitted once login succeeds.
            doVote();
        }
        // Cleared so a later, unrelated login does not replay this action.
        loginMode = 0;
    }

    @Override
    protected void onCollectCheckResult(int result) {
        // A positive result from the collection check marks the article as collected, which also
        // sets isCollected through setBtnCollectStyle.
        setBtnCollectStyle(result > 0);
    }

    private void initView() {
        // Assumes the app bar's layout params carry a CustomBehavior set in the layout;
        // setAppbarEnable uses it to block touch handling during playback.
        customBehavior = (CustomBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        refreshLayout.setAppbarUpAlwaysExpended(true);

        // The related-news list sits inside the nested scroll view, so its own nested scrolling is
        // off and it measures itself to full height.
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newes_list.setItemAnimator(new DefaultItemAnimator());
        newes_list.addItemDecoration(new RBaseItemDecoration(2));
        newes_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        newes_list.setHasFixedSize(true);
        newes_list.setNestedScrollingEnabled(false);
        // The font size saved under "font_key" defaults to MID_FONT, which getWebTextSize maps
        // to LARGER.
        fontSize = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("font_key", Constances.MID_FONT);

        refreshLayout.setOnRefreshListener(this);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // Sizes the app bar to the screen width at 16:9. Example: a width of 1080 gives 1080 * 9 /
        // 16 = 607.5, which the int cast truncates to 607 px.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();

        int hh;
        params.width = width;
        hh = (int) (width * 9f / 16f);
        params.height = hh;


        appBarLayout.setLayoutParams(params);

        // Titles are blanked so the collapsing toolbar never draws one; the header content comes
        // from the bound views instead.
        toolbar.setTitle("");
        collapsingToolbar.setTitle("");
        collapsingToolbar.setTitleEnabled(false);

        appBarLayout.addOnOffsetChangedListener(this);

        // Shows the refresh indicator and fires onRefresh, which starts the first detail load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only reloads the current page. The portrait path in onChangedToPortrait is what rebuilds
        // the WebView at a new text size.
        super.onConfigurationChanged(newConfig);
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * verticalOffset runs from 0 when fully expanded down to minus the total scroll range when
     * fully collapsed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        offsetTemp = verticalOffset;
        // The floating video is scrolled by the positive offset, so it moves up with the header.
        if (floatVideoUtils != null) {
            floatVideoUtils.scrollTo(0, -verticalOffset);
        }
        if (refreshLayout != null) {
            refreshLayout.setAppbarOffset(offsetTemp);
        }
        // Fully expanded: the compact title bar and toolbar are hidden and the toolbar background
        // is cleared.
        if (verticalOffset == 0) {
            topttLay.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);
        } else {
            // Fully collapsed: the toolbar and title bar are shown over a translucent background.
            // Auto rotation is turned off because the header player is now off screen. Any
            // in-between offset hides them again.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                topttLay.setVisibility(View.VISIBLE);
                toolbar.setBackgroundResource(R.color.colorBlackTrans20);
                toolbar.setVisibility(View.VISIBLE);

                if (isAutoRotation()) {
                    setAutoRotation(false);
                }
            } else {
                topttLay.setVisibility(View.GONE);
                toolbar.setBackgroundResource(R.color.trans);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetPromptCallBacked(boolean isContinue) {
        // Starts playback once the user chooses to continue at the network prompt; declining
        // leaves the player idle.
        if (isContinue && videoPlayer != null) {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Builds a new WebView for a URL and swaps it into webContainer. An empty URL leaves the
     * current view untouched.
     */
    private void resetWebView(String url, WebSettings.TextSize ts) {
        if (!TextUtils.isEmpty(url)) {
            JLog.e("qqa  url=" + url + "\n   ts=" + ts);
            if (webView != null) {
                // The old view's bridge and clients are detached before it leaves the container,
                // so it no longer calls back into this activity.
                JLog.e("qqa has old web  " + webView);
                webView.removeJavascriptInterface("jsObj");
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webContainer.removeView(webView);
            }
            webView = new WebView(this);
            // The page grows inside the scroll view rather than scrolling on its own.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webContainer.addView(webView, (lp));
            // initWebView runs before loadUrl, so the text size, JavaScript bridge and link
            // handling are in place for the first page.
            initWebView(webView, ts);

            webView.loadUrl(url);
        }
    }

    /**
     * Maps the stored font size to a WebView text size and a spacing value. Any other size
     * returns null and leaves fontSpacing unchanged.
     */
    private WebSettings.TextSize getWebTextSize() {
        WebSettings.TextSize ts = null;
        if (fontSize == Constances.BIG_FONT) {
            ts = WebSettings.TextSize.LARGEST;
            fontSpacing = Constances.SPACING_LARGE;
        } else if (fontSize == Constances.MID_FONT) {
            ts = WebSettings.TextSize.LARGER;
            fontSpacing = Constances.SPACING_MIDDLE;
        } else if (fontSize == Constances.SMALL_FONT) {
            ts = WebSettings.TextSize.NORMAL;
            fontSpacing = Constances.SPACING_SMALL;
        }
        return ts;
    }


    /**
     * Reuses the existing WebView when only the content changes. A font change needs a new view,
     * because the text size is applied only in initWebView when a view is created.
     */
    private void setWebs(String url, boolean hasChangeFont) {

        JLog.e("qqa  url=" + url + "  has change " + hasChangeFont);
        if (!hasChangeFont && webView != null) {
            webView.loadUrl(url);
        } else {
            resetWebView(url, getWebTextSize());
        }
    }

    /**
     * After 200 ms, asks the page to pass document.body.offsetHeight back through
     * jsObj.getContenttttHeight.
     */
    private void checkWebHeght() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae  ch=" + webView.getContentHeight());
                webView.loadUrl("javascript:jsObj.getContenttttHeight(document.body.offsetHeight)");

            }
        }, 200);
    }

    @OnClick({R.id.news_detail_top_ib_audio_play, R.id.news_detail_top_audio_play})
    public void topttClick(View v) {
        appBarLayout.setExpanded(true, true);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews
                        .getNewsMediaUrl()), fNews.getNewsTitle(), fNews.getNewsImage(), true);
            }
        }, 200);
    }

    /**
     * Tracks the audio toggle's state so the same button alternates between play and pause;
     * stMedia also sets it when audio starts on its own.
     */
    boolean isVoicePlay = false;

    @OnClick({R.id.news_detail_audio_play})
    public void audioPlayClick(View v) {
        if (fNews != null) {
            if (!isVoicePlay) {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews.getNewsMediaUrl()),
                        fNews.getNewsTitle(), null, true);
                isVoicePlay = true;
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(R.mipmap.icon_home_onair);
                }
            } else {
                videoPlayer.onVideoPause();
                isVoicePlay = false;
                if (v instanceof ImageView) {
                    ((ImageView) v).setImageResource(R.mipmap.icon_home_play);
                }
            }
        }
    }

    /**
     * enable false locks the header while media plays: the nested scroll is disabled, the refresh
     * layout and behavior ignore the app bar, and bottomSpace is shown. enable true reverses all
     * four.
     */
    private void setAppbarEnable(boolean enable) {
        if (scrollView != null) {
            scrollView.setNestedScrollingEnabled(enable);
        }
        if (refreshLayout != null) {
            refreshLayout.setSkipAppbar(!enable);
        }

        if (customBehavior != null) {
            customBehavior.setSkipTouch(!enable);
        }
        bottomSpace.setVisibility(enable ? View.GONE : View.VISIBLE);

    }

    /**
     * Applies a new default font size to the current WebView and records it. An unchanged size is
     * skipped.
     */
    private void setFontSize(int size) {
        if (size != fontSize) {
            webView.getSettings().setDefaultFontSize(size);
            fontSize = size;
        }
    }

    /**
     * Builds the object exposed to page scripts as "jsObj". Only methods marked
     * JavascriptInterface are callable from the page.
     */
    private Object getHtmlObject() {
        Object insertObj = new Object() {

            @JavascriptInterface
            public String HtmlcallJava2(String s) {
                int pos = -1;
                // imgs is null until the background parse finishes, so a tap before then, or on an
                // image not in the list, gets the error toast.
                if (!TextUtils.isEmpty(s) && ListUtils.isListValued(imgs)) {
                    s = UrlUtils.linkUrls("http://files.example/", s);
                    for (int i = 0; i < imgs.size(); i++) {
                        if (TextUtils.equals(s, imgs.get(i).getPath())) {
                            pos = i;
                            break;
                        }
                    }
                }
                if (pos < 0) {
                    toast(R.string.data_wrong);
                } else {
                    // The preview receives the whole image list and the matched index, so the user
                    // can swipe through every image in the article.
                    Intent intent = new Intent(CountyNewsDetailActivity.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", pos);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }


                // The return value is the resolved source prefixed with "java"; it is handed back
                // to the calling script.
                return "java" + s;
            }

            @JavascriptInterface
            public void getContenttttHeight(final int h) {
                // Called on the bridge thread; the WebView is read on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compares the reported height plus fontSpacing with the WebView's content
                        // height. A difference of more than 20 counts as a mismatch.
                        int ch = webView.getContentHeight();
                        JLog.e("eeae  h=" + h + "  ch=" + ch + "   "
                                + webView.getHeight());
                        if (ch > 0 && Math.abs(fontSpacing + h - ch) > 20) {
                        }
                    }
                });
            }
        };


        return insertObj;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(@NonNull WebView wv, WebSettings.TextSize ts) {
        WebSettings settings = wv.getSettings();


        JLog.e("font size=" + fontSize + "   " + settings.getDefaultFontSize() + "   " + settings.getDefaultFixedFontSize());
        // WebView初始化
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//断句
        settings.setJavaScriptEnabled(true);//js开
        // The fixed-width font is scaled in the same ratio as the default font raised to 20. For
        // example, defaults of 16 and 13 give 20 * 13 / 16 = 16.25, stored as 16.
        int dfs = settings.getDefaultFontSize();
        int dffs = settings.getDefaultFixedFontSize();
        settings.setDefaultFontSize(20);
        settings.setDefaultFixedFontSize((int) (20 * dffs / ((float) dfs)));

        settings.setDefaultTextEncodingName("utf-8");
        // ts may be null when fontSize matches none of the three constants in getWebTextSize.
        settings.setTextSize(ts);
        wv.setWebViewClient(new WebViewClient() {
            // 链接在应用内打开：.json 进入新闻详情，其余进入 H5 页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                if (s.startsWith("http://") || s.startsWith("https://")) {
                    JLog.e("eese s=" + s);
                    if (!TextUtils.isEmpty(s)) {
                        if (s.endsWith(".json")) {
                            toAnotherNewsDetail(s);
                        } else {
                            toH5(s);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
        });

        // Registered under the same name that the JavaScript calls in checkWebHeght and logWebSome
        // use.
        wv.addJavascriptInterface(getHtmlObject(), "jsObj");
    }


    /**
     * Sets an explicit height on the WebView, remeasures it with unspecified specs, and logs the
     * resulting height 500 ms later.
     */
    private void resetWebHeght(int h) {
        JLog.e("eeae  will reset web height=" + h);
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        lp.height = h;
        webView.setLayoutParams(lp);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int wh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        JLog.e("webView: w=" + w + " h=" + wh);
        webView.measure(w, wh);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae   af  wh=" + webView.getHeight());
            }
        }, 500);
    }


    @OnClick({R.id.newes_detail_back, R.id.newes_detail_font_size, R.id.comment_layout_collection, R.id.comment_layout_share})
    public void topClick(View view) {
        pairs = new ArrayList<Pair<String, String>>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {
            case R.id.comment_layout_collection:
                // The action label is chosen from the state before doCollect flips it, so it names
                // the action just taken.
                if (isCollected) {
                    pairs.add(new Pair<String, String>("行为类型", "取消收藏"));
                } else {
                    pairs.add(new Pair<String, String>("行为类型", "收藏"));
                }
                doCollect();

                if (fNews != null) {
                    GridsumWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                }
                break;
            case R.id.comment_layout_share:

                if (fNews != null) {
                    // Sharing needs a share URL from the detail response. The article id is set
                    // first so the share fragment reports against this article.
                    if (!TextUtils.isEmpty(fNews.getNewsShareUrl())) {
                        setNewsId(fNews.getNewsId());
                        showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                            @Override
                            public void onClick(Pair<String, String> pair) {
                                // The share callback builds its own pair list, so the
                                // share-channel pair reported after the dialog is not mixed with
                                // the click's list.
                                pairs = new ArrayList<Pair<String, String>>();
                                if (pairsParent != null) {
                                    pairs.addAll(pairsParent);
                                }
                                pairs.add(pair);
                                GridsumWebDissector.getInstance().trackEvent(CountyNewsDetailActivity.this, "", fNews.getNewsTitle(), "", 200, pairs);
                            }
                        });

                    } else {
                        toast(R.string.share_data_wrong);
                    }

                } else if (refreshLayout.isRefreshing()) {
                    // Tells a user who taps share during loading to wait, rather than showing a
                    // data error.
                    toast("数据加载中，请稍后重试");
                } else {
                    toast(R.string.data_wrong);
                }
                break;
            case R.id.newes_detail_back:
                onBackPressed();
                break;
            case R.id.newes_detail_font_size:

                showFontDialog();

                pairs.add(new Pair<String, String>("行为类型", "设置字体大小"));
                if (fNews != null) {
                    GridsumWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                }
                break;

        }
    }

    @JavascriptInterface
    private void jsMethod(String s) {
        JLog.e("s");
    }

    private FCollect mFCollect;

    /**
     * Returns false until the detail has loaded. The collection entry is built only once, from the
     * first loaded article, and later refreshes reuse that copy.
     */
    private boolean initCollectData() {
        boolean hasData = false;
        if (fNews == null) {
        } else {
            if (mFCollect == null) {
                mFCollect = new FCollect();
                mFCollect.setId(fNews.getNewsId());
                // An article without its own URL is stored under the URL this screen was opened
                // with, so reopening it from the collection fetches the same detail.
                mFCollect.setUrl(TextUtils.isEmpty(fNews.getNewsUrl()) ? baseUrl : fNews.getNewsUrl());
                mFCollect.setTitle(fNews.getNewsTitle());
                mFCollect.setImg(fNews.getNewsImage());
                mFCollect.setTime(fNews.getPubTime());
                mFCollect.setDataType(fNews.getNewsType());
                mFCollect.setNewsMediaLength(fNews.getNewsMediaLength());
                mFCollect.setLable(fNews.getLable());
                mFCollect.setViews(fNews.getReadCount());
            }
            hasData = true;
        }
        return hasData;
    }


    /**
     * Adds or removes the collection entry according to isCollected, then flips the button.
     * setBtnCollectStyle also updates isCollected, so the next tap does the opposite.
     */
    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }

        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(!isCollected);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(!isCollected);
            toast(R.string.mine_collection_succ_toast);
        }
    }


    @OnClick({R.id.comment_layout_number, R.id.comment_layout_write_comment, R.id.newes_detail_vote})
    public void newesClick(View view) {

        // A local list, separate from the pairs field used by topClick.
        ArrayList<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {

            case R.id.comment_layout_number:


                // The comment list opens only when the article has comments; a zero count makes
                // the tap do nothing except send tracking.
                if (commentNumber != 0) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    String id = getNewsId();

                    // Without a news id the detail has not loaded. The toast depends on whether a
                    // refresh is still running.
                    if (TextUtils.isEmpty(id)) {
                        if (refreshLayout.isRefreshing()) {
                            toast("正在加载数据");
                        } else {
                            toast(R.string.data_wrong);
                        }
                        return;
                    }
                    intent.putExtra("ex_id", id);
                    if (isCityState) {
                        intent.putExtra("IS_CITY_STATE", true);
                    }
                    intent.putExtra("ex_type_news", Constances.REQUEST_COMMENT_TYPE_NEWS);
                    intent.putExtra("ex_comment_type", types);
                    // Started for a result so onActivityResult can reload the preview after the
                    // user comments on the full list.
                    startActivityForResult(intent, REQUEST_COMMENT_CODE);

                    pairs.add(new Pair<String, String>("行为类型", "评论"));
                }
                break;
            case R.id.comment_layout_write_comment:
                String newid = getNewsId();
                if (TextUtils.isEmpty(newid)) {
                    if (refreshLayout.isRefreshing()) {
                        toast("正在加载数据");
                    } else {
                        toast(R.string.data_wrong);
                    }
                    return;
                }
                // The city-station variant of the dialog takes an extra true flag. Both variants
                // open a new top-level comment, with null as the reply target.
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(getNewsId(), null, types);
                } else {
                    showCommentDialog(getNewsId(), true, null, types);
                }
                pairs.add(new Pair<String, String>("行为类型", "评论"));
                break;
            case R.id.newes_detail_vote:
                doVote();
                pairs.add(new Pair<String, String>("行为类型", "投票"));
                break;
        }
        if (fNews != null) {
            GridsumWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
        }
    }

    /**
     * Asks the page to report each expression in jsHeightExpressions through the bridge, one
     * loadUrl per expression.
     */
    private void logWebSome() {
        if (webView != null) {
            for (int i = 0; i < jsHeightExpressions.length; i++) {
                webView.loadUrl("javascript:jsObj.getContenttttHeight(" + jsHeightExpressions[i] + ")");
            }

        }
    }

    String[] jsHeightExpressions = new String[]{"document.body.clientHeight", "document.body.offsetHeight", "document.body.scrollHeight", "document.body.scrollTop"
            , "window.screen.availHeight"
    };

    /**
     * Resolved URL of the H5 body from the last successful detail load.
     */
    private String contentUrl = "";
    /**
     * Receives the size picked in the font dialog as msg.what. The WebView is rebuilt with the new
     * size, and a height check is scheduled; nothing happens before a WebView exists.
     */
    private BaseDialogFragment.ICallBack fontCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (webView != null) {
                fontSize = msg.what;

                if (fNews != null) {
                    JLog.e("qqa  will to reset web view");
                    // Passing true forces resetWebView, because a text size change needs a new
                    // WebView.
                    setWebs(UrlUtils.linkUrls("http://files.example/", fNews.getNewsContentH5()), true);
                }

                checkWebHeght();

                JLog.e("font size=" + fontSize + "   ");
            }
        }
    };

    BaseDialogFragment.ICallBack copyTitleCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            switch (msg.what) {
                // OK_TAG copies the trimmed title to the clipboard, and NO_TAG does nothing.
                case CopyTextFragment.NO_TAG:
                    break;
                case CopyTextFragment.OK_TAG:
                    if (newes_title.getText() != null) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(newes_title.getText().toString().trim());
                    }
                    break;
            }

        }
    };

    private synchronized void showFontDialog() {
        // A new dialog is made on each call. executePendingTransactions attaches it right away
        // instead of waiting for the next frame.
        fontSizeDiaFragment = new FontSizeDiaFragment();
        fontSizeDiaFragment.setCallBack(fontCallback);
        FragmentManager fm = getSupportFragmentManager();
        fontSizeDiaFragment.show(fm, FONT_TAG);
        fm.executePendingTransactions();
    }

    /**
     * Opens another instance of this screen for a linked detail URL ending in ".json".
     */
    private void toAnotherNewsDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, CountyNewsDetailActivity.class);
            intent.putExtra("ex_url", url);
            startActivity(intent);
        }

    }

    /**
     * Opens any other HTTP link in the in-app H5 screen, titled with the current article's title.
     */
    private void toH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, H5NormalActivity.class);
            intent.putExtra("ex_title", fNews.getNewsTitle());
            intent.putExtra("ex_html", url);
            startActivity(intent);
        }

    }


    private void getNewesDetail(String url) {
        // Fetches the article. Success drives every dependent request, while an empty response or
        // an error ends the refresh directly from onEnd.
        NetUtils.getNetAdapter().getNewsInfo(getOwnerName(), url, new AbsNetCallBack<FNews>(FNews.class) {
            // Stays true unless a non-null detail arrived. In that case onEnd leaves the refresh
            // open, and onNetFinish ends it after the side requests finish.
            private boolean isCompile = true;

            @Override
            public void onSuc(FNews datas) {
                if (datas != null) {
                    // refreshTopShowing must run first: it stores fNews, which getNewsId and the
                    // later calls read.
                    refreshTopShowing(datas);
                    refreshEditorShow(datas.getAuthorName());

                    // The H5 path from the response is joined onto the file base, and the same URL
                    // feeds the image parse and the WebView.
                    String url = UrlUtils.linkUrls("http://files.example/", datas.getNewsContentH5());
                    getContentH5Imags(url);
                    setWebs(url, false);
                    contentUrl = url;
                    // webView exists here because setWebs creates it when none is present.
                    webView.setVisibility(View.VISIBLE);
                    // Related news and votes are requested only outside city-station mode.
                    // Comments are requested in both modes, with the city prefix when set.
                    getRelateNews(datas.getKeyword(), datas.getNewsId());
                    checkCollect(getNewsId());
                    getVoteInfo();
                    if (TextUtils.isEmpty(baseConstUrl)) {
                        getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
                    } else {
                        getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
                    }
                    isCompile = false;
                } else {
                    // A null detail clears the related list and hides its title.
                    refreshRelateNews(null);
                }

            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (isCompile) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }


    /**
     * An empty news id clears the related section. In city-station mode nothing is requested and
     * the section keeps its previous state.
     */
    private void getRelateNews(String keyword, String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            refreshRelateNews(null);
        } else if (TextUtils.isEmpty(baseConstUrl)) {
            // Registers with the refresh group before the request; onEnd releases it whether the
            // request succeeds or fails.
            groupOrderHelper.addOne();
            NetUtils.getNetAdapter().getRelateNews(getOwnerName(), keyword, newsId, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    // An empty result hides only the title, while an error also clears the list.
                    if (ListUtils.isListValued(newsItems)) {
                        refreshRelateNews(newsItems);
                    } else {
                        relate_title.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                    refreshRelateNews(null);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    /**
     * Loads the article's vote. The device id falls back to the system ANDROID_ID, and a user id
     * and token are added only when logged in.
     */
    private void getVoteInfo() {
        ParamsEditor pe = new ParamsEditor();
        String did = DeviceHelper.getInstance(this).getDeviceId();
        if (TextUtils.isEmpty(did)) {
            did = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        }
        pe.put("newsId", getNewsId());
        pe.put("deviceId", did);
        String token = null;
        if (UserManager.isLoginS()) {
            pe.put("userId", UserManager.getInstance().getUser().getUserId());
            token = UserManager.getInstance().getToken();
        }

        if (TextUtils.isEmpty(baseConstUrl)) {
            groupOrderHelper.addOne();


            // The parameters are encrypted with the login token, which is null for guests.
            NetUtils.getNetAdapter().getVoteInfo(getOwnerName(), pe.getEncryptedParams(token), new AbsNetCallBack<VoteInfo>(VoteInfo.class) {
                @Override
                public void onSuc(VoteInfo info) {
                    refreshVoteShowing(info);
                }

                @Override
                public void onError(Throwable ex, String errorMsg, int netCode) {
                    super.onError(ex, errorMsg, netCode);

                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    private boolean shouldVote;

    /**
     * Submits the selected options. The checks run in order: loaded vote and adapter, at least one
     * selection, non-empty id string, then login unless the vote is anonymous.
     */
    private void doVote() {
        if (voteAdapter == null || voteInfo == null) {
            toast(R.string.data_wrong);
        } else if (!voteAdapter.hasSelector()) {
            toast(R.string.please_select_vote_option);
        } else {
            String str = voteAdapter.getSelectIdsStr();

            JLog.e("option id is " + str);

            if (TextUtils.isEmpty(str)) {
                toast(R.string.please_select_vote_option);
            } else {
                // Set before the login check so onLoginSuc recognises mode 54 and calls doVote
                // again after a login.
                loginMode = 54;
                if (!UserManager.isLoginS() && !voteInfo.isAnonymous()) {
                    toLogin();
                } else {
                    // This id comes from DeviceUtils, whereas getVoteInfo uses DeviceHelper. Both
                    // fall back to the system ANDROID_ID.
                    String did = DeviceUtils.getUniqueId(this);
                    if (TextUtils.isEmpty(did)) {
                        did = Settings.System.getString(this.getContentResolver(), Settings.System.ANDROID_ID);
                    }
                    ParamsEditor pe = new ParamsEditor();

                    DeviceHelper dh = DeviceHelper.getInstance(this);
                    String strs = dh.getIPAddress();
                    JLog.e("ip is " + strs);
                    pe.put("deviceId", did);
                    pe.put("ip", strs);
                    pe.put("newsId", getNewsId());
                    if (UserManager.isLoginS()) {
                        strs = UserManager.getInstance().getUser().getUserId();
                        pe.put("userId", strs);
                        JLog.e("userid is " + strs);
                    }
                    pe.put("voteId", voteInfo.getVoteId());
                    // A single-choice vote sends the selected ids as one string. Any other type
                    // sends them as an array.
                    if (voteInfo.getVoteType() == Constances.VOTE_TYPE_RADIO) {
                        pe.put("voteOptionId", str);
                    } else {
                        pe.put("voteOptionId", voteAdapter.getSelectIdArray());
                    }

                    NetUtils.getNetAdapter().accountVOte(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                            new AbsListNetCallback<VoteOption>(ListTypeUtils.VoteOption()) {
                                @Override
                                public void onSuc(List<VoteOption> voteOptions) {

                                    // The new total count comes from the page response rather than
                                    // the option list. The adapter switches to its voted state,
                                    // and the vote button is hidden.
                                    int total = getPageResponse().getData().getVoteCount();
                                    voteInfo.setVoteHeadCount(total);
                                    voteAdapter.setState(total, voteInfo.getVoteType(), true);
                                    voteAdapter.notifyDataSetChanged();
                                    voteBtn.setVisibility(View.GONE);
                                }

                                @Override
                                public List<VoteOption> doInBackground(List<VoteOption> voteOptions) {
                                    if (ListUtils.isListValued(voteOptions)) {
                                        List<VoteOption> lvos = voteInfo.getVoteOptionsList();
                                        for (int i = 0; i < voteOptions.size(); i++) {
                                            VoteOption vo = voteOptions.get(i);
                                            for (int j = 0; j < lvos.size(); j++) {
                                                VoteOption v = lvos.get(j);
                                                if (TextUtils.equals(v.getVoteOptionId(), vo.getVoteOptionId())) {
                                                    v.setSelectedCount(vo.getSelectedCount());
                                                }
                                            }
                                        }
                                    }

                                    return super.doInBackground(voteOptions);
                                }

                                @Override
                                public void onError(Throwable ex, String errorMsg) {
                                    super.onError(ex, errorMsg);
                                    // Shows the server message, or a fixed failure text when the
                                    // message is empty.
                                    toast(TextUtils.isEmpty(errorMsg) ? "投票失败" : errorMsg);
                                }
                            });
                }
            }
        }
    }

    private boolean checkPermission(boolean request) {
        boolean needRequest = true;
        int i = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (i == PackageManager.PERMISSION_GRANTED) {
            if (request) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        CODE_REQUEST_PERMISSION);
            }
            needRequest = false;
        }
        return needRequest;
    }


    private String getTestVoteNewsId() {
        return "232";
    }


    /**
     * Downloads the raw H5 body to collect its image URLs for the preview bridge. imgs is cleared
     * first, so taps made during the download find no match.
     */
    private void getContentH5Imags(String url) {
        groupOrderHelper.addOne();
        imgs = null;
        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String s) {
                JLog.e("h5 result is \n" + s);
            }

            @Override
            public String doInBackground(String s) {
                // Parsed in doInBackground, so the list is set before the callback's end runs and
                // releases the refresh group.
                imgs = HtmlParseUtil.parseImages(s, "http://files.example/");
                return super.doInBackground(s);
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }


    /**
     * Downloads the H5 body and parses it into nodes in a background task.
     */
    private void getContentH5(String url) {
        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String s) {
                JLog.e("h5 result is \n" + s);
                String u = (String) obj;
                if (!TextUtils.isEmpty(s)) {
                    // picHead is the URL up to its last slash: "a/b/c.html" gives "a/b".
                    final String picHead = u.substring(0, u.lastIndexOf("/"));
                    new ResultAsyncTask<List<HtmlNodeItem>>(new Object[]{s, picHead}) {

                        @Override
                        protected List<HtmlNodeItem> doInBackground(Void... params) {
                            List<HtmlNodeItem> htmlNodes = null;
                            try {
                                htmlNodes = HtmlParseUtil.parseHtml((String) obj, logTag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return htmlNodes;
                        }

                        @Override
                        protected void onPostExecute(List<HtmlNodeItem> htmlNodeItems) {
                            super.onPostExecute(htmlNodeItems);
                        }
                    }.ex();
                }
            }
        });
    }


    /**
     * Shared end point for grouped requests; the refresh indicator stops only when removeOne
     * returns true.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
    }

    private void initInfo(FNews datas) {
        webView.loadUrl("file:///android_asset/testH.html");

        refreshBottomCommentShowing(datas.getCommentCount());
    }


    /**
     * Orders comments for the preview. Up to five top-level comments are kept in server order, and
     * each reply is inserted right after the comment it answers.
     */
    private List<FComment> dataHandle(List<FComment> datas) {
        List<FComment> comments = new ArrayList<>();
        List<FComment> answers = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                FComment comment = datas.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    // Top-level comments beyond the fifth are dropped, along with any replies
                    // whose parent is not in the kept list.
                    if (comments.size() < 5)
                        comments.add(comment);
                } else {
                    answers.add(comment);
                }
            }
            FComment co;
            // Because each reply goes in at k + 1, later replies to the same parent come before
            // earlier ones. With [A, B] and replies a1 then a2 to A, the list becomes [A, a1, B]
            // and then [A, a2, a1, B].
            for (int j = 0; j < answers.size(); j++) {
                co = answers.get(j);
                JLog.e("NewsDetailActivity----", "answers  id =" + co.getAnswerToCommentId());
                for (int k = 0; k < comments.size(); k++) {
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId()) && co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())) {
                        // Replies are searched for among inserted entries too, so a reply to a
                        // reply already placed lands after it.
                        comments.add(k + 1, co);
                        break;
                    }
                }
            }
        }


        return comments;
    }

    /**
     * An empty or null list hides the comment section. Otherwise the list is reordered by
     * dataHandle and shown.
     */
    private void refreshCommentShowing(List<FComment> list) {
        if (ListUtils.isListValued(list)) {
            List<FComment> dataList = dataHandle(list);
            commentLay.setVisibility(View.VISIBLE);
            // The adapter and layout manager are built once; later loads only replace the data.
            if (commentAdapter == null) {
                commentAdapter = new NewCommentAdapter(this, dataList);
                comment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                comment_list.setItemAnimator(new DefaultItemAnimator());
                commentAdapter.setItemInternalClick(replyItemClick);
                comment_list.setAdapter(commentAdapter);
                comment_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JLog.e("comment_list: w=" + comment_list.getWidth() + " h=" + comment_list.getHeight());
                    }
                }, 500);
            } else {
                commentAdapter.setData(dataList);
            }

        } else {
            commentLay.setVisibility(View.GONE);
        }
    }

    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Opens the comment dialog as a reply to the tapped comment, in the city-station variant
            // as a new comment does. A comment without an id cannot be replied to.
            FComment comment = commentAdapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                showCommentDialog(getNewsId(), !TextUtils.isEmpty(baseConstUrl), comment.getCommentId(), types);
            } else {
                toast("评论id为空");
            }

        }
    };

    /**
     * Zero or a negative count shows the no-comment text, 1 to 99 show the number, and anything
     * above 99 shows a fixed text. Example: 150 gives detail_comment_counts.
     */
    private void refreshBottomCommentShowing(int count) {
        String str = getString(R.string.detail_comment_no);
        if (count > 0) {
            if (count > 99) {
                str = getString(R.string.detail_comment_counts);
            } else {
                str = getString(R.string.detail_comment_count, count);
            }
        }

        comment_number.setText(str);
    }

    /**
     * The loaded article. It is null until the first successful detail response; many handlers
     * check it before use.
     */
    private FNews fNews;

    /**
     * Fills the header from a detail response. It saves a history entry and then shows the audio
     * bar, the video player, or the cover image, depending on the news type.
     */
    private void refreshTopShowing(FNews fn) {

        // Replaces the stored article only when the reference differs.
        if (fNews == null || fn != fNews) {
            fNews = fn;
        }
        if (fNews != null) {
            // Every detail load, including refreshes, writes a history entry.
            saveHistories(fNews);
            // Anything other than audio or video shows the top image.
            if (fNews.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                videoPlayer.setTimeListener(timeListener);
                // The audio bar has no height until laid out. This listener waits for a positive
                // height, gives the player box the same height, removes itself, and starts the
                // audio 500 ms later.
                audioLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (audioLay.getHeight() > 0) {
                            ViewGroup.LayoutParams lp = audioPlayLay.getLayoutParams();
                            lp.height = audioLay.getHeight();
                            audioPlayLay.setLayoutParams(lp);
                            audioLay.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    stMedia(audioLay, audioPlayLay);
                                }
                            }, 500);

                        }
                    }
                });


                audioLay.setVisibility(View.VISIBLE);
                isVideoType = false;
            } else {
                // Non-audio types fall through to here; only NEWS_TYPE_VIDEO counts as video.
                isVideoType = fNews.getNewsType() == Constances.NEWS_TYPE_VIDEO;
                audioLay.setVisibility(View.GONE);

                if (isVideoType) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    // This VideoInfo is built for the playback tracker from the article title and
                    // media path.
                    VideoInfo videoInfo = new VideoInfo("");
                    videoInfo.Cdn = "cdn";
                    videoInfo.VideoOriginalName = fNews.getNewsTitle();
                    videoInfo.VideoName = fNews.getNewsTitle();
                    videoInfo.VideoUrl = "http://files.example/" + fNews.getNewsMediaUrl();
                    videoInfo.extendProperty1 = "无线平昌APP_Android";
                    try {
                        videoInfo.extendProperty1 = "无线平昌APP_Android_" + getApplicationContext()
                                .getPackageManager()
                                .getPackageInfo(getPackageName(), 0).versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    videoInfo.extendProperty1 = NetUtils.GetNetName(this);
                    videoInfo.setVideoWebChannel("///");
                    initVideoPlayer(videoPlayer, videoInfo, false);

                    // Playback starts 100 ms later through stMedia with no audio views, so the
                    // cover image is shown in the player.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stMedia(null, null);
                        }
                    }, 100);

                    // Sizes the bottom spacer to 16:9; setAppbarEnable shows it while media plays.
                    ViewUtils.resetTo169Size(bottomSpace);
                } else {
                    // The listener only removes itself once the image has a width.
                    topImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (topImg.getWidth() > 0) {
                                topImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                    topImg.setVisibility(View.VISIBLE);
                }
                // For audio, video and other articles alike, the cover image loads into topImg at
                // 16:9.
                GlideUtil.loadImgLarge169Def(this, fNews.getNewsImage(), topImg);
            }

            newes_title.setText(fNews.getNewsTitle());
            // A long press on the title offers to copy it. copyTitleCallBack puts the trimmed
            // title on the clipboard when the user confirms.
            newes_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (copyTextFragment == null) {
                        copyTextFragment = new CopyTextFragment();
                    }
                    copyTextFragment.setDialogText("是否复制？");
                    copyTextFragment.setDialogBtnText("取消", "复制");
                    copyTextFragment.setCallBack(copyTitleCallBack);
                    copyTextFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");

                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
            newes_time.setText(fNews.getPubTime());

            // The source line is shown only when the article has a source; otherwise it keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(fNews.getNewsSource())) {
                newes_source.setVisibility(View.VISIBLE);
                newes_source.setText(fNews.getNewsSource());
            }
        }
    }

    /**
     * True for video articles, false for audio. isShouldMuteStart reads it.
     */
    private boolean isVideoType;

    private void refreshEditorShow(String str) {
        if (TextUtils.isEmpty(str)) {
            editorLay.setVisibility(View.GONE);
        } else {
            editorLay.setVisibility(View.VISIBLE);
            editor.setText(str);
        }
    }

    @Override
    protected boolean isShouldMuteStart() {
        // Starts video muted until the player has played once, and only for video articles.
        return !videoListener.isPlayed() && isVideoType;
    }


    @Override
    protected int actionPlay(@NonNull BasePlayerView player, @NonNull String url, String title, String imgurl, boolean playnow) {
        JLog.e("ffsf   in  url=" + url + "  img=" + imgurl);
        int i = super.actionPlay(player, url, title, imgurl, playnow);
        if (i > 0) {
            tempMediaUrl = url;
        }
        return i;
    }

    /**
     * Starts the article media in the header player. The playnow flag is true only when
     * NetModeUtil reports network type 1.
     */
    private synchronized void stMedia(View v, AbsoluteLayout videoLayView) {
        int netType = NetModeUtil.GetNetype(CountyNewsDetailActivity.this);
        // Passing both audio views marks audio playback: no cover image is used, and the audio
        // button switches to its playing icon.
        boolean hasAudio = v != null && videoLayView != null;
        actionPlay(videoPlayer, UrlUtils.linkUrls("http://files.example/", fNews
                        .getNewsMediaUrl())
                , fNews.getNewsTitle(), hasAudio ? null : fNews.getNewsImage(), netType == 1);
        if (hasAudio) {
            ((ImageView) findViewById(R.id.news_detail_audio_play)).setImageResource(R.mipmap.icon_home_onair);
            isVoicePlay = true;
        }
        JLog.e("netType=" + netType);
    }

    private FontSizeDiaFragment fontSizeDiaFragment;
    private GroupOrderHelper groupOrderHelper;

    /**
     * After 800 ms, sets the live top controller's title to the article title if the controller
     * exists.
     */
    private void setTitleDelayed() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topControllerImp != null) {
                    topControllerImp.setTitle(fNews.getNewsTitle());
                }
            }
        }, 800);
    }

    /**
     * Stores the vote even when it is null. A vote without options hides the whole section, and
     * doVote then reports a data error.
     */
    private void refreshVoteShowing(VoteInfo info) {
        voteInfo = info;
        if (info != null && ListUtils.isListValued(info.getVoteOptionsList())) {
            opinion_ll.setVisibility(View.VISIBLE);
            voteTitle.setText(info.getVoteTitle());
            boolean voted = info.isVoted();
            // On first show the adapter gets the head count, vote type and voted state. Later
            // loads only update the voted flag and the options.
            if (voteAdapter == null) {
                voteAdapter = new VoteAdapter(this, info.getVoteOptionsList());
                vote_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                vote_list.setItemAnimator(new DefaultItemAnimator());
                voteAdapter.setState(info.getVoteHeadCount(), info.getVoteType(), voted);
                vote_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                vote_list.setAdapter(voteAdapter);
            } else {
                voteAdapter.setHasVoted(voted);
                voteAdapter.setData(info.getVoteOptionsList());
            }
            // The vote button shows only while the user has not voted.
            voteBtn.setVisibility(voted ? View.GONE : View.VISIBLE);
        } else {
            opinion_ll.setVisibility(View.GONE);
        }

    }

    /**
     * The adapter is created even for a null list, so a click handler exists before data arrives.
     * Visibility follows whether the list has items.
     */
    private void refreshRelateNews(List<NewsItem> list) {

        if (relateAdapter == null) {
            relateAdapter = new RelateAdapter(CountyNewsDetailActivity.this, list);
            relateAdapter.setItemInternalClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View itemView, View view, int position) {
                    // Opening a related item passes on this screen's tracking map, so the next
                    // screen reports the same pairs.
                    SkipUtil.skipWithNewsItem(CountyNewsDetailActivity.this, relateAdapter.getItem(position), param);
                }
            });
            newes_list.setAdapter(relateAdapter);
        } else {
            relateAdapter.setData(list);
        }

        if (ListUtils.isListValued(list)) {
            newes_list.setVisibility(View.VISIBLE);
            relate_title.setVisibility(View.VISIBLE);
        } else {
            newes_list.setVisibility(View.GONE);
            relate_title.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the collection entry's id, and returns null when neither the detail nor that
     * entry exists.
     */
    private String getNewsId() {
        return fNews != null ? fNews.getNewsId() : mFCollect != null ? mFCollect.getId() : null;
    }

    /**
     * Renders parsed HTML nodes as native views in contentLay. Type 2 is an image; types 3 to 6
     * are text blocks, where 4, 5 and 6 set left, centre and right alignment and 3 falls to left.
     */
    private void analysisHtml(List<HtmlNodeItem> htmlNodes) {
        if (contentLay != null) {
            contentLay.removeAllViews();
        }

        // Any floating video is stopped before the content is rebuilt.
        if (floatVideoUtils != null) {
            floatVideoUtils.stopVideoView(false);
        }

        LayoutInflater inflater = getLayoutInflater();
        View view;
        for (final HtmlNodeItem item : htmlNodes) {
            view = null;
            switch (item.getType()) {
                case 2:
                    view = inflater.inflate(R.layout.news_detail_image, null);
                    final ImageView img = (ImageView) view.findViewById(R.id.news_detail_content_img);
                    final GifImageView imgGif = (GifImageView) view.findViewById(R.id.img_gif);
                    String str = UrlUtils.linkUrls("http://files.example/", item.getSrc());
                    JLog.e("img src=" + str);
                    // A source ending in "gif" loads as an animated GIF. Other images are scaled
                    // down through zoomDrawable at 600 by 600 after a centre crop.
                    if (str.substring(item.getSrc().lastIndexOf(".") + 1).toLowerCase().equals("gif")) {
                        GlideUtil.getGlid(CountyNewsDetailActivity.this, str).asGif().into(img);
                    } else {
                        JLog.e("will glide img " + str);
                        Glide.with(CountyNewsDetailActivity.this)
                                .load(str)
                                .centerCrop()
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        img.setImageDrawable(BitmapUtils.zoomDrawable(resource, 600, 600));
                                    }
                                });
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });


                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    String htmlText = item.getText();
                    Log.w("htmlText", htmlText);

                    // Paragraph tags are stripped. Blocks that are empty, or that hold only
                    // full-width spaces, are skipped.
                    htmlText = htmlText.replaceAll("<p>", "").replaceAll("</p>", "");
                    String temp = htmlText.replace("　", "");

                    if (!TextUtils.isEmpty(htmlText) && !TextUtils.isEmpty(temp)) {
                        view = inflater.inflate(R.layout.news_detail_text, null);
                        CustomFontTextView tv = (CustomFontTextView) view;
                        tv.setLineSpacing(4f, 1.3f);
                        tv.setText(getClickableHtml(htmlText));
                        tv.setAutoLinkMask(Linkify.WEB_URLS);
                        // The "SETTING_FONT_SIZE" preference maps 0, 1 and 2 to 18, 20 and 22 sp,
                        // defaulting to 1 (20 sp). Any other value keeps the layout's size.
                        int fontType = (int) SharedPreferencesUtil.getParam(CountyNewsDetailActivity.this, "SETTING_FONT_SIZE", 1);
                        switch (fontType) {
                            case 0:
                                tv.setTextSize(18);
                                break;
                            case 1:
                                tv.setTextSize(20);
                                break;
                            case 2:
                                tv.setTextSize(22);
                                break;
                        }
                        switch (item.getType()) {
                            case 4:
                                tv.setGravity(Gravity.LEFT);
                                break;
                            case 5:
                                tv.setGravity(Gravity.CENTER);
                                break;
                            case 6:
                                tv.setGravity(Gravity.RIGHT);
                                break;
                            default:
                                tv.setGravity(Gravity.LEFT);
                                break;
                        }
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    break;
            }
            if (view != null) {
                contentLay.addView(view);
            }
        }
    }

    /**
     * Converts HTML to spans and wraps each URL span in a clickable span, so the TextView's
     * LinkMovementMethod routes taps to this code.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The new span covers the same start, end and flags as the URL span it wraps.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Intent intent = null;
                if (url.endsWith(".json")) {
                }
                startActivity(intent);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Updates both the isCollected field and the button's text, colour and background, so the two
     * stay in step.
     */
    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollected ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    /**
     * Builds a history record from the article, with the current time as the history time. An
     * article without its own URL is stored under the opening URL.
     */
    private void saveHistories(FNews news) {
        final FHistory history = new FHistory();

        history.setNewsId(news.getNewsId());
        history.setFocusNews(false);
        history.setNewsImage(news.getNewsImage());
        history.setNewsMediaLength(news.getNewsMediaLength());
        history.setNewsTitle(news.getNewsTitle());
        history.setNewsType(news.getNewsType());
        String newsurl = news.getNewsUrl();
        history.setNewsUrl(TextUtils.isEmpty(newsurl) ? baseUrl : newsurl);
        history.setPubTime(news.getPubTime());
        history.setHistoryTime(System.currentTimeMillis());
        history.setLable(news.getLable());
        history.setPubTimeTemp(new Date(System.currentTimeMillis()));
        history.setViews(news.getReadCount());
        // replaceAxync suggests the write replaces any earlier entry for the same record and runs
        // off the UI thread.
        DBUtils.getInstance().replaceAxync(history);
    }

    /**
     * Image list parsed from the H5 body. It is null until getContentH5Imags finishes and is reset
     * to null at the start of each fetch.
     */
    private ArrayList<LocalMedia> imgs;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the comment preview after returning from CommentActivity, with the current page
        // size and the city prefix when set.
        if (requestCode == REQUEST_COMMENT_CODE) {
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
            } else {
                getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
            }
        }
    }


}
