/*
 * Shows one post taken from the launching intent as a header (author, time, topic text, location,
 * note banner, like and comment counts, and its video or pictures) and lists the post's comments
 * below it. initView reads the intent, fills the header through initTop and starts a refresh, and
 * the refresh asks the base class for comments through getCommentNews. The base class answers
 * through onCommentGetListSuc and onCommentNetFinish. If the server reports more comments than
 * were requested, the list is fetched again in one request sized to the total, and only then is it
 * reordered by dataHandle and drawn as nested views by initInfo. Paging state lives in capacity
 * and indexNumber, which onRefresh, onLoadMore and requestAll share, while doUp changes the
 * header's like state only after the server reports success.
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
import com.tornerex.pingchang.beans.ContentImage;
import com.tornerex.pingchang.beans.DoUpEvent;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.CommentDetailAdapter;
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
 * Serves as the pull-to-refresh listener and the load-more listener. initView registers it with
 * the bound refresh layout and footer.
 */
public class BaoCommentDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRecyclerViewHeaderFooter.OnLoadMoreListener {

    /**
     * Vertical comment list set up in initView. The load-more footer is attached to it there.
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;

    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    /**
     * Footer view that becomes visible once a complete comment list has arrived.
     */
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    /**
     * Empty-state footer whose height onChildAttached may stretch to fill the free screen space.
     */
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;

    private CommentDetailAdapter adapter;

    /**
     * Starts as the comment list's vertical manager. initPicList later points this field at the
     * picture grid's manager, but comment_list keeps the instance it was given in initView.
     */
    private LinearLayoutManager manager;

    /**
     * Number of comments requested. It is 20 for a normal page, requestAll raises it to the
     * server's total, and onRefresh sets it back to 20.
     */
    private int capacity = 20;
    /**
     * Offset of the first comment requested. onLoadMore advances it in steps of 20, and onRefresh
     * and requestAll reset it to 0.
     */
    private int indexNumber = 0;
    /**
     * Passed to every getCommentNews call. It is replaced from the intent extra ex_type_news, with
     * 4 as the default.
     */
    private int requestType = 4;
    /**
     * Passed to every showCommentDialog call. It is read from the intent extra ex_comment_type,
     * with 4 as the default.
     */
    private int commentType = 4;
    private Handler handler;

    /**
     * Read from the intent extra do_up_pos, with -1 as the default. It is sent unchanged in every
     * DoUpEvent so the receiver can locate the item that was liked.
     */
    private int position;

    @BindView(R.id.item_anchor_home_dynamics_img) protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_time) protected CustomFontTextView time;
    @BindView(R.id.rebllion_commit_address_title) protected CustomFontTextView address_cv;
    @BindView(R.id.tv_anchor_up) protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment) protected CustomFontTextView tvComment;
    @BindView(R.id.item_anchor_dynamics_home_page_intro) protected TextViewExpandableAnimation intro;
    @BindView(R.id.item_anchor_home_dynamics_video_rl) protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg) protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play) protected ImageView play;
    /**
     * Media container. initTop hides it when the post has neither a video nor any images.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl) protected ViewGroup rl_type;
    @BindView(R.id.item_achor_single_temp) protected View singleTemp;

    /**
     * Holds img1 to img6. In the four-image layout only img1, img2, img4 and img5 receive
     * pictures.
     */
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


    @BindView(R.id.item_anchor_dynamics_home_name) protected CustomFontTextView name;

    @BindView(R.id.item_anchor_dynamic_home_pic) protected RecyclerView pic_list;

    /**
     * Opens the reply dialog for the tapped comment, using the post id together with that
     * comment's id. If the comment has no id, a toast is shown and no dialog opens.
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                showCommentDialog(rebellion.getInfoId(), comment.getCommentId(), commentType);
            } else {
                toast("评论id为空");
            }


        }
    };

    /**
     * Handles the play button. It joins the files base URL with the item's relative video path and
     * passes the saved playback position and the list position to the player screen.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());
                    SkipUtil.skipToVideoPlay(BaoCommentDetailActivity.this, contentVideoUrl, dynamics.getPlayedPos(), position);
                    break;

                default:
            }
        }
    };
    /**
     * The post being shown. initView reads it from the intent and doUp changes it. Its infoId keys
     * every comment request and every dialog, so it must be set before any refresh runs.
     */
    private FRebellion rebellion;
    private ArrayList<ContentImage> contentImage;
    private AnchorHomeDynamicsHolder lastHolder=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        initView();
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind fills every @BindView field of this activity, so those views stay null
        // until this method has run.
        setContentView(R.layout.activity_bao_comment_detail);
        butterUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void onLoadMore() {
        // While a pull-refresh is running, the load-more is ended at once. This keeps indexNumber
        // from moving away from the 0 that onRefresh has just set.
        if (refreshLayout.isRefreshing())
            footer.loadMoreComplete();
        else {
            // The second page requests offset 20 and the third requests offset 40, with capacity
            // staying at 20.
            indexNumber += 20;
            getCommentNews(rebellion.getInfoId(), requestType, capacity, indexNumber);
        }
    }

    @Override
    public void onChildAttached(View v) {
        // Applies only when the adapter holds exactly one item. The empty footer is then grown to
        // fill the rest of the refresh layout.
        if (adapter.getItemCount() == 1 && null != v && null != layFootEmpty) {
            // For example, a 1000px layout, a 400px child and 30dp at density 2 (60px) give h =
            // 540. The footer is only ever made taller here, never shorter.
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
        // Restarts paging from the first comment with the normal page size.
        capacity = 20;
        indexNumber = 0;
        getCommentNews(rebellion.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * Reloads from offset 0 with ca as the request size. onCommentGetListSuc uses this to get
     * every comment in a single response.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(rebellion.getInfoId(), requestType, capacity, indexNumber);
    }

    private void initView() {
        handler = new Handler();
        // Registering the listener here is what lets autoRefresh below reach onRefresh.
        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(
                DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));
        // Without an intent there is no post to show, so the screen shows an error toast and
        // closes.
        Intent intent = getIntent();
        if (null == intent) {
            toast(R.string.data_wrong);
            finish();
        } else {
            // rebellion must be set before autoRefresh, because onRefresh reads its infoId.
            rebellion = (FRebellion) intent.getSerializableExtra("ex_data");
            initTop(rebellion);
            // These extras override the defaults of 4, 4 and -1 set on the fields.
            requestType = getIntent().getIntExtra("ex_type_news", 4);
            commentType = getIntent().getIntExtra("ex_comment_type", 4);
            position = getIntent().getIntExtra("do_up_pos", -1);

            // The footer starts hidden. autoRefresh then triggers onRefresh, which performs the
            // first comment load.
            footer.attachTo(comment_list, false);
            footer.setLoadMoreListener(this);
            footer.setVisibility(View.GONE);
            refreshLayout.autoRefresh();

        }
    }

    @OnClick(R.id.tv_anchor_comment)
    public void commentClick(View view){
        // Passes an empty comment id, whereas replies to a comment pass that comment's id.
        showCommentDialog(rebellion.getInfoId(), "", commentType);
    }

    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        // more comments than one page: request them all at once
        if (indexNumber < count && count > capacity)
            requestAll(count);
        else {
            // Load-more is turned off because the drawn list already holds every comment.
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);
            // Answers are first placed after the comments they reply to, then drawn as nested
            // blocks.
            List<FComment> list=dataHandle(comments);
            initInfo(list);
            // The heading shows the server's total, not the number of rows drawn.
            tv_comment_count.setText(getResources().getString(R.string.comments_text)+" "+count);
        }


    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only the comment-fetch mode ends the refresh or load-more indicator. Other modes go
        // straight to the base class.
        if (mode == Constances.MODE_COMMENT_GET_NEW) {
            onNetFinish();

        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        // After a comment is sent, the whole list is reloaded from the start so the new comment
        // appears.
        onRefresh();
    }

    /**
     * Ends the indicator of whichever request is running: the pull-refresh if one is active,
     * otherwise the load-more footer.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing())
            refreshLayout.refreshComplete();
        else
            footer.loadMoreComplete();
    }
    /**
     * Splits the input into top-level comments and answers, then inserts each answer right after
     * the entry whose commentId matches its answerToCommentId. Answers with no match are not in
     * the result. A null input gives an empty list.
     */
    private List<FComment> dataHandle(List<FComment> datas){
        List<FComment> comments=new ArrayList<>();
        List<FComment> answers=new ArrayList<>();
        if(datas!=null){
            for (int i=0;i<datas.size();i++){
                FComment comment=datas.get(i);
                // An entry counts as top-level when its answerTo field is empty.
                if(TextUtils.isEmpty(comment.getAnswerTo())){
                    comments.add(comment);
                }else {
                    answers.add(comment);
                }
            }
            for (int j=0;j<answers.size();j++){
                FComment co=answers.get(j);
                for (int k=0;k<comments.size();k++){
                    // Answers with an empty answerToCommentId never match, so they are left out.
                    if(!TextUtils.isEmpty(co.getAnswerToCommentId())){
                        if(co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())){
                            // The answer goes in directly after its target. Because each later
                            // answer to the same target also goes to k+1, server order A1, A2
                            // under C becomes C, A2, A1. The list grows as answers are added, so
                            // later searches also check inserted answers.
                            comments.add(k+1,co);
                            break;
                        }
                    }

                }
            }
        }
        return comments;
    }

    /**
     * Returns, in list order, the entries whose answerToCommentId equals the target's commentId,
     * compared case-insensitively. Only direct answers are included, and the result is empty if
     * none match.
     */
    private List<FComment> getTargetAnswerList(FComment  target,List<FComment> list){
        List<FComment> answers=new ArrayList<>();
        for(int k=0;k<list.size();k++){
            if(!TextUtils.isEmpty(list.get(k).getAnswerToCommentId())){
                if(list.get(k).getAnswerToCommentId().equalsIgnoreCase(target.getCommentId())){
                    answers.add(list.get(k));
                }
            }

        }
        return answers;

    }
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.bao_title)
    protected CustomFontTextView bao_title;
    @BindView(R.id.tv_comment_count)
    protected CustomFontTextView tv_comment_count;

    /**
     * Rebuilds the comment block from the ordered list. Each entry without an answerToCommentId
     * becomes a comment row, followed by rows for its answers and then a divider.
     */
    private void initInfo(List<FComment> datas) {
        if (ListUtils.isListValued(datas)) {
            llComment.setVisibility(View.VISIBLE);
            // Clears earlier rows so a reload does not show duplicates.
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (FComment ff : datas) {
                // Entries that carry an answerToCommentId are skipped here. They are drawn only
                // under the comment they answer.
                if(TextUtils.isEmpty(ff.getAnswerToCommentId())){
                    List<FComment> answers=getTargetAnswerList(ff,datas);
                    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);
                    if(answers!=null&&answers.size()>0){
                        // The row's own divider is hidden when answers follow, because a separate
                        // divider is added after the last answer.
                        root.findViewById(R.id.dv_item).setVisibility(View.GONE);
                    }else{
                        root.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
                    }
                    CustomEXImageView avatar = (CustomEXImageView) root.findViewById(R.id.item_rebllion_avatar);
                    if (!TextUtils.isEmpty(ff.getAvatar())) {
                        GlideUtil.getGlid(this, ff.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(avatar);
                    } else {
                        avatar.setImageResource(R.mipmap.icon_circle_avatar);
                    }
                    CustomFontTextView name = (CustomFontTextView) root.findViewById(R.id.item_rebllion_username);
                    name.setText(TextUtils.isEmpty(ff.getNickName()) ? "" : ff.getNickName());

                    TextViewExpandableAnimation comment = (TextViewExpandableAnimation) root.findViewById(R.id.item_rebllion_pic_title);
                    comment.setText(ff.getComment());
                    CustomFontTextView time = (CustomFontTextView) root.findViewById(R.id.item_rebllion_time);
                    time.setText(TextUtils.isEmpty(ff.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff)));
                    root.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
                    // The reply button on a comment opens the dialog aimed at that comment's id.
                    root.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCommentDialog(rebellion.getInfoId(), ff.getCommentId(), commentType);
                        }
                    });
                    llComment.addView(root);

                    if(answers!=null&&answers.size()>0){
                        for(FComment ff_ans:answers){
                            LinearLayout root_answer = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);
                            CustomEXImageView avatar_answer = (CustomEXImageView) root_answer.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);
                            if (!TextUtils.isEmpty(ff_ans.getAvatar())) {
                                GlideUtil.getGlid(this, ff_ans.getAvatar()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(avatar_answer);
                            } else {
                                avatar_answer.setImageResource(R.mipmap.icon_circle_avatar);
                            }

                            TextViewExpandableAnimation name_answer=(TextViewExpandableAnimation)root_answer.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);
                            // The replier's name and the replied-to name are HTML-encoded before
                            // being placed in colored font tags. The word between them is literal
                            // text.
                            name_answer.setTextHtml("<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff_ans.getNickName()) ? "" : ( TextUtils.isEmpty(ff_ans.getNickName()) ? "" : TextUtils.htmlEncode(ff_ans.getNickName())))+ "</font>回复" + "<font color=\"#F75C43\">"+(TextUtils.isEmpty(ff_ans.getAnswerTo()) ?
                                    "" : TextUtils.htmlEncode(ff_ans.getAnswerTo())+"</font>" ), true);

                            TextViewExpandableAnimation comment_ans=(TextViewExpandableAnimation)root_answer.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);
                            comment_ans.setText(ff_ans.getComment());

                            CustomFontTextView time_ans=(CustomFontTextView)root_answer.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);
                            time_ans.setText(TextUtils.isEmpty(ff_ans.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(ff_ans)));
                            llComment.addView(root_answer);
                        }
                        // One-pixel divider with a 20px top margin that closes a comment's answer
                        // group.
                        View div=new View(this);
                        div.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));
                        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                        lp.topMargin=20;
                        div.setLayoutParams(lp);
                        llComment.addView(div);
                    }
                }

            }

        } else {
            // With no comments, the header comment count is blanked and the whole block is hidden.
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the like on the post for the signed-in user. The header icon, color and count change
     * only after the server reports success.
     */
    private void doUp() {
        // Gives visual feedback right away, before the response arrives.
        tvUp.setDrawableEnlarge();
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", rebellion.getInfoId());
        // Reads the current user without a null check. The only caller is the like button's
        // listener, which sends signed-out users to login first.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        NetUtils.getNetAdapter().doUpForDynamics(
                getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // Both branches flip isDigg, and they differ only in the count direction.
                        // For example, a liked post with 5 likes becomes unliked with 4.
                        if (singleResult.isSuccess() && null != rebellion) {
                            if (rebellion.getIsDigg()) {
                                rebellion.setIsDigg(rebellion.getIsDigg() ? false : true);
                                rebellion.setCountDigg(rebellion.getCountDigg() - 1);
                                // Broadcasts the new state with the position from the intent so
                                // other screens showing this post can update.
                                EventBus.getDefault().post(new DoUpEvent(position
                                        ,rebellion.getIsDigg()
                                        ,rebellion.getCountDigg()));
                            } else {
                                rebellion.setIsDigg(rebellion.getIsDigg() ? false : true);
                                rebellion.setCountDigg(rebellion.getCountDigg() + 1);
                                EventBus.getDefault().post(new DoUpEvent(position
                                        ,rebellion.getIsDigg()
                                        ,rebellion.getCountDigg()));
                            }

                            if (rebellion.getIsDigg()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvUp.setDrawables(drawable, null, null, null);
                                tvUp.setTextColor(getResources().getColor(
                                        R.color.colorTxRedMain_));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvUp.setDrawables(drawable, null, null, null);
                                tvUp.setTextColor(getResources().getColor(
                                        R.color.colorOpinionSelectNo));
                            }
                            // The count is shown even when it is 0, unlike initTop, which blanks
                            // zero counts.
                            tvUp.setText(rebellion.getCountDigg() + "");
                            if (rebellion.getIsDigg()) {
                                // addIntegral is called only when the post becomes liked, not when
                                // it is unliked.
                                addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                            }
                        }
                    }
                });
    }

    /**
     * Fills every header view from the post and chooses the media layout: a video cover, a single
     * image, a 2x2 image grid, or a three-column picture grid.
     */
    public void initTop(FRebellion rebellion) {
        name.setText(!TextUtils.isEmpty(rebellion.getUserName()) ? rebellion.getUserName() : "");
        time.setText(!TextUtils.isEmpty(rebellion.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(rebellion)) : "");
        // The topic and the post text are HTML-encoded before being placed in colored font tags,
        // and empty values become empty strings.
        intro.setTextHtml("<font color=\"#F75C43\">" + (TextUtils.isEmpty(rebellion.getTopic()) ?
                "" : TextUtils.htmlEncode(rebellion.getTopic())) + "</font><font color=\"#222222\">" + (TextUtils.isEmpty(rebellion.getDiscloseText()) ?
                "" : TextUtils.htmlEncode(rebellion.getDiscloseText())+ "</font>" ), true);
        address_cv.setText(rebellion.getLocation());
        // baoType 1 shows the note on the warning background and baoType 0 shows it on the normal
        // one. Any other value, or an empty note, hides the banner.
        if (!TextUtils.isEmpty(rebellion.getBaoType()) && rebellion.getBaoType().equals("1")) {
            if (!TextUtils.isEmpty(rebellion.getNote())) {
                bao_title.setText(rebellion.getNote());
                bao_title.setVisibility(View.VISIBLE);
                bao_title.setBackgroundColor(getResources().getColor(R.color.comment_type_warning_bg));
            }else {
                bao_title.setVisibility(View.GONE);
            }

        }else if (!TextUtils.isEmpty(rebellion.getBaoType()) && rebellion.getBaoType().equals("0")){
            if (!TextUtils.isEmpty(rebellion.getNote())) {
                bao_title.setText(rebellion.getNote());
                bao_title.setVisibility(View.VISIBLE);
                bao_title.setBackgroundColor(getResources().getColor(R.color.comment_type_bg));
            }else {
                bao_title.setVisibility(View.GONE);
            }

        }else {
            bao_title.setVisibility(View.GONE);
        }

        // Zero or negative counts leave the text empty instead of showing 0.
        int count = rebellion.getCountComment();
        if (count > 0) {
            tvComment.setText(String.valueOf(count));
        } else {
            tvComment.setText("");
        }
        if (!rebellion.getIsDigg()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(
                    R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(
                    R.color.colorRedMain));

        }
        int upCount = rebellion.getCountDigg();
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("");
        }
        // Signed-out users are sent to login instead of liking the post.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        doUp();
                    }
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    commentClick(v);
                }
            }
        });
        if (!TextUtils.isEmpty(rebellion.getUserAvator())) {
            GlideUtil.getGlid(this, rebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }
        int pa =getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        // Restores the expanded or collapsed state that is stored on the post.
        intro.resetState(rebellion.isShrink());
        // The intro gets bottom padding only when no media block follows it.
        if (TextUtils.isEmpty(rebellion.getDiscloseVideo()) && !ListUtils.isListValued(rebellion.getDiscloseImage())) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(pa, 0, pa, pa);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(pa, 0, pa, 0);
        }
        if (TextUtils.isEmpty(rebellion.getDiscloseVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            if (ListUtils.isListValued(rebellion.getDiscloseImage())) {
                // A single image reuses the video container and cover view. The play button stays
                // hidden from the line above, and taps go to onlyImgClick.
                if(rebellion.getDiscloseImage().size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, rebellion.getDiscloseImage().get(0).getImageUrl()).into(coverImage);

                }
                else if(rebellion.getDiscloseImage().size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    // The four images go to slots 1, 2, 4 and 5 in order, which matches the
                    // positions imgClick sends to the preview.
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(3).getImageUrl(), img5);
                    // Slots 3 and 6 are emptied so they show no picture.
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                }
                else {
                    // Image counts other than 1 and 4 use the three-column picture grid.
                    initPicList(rebellion.getDiscloseImage());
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
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            // A video post shows its cover image with the play button over it.
            String coverImageUrl = rebellion.getCoverImage();
            GlideUtil.getGlideWithMid169DefNoFit(this, coverImageUrl).into(coverImage);
        }
    }

    private PicAdapter picAdapter;

   /**
    * Sets up pic_list as a three-column grid that does not scroll on its own and sizes itself to
    * its content.
    */
   private void initPicList(List<ImageUr> dataImgs){
       // This reassigns the shared manager field. comment_list keeps the manager it already has.
       manager = new GridLayoutManager(this, 3);
       pic_list.setItemAnimator(new DefaultItemAnimator());
       pic_list.setLayoutManager(manager);
       manager.setSmoothScrollbarEnabled(true);
       manager.setAutoMeasureEnabled(true);
       pic_list.setHasFixedSize(true);
       pic_list.setNestedScrollingEnabled(false);
       // The adapter is created once and then reused, with only its data replaced.
       if(picAdapter==null){
           picAdapter=new PicAdapter(this,dataImgs);
       }else{
           picAdapter.setData(dataImgs);
       }
       pic_list.setAdapter(picAdapter);
   }

    @OnClick({R.id.item_anchor_home_dynamics_video_coverImg})
    public void onlyImgClick(View view){
        // Opens the preview only for an image post whose first image exists and has a URL.
        if(rebellion != null && TextUtils.isEmpty(rebellion.getDiscloseVideo())&& rebellion.getDiscloseImage() != null && rebellion.getDiscloseImage().size() != 0 && rebellion.getDiscloseImage().get(0)!= null && !TextUtils.isEmpty(rebellion.getDiscloseImage().get(0).getImageUrl())) {
            String path=UrlUtils.linkUrls("http://files.example/",rebellion.getDiscloseImage().get(0).getImageUrl());
            // Paths ending in .gif or .GIF are marked as image/gif, and all others are marked as
            // image.
            String s = (path.endsWith(".gif") || path.endsWith(".GIF")) ? "image/gif" : "image";

            Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList<LocalMedia> list=new ArrayList<>();
            list.add(new LocalMedia(path,"",s));
            intent.putExtra("previewSelectList", list);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }

    /**
     * Opens the preview of all the post's images, starting at the tapped slot.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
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
        // The list follows the post's image order, so positions 0 to 3 match slots 1, 2, 4 and 5.
        // The base URL is prefixed by plain string joining rather than through UrlUtils.linkUrls.
        for (ImageUr imageUr : rebellion.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);
        startActivity(intent);
    }
}
