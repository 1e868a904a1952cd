/*
 * Shows a paged list of submissions from the server, with a topic header row that can filter the
 * list, plus like, comment, video playback and new-post entry points. The refresh layout's refresh
 * reaches onRefresh, which resets paging and, outside "my" mode, has getTagData page through every
 * topic into mVals before adding a TopicListItem header to dataList and calling getData. getData
 * requests page mPageNo; initData appends the rows to dataList and the adapter, and onNetFinish
 * enables load-more while pages remain. Picking a topic restarts paging, and DoUpEvent messages on
 * the EventBus keep like state in step with other screens.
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.DoUpEvent;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.TopicContent;
import com.tornerex.pingchang.beans.TopicListItem;
import com.tornerex.pingchang.beans.TopicVo;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.ApplyCommitActivity;
import com.tornerex.pingchang.ui.activities.ApplyDetailActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.RebllionCommitActivity;
import com.tornerex.pingchang.ui.adapter.ApplyAdapter;
import com.tornerex.pingchang.ui.adapter.holder.ApplyHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicHolder;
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
import org.xutils.common.util.LogUtil;

public class ApplyFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener
        , TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {
    /**
     * Used as the page length for both requests: "size" for topics and "offset" for submissions.
     */
    private static final int pageSize=10;
    /**
     * Intent extra key for RebllionCommitActivity; onActivityResult sets its value to 1 after a
     * picture pick.
     */
    public static final String EX_TYPE="ex_type";

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    @BindView(R.id.my_content_no)
    protected LinearLayout contentnoLayout;

    private Handler mHandler;

    private GSFPlayerScreenControllImp screenController;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    private ApplyAdapter mAdapter;

    /**
     * Set by onRefresh and onLoadMore and cleared only in onNetFinish, so a pull-to-refresh that
     * arrives while a load is running is ignored.
     */
    private boolean mIsLoading = false;

    /**
     * Zero-based index of the next submission page to request; initData advances it after every
     * successful response, even an empty one, while a failed request leaves it unchanged.
     */
    private int mPageNo = 0;
    /**
     * Set only from the first non-empty response after it is 0. It is reset on refresh, so each
     * refresh takes a fresh total.
     */
    private int mPageAll = 0;

    /**
     * Paging state for the topic list, kept apart from the submission paging; getTagData pins
     * tag_mPageAll to tag_mPageNo on an empty page or an error so that onEnd sees the two as
     * equal.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;

    private List<LocalMedia> selectList = new ArrayList<>();
    private int type = -1;
    private int themeId;

    /**
     * Topic list shown in the header and handed to ApplyCommitActivity; it starts with a synthetic
     * "#全部#" entry whose id is -1.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    /**
     * Adapter rows: an optional TopicListItem header (view type 1) followed by FRebellion rows.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * my comes from the "my" argument and is_mine from "is_mine"; my skips topic loading and needs
     * a login, while is_mine hides the add button and asks the server for the user's own posts.
     */
    private boolean my = false;
    private boolean is_mine = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the bus stops delivering DoUpEvent to a
        // fragment whose view is gone.
        EventBus.getDefault().register(this);
        // Set again in onHiddenChanged, so the fragment that becomes visible also becomes the
        // current channel.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        if (getArguments() != null && getArguments().getString("my") != null
                && getArguments().getString("my").equals("my")) {
            my = true;
        }
        if (getArguments()!=null&&getArguments().getBoolean("is_mine")){
            is_mine=true;
            iv_add.setVisibility(View.GONE);
        }

        // In "my" mode without a login, initView is skipped, so no listeners or adapter are set up
        // and mAdapter stays null.
        if (!my || UserManager.isLoginS()) {
        initView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            // An empty adapter triggers a reload when the fragment is shown again; if the adapter
            // was never created, nothing is reloaded.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (floatVideoUtils != null) {
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        if (messageEvent != null) {
            // Only positions of 0 or more that hold an FRebellion are updated, so the header row
            // is never touched.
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
        return floatVideoUtils != null && floatVideoUtils.isHasInited();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until onNetFinish finds that more pages remain.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
        mInflater= LayoutInflater.from(getActivity());

        // The synthetic "all" entry: getData sends an empty topicId for ids of -1 or lower, so
        // selecting it removes the filter.
        TopicContent all=new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");

        // Whether this check skips a duplicate depends on TopicContent's equality, since a new
        // object is built each time.
        if (!mVals.contains(all)){
            mVals.add(all);
        }
    }

    private TopicContent tp;

    @Override
    public void OnTopicSelected(Integer selectInteger, TopicContent tp) {
        this.tp=tp;
        mPageNo=0;
        mPageAll=0;
        dataList.clear();
        TopicListItem item=new TopicListItem();
        item.setTopicList(mVals);
        item.setViewType(1);
        dataList.add(item);
        getData();
    }

    /**
     * Pages through topics one request at a time, and each non-empty page asks for the next while
     * tag_mPageNo < tag_mPageAll. Example: with pageAll 3, pages 0, 1 and 2 are fetched. Only once
     * tag_mPageNo reaches 3 does the onEnd check pass, so the header is added and getData runs
     * exactly at that point.
     */
    private void getTagData(){
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", tag_mPageNo);
        param.put("size", pageSize);
        param.put("topicType", 1);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), param, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                if (tag_mPageAll == 0) {
                    tag_mPageAll = vo.getPageAll();//总页数
                }
                if (vo.getTopicList()!=null&&vo.getTopicList().size()!=0){
                    mVals.addAll(vo.getTopicList());
                    tag_mPageNo++;
                    if (tag_mPageNo<tag_mPageAll){
                        getTagData();
                    }
                } else {
                    // An empty page ends the paging early by treating the pages seen so far as the
                    // total, so onEnd still builds the header and loads submissions.
                    tag_mPageAll = tag_mPageNo;
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // Same on failure: the header, with whatever topics have arrived, is still added,
                // and submissions still load.
                tag_mPageAll = tag_mPageNo;
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                if (tag_mPageNo==tag_mPageAll){
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    TopicListItem item=new TopicListItem();
                    item.setTopicList(mVals);
                    item.setViewType(1);
                    dataList.add(item);
                    getData();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Doesn't check mIsLoading itself; it sets the flag so a refresh started during the load
        // is ignored.
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            // Resets both paging states and clears the rows and topics, so every refresh fetches
            // topics again from page 0.
            mPageNo = 0;
            mPageAll = 0;
            tag_mPageNo=0;
            tag_mPageAll=0;
            mIsLoading = true;
            dataList.clear();
            mVals.clear();
            TopicContent all=new TopicContent();
            all.setId(-1);
            all.setTopicContent("#全部#");

            if (!mVals.contains(all)){
                mVals.add(all);
            }
            // "my" mode goes straight to submissions, so no topic header is added.
            if (!my) {
                getTagData();
            }else {
                getData();
            }
        }
    }

    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        // currPage carries the zero-based page index and offset the page length.
        param.put("currPage", mPageNo);
        param.put("offset", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        // Without a logged-in user, an empty userId is sent.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }
        if (is_mine){
            param.put("isAll",false);
        }else {
            param.put("isAll", true);
        }
        // A selected topic with an id of 0 or more filters the list; no selection or the synthetic
        // entry sends an empty topicId.
        if (tp!=null){
            if (tp.getId()>-1){
                param.put("topicId",tp.getId());
            }else {
                param.put("topicId","");
            }
        }else {
            param.put("topicId","");
        }
        param.put("topicType", 1);
        NetUtils.getNetAdapter().getWenzheng(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {

            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty result still goes through initData, so the empty view and the page
                // counter are updated.
                if (fRebellions==null||fRebellions.size()==0){
                    initData(null);
                }else {
                    if (mPageAll == 0) {
                        // The page total is read from the response wrapper only once per paging
                        // cycle, because refresh and topic selection reset mPageAll to 0.
                        mPageAll = getPageResponse().getData().getPageAll();//总页数
                    }
                    initData(fRebellions);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    /**
     * On page 0 the adapter gets the whole dataList, header included, through setData; on later
     * pages dataList grows and the adapter only gets the new rows through addDatas.
     */
    private void initData(List<FRebellion> fRebellions) {
        if (fRebellions==null||fRebellions.size()==0){
            fRebellions=new ArrayList<>();
        }
        dataList.addAll(fRebellions);

        // Once a header has been added (topic mode or topic selection), dataList is never empty
        // here, so the empty view appears only when no header was added.
        if (dataList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            contentnoLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            contentnoLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first response, and the "my" flag is passed to it only in
        // that mode.
        if (mAdapter == null) {
            mAdapter = new ApplyAdapter(getContext(), dataList, this)
                    .setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
            if (my){
                mAdapter.setMy(my);
            }
        }
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else {
            if (ListUtils.isListValued(fRebellions)) {
                List<IListShowData> list=new ArrayList<>();
                list.addAll(fRebellions);
                mAdapter.addDatas(list);
            }
        }

        // Example: with mPageAll 2, mPageNo becomes 1 after page 0 (1 < 2, so load-more is on) and
        // 2 after page 1 (load-more is off).
        mPageNo++;

    }

    /**
     * Runs from getData's onEnd; it ends both refresh and load-more animations and clears the
     * loading flag.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();

        // If the first response was empty, mPageAll stays 0, so load-more stays off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Routes clicks inside a row by view id; comment and like need a login and otherwise open
     * LoginActivity for result.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, view, position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        if (mAdapter.getItem(position) instanceof FRebellion) {
                            FRebellion fr = (FRebellion) mAdapter.getItem(position);
                            Intent intent = new Intent(getActivity(), ApplyDetailActivity.class);
                            intent.putExtra("ex_data", fr);
                            intent.putExtra("ex_comment_type", 4);
                            // The row position goes with the intent; handlerDoup reads positions
                            // in DoUpEvent as adapter positions.
                            intent.putExtra("do_up_pos", position);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.tv_anchor_up_apply:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        if (mAdapter.getItem(position) instanceof FRebellion) {
                            FRebellion fr = (FRebellion) mAdapter.getItem(position);
                            doUp(fr, position);
                        }
                    }
                    break;

            }
        }
    };

    private void itemPlayClick(View itemView, View view, int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
            if (fRebellion != null) {
                // The video URL joins a fixed file host with the item's path; the saved play
                // position resumes playback, and the row position comes back as "ex_pos_item" in
                // playResult.
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.example/", fRebellion.getDiscloseVideo()),
                        fRebellion.getPlayedPos(), position,fRebellion.getCoverImage());
            }
        }
    }

    private ApplyHolder lastHolder = null;

    /**
     * Sends a like toggle and enlarges the visible row's icon at once. On success it flips isDigg
     * and the count locally and updates the row. Example: count 5 liked becomes 4 and shows "4";
     * count 1 liked becomes 0 and shows "点赞". A new like also adds integral points.
     */
    private void doUp(FRebellion post, int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", post.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType",101);
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);

        // The shared field is reset on each call and copied into the final upHolder, so the
        // callback updates the holder of its own click even if a later doUp replaces lastHolder.
        lastHolder = null;
        if (lastView != null) {
            // The cast assumes the view at that position belongs to an ApplyHolder row.
            lastHolder = (ApplyHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        final ApplyHolder upHolder = lastHolder;
        NetUtils.getNetAdapter()
                .doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult.isSuccess()) {
                            if (mAdapter.getItem(position) instanceof FRebellion){
                                FRebellion fr=(FRebellion) mAdapter.getItem(position);
                                if (fr.getIsDigg()) {
                                    fr.setIsDigg(false);
                                    fr.setCountDigg(fr.getCountDigg()-1);
                                    Drawable drawable =  getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    if (upHolder != null) {
                                        upHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                        upHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                    }
                                    showIcon = drawable;
                                } else {
                                    fr.setIsDigg(true);
                                    fr.setCountDigg(fr.getCountDigg()+1);

                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    if (upHolder != null) {
                                        upHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                        upHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                    }
                                    showIcon = drawable;
                                    addIntegral(Constances.ADD_INTEGRAL_DOUP);
                                }
                                int upCount = fr.getCountDigg();

                                // upHolder is null when the row was off screen at click time, so
                                // the adapter redraws it from the updated item.
                                if (upHolder == null) {
                                    mAdapter.notifyItemChanged(position);
                                } else if (upCount > 0) {
                                    upHolder.tv_anchor_up.setText(String.valueOf(upCount));
                                } else {
                                    upHolder.tv_anchor_up.setText("点赞");
                                }
                            }
                        }
                    }
                });
    }

    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    protected static final int CODE_REQUEST_LOGIN = 303;

    private LayoutInflater mInflater;

    Drawable showIcon = null;

    /**
     * Routes the picker dialog's choice: the shot option opens a second dialog, and the picture
     * option opens the picker with themeId.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                getShotDiaFragment();
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                PictureUtils.choicePic(ApplyFragment.this, themeId, null);
            }
        }
    };

    private void getShotDiaFragment() {
        // The shot dialog is created once and reused, with its callback set again before each
        // show.
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                PictureUtils.choicePhoto(ApplyFragment.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                PictureUtils.choiceVideo(ApplyFragment.this);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Back is consumed when the floating video handles it, and the screen then returns to
        // portrait.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles results from the video player (position restore) and from the picture
            // picker.
            case SkipUtil.REQUEST_CODE_PLAY_BASE:
                playResult(resultCode, data);
                break;

            case PictureConfig.CHOOSE_REQUEST:
                // Selected media go to RebllionCommitActivity as a Serializable list with type 1;
                // an empty pick opens nothing.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;

            default:

                break;
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Ignored while a refresh is running, since the rows are being rebuilt. RESULT_OK resets the
     * saved play position to 0; otherwise a positive "ex_pos" is stored for the next playback.
     */
    private void playResult(int resultCode, Intent intent) {
        if (intent != null) {
            if (!refreshLayout.isRefreshing()) {
                int itemPos = intent.getIntExtra("ex_pos_item", -1);
                if (itemPos >= 0 && mAdapter != null) {
                    if (mAdapter.getItem(itemPos) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(itemPos);
                        if (fr != null) {
                            if (resultCode == Activity.RESULT_OK) {
                                fr.setPlayedPos(0);
                            } else {
                                int pos = intent.getIntExtra("ex_pos", -1);
                                if (pos > 0) {
                                    fr.setPlayedPos(pos);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else{
                    Intent intent=new Intent(getContext(), ApplyCommitActivity.class);
                    // The full topic list, including the synthetic "#全部#" entry, goes to the
                    // commit screen.
                    intent.putExtra("vals",mVals);
                    startActivity(intent);
                }
                break;

        }
    }

}
