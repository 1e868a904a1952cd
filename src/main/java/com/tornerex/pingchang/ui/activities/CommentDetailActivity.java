/*
 * Shows one dynamics item, received as a serializable extra, as a header row followed by its
 * threaded comments, and lets the user reply to the item or to a comment, play its video or like
 * it. Loading follows the same scheme as CommentActivity: refresh and a successful send reset the
 * offset to 0, a total larger than the page size triggers one full re-request, and replies are
 * threaded under their parents. The adapter keeps the item at position 0, so that row is never
 * cleared on reload, and an item count of 1 means there are no comments. In that case the footer
 * switches to an empty-state layout, which onChildAttached stretches to fill the screen. A like
 * updates the header item, and its like state is returned to the caller on back.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.util.ViewUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.CommentDetailAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 *
 */
public class CommentDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    private ADynamicsItem dynamicsItem;
    private CommentDetailAdapter adapter;
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    private LinearLayoutManager manager;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;

    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;

    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    private Handler handler;


    private int capacity = 20;
    private int indexNumber = 0;
    /**
     * Both defaults are replaced from the intent in initView, where commentType falls back to -1.
     */
    private int requestType = 3;
    private int commentType = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        handler = new Handler();
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // As in the plain list, a load-more that arrives during a refresh is ended at once instead
        // of being sent.
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            indexNumber += 20;
            getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
        }
    }

    @Override
    public void onChildAttached(View v) {
        // Runs only while the adapter holds just the header row. The empty footer grows to fill
        // the rest of the refresh layout below the attached view, minus a 30dp margin. For
        // example, a 1600px layout, a 600px view and 30dp as 90px at 3x density give 910px. The
        // new height is applied only if it is larger than the current one, so the footer never
        // shrinks here.
        if (adapter.getItemCount() == 1 && v != null && layFootEmpty != null) {
            int h = refreshLayout.getHeight() - v.getHeight() - DensityUtil.dip2px(this, 30);
            if (h > layFootEmpty.getHeight()) {
                ViewGroup.LayoutParams lp = layFootEmpty.getLayoutParams();
                lp.height = h;
                layFootEmpty.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onRefresh() {
        capacity = 20;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
    }

    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getDynamicId(), requestType, capacity, indexNumber);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        // Draws a 1dp divider in the list-divider colour between rows.
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(CommentDetailActivity.this, 1), ContextCompat.getColor(CommentDetailActivity.this, R.color.colorItemListDivider)));

        Intent intent = getIntent();
        // A missing intent, a missing item or an item without an anchor id each shows a toast and
        // finishes the screen; the load-more listener and the auto refresh are set up only for a
        // valid item.
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
        } else {
            dynamicsItem = (ADynamicsItem) intent.getSerializableExtra("ex_data");
            if (dynamicsItem != null && !TextUtils.isEmpty(dynamicsItem.getAnchorId())) {
                requestType = getIntent().getIntExtra("ex_type_news", 3);
                commentType = getIntent().getIntExtra("ex_comment_type", -1);
                footer.attachTo(comment_list, false);
                footer.setLoadMoreListener(this);
                footer.setVisibility(View.GONE);

                // Starts the first load through onRefresh.
                refreshLayout.autoRefresh();
            } else {
                toast(R.string.data_wrong);
                finish();
            }
        }
    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View view) {

        // An empty reply id opens the dialog for a new top-level comment on the dynamic.
        showCommentDialog(dynamicsItem.getDynamicId(), "", commentType);
    }

    /**
     * When count exceeds capacity, the list is requested again from 0 with capacity set to count.
     */
    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        if (indexNumber < count && count > capacity) {
            requestAll(count);
        } else {
            // Reached when the total fits in the current page or the offset is already past it,
            // for example count 12 with capacity 20; load-more is then switched off.
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            initInfo(comments);
        }
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only list fetches end the refresh or load-more spinner.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();
        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);

        // Reloads from offset 0 so the comment just sent shows up in the list.
        onRefresh();
    }


    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    /**
     * Uses the same threading as CommentActivity. Top-level comments keep server order, and each
     * reply goes right after the first case-insensitive commentId match, so later replies to one
     * parent end up above earlier ones. Replies without a match are dropped.
     */
    private List<FComment> dataHandle(List<FComment> datas) {
        List<FComment> comments = new ArrayList<>();
        List<FComment> answers = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                FComment comment = datas.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {
                    comments.add(comment);
                } else {
                    answers.add(comment);
                }
            }
            //添加评论
            for (int j = 0; j < answers.size(); j++) {
                FComment co = answers.get(j);
                for (int k = 0; k < comments.size(); k++) {
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId())) {
                        if (co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())) {
                            comments.add(k + 1, co);
                            break;
                        }
                    }
                }
            }
        }
        return comments;
    }

    private void initInfo(List<FComment> datas) {
        List<FComment> list = dataHandle(datas);

        JLog.e("bbcc  datas=" + list);
        if (adapter == null) {
            // The header item is tagged TYPE_TOP and added first, so it sits at position 0 ahead
            // of every comment row.
            adapter = new CommentDetailAdapter(this, null);
            dynamicsItem.setViewType(CommentDetailAdapter.TYPE_TOP);
            adapter.addData(dynamicsItem);
            adapter.addDatasEx(list);
            adapter.setPlayClick(new OnItemInternalClick() {

                @Override
                public void onItemInternalClick(View itemView, View view, int position) {
                }
            });
            adapter.setItemInternalClick(commentItemClick);
            adapter.setPlayClick(internalClick);
            adapter.setAnchorId(dynamicsItem.getUserId());

            comment_list.setAdapter(adapter);
        } else {
            if (indexNumber == 0) {
                // A reload from offset 0 removes every row after the header and keeps the header
                // itself.
                adapter.removeFrom(1);
            }
            adapter.addDatasEx(list);
        }
        // A count of 1 means only the header is left, so the empty-state footer replaces the
        // normal one.
        if (adapter.getItemCount() == 1) {
            ViewUtils.setViewVisible(layFootEmpty);
            ViewUtils.setViewGone(layFootNormal);
        } else {
            ViewUtils.setViewVisible(layFootNormal);
            ViewUtils.setViewGone(layFootEmpty);
        }
    }

    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            //点击评论回复评论
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                showCommentDialog(dynamicsItem.getDynamicId(), comment.getCommentId(), commentType);
            } else {
                toast("评论id为空");
            }
        }
    };

    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Dispatches on which child view inside the row was tapped.
            switch (view.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    // Builds the full video URL from a fixed file host and the item's relative
                    // video path, then passes the saved playback position and the row position to
                    // the player.
                    String contentVideoUrl = UrlUtils.linkUrls("http://file.example/", dynamics.getContentVideo());
                    SkipUtil.skipToVideoPlay(CommentDetailActivity.this, contentVideoUrl, dynamics.getPlayedPos(), position);
                    break;
                case R.id.tv_anchor_up:
                    //点赞
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    ADynamicsItem dyUp = (ADynamicsItem) adapter.getItem(position);
                    doUp(dyUp, position);
                    break;
            }
        }
    };
    /**
     * Holds the holder whose like icon was last enlarged in doUp.
     */
    private AnchorCommentDynamicsHolder lastHolder = null;

    private void doUp(final ADynamicsItem aDynamicsItem, int position) {
        // The like icon on the visible row is enlarged straight away, before the server answers; a
        // row scrolled off screen, or one with another holder type, gets no animation.
        RecyclerView.LayoutManager manager = comment_list.getLayoutManager();
        View lastView = manager.findViewByPosition(position);
        if (lastView != null) {
            if (comment_list.getChildViewHolder(lastView) instanceof AnchorCommentDynamicsHolder) {
                lastHolder = (AnchorCommentDynamicsHolder) comment_list.getChildViewHolder(lastView);
                if (lastHolder != null) {
                    lastHolder.getTvUp().setDrawableEnlarge();
                }
            }
        }

        // The request body holds the dynamic id, the current user id and fType 1, and it is
        // encrypted with the user's token.
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", aDynamicsItem.getDynamicId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 1);
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()) {
                    SkipUtil.skipToAddUserOperate(CommentDetailActivity.this, getOwnerName(), 13, 2, "主播圈点赞", aDynamicsItem.getDynamicId(), Cache.getInstance().getCurrentChannelId());
                    // The new values are computed from the clicked item's state and written to the
                    // header item. For example, status false and count 5 give count 6 and status
                    // true, and a second like toggles back to 5 and false. Nothing changes when
                    // the server reports failure.
                    dynamicsItem.setAttitudesCount((aDynamicsItem.getAttitudesStatus()) ? aDynamicsItem.getAttitudesCount() - 1 : aDynamicsItem.getAttitudesCount() + 1);
                    dynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                    adapter.notifyDataSetChanged();
                    if (dynamicsItem.getAttitudesStatus()) {
                        // Points are added only when the toggle ends in the liked state.
                        addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                    }
                }
            }
        });
    }

    /**
     * Returns the header's current like state to the caller.
     */
    @Override
    public void onBackPressed() {
        // The result is RESULT_OK on every back press, whether or not the like state changed.
        Intent intent = new Intent();
        intent.putExtra("info_isDigg", dynamicsItem.getAttitudesStatus());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
