/*
 * Shows one report item passed in the launching intent and its comment thread. initView reads the
 * item, fills the header through initTop and starts a refresh. Refresh and load-more call
 * getCommentNews, which is inherited, using the shared offset and page size in indexNumber and
 * capacity. The answer arrives in onCommentGetListSuc, which either re-requests everything in one
 * page or flattens replies under their parents with dataHandle and inflates rows into llComment
 * through initInfo. doUp toggles the like on the server, then updates the same dynamicsItem in
 * place and broadcasts the new state with the row position received from the caller.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.DoUpEvent;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.CommentDetailAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 爆料详情页
 */
public class ReportDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    /**
     * Page size sent to getCommentNews. onRefresh resets it to 20, and requestAll replaces it with
     * the item's total comment count.
     */
    private int capacity = 20;//总加载量
    /**
     * Offset of the next request. onRefresh and requestAll reset it to 0, and onLoadMore advances
     * it by a fixed 20 whatever capacity holds.
     */
    private int indexNumber = 0;//分页
    /**
     * Read from the "ex_type_news" extra, defaulting to 4, and passed on every comment list
     * request.
     */
    private int requestType = 4;//请求数据类别
    /**
     * Read from the "ex_comment_type" extra, defaulting to 4, and passed to every
     * showCommentDialog call.
     */
    private int commentType = 4;

    private LinearLayoutManager manager;
    private CommentDetailAdapter adapter;
    private Handler handler;


    /**
     * Opens the reply dialog aimed at the tapped adapter row's comment. A row with an empty
     * comment id gets a toast instead of a dialog.
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                ReportDetailActivity.this.showCommentDialog(dynamicsItem.getInfoId(), comment.getCommentId(), commentType);
            } else {
                toast("评论id为空");
            }

        }
    };
    /**
     * initView dereferences bound views and the intent extras, so it depends on the binding done
     * in initInject having already happened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        setTypeName(2);
        initView();
    }

    @Override
    protected void initInject() {
        // The content view must be set before ButterKnife.bind, because binding looks the
        // annotated ids up in that layout. The unbinder is stored in the inherited field.
        setContentView(R.layout.activity_report_detail);
        butterUnbinder = ButterKnife.bind(this);
    }


    /**
     * While a pull-to-refresh is running, load-more is closed at once so the two requests don't
     * overlap. Otherwise the offset grows by 20, e.g. 0 to 20, while the page size stays at
     * capacity.
     */
    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
        } else {
            indexNumber += 20;
            getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
        }
    }

    /**
     * When the adapter holds exactly one item, grows the empty-state footer to fill the space left
     * below that child. For example, a 1200px refresh layout, a 200px child and 30dp (90px at 3x
     * density) give 910px. The height is only ever increased.
     */
    @Override
    public void onChildAttached(View v) {
        if (adapter.getItemCount() == 1 && v != null && layFootEmpty != null) {
            int h = refreshLayout.getHeight() - v.getHeight() - DensityUtil.dip2px(this, 30);

            if (h > layFootEmpty.getHeight()) {
                ViewGroup.LayoutParams lp = layFootEmpty.getLayoutParams();
                lp.height = h;
                layFootEmpty.setLayoutParams(lp);
            }
        }
    }

    /**
     * Reloads from the first page of 20. It runs on pull-down, on the autoRefresh started in
     * initView and after a comment is sent.
     */
    @Override
    public void onRefresh() {
        capacity = 20;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * Re-requests the whole list from offset 0 with page size ca, so the next answer can hold
     * every comment at once.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;

    /**
     * Row index of this item in the calling list, taken from "do_up_pos" (-1 when absent). It is
     * echoed back in each DoUpEvent.
     */
    private int position;

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_report));

        // The comment adapter starts empty and must exist before the intent is read, because
        // commentItemClick and onChildAttached both use it.
        handler = new Handler();
        refreshLayout.setOnRefreshListener(this);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));
        adapter = new CommentDetailAdapter(this, new ArrayList<IListShowData>()).setItemInternalClick(commentItemClick);
        comment_list.setAdapter(adapter);


        Intent intent = getIntent();
        // Without an intent there is no item to show, so the screen closes. Every later method
        // dereferences dynamicsItem.
        if (intent == null) {

            toast(R.string.data_wrong);
            finish();
        } else {
            // initTop runs on the item straight away and dereferences it, so "ex_data" must hold a
            // non-null FRebellion.
            dynamicsItem = (FRebellion) intent.getSerializableExtra("ex_data");
            initTop(dynamicsItem);
            requestType = getIntent().getIntExtra("ex_type_news", 4);
            commentType = getIntent().getIntExtra("ex_comment_type", 4);
            position = getIntent().getIntExtra("do_up_pos", -1);
            // The footer is attached to the comment list and hidden, then autoRefresh starts the
            // first load.
            footer.attachTo(comment_list, false);
            // 设置自动分页加载更多
            footer.setLoadMoreListener(this);
            footer.setVisibility(View.GONE);
            refreshLayout.autoRefresh();

        }

    }

    @OnClick(R.id.tv_anchor_comment)
    public void commentClick(View view) {
        // An empty parent id marks the new comment as top-level, as opposed to a reply sent with a
        // parent's comment id.
        showCommentDialog(dynamicsItem.getInfoId(), "", commentType);
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        // count is the total reported for this item. When it is above capacity and the offset
        // is below it, the whole list is requested again from offset 0 with count as the page
        // size, e.g. count 35 with capacity 20 asks for 35 from offset 0, and that answer renders.
        // Only the other branch renders, and it also turns load-more off for good.
        if ((indexNumber) < count && count > capacity) {
            requestAll(count);
        } else {
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            // Replies are first regrouped under their parents, then drawn as inflated views into
            // llComment rather than through the RecyclerView adapter.
            List<FComment> list = dataHandle(comments);
            initInfo(list);

        }
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only this mode closes the refresh or load-more spinner here.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();
        }
        // The subclass closes its spinner before the base class handles the same event.
        super.onCommentNetFinish(mode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        // After a send succeeds, the list reloads from offset 0 so the new comment appears.
        onRefresh();
    }

    /**
     * Closes whichever spinner started the request: the pull-to-refresh one if it is active,
     * otherwise the load-more footer.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }

    /**
     * @param datas 所有评论
     * @return 父评论集合，子评论插在其父评论之后
     */
    private List<FComment> dataHandle(List<FComment> datas) {
        // A comment counts as a parent when answerTo is empty. A reply is then attached by
        // matching answerToCommentId, case-insensitively, against the commentId of entries already
        // in this list. Each reply is inserted directly after its match, so later replies to the
        // same parent end up in front of earlier ones. For example, parents P1 and P2 with replies
        // R1 and R2 to P1 give P1, R2, R1, P2. A reply whose target isn't found is left out, and
        // null input yields an empty list.
        List<FComment> comments = new ArrayList<>();//所有父评论
        List<FComment> answers = new ArrayList<>();//所有子评论
        if (datas != null) {
            //分组
            for (int i = 0; i < datas.size(); i++) {
                FComment comment = datas.get(i);
                if (TextUtils.isEmpty(comment.getAnswerTo())) {// 是父评论 放入list
                    comments.add(comment);
                } else {// 是 子评论 保存到另一个集合
                    answers.add(comment);
                }
            }

            //  子评论插入到父评论
            for (int j = 0; j < answers.size(); j++) {
                FComment co = answers.get(j);
                // Replies inserted earlier are part of this list too, so a reply can also match
                // another reply's commentId and land right after it.
                for (int k = 0; k < comments.size(); k++) {
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId()) && co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())) {// 是父评论id
                        comments.add(k + 1, co);//插入的位置
                        break;
                    }

                }

            }


        }
        return comments;
    }

    /**
     * 获取 某父评论的所有回复
     *
     * @param list 所有评论
     * @return 父评论的所有回复
     */
    private List<FComment> getTargetAnswerList(FComment target, List<FComment> list) {
        // Scans the whole list and keeps every entry whose answerToCommentId equals the target's
        // commentId, ignoring case, in list order. Passing the flattened list from dataHandle
        // keeps its reversed reply order.
        List<FComment> answers = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {

            if (!TextUtils.isEmpty(list.get(k).getAnswerToCommentId()) && list.get(k).getAnswerToCommentId().equalsIgnoreCase(target.getCommentId())) {// 是父评论 id
                answers.add(list.get(k));
            }

        }
        return answers;
    }

    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;

    /**
     * Rebuilds the comment area from scratch on each call. An entry with an empty
     * answerToCommentId becomes a parent row and is followed by its replies, so replies are drawn
     * only beneath their parent. A null or empty list clears the comment count text and hides the
     * area.
     */
    private void initInfo(List<FComment> datas) {

        if (ListUtils.isListValued(datas)) {
            llComment.setVisibility(View.VISIBLE);
            llComment.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);

            for (FComment ff : datas) {
                if (TextUtils.isEmpty(ff.getAnswerToCommentId())) {
                    List<FComment> answers = getTargetAnswerList(ff, datas);

                    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);// 父评论

                    // The parent row's own divider is hidden when replies follow, because a
                    // separate divider is added after the last reply instead.
                    if (answers != null && answers.size() > 0) {
                        root.findViewById(R.id.dv_item).setVisibility(View.GONE);
                    } else {
                        root.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
                    }
                    CustomEXImageView avatar = root.findViewById(R.id.item_rebllion_avatar);

                    // Without an avatar URL the default circle icon is set directly. Otherwise
                    // Glide shows that same icon while loading and on error, and crops the image
                    // to a circle.
                    if (!TextUtils.isEmpty(ff.getAvatar())) {
                        GlideUtil.getGlid(this, ff.getAvatar())
                                .error(R.mipmap.icon_circle_avatar)
                                .placeholder(R.mipmap.icon_circle_avatar)
                                .transform(new GlideCircleTransform(this)).into(avatar);
                    } else {
                        avatar.setImageResource(R.mipmap.icon_circle_avatar);
                    }
                    CustomFontTextView name = root.findViewById(R.id.item_rebllion_username);
                    name.setText(TextUtils.isEmpty(ff.getNickName()) ? "" : ff.getNickName());

                    TextViewExpandableAnimation content = root.findViewById(R.id.item_rebllion_pic_title);// 评论内容
                    content.setText(ff.getComment());
                    CustomFontTextView time = root.findViewById(R.id.item_rebllion_time);// 时间
                    // An empty pubTime shows nothing. Otherwise the relative time is derived from
                    // the comment through DateUtils.getDataDate.
                    time.setText(TextUtils.isEmpty(ff.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff)));
                    root.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);

                    // The reply icon opens the dialog with this parent's comment id, so a reply
                    // sent from here is addressed to it.
                    root.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReportDetailActivity.this.showCommentDialog(
                                    dynamicsItem.getInfoId(),
                                    ff.getCommentId(), commentType);

                        }
                    });
                    llComment.addView(root);// 添加父评论
                    if (answers != null && answers.size() > 0) {

                        for (final FComment ff_ans : answers) {
                            LinearLayout root_answer = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);// 子评论


                            CustomEXImageView avatar_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);

                            if (!TextUtils.isEmpty(ff_ans.getAvatar())) {
                                GlideUtil.getGlid(this, ff_ans.getAvatar())
                                        .error(R.mipmap.icon_circle_avatar)
                                        .placeholder(R.mipmap.icon_circle_avatar)
                                        .transform(new GlideCircleTransform(this)).into(avatar_answer);
                            } else {
                                avatar_answer.setImageResource(R.mipmap.icon_circle_avatar);
                            }


                            TextViewExpandableAnimation name_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);// 用户名

                            // Both names are passed through TextUtils.htmlEncode before being
                            // placed inside the colored font tags, so characters in a nickname are
                            // shown as text rather than read as markup.
                            name_answer.setTextHtml("<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff_ans.getNickName()) ? "" : (TextUtils.isEmpty(ff_ans.getNickName()) ? "" : TextUtils.htmlEncode(ff_ans.getNickName()))) + "</font>回复<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff_ans.getAnswerTo()) ? "" : TextUtils.htmlEncode(ff_ans.getAnswerTo()) + "</font>"), true);

                            TextViewExpandableAnimation content_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);// 回复内容
                            content_answer.setText(ff_ans.getComment());

                            CustomFontTextView time_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);// 时间
                            time_answer.setText(TextUtils.isEmpty(ff_ans.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff_ans)));
                            llComment.addView(root_answer);// 添加子评论

                        }

                        View div = new View(this);
                        div.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));

                        // The divider is 1 pixel tall with a 20 pixel top margin, both raw pixels
                        // rather than dp.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        lp.topMargin = 20;
                        div.setLayoutParams(lp);
                        llComment.addView(div);// 添加分割线
                    }
                }
            }

        } else {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }
    }


    /**
     * The item shown on this screen. doUp changes its like flag and count in place, so initTop's
     * earlier rendering is then updated by hand.
     */
    private FRebellion dynamicsItem;

    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_title)
    protected CustomFontTextView item_title;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;

    @BindView(R.id.tv_status)
    protected CustomFontTextView tv_status;
    @BindView(R.id.tv_reply)
    protected CustomFontTextView tv_reply;
    @BindView(R.id.item_anchor_home_dynamics_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_home_dynamics_name)
    protected CustomFontTextView name;

    /**
     * Handles only the video play id. It reads the tapped adapter row as a dynamics item and
     * starts playback at that item's saved position, passing the row index along.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View itemView, View view, int position) {

            switch (view.getId()) {

                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    int playPos = dynamics.getPlayedPos();
                    // The relative video path is joined to the file host base with
                    // UrlUtils.linkUrls.
                    String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());
                    SkipUtil.skipToVideoPlay(ReportDetailActivity.this, contentVideoUrl, playPos, position);
                    break;
            }
        }
    };

    private AnchorHomeDynamicsHolder lastHolder = null;

    /**
     * Holds the last like icon that doUp applied to tvUp.
     */
    Drawable showIcon = null;

    /**
     * setDrawableEnlarge is called before the request, so it runs whether or not the server
     * accepts the like.
     */
    private void doUp() {
        tvUp.setDrawableEnlarge();
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", dynamicsItem.getInfoId());
        // Assumes a logged-in user. The tvUp click listener checks UserManager.isLoginS before
        // calling here.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", Integer.valueOf(2));

        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // Local state changes only on a successful reply while the item is still
                        // set. The flag is flipped and the count moves by one, e.g. liked with 5
                        // becomes unliked with 4. The event carries position so the list that
                        // opened this screen can update its row.
                        if (singleResult.isSuccess() && dynamicsItem != null) {
                            if (dynamicsItem.getIsDigg()) {
                                dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                                dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                                EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            } else {
                                dynamicsItem.setIsDigg(!dynamicsItem.getIsDigg());
                                dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() + 1);
                                EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            }


                            if (dynamicsItem.getIsDigg()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvUp.setDrawables(drawable, null, null, null);
                                tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                showIcon = drawable;


                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvUp.setDrawables(drawable, null, null, null);
                                tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                showIcon = drawable;
                            }

                            // After a toggle, a zero count shows the "点赞" label, whereas initTop
                            // shows an empty string for zero.
                            int upCount = dynamicsItem.getCountDigg();
                            if (upCount > 0) {
                                tvUp.setText(String.valueOf(upCount));
                            } else {
                                tvUp.setText("点赞");
                            }


                            // addIntegral runs only when the item becomes liked, not when it is
                            // unliked.
                            if (dynamicsItem.getIsDigg()) {

                                addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                            }
                        }
                    }
                }

        );

    }

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_dynamics_home_page_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_anchor_dynamics_home_page_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_anchor_dynamics_home_page_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_anchor_dynamics_home_page_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_anchor_dynamics_home_page_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_anchor_dynamics_home_page_img6)
    protected CustomEXImageView img6;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    /**
     * Fills the header from the item and wires the like and play buttons. The media area is chosen
     * with a video taking precedence over images. A single image goes in the large cover slot,
     * exactly four go into a fixed tile layout, and any other positive count goes into a
     * three-column grid. With neither video nor images, the media area is hidden.
     */
    public void initTop(FRebellion aDynamicsItem) {

        item_title.setText(!TextUtils.isEmpty(aDynamicsItem.getDiscloseTitle()) ? aDynamicsItem.getDiscloseTitle() : "");
        // Only isAnon == 1 hides the poster's name behind the anonymous label.
        if (aDynamicsItem.getIsAnon() == 1) {
            name.setText(getText(R.string.tv_apply_person) + ": " + getText(R.string.tv_apply_person_annoy));
        } else {
            name.setText(getText(R.string.tv_apply_person) + ": " + (!TextUtils.isEmpty(aDynamicsItem.getUserName()) ? aDynamicsItem.getUserName() : ""));
        }

        // A baoType of "2" shows the done label in green and "1" the in-progress label in red.
        // Anything else, including "0", empty or null, hides the status.
        if (!TextUtils.isEmpty(aDynamicsItem.getBaoType()) && aDynamicsItem.getBaoType().equals("2")) {
            tv_status.setText(getResources().getText(R.string.tv_done));
            tv_status.setTextColor(getResources().getColor(R.color.color_3cd28a));
            tv_status.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(aDynamicsItem.getBaoType()) && aDynamicsItem.getBaoType().equals("1")) {
            tv_status.setText(getResources().getText(R.string.tv_doing));
            tv_status.setTextColor(getResources().getColor(R.color.colorRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(aDynamicsItem.getBaoType()) && aDynamicsItem.getBaoType().equals("0")) {
            tv_status.setVisibility(View.GONE);
        } else {
            tv_status.setVisibility(View.GONE);
        }

        tv_reply.setText(TextUtils.isEmpty(aDynamicsItem.getNote()) ? "" : aDynamicsItem.getNote());

        time.setText(!TextUtils.isEmpty(aDynamicsItem.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(aDynamicsItem)) : "");

        intro.setText(TextUtils.isEmpty(aDynamicsItem.getDiscloseText()) ? "" : aDynamicsItem.getDiscloseText());

        address_cv.setText(aDynamicsItem.getLocation());

        if (TextUtils.isEmpty(aDynamicsItem.getLocation())) {
            address_cv.setVisibility(View.GONE);
        } else {
            address_cv.setVisibility(View.VISIBLE);
        }

        // A comment count of zero or less leaves the label blank instead of showing 0.
        int count = aDynamicsItem.getCountComment();
        if (count > 0) {
            tvComment.setText(String.valueOf(count));
        } else {
            tvComment.setText("");
        }

        if (!aDynamicsItem.getIsDigg()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
        }

        int upCount = aDynamicsItem.getCountDigg();
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("");
        }
        // A tap sends a logged-out user to login, and otherwise toggles the like through doUp.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != internalClick) {
                    if (!UserManager.isLoginS()) {
                        ReportDetailActivity.this.toLogin();
                    } else {
                        ReportDetailActivity.this.doUp();
                    }
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != internalClick) {
                }
            }
        });


        // This listener starts the report's video from position 0, using the same base-URL join as
        // the other players.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseVideo());
                SkipUtil.skipToVideoPlay(ReportDetailActivity.this, contentVideoUrl, 0, 0);
            }
        });


        if (!TextUtils.isEmpty(aDynamicsItem.getUserAvator())) {
            GlideUtil.getGlid(this, aDynamicsItem.getUserAvator())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this)).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }

        // Horizontal padding for the intro in pixels. It is also used as bottom padding when no
        // media area follows, so the text doesn't touch the edge.
        int pa = getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);

        // Restores the intro's collapsed or expanded state from the item's isShrink value.
        intro.resetState(aDynamicsItem.isShrink());

        if (TextUtils.isEmpty(aDynamicsItem.getDiscloseVideo()) && !ListUtils.isListValued(aDynamicsItem.getDiscloseImage())) {

            rl_type.setVisibility(View.GONE);

            intro.setPadding(pa, 0, pa, pa);
        } else {
            rl_type.setVisibility(View.VISIBLE);

            intro.setPadding(pa, 0, pa, 0);
        }

        if (TextUtils.isEmpty(aDynamicsItem.getDiscloseVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            if (ListUtils.isListValued(aDynamicsItem.getDiscloseImage())) {
                // One image reuses the video cover view, with the play button hidden just above,
                // and the grid and four-tile layouts hidden.
                if (aDynamicsItem.getDiscloseImage().size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, (aDynamicsItem.getDiscloseImage().get(0).getImageUrl())).into(coverImage);

                } else if (aDynamicsItem.getDiscloseImage().size() == 4) {
                    // Four images fill img1, img2, img4 and img5 in that order, and img3 and img6
                    // are cleared. imgClick maps these same four views back to preview indices 0
                    // to 3.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    //九宫格
                    initView(aDynamicsItem.getDiscloseImage());
                    // Counts of 2, 3, or 5 and up are shown in the grid that the list overload of
                    // initView sets up.
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }

        } else {
            // With a video, only the 16:9 cover and play button are shown, even if the item also
            // has images.
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            String coverImageUrl = aDynamicsItem.getCoverImage();

            GlideUtil.getGlideWithMid169DefNoFit(this, coverImageUrl).into(coverImage);


        }

    }

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    private PicAdapter picAdapter;

    /**
     * Overwrites the shared manager field with a three-column grid. comment_list already holds its
     * own LinearLayoutManager, so its layout is unaffected. The picture adapter is created once
     * and receives new data on later calls.
     */
    private void initView(List<ImageUr> dataImgs) {
        // 九宫格显示
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());

        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);

        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, dataImgs);
        } else {
            picAdapter.setData(dataImgs);
        }
        pic_list.setAdapter(picAdapter);
    }

    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;


    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2,
            R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        // Maps the tapped tile to a start index matching the order the four-image branch loaded
        // them, e.g. img4 opens at 2.
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        switch (view.getId()) {

            case R.id.item_anchor_dynamics_home_page_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> images = new ArrayList<>();
        // Every image of the item is passed to the preview, with the base prefix joined by plain
        // concatenation.
        for (ImageUr imageUr : dynamicsItem.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
            images.add(localMedia);
        }

        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);


        startActivity(intent);
    }


    @OnClick({R.id.item_anchor_home_dynamics_video_rl, R.id.item_anchor_home_dynamics_video_play, R.id.item_anchor_home_dynamics_video_coverImg})
    public void onlyImgClick(View view) {

        // Responds only when there is no video and the first image has a non-empty URL, so taps on
        // a video cover do nothing here.
        if (
                null != dynamicsItem &&
                        TextUtils.isEmpty(dynamicsItem.getDiscloseVideo()) &&
                        null != dynamicsItem.getDiscloseImage() &&
                        dynamicsItem.getDiscloseImage().size() != 0 &&
                        null != dynamicsItem.getDiscloseImage().get(0) &&
                        !TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl())
        ) {

            String path = UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());

            // Only ".gif" and ".GIF" endings are checked, so "/a.GIF" is previewed as "image/gif"
            // while a mixed-case ".Gif" falls back to "image".
            boolean isGif = path.endsWith(".gif") || path.endsWith(".GIF");
            int type = 1;
            String pictureType = isGif ? "image/gif" : "image";

            Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
            intent.putExtra("type", type);
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(path, "", pictureType));
            intent.putExtra("previewSelectList", list);
            intent.putExtra("position", 0);
            startActivity(intent);
        }

    }

    @OnClick({R.id.item_anchor_home_dynamics_video_play})
    public void playClick(View view) {
        // Unlike the listener set in initTop, this starts the video at the item's saved played
        // position.
        SkipUtil.skipToVideoPlay(ReportDetailActivity.this, UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseVideo()), dynamicsItem.getPlayedPos(), 0);

    }

}
