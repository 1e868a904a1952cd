/*
 * Shows one news article: the URL from the intent is fetched into an FNews, its HTML body is
 * loaded into a WebView that is rebuilt as needed, and a collapsing header holds a video or audio
 * player or a cover image. A successful detail fetch starts parallel requests for related news,
 * likes, collection state, a vote, content images and comments. groupOrderHelper counts the
 * pending requests, and onNetFinish stops the pull-to-refresh spinner when
 * groupOrderHelper.removeOne() returns true; a failed detail fetch stops it directly instead.
 * Text-to-speech reads the page body, which is fetched on a worker thread and handed back through
 * readHandler. loginMode records which action sent the user to log in, so onLoginSuc can resume
 * that action, and user actions are reported to an analytics tracker together with tag pairs
 * supplied by the caller.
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
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tornerex.pingchang.utils.ResultAsyncTask;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.briberen.generalibrary.utils.TimeObserve;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.AttitudesBean;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FHistory;
import com.tornerex.pingchang.beans.FNews;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsClickBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.VoteInfo;
import com.tornerex.pingchang.beans.VoteOption;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.tts.SpeakUtils;
import com.tornerex.pingchang.ui.adapter.NewCommentAdapter;
import com.tornerex.pingchang.ui.adapter.RelateAdapter;
import com.tornerex.pingchang.ui.adapter.VoteAdapter;
import com.tornerex.pingchang.ui.dialog.CopyTextFragment;
import com.tornerex.pingchang.ui.dialog.VoiceSetFragment;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.LivingTopControllerImp;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.ui.widget.CustomBehavior;
import com.tornerex.pingchang.ui.widget.IPlayerTimeListener;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class NewesDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Request code for CommentActivity. onActivityResult reloads the comment list whenever a
     * result with this code comes back, whatever the result code is, so comments written on that
     * screen appear here.
     */
    public static int REQUEST_COMMENT_CODE = 505;
    public static final int CODE_REQUEST_PERMISSION = 421;
    public static final String EX_NEWS_ITEM = "ex_news_item";


    /**
     * Fragment tag used when the voice and font settings dialog is shown.
     */
    public static final String FONT_TAG = "dia_font_size_fragment";
    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_COMMENT_NEW = 2;
    private static final int TYPE_RELATED = 3;
    private static final int TYPE_COMMENT_LIST = 4;
    @BindView(R.id.news_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_scroll_view)
    protected NestedScrollView scrollView;
    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.newes_detail_title)
    protected CustomFontTextView newes_title;
    @BindView(R.id.newes_detail_time)
    protected CustomFontTextView newes_time;
    @BindView(R.id.newes_detail_content)
    protected LinearLayout contentLay;
    @BindView(R.id.newes_detail_comment_list)
    protected RecyclerView comment_list;
    @BindView(R.id.news_detail_vote_list)
    protected RecyclerView vote_list;
    @BindView(R.id.news_detail_comment_lay)
    protected ViewGroup commentLay;
    @BindView(R.id.ll)
    protected ViewGroup commentShowedLay;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView comment_doup;
    @BindView(R.id.newes_detail_relate_list)
    protected RecyclerView newes_list;
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView newes_clickCount;
    @BindView(R.id.newes_detail_vote)
    protected CustomFontTextView voteBtn;
    @BindView(R.id.newes_detail_source)
    protected CustomFontTextView newes_source;
    @BindView(R.id.newes_detail_opinion_ll)
    protected LinearLayout opinion_ll;
    @BindView(R.id.news_detail_vote_title)
    protected CustomFontTextView voteTitle;
    @BindView(R.id.news_detail_news_title)
    protected CustomFontTextView relate_title;
    @BindView(R.id.news_detail_player)
    protected BasePlayerView videoPlayer;
    @BindView(R.id.news_detail_audio_play)
    protected ImageView audioPlayImg;
    @BindView(R.id.news_detail_audio_time_played)
    protected CustomFontTextView audioTime;
    @BindView(R.id.news_detail_audio_player_lay)
    protected AbsoluteLayout audioPlayLay;
    @BindView(R.id.news_detail_video_container)
    protected AbsoluteLayout videoLay;
    @BindView(R.id.news_detail_top_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.news_detail_top_base_lay)
    protected ViewGroup titleLay;
    @BindView(R.id.news_detail_lay_editor)
    protected ViewGroup editorLay;
    @BindView(R.id.news_detail_editor)
    protected CustomFontTextView editor;

    @BindView(R.id.news_detail_top_ttlay)
    protected ViewGroup topttLay;
    @BindView(R.id.news_detail_top_img)
    protected CustomEXImageView topImg;


    @BindView(R.id.news_detail_bottom_space)
    protected Space bottomSpace;
    @BindView(R.id.news_detail_top_audio_lay)
    protected ViewGroup audioLay;

    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_et;
    @BindView(R.id.comment_layout_collection)
    protected TextView mBtnCollect;


    @BindView(R.id.news_voice_play_icon)
    protected ImageView voicePlayIcon;
    @BindView(R.id.news_voice_play)
    protected CustomFontTextView voicePlayText;
    @BindView(R.id.news_voice_play_layout)
    protected LinearLayout voicePlayLayout;

    @BindView(R.id.news_detail_web_container)
    protected ViewGroup webContainer;
    /**
     * Not bound from the layout. resetWebView creates a new instance and adds it to webContainer
     * on the first detail load, after a font change and after returning to portrait. Other methods
     * must read this field each time instead of keeping a reference, and the field is null until
     * the first detail has loaded.
     */
    protected WebView webView;

    private VoteInfo voteInfo;
    private AttitudesBean attitudes;

    private NewCommentAdapter commentAdapter;
    private VoteAdapter voteAdapter;
    private RelateAdapter relateAdapter;
    private LivingTopControllerImp topControllerImp;
    private GSFPlayerScreenControllImp screenControllImp;
    private FCollect mFCollect;
    /**
     * Mirrors the collect button's state and is written only by setBtnCollectStyle; doCollect
     * reads it to choose between adding and removing the collection.
     */
    private boolean isCollected = false;
    private FNews fNews;
    private FComment focusComment;
    private int columnType = -1;
    /**
     * Makes the reading-points award in refreshTopShowing happen once per activity instance, even
     * though each pull-to-refresh calls refreshTopShowing again.
     */
    private boolean isFirstReadNews = true;
    /**
     * Comment total from the last full comment fetch. While it is zero, tapping the comment count
     * does not open CommentActivity.
     */
    private int commentNumber;
    private String column;
    private GroupOrderHelper groupOrderHelper;
    private Handler handler;
    private boolean isVideoType;
    private boolean shouldVote;

    private CustomBehavior customBehavior;


    private VoiceSetFragment fontSizeDiaFragment;
    protected String tempMediaUrl;


    /**
     * Tag map passed by the caller under the "TAG" extra. It is forwarded unchanged to
     * related-news navigation, and onCreate copies its entries into pairsParent.
     */
    HashMap<String, String> param;
    /**
     * pairs is rebuilt from pairsParent on every click, so each analytics event carries the
     * caller's tags plus one action pair and nothing left over from an earlier click.
     */
    ArrayList<Pair<String, String>> pairs;
    ArrayList<Pair<String, String>> pairsParent;
    private CopyTextFragment copyTextFragment;

    private String tag;

    public final String testUrl = "sctv/jiaodian/1273.html";

    /**
     * Comment category passed to the comment dialog and to CommentActivity.
     */
    private int types = Constances.COMMENT_TYPE_NEWS;
    /**
     * Category code for the user-operation logs. refreshTopShowing resets it to 6 for every loaded
     * article.
     */
    private int typeName = 6;
    /**
     * Page size and start index for comment requests. They start at 5 and 0; requestAll raises
     * capacity to the server's total so that the whole list arrives in one response.
     */
    private int capacity = 5, indexNumber = 0;

    /**
     * Read-aloud state: 0 is idle, 1 is speaking and 2 is paused. OnClick branches on it, and the
     * completion listener and fontCallback set it back to 0.
     */
    private int isSpeakPlaying = 0;
    private SpeakUtils speakUtils;
    /**
     * Prefix added to the content, image and share URLs in city mode. It is the empty string
     * otherwise, so the concatenation in getNewesDetail leaves those URLs unchanged.
     */
    private String news24Domain = "";
    /**
     * Non-empty only in city mode. When set, comment calls use the overloads that take this base
     * plus a slash, and the vote and related-news requests are not sent.
     */
    private String baseConstUrl;  //基础请求新闻的url
    private boolean isCityState = false;
    /**
     * Forwards the player's elapsed-time string to the audio time label. refreshTopShowing
     * installs it only for audio news, and it ignores the total time.
     */
    private IPlayerTimeListener timeListener = new IPlayerTimeListener() {
        @Override
        public void setTotalTimeStr(CharSequence str) {

        }

        @Override
        public void setCurrentTimeStr(CharSequence timeStr) {
            if (audioTime != null) {
                audioTime.setText(timeStr);
            }
        }
    };

    private int height = -1;
    private boolean isFirst = true;

    /**
     * Order matters here. The city-mode values and pairsParent are set before initView, because
     * initView ends with autoRefresh, whose refresh callback runs getNewesDetail, and that reads
     * news24Domain and baseConstUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(NewesDetailActivity.this);
        baseUrl = getIntent().getStringExtra("ex_url");
        columnType = getIntent().getIntExtra("ex_column_type", -1);   //用于给后台区分不同栏目
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        // City mode takes its comment base URL and its URL domain prefix from the city chosen in
        // Cache, and hides the comment area.
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            String news2455Url = Cache.getInstance().getChoosedCityNewsUrl();
            news24Domain = UIUtils.getDomain(news2455Url);
            commentShowedLay.setVisibility(View.GONE);
        } else {
            news24Domain = "";
        }

        param = (HashMap<String, String>) getIntent().getSerializableExtra("TAG");
        if (param != null) {
            pairsParent = new ArrayList<>();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                pairsParent.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        // With no URL there is nothing to load, so the screen shows a toast and closes. The return
        // keeps the handler, views and refresh from being set up.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        groupOrderHelper = new GroupOrderHelper();

        handler = new Handler();
        initView();
        // Of the player status callbacks, only OnPlaying does work: once the article has loaded,
        // it logs a video-play user operation for the current channel. The other callbacks only
        // log.
        videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
            @Override
            public void OnPlaying() {
                if (fNews != null) {
                    JLog.e("OnPlayerStatusListener", "----OnPlaying");
                    SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 3, 4, "新闻视频播放", fNews.getNewsId(), Cache.getInstance().getCurrentChannelId());
                }
            }

            @Override
            public void OnError() {
                JLog.e("OnPlayerStatusListener", "----OnError");
            }

            @Override
            public void OnStop() {
                JLog.e("OnPlayerStatusListener", "----OnStop");
            }

            @Override
            public void OnEnd() {
                JLog.e("OnPlayerStatusListener", "----OnEnd");
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    /**
     * Resumes the player and sets its mute flag again to the current value. The delayed runnable
     * only logs the window positions and sizes of the player and cover image one second later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
            videoPlayer.setMute(videoPlayer.isMute());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer != null) {
                    int[] l1 = new int[2];
                    videoPlayer.getLocationInWindow(l1);
                    int[] l2 = new int[2];
                    topImg.getLocationInWindow(l2);
                    JLog.e("ttst " + videoPlayer + "\n" + videoPlayer.getWidth() + "  " + videoPlayer.getHeight() + "   "
                            + topImg.getWidth() + "  " + topImg.getHeight() + "   " + l1[1] + "   " + l2[1]);
                }
            }
        }, 1000);
    }

    /**
     * Only video news is paused here. Audio news sets isVideoType to false, so audio playback on
     * the same player keeps running while the activity is paused.
     */
    @Override
    protected void onPause() {
        if (videoPlayer != null && isVideoType) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    /**
     * When checkPermission(false) returns true and shouldVote is set, the vote is sent again once
     * the permission dialog has been answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission(false)) {
            if (shouldVote) {
                doVote();
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(NewesDetailActivity.this,
                    Manifest.permission.READ_PHONE_STATE)) {
            }
        }
    }

    /**
     * Auto-rotation is allowed only for video news; on resume, the player must also be visible.
     */
    @Override
    protected boolean canEnableOrientationWhenPrepare() {
        return fNews != null && fNews.getNewsType() == Constances.NEWS_TYPE_VIDEO;
    }

    @Override
    protected boolean canEnableOrientationWhenResume() {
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
     * After leaving landscape, the WebView is rebuilt at the current text size, using the city
     * domain or the fixed media host as the URL prefix. If a full-screen video is playing while
     * the header is partly collapsed, the header is expanded again.
     */
    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
        if (fNews != null) {
            if (isCityState) {
                resetWebView(UrlUtils.linkUrls(news24Domain, fNews.getNewsContentH5()), getWebTextSize());
            } else {
                resetWebView(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()), getWebTextSize());
            }
        }
        if (videoPlayer.isFullPlaying() && offsetTemp != 0) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Returns the current like state to the caller only if the like info has loaded; otherwise no
     * result is set before finishing.
     */
    @Override
    public void onBackPressed() {
        if (attitudes != null) {
            Intent intent = new Intent();
            intent.putExtra("info_isDigg", attitudes.isDigg());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Stops and releases the speech engine if reading was ever started, and drops the time
     * observers registered under this screen's owner name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (speakUtils != null) {
            speakUtils.stop();
            speakUtils.onDestroy();
        }
        TimeObserve.removeObserS(getOwnerName());
    }

    @Override
    protected void onUserExpired() {
        super.onUserExpired();
    }

    /**
     * Pull-to-refresh and the initial autoRefresh both reload the whole article from baseUrl,
     * which then starts all the dependent requests again.
     */
    @Override
    public void onRefresh() {
        getNewesDetail(baseUrl);
    }

    /**
     * Resets to the first page with a new page size and asks for comments again. It is used to
     * fetch the full list in a single response.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
    }

    /**
     * The first request asks for 5 comments. If the reported total is larger, the request is
     * repeated with capacity equal to the total. Example: total 12 gives requestAll(12); the
     * second reply reports 12, which is not greater than capacity 12, so the list and count are
     * shown. At most one extra request is sent unless the total grows in between.
     */
    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> dataList) {
        if (indexNumber < totalCount && totalCount > capacity) {
            requestAll(totalCount);
        } else {
            commentNumber = totalCount;
            refreshBottomCommentShowing(totalCount);
            refreshCommentShowing(dataList);
        }
    }


    /**
     * Remembers the mode so onLoginSuc knows what to resume after a login. Comment-list fetches
     * are added to groupOrderHelper's pending count so the refresh spinner waits for them.
     */
    @Override
    protected boolean onCommentNetPrepare(int type) {
        loginMode = type;
        if (type == Constances.MODE_COMMENT_GET_NEW) {
            groupOrderHelper.addOne();
        }
        return super.onCommentNetPrepare(type);
    }

    /**
     * Balances the addOne from onCommentNetPrepare; only comment-list fetches were counted, so
     * only they call onNetFinish.
     */
    @Override
    protected void onCommentNetFinish(int type, boolean unNull) {
        if (type == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();
        }
        super.onCommentNetFinish(type, unNull);
    }

    /**
     * After a comment is sent, the list is fetched again with the current page size and index;
     * city mode passes its own base URL followed by a slash.
     */
    @Override
    protected void onCommentSendSuc(int type) {
        super.onCommentSendSuc(type);
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
        } else {
            getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
        }
    }

    /**
     * Always treated as not live, whatever isLiving says, and touch gestures on the player are
     * off. The listener locks the header while playback runs and unlocks it when playback stops,
     * ends or fails.
     */
    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView player, VideoInfo info, boolean isLiving) {
        super.initVideoPlayer(player, info, false);
        player.setIsTouchWiget(false);

        setSampleVideoListener(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // When playback becomes ready, a partly collapsed header is expanded, scrolling of
                // the header is locked, and auto-rotation is switched on so the video can go full
                // screen.
                super.onPrepared(url, objects);
                JLog.e("aasa   in prepare");
                if (offsetTemp != 0) {
                    appBarLayout.setExpanded(true, true);
                }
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

            // Resuming from a click does the same as onPrepared: the header is expanded and
            // locked, and rotation is enabled.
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

    /**
     * loginMode says which action sent the user to log in. For comment modes the open comment
     * dialog is notified; 54 is set by doVote, so the vote is sent again. The mode is then cleared
     * so a later login does not repeat the action.
     */
    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        if (loginMode == Constances.MODE_COMMENT_SEND_COMMENT || loginMode == Constances.MODE_COMMENT_SEND_NEWS) {
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }
        } else if (loginMode == 54) {
            doVote();
        }
        loginMode = 0;
    }

    /**
     * The collected state is derived from the count returned by checkCollect: any positive count
     * marks the article as collected.
     */
    @Override
    protected void onCollectCheckResult(int mCollectNum) {
        setBtnCollectStyle(mCollectNum > 0);
    }


    /**
     * Sets up the related-news list without nested scrolling, so it scrolls with the page, reads
     * the saved font setting, sizes the header to 16:9 and starts the first refresh.
     */
    private void initView() {
        comment_doup.setVisibility(View.VISIBLE);
        customBehavior = (CustomBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
        refreshLayout.setAppbarUpAlwaysExpended(true);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newes_list.setItemAnimator(new DefaultItemAnimator());
        newes_list.addItemDecoration(new RBaseItemDecoration(2));
        newes_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        newes_list.setHasFixedSize(true);
        newes_list.setNestedScrollingEnabled(false);
        fontSize = SharedPreferencesUtil.getSharedPreferenceInstance(NewesDetailActivity.this).getInt("font_key", Constances.MID_FONT);
        refreshLayout.setOnRefreshListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        params.width = width;
        // The header height is width times 9/16, truncated: a 1080-pixel-wide screen gives
        // int(607.5) = 607.
        int h = (int) (width * 9.0f / 16);
        params.height = h;
        appBarLayout.setLayoutParams(params);

        toolbar.setTitle("");
        collapsingToolbar.setTitle("");
        collapsingToolbar.setTitleEnabled(false);

        appBarLayout.addOnOffsetChangedListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Reloads the page so its layout follows the new configuration; the WebView itself is rebuilt
     * only in onChangedToPortrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (webView != null) {
            webView.reload();
        }
    }


    /**
     * Last vertical offset of the app bar: 0 when fully expanded, negative as it collapses. Player
     * callbacks read it to decide whether the header must be expanded first.
     */
    private int offsetTemp;

    /**
     * Keeps the floating video and the refresh layout in step with the header. The float view is
     * scrolled by the negated offset, so it moves up as far as the header does.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        offsetTemp = verticalOffset;
        if (floatVideoUtils != null) {
            floatVideoUtils.scrollTo(0, -verticalOffset);
        }
        if (refreshLayout != null) {
            refreshLayout.setAppbarOffset(offsetTemp);
        }
        // Three cases: offset 0 means fully expanded, so the compact title bar is hidden; an
        // offset equal to the full scroll range means fully collapsed, so the bar is shown over a
        // translucent background and auto-rotation is turned off; anything in between hides the
        // bar.
        if (verticalOffset == 0) {
            topttLay.setVisibility(View.GONE); // 展开
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setVisibility(View.GONE);
        } else {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                topttLay.setVisibility(View.VISIBLE);// 折叠
                toolbar.setBackgroundResource(R.color.colorBlackTrans20);
                toolbar.setVisibility(View.VISIBLE);
                if (isAutoRotation()) {
                    setAutoRotation(false);
                }
            } else {
                topttLay.setVisibility(View.GONE); // 滚动
                toolbar.setBackgroundResource(R.color.trans);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the network prompt reports that the user chose to continue, playback starts; otherwise
     * nothing happens.
     */
    @Override
    public void onNetPromptCallBacked(boolean isContinue) {
        if (isContinue) {
            if (videoPlayer != null) {
                videoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * Builds a new WebView instead of reusing the old one, so a new text size takes effect. The
     * old view has its "jsObj" bridge and clients detached and is removed first. Third-party
     * cookies are accepted on API 21 and later, and an empty URL leaves the current view in place.
     */
    private void resetWebView(String url, WebSettings.TextSize ts) {
        if (!TextUtils.isEmpty(url)) {
            JLog.e("qqa  url=" + url + "\n   ts=" + ts);
            if (webView != null) {
                JLog.e("qqa has old web  " + webView);
                webView.removeJavascriptInterface("jsObj");
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webContainer.removeView(webView);
            }
            webView = new WebView(NewesDetailActivity.this);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            webContainer.addView(webView, lp);
            initWebView(webView, ts);
            webView.loadUrl(url);
        }
    }

    private int fontSpacing;

    /**
     * Maps the stored font level to a WebView text size and, as a side effect, sets fontSpacing
     * for the height check. A value other than the three known levels returns null and leaves
     * fontSpacing unchanged.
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
     * Without a font change, an existing WebView just loads the new URL; a font change or a
     * missing WebView leads to a full rebuild through resetWebView.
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
     * Blocking network read of the whole response as text, decoding each chunk of up to 1024 bytes
     * as UTF-8. It must run off the UI thread; the read-aloud runnable calls it on its own thread.
     * The stream is closed even if a read fails.
     */
    public String getSourceFromURL(String url) throws IOException {
        URL u = new URL(url);
        InputStream in = u.openStream();
        StringBuilder sb = new StringBuilder();
        byte[] buff = new byte[1024];
        int len = 0;
        try {
            while ((len = in.read(buff)) != -1) {
                sb.append(new String(buff, 0, len, "UTF-8"));
            }
        } finally {
            in.close();
        }
        return String.valueOf(sb);
    }

    /**
     * Returns the text from the start marker, which is kept, up to the end marker, which is
     * dropped. The leftover opening tag is later removed by the tag regex in the read-aloud
     * runnable.
     */
    private String getStringFromTo(String resource, String start, String end) {
        // A missing start or end tag takes the text from the beginning or to the end.
        int st = Math.max(resource.indexOf(start), 0);
        int en = resource.indexOf(end);
        return resource.substring(st, en < 0 ? resource.length() : en);
    }

    /**
     * URL of the loaded content page; it stays empty until a detail fetch succeeds, and read-aloud
     * does nothing while it is empty.
     */
    private String contentUrl = "";
    boolean isVoicePlay = false;

    /**
     * Cycles the read-aloud button. From idle, a worker thread fetches and cleans the page text
     * and readHandler then starts speaking. From speaking, speech pauses and the icon animation
     * stops on its first frame. From paused, speech resumes and the animation restarts.
     */
    @OnClick(R.id.news_voice_play_layout)
    protected void OnClick(View v) {
        if (isSpeakPlaying == 0) {
            if (!TextUtils.isEmpty(contentUrl)) {
                new Thread(runnable).start();
                if (fNews != null) {
                    SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 7, typeName, "新闻语音读稿", fNews.getNewsId(), Cache.getInstance().getCurrentChannelId());
                }
            }
        } else if (isSpeakPlaying == 1) {
            speakUtils.pauseSpeak();
            isSpeakPlaying = 2;
            voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
            voiceIconAnimation.stop();
            voiceIconAnimation.selectDrawable(0);
            voicePlayText.setText("继续播放");
            voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
        } else if (isSpeakPlaying == 2) {
            speakUtils.speakResume();
            isSpeakPlaying = 1;
            voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
            voiceIconAnimation.start();
            voicePlayText.setText("正在播放");
            voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
        }
    }


    private AnimationDrawable voiceIconAnimation;
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * UI thread. It receives the cleaned text under "value" from the worker runnable and creates a
     * new SpeakUtils each time.
     */
    Handler readHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String val = bundle.getString("value");
            // When speaking completes, the state returns to idle and the button's icon and label
            // are reset.
            speakUtils = new SpeakUtils(NewesDetailActivity.this, new SpeakUtils.OnSpeakCompleteListener() {
                @Override
                public void onComplete() {
                    isSpeakPlaying = 0;
                    voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                    voiceIconAnimation.stop();
                    voiceIconAnimation.selectDrawable(0);
                    voicePlayText.setText("听新闻");
                    voicePlayText.setTextColor(getResources().getColor(R.color.colorGray58));
                }
            });
            if (!TextUtils.isEmpty(val)) {
                List<String> speakList = new ArrayList<>();
                if (fNews != null && !TextUtils.isEmpty(fNews.getNewsTitle())) {
                    speakList.add(fNews.getNewsTitle() + "。");
                }
                int length = val.length();
                // long texts are read in chunks of 3500 characters
                if (length > 3500) {
                    // Example: 8000 characters give 8000/3500 = 2 with 1000 left over, so count is
                    // 3. The chunks are 0 to 3500, 3500 to 7000 and 7000 to 8000, and the last
                    // chunk takes whatever remains.
                    int count = length / 3500;
                    if (length % 3500 > 0) {
                        count += 1;
                    }
                    String str = null;
                    for (int i = 0; i < count; i++) {
                        if (i == count - 1) {
                            str = val.substring(i * 3500, length);
                        } else {
                            str = val.substring(i * 3500, (i + 1) * 3500);
                        }
                        speakList.add(str);
                    }
                } else {
                    // Short text is queued after the title only when a title was added. Without a
                    // title the list stays empty, and the text is spoken directly through speak
                    // instead.
                    if (speakList.size() > 0) {
                        speakList.add(val);
                    }
                }
                if (speakList.size() > 0) {
                    speakUtils.setSpeakList(speakList);
                    speakUtils.speakList();
                    isSpeakPlaying = 1;
                } else {
                    speakUtils.speak(val);
                    isSpeakPlaying = 1;
                }
                voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                voiceIconAnimation.start();
                voicePlayText.setText("正在播放");
                voicePlayText.setTextColor(getResources().getColor(R.color.colorTxRedMain));
            } else {
                Toast.makeText(NewesDetailActivity.this, "获取新闻内容失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Runs on a plain thread started by OnClick. It fetches the content page, keeps the body,
     * appends a sentence stop after each closing paragraph tag, removes all whitespace and then
     * all tags, and posts the result to readHandler. An IOException is only printed, so no message
     * is sent and the button stays idle.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                String str = getSourceFromURL(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()));
                str = getStringFromTo(str, "<body", "</body>").replace("</p>", "</p>。");
                // Because of the "\s*" alternative, the pattern matches every whitespace run, and
                // replaceAll removes all whitespace, including spaces between words.
                String regMatchEnter = "\\s*|\t|\r|\n";

                Pattern p = Pattern.compile(regMatchEnter);
                Matcher matcher = p.matcher(str);
                str = matcher.replaceAll("");

                String regMatchTag = "<[^>]*>";
                p = Pattern.compile(regMatchTag);
                matcher = p.matcher(str);
                str = matcher.replaceAll("");
                // Non-breaking space entities are not removed by the tag pattern, so they are
                // turned into commas here.
                str = str.replace("&nbsp;", ",");
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("value", str);
                msg.setData(bundle);
                readHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Called by the settings dialog. If the voice settings changed, ongoing speech is stopped and
     * the button reset. msg.what carries the chosen font level; a different level rebuilds the
     * page at the new size and then asks the page for its height.
     */
    private BaseDialogFragment.ICallBack fontCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (speakUtils != null) {
                boolean reset = speakUtils.refreshVoiceSet();
                if (reset) {
                    speakUtils.stop();
                    isSpeakPlaying = 0;
                    voiceIconAnimation = (AnimationDrawable) voicePlayIcon.getDrawable();
                    voiceIconAnimation.stop();
                    voiceIconAnimation.selectDrawable(0);
                    voicePlayText.setText("听新闻");
                    voicePlayText.setTextColor(getResources().getColor(R.color.colorGray58));
                }
            }
            if (webView != null) {
                if (msg.what != fontSize) {
                    fontSize = msg.what;
                    if (fNews != null) {
                        setWebs(UrlUtils.linkUrls("http://media.example/", fNews.getNewsContentH5()), true);
                    }
                    checkWebHeght();
                }
            }
        }
    };

    /**
     * Answer from the copy dialog; on OK, the trimmed title text is put on the clipboard.
     */
    BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            if (msg.what == CopyTextFragment.OK_TAG && newes_title.getText() != null) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(newes_title.getText().toString().trim());
            }
        }
    };

    /**
     * Waits 200 ms so the rebuilt page has a chance to lay out, then runs script that passes the
     * body's offsetHeight back through the "jsObj" bridge to getContenttttHeight.
     */
    private void checkWebHeght() {  //修改字体大小后向页面查询内容高度
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JLog.e("eeae  ch=" + webView.getContentHeight());
                webView.loadUrl("javascript:jsObj.getContenttttHeight(document.body.offsetHeight)");
            }
        }, 200);
    }


    /**
     * Tapping the compact collapsed bar expands the header and, 200 ms later, starts the media
     * with its cover image.
     */
    @OnClick({R.id.news_detail_top_img, R.id.news_detail_top_title})
    public void topttClick(View v) {
        appBarLayout.setExpanded(true, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", fNews.getNewsMediaUrl()),
                        fNews.getNewsTitle(), fNews.getNewsImage(), true);
            }
        }, 200);
    }

    /**
     * Toggles audio playback on the shared player and swaps the button icon. isVoicePlay tracks
     * the state, and pausing goes through onVideoPause.
     */
    @OnClick(R.id.news_detail_audio_play)
    public void audioPlayClick(View v) {
        if (fNews != null) {
            if (!isVoicePlay) {
                actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", fNews.getNewsMediaUrl()),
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
     * While media plays, enable is false: nested scrolling is off, the refresh layout and the app
     * bar behavior ignore the header, and the bottom spacer is shown, so the header stays fixed
     * over the player. Passing true reverses all of these.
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

    private void setFontSize(int size) {
        if (size != fontSize) {
            webView.getSettings().setDefaultFontSize(size);
            fontSize = size;
        }
    }

    /**
     * Article image list parsed on a background thread in getContentH5Imags. It is set to null
     * when loading starts, so image taps during loading fall into the not-found branch.
     */
    private ArrayList<LocalMedia> imgs;

    /**
     * Builds the object exposed to page script as "jsObj". Its annotated methods are called by the
     * page on a bridge thread, not on the UI thread.
     */
    private Object getHtmlObject() {
        Object insertObj = new Object() {

            // Called by the page with an image path. The path is given the media-host prefix and
            // matched exactly against the parsed image paths; a match opens the picture preview at
            // that index, and no match shows a toast. The joined path with a "java" prefix is
            // returned to the script.
            @JavascriptInterface
            public String HtmlcallJava2(String imgUrls) {
                int pos = -1;
                if (!TextUtils.isEmpty(imgUrls) && ListUtils.isListValued(imgs)) {
                    imgUrls = UrlUtils.linkUrls("http://media.example/", imgUrls);
                    for (int i = 0; i < imgs.size(); i++) {
                        if (TextUtils.equals(imgUrls, imgs.get(i).getPath())) {
                            pos = i;
                            break;
                        }
                    }
                }
                if (pos < 0) {
                    toast(R.string.data_wrong);
                } else {
                    Intent intent = new Intent(NewesDetailActivity.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("previewSelectList", imgs);
                    intent.putExtra("position", pos);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                return "java" + imgUrls;
            }

            @JavascriptInterface
            public void getContenttttHeight(final int h) {
                // Called on the bridge thread; the WebView is read on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int ch = webView.getContentHeight();
                        JLog.e("eeae  h=" + h + "  ch=" + ch + "   " + webView.getHeight());
                        if (ch > 0) {
                            if (Math.abs(fontSpacing + h - ch) > 20) {
                            }
                        }
                    }
                });
            }
        };
        return insertObj;
    }

    /**
     * Sets narrow-column layout, JavaScript, UTF-8 text and the given text size, disables the
     * cache, sends link taps to app screens and installs the "jsObj" bridge, which resetWebView
     * later removes by the same name.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(@NonNull WebView wv, WebSettings.TextSize ts) {
        WebSettings settings = wv.getSettings();
        JLog.e("font size=" + fontSize + "   " + settings.getDefaultFontSize() + "   " + settings.getDefaultFixedFontSize());

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);

        int dfs = settings.getDefaultFontSize();
        int dffs = settings.getDefaultFixedFontSize();
        // The default font becomes 20 and the fixed-width font is scaled by the same ratio: with
        // defaults of 16 and 13 it becomes int(20 × 13 / 16) = int(16.25) = 16.
        settings.setDefaultFontSize(20);
        settings.setDefaultFixedFontSize((int) (20f * dffs / dfs));

        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextSize(ts);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView itself never navigates. HTTP or HTTPS links
            // ending in .json open another instance of this screen, other web links open the H5
            // screen, and any other scheme is ignored.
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

        wv.addJavascriptInterface(getHtmlObject(), "jsObj");
    }

    /**
     * Forces the WebView to a given height and measures it with unspecified specs; the delayed
     * runnable only logs the resulting height.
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

    /**
     * Playback starts muted only for video news and only until the sample listener records a play.
     */
    @Override
    protected boolean isShouldMuteStart() {
        return !videoListener.isPlayed() && isVideoType;
    }


    /**
     * Remembers the URL of the last start that the base class reports as successful, that is, a
     * positive return value.
     */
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
     * For audio, the two layout views are passed in, so b is true and no cover image is given;
     * video passes nulls and gets the article image.
     */
    private synchronized void stMedia(View v, AbsoluteLayout videoLayView) {
        int netType = NetModeUtil.GetNetype(NewesDetailActivity.this);
        boolean b = v != null && videoLayView != null;
        // video autoplays only on network type 1; audio never autoplays
        actionPlay(videoPlayer, UrlUtils.linkUrls("http://media.example/", fNews.getNewsMediaUrl()), fNews.getNewsTitle(),
                b ? null : fNews.getNewsImage(), !b && netType == 1);

        JLog.e("netType=" + netType);
    }

    /**
     * Sets the player controller's title after 800 ms, and only if a controller exists.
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
     * Handles back, font, share and collect. Each case builds its analytics pair list from the
     * caller's tags. Share needs both a loaded article and a share URL; while a refresh is
     * running, a wait message is shown instead of the error toast.
     */
    @OnClick({R.id.newes_detail_font_size, R.id.comment_layout_share, R.id.comment_layout_collection, R.id.newes_detail_back})
    public void topClick(View view) {
        pairs = new ArrayList<>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {
            case R.id.newes_detail_back:
                onBackPressed();
                break;
            case R.id.newes_detail_font_size:             // 点击设置新闻字体
                showFontDialog();
                pairs.add(new Pair<String, String>("行为类型", "设置字体大小"));
                if (fNews != null) {
                    GridsumWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
                }
                break;
            case R.id.comment_layout_share:               // 点击分享
                if (fNews == null) {
                    if (refreshLayout.isRefreshing()) {
                        toast("数据加载中，请稍后重试");
                    } else {
                        toast(R.string.data_wrong);
                    }
                } else {
                    if (!TextUtils.isEmpty(fNews.getNewsShareUrl())) {
                        setNewsId(fNews.getNewsId());  // 新闻id
                        // The share dialog reports which target was picked, and that choice is
                        // sent as its own event with the caller's tags.
                        showShareFragment(fNews, new ShareFragment.OnShareFragmentClickListener() {
                                    @Override
                                    public void onClick(Pair<String, String> pair) {
                                        pairs = new ArrayList<>();
                                        if (pairsParent != null) {
                                            pairs.addAll(pairsParent);
                                        }
                                        pairs.add(pair);
                                        GridsumWebDissector.getInstance().trackEvent(NewesDetailActivity.this, "", fNews.getNewsTitle(), "", 200, pairs);
                                    }
                                }
                        );
                    } else {
                        toast(R.string.share_data_wrong);
                    }
                }
                break;
            case R.id.comment_layout_collection:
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
        }

    }

    @JavascriptInterface
    private void jsMethod(String s) {
        JLog.e("s");
    }

    /**
     * Builds the collection record once from the loaded article and reuses it afterwards. When the
     * article has no URL of its own, the request URL is stored. Returns false while no article has
     * loaded.
     */
    private boolean initCollectData() {
        if (fNews == null) {
            return false;
        }
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(fNews.getNewsId());
            String url = fNews.getNewsUrl();
            mFCollect.setUrl(TextUtils.isEmpty(url)?baseUrl:url);
            mFCollect.setTitle(fNews.getNewsTitle());
            mFCollect.setImg(fNews.getNewsImage());
            mFCollect.setTime(fNews.getPubTime());
            mFCollect.setDataType(fNews.getNewsType());
            mFCollect.setNewsMediaLength(fNews.getNewsMediaLength());
            mFCollect.setLable(fNews.getLable());
            mFCollect.setViews(fNews.getReadCount());
        }
        return true;
    }

    /**
     * Toggles the collection through CollectionUtils. setBtnCollectStyle updates isCollected, so
     * the next tap does the opposite.
     */
    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
        }

    }

    /**
     * Handles like, comment count, write comment and vote. A missing news id returns early without
     * an analytics event; every other path ends with an event, even when no action pair was added.
     */
    @OnClick({R.id.comment_layout_doup, R.id.comment_layout_number, R.id.comment_layout_write_comment, R.id.newes_detail_vote})
    public void newesClick(View view) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        if (pairsParent != null) {
            pairs.addAll(pairsParent);
        }
        switch (view.getId()) {
            case R.id.comment_layout_doup:
                newsDoUp();
                break;
            case R.id.comment_layout_number: //评论
                // With zero comments the count does nothing. Otherwise CommentActivity opens for
                // this news id, carries the city flag when it applies, and reports back through
                // REQUEST_COMMENT_CODE.
                if (commentNumber != 0) {
                    Intent intent = new Intent(NewesDetailActivity.this, CommentActivity.class);
                    String id = getNewsId();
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
                // City mode uses the dialog overload flagged true, so the comment goes to the city
                // comment service.
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(getNewsId(), null, types);
                } else {
                    showCommentDialog(getNewsId(), true, null, types);
                }
                pairs.add(new Pair<String, String>("行为类型", "评论"));
                break;
            case R.id.newes_detail_vote:  //投票类型
                doVote();
                pairs.add(new Pair<String, String>("行为类型", "投票"));
                break;
        }
        if (fNews != null) {
            GridsumWebDissector.getInstance().trackEvent(this, "", fNews.getNewsTitle(), "", 200, pairs);
        }
    }

    /**
     * Only for logged-in users; others go to the login screen. The local like state is flipped
     * only after the server reports success: the count goes up or down by one, the icon and colour
     * follow the new state, and points are added only when the article is now liked.
     */
    private void newsDoUp() {
        final String newId = getNewsId();
        if (UserManager.isLoginS()) {
            comment_doup.setDrawableEnlarge();
            ParamsEditor pe = new ParamsEditor();
            pe.put("dynamicId", newId);
            pe.put("fType", 3);
            final String userId = UserManager.getInstance().getUser().getUserId();
            pe.put("userId", userId);
            NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                @Override
                public void onSuc(SingleResult singleResult) {
                    if (singleResult.isSuccess()) {
                        SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 13, typeName, "新闻详情点赞/取消点赞", newId, Cache.getInstance().getCurrentChannelId());
                        if (attitudes != null) {
                            if (attitudes.isDigg()) {
                                attitudes.setDigg(!attitudes.isDigg());
                                attitudes.setAttitudesCount(attitudes.getAttitudesCount() - 1);
                            } else {
                                attitudes.setDigg(!attitudes.isDigg());
                                attitudes.setAttitudesCount(attitudes.getAttitudesCount() + 1);
                            }
                            if (attitudes.isDigg()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                comment_doup.setDrawables(drawable, null, null, null);
                                comment_doup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                comment_doup.setDrawables(drawable, null, null, null);
                                comment_doup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            }
                            comment_doup.setText("" + attitudes.getAttitudesCount());
                            if (attitudes.isDigg()) {
                                addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                            }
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

    /**
     * Fetches the like state and count. Logged-out users send an empty user id. The result is kept
     * in attitudes, which newsDoUp updates and onBackPressed reports back to the caller.
     */
    private void getAttitudes(String newsId) {  //获取点赞信息
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", newsId);
        pe.put("fType", 3);
        final FUsers user = UserManager.getInstance().getUser();
        if(user != null && !TextUtils.isEmpty(user.getUserId())){
            pe.put("userId", user.getUserId());
        }else {
            pe.put("userId", "");
        }
        NetUtils.getNetAdapter().getAttitudes(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
            @Override
            public void onSuc(AttitudesBean attitudesBean) {
                if (attitudesBean != null) {
                    attitudes = attitudesBean;
                    if (attitudesBean.isDigg()) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comment_doup.setDrawables(drawable, null, null, null);
                        comment_doup.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comment_doup.setDrawables(drawable, null, null, null);
                        comment_doup.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                    }
                    comment_doup.setText("" + attitudesBean.getAttitudesCount());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);

            }
        });
    }

    /**
     * Asks the page to evaluate each expression in ss and pass its value to the
     * getContenttttHeight bridge method, one call per expression.
     */
    private void logWebSome() {
        if (webView != null) {
            for (int i = 0; i < ss.length; i++) {
                webView.loadUrl("javascript:jsObj.getContenttttHeight(" + ss[i] + ")");
            }
        }
    }

    String[] ss = new String[]{
            "document.body.clientHeight"
            , "document.body.offsetHeight"
            , "document.body.scrollHeight"
            , "document.body.scrollTop"
            , "window.screen.availHeight"
    };

    /**
     * executePendingTransactions attaches the dialog at once, instead of waiting for the next pass
     * of the main loop.
     */
    private synchronized void showFontDialog() {
        fontSizeDiaFragment = new VoiceSetFragment();
        fontSizeDiaFragment.setCallBack(fontCallback);
        FragmentManager fm = getSupportFragmentManager();
        fontSizeDiaFragment.show(fm, FONT_TAG);
        fm.executePendingTransactions();
    }

    /**
     * Opens another instance of this screen for a .json article link found in the page.
     */
    private void toAnotherNewsDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(NewesDetailActivity.this, NewesDetailActivity.class);
            intent.putExtra("ex_url", url);
            startActivity(intent);
        }
    }

    /**
     * Opens any other web link in the H5 screen, titled with the current article's title.
     */
    private void toH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(NewesDetailActivity.this, H5NormalActivity.class);
            intent.putExtra("ex_title", fNews.getNewsTitle());
            intent.putExtra("ex_html", url);
            startActivity(intent);
        }
    }

    /**
     * Loads the article. On success the city prefix is added to its URLs, the header and body are
     * shown, and the dependent requests start. isCompile stays true only when no data arrived, so
     * the spinner is stopped here only in that case; after a success, onNetFinish stops it once
     * the counted requests end.
     */
    private void getNewesDetail(String url) {
        NetUtils.getNetAdapter().getNewsInfo(getOwnerName(), url, new AbsNetCallBack<FNews>(FNews.class) {
            private boolean isCompile = true;
            @Override
            public void onSuc(FNews datas) {
                if (datas != null) {
                    // news24Domain is empty outside city mode, so these three URLs are only
                    // prefixed in city mode.
                    datas.setNewsContentH5(news24Domain + datas.getNewsContentH5());
                    datas.setNewsImage(news24Domain + datas.getNewsImage());
                    datas.setNewsShareUrl(news24Domain + datas.getNewsShareUrl());
                    refreshTopShowing(datas);
                    refreshEditorShow(datas.getAuthorName());
                    String url = UrlUtils.linkUrls("http://media.example/", datas.getNewsContentH5());
                    getContentH5Imags(url);
                    setWebs(url, false);
                    contentUrl = url;
                    // Safe to dereference because setWebs just created the WebView through
                    // resetWebView if there was none.
                    webView.setVisibility(View.VISIBLE);
                    getRelateNews(datas.getKeyword(), datas.getNewsId());
                    getAttitudes(datas.getNewsId());
                    checkCollect(getNewsId());
                    getVoteInfo();

                    if (TextUtils.isEmpty(baseConstUrl)) {
                        getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
                    } else {
                        getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
                    }
                    isCompile = false;
                } else {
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
                if(isCompile){
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * Related news is requested only outside city mode. addOne is called only when the request
     * really goes out, so each count is paired with the onNetFinish in onEnd. A missing news id
     * clears the list instead.
     */
    private void getRelateNews(String keyword, String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            refreshRelateNews(null);
        } else {
            if (TextUtils.isEmpty(baseConstUrl)) {
                groupOrderHelper.addOne();
                NetUtils.getNetAdapter().getRelateNews(getOwnerName(), keyword, newsId, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {

                    @Override
                    public void onSuc(List<NewsItem> datas) {
                        if (ListUtils.isListValued(datas)) {
                            refreshRelateNews(datas);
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
    }

    /**
     * The device id falls back to ANDROID_ID when the helper returns none. The user id and token
     * are added only when logged in, and the request is skipped in city mode, just like the
     * related news.
     */
    private void getVoteInfo() {
        ParamsEditor pe = new ParamsEditor();
        String did = DeviceHelper.getInstance(NewesDetailActivity.this).getDeviceId();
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
            NetUtils.getNetAdapter().getVoteInfo(getOwnerName(), pe.getEncryptedParams(token), new AbsNetCallBack<VoteInfo>(VoteInfo.class) {
                @Override
                public void onSuc(VoteInfo voteInfo) {
                    refreshVoteShowing(voteInfo);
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

    private boolean checkPermission(boolean doReq) {
        boolean flag = true;
        if (ActivityCompat.checkSelfPermission(NewesDetailActivity.this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            if (doReq) {
                ActivityCompat.requestPermissions(NewesDetailActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        CODE_REQUEST_PERMISSION);
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Requires loaded vote data and a selection. loginMode is set to 54 before the login check, so
     * onLoginSuc can resend the vote after a login; anonymous votes skip the login. A radio vote
     * sends the selected ids as one string, and other types send the adapter's id array.
     */
    private void doVote() {
        if (voteAdapter == null || voteInfo == null) {
            toast(R.string.data_wrong);
            return;
        }
        if (!voteAdapter.hasSelector()) {
            toast(R.string.please_select_vote_option);
            return;
        }
        String str = voteAdapter.getSelectIdsStr();
        JLog.e("option id is " + str);

        if (TextUtils.isEmpty(str)) {
            toast(R.string.please_select_vote_option);
            return;
        }
        loginMode = 54;
        if (!UserManager.isLoginS() && !voteInfo.isAnonymous()) {
            toLogin();
            return;
        }
        String did = DeviceUtils.getUniqueId(this);
        if (TextUtils.isEmpty(did)) {
            did = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        }
        ParamsEditor pe = new ParamsEditor();
        DeviceHelper dh = DeviceHelper.getInstance(NewesDetailActivity.this);
        String ipv4 = dh.getIPAddress();
        JLog.e("ip is " + ipv4);

        pe.put("deviceId", did);
        pe.put("ip", ipv4);
        pe.put("newsId", getNewsId());
        if (UserManager.isLoginS()) {
            String id = UserManager.getInstance().getUser().getUserId();
            pe.put("userId", id);
            JLog.e("userid is " + id);
        }
        pe.put("voteId", voteInfo.getVoteId());
        if (voteInfo.getVoteType() == Constances.VOTE_TYPE_RADIO) {
            pe.put("voteOptionId", str);
        } else {
            pe.put("voteOptionId", voteAdapter.getSelectIdArray());
        }

        NetUtils.getNetAdapter().accountVOte(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsListNetCallback<VoteOption>(ListTypeUtils.VoteOption()) {
            @Override
            public void onSuc(List<VoteOption> datas) {
                // The total vote count comes from the page response; it updates the header count
                // and puts the adapter into the voted state, showing the merged counts, and the
                // vote button is hidden.
                int total = getPageResponse().getData().getVoteCount();
                voteInfo.setVoteHeadCount(total);
                voteAdapter.setState(total, voteInfo.getVoteType(), true);
                voteAdapter.notifyDataSetChanged();
                voteBtn.setVisibility(View.GONE);
            }

            // Runs before onSuc and writes each returned option's count into the option with the
            // same id in voteInfo; ids that are not returned keep their old counts.
            @Override
            public List<VoteOption> doInBackground(List<VoteOption> datas) {
                // 把返回的选项票数写回当前投票信息的选项中
                if (ListUtils.isListValued(datas)) {
                    List<VoteOption> lvos = voteInfo.getVoteOptionsList();
                    for (int i = 0; i < datas.size(); i++) {
                        VoteOption vo = datas.get(i);
                        for (int j = 0; j < lvos.size(); j++) {
                            VoteOption v = lvos.get(j);
                            if (TextUtils.equals(v.getVoteOptionId(), vo.getVoteOptionId())) {
                                v.setSelectedCount(vo.getSelectedCount());
                            }
                        }
                    }
                }
                return super.doInBackground(datas);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // Uses the server's message when there is one, otherwise a fixed failure text.
                toast(TextUtils.isEmpty(errorMsg) ? "投票失败" : errorMsg);
            }
        });
    }

    private String getTestVoteNewsId() {
        return "232";
    }

    /**
     * Downloads the content HTML a second time to collect its image paths for the tap preview. The
     * parsing runs in doInBackground, and the request takes part in the refresh count.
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
                imgs = HtmlParseUtil.parseImages(s, "http://media.example/");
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
     * picHead is obj up to its last slash, so "a/b/c.html" gives "a/b". It is passed with the HTML
     * to a task that parses it into nodes on a background thread.
     */
    private void getContentH5(String url) {
        NetUtils.getNetAdapter().getStringContent(getOwnerName(), url, new AbsNetCallBack<String>(String.class) {
            @Override
            public void onSuc(String s) {
                JLog.e("h5 result is \n" + s);
                String u = (String) obj;
                if (!TextUtils.isEmpty(s)) {
                    final String picHead = u.substring(0, u.lastIndexOf("/"));
                    final ResultAsyncTask<List<HtmlNodeItem>> asy = new ResultAsyncTask<List<HtmlNodeItem>>(s, picHead) {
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
                    };
                    asy.ex();
                }
            }
        });
    }


    /**
     * synchronized so that concurrent finishing callbacks update the pending count one at a time.
     * The spinner stops only when removeOne() returns true.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Loads a bundled test page and shows the article's comment count.
     */
    private void initInfo(FNews datas) {
        webView.loadUrl("file:///android_asset/testH.html");
        refreshBottomCommentShowing(datas.getCommentCount());
    }

    /**
     * Keeps at most 5 top-level comments and places each reply directly after the comment it
     * answers, comparing ids without regard to case. Replies to the same parent therefore end up
     * in reverse order, and replies whose parent is not kept are dropped. Example: top-level A, B
     * and replies r1, r2 to A give A, r2, r1, B.
     */
    private List<FComment> dataHandle(List<FComment> datas) {
        List<FComment> comments = new ArrayList<>();
        List<FComment> answers = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                FComment comment = datas.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    if (comments.size() < 5) {  //只加载5条
                        comments.add(comment);
                    }
                } else {
                    answers.add(comment);
                }
            }
            for (int j = 0; j < answers.size(); j++) {
                FComment co = answers.get(j);
                JLog.e("NewsDetailActivity----", "answers  id =" + co.getAnswerToCommentId());
                for (int k = 0; k < comments.size(); k++) {
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId()) && co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())) {
                        comments.add(k + 1, co);
                        break;
                    }
                }
            }
        }
        return comments;
    }

    /**
     * The adapter is created on the first non-empty list and reused afterwards; an empty or null
     * list hides the whole comment section.
     */
    private void refreshCommentShowing(List<FComment> fComments) {
        if (ListUtils.isListValued(fComments)) {
            List<FComment> dataList = dataHandle(fComments);
            commentLay.setVisibility(View.VISIBLE);
            if (commentAdapter == null) {
                commentAdapter = new NewCommentAdapter(this, dataList);
                comment_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                comment_list.setItemAnimator(new DefaultItemAnimator());
                commentAdapter.setItemInternalClick(replyItemClick);
                comment_list.setAdapter(commentAdapter);
                comment_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JLog.e("comment_list: w="+comment_list.getWidth()+" h="+comment_list.getHeight());
                    }
                },500);
            } else {
                commentAdapter.setData(dataList);
            }
        } else {
            commentLay.setVisibility(View.GONE);
        }
    }

    /**
     * 0 or less shows the no-comment text, 1 to 99 the formatted count, and above 99 a fixed
     * string, so 150 never shows its digits.
     */
    private void refreshBottomCommentShowing(int commentNumbers) {
        String str = getString(R.string.detail_comment_no);
        if (commentNumbers > 0) {
            if (commentNumbers > 99) {
                str = getString(R.string.detail_comment_counts);
            } else {
                str = getString(R.string.detail_comment_count, commentNumbers);
            }
        }
        comment_number.setText(str);
    }

    /**
     * Fills the header for the loaded article. The login reminder is shown once, guarded by a flag
     * in Cache. Audio, video and plain articles get different headers, and the read-count request,
     * source text and reading log follow.
     */
    private void refreshTopShowing(FNews fn) {
        if (fNews == null || fn != fNews) {
            fNews = fn;
        }
        if (fNews != null) {
            if(!Cache.getInstance().isRemindLogin() && !UserManager.getInstance().isLogin()){
                Cache.getInstance().setRemindLogin(true);
                toast(R.string.login_tip);
            }
            if (isFirstReadNews) {
                addIntegral(Constances.ADD_INTEGRAL_READ_NEWS, false);
                isFirstReadNews = false;
            }
            typeName = 6;
            if (fNews.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                audioPlayImg.setImageResource(R.mipmap.icon_home_play);
                isVoicePlay = false;
                videoPlayer.setTimeListener(timeListener);

                // The audio player area must match the audio box's height, which is known only
                // after layout. The listener waits for a non-zero height, removes itself and
                // starts the audio 500 ms later.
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

                //音频盒子
                audioLay.setVisibility(View.VISIBLE);
                isVideoType = false;
            } else {
                isVideoType = fNews.getNewsType() == Constances.NEWS_TYPE_VIDEO;
                audioLay.setVisibility(View.GONE);
                if (isVideoType) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    // Describes the video to the playback tracker and starts the player setup; the
                    // media URL is the fixed media host plus the article's path.
                    VideoInfo videoInfo = new VideoInfo("");
                    videoInfo.Cdn = "cdn";
                    videoInfo.VideoOriginalName = fNews.getNewsTitle();
                    videoInfo.VideoName = fNews.getNewsTitle();
                    videoInfo.VideoUrl = "http://media.example/" + fNews.getNewsMediaUrl();
                    videoInfo.extendProperty1 = "无线平昌APP_Android";
                    try {
                        videoInfo.extendProperty1 = "无线平昌APP_Android_"
                                + getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    videoInfo.extendProperty1 = NetUtils.GetNetName(this);

                    videoInfo.setVideoWebChannel("///");

                    initVideoPlayer(videoPlayer, videoInfo, false);
                    // Starts the video 100 ms after the player setup, passing nulls so it counts
                    // as video in stMedia.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stMedia(null, null);
                        }
                    }, 100);

                    ViewUtils.resetToSize(bottomSpace, 16, 6.5f);
                } else {
                    // For articles that are neither video nor audio, the cover view is hidden; the
                    // layout listener only removes itself once the image has a width.
                    topImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (topImg.getWidth() > 0) {
                                topImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
                    topImg.setVisibility(View.GONE);
                }
                GlideUtil.loadImgLarge169Def(NewesDetailActivity.this, fNews.getNewsImage(), topImg);
            }
            newes_title.setText(fNews.getNewsTitle());
            // A long press on the title asks whether to copy it; the single dialog instance is
            // reused. Returning false lets other long-click handling run as well.
            newes_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(copyTextFragment == null){
                        copyTextFragment = new CopyTextFragment();
                    }
                    copyTextFragment.setDialogText("是否复制？");
                    copyTextFragment.setDialogBtnText("取消","复制");
                    copyTextFragment.setCallBack(chooseCallBack);
                    copyTextFragment.show(getSupportFragmentManager(), "dia_net_mode_fragment");
                    return false;
                }
            });

            newes_time.setText(fNews.getPubTime());
            initViewClickData(fNews.getNewsId());

            if(!TextUtils.isEmpty(fNews.getNewsSource())){
                newes_source.setVisibility(View.VISIBLE);
                newes_source.setText(fNews.getNewsSource());
            }
            setTypeName(typeName);
            SkipUtil.skipToAddUserOperate(NewesDetailActivity.this, getOwnerName(), 2, typeName, "新闻阅读", fNews.getNewsId(), Cache.getInstance().getCurrentChannelId());
        }
    }

    /**
     * Registers a view of this news item. The count is fetched in onEnd, so it is requested
     * whether the registration succeeded or failed.
     */
    private void initViewClickData(final String newID) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", newID);
        p.put("type", 0);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult vo) {
                JLog.e("", "" + vo.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
                getLiveClickCount(newID);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * The column category is sent only when the caller supplied one, that is, 0 or more. A
     * positive count is stored in the article before the history entry is saved, so the history
     * records the read count.
     */
    private void getLiveClickCount(final String newID) {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", newID);
        p.put("type", 0);
        if(columnType >= 0){
            p.put("category", columnType);
        }
        NetUtils.getNetAdapter().getNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<NewsClickBean>(NewsClickBean.class) {
            @Override
            public void onSuc(NewsClickBean vo) {
                if (vo.getViews() > 0) {
                    newes_clickCount.setVisibility(View.GONE);
                    newes_clickCount.setText(UIUtils.getReadingNumber(vo.getViews()));
                    fNews.setReadCount(vo.getViews());
                }else {
                    newes_clickCount.setVisibility(View.GONE);
                }
                saveHistories(fNews);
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
     * Shows the editor row only when the article names an author.
     */
    private void refreshEditorShow(String editor) {
        if (TextUtils.isEmpty(editor)) {
            editorLay.setVisibility(View.GONE);
        } else {
            editorLay.setVisibility(View.VISIBLE);
            this.editor.setText(editor);
        }
    }

    /**
     * Stored font level: BIG_FONT, MID_FONT or SMALL_FONT, read from the "font_key" preference in
     * initView. fontCallback updates it, and getWebTextSize maps it to a WebView size.
     */
    private int fontSize;

    /**
     * Builds native views from parsed HTML nodes. Type 2 is an image, loaded as an animated GIF
     * when its extension is gif, otherwise scaled into 600 by 600. Types 3 to 6 are text with
     * clickable links; type 5 is centered, 6 right-aligned, and the others left-aligned.
     */
    private void analysisHtml(List<HtmlNodeItem> htmlNodes) {
        if (contentLay != null) {
            contentLay.removeAllViews();
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.stopVideoView(false);
        }
        LayoutInflater inflater = getLayoutInflater();
        for (HtmlNodeItem item : htmlNodes) {
            View view = null;
            switch (item.getType()) {
                case 2:
                    view = inflater.inflate(R.layout.news_detail_image, null);
                    final ImageView img = (ImageView) view.findViewById(R.id.news_detail_content_img);
                    final GifImageView gifView = (GifImageView) view.findViewById(R.id.img_gif);
                    final String str = UrlUtils.linkUrls("http://media.example/", item.getSrc());

                    JLog.e("img src=" + str);
                    if (str.substring(item.getSrc().lastIndexOf(".") + 1).toLowerCase().equals("gif")) {
                        GlideUtil.getGlid(NewesDetailActivity.this, str).asGif().into(img);
                    } else {
                        JLog.e("will glide img " + str);
                        Glide.with(this).load(str).centerCrop().into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                img.setImageDrawable(BitmapUtils.zoomDrawable(resource, 600, 600));
                            }
                        });
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    String htmlText = item.getText();
                    Log.w("htmlText", htmlText);
                    htmlText = htmlText.replaceAll("<p>", "").replaceAll("</p>", "");
                    // Paragraph tags are stripped, and a text that is empty, or that holds only
                    // ideographic spaces, produces no view.
                    String temp = htmlText.replace("　", "");
                    if (TextUtils.isEmpty(htmlText) || TextUtils.isEmpty(temp)) {
                        continue;
                    }
                    view = inflater.inflate(R.layout.news_detail_text, null);
                    final CustomFontTextView tv = (CustomFontTextView) view;
                    tv.setLineSpacing(4, 1.3f);

                    tv.setText(getClickableHtml(htmlText));
                    tv.setAutoLinkMask(Linkify.WEB_URLS);

                    // The text size comes from a separate preference, defaulting to 1: level 0
                    // gives 18, 1 gives 20 and 2 gives 22.
                    int fontType = (int) SharedPreferencesUtil.getParam(NewesDetailActivity.this, "SETTING_FONT_SIZE", 1);//默认的字体是中号
                    switch (fontType) {
                        case 0: // 小字体
                            tv.setTextSize(18);
                            break;
                        case 1: // 标准字体
                            tv.setTextSize(20);
                            break;
                        case 2: // 大字体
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
                    break;

            }
            if (view != null) {
                contentLay.addView(view);
            }
        }
    }

    /**
     * Converts the HTML to styled text, then gives each link span a click handler with the same
     * range and flags.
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

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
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
     * The vote section is shown only when the vote has options. The adapter is created once with
     * the head count, vote type and voted state and is refreshed later; once the user has voted,
     * the vote button is hidden.
     */
    private void refreshVoteShowing(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
        if (voteInfo != null && ListUtils.isListValued(voteInfo.getVoteOptionsList())) {
            opinion_ll.setVisibility(View.VISIBLE);
            voteTitle.setText(voteInfo.getVoteTitle());
            boolean voted = voteInfo.isVoted();
            if (voteAdapter == null) {
                voteAdapter = new VoteAdapter(this, voteInfo.getVoteOptionsList());
                vote_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                vote_list.setItemAnimator(new DefaultItemAnimator());
                voteAdapter.setState(voteInfo.getVoteHeadCount(), voteInfo.getVoteType(), voted);
                vote_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                vote_list.setAdapter(voteAdapter);
            } else {
                voteAdapter.setHasVoted(voted);
                voteAdapter.setData(voteInfo.getVoteOptionsList());
            }

            voteBtn.setVisibility(voted ? View.GONE : View.VISIBLE);
        } else {
            opinion_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Tapping a comment opens the reply dialog for that comment id, using the city comment service
     * when baseConstUrl is set. A comment with no id only shows a toast.
     */
    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View groupView, View view, int position) {
            FComment item = commentAdapter.getItem(position);
            String commentId = item.getCommentId();
            if (!TextUtils.isEmpty(commentId)) {
                showCommentDialog(getNewsId(), !TextUtils.isEmpty(baseConstUrl), commentId, types);
            } else {
                toast("评论id为空");
            }
        }
    };

    /**
     * The adapter is created on the first call, even with a null list. Tapping an item opens it
     * with the caller's tag map, and the list and title are hidden when there are no items.
     */
    private void refreshRelateNews(List<NewsItem> relateNews) {
        if (relateAdapter == null) {
            relateAdapter = new RelateAdapter(this, relateNews);
            relateAdapter.setItemInternalClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View groupView, View view, int position) {
                    NewsItem newsItem = relateAdapter.getItem(position);
                    SkipUtil.skipWithNewsItem(NewesDetailActivity.this, newsItem, param);
                }
            });
            newes_list.setAdapter(relateAdapter);
        } else {
            relateAdapter.setData(relateNews);
        }

        if (ListUtils.isListValued(relateNews)) {
            newes_list.setVisibility(View.VISIBLE);
            relate_title.setVisibility(View.VISIBLE);
        } else {
            newes_list.setVisibility(View.GONE);
            relate_title.setVisibility(View.GONE);
        }
    }

    private LinearLayoutManager manager;

    /**
     * Uses the loaded article's id, falls back to the collection record's id, and returns null
     * when neither exists.
     */
    private String getNewsId(){
        return  fNews != null ? fNews.getNewsId() : mFCollect != null ? mFCollect.getId() : null;
    }


    /**
     * Sets the label, text colour and background of the collect button, and keeps isCollected in
     * step with them.
     */
    private void setBtnCollectStyle(boolean isCollected) {
        this.isCollected = isCollected;
        mBtnCollect.setText(isCollected ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(NewesDetailActivity.this, isCollected ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollected ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }


    /**
     * Writes a reading-history entry through DBUtils.replaceAxync. When the article has no URL of
     * its own, the request URL is stored instead.
     */
    private void saveHistories(FNews news) {
        FHistory history = new FHistory();
        history.setNewsId(news.getNewsId());
        history.setFocusNews(false);
        history.setNewsImage(news.getNewsImage());
        history.setNewsMediaLength(news.getNewsMediaLength());
        history.setNewsTitle(news.getNewsTitle());
        history.setNewsType(news.getNewsType());
        String newsurl = news.getNewsUrl();
        history.setNewsUrl(TextUtils.isEmpty(newsurl)?baseUrl:newsurl);
        history.setPubTime(news.getPubTime());
        history.setHistoryTime(System.currentTimeMillis());
        history.setLable(news.getLable());
        history.setPubTimeTemp(new Date(System.currentTimeMillis()));
        history.setViews(news.getReadCount());
        DBUtils.getInstance().replaceAxync(history);
    }

    /**
     * Any return from CommentActivity reloads comments with the current page size and index; city
     * mode passes its base URL followed by a slash.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT_CODE) {
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(getNewsId(), Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
            } else {
                getCommentNews(getNewsId(), baseConstUrl + "/", Constances.REQUEST_COMMENT_TYPE_NEWS, capacity, indexNumber);
            }
        }
    }
}
