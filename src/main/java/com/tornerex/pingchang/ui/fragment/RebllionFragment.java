/*
 * Shows a paged feed of submissions (FRebellion items) in a pull-to-refresh RecyclerView.
 * Logged-in users can like or comment on items, play an item's video, or start a new submission
 * from text, gallery pictures, a photo or a video. Both refresh and load-more go through getData,
 * whose callback hands results to initData to fill dataList and the adapter, then to onNetFinish
 * to reset the loading state. mPageNo is the shared page cursor: onRefresh sets it to 0, initData
 * treats 0 as replace-all and advances it after each response. Like state is changed locally by
 * doUp and by DoUpEvent posts received over EventBus, which is registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.tornerex.pingchang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.DoUpEvent;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.BaoCommentDetailActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.RebllionCommitActivity;
import com.tornerex.pingchang.ui.adapter.RebllionAdapter;
import com.tornerex.pingchang.ui.adapter.holder.RebllionPicHolder;
import com.tornerex.pingchang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.pingchang.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.PictureUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IScrollView so the CustomLinearLayout given in initView can ask whether the list can
 * still scroll, and the two CanRefreshLayout listeners so refresh and load-more reach onRefresh
 * and onLoadMore.
 */
public class RebllionFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.rebllion_top_lay)
    protected LinearLayout title_lay;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    private RecyclerView.OnScrollListener scrollListener;
    private GSFPlayerScreenControllImp screenController;
    /**
     * Title bar height plus the shadow margin, measured 300 ms after initView and passed to
     * initFloat in playVideo; it stays 0 until that delayed task runs.
     */
    private int height;//设置浮层布局高度

    /**
     * Set by onRefresh and cleared in onNetFinish, so a second pull-to-refresh is ignored while a
     * request is running; onLoadMore calls getData without reading it.
     */
    private boolean mIsLoading = false;
    /**
     * Zero-based number of the next page to request, advanced by initData after every successful
     * response, including an empty one.
     */
    private int mPageNo = 0;
    /**
     * Total page count, read only from the first non-empty response while it is still 0; refresh
     * does not reset it.
     */
    private int mPageAll = 0;
    /**
     * Style passed to the gallery picker, set in onViewCreated.
     */
    private int themeId;
    private int dataVersion;


    /**
     * Replaced by the picker result in onActivityResult and sent to the submission screen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Submission mode sent as EX_TYPE: -1 for the text button, 1 once media has been picked.
     */
    private int type = -1;
    public static final String EX_TYPE = "ex_type";

    /**
     * Backing list handed to the adapter; cleared when page 0 arrives so a refresh replaces rather
     * than appends.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    private Handler mHandler;
    private final static int pageSize = 10;
    private RebllionAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebllion, container, false);
        ButterKnife.bind(this, view);
        //注册eventsbus
        EventBus.getDefault().register(this);
        // Marks this column as the current channel in Cache, looked up by its two column names;
        // onHiddenChanged repeats this each time the fragment becomes visible again.
        Cache.getInstance().setCurrentChannelId(  Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImg.setVisibility(View.GONE);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            // Reloads only when the adapter exists and is empty; if no response has created the
            // adapter yet, nothing is triggered here.
            if (mAdapter != null)
                if (mAdapter.getItemCount() == 0) {//没有加载数据，初次加载
                    onRefresh();
                }
        }
    }

    @Override
    public void onDestroyView() {
        //移除滚动监听 释放内存

        if (floatVideoUtils != null) {
            // Detaches the floatVideoUtils scroll listener that playVideo adds to the list.
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        //注销eventBus
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread; a position below 0 is ignored, and the item there is updated and
     * rebound only if it is an FRebellion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getPosition() > -1) {
                if (mAdapter.getItem(messageEvent.getPosition()) instanceof FRebellion) {
                    FRebellion fr = (FRebellion) mAdapter.getItem(messageEvent.getPosition());
                    fr.setIsDigg(messageEvent.isDigg());
                    fr.setCountDigg(messageEvent.getCountDigg());
                    mAdapter.notifyItemChanged(messageEvent.getPosition());
                }
            }
        }

    }

    @Override
    public boolean hasShowPlayer() {
        // True only when the floating player object exists and reports itself initialised.
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        int pa = getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        // Delayed by 300 ms so the title bar has been laid out; reading getHeight earlier would
        // give 0.
        title_lay.postDelayed(new Runnable() {
            @Override
            public void run() {
                height = title_lay.getHeight() + pa;
            }
        }, 300);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds mPageNo below mPageAll.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        // Requests the initial load as soon as the view is set up.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mPageNo = 0;
            mIsLoading = true;
            getData();
        }
    }

    /**
     * Sends page, size and userId; when no user is logged in, userId is sent as an empty string.
     */
    private void getData() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        }else{
            param.put("userId", "");
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty result still goes through initData, so on page 0 the list is cleared
                // and mPageNo still advances.
                if (fRebellions == null || fRebellions.size() == 0) {
                    initData(null);
                } else {
                    // Page count is taken once, from the first response that has items.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(fRebellions);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // On error mPageNo is not advanced, so the next request asks for the same page
                // again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Reset of the loading flag and refresh indicators happens here rather than in
                // onSuc or onError.
                onNetFinish();
            }
        });
    }

    private void initData(List<FRebellion> fRebellions) {
        // Null or empty input becomes an empty list so the clear, append and counter steps below
        // still run.
        if (fRebellions == null || fRebellions.size() == 0) {
            fRebellions = new ArrayList<>();
        }
        if (mPageNo == 0) {
            dataList.clear();
        }
        dataList.addAll(fRebellions);
        // Adapter is created lazily on the first response and shares dataList and the item click
        // handler.
        if (mAdapter == null) {
            mAdapter = new RebllionAdapter(getContext(), dataList).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        // Page 0 hands over the whole list; later pages pass only the newly received items to
        // addDatas.
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else {
            mAdapter.addDatas(new ArrayList<IListShowData>(fRebellions));
        }
        // Example: after the first refresh returns 10 items, mPageNo becomes 1, and the next
        // load-more requests page 1.
        mPageNo++;
    }


    /**
     * Example: with mPageAll 3, load-more stays enabled after pages 0 and 1 and turns off once
     * mPageNo reaches 3; if mPageAll is still 0, it stays off.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    /**
     * Both buttons log a click event first and then require login; the text button opens the
     * submission screen with type -1, while the picture button opens the picture-choice dialog,
     * reusing one instance.
     */
    @OnClick({R.id.rebllion_content_cv, R.id.rebllion_content_iv})
    public void rebllionClick(View view) {

        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("页面", "投稿"));
        switch (view.getId()) {

            case R.id.rebllion_content_cv:
                pairs.add(new Pair<>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, pairs);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                type = -1;
                intent.putExtra(EX_TYPE, type);
                startActivity(intent);
                break;
            case R.id.rebllion_content_iv:
                pairs.add(new Pair<>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "投稿", "", 200, pairs);
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }

                if (picChoiceDiaFragment == null) {
                    picChoiceDiaFragment = new PicChoiceDiaFragment();
                }
                // Callback is set again on every show so the reused dialog always reports back to
                // this fragment.
                picChoiceDiaFragment.setCallBack(picCallBack);
                picChoiceDiaFragment.show(getChildFragmentManager(), PIC_TAG);
                break;
        }

    }

    /**
     * Dispatches by the id of the clicked child view; the like and comment actions require login
     * and act only when the row's item is an FRebellion.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, view, position);
                    break;
                //点赞
                case R.id.li_doup:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        doUp(fr, position);
                    }
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), BaoCommentDetailActivity.class);
                        intent.putExtra("ex_data", fr);
                        // Passes the item, comment type 4 and the row position to the comment
                        // screen.
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts login for a result under CODE_REQUEST_LOGIN.
     */
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    //投稿图标选择回调
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    /**
     * Picture-choice dialog result: SHOT_TAG opens the second dialog for photo or video capture,
     * while PIC_TAG opens the gallery picker with themeId.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                getShotDiaFragment();
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                PictureUtils.choicePic(RebllionFragment.this, themeId, null);
            }
        }
    };
    /**
     * Capture dialog result: PHOTO_TAG starts photo capture and VIDEO_TAG starts video capture.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                PictureUtils.choicePhoto(RebllionFragment.this);

            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                PictureUtils.choiceVideo(RebllionFragment.this);
            }
        }
    };

    private void itemPlayClick(View itemView, View view, int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
            if (fRebellion != null) {
                // Joins the media base address with the item's video path and passes the saved
                // playback position and adapter position to the player launch.
                SkipUtil.skipToVideoPlay(this, UrlUtils.linkUrls("http://media-files.example/", fRebellion.getDiscloseVideo()), fRebellion.getPlayedPos(), position);
            }
        }
    }

    /**
     * Holder of the row last liked, used only for the enlarge effect before the request; the
     * success callback looks up its own holder.
     */
    private RebllionPicHolder lastHolder = null;

    //点赞
    private void doUp(FRebellion post, final int position) {
        ParamsEditor pe = new ParamsEditor();

        pe.put("dynamicId", post.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);




        // Gives immediate feedback on the visible row before the response; the cast expects every
        // row holder to be a RebllionPicHolder.
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }



        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                // Only a successful response flips the like state; a visible row is restyled
                // directly, an off-screen row is rebound with notifyItemChanged, and points are
                // added only when liking a visible row.
                if (singleResult.isSuccess()) {
                    RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
                    View lastView = manager.findViewByPosition(position);
                    RebllionPicHolder lastHolder = null;
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);

                        if (lastView != null) {
                            lastHolder = (RebllionPicHolder) rebllion_list.getChildViewHolder(lastView);

                            // Example: an item liked with count 5 becomes unliked with count 4 and
                            // the normal icon and colour.
                            if (fr.getIsDigg()) {
                                fr.setIsDigg(false);
                                fr.setCountDigg(fr.getCountDigg() - 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            } else {
                                fr.setIsDigg(true);
                                fr.setCountDigg(fr.getCountDigg() + 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                addIntegral(Constances.ADD_INTEGRAL_DOUP);
                            }
                        } else {
                            fr.setIsDigg(!fr.getIsDigg());
                            fr.setCountDigg(fr.getCountDigg() + (fr.getIsDigg() ? 1 : -1));
                            mAdapter.notifyItemChanged(position);
                        }

                        // the item may have scrolled off screen while the request was running
                        if (lastHolder != null) {
                            // Example: unliking an item whose count was 1 leaves 0, so the label
                            // text is shown instead of a number.
                            int upCount = fr.getCountDigg();
                            if (upCount > 0) {
                                lastHolder.tv_anchor_up.setText(String.valueOf(upCount));

                            } else {
                                lastHolder.tv_anchor_up.setText("点赞");
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Reuses one capture dialog instance and sets its callback on each show.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    //点击播放
    private void playVideo(View topImg, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
            return;
        }
        NetModeUtil.GetNetype(getContext());
        if (initFloat(topImg, videoContainer, height)) {
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        floatVideoUtils.play(topImg, url, title, true);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the floating player consumes the back press, after switching back
        // to portrait.
        boolean onback = false;
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            onback = true;
        }
        return onback;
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
     * Request code used by toLogin.
     */
    protected static final int CODE_REQUEST_LOGIN = 0x12f;

    /**
     * Player results update the item's saved position; a non-empty picker result opens the
     * submission screen with type 1 and the picked media list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //播放页面返回
            case SkipUtil.REQUEST_CODE_PLAY_BASE:
                playResult(resultCode, data);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;
        }
    }

    //是否能处理滑动
    @Override
    public boolean canScrollUp(MotionEvent e) {
        // A direction of -1 checks upward scrolling and 1 checks downward, reported to the
        // CustomLinearLayout registered in initView.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Ignored while refreshing, since the position may not match the list being reloaded. Result
     * code Activity.RESULT_OK resets the saved position to 0. Otherwise "ex_pos" is stored
     * only when it is above 0.
     */
    private void playResult(int resultCode, Intent data) {
        if (data != null) {
            if (refreshLayout.isRefreshing()) return;
            // Missing "ex_pos_item" defaults to -1, which skips the update.
            int itemPos = data.getIntExtra("ex_pos_item", -1);
            FRebellion fRebellion;
            if (itemPos >= 0 && mAdapter != null && mAdapter.getItem(itemPos) instanceof FRebellion) {
                fRebellion = (FRebellion) mAdapter.getItem(itemPos);
                if (fRebellion != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        fRebellion.setPlayedPos(0);
                    } else {
                        int pos = data.getIntExtra("ex_pos", -1);
                        // Example: a returned "ex_pos" of 0 or the default -1 leaves the
                        // previously saved position unchanged.
                        if (pos > 0) {
                            fRebellion.setPlayedPos(pos);
                        }
                    }
                }
            }

        }
    }


}
