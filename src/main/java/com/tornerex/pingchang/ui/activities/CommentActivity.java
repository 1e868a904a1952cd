/*
 * Shows the comment list for one item whose id arrives in the intent, loading it through the base
 * activity's getCommentNews and rendering it with CommentAdapter under a pull-to-refresh layout.
 * Each request and dialog call goes one of two ways: with no city-state base URL it uses the plain
 * overload, otherwise it passes that URL plus a trailing slash. Refresh, a successful send and the
 * reload for oversized lists all reset indexNumber to 0. onCommentGetListSuc then either
 * re-requests the whole list as one page or hands the result to initInfo, which threads replies
 * under their parent comments before filling the adapter.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.ui.adapter.CommentAdapter;
import com.tornerex.pingchang.ui.dialog.CommentDiaFragment;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 *
 */
public class CommentActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    private CommentAdapter adapter;
    private CommentDiaFragment commentDiaFragment;
    public static final String COMMENT_TAG = "dia_comment_fragment";

    /**
     * Stays null unless the intent sets IS_CITY_STATE; every request and dialog call checks it
     * with TextUtils.isEmpty to choose the city-state variant.
     */
    protected String baseConstUrl;


    private FComment fComment;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    private LinearLayoutManager manager;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    private String id;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;

    private int pos = -1;
    /**
     * Page size sent with each request; it starts at 20 and is raised to the server's total count
     * by requestAll so the whole list arrives in one response.
     */
    private int capacity = 20;
    /**
     * Offset of the requested page; 0 tells initInfo to replace the adapter contents rather than
     * append to them.
     */
    private int indexNumber = 0;
    /**
     * Both types are overwritten from the intent in initView, where commentType falls back to -1
     * rather than the 0 set here.
     */
    private int requestType = 1;
    private int commentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // initView dereferences the views that initInject binds, so those fields must already be
        // set when this runs.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }


    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        boolean isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        if (isCityState) {
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
        }


        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);

        id = getIntent().getStringExtra("ex_id");
        requestType = getIntent().getIntExtra("ex_type_news", 1);
        commentType = getIntent().getIntExtra("ex_comment_type", -1);
        // The footer is attached to the list but stays hidden until initInfo finds at least one
        // row.
        footer.attachTo(comment_list, false);
        footer.setLoadMoreListener(this);
        footer.setVisibility(View.GONE);


        // Fires onRefresh through the listener set above, so the first page loads without a user
        // pull.
        refreshLayout.autoRefresh();

    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View view) {

        // The reply target is null here, which opens the dialog for a new top-level comment on the
        // item id.
        if (TextUtils.isEmpty(baseConstUrl)) {
            showCommentDialog(id, null, commentType);
        } else {
            showCommentDialog(id, true, null, commentType);
        }
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a pull refresh is ended at once, so the two requests
        // never overlap and the refresh alone decides the list.
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            // Advances by a fixed 20 rather than by capacity, so successive offsets are 0, 20, 40
            // while capacity stays 20.
            indexNumber += 20;
            if (TextUtils.isEmpty(baseConstUrl)) {
                getCommentNews(id, requestType, capacity, indexNumber);
            } else {
                getCommentNews(id, baseConstUrl + "/", requestType, capacity, indexNumber);
            }
        }
    }

    @Override
    public void onChildAttached(View v) {

    }

    @Override
    public void onRefresh() {
        // Resetting the offset to 0 makes initInfo replace the adapter data instead of appending
        // to it.
        capacity = 20;
        indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(id, requestType, capacity, indexNumber);
        } else {
            getCommentNews(id, baseConstUrl + "/", requestType, capacity, indexNumber);
        }
    }

    /**
     * Re-requests from offset 0 with the page size set to ca, so a single response carries every
     * comment.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        if (TextUtils.isEmpty(baseConstUrl)) {
            getCommentNews(id, requestType, capacity, indexNumber);
        } else {
            getCommentNews(id, baseConstUrl + "/", requestType, capacity, indexNumber);
        }
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        // Worked example: the first page returns count 45 with capacity 20 and offset 0, so
        // requestAll(45) runs; the second response has count 45 and capacity 45, fails count >
        // capacity and is displayed. A list of 15 is shown at once. Either way, load-more is then
        // switched off and the all-loaded marker is shown.
        if (indexNumber < count && count > capacity) {
            requestAll(count);
        } else {
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            initInfo(comments);
        }
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only list fetches end the refresh or load-more spinner; other comment modes leave both
        // indicators alone.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();
        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);

        // Reloads from the first page so the new comment appears in its threaded place.
        onRefresh();
    }


    /**
     * Stops whichever indicator is active: the pull refresh if it is running, otherwise the
     * footer's load-more.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    private void initInfo(List<FComment> datas) {
        List<FComment> data = dataHandle(datas);
        if (adapter == null) {
            adapter = new CommentAdapter(this, data);
            adapter.setItemInternalClick(commentItemClick);

            comment_list.setAdapter(adapter);
        } else {
            // Offset 0 comes from a refresh or from requestAll, so the old rows are replaced; any
            // other offset appends the next page.
            if (indexNumber == 0) {
                adapter.setData(data);
            } else {
                adapter.addDatas(data);
            }
        }
        if (adapter.getItemCount() == 0) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a threaded list. Items with an empty answerTo are top-level comments kept in server
     * order; the rest are replies, each inserted right after the first comment whose commentId
     * matches its answerToCommentId, ignoring case. Replies with no match or no target id are
     * dropped, and a null input gives an empty list.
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
                            // Inserting at k + 1 puts later replies above earlier ones: with
                            // comments [A, B] and replies r1 and r2 both to A, the result is [A,
                            // r2, r1, B]. Because inserted replies join the list being searched, a
                            // reply can also land under a reply placed before it.
                            comments.add(k + 1, co);
                            break;
                        }
                    }
                }
            }
        }


        return comments;
    }


    /**
     * Opens the reply dialog aimed at the tapped comment's id, using the city-state variant when
     * baseConstUrl is set; a comment without an id only shows a toast.
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            //点击评论回复评论
            FComment comment = adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(id, comment.getCommentId(), commentType);
                } else {
                    showCommentDialog(id, true, comment.getCommentId(), commentType);
                }
            } else {
                toast("评论id为空");
            }
        }
    };


}
