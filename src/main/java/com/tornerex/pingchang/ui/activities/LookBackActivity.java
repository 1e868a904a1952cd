/*
 * Runs a replay screen with a player on top and an expandable list of programme groups below,
 * filled by a chain of network requests. A refresh fetches the group list from the intent's
 * "ex_url", then setProgramData sends one request per group, and setProList stores each result in
 * that group and builds or updates the adapter. Every request counts itself in groupOrderHelper
 * and reports back through onNetFinish, which stops the refresh indicator. The first programme of
 * group 0 is set up in the player without starting, and a child click or a picked date changes
 * what is shown. isFirst, reported to the base class through isShouldMuteStart, stays true until
 * playVideo first runs.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.LookBackAdapter;
import com.tornerex.pingchang.ui.dialog.TimePopupDialog;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.LivingTopControllerImp;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * Serves as its own listener for the adapter's date and item callbacks, the date dialog, the
 * refresh layout and the list clicks, and reports the list's scroll state to the content view.
 */
public class LookBackActivity extends BaseCanPlayActivity implements LookBackAdapter.ChoiceDateCallBack, TimePopupDialog.PopItemClick, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, CanRefreshLayout.IScrollView {
    /**
     * Tag passed to safeShowDialog when the date picker is shown.
     */
    public static final String TIME_TAG = "dia_time_choice";
    @BindView(R.id.title_top_layout)
    protected ViewGroup title_lay;
    @BindView(R.id.look_back_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.look_back_player)
    protected BasePlayerView playerView;
    @BindView(R.id.look_back_list)
    protected ExpandableListView look_back_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    /**
     * Groups from the latest non-empty group response; setProList writes each group's children
     * into this same list by index, and the adapter is built over it.
     */
    private List<FProgram> programList;
    private LookBackAdapter lookbackAdapter;
    /**
     * Reset to 0 on each refresh and never raised here, because load-more is disabled and
     * onLoadMore is empty, so setProList always reaches its adapter branch.
     */
    private int currentPage = 0;
    private int pageAll = 0;
    private GSFPlayerScreenControllImp screenControllImp;
    private LivingTopControllerImp topControllerImp;
    private Handler handler;
    private ImageView thumb;
    private String playBackUrl;
    private TimePopupDialog timePopupDialog;
    /**
     * Group index from the adapter's date callback, kept so selectTime's result replaces that
     * group's children.
     */
    private int dateCurrentPos;
    /**
     * Directory prefix of a group's plan url, set in getDateCallBack and extended with a date path
     * in selectTime.
     */
    private String pageUrl;
    private String programUrl;
    /**
     * addOne is called before each request and removeOne from onNetFinish after each one ends.
     */
    private GroupOrderHelper groupOrderHelper;
    /**
     * Selected programme: null until group 0 first returns children or a child is clicked, and
     * read by sharing and by playVideo.
     */
    private FProgram program;
    private String title;
    /**
     * Guards initVideoPlayer so the base setup runs once however many group lists arrive.
     */
    private boolean hasInitedPlayer;
    private boolean isFirst = true;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        initView();
    }

    @Override
    protected void initInject() {
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_look_back);
        ButterKnife.bind(this);
    }

    @Override
    protected void initVideoPlayer(@NonNull BasePlayerView player, VideoInfo videoInfo, boolean needFullScreen) {
        // Only the first call reaches the base class, and it always passes false for full screen
        // whatever the caller asked; later calls do nothing.
        if (!hasInitedPlayer) {
            super.initVideoPlayer(player, videoInfo, false);
            thumb = playerView.getThumbImge();
            // Default image shown until a programme image is loaded into this thumbnail.
            thumb.setImageResource(R.mipmap.icon_def_16_9_l);
            hasInitedPlayer = true;
        }
    }

    @Override
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return playerView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void onNetPromptCallBacked(boolean isContinue) {
        super.onNetPromptCallBacked(isContinue);
        // Playback starts only when the answer to the network prompt is to continue.
        if (isContinue) {
            playerView.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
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

    private void initView() {

        // A null indicator removes the list's default expand arrow.
        look_back_list.setGroupIndicator(null);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Paging is off; onLoadMore is empty.
        refreshLayout.setLoadMoreEnabled(false);
        look_back_list.setOnGroupClickListener(this);
        look_back_list.setOnChildClickListener(this);
        ViewUtils.resetTo169Size(playerView);
        groupOrderHelper = new GroupOrderHelper();
        // Without this extra, getLookbackProList shows an error toast and sends no request.
        playBackUrl = getIntent().getStringExtra("ex_url");
        handler = new Handler();
        refreshLayout.autoRefresh();
        detail.setiScrollView(this);
    }

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit})
    public void topClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Sharing needs a selected programme with a non-empty shared url.
                if (program == null || TextUtils.isEmpty(program.getSharedUrl())) {
                    toast(R.string.share_data_wrong);
                    return;
                }
                setNewsId(program.getProgrammeId());
                // The share result callback does nothing.
                showShareFragment(program, new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> pairs) {
                    }
                });
                break;
        }
    }


    /**
     * The url is built from the field program, not from pro; both callers pass program itself, so
     * the two match, and pro must have a non-empty programme url or only a toast is shown.
     */
    private synchronized void playVideo(FProgram pro, boolean playNow) {

        JLog.e("ssas " + pro);
        if (TextUtils.isEmpty(pro.getProgrammeUrl())) {
            toast("数据错误");
            return;
        }
        NetModeUtil.GetNetype(this);
        contentVideoUrl = UrlUtils.linkUrls("http://video-files.example/", program.getProgrammeUrl());
        playerView.setUp(contentVideoUrl, false, pro.getDataTitle());

        // With playNow true playback starts; otherwise the player only gets its title and waits.
        if (playNow) {
            playerView.startPlay();
        } else {
            playerView.setTitleStr(pro.getProgrammeTitle());
        }
        // Cleared after the first setup, so isShouldMuteStart reports true only before any
        // programme has been loaded.
        isFirst = false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Page 0 makes setProList refresh the adapter for the new data.
        currentPage = 0;
        getLookbackProList();
    }

    @Override
    protected void onDestroy() {
        // Floating player and main player are released before the base class tears down.
        if (floatVideoUtils != null)
            floatVideoUtils.onDestory();
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player was in full screen, Back only leaves it and returns to portrait instead
        // of closing the screen.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            actionToPortrait();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void getDateCallBack(int position, String url) {
        dateCurrentPos = position;
        // drop the trailing "yyyy/MM/dd/yyyyMMdd.json" part of the plan url
        pageUrl = url.substring(0, url.length() - 24);
        // The prefix must be kept before the dialog opens, since selectTime appends to it; a url
        // shorter than 24 characters makes substring throw.
        showDateDialog();
    }

    @Override
    public void getItemClick(int groupPosition, int childPosition) {
        // A null child, such as a position with no programme, leaves selection and player
        // unchanged.
        program = (FProgram) lookbackAdapter.getChild(groupPosition, childPosition);
        if (program == null) {
            return;
        }
        // The thumbnail is updated before playVideo sets up the stream.
        GlideUtil.loadImgLarge169Def(this, program.getProgrammeImage(), thumb);
        playVideo(program, true);
    }

    private void showDateDialog() {
        // The dialog is created once and reused, with this activity receiving its picks.
        if (timePopupDialog == null) {
            timePopupDialog = new TimePopupDialog().setPopItemClick(this);
        }
        safeShowDialog(timePopupDialog, TIME_TAG);
    }

    @Override
    public void selectTime(String year, String month, String day) {
        // Single digits are padded, so "3" becomes "03", giving an eight-digit string that
        // compares numerically and matches the two-digit parts in file names.
        if (month.length() == 1) {
            month = "0" + month;
        }
        if (day.length() == 1) {
            day = "0" + day;
        }

        // parseInt throws on any non-digit part passed by the dialog.
        String dateStr = year + month + day;
        // plans before 2018-03-31 use a flat file name, later ones are nested by date
        if (Integer.parseInt(dateStr) < 20180331) {
            programUrl = pageUrl + year + month + day + ".json";
        } else {
            programUrl = pageUrl + year + "/" + month + "/" + day + "/" + year + month + day + ".json";
        }


        // The day's programmes replace the children of the group whose date was tapped.
        getProList(programUrl, dateCurrentPos);
    }

    /**
     * Called from every request's onEnd, success or failure; the first check ends the refresh when
     * removeOne returns true, and the second ends any refresh still running regardless of the
     * helper.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    private void getLookbackProList() {
        // With no url no request is sent, and the helper's count is left untouched.
        if (TextUtils.isEmpty(playBackUrl)) {
            toast("数据错误");
            return;
        }
        // Counted before sending and balanced by onEnd through onNetFinish.
        groupOrderHelper.addOne();
        NetUtils.getNetAdapter().getProgramList(getOwnerName(), playBackUrl, currentPage, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> fPrograms) {
                // A null or empty response keeps the previous groups and adapter.
                if (ListUtils.isListValued(fPrograms)) {
                    programList = fPrograms;
                    setProgramData(programList);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }


    /**
     * Sets up the player once, then sends one request per group carrying its index; groups with an
     * empty url get no request and are only logged.
     */
    private void setProgramData(List<FProgram> programList) {
        VideoInfo videoInfo = new VideoInfo("");
        initVideoPlayer(playerView, videoInfo, false);
        for (int i = 0; i < programList.size(); i++) {
            final FProgram program = programList.get(i);
            String programmeUrl = program.getProgrammeUrl();

            if (!TextUtils.isEmpty(programmeUrl)) {
                getProList(programmeUrl, i);
            } else {
                JLog.e("==error==url错误");
            }

        }
    }

    /**
     * The group index rides on the callback through setInt1 and getInt1, so each result lands in
     * its own group whatever order replies arrive in.
     */
    private void getProList(String programmeUrl, int i) {
        groupOrderHelper.addOne();
        NetUtils.getNetAdapter().getProgramArray(getOwnerName(), programmeUrl, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> fPrograms) {
                setProList(fPrograms, getInt1());
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // A failure is treated like an empty result, so the group's children are cleared
                // and the adapter still updates.
                setProList(null, getInt1());
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        }.setInt1(i));
    }

    /**
     * Stores the result in group i, auto-selects the first programme of group 0 if nothing is
     * selected yet, then builds the adapter on the first call and swaps its data afterwards.
     */
    private void setProList(List<FProgram> fPrograms, int i) {
        if (ListUtils.isListValued(fPrograms)) {
            programList.get(i).setProgrammeList(fPrograms);
            // Only the first item of group 0 is auto-selected, and only while nothing is selected
            // yet. playNow is false, so it is set up and titled but not started.
            if (i == 0 && program == null) {
                program = fPrograms.get(0);
                // With no thumbnail yet, the player is not prepared, yet program stays set, so
                // later group-0 results skip this branch.
                if (thumb != null) {
                    GlideUtil.loadImgLarge169Def(this,program.getProgrammeImage(), thumb);
                    playVideo(program,false);
                    program.setSelect(true);
                }
            }
        } else {
            programList.get(i).setProgrammeList(null);
        }
        if (currentPage == 0) {
            // The adapter is created from whichever group finishes first; later results pass the
            // same list again.
            if (lookbackAdapter == null) {
                lookbackAdapter = new LookBackAdapter(programList, this).setChoiceDateCallBack(this);
                look_back_list.setAdapter(lookbackAdapter);
                // Group 0 is expanded only when there is more than one group.
                if (programList.size() > 1) {
                    look_back_list.expandGroup(0);
                }
            } else {
                lookbackAdapter.setData(programList);
            }
        }

    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand and collapse groups itself.
        return false;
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
    protected boolean isShouldMuteStart() {
        return isFirst;
    }

    private void setTitleDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topControllerImp != null)
                    topControllerImp.setTitle(program.getProgrammeTitle());
            }
        }, 800);
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 checks upward scrolling.
        return ViewCompat.canScrollVertically(look_back_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {

        return ViewCompat.canScrollVertically(look_back_list, 1);
    }

    /**
     * Clears the selection flag on every child of every group, marks only the clicked child,
     * redraws the list, then loads and plays it; returning true marks the click handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        for (int j = 0; j < programList.size(); j++) {
            List<FProgram> list = programList.get(j).getProgrammeList();
            if (ListUtils.isListValued(list)) {
                for (int k = 0; k < list.size(); k++) {
                    if (j == groupPosition && k == childPosition) {
                        list.get(k).setSelect(true);
                    } else {
                        list.get(k).setSelect(false);
                    }
                }
            }
        }
        lookbackAdapter.notifyDataSetChanged();
        getItemClick(groupPosition, childPosition);
        return true;
    }
}
