/*
 * Runs one live room. onCreate reads the extras and tracking map, builds the views and the two
 * pages, then fetches the live info; its answer, in setLiveInfo, feeds both pages and starts the
 * view-count and like lookups. Playback creates a barrage player on first use and fills the
 * barrage from the chat list for a live stream. For an announced live, a countdown flips the room
 * to normal and fetches again at the start time. Subscribing sets an alarm and stores the
 * subscription. A like or comment that needs a login records loginMode so onLoginSuc can resume
 * it.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.gridsum.videotracker.entity.VideoInfo;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.CustomFragmentChangeHelper;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomFrameLayout;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.AttitudesBean;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.beans.FLive;
import com.tornerex.pingchang.beans.FLiveDy;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.LiveInfo;
import com.tornerex.pingchang.beans.NewsClickBean;
import com.tornerex.pingchang.beans.SimpleDataDate;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.fragment.ChatRoomFragment;
import com.tornerex.pingchang.ui.fragment.LiveRoomFragment;
import com.tornerex.pingchang.ui.fragment.LivingChildFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.NotificationsUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.ui.widget.BarragePlayerView;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 直播间: the live room of one live broadcast. The top shows the cover with a play button that
 * plays the stream (with barrage while live); below are the title line (mode, time, source, views),
 * the intro, and two pages switched by tabs: the live posts (LiveRoomFragment) and the chat
 * (ChatRoomFragment). The bottom bar writes a chat comment and likes the live.
 * <p>
 * Extras: ex_url (address of the live info), ex_data (cover image), ex_id (live id, when known
 * before the info arrives), TAG (tracking pairs of the screen that opened it), and for a live that
 * has not started advance_type true with advance_title, advance_image_url and advance_start_time
 * ("yyyy-MM-dd HH:mm:ss"): the room then counts down to the start and offers a reminder.
 */
public class LivingActivity extends BaseCanPlayActivity implements LivingChildFragment.OnNetCallback {

    public static final String ADVANCE_TYPE = "advance_type";
    public static final String ADVANCE_TITLE = "advance_title";
    public static final String ADVANCE_IMAGE_URL = "advance_image_url";
    public static final String ADVANCE_START_TIME = "advance_start_time";
    /**
     * The value under this key is used only when it is a Map; each entry becomes one tracking
     * pair.
     */
    public static final String TRACK_TAG = "TAG";

    /**
     * Comment type of live chat comments (0 news, 1 topics, 3 anchors, 4 tips).
     */
    private static final int COMMENT_TYPE_LIVE = 2;
    /**
     * Likes of a live are those of the news item it is published as.
     */
    private static final int DOUP_TYPE = 3;
    /**
     * getAdvanceStart parses advance_start_time with this pattern.
     */
    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Action of the reminder broadcast built in subscribeLive.
     */
    private static final String RECEIVE_TAG = "com.tornerex.pingchang.NOTIFICATION";
    /**
     * Ten minutes in milliseconds, 600000.
     */
    private static final long REMIND_BEFORE = 10 * 60 * 1000;
    /**
     * The loginMode value marking a login started by doUp, so that onLoginSuc retries the like.
     */
    private static final int LOGIN_FOR_DOUP = 13;

    /**
     * These views are used from initViews onward, so they must be set before onCreate calls it.
     */
    protected CustomFrameLayout container;
    protected ViewGroup layTab;
    protected ViewGroup layIntro;
    protected ViewGroup layTitle;
    protected ViewGroup baseLay;
    protected CustomEXImageView topImg;
    protected CustomFontTextView intro;
    protected CustomFontTextView date;
    protected CustomFontTextView liveSource;
    protected CustomFontTextView liveClickCount;
    protected Button subscribeLiving;
    protected CustomFontTextView tabLive;
    protected CustomFontTextView tabChat;
    protected CustomFontTextView livtTag;
    protected CustomCheckBox introToggle;
    protected LinearLayoutCompat linear;
    protected AbsoluteLayout videoContainer;
    protected ImageView img;
    protected CustomFontTextView share;
    protected LinearLayout advanceLayout;
    protected CustomFontTextView countDownTime;
    protected CustomFontTextView commentDoup;
    protected LinearLayout commentLayout;

    private TitleUtils titleUtils;
    /**
     * The address getLiveInfo fetches; it is also put in the reminder and the stored subscription.
     */
    private String liveInfoUrl;
    /**
     * Set from ex_data unless advance_image_url is non-empty. Used for the top image, the player's
     * cover and the subscription image.
     */
    private String coverImage;
    /**
     * Starts as ex_id and is replaced by the fetched info's id when that is non-empty. Keys the
     * view count, likes, barrage chat and the reminder's request code.
     */
    private String liveId;
    /**
     * Cleared by onAdvanceStarted. While it is true, setLiveInfo leaves the advance tag text
     * alone.
     */
    private boolean isAdvance;
    private String advanceTitle;
    private String advanceStartTime;
    /**
     * Base tracking pairs from the opener. Each event copies the list before adding its own label,
     * so the base list never grows.
     */
    private ArrayList<Pair<String, String>> pairs = new ArrayList<>();

    /**
     * Null until the first successful fetch; playing, sharing, commenting and subscribing toast
     * and stop while it is null.
     */
    private LiveInfo liveInfo;
    /**
     * Like state and count. It stays null until getAttitudes answers or a first like succeeds.
     */
    private AttitudesBean attitudes;
    /**
     * True from the start of a fetch until onEnd. It picks the "wait" or "wrong data" toast, and
     * stops click and onAdvanceStarted from starting a second fetch.
     */
    private boolean isGettingInfo;

    private CustomFragmentChangeHelper<BaseFragment> fragmentHelper;
    private LiveRoomFragment liveRoomFragment;
    private ChatRoomFragment chatRoomFragment;

    /**
     * Created on the first playVideo; every other use checks for null.
     */
    private BarragePlayerView playerView;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleUtils = new TitleUtils(this);
        Intent intent = getIntent();
        liveInfoUrl = intent.getStringExtra(EX_URL);
        coverImage = intent.getStringExtra(EX_DATA);
        liveId = intent.getStringExtra(EX_ID);
        isAdvance = intent.getBooleanExtra(ADVANCE_TYPE, false);
        advanceTitle = intent.getStringExtra(ADVANCE_TITLE);
        advanceStartTime = intent.getStringExtra(ADVANCE_START_TIME);
        if (!TextUtils.isEmpty(intent.getStringExtra(ADVANCE_IMAGE_URL))) {
            coverImage = intent.getStringExtra(ADVANCE_IMAGE_URL);
        }
        // Non-string keys and values go through String.valueOf, so a null key or value becomes the
        // text "null".
        Serializable tag = intent.getSerializableExtra(TRACK_TAG);
        if (tag instanceof Map) {
            for (Object o : ((Map<?, ?>) tag).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                pairs.add(new Pair<>(String.valueOf(e.getKey()), String.valueOf(e.getValue())));
            }
        }
        // The pages must exist before the info request is sent, because its answer pushes the id
        // and live state into both fragments.
        initViews();
        initPages();
        getLiveInfo();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        butterUnbinder = ButterKnife.bind(this);
    }

    private void initViews() {
        // A normal room starts with an empty title until setLiveInfo sets the live's title.
        titleUtils.useAndSetTxTitle(isAdvance && advanceTitle != null ? advanceTitle : "");
        if (!TextUtils.isEmpty(coverImage)) {
            GlideUtil.getGlideWithLarge169Def(this, coverImage).into(topImg);
        } else {
            topImg.setImageResource(R.mipmap.icon_def_16_9_l);
        }
        // The intro opens with its toggle.
        introToggle.setChecked(false);
        // Hidden to match the unchecked toggle; toggleChange shows it when the toggle is checked.
        linear.setVisibility(View.GONE);
        subscribeLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeLive();
            }
        });
        // Advance mode hides the play button and shows the countdown and subscribe button.
        // startCountDown may undo this at once if the start time has already passed.
        if (isAdvance) {
            livtTag.setText(R.string.live_advance);
            img.setVisibility(View.GONE);
            advanceLayout.setVisibility(View.VISIBLE);
            subscribeLiving.setVisibility(View.VISIBLE);
            subscribeLiving.setText(R.string.subscribe);
            startCountDown();
        } else {
            advanceLayout.setVisibility(View.GONE);
            subscribeLiving.setVisibility(View.GONE);
        }
        // Stays blank until getAttitudes fills in the like count.
        commentDoup.setText("");
    }

    private void initPages() {
        fragmentHelper = new CustomFragmentChangeHelper<>(R.id.can_content_view);
        liveRoomFragment = new LiveRoomFragment();
        chatRoomFragment = new ChatRoomFragment();
        // When the id is known up front, the pages get it before the info arrives; setLiveInfo
        // sets it again later.
        if (!TextUtils.isEmpty(liveId)) {
            liveRoomFragment.setBaseLiveId(liveId);
            chatRoomFragment.setBaseLiveId(liveId);
        }
        showPage(0);
    }

    /**
     * Index 0 shows the live posts page and any other value shows the chat page, but only 0 or 1
     * marks a tab as selected.
     */
    private void showPage(int index) {
        fragmentHelper.showFragment(index == 0 ? liveRoomFragment : chatRoomFragment, getSupportFragmentManager());
        int selected = ContextCompat.getColor(this, R.color.colorTxRedMain_);
        int normal = ContextCompat.getColor(this, R.color.colorTxGray);
        tabLive.setSelected(index == 0);
        tabChat.setSelected(index == 1);
        tabLive.setTextColor(index == 0 ? selected : normal);
        tabChat.setTextColor(index == 1 ? selected : normal);
    }

    public void tabClick(View view) {
        // Tabs are matched by identity; any other view is ignored.
        if (view == tabLive) {
            showPage(0);
        } else if (view == tabChat) {
            showPage(1);
        }
    }

    public void toggleChange(CompoundButton button, boolean isChecked) {
        linear.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * The play button over the cover: plays the live stream (or its recording once it has ended).
     */
    public void click(View view) {
        // With no info yet, a new fetch starts only when none is running, and the tap itself is
        // dropped.
        if (liveInfo == null) {
            toast(isGettingInfo ? R.string.loading_data_wait : R.string.data_wrong);
            if (!isGettingInfo) {
                getLiveInfo();
            }
            return;
        }
        if (TextUtils.isEmpty(liveInfo.getLiveUrl())) {
            toast(R.string.data_wrong);
            return;
        }
        // The stored stream path is joined to the file host prefix; the living flag decides
        // barrage and live-mode playback.
        playVideo(UrlUtils.linkUrls("http://files.example/", liveInfo.getLiveUrl()), liveInfo.getLiveTitle(), liveInfo.isLiving());
    }

    /**
     * Both the back arrow and the share button of the title bar come here.
     */
    public void shareClick(View view) {
        if (view.getId() == R.id.title_top_layout_back) {
            onBackPressed();
            return;
        }
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getSharedUrl())) {
            toast(R.string.share_data_wrong);
            return;
        }
        // The live id is set as the news id before sharing, so the share is recorded against this
        // live.
        setNewsId(liveInfo.getLiveId());
        showShareFragment(liveInfo, new ShareFragment.OnShareFragmentClickListener() {
            @Override
            public void onClick(Pair<String, String> label) {
                ArrayList<Pair<String, String>> p = new ArrayList<>(pairs);
                p.add(label);
                GridsumWebDissector.getInstance().trackEvent(LivingActivity.this, "", liveInfo.getLiveTitle(), "", 200, p);
            }
        });
    }

    /**
     * The write box of the bottom bar (chat comment) and the like button.
     */
    public void commentClick(View view) {
        // Any view other than the like button opens the chat comment box.
        if (view == commentDoup) {
            doUp();
        } else {
            showChatComment();
        }
    }

    private void showChatComment() {
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getLiveId())) {
            toast(isGettingInfo ? R.string.loading_data_wait : R.string.data_wrong);
            return;
        }
        // COMMENT_TYPE_LIVE files the comment under the live's chat.
        showCommentDialog(liveInfo.getLiveId(), null, COMMENT_TYPE_LIVE);
    }

    @Override
    protected boolean onCommentNetPrepare(int mode) {
        // The mode is remembered so onLoginSuc can tell a comment login from a like login.
        loginMode = mode;
        return super.onCommentNetPrepare(mode);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        // The chat shows the comment once it is approved; the chat page is opened and reloaded.
        showPage(1);
        // onRefresh is called only once the chat page has a view.
        if (chatRoomFragment.getView() != null) {
            chatRoomFragment.onRefresh();
        }
    }

    @Override
    protected void onLoginSuc() {
        super.onLoginSuc();
        // For a comment login, control goes back to the comment dialog, but only if it is still
        // resumed.
        if (loginMode == Constances.MODE_COMMENT_SEND_NEWS || loginMode == Constances.MODE_COMMENT_SEND_COMMENT) {
            if (commentDiaFragment != null && commentDiaFragment.isResumed()) {
                commentDiaFragment.onLoginSuc();
            }
        } else if (loginMode == LOGIN_FOR_DOUP) {
            // For a like login, the user's like state is read again before the like is retried.
            loginMode = 0;
            getAttitudes();
            doUp();
        }
        // Reset on every path so an old mode cannot affect a later login.
        loginMode = 0;
    }

    private void getLiveInfo() {
        // With no address, nothing is fetched and isGettingInfo stays false, so later taps show
        // "wrong data".
        if (TextUtils.isEmpty(liveInfoUrl)) {
            toast(R.string.data_wrong);
            return;
        }
        // Set before the request and cleared in onEnd.
        isGettingInfo = true;
        NetUtils.getNetAdapter().getLiveInfo(getOwnerName(), liveInfoUrl, new AbsNetCallBack<FLive>(FLive.class) {
            @Override
            public void onSuc(FLive fLive) {
                if (fLive != null && fLive.getLiveInfo() != null) {
                    setLiveInfo(fLive.getLiveInfo());
                } else {
                    toast(R.string.loading_no_data);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.loading_try_again);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                isGettingInfo = false;
            }
        });
    }

    private void setLiveInfo(@NonNull LiveInfo info) {
        // Captured before liveInfo is set, so the enter-room event fires only for the first info
        // received.
        boolean first = liveInfo == null;
        liveInfo = info;
        if (!TextUtils.isEmpty(info.getLiveId())) {
            liveId = info.getLiveId();
        }
        titleUtils.setTitle(info.getLiveTitle());
        intro.setText(info.getLiveIntro() == null ? "" : info.getLiveIntro());
        // Shown as MM-dd HH:mm; an empty live time leaves the date blank.
        date.setText(TextUtils.isEmpty(info.getLiveTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(info), "MM-dd HH:mm"));
        liveSource.setText(info.getLiveSource() == null ? "" : info.getLiveSource());
        // An advance room keeps its advance tag; otherwise the tag shows live or replay from
        // isLiving.
        if (!isAdvance) {
            livtTag.setText(info.isLiving() ? R.string.livinging : R.string.live_retrospect);
        }

        // Both pages get the id and live state, but only the live posts page gets the whole info.
        liveRoomFragment.setBaseLiveId(liveId);
        chatRoomFragment.setBaseLiveId(liveId);
        liveRoomFragment.setLiving(info.isLiving());
        chatRoomFragment.setLiving(info.isLiving());
        liveRoomFragment.setLiveInfo(info);
        if (chatRoomFragment.getView() != null) {
            chatRoomFragment.onRefresh();
        }
        // The view count and likes are keyed by the id, so both are skipped while it is empty.
        if (!TextUtils.isEmpty(liveId)) {
            getClickCount();
            getAttitudes();
        }
        // The enter-room event is sent only when the opener passed tracking pairs.
        if (first && ListUtils.isListValued(pairs)) {
            ArrayList<Pair<String, String>> p = new ArrayList<>(pairs);
            p.add(new Pair<>("行为类型", "进入直播间"));
            GridsumWebDissector.getInstance().trackEvent(this, "", info.getLiveTitle(), "", 200, p);
        }
    }

    private void getClickCount() {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", liveId);
        p.put("type", 1);
        NetUtils.getNetAdapter().getNewOrLivingClick(getOwnerName(), p, new AbsNetCallBack<NewsClickBean>(NewsClickBean.class) {
            @Override
            public void onSuc(NewsClickBean vo) {
                // A missing result or a count of zero hides the view count.
                if (vo != null && vo.getViews() > 0) {
                    liveClickCount.setVisibility(View.VISIBLE);
                    liveClickCount.setText(UIUtils.getReadingNumber(vo.getViews()));
                } else {
                    liveClickCount.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getAttitudes() {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", liveId);
        pe.put("fType", DOUP_TYPE);
        FUsers user = UserManager.getInstance().getUser();
        // A logged-out user is sent as an empty userId, so only the count applies.
        pe.put("userId", user != null && !TextUtils.isEmpty(user.getUserId()) ? user.getUserId() : "");
        // The parameters are encrypted with the current token before the request.
        NetUtils.getNetAdapter().getAttitudes(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<AttitudesBean>(AttitudesBean.class) {
                    @Override
                    public void onSuc(AttitudesBean attitudesBean) {
                        if (attitudesBean != null) {
                            attitudes = attitudesBean;
                            showDoUp();
                        }
                    }
                });
    }

    private void showDoUp() {
        // attitudes must be non-null here; both callers set it first.
        Drawable drawable = ContextCompat.getDrawable(this,
                attitudes.isDigg() ? R.mipmap.icon_compere_btn_press : R.mipmap.icon_compere_btn_normal);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        commentDoup.setCompoundDrawables(drawable, null, null, null);
        commentDoup.setTextColor(ContextCompat.getColor(this,
                attitudes.isDigg() ? R.color.colorTxRedMain_ : R.color.colorOpinionSelectNo));
        commentDoup.setText(String.valueOf(attitudes.getAttitudesCount()));
    }

    /**
     * Likes the live, or takes the like back.
     */
    private void doUp() {
        if (TextUtils.isEmpty(liveId)) {
            toast(isGettingInfo ? R.string.loading_data_wait : R.string.data_wrong);
            return;
        }
        // A logged-out user is sent to log in, and onLoginSuc retries the like under
        // LOGIN_FOR_DOUP.
        if (!UserManager.isLoginS()) {
            loginMode = LOGIN_FOR_DOUP;
            toLogin();
            return;
        }
        // The id is captured so the callback records the live that was liked, even if liveId
        // changes meanwhile.
        final String id = liveId;
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", id);
        pe.put("fType", DOUP_TYPE);
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // A failed or missing result changes nothing on screen.
                        if (singleResult == null || !singleResult.isSuccess()) {
                            return;
                        }
                        SkipUtil.skipToAddUserOperate(LivingActivity.this, getOwnerName(), 13, 0, "直播点赞/取消点赞", id,
                                Cache.getInstance().getCurrentChannelId());
                        // attitudes may still be null if getAttitudes has not answered yet.
                        if (attitudes == null) {
                            attitudes = new AttitudesBean();
                        }
                        // The local state flips on the assumption that the server toggled the
                        // like.
                        boolean digg = !attitudes.isDigg();
                        attitudes.setDigg(digg);
                        // Liking from 5 shows 6; unliking from 0 stays at 0 because of the clamp.
                        attitudes.setAttitudesCount(Math.max(0, attitudes.getAttitudesCount() + (digg ? 1 : -1)));
                        showDoUp();
                        // Points are added only when liking, not when taking a like back.
                        if (digg) {
                            addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                        }
                    }
                });
    }

    /**
     * Plays url in the player over the cover, making the player on first use.
     */
    private void playVideo(String url, String title, boolean living) {
        if (playerView == null) {
            playerView = (BarragePlayerView) createdPlayerView();
            // Uses the cover's height, or else a 16:9 height from the container width: a width of
            // 1080 gives 607.
            int height = topImg.getHeight() > 0 ? topImg.getHeight() : videoContainer.getWidth() * 9 / 16;
            // Placed at 0,0 in the absolute layout, over the cover.
            videoContainer.addView(playerView, new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
            playerView.setSendListener(new BasePlayerView.OnSendComment() {
                @Override
                public void onSendComment() {
                    showChatComment();
                }
            });
        }
        // Describes the video for the tracker.
        VideoInfo info = new VideoInfo("");
        info.Cdn = "cdn";
        info.VideoOriginalName = title;
        info.VideoName = title;
        info.VideoUrl = url;
        info.extendProperty1 = NetUtils.GetNetName(this);
        initVideoPlayer(playerView, info, living);
        playerView.setLiving(living);
        // Only a live stream has a barrage; the player's switch opens and closes it.
        playerView.setHasBarrage(living);
        // The cover image is passed along for the player.
        actionPlay(playerView, url, title, coverImage, true);
        // The play button over the cover is hidden once playback starts.
        img.setVisibility(View.GONE);
        // Only a live stream loads chat onto the barrage; a post video or recording does not.
        if (living) {
            loadBarrage();
        }
    }

    @NonNull
    @Override
    protected BasePlayerView createdPlayerView() {
        return new BarragePlayerView(this);
    }

    /**
     * The answer to the mobile-data question: playback starts when the user goes on.
     */
    @Override
    public void onNetPromptCallBacked(boolean isContinue) {
        super.onNetPromptCallBacked(isContinue);
        // Playback starts only when the user chooses to continue and a player exists.
        if (isContinue && playerView != null) {
            playerView.startPlayLogic();
        }
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        // Null until the first video plays.
        return playerView;
    }

    /**
     * Puts the chat's latest comments on the barrage of the playing live.
     */
    private void loadBarrage() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), liveId, new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
            @Override
            public void onSuc(List<ChatItem> chatItems) {
                // Nothing is added when there is no player or the list is empty.
                if (playerView == null || !ListUtils.isListValued(chatItems)) {
                    return;
                }
                for (ChatItem item : chatItems) {
                    // Items with no text are skipped.
                    if (item != null && !TextUtils.isEmpty(item.getChatContent())) {
                        // "name=text": the barrage colours the part before '='.
                        String name = item.getUserName() == null ? "" : item.getUserName();
                        // A missing user name gives an empty name before the separator.
                        playerView.addMsg(name + "：=" + item.getChatContent());
                    }
                }
            }
        });
    }

    private void startCountDown() {
        Date start = getAdvanceStart();
        // With no start time the countdown is blank and the room stays in advance mode.
        if (start == null) {
            countDownTime.setText("");
            return;
        }
        long left = start.getTime() - System.currentTimeMillis();
        // A start time that has passed switches the room at once, with no timer.
        if (left <= 0) {
            onAdvanceStarted();
            return;
        }
        // Ticks once a second until the start, then onFinish switches the room.
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 90061 seconds left this shows 1 day, 1 hour, 1 minute and 1 second.
                long s = millisUntilFinished / 1000;
                countDownTime.setText(getString(R.string.living_count_down,
                        s / 86400, (s % 86400) / 3600, (s % 3600) / 60, s % 60));
            }

            @Override
            public void onFinish() {
                onAdvanceStarted();
            }
        };
        countDownTimer.start();
    }

    /**
     * The announced start has come: the room turns into a normal one and its info is read again.
     */
    private void onAdvanceStarted() {
        // From now on setLiveInfo sets the tag from the live state.
        isAdvance = false;
        countDownTime.setText(R.string.living_started);
        advanceLayout.setVisibility(View.GONE);
        subscribeLiving.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        // Skips the fetch if one is already running.
        if (!isGettingInfo) {
            getLiveInfo();
        }
    }

    private Date getAdvanceStart() {
        if (TextUtils.isEmpty(advanceStartTime)) {
            return null;
        }
        return DateUtils.getDataDate(new SimpleDataDate(PATTERN_TIME, advanceStartTime));
    }

    /**
     * Sets a reminder ten minutes before the announced start (at the start when that is nearer),
     * delivered by SubscribeReceiver, and keeps the subscription with the others of "my
     * subscriptions".
     */
    private void subscribeLive() {
        // Needs both the info and an id before anything is scheduled.
        if (liveInfo == null || TextUtils.isEmpty(liveId)) {
            toast(isGettingInfo ? R.string.loading_data_wait : R.string.data_wrong);
            return;
        }
        Date start = getAdvanceStart();
        // A start that is missing or already past cannot be reminded of.
        if (start == null || start.getTime() <= System.currentTimeMillis()) {
            toast(R.string.living_over_time);
            return;
        }
        // No alarm is set while notifications are off for the app.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            toast(R.string.open_notifition);
            return;
        }
        int requestCode;
        try {
            // The live id becomes the alarm's request code, so each live has its own alarm; a
            // non-numeric id stops the subscription.
            requestCode = Integer.parseInt(liveId);
        } catch (NumberFormatException e) {
            toast(R.string.data_wrong);
            return;
        }
        String title = !TextUtils.isEmpty(advanceTitle) ? advanceTitle : liveInfo.getLiveTitle();
        Intent alarm = new Intent(RECEIVE_TAG);
        alarm.putExtra("ex_id", liveId);
        alarm.putExtra("ex_title", title);
        alarm.putExtra("ex_url", liveInfoUrl);
        // From API 23 the PendingIntent is made immutable.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent sender = PendingIntent.getBroadcast(this, requestCode, alarm, flags);
        // For a start 30 minutes away, the reminder is 20 minutes from now; for a start 4 minutes
        // away, the reminder is due now.
        long remindAt = Math.max(System.currentTimeMillis(), start.getTime() - REMIND_BEFORE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Without the alarm service no alarm is set, but the record below is still saved.
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, remindAt, sender);
        }

        FSubscribe subscribe = new FSubscribe();
        subscribe.setLiveId(liveId);
        subscribe.setLiveTitle(title);
        subscribe.setLiveImage(coverImage);
        subscribe.setLiveSource(liveInfo.getLiveSource());
        // The stored time is the advance start text as received.
        subscribe.setLiveTime(advanceStartTime);
        subscribe.setLiveUrl(liveInfoUrl);
        subscribe.setSubscribe(true);
        DBUtils.getInstance().replaceAxync(subscribe);

        // Disabled so the live cannot be subscribed twice from this screen.
        subscribeLiving.setText(R.string.already_subscribe);
        subscribeLiving.setEnabled(false);
    }

    @Override
    public void onNetPrepare(LivingChildFragment liveChildFrag, int mode) {
        // The pages show their own loading state.
    }

    @Override
    public void onNetEnd(LivingChildFragment liveChildFrag, int mode, boolean canLoadMore) {
        // Leaving the live posts page (MODE_PLAY) pauses a post's video playing above.
        if (mode == LivingChildFragment.MODE_PLAY && liveChildFrag == liveRoomFragment && playerView != null
                && liveInfo != null && !TextUtils.equals(playerView.getOriUrl(),
                UrlUtils.linkUrls("http://files.example/", liveInfo.getLiveUrl()))) {
            playerView.onVideoPause();
        }
    }

    /**
     * A post's video tapped in the live posts page is played above.
     */
    @Override
    public void doOther(LivingChildFragment liveChildFrag, int mode, Object arg0, Object arg1) {
        // Only a post with a video URL is played, and as non-live, so it gets no barrage.
        if (mode == LivingChildFragment.MODE_PLAY && arg0 instanceof FLiveDy) {
            FLiveDy dy = (FLiveDy) arg0;
            if (!TextUtils.isEmpty(dy.getDyVideoUrl())) {
                playVideo(UrlUtils.linkUrls("http://files.example/", dy.getDyVideoUrl()), dy.getDataTitle(), false);
            }
        }
    }

    @Override
    public void onRecylerScroll(int dx, int dy) {
        // The pages scroll inside their own area; nothing above follows them.
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            // Rotation is handed to the player together with the base class's orientation helper.
            playerView.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            // Playback pauses with the activity and resumes in onResume.
            playerView.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views or fetching after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
