/*
 * Shows the live TV column: it fetches a channel list from channelUrl, builds three tabs (TV
 * channels, radio, program playback) in a ViewPager, and plays the chosen stream in one floating
 * player laid over the placeholder image. getTvData fills tvLivingList, and initTvData starts the
 * first channel through getTvLivingData, setVideoPlayer and playVideo. initVideoPlayer lazily
 * creates the FloatVideoUtils2 wrapper together with the BasePlayerView. The show, unshow, hidden
 * and pause callbacks pause and resume that player, coordinating through isFront,
 * isPlayingWhenPause and pauseType. While a live channel plays, a one-minute Timer posts message
 * 22 to handlerOnline, which reports sendId and sendType as an online heartbeat.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.FloatVideoUtils2;
import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.TvItem;
import com.tornerex.pingchang.beans.TvLivingList;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.TVPagerAdapter;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TVBottomControllerImp;
import com.tornerex.pingchang.ui.utils.TVTopControllerImp;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TvFragment extends ColumnBaseFragment {

    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    @BindView(R.id.fragment_tv_img)
    protected CustomEXImageView img;
    @BindView(R.id.fragment_tv_img_play)
    protected ImageView play;

    /**
     * Set through setLoadingState; requestProgramBackUrl treats a load in progress like a missing
     * URL and leaves mIsProgramBackUrlRequesting pending until setData clears it.
     */
    private boolean mIsLoading = false;
    private boolean mIsProgramBackUrlRequesting = false;

    private BasePlayerView videoPlayer;
    private GSFPlayerScreenControllImp screenController;
    /**
     * Last item chosen for playback: an FProgram from setPlayMedia(IListData), otherwise an
     * FChannel; onFragmentShow replays it only when it is an FChannel, and radio completion casts
     * it back to FChannel.
     */
    private IListData livingChannel;
    private List<TvItem> dataList = new ArrayList<>();
    private TVPagerAdapter adapter;
    private boolean isPortrait = true;
    /**
     * True until playVideo has run once; only that first run unmutes the player. The isFirst
     * parameter of onFragmentShow shadows this field.
     */
    private boolean isFirst = true;
    /**
     * Tab index last selected, restored by onFragmentShow when the list is already loaded.
     */
    private int currentItem = 0;
    /**
     * Cleared by onHiddenChanged whenever this column is hidden or its parent is not showing;
     * isThisPageShowing requires it.
     */
    private boolean isParentFragmentShow = true;
    private boolean isRequesting = false;

    private List<FChannel> radioChannel;
    private List<FChannel> channel;
    private TvLivingList tvLivingList;

    private ColumnBaseFragment showingFragment;
    //当前播放地址
    private String mProgramBackUrl, mVideoUrl, liveUrl, liveImgUrl;
    /**
     * titleTemp is passed to setUp and to topController; liveTitleTemp keeps the live channel name
     * so that selecting tab 0 can restore it after a program changed titleTemp.
     */
    private String titleTemp;
    private String liveTitleTemp;

    /**
     * Set when a pause interrupts active playback; the next show resumes the float player only if
     * it is set, then clears it.
     */
    private boolean isPlayingWhenPause;

    private TVTopControllerImp topController;
    private TVBottomControllerImp bottomControllerImp;
    private Handler handler;
    /**
     * Counts getTvData requests; it is only logged.
     */
    int tvDataCount = 0;
    private FloatVideoUtils2 tvFloatVideoUtils;
    private OrientationUtils orientationUtils;
    private boolean isRadio;
    /**
     * onPause sets 1 while a radio stream is current and -1 otherwise. onFragmentUnShowed skips
     * pausing the player when it is 1, so radio keeps playing, and then resets it to 0.
     */
    private int pauseType = 0;

    /**
     * The column made anew (the home pager hands it the state it saved when the page went) starts
     * without it: its pages would come back from that state, and only TVPagerAdapter.getItem hands
     * a page its channels.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        ButterKnife.bind(this, view);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // When tab 0 is selected while a live URL is known but a different URL (a program)
                // is loaded, the live channel name goes back into titleTemp. The stream itself is
                // not switched here.
                if (tab.getPosition() == 0 && !TextUtils.isEmpty(liveUrl)) {
                    if (!TextUtils.equals(liveUrl, mVideoUrl)) {
                        titleTemp = liveTitleTemp;
                    }
                }
                // Custom tab views exist only after initTabData; the tab position must index
                // dataList in the same order.
                if (tab.getCustomView() != null) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_img)).setImageDrawable(getContext().getResources().getDrawable(dataList.get(pos).getSelectImg()));
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getContext().getResources().getColor(R.color.colorRedMain));
                }
                currentItem = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Any tab losing selection clears the home-to-audio flag, so that flag only steers
                // the first tab choice.
                Cache.getInstance().setHomeToAudio(false);
                int pos = tab.getPosition();
                if (tab.getCustomView() != null) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.tab_img)).setImageDrawable(getContext().getResources().getDrawable(dataList.get(pos).getNormalImg()));
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getContext().getResources().getColor(R.color.colorTabColor));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private boolean isThisPageShowing() {
        // Assumes the parent fragment is a HomeFragment; the column counts as showing only when it
        // is the parent's current page and the parent itself is shown.
        ColumnBaseFragment fragment = ((HomeFragment) getParentFragment()).getCurrentFragment();
        return fragment instanceof TvFragment && isParentFragmentShow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float player resumes only if this column was already in front before onResume;
        // isFront is then set again only when the parent actually shows this page.
        if (tvFloatVideoUtils != null && isFront) {
            tvFloatVideoUtils.onResume();
        }
        if (isThisPageShowing()) {
            isFront = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tvFloatVideoUtils != null) {
            // isParentShowing is inherited; any combination other than parent visible and this
            // column not hidden pauses the float player.
            if (isParentShowing && !hidden) {
                isParentFragmentShow = true;
                tvFloatVideoUtils.onResume();
            } else {
                isParentFragmentShow = false;
                tvFloatVideoUtils.onPause();
            }
        }
    }

    public void parentTitleClick() {
        if (videoPlayer != null) {
            // A playing player is remembered, so the next show resumes it.
            if (videoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                isPlayingWhenPause = true;
            }
            videoPlayer.onVideoPause();
            videoPlayer.setOrientationChangeEnable(false);
            sendId = "";
            sendType = 0;
        }
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        isFront = true;

        // No channels loaded yet starts a request. Otherwise the saved tab is restored, and a
        // pending home-to-audio request jumps once to the radio tab at index 1 and clears the
        // flag.
        if (tvLivingList == null || tvLivingList.getChannel() == null || tvLivingList.getChannel().size() == 0) {
            getTvData();
        } else {
            if (viewPager != null) {
                if (Cache.getInstance().isHomeToAudio()) {
                    viewPager.setCurrentItem(1);
                    Cache.getInstance().setHomeToAudio(false);
                } else {
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
        // Here isFirst is the parameter. If a URL arrived before the first show (for example
        // through setData), it is played as live. Otherwise the player is created over img; a
        // height of 0 means img is not laid out yet, so creation is retried after 300 ms.
        if (isFirst) {
            if(!TextUtils.isEmpty(mVideoUrl)){
                playVideo(true, false);
            }else {
                if (img != null && img.getHeight() != 0) {
                    initVideoPlayer();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoPlayer();
                        }
                    }, 300);
                }
            }
        } else {
            //恢复播放
            if (tvFloatVideoUtils != null) {
                // Only playback that was running at the last pause is resumed, and the flag is
                // consumed so a later show does not resume it again.
                if(isPlayingWhenPause) {
                    isPlayingWhenPause = false;
                    tvFloatVideoUtils.onResume();
                }
            } else {
                if(videoPlayer!=null) {
                    videoPlayer.onVideoResume();
                }
            }
        }
        // Re-runs the last live channel on every show, which sets the stream up again and restarts
        // heartbeat reporting through setVideoPlayer.
        if (livingChannel instanceof FChannel) {
            setPlayMedia(livingChannel, isRadio);
        }

        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        super.onFragmentUnShowed(isCallFromPause);
        isFront = false;

        // A playing float player is remembered and paused, so the next show can resume it.
        if (tvFloatVideoUtils != null && tvFloatVideoUtils.isPlaying()) {
            JLog.e("ddac   will to pause");
            isPlayingWhenPause = true;
            tvFloatVideoUtils.onPause();
        }
        // When pauseType is 1 (radio during onPause), the player keeps running. Otherwise it is
        // paused, and clearing sendId makes sendOnlineMsg skip the heartbeat.
        if (videoPlayer != null && pauseType != 1) {
            if (videoPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                isPlayingWhenPause = true;
            }
            videoPlayer.onVideoPause();
            videoPlayer.setOrientationChangeEnable(false);
            sendId = "";
            sendType = 0;
        }
        // Reset so that only the unshow that directly follows onPause is affected.
        pauseType = 0;

        // Stops sensor-driven rotation while the column is not shown; onPrepared enables it again.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }

    }

    private void getTvData() {
        // isRequesting blocks overlapping requests until onEnd clears it.
        if (!isRequesting) {

            JLog.e("getTvData=" + channelUrl);
            // An empty channelUrl shows an error toast and returns before isRequesting is set, so
            // later shows can try again.
            if (TextUtils.isEmpty(channelUrl)) {
                toast(R.string.data_wrong);
                return;
            }

            tvDataCount++;
            JLog.e("getTvData count=" + tvDataCount);
            isRequesting = true;
            NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), channelUrl, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
                @Override
                public void onSuc(TvLivingList tv) {
                    JLog.e("getTvData=onSuconSuconSuc");
                    // A null result leaves tvLivingList null, so the next onFragmentShow requests
                    // the list again.
                    if (tv != null) {
                        tvLivingList = tv;
                        initTvData(tv);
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
                    JLog.e("getTvData=onEnd+");
                    isRequesting = false;

                }
            });
        }
    }

    private void initTvData(TvLivingList tvLivingList) {
        channel = tvLivingList.getChannel();
        radioChannel = tvLivingList.getAudioChannel();
        mProgramBackUrl = tvLivingList.getLookbackUrl();
        // Auto-starts one stream: the first radio channel when the home page asked for audio and
        // the radio list has entries, otherwise the first TV channel. If both lists are empty,
        // nothing plays.
        if (Cache.getInstance().isHomeToAudio() && ListUtils.isListValued(radioChannel)) {
            getTvLivingData(radioChannel.get(0), true);
        } else {
            if (ListUtils.isListValued(channel)) {
                getTvLivingData(channel.get(0), false);
            }
        }
        // Three fixed tabs in the order TV, radio, playback; the code relies on index 1 being
        // radio when it calls setCurrentItem(1).
        dataList.clear();
        TvItem item1 = new TvItem("电视频道", TVPagerAdapter.TYPE_TV, R.mipmap.icon_tv_play_press, R.mipmap.icon_tv_play_normal, channel, "");
        TvItem item2 = new TvItem("广播电台", TVPagerAdapter.TYPE_VIDEO, R.mipmap.icon_tv_fm_press, R.mipmap.icon_tv_fm_normal, radioChannel, "");
        TvItem item3 = new TvItem("节目点播", TVPagerAdapter.TYPE_BACK, R.mipmap.icon_tv_history_press, R.mipmap.icon_tv_history_normal, null, mProgramBackUrl);
        dataList.add(item1);
        dataList.add(item2);
        dataList.add(item3);
        // The adapter is built once. setupWithViewPager rebuilds the tabs from it, so initTabData
        // must run afterwards to give them custom views.
        if (adapter == null) {
            adapter = new TVPagerAdapter(getContext(), this, getChildFragmentManager(), dataList);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            adapter.setData(dataList);
        }
        // Called on both paths so that a reused adapter also redraws its pages with the new list.
        adapter.notifyDataSetChanged();
        initTabData(dataList);

    }

    private void initTabData(List<TvItem> dataList) {
        for (int i = 0; i < dataList.size(); i++) {

            // Expects one tab per dataList entry, as created by setupWithViewPager.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));

            // Child 0 of the TabLayout is taken as the LinearLayout holding the tabs; the same
            // divider settings are applied on each pass of the loop.
            final LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            linearLayout.setDividerPadding(30);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.layout_divider_vertical));


            if (tab.getCustomView() != null) {

                ((ImageView) tab.getCustomView().findViewById(R.id.tab_img)).setImageDrawable(getContext().getResources().getDrawable(dataList.get(i).getNormalImg()));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getContext().getResources().getColor(R.color.colorTabColor));
            }
            // Tab 0 starts with the selected icon and red text, matching the default selection
            // before the pager position is set below.
            if (i == 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.tab_img)).setImageDrawable(getContext().getResources().getDrawable(dataList.get(0).getSelectImg()));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(getContext().getResources().getColor(R.color.colorRedMain));

            }
        }
        // Moves straight to the radio tab when the home page asked for audio; the flag is cleared
        // later, when a tab is unselected or the column is shown.
        if (Cache.getInstance().isHomeToAudio()) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public boolean hasShowPlayer() {
        // True only while the player exists and is visible.
        return videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroyView() {
        // Tabs are removed here, so initTabData re-attaches custom views when the list loads
        // again.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // The task is nulled as well as cancelled because a cancelled TimerTask cannot be
        // scheduled again, and startOnlineService builds a new one only when RHTask is null.
        if (RHTask != null) {
            RHTask.cancel();
            RHTask = null;
        }
        // Clearing readyOnlineTimer lets startOnlineService create a fresh timer for a new view.
        if (readyOnlineTimer != null) {
            readyOnlineTimer.cancel();
            readyOnlineTimer.purge();
            readyOnlineTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.fragment_tv_img_play)
    public void click(View view) {
        // An empty URL produces a toast; with a URL set, the tap does nothing further here.
        if (TextUtils.isEmpty(mVideoUrl)) {
            toast("数据错误");
            return;
        }

    }

    private void clearProgramBackRequest() {
        mIsProgramBackUrlRequesting = false;
    }

    @Override
    public void onDestroy() {

        // Releases the float player and the pager's child pages when the fragment itself is
        // destroyed, not just its view.
        if (tvFloatVideoUtils != null) {
            tvFloatVideoUtils.onDestory();
        }
        if (adapter != null) {
            adapter.clear(viewPager);
        }
        super.onDestroy();
    }

    public void requestProgramBackUrl() {
        // Nothing is pending when a URL is known and no load is running; otherwise the request is
        // recorded until setData supplies a URL.
        if (!mIsLoading && mProgramBackUrl != null) {
            clearProgramBackRequest();
        } else {
            mIsProgramBackUrlRequesting = true;
        }
    }

    public void setLoadingState(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public String getProgramBackUrl() {
        return mProgramBackUrl;
    }

    /**
     * Loads videoUrl as a non-live, non-radio stream, which also clears sendId so no heartbeat is
     * sent; the title goes into both title fields so tab 0 can restore it.
     */
    public void setData(String programBackUrl, String id, String title, String videoUrl) {
        this.mProgramBackUrl = programBackUrl;
        JLog.e("dada=" + videoUrl);
        this.liveUrl = videoUrl;
        setVideoPlayer(videoUrl, false, false);
        this.titleTemp = title;
        this.liveTitleTemp = title;
        if (topController != null) {
            topController.setTitle(titleTemp);
        }
        if (mIsProgramBackUrlRequesting) {
            clearProgramBackRequest();
        }
    }

    @Override
    public String getChannelUrl() {
        return channelUrl;
    }

    /**
     * @return 是否成功设置播放的url
     */
    private boolean setVideoPlayer(String videoUrl, boolean isLiving, boolean isRadio) {
        this.isRadio = isRadio;
        this.mVideoUrl = videoUrl;
        if (isFront) {

            // For a live channel, radio uses sendType 3 and resource type 6, TV uses sendType 2
            // and resource type 5. The play action is reported only when the channel id differs
            // from lastSendId, so replaying channel X reports once and switching to Y reports
            // again.
            if (livingChannel != null && isLiving) {
                FChannel fc = (FChannel) livingChannel;
                sendId = fc.getChannelId();
                int resourceType;
                if(isRadio) {
                    sendType = 3;
                    resourceType = 6;
                }else {
                    resourceType = 5;
                    sendType = 2;
                }
                if(!lastSendId.equalsIgnoreCase(sendId)) {
                    lastSendId = sendId;
                    SkipUtil.skipToAddUserOperate(getContext(), getOwnerName(), resourceType, 0, "频道/广播 播放", sendId, Cache.getInstance().getCurrentChannelId());
                }
            }else {
                // Non-live playback empties sendId, so the heartbeat handler sends nothing.
                sendId = "";
                sendType = 0;
            }
            this.playVideo(isLiving, isRadio);
            return true;
        }
        return false;
    }

    private void playVideo(boolean isLiving, boolean isRadio) {
        // The player starts by itself only when GetNetype returns 1 and the column is in front;
        // otherwise it is only set up and waits for the user or the network prompt.
        int netType = NetModeUtil.GetNetype(getContext());
        if (getContext() != null) {
            // Makes sure the player exists before it is configured; initVideoPlayer returns true
            // only on the call that creates it.
            if (initVideoPlayer() && orientationUtils == null) {

            }

            videoPlayer.setLiving(isLiving);
            videoPlayer.setRadio(isRadio);
            // Radio streams play with the thumbnail kept visible; live streams load liveImgUrl
            // into that thumbnail.
            videoPlayer.setThumbPlay(isRadio);
            if (isFirst) {
                videoPlayer.setMute(false);
            }

            if (isLiving) {
                if (videoPlayer.getThumbImge() != null) {
                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), liveImgUrl).into(videoPlayer.getThumbImge());
                }
            }
            // Uses mVideoUrl and titleTemp as set by the caller, not values passed in.
            videoPlayer.setUp(mVideoUrl, false, titleTemp);
            if (netType == 1 && isFront) {
                videoPlayer.startPlay();
            }
            isFirst = false;
        }
    }

    private NetModeDiaFragment netDiaFragment;
    BaseDialogFragment.ICallBack netBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // OK_TAG is the accept branch: it stores the choice and starts play. NO_TAG leaves the
            // player stopped.
            if (msg.what == NetModeDiaFragment.NO_TAG) {

            } else if (msg.what == NetModeDiaFragment.OK_TAG) {
                Cache.getInstance().setCheckNet(true);
                videoPlayer.startPlayLogic();

            }
        }
    };

    private void showNetProt() {
        // Once the user has accepted in the dialog, the Cache flag skips the prompt on later
        // starts.
        if(Cache.getInstance().isCheckNet()){
            videoPlayer.startPlayLogic();
        } else {
            // A single dialog instance is reused and shown only when it is neither added nor
            // visible, so repeated prompts do not stack up.
            if(netDiaFragment==null){
                netDiaFragment = new NetModeDiaFragment();
            }
            if(!netDiaFragment.isAdded()&&!netDiaFragment.isShow()) {
                netDiaFragment.setCallBack(netBack);
                netDiaFragment.show(getChildFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }

    private boolean isInitListener = false;

    /**
     * Synchronized, and only the first call with a context builds the float wrapper and player and
     * places the player over img. Later calls change nothing and return false, as does a call
     * without a context.
     */
    private synchronized boolean initVideoPlayer() {
        JLog.e("jjaj   c=" + getContext());
        if (getContext() != null) {
            JLog.e("jjaj    img h=" + img.getHeight());
            if (tvFloatVideoUtils == null) {
                tvFloatVideoUtils = new FloatVideoUtils2(getContext(), img, videoContainer, 0, true);
                if (videoPlayer == null) {
                    videoPlayer = new BasePlayerView(getContext());
                    JLog.e("vvav  tv player has created");
                    videoPlayer.setLiving(true);
                    videoPlayer.setNetPromt(new INetPromt() {

                        @Override
                        public boolean onNetPromt() {
                            // Each network prompt from the player is answered by showNetProt,
                            // which either starts playback or asks the user.
                            showNetProt();
                            return false;
                        }
                    });
                    videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                        @Override
                        public void OnPlaying() {
                            // Playback that begins after the column left the front, for example
                            // after a slow prepare, is paused at once.
                            if (!isFront) {
                                videoPlayer.onVideoPause();
                            }
                        }

                        @Override
                        public void OnError() {
                        }

                        @Override
                        public void OnStop() {
                        }

                        @Override
                        public void OnEnd() {

                        }
                    });
                    videoPlayer.setFullClick(new OnFullClick() {
                        @Override
                        public void onFullClick(StandardGSYVideoPlayer player, boolean isLandscape) {
                            JLog.e("rrsr player=" + player + "   islandscape=" + isLandscape);
                            // From landscape, the player returns to portrait and leaves window
                            // fullscreen. From portrait, it rotates to landscape, through
                            // orientationUtils when it exists and through the inherited actions
                            // otherwise.
                            if (isLandscape) {
                                if (orientationUtils != null) {
                                    orientationUtils.resolveByClick();
                                    orientationUtils.backToProtVideo();
                                } else {
                                    actionToPortrait();
                                }
                                StandardGSYVideoPlayer.backFromWindowFull(getContext());
                            } else {
                                if (orientationUtils != null) {
                                    orientationUtils.resolveByClick();
                                } else {
                                    actionToLandscape();
                                }
                            }
                        }
                    });
                    videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Rotation is enabled only once the stream is prepared.
                            if (orientationUtils != null) {
                                orientationUtils.setEnable(true);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            if (orientationUtils != null) {
                                JLog.e("ttat  " + orientationUtils.isEnable() + "   " + orientationUtils.isRotateWithSystem() + "   " + videoPlayer.getOrientationUtils());
                            }
                        }
                    });
                    videoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            LogUtil.e("videoPlayer----------onCompletion--");
                            // A finished radio stream is restarted by running its channel through
                            // setPlayMedia again; finished TV or program playback is left stopped.
                            if (livingChannel != null && isRadio) {

                                LogUtil.e("videoPlayer----------onCompletion--reset");
                                setPlayMedia(livingChannel, isRadio);
                            }
                        }
                    });

                    // Only a newly created player is attached to the float wrapper, so the wrapper
                    // and player stay paired.
                    tvFloatVideoUtils.setPlayerView(videoPlayer);
                }
                tvFloatVideoUtils.showPlayer(img, false);
                return true;
            }
        }
        return false;

    }

    private void onPlayerConstructor(GPlayerView playerView, ViewGroup base) {

    }

    private void onChangeToPlaying() {
    }

    private void onChangeToStop() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tvFloatVideoUtils != null) {
            // Portrait passes the scroll offset, which is 0 here, before the float player switches
            // layout.
            isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                tvFloatVideoUtils.setScrolledY(getCurrentScrollY());
                tvFloatVideoUtils.onChangeToPortrait();
            } else {
                tvFloatVideoUtils.onChangeToLandscape();
            }
        }
        // The player handles rotation only while the column is in front.
        if (videoPlayer != null && isFront) {
            videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }


    }

    @Override
    protected int getCurrentScrollY() {
        return 0;

    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {

    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
    }

    @Override
    public void onPause() {
        // A radio stream keeps playing through onPause; video is paused. pauseType records which
        // case happened for the following onFragmentUnShowed.
        if(!isRadio) {
            if (tvFloatVideoUtils != null) {
                tvFloatVideoUtils.onPause();
            }
            pauseType = -1;
        } else {
            pauseType = 1;
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        JLog.e("float VideoUtils " + tvFloatVideoUtils);
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // A back press that leaves window fullscreen is consumed and returns true; otherwise the
        // base class decides.
        if (StandardGSYVideoPlayer.backFromWindowFull(getContext())) {
            if (orientationUtils == null) {
                actionToPortrait();
            }
            return true;
        }
        return super.onBackPressed();

    }

    public List<FChannel> getChannel() {
        return channel;
    }

    private void getTvLivingData(FChannel fchannel, boolean isRadio) {
        // An empty live URL keeps the previous liveUrl and livingChannel, so setVideoPlayer then
        // receives the earlier (possibly null) URL. Unlike setPlayMedia, this URL is not joined to
        // the media base.
        if (!TextUtils.isEmpty(fchannel.getLiveUrl())) {
            liveUrl = fchannel.getLiveUrl();
            livingChannel = fchannel;
        }
        if (!TextUtils.isEmpty(fchannel.getChannelName())) {
            titleTemp = fchannel.getChannelName();
            liveTitleTemp = fchannel.getChannelName();
        }
        liveImgUrl = fchannel.getDataImg();
        if (topController != null) {
            topController.setTitle(titleTemp);
        }

        // Starts the heartbeat timer; only the first call schedules it, and later calls do nothing
        // while the timer exists.
        startOnlineService(handlerOnline);

        setVideoPlayer(liveUrl, true, isRadio);
    }


    public void setPlayMedia(IListData fProgram) {
        livingChannel = fProgram;
        isRadio = false;
        // Expects an FProgram; any other IListData fails this cast.
        FProgram fp = ((FProgram) fProgram);
        if (!TextUtils.isEmpty(fp.getProgrammeUrl())) {
            // The program path is joined to the media base with UrlUtils.linkUrls and played as
            // non-live, which clears sendId.
            this.mVideoUrl = UrlUtils.linkUrls("http://media.example/", fp.getProgrammeUrl());
            this.titleTemp = fp.getProgrammeTitle();
            if (setVideoPlayer(mVideoUrl, false, false)) {
                int netType = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {

                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), fp.getProgrammeImage()).into(videoPlayer.getThumbImge());
                }
                JLog.e("bbab  net type=" + netType+"  img="+fp.getProgrammeImage());

                // Starts only when GetNetype returns 1 and the player exists; otherwise the stream
                // stays set up until the user or the prompt starts it.
                if (netType == 1 && tvFloatVideoUtils != null && videoPlayer != null) {
                    videoPlayer.setRadio(false);
                    videoPlayer.startPlay();
                }
            }
        }
    }

    public void setPlayMedia(IListData channel, boolean isRadio) {

        // A null channel produces a toast and leaves the current playback unchanged.
        if (channel == null) {
            toast("无效播放地址");
            return;
        }
        livingChannel = channel;

        this.isRadio = isRadio;

        // Expects an FChannel; any other IListData fails this cast.
        FChannel fc = (FChannel) channel;

        if (!TextUtils.isEmpty(fc.getLiveUrl())) {
            this.mVideoUrl = UrlUtils.linkUrls("http://media.example/", fc.getLiveUrl());
            this.titleTemp = fc.getChannelName();
            if (setVideoPlayer(mVideoUrl, true, isRadio)) {
                int netType = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {

                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), fc.getChannelImage()).into(videoPlayer.getThumbImge());
                }

                // This path starts playback and resumes the float wrapper only when GetNetype
                // returns 0.
                if (netType == 0 && tvFloatVideoUtils != null && videoPlayer != null) {
                    videoPlayer.setLiving(true);
                    videoPlayer.setRadio(isRadio);
                    videoPlayer.startPlay();
                    tvFloatVideoUtils.onResume();
                }
            }
        } else {
            toast("播放地址为空");
        }

    }

    //设备在线状态Timer
    private Timer readyOnlineTimer;

    /**
     * Created with the Looper of the thread that builds the fragment, so messages from the timer
     * thread are handled there; only what == 22 triggers a heartbeat.
     */
    Handler handlerOnline = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 22) {
                    sendOnlineMsg();
                }

            }

        }
    };

    private TimerTask RHTask;
    /**
     * sendId and sendType describe the live channel currently reported; lastSendId holds the last
     * channel whose play action was reported, to suppress duplicates.
     */
    private String sendId = "",lastSendId = "";
    private int sendType = 0;

    //在线状态心跳发送检测处理
    public void startOnlineService(Handler mHandler) {
        // 60,000 ms between heartbeats. The daemon timer fires first at once, because d1 is the
        // current time, and then every minute. Only the handler passed on the first call is used.
        long HeartbeatTime = 1000 * 60;
        if (readyOnlineTimer == null) {
            try {
                readyOnlineTimer = new Timer(true);
                Date d1 = new Date();
                if (RHTask == null) {
                    RHTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 22;
                            mHandler.sendMessage(msg);
                        }
                    };
                }
                readyOnlineTimer.schedule(RHTask, d1, HeartbeatTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendOnlineMsg() {
        // An empty sendId, meaning no live channel is playing in front, skips the online report.
        if(!TextUtils.isEmpty(sendId)) {
            SkipUtil.skipToAddOnline(getContext(), getOwnerName(), sendId, sendType);
        }
    }
}
