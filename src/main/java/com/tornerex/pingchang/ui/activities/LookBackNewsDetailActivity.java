/*
 * Plays back past programmes of one column. onCreate reads the column id, name and data URL from
 * the intent, then getLookBackDate fetches the column's dates, keeps them in programmeArray and
 * hands them to the date helper, which getLookBackNews pages through ten items at a time into the
 * adapter. A load with resetData replaces the rows and plays the first one. A click on another row
 * moves the highlight and plays that row, and choosing a day in the time dialog narrows the
 * helper's dates and reloads. showingProgram, set when playback is prepared, decides whether
 * sharing is allowed.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.videotracker.entity.VideoInfo;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LookBackDateBean;
import com.tornerex.pingchang.beans.LookBackNewsDate;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.LookBackNewsDetailAdapter;
import com.tornerex.pingchang.ui.adapter.holder.LookBackNewsDetailHolder;
import com.tornerex.pingchang.ui.dialog.TimePopupDialog;
import com.tornerex.pingchang.ui.util.LookBackNewsDateComparator;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.MutilDateLookBackGetHelper;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class LookBackNewsDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnLoadMoreListener,
        LookBackNewsDetailAdapter.OnItemClickListener, TimePopupDialog.PopItemClick {

    /**
     * Intent extra keys read in onCreate: the caller supplies the column id, its display name and
     * the URL the date list is fetched from.
     */
    public static final String COLUMN_NAME = "lookback_column_name";
    public static final String COLUMN_ID = "lookback_column_id";
    public static final String COLUMN_URL = "lookback_column_url";

    @BindView(R.id.video_player)
    protected BasePlayerView videoPlayer;
    @BindView(R.id.column_name)
    protected CustomFontTextView columnName;
    @BindView(R.id.item_look_back_date)
    protected CustomFontTextView chooseDate;
    /**
     * Cover over the player. initPlayData gives it a listener that hides it and starts playback.
     */
    @BindView(R.id.item_play)
    protected View playerBg;
    @BindView(R.id.program_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private LookBackNewsDetailAdapter adapter;
    /**
     * Created with the activity, so it posts to the main thread. It runs the 200 ms delays in
     * initPlayData and onBackPressed, and onDestroy clears it so neither runs after the activity
     * is gone.
     */
    private Handler handler = new Handler();
    /**
     * Holder and adapter position of the highlighted row. Both are reset when a fresh list loads,
     * and the holder may stay null until OnItemClick looks it up.
     */
    private LookBackNewsDetailHolder lastViewHolder;
    /**
     * Full sorted date list from the last successful fetch. selectTime copies ranges out of it and
     * leaves it whole, so another day can be picked later.
     */
    private List<LookBackNewsDate> programmeArray = new ArrayList<>();
    private MutilDateLookBackGetHelper getHelper;
    private String columnNameTxt = "";
    private String columnID = "";
    private String dataUrl;
    private int lastIndex = 0;

    public static final String TIME_TAG = "dia_time_choice";
    private TimePopupDialog timePopupDialog;
    // 当前正在播放的节目信息，分享时判断是否可以分享
    private FProgram showingProgram;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_lookback_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);

        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        columnID = getIntent().getStringExtra(COLUMN_ID);
        columnNameTxt = getIntent().getStringExtra(COLUMN_NAME);
        dataUrl = getIntent().getStringExtra(COLUMN_URL);
        columnName.setText(columnNameTxt);
        videoPlayer.setMute(false);
        // The adapter has to exist before getLookBackDate runs, because the load callbacks fill it
        // and read its item count.
        adapter = new LookBackNewsDetailAdapter(this, null, this);
        recyclerView.setAdapter(adapter);
        // Records an operation for opening this column, with the current channel id, before
        // loading starts.
        SkipUtil.skipToAddUserOperate(LookBackNewsDetailActivity.this, getOwnerName(),
                9, 7, "回看栏目",
                columnID, Cache.getInstance().getCurrentChannelId());
        getLookBackDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with resetData false, so it is appended after the rows already
        // shown.
        getLookBackNews(false);
    }

    /**
     * Creates the helper on first use and reuses it afterwards, so the dates set by
     * getLookBackDate and by selectTime go to the same instance.
     */
    private MutilDateLookBackGetHelper initDateHelper() {
        if (getHelper == null) {
            getHelper = new MutilDateLookBackGetHelper(this);
            getHelper.setShouldSetTitleAfter(true);
        }
        return getHelper;
    }

    @Override
    public void onNetPromptCallBacked(boolean isContinue) {
        super.onNetPromptCallBacked(isContinue);
        // Starts playback once the base class has handled the network prompt.
        videoPlayer.startPlayLogic();
    }

    /**
     * 获取时间集合
     */
    private void getLookBackDate() {

        NetUtils.getNetAdapter().getLookBackNewsDateObj(
                getOwnerName(), dataUrl, new AbsNetCallBack<LookBackDateBean>(LookBackDateBean.class) {
                    @Override
                    public void onSuc(LookBackDateBean newsDates) {

                        JLog.e("number ", "--------getLookBackDate bean=" + newsDates);
                        // This local list shadows the field, which is why the field is reached
                        // through LookBackNewsDetailActivity.this. A list that fails isListValued
                        // leaves the previous dates and rows untouched and loads nothing.
                        List<LookBackNewsDate> programmeArray = newsDates.getProgrammeArray();
                        if (ListUtils.isListValued(programmeArray)) {
                            LookBackNewsDetailActivity.this.programmeArray.clear();
                            LookBackNewsDetailActivity.this.programmeArray.addAll(programmeArray);
                            initDateHelper().setDates(LookBackNewsDetailActivity.this.programmeArray);
                            getLookBackNews(true);
                        }
                    }

                    @Override
                    public LookBackDateBean doInBackground(LookBackDateBean newsDates) {
                        LogUtil.e("LOOKBACK doInBackground  = " + newsDates);
                        List<LookBackNewsDate> programmeArray = newsDates.getProgrammeArray();
                        if (ListUtils.isListValued(programmeArray)) {
                            // An entry whose date is the text isStick is set aside so sorting
                            // cannot move it. Example: [isStick, d3, d1, d2] becomes [d3, d1, d2],
                            // is sorted with LookBackNewsDateComparator, and then gets isStick
                            // back at index 0. With two or fewer dated entries left, no sort is
                            // done.
                            LookBackNewsDate dateTemp = null;
                            if (programmeArray.get(0).getProgrammeDate().equalsIgnoreCase("isStick")) {
                                dateTemp = programmeArray.get(0);
                                programmeArray.remove(0);
                            }
                            if (programmeArray.size() > 2)
                                Collections.sort(programmeArray, new LookBackNewsDateComparator());
                            if (dateTemp != null)
                                programmeArray.add(0, dateTemp);
                        }

                        return super.doInBackground(newsDates);
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        super.onError(ex, msg);
                        // Ends the load-more state so that another load can start.
                        refreshLayout.loadMoreComplete();
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                }
        );
    }

    /**
     * Requests pages of 10. With resetData, the list is replaced, scrolled to the top and its
     * first item played. Otherwise the page is appended. While the helper holds no dates, this
     * only ends the load-more state.
     */
    private void getLookBackNews(final boolean resetData) {
        if (initDateHelper().hasValuedDate()) {
            getHelper.getNewsList(10, resetData, new AbsListNetCallback<FProgram>(FProgram.class) {

                @Override
                public void onSuc(final List<FProgram> baseNewsList) {
                    // An empty page on a reset gives a toast. On load-more it is ignored and the
                    // rows already shown stay.
                    if (ListUtils.isListValued(baseNewsList)) {

                        if (resetData) {
                            // The old highlight belongs to the replaced rows, so it is cleared
                            // before the first item becomes the playing one.
                            lastIndex = 0;
                            lastViewHolder = null;
                            adapter.setData(baseNewsList);
                            initPlayData(baseNewsList.get(0), true);
                            recyclerView.smoothScrollToPosition(0);
                        } else {
                            adapter.addData(baseNewsList);
                        }
                    } else {
                        if (resetData) {
                            toast("未请求的相关数据");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Checks the whole adapter rather than this page, so the toast appears only
                    // while no rows are shown at all.
                    int count = adapter.getItemCount();
                    if (count == 0) {
                        toast("未请求的相关数据");
                    }
                    refreshLayout.loadMoreComplete();
                }
            });
        } else {
            // With no dates nothing is requested, but the load-more state still has to be ended.
            refreshLayout.loadMoreComplete();
        }
    }

    private void showDateDialog() {

        // One dialog instance is kept and shown again under TIME_TAG.
        if (timePopupDialog == null) {
            timePopupDialog = new TimePopupDialog().setPopItemClick(this);
        }
        safeShowDialog(timePopupDialog, TIME_TAG);
    }

    @Override
    public void selectTime(String year, String month, String day) {
        LogUtil.e("selectTime year= " + year + "  month = " + month + "  day = " + day);

        // Joins the parts as year-month-day for DateUtils.compareDate. The helper gets only the
        // filtered range, and the full programmeArray is kept.
        List<LookBackNewsDate> dateArray = getProgrammeArray(year + "-" + month + "-" + day);
        initDateHelper().setDates(dateArray);
        getLookBackNews(true);
    }

    /**
     * Returns the entries from the first one for which compareDate gives 2, through to the end of
     * the list. Every later entry is kept without checking. Example: for [A, B, C], if B is the
     * first match, the result is [B, C]. With no match the result is empty, so the next
     * getLookBackNews requests nothing.
     */
    private List<LookBackNewsDate> getProgrammeArray(String date) {
        boolean isAdd = false;
        List<LookBackNewsDate> dateArray = new ArrayList<>();
        for (int i = 0; i < programmeArray.size(); i++) {
            // Once the flag is set it is never cleared, so this check only decides where the
            // copied range starts.
            if (2 == DateUtils.compareDate(date, programmeArray.get(i).getProgrammeDate())) {
                isAdd = true;
            }
            if (isAdd) {
                LogUtil.e("selectTime date= " + programmeArray.get(i).getDateString());
                dateArray.add(programmeArray.get(i));
            }
        }
        return dateArray;
    }

    @Override
    public void OnItemClick(LookBackNewsDetailHolder baseVideoHolder, FProgram newsItem, int position) {
        // A click on the row that is already highlighted does nothing.
        if (lastIndex != position) {

            // After a reload the old holder is unknown, so it is looked up from the layout
            // manager. findViewByPosition returns null for a row that is not laid out, and
            // lastViewHolder then stays null when it is passed to the adapter.
            if (lastViewHolder == null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View lastView = layoutManager.findViewByPosition(lastIndex);
                if (lastView != null)
                    if (recyclerView.getChildViewHolder(lastView) instanceof LookBackNewsDetailHolder) {
                        lastViewHolder =
                                (LookBackNewsDetailHolder) recyclerView.getChildViewHolder(lastView);
                    }
            }

            adapter.updateHolderStatus(lastViewHolder, baseVideoHolder);
            adapter.updateDataStatus(lastIndex, position);

            // The clicked row becomes the reference for the next click before its programme is
            // prepared.
            lastIndex = position;
            lastViewHolder = baseVideoHolder;
            initPlayData(newsItem, true);
        }
    }

    private void initPlayData(final FProgram newsItem, final boolean isautoPlay) {
        // Preparation runs 200 ms later. showingProgram changes only when it runs, so a share
        // tapped in between uses the previous programme.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showingProgram = newsItem;
                // The thumbnail is loaded only when the player exposes a thumb view.
                if (videoPlayer.getThumbImge() != null)
                    GlideUtil.getGlideWithLarge169DefNotFit(LookBackNewsDetailActivity.this,
                            newsItem.getProgrammeImage())
                            .into(videoPlayer.getThumbImge());
                videoPlayer.setUp(newsItem.getProgrammeUrl(), false, newsItem.getProgrammeTitle());

                // Without auto play, playback and the operation record wait for a tap on the
                // cover.
                if (isautoPlay) {
                    videoPlayer.startPlay();
                    SkipUtil.skipToAddUserOperate(LookBackNewsDetailActivity.this, getOwnerName(), 9, 7, "节目回看",
                            newsItem.getProgrammeId(), Cache.getInstance().getCurrentChannelId());
                }
                initPlayer(videoPlayer, newsItem);

                // Each call replaces the cover's listener, so a tap always starts the programme
                // prepared last.
                playerBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playerBg.setVisibility(View.GONE);
                        videoPlayer.startPlay();
                        SkipUtil.skipToAddUserOperate(LookBackNewsDetailActivity.this, getOwnerName(), 9, 7, "节目回看",
                                newsItem.getProgrammeId(), Cache.getInstance().getCurrentChannelId());
                    }
                });
            }
        }, 200);
    }

    private void initPlayer(BasePlayerView videoPlayer, FProgram program) {


        // Builds tracking info for the player from the programme's name and URL and the current
        // network name.
        VideoInfo mVideoInfo = new VideoInfo("");
        mVideoInfo.Cdn = "cdn";
        mVideoInfo.VideoOriginalName = program.getProgrammeName();
        mVideoInfo.VideoName = program.getProgrammeName();
        mVideoInfo.VideoUrl = "http://media.example/" + program.getProgrammeUrl();
        mVideoInfo.extendProperty1 = "无线平昌_Android";
        mVideoInfo.extendProperty1 = "";
        mVideoInfo.extendProperty1 = NetUtils.GetNetName(this);
        mVideoInfo.setVideoWebChannel("///");

        if (videoPlayer != null) {
            // Whether the URL ends with m3u8 is passed to the player setup. The full-screen
            // callback keeps isNormalScreenShow current for onBackPressed.
            initVideoPlayer(videoPlayer, mVideoInfo, mVideoInfo.VideoUrl.endsWith("m3u8"),
                    new OnPlayerFullClickListener() {
                        @Override
                        public void onFullClick(boolean isNormalsShow) {
                            isNormalScreenShow = isNormalsShow;
                        }
                    });
        }
    }

    /**
     * True while the player is not full screen. Only onBackPressed reads it.
     */
    private boolean isNormalScreenShow = true;

    @OnClick({R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.item_look_back_date})
    public void topClick(View view) {

        switch (view.getId()) {
            case R.id.title_top_layout_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                // Sharing needs a prepared programme with a non-empty shared URL. Otherwise only a
                // toast is shown.
                if (showingProgram == null || TextUtils.isEmpty(showingProgram.getSharedUrl())) {
                    toast(R.string.share_data_wrong);
                    return;
                }
                // The news id is set from the programme before the share fragment opens.
                setNewsId(showingProgram.getProgrammeId());
                showShareFragment(showingProgram, new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> shareTo) {

                    }
                });
                break;
            case R.id.item_look_back_date:
                showDateDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // In normal view the player is released and the activity closed 200 ms later. In full
        // screen the base handling runs at once.
        if (isNormalScreenShow) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayer != null) {
                        videoPlayer.release();
                    }
                    LookBackNewsDetailActivity.super.onBackPressed();
                }
            }, 200);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed runnables are removed first, so none of them touches the player after it
        // is released.
        handler.removeCallbacksAndMessages(null);
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
        }
        super.onDestroy();
    }
}
