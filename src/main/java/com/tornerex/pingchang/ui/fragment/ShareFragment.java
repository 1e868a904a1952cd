/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, above which
 * can sit a prize image row and a topic tag row. A refresh resets all paging counters and clears
 * the shared dataList and mVals. In reward mode it then chains getPic, getTagData and getData;
 * otherwise it goes straight to getData. Each post page passes through initData into the
 * ShareAdapter, and onNetFinish enables load-more while pages remain. Row clicks go through
 * itemClick to playback, likes, the detail screen or a report dialog, and like changes made
 * elsewhere arrive as DoUpEvent through EventBus, registered for the view's lifetime.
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
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.DoUpEvent;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.ImageInfo;
import com.tornerex.pingchang.beans.PrizeImage;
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
import com.tornerex.pingchang.ui.activities.ShareCommitActivity;
import com.tornerex.pingchang.ui.activities.ShareDetailActivity;
import com.tornerex.pingchang.ui.adapter.ShareAdapter;
import com.tornerex.pingchang.ui.adapter.holder.ShareHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicHolder;
import com.tornerex.pingchang.ui.dialog.ConfirmFragment;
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

/**
 * Besides the refresh and load-more listeners, it takes topic selections from the tag row and
 * answers scroll queries from the CustomLinearLayout, which lets the pull gesture start only when
 * the list cannot scroll further.
 */
public class ShareFragment extends ColumnBaseFragment
        implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.my_content_no)
    protected LinearLayout contentnoLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    private Handler mHandler;
    /**
     * Set when a request chain starts and cleared only in onNetFinish, so onRefresh is ignored
     * while any page request is still in flight.
     */
    private boolean mIsLoading = false;

    /**
     * Zero-based index of the next post page to request; initData advances it after each response,
     * including an empty one.
     */
    private int mPageNo = 0;
    /**
     * Post page total from the server, or 0 until the first non-empty page arrives; load-more is
     * enabled while mPageNo is below it.
     */
    private int mPageAll = 0;
    /**
     * Same pair of counters for the topic tag pages that getTagData fetches one after another.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    private int dataVersion;
    private int height;

    /**
     * Page size shared by the post and topic tag requests.
     */
    private final static int pageSize = 10;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code under which toLogin starts LoginActivity.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;

    /**
     * Set from the "reward" argument; it selects topicType 3, adapter mode 3 and the prize image
     * plus tag rows on refresh.
     */
    private boolean reward = false;

    /**
     * Set from the "hudong" argument and checked only when reward is false; it selects topicType 4
     * and adapter mode 4.
     */
    private boolean hudong = false;
    private RecyclerView.OnScrollListener scrollListener;
    private GSFPlayerScreenControllImp screenController;

    /**
     * Registers for EventBus here, paired with the unregister in onDestroyView, and records the
     * current channel id that doReport later sends with each report.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
        return view;
    }

    /**
     * The arguments are compared with literal marker strings; is_mine also hides the add button
     * and makes getData send isAll as false.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        initView();
        if (getArguments() != null && getArguments().getString("reward") != null && getArguments().getString("reward").equals("reward")) {
            reward = true;
        }
        if (getArguments() != null && getArguments().getString("hudong") != null && getArguments().getString("hudong").equals("hudong")) {
            hudong = true;
        }
        if (getArguments() != null && getArguments().getBoolean("is_mine")) {
            is_mine = true;
            iv_add.setVisibility(View.GONE);
        }
    }

    /**
     * When the fragment becomes visible again it restores its channel id and reloads only if the
     * adapter exists and holds no rows; with no adapter yet, nothing is reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "投稿"));
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                onRefresh();
            }
        }
    }

    /**
     * Removes the scroll listener that playVideo attaches when the floating player is first set
     * up, then unregisters from EventBus before the views go away.
     */
    @Override
    public void onDestroyView() {
        if (floatVideoUtils != null)
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Applies a like state change reported elsewhere to the post at the given adapter position and
     * redraws only that row; a position of -1 or a non-post row is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent messageEvent) {
        if (messageEvent != null && messageEvent.getPosition() > -1 && mAdapter.getItem(messageEvent.getPosition()) instanceof FRebellion) {
            FRebellion fr = (FRebellion) mAdapter.getItem(messageEvent.getPosition());
            fr.setIsDigg(messageEvent.isDigg());
            fr.setCountDigg(messageEvent.getCountDigg());
            mAdapter.notifyItemChanged(messageEvent.getPosition());
        }
    }

    @Override
    public boolean hasShowPlayer() {
        return (floatVideoUtils != null && floatVideoUtils.isHasInited());
    }

    /**
     * Load-more stays off until onNetFinish learns that more pages exist. A topic entry with id -1
     * is seeded first in mVals, and getData sends an empty topicId whenever that entry is the
     * selected one.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");
        if (!mVals.contains(all)) {
            mVals.add(all);
        }
    }

    /**
     * Relies on the previous initData having advanced mPageNo, so this requests the following
     * page; setting mIsLoading keeps a refresh from interleaving.
     */
    @Override
    public void onLoadMore() {
        mIsLoading = true;
        getData();
    }

    /**
     * Example in reward mode: the counters go to 0 and both lists are emptied, then getPic adds
     * the image row, getTagData adds the tag row after all tag pages, and getData appends post
     * page 0. Without reward, only the post page is fetched and no tag row is added.
     */
    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mPageNo = 0;
            mPageAll = 0;
            tag_mPageNo = 0;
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
            if (reward) {
                getPic();
            } else {
                getData();
            }
        }
    }

    // Loads all topic tag pages one after another, then adds the tag row and loads the list
    private void getTagData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", pageSize);
        params.put("topicType", 3);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {

            @Override
            public void onSuc(TopicVo topicPage) {
                // The page total is taken only from the first response while it is still zero, and
                // onRefresh resets it, so each refresh takes a fresh total.
                if (tag_mPageAll == 0) {
                    tag_mPageAll = topicPage.getPageAll();
                }
                // An empty tag page stops the recursion without advancing tag_mPageNo.
                if (topicPage.getTopicList() == null || topicPage.getTopicList().size() == 0) ;
                else {
                    mVals.addAll(topicPage.getTopicList());
                    // Each successful page advances the index and requests the next one until the
                    // total is reached; with a total of 3, pages 0, 1 and 2 are fetched.
                    tag_mPageNo++;
                    if (tag_mPageNo < tag_mPageAll) {
                        getTagData();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
                // Treats the pages already loaded as the whole set, so the equality check in onEnd
                // holds and the post list still loads with the tags fetched so far.
                tag_mPageAll = tag_mPageNo;
            }

            @Override
            public void onEnd() {
                // Only the response that completes the set passes this check. With a total of 3,
                // the third response leaves tag_mPageNo at 3, which equals 3; if the first
                // response reports 0 pages, 0 equals 0 and the list still loads.
                if (tag_mPageNo == tag_mPageAll) {
                    LogUtil.e("==getTagData=====mVals size=" + mVals.size());
                    TopicListItem item = new TopicListItem();
                    item.setTopicList(mVals);
                    item.setViewType(1);
                    dataList.add(item);
                    getData();
                }
            }
        });
    }

    /**
     * The prize image request carries no parameters. An empty image URL adds no row, and onEnd
     * moves on to the tags whether the request succeeded or failed, so a failure here does not
     * block the feed.
     */
    private void getPic() {
        HashMap<String, Object> params = new HashMap<>();
        NetUtils.getNetAdapter().getPrizeImg(getOwnerName(), params, new AbsNetCallBack<PrizeImage>(PrizeImage.class) {

            @Override
            public void onSuc(PrizeImage prizeImage) {
                if (!TextUtils.isEmpty(prizeImage.getImage())) {
                    ImageInfo img = new ImageInfo();
                    img.setImageUrl(prizeImage.getImage());
                    // View type 2 marks the prize image row, which OnTopicSelected later keeps
                    // when it sits at index 0.
                    img.setViewType(2);
                    dataList.add(img);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
            }

            @Override
            public void onEnd() {
                getTagData();
            }
        });
    }

    /**
     * Builds the post query from the current page, the user id (empty when no user or id is
     * present), the mine/all flag, the mode's topicType and the selected topic.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }
        if (is_mine) {
            params.put("isAll", false);
        } else {
            params.put("isAll", true);
        }
        if (reward) {
            params.put("topicType", 3);
        } else if (hudong) {
            params.put("topicType", 4);
        } else {
            params.put("topicType", 0);
        }
        // A selected topic with id -1, or no selection at all, sends an empty topicId; any other
        // id is sent as is.
        if (tp != null) {
            if (tp.getId() > -1) params.put("topicId", tp.getId());
            else params.put("topicId", "");
        } else {
            params.put("topicId", "");
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty or missing page still goes through initData so the empty-state view is
                // shown and mPageNo advances.
                if (fRebellions == null || fRebellions.size() == 0) {
                    initData(null);
                } else {
                    // Like the tag total, mPageAll is set only while it is still zero, and refresh
                    // or topic selection resets it.
                    if (mPageAll == 0) {
                        // The page total comes from the response's page wrapper rather than from
                        // the list itself.
                        mPageAll = getPageResponse().getData().getPageAll();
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
                // Clears the loading flag and refresh indicators after success or failure alike.
                onNetFinish();
            }
        });
    }
    private boolean is_mine = false;
    /**
     * Rows in display order: an optional ImageInfo, an optional TopicListItem, then FRebellion
     * posts; it is handed to the adapter on page 0.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Topic entries for the tag row, led by the id -1 entry; it is also passed to
     * ShareCommitActivity as "vals".
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();
    private ShareAdapter mAdapter;

    /**
     * Appends the new posts, chooses between the list and the empty-state view, and creates the
     * adapter lazily on the first response with the mode's reward value. Page 0 hands over the
     * whole dataList, while later pages pass only the new posts to addDatas.
     */
    private void initData(List<FRebellion> fRebellions) {
        if (fRebellions == null || fRebellions.size() == 0) {
            fRebellions = new ArrayList<>();
        }
        dataList.addAll(fRebellions);
        if (dataList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            contentnoLayout.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            contentnoLayout.setVisibility(View.VISIBLE);
        }

        if (mAdapter == null) {
            mAdapter = new ShareAdapter(getContext(), dataList, this).setItemInternalClick(itemClick);
            if (reward) {
                mAdapter.setReward(3);
            } else if (hudong) {
                mAdapter.setReward(4);
            }
            rebllion_list.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        } else if (ListUtils.isListValued(fRebellions)) {
            List<IListShowData> list = new ArrayList<>();
            list.addAll(fRebellions);
            mAdapter.addDatas(list);
        }
        mAdapter.notifyDataSetChanged();
        // Example: page 0 returns 10 posts with a total of 3, so mPageNo becomes 1 and onNetFinish
        // enables load-more because 1 < 3.
        mPageNo++;
    }

    /**
     * Load-more stays enabled only while pages remain; after page 2 of 3, mPageNo is 3 and it
     * turns off. An empty first page leaves the total at 0, which also turns it off.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;

        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }
    private ConfirmFragment confirmFragment;

    /**
     * Reuses one dialog instance, and each call sets the callback and the target row; callBack
     * reads msg.what as that row position.
     */
    private void showConfirm(int position) {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.setPosition(position);
        confirmFragment.show(getActivity().getSupportFragmentManager(), REPORT_TAG);
    }
    public static final String REPORT_TAG = "report_fragment";
    /**
     * Dispatches clicks on child views of a row by view id; liking, commenting and reporting first
     * send logged-out users to LoginActivity.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView, view, position);
                    break;
                case R.id.li_doup:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        if (mAdapter.getItem(position) instanceof FRebellion) {
                            FRebellion fr = (FRebellion) mAdapter.getItem(position);
                            doUp(fr, position);
                        }
                    }
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        if (mAdapter.getItem(position) instanceof FRebellion) {
                            FRebellion fr = (FRebellion) mAdapter.getItem(position);
                            Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
                            intent.putExtra("ex_data", fr);
                            // The detail screen gets the post, comment type 4 and the row position
                            // under "do_up_pos".
                            intent.putExtra("ex_comment_type", 4);
                            intent.putExtra("do_up_pos", position);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.tv_report:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        showConfirm(position);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            doReport(msg.what);
        }
    };

    /**
     * Reports only post rows, passing fixed operation codes, the post's info id and the channel id
     * recorded when the fragment was created or shown.
     */
    private void doReport(int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
            if (fRebellion != null) {
                SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(),
                        17, 3,
                        "举报", ((FRebellion) mAdapter.getItem(position)).getInfoId(), Cache.getInstance().getCurrentChannelId()
                );
            }

        }
    }

    /**
     * Opens the player for the post's video at its saved playback position and with its row
     * position; playResult later reads "ex_pos_item" as the row to update.
     */
    private void itemPlayClick(View itemView, View view, int position) {
        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
            if (fRebellion != null) {
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.example/", fRebellion.getDiscloseVideo()), fRebellion.getPlayedPos(), position, fRebellion.getCoverImage());
            }
        }
    }

    /**
     * Expects a logged-in user, since it reads the user id and token directly; the click handler
     * checks login first. The parameters are encrypted with the token, and the visible like label
     * is enlarged before the request is sent.
     */
    private void doUp(FRebellion post, int position) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", post.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);

        if (lastView != null) {
            lastHolder = (ShareHolder) rebllion_list.getChildViewHolder(lastView);
            if (lastHolder != null)
                lastHolder.tv_anchor_up.setDrawableEnlarge();
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()) {
                    // The row's view is looked up again because the list may have scrolled while
                    // the request was pending.
                    RecyclerView.LayoutManager manager = rebllion_list.getLayoutManager();
                    View lastView = manager.findViewByPosition(position);
                    ShareHolder lastHolder = null;
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fr = (FRebellion) mAdapter.getItem(position);
                        if (lastView != null) {
                            lastHolder = (ShareHolder) rebllion_list.getChildViewHolder(lastView);
                            // The row is redrawn only while it is on screen.
                            if (fr.getIsDigg()) {
                                fr.setIsDigg(false);
                                fr.setCountDigg(fr.getCountDigg() - 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                showIcon = drawable;
                            } else {
                                fr.setIsDigg(true);
                                fr.setCountDigg(fr.getCountDigg() + 1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                showIcon = drawable;
                                // addIntegral runs only when a like is added, not when it is
                                // removed.
                                addIntegral(Constances.ADD_INTEGRAL_DOUP);
                            }
                        } else {
                            // When the row is off screen only the post's data is flipped, so the
                            // row shows the new count once it is bound again.
                            fr.setIsDigg(!fr.getIsDigg());
                            fr.setCountDigg(fr.getCountDigg() + (fr.getIsDigg() ? 1 : -1));
                            if (fr.getIsDigg())
                                addIntegral(Constances.ADD_INTEGRAL_DOUP);
                        }
                        int upCount = fr.getCountDigg();
                        if (lastHolder != null) {
                            // A count of 0 shows the fixed label text instead of a number; for
                            // example, unliking a post with 1 like leaves 0 and shows the label.
                            if (upCount > 0)
                                lastHolder.tv_anchor_up.setText(String.valueOf(upCount));
                            else
                                lastHolder.tv_anchor_up.setText("点赞");
                        }
                    }
                }
            }
        });
    }
    private ShareHolder lastHolder = null;
    Drawable showIcon = null;

    /**
     * The topic last chosen in the tag row; it stays null until the first selection, which makes
     * getData send an empty topicId.
     */
    private TopicContent tp;
    /**
     * Restarts post paging for the chosen topic while keeping the loaded tag list. The prize image
     * row is kept only when it is at index 0, and a new tag row is built from mVals. The topic tag
     * counters are left unchanged.
     */
    @Override
    public void OnTopicSelected(Integer selectInteger, TopicContent tp) {
        this.tp = tp;
        mPageNo = 0;
        mPageAll = 0;
        ImageInfo tem = null;
        // Keeps the prize image row when present. Otherwise the list starts with the tag row.
        if(dataList.get(0) instanceof ImageInfo){
            tem = (ImageInfo) dataList.get(0);
        }
        dataList.clear();
        TopicListItem item = new TopicListItem();
        item.setTopicList(mVals);
        item.setViewType(1);
        if (tem != null) dataList.add(tem);
        dataList.add(item);
        getData();
    }

    /**
     * Set to the picture style in onViewCreated and passed to the picture picker.
     */
    private int themeId;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String EX_TYPE = "ex_type";
    private int type = -1;

    /**
     * The camera choice opens the second dialog for photo or video capture, and the picture choice
     * opens the gallery picker with the fragment's theme.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
                getShotDiaFragment();
            } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
                PictureUtils.choicePic(ShareFragment.this, themeId, null);
            }
        }
    };
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == ShotChoiceDiaFragment.PHOTO_TAG) {
                PictureUtils.choicePhoto(ShareFragment.this);
            } else if (msg.what == ShotChoiceDiaFragment.VIDEO_TAG) {
                PictureUtils.choiceVideo(ShareFragment.this);
            }
        }
    };

    /**
     * Reuses one dialog instance and shows it through the child fragment manager under SHOT_TAG.
     */
    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    /**
     * An empty URL shows a toast instead of playing. When initFloat reports a first-time setup,
     * the player's scroll listener is attached to the list so the floating video follows
     * scrolling; onDestroyView removes it.
     */
    private void playVideo(View topImg, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
        } else {
            NetModeUtil.GetNetype(getContext());
            if (initFloat(topImg, videoContainer, height)) {
                rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
            }
            floatVideoUtils.play(topImg, url, title, true);
        }
    }

    /**
     * When the floating player consumes the back press, the screen is returned to portrait and the
     * press is reported as handled.
     */
    @Override
    public boolean onBackPressed() {
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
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
     * Logged-in users open the post composer with the current mode marker and the topic list, and
     * others are sent to login.
     */
    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                } else {
                    Intent intent = new Intent(getContext(), ShareCommitActivity.class);
                    if (reward) {
                        intent.putExtra("reward", "reward");
                    } else if (hudong) {
                        intent.putExtra("hudong", "hudong");
                    }
                    intent.putExtra("vals", mVals);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SkipUtil.REQUEST_CODE_PLAY_BASE:
                playResult(resultCode, data);
                break;
            // Opens the commit screen with type 1 and the picked media only when the picker
            // returned at least one item.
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
            default:
                break;
        }
    }

    /**
     * Direction -1 asks whether the list can still scroll up.
     */
    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Results arriving during a refresh are ignored, since row positions may no longer match.
     * RESULT_OK resets the saved playback position to 0; otherwise a returned "ex_pos" above 0 is
     * stored so the next play resumes from it.
     */
    private void playResult(int resultCode, Intent intent) {
        if (intent != null && !refreshLayout.isRefreshing()) {
            int itemPos = intent.getIntExtra("ex_pos_item", -1);
            if (itemPos >= 0 && mAdapter != null && mAdapter.getItem(itemPos) instanceof FRebellion) {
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
