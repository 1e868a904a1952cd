/*
 * Shows a paged list of report items under a header row of topics, with like, detail, video-play
 * and add actions. A refresh resets paging and pages through every type-2 topic in getTagData; the
 * last onEnd of that chain puts a TopicListItem header into dataList and calls getData. getData
 * fetches one page of reports for the selected topic, initData appends it to dataList and the
 * adapter, and onNetFinish enables load-more while pages remain. Row clicks go to playback, the
 * detail screen or the like toggle, and DoUpEvent and play-screen results write back into the
 * FRebellion rows.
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
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.RebllionCommitActivity;
import com.tornerex.pingchang.ui.activities.ReportCommitActivity;
import com.tornerex.pingchang.ui.activities.ReportDetailActivity;
import com.tornerex.pingchang.ui.adapter.ReportAdapter;
import com.tornerex.pingchang.ui.adapter.holder.ReportHolder;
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

//投稿
public class ReportFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {
    /**
     * Set by onRefresh and onLoadMore and cleared only in onNetFinish; while true, onRefresh does
     * nothing.
     */
    private boolean mIsLoading = false;
    /**
     * The next report page to request. initData increments it after every response, empty ones
     * included.
     */
    private int mPageNo = 0;
    /**
     * Report page count taken from the first non-empty page. 0 means unknown, which keeps
     * load-more disabled in onNetFinish.
     */
    private int mPageAll = 0;
    /**
     * Counterparts of mPageNo and mPageAll for the topic paging in getTagData, reset together in
     * onRefresh.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    /**
     * Intent key for the media type sent to RebllionCommitActivity; onActivityResult sets it to 1
     * for picked pictures.
     */
    public static final String EX_TYPE="ex_type";
    public static final String PIC_TAG="dia_pic_choice_fragment";
    /**
     * Fragment tag used when showing ShotChoiceDiaFragment in getShotDiaFragment.
     */
    public static final String SHOT_TAG="dia_shot_choice_fragment";//单独的拍摄和选图
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;
    /**
     * 请求标记
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    private int themeId;
    /**
     * Kept in a field so the same dialog instance is reused across calls.
     */
    private PicChoiceDiaFragment picChoiceDiaFragment;//选图弹窗
    private ShotChoiceDiaFragment shotChoiceDiaFragment;//拍摄弹窗
    private LayoutInflater mInflater;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int type = -1; // 区分拍摄和图片
    private Handler mHandler;
    private static final int pageSize = 10;
    private ReportAdapter mAdapter;
    /**
     * Topic list beginning with the catch-all entry of id -1. The header TopicListItem holds this
     * same list, and it is also sent whole to ReportCommitActivity.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;
    //数据集合
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Topic chosen in the header. While it is null or has id -1, getData sends an empty topicId.
     */
    private TopicContent tp;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @android.support.annotation.Nullable ViewGroup container,  @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so handlerDoup receives events only
        // while the view exists.
        EventBus.getDefault().register(this);
        // The same channel id is set again in onHiddenChanged when the fragment is shown.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return view;
    }
    @Override
    public void onViewCreated( View view,  @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theme passed to the picture selector in picCallBack.
        themeId= R.style.picture_default_style;
        mHandler=new Handler();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, the list reloads only if an adapter exists and is empty. Before
        // the first initData, mAdapter is null and nothing reloads.
        if(!hidden){
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            if(mAdapter!=null){
                if(mAdapter.getItemCount()==0){
                    onRefresh();
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Detaches the floating player's scroll listener from the list before the view goes away.
        if(floatVideoUtils!=null){
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {

        // Copies the digg state from the event into the row at that position and redraws only that
        // row. Position -1 and the header row, which is not an FRebellion, are skipped.
        if(messageEvent!=null&&messageEvent.getPosition()>-1){
            if(mAdapter.getItem(messageEvent.getPosition()) instanceof FRebellion){
                FRebellion fr = (FRebellion) mAdapter.getItem(messageEvent.getPosition());
                fr.setIsDigg(messageEvent.isDigg());
                fr.setCountDigg(messageEvent.getCountDigg());
                mAdapter.notifyItemChanged(messageEvent.getPosition());
            }
        }
    }

    @Override
    public boolean hasShowPlayer() {
        return floatVideoUtils!=null&&floatVideoUtils.isHasInited();
    }

    /**
     * 初始化view
     */
    private void initView(){
        refreshLayout.setOnRefreshListener(this);//刷新回调
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        // Load-more stays off until onNetFinish finds that more pages remain.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));//竖直方向
        rebllion_list.setItemAnimator(new DefaultItemAnimator());//设置默认动画
        detail.setiScrollView(this);//滑动监听
        // Starts the first load through the refresh layout and the listener set above, instead of
        // calling getData directly.
        refreshLayout.autoRefresh();
        mInflater = LayoutInflater.from(getActivity());
        //默认的不动的全部
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");
        if (!mVals.contains(all)) {
            mVals.add(all);
        }
    }

    @Override
    public void OnTopicSelected(Integer selectInteger, TopicContent tp) {
        this.tp = tp;
        mPageNo = 0;
        mPageAll = 0;
        dataList.clear();
        //传递topic
        TopicListItem item = new TopicListItem();
        item.setTopicList(mVals);
        item.setViewType(1);
        dataList.add(item);
        getData();
    }
    /**
     * Pages through every topic of type 2 before the report list loads. Each non-empty page is
     * appended to mVals and the next page is requested. The page count is taken from the first
     * response and cut to the pages fetched when a page fails or comes back empty. Example: pageAll 3 fetches pages 0, 1 and 2, and only the last onEnd sees
     * tag_mPageNo == 3 and builds the header.
     */
    private void getTagData(){
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", tag_mPageNo);
        param.put("size", pageSize);
        param.put("topicType", 2);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), param, new AbsNetCallBack<TopicVo>(TopicVo.class) {

            @Override
            public void onSuc(TopicVo vo) {
                if (tag_mPageAll == 0) {
                    tag_mPageAll = vo.getPageAll();
                }
                if (vo.getTopicList() != null && vo.getTopicList().size() != 0) {
                    mVals.addAll(vo.getTopicList());
                    tag_mPageNo++;
                    if(tag_mPageNo<tag_mPageAll){
                        getTagData();
                    }
                } else {
                    tag_mPageAll = tag_mPageNo;
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                tag_mPageAll = tag_mPageNo;
                toast(R.string.loading_no_data);
            }
            @Override
            public void onEnd() {
                if(tag_mPageNo==tag_mPageAll){
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    //传递topic
                    TopicListItem item = new TopicListItem();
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
        // Has no mIsLoading check; it requests page mPageNo for the current tp.
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while a load runs. Otherwise both page counters, the rows and the
        // topics are reset, and the topics load first.
        if (!mIsLoading) {
            mPageNo = 0;
            tag_mPageNo = 0;
            mPageAll = 0;
            tag_mPageAll = 0;
            mIsLoading = true;
            dataList.clear();
            mVals.clear();
            TopicContent all = new TopicContent();
            all.setId(-1);
            all.setTopicContent("#全部#");
            if (!mVals.contains(all)) {
                mVals.add(all);
            }
            getTagData();
        }
    }

    //报料列表
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", mPageNo);
        param.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        // Without a logged-in user, an empty userId is sent.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        }else{
            param.put("userId", "");
        }
        // Only a real topic (id > -1) filters by topicId. For example, the catch-all entry with id
        // -1 and a null tp both send "".
        if (tp != null) {
            if (tp.getId() > -1) {
                param.put("topicId", tp.getId());
            }else{
                param.put("topicId", "");
            }
        }else{
            param.put("topicId", "");
        }
        param.put("topicType", 2);
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), param, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {

                if(fRebellions!=null&&fRebellions.size()!=0){
                    // The page count comes from the response envelope, read once on the first
                    // non-empty page.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(fRebellions);
                } else {
                    // An empty result still goes through initData, so mPageNo advances and the
                    // adapter gets created.
                    initData(null);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // On error initData is not called, so mPageNo stays where it was. onEnd still runs
                // onNetFinish, which clears the loading flag.
                toast(R.string.loading_no_data);
            }
            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }
    private void initData(List<FRebellion> fRebellions){
        // A null or empty page becomes an empty list, so the addAll calls below are given a list.
        if(fRebellions==null||fRebellions.size()==0){
            fRebellions=new ArrayList<>();
        }
        // New rows go into dataList first. On page 0 the whole dataList (header plus first page)
        // goes to setData, while later pages pass only the new rows to addDatas.
        dataList.addAll(fRebellions);
        if (mAdapter == null) {
            mAdapter = new ReportAdapter(getContext(), dataList,this);
            mAdapter.setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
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
        // Example: with mPageAll 3, after pages 0, 1 and 2 mPageNo is 3, and onNetFinish turns
        // load-more off.
        mPageNo++;
    }

    /**
     * Stops both the refresh and the load-more indicators. Load-more stays on only while mPageNo <
     * mPageAll; for example, an empty first page leaves mPageAll at 0, which disables it.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo<mPageAll);
    }
    /**
     * 列表监听
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View ChildView, int position) {

            // Dispatches on the clicked child view inside the row.
            switch (ChildView.getId()) {
                case R.id.item_rebllion_video_play: {
                    itemPlayClick(itemView,ChildView, position);
                    break;
                }
                case R.id.tv_anchor_comment: {//跳转详情
                    // The detail screen and liking need a login. Without one, the user goes to
                    // LoginActivity and the click is dropped.
                    if(!UserManager.isLoginS()){
                        toLogin();
                        return;
                    }
                    if(mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        // Sends the row, comment type 4 and the row position (as do_up_pos) to the
                        // detail screen.
                        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                        intent.putExtra("ex_data", fr);
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
                }
                case R.id.tv_anchor_up_apply:
                {
                    if(!UserManager.isLoginS()){
                        toLogin();
                        return;
                    }
                    if(mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        doUp(fr, position);
                    }
                    break;
                }
                default:

                    break;
            }

        }
    };
    /**
     * Opens the login screen for a result with CODE_REQUEST_LOGIN.
     */
    protected void toLogin() {
        Intent intent=new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent,CODE_REQUEST_LOGIN);
    }

    /**
     * 节目item播放视频
     */
    private void itemPlayClick(View itemView,View view, int position) {

        if(mAdapter.getItem(position) instanceof FRebellion){
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
            if (fRebellion != null) {
                // The video path is joined onto a base URL, playback resumes from the row's saved
                // position, and the row position goes along so playResult can find the row through
                // ex_pos_item.
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.example/", fRebellion.getDiscloseVideo()), fRebellion.getPlayedPos(), position, fRebellion.getCoverImage());

            }
        }

    }

    /**
     * Holder of the last liked row that was on screen when tapped; null when that row was not
     * visible.
     */
    private ReportHolder lastHolder = null;
    /**
     * Called only after a login check, so getUser() is expected to return a user.
     */
    private void doUp(FRebellion post, int position) { //点赞
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", post.getInfoId());//报料id
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // Parameters are encrypted with the user token before being sent.
        pe.put("fType", 2);
        RecyclerView.LayoutManager mRcl = rebllion_list.getLayoutManager();
        // The enlarge effect runs only when the row is on screen. lastHolder keeps that holder, and
        // the response looks the row up again by position.
        View lastView = mRcl.findViewByPosition(position);
        if (lastView != null) {
            lastHolder = (ReportHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {

                // On success the like is toggled locally instead of reloaded. Example: countDigg
                // 5, not liked, becomes liked with 6, the pressed icon and red text. Liking again
                // reverses it to 5. The holder is looked up again by adapter position, and when
                // the row is off screen only the model changes.
                if (singleResult.isSuccess()) {
                    if(mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        RecyclerView.ViewHolder vh = rebllion_list.findViewHolderForAdapterPosition(position);
                        ReportHolder holder = vh instanceof ReportHolder ? (ReportHolder) vh : null;
                        if (fr.getIsDigg()) {
                            fr.setIsDigg(false);
                            fr.setCountDigg(fr.getCountDigg() - 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            if (holder != null) {
                                holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            }
                            // Keeps the drawable last applied by a like toggle.
                            showIcon = drawable;
                        } else {
                            fr.setIsDigg(true);
                            fr.setCountDigg(fr.getCountDigg() + 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            if (holder != null) {
                                holder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            }
                            showIcon = drawable;
                            // Points are added only when a like is made, not when it is removed.
                            addIntegral(Constances.ADD_INTEGRAL_DOUP);
                        }

                        int upCount = fr.getCountDigg();
                        if (holder != null) {
                            // A count of 0 or less shows the text label instead of a number.
                            if (upCount > 0) {
                                holder.tv_anchor_up.setText(String.valueOf(upCount));
                            } else {
                                holder.tv_anchor_up.setText("点赞");
                            }
                        }
                    }
                }
            }
        });

    }

    Drawable showIcon = null;
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // SHOT_TAG opens a second dialog to choose between photo and video. PIC_TAG opens the picture
            // selector directly.
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                getShotDiaFragment();
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                PictureUtils.choicePic(ReportFragment.this,themeId,null);
            }

        }
    };
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        // The callback is set on every show, since the dialog instance is reused.
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // Photo and video each start their own capture path in PictureUtils.
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                PictureUtils.choicePhoto(ReportFragment.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                PictureUtils.choiceVideo(ReportFragment.this);
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // A back press goes to the floating player first. If the player consumes it, the screen
        // returns to portrait and the press counts as handled.
        if (floatVideoUtils!=null&&floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        }
        return false;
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
     * 获取图片结果
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This carries the picture selector result. The chosen media go to
            // RebllionCommitActivity with type 1.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only a non-empty selection opens the commit screen; a cancelled pick changes
                // nothing.
                if (ListUtils.isListValued(selectList)) {//图片选择结果
                    Intent intent=new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;
            // Result from the video play screen started in itemPlayClick.
            case SkipUtil.REQUEST_CODE_PLAY_BASE:
                playResult(resultCode, data);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {

        // True while the list can still scroll toward its top, which the refresh layout uses to
        // decide whether a pull should refresh.
        return ViewCompat.canScrollVertically(rebllion_list, -1);

    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    //根据播放页返回结果更新条目的播放进度
    private void playResult(int resultCode, Intent intent) {
        // Results are ignored during a refresh, because the rows may be replaced and itemPos could
        // point at a different item.
        if (intent != null&&!refreshLayout.isRefreshing()) {
            int itemPos = intent.getIntExtra("ex_pos_item", -1);
            if (itemPos >= 0 && mAdapter!=null&&mAdapter.getItem(itemPos) instanceof FRebellion) {
                FRebellion fr = (FRebellion) mAdapter.getItem(itemPos);
                if (fr != null) {
                    // A finished play (RESULT_OK) resets the saved position to 0. Otherwise a
                    // positive ex_pos is stored, and 0 or -1 keeps the previous value.
                    if(resultCode==Activity.RESULT_OK){
                        fr.setPlayedPos(0);
                    }else{
                        int pos =  intent.getIntExtra("ex_pos", -1);//视频播放位置
                        if(pos>0){
                            fr.setPlayedPos(pos);
                        }
                    }

                }
            }
        }


    }

    @OnClick(R.id.iv_add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Adding a report needs a login. The full topic list, including the catch-all
                // entry, goes to the commit screen.
                if(!UserManager.isLoginS()){
                    toLogin();
                    return;
                }
                Intent intent=new Intent(getContext(),ReportCommitActivity.class);
                intent.putExtra("vals",mVals);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
