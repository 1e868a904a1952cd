/*
 * Shows one shared post, passed in the launching Intent as an FRebellion, with its author, text,
 * location, like and comment counts and its media, then loads and draws its comment thread beneath
 * it. onCreate reads the reward and hudong flags, then initView wires the views, reads the post
 * and options from the Intent and starts an automatic refresh. onRefresh, onLoadMore and
 * requestAll all feed the paging state into getCommentNews, and the overridden callbacks
 * onCommentGetListSuc and onCommentNetFinish take the results. Like taps go through doUp, which
 * updates the post in place and posts a DoUpEvent; report, comment, image and video taps open
 * other screens. dynamicsItem must be set before any request, since each request reads its id.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.other.CanRecyclerViewHeaderFooter;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.DensityUtil;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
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
import com.tornerex.pingchang.ui.dialog.ConfirmFragment;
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
 * Serves as both the pull-to-refresh listener and the footer's load-more listener; both paths end
 * in getCommentNews with the current capacity and indexNumber.
 */
public class ShareDetailActivity extends BaseDetailActivity  implements CanRefreshLayout.OnRefreshListener,
        CanRecyclerViewHeaderFooter.OnLoadMoreListener{
    /**
     * Fragment tag under which the report confirmation dialog is shown.
     */
    public static final String REPORT_TAG = "report_fragment";

    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    /**
     * Footer view made visible once a comment list has been drawn, at the same point load-more is
     * switched off.
     */
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;
    /**
     * Empty-state footer, whose height onChildAttached may stretch.
     */
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;

    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    private Handler handler;
    /**
     * Created on the first grid display, then reused, with setData replacing its images on later
     * calls.
     */
    private PicAdapter picAdapter;


    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;

    /**
     * Shared by both list setups: initView assigns a vertical LinearLayoutManager for comments,
     * and the image-grid initView overload reassigns the field to a three-column grid; each
     * RecyclerView keeps the manager it was given.
     */
    private LinearLayoutManager manager;

    private CommentDetailAdapter adapter;
    /**
     * Page size for comment requests; onRefresh resets it to 20 and requestAll raises it to the
     * server's total.
     */
    private int capacity = 20;
    /**
     * Offset of the next comment request: 0 on refresh or requestAll, advanced by 20 on each
     * load-more.
     */
    private int indexNumber = 0;
    /**
     * Request type passed to getCommentNews; 4 unless the Intent supplies ex_type_news.
     */
    private int requestType = 4;
    /**
     * Type passed to showCommentDialog; 4 unless the Intent supplies ex_comment_type.
     */
    private int commentType = 4;

    /************** 布局 **************/
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.tv_comment_count)
    protected CustomFontTextView tv_comment_count;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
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

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;

    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextView intro;

    @BindView(R.id.iv_reward)
    protected ImageView iv_reward;

    /**
     * This post's list position in the launching screen, from do_up_pos, or -1 when absent;
     * carried in every DoUpEvent.
     */
    private int position;
    /**
     * The post being shown, read from the ex_data extra and changed in place by doUp.
     */
    private FRebellion dynamicsItem;

    /**
     * Set from the Intent extras; when both are set, reward wins when the title is chosen.
     */
    private boolean reward = false;
    private boolean hudong = false;
    private ConfirmFragment confirmFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        // The extra must equal the exact string; a missing extra or any other value leaves the
        // flag false. Both flags are read before initView because it picks the title from them.
        if(getIntent() != null&& getIntent().getStringExtra("reward")!=null && getIntent().getStringExtra("reward").equals("reward")){
            reward = true;
        }
        if(getIntent() != null&& getIntent().getStringExtra("hudong")!=null && getIntent().getStringExtra("hudong").equals("hudong")){
            hudong = true;
        }
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_share_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    /**
     * Ignored while a pull-to-refresh is running, and the footer is closed at once so it can fire
     * again later. Otherwise the offset moves on by a fixed 20, even after requestAll has raised
     * capacity, e.g. from 0 to 20, then to 40.
     */
    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()) {
            footer.loadMoreComplete();
            return;
        }
        indexNumber += 20;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }
    /**
     * When the adapter holds exactly one item, grows the empty footer to fill the rest of the
     * refresh area, less 30dp. For example, with a 1200px layout, a 300px child and 30dp equal to
     * 90px, h is 810; the footer is set to 810 only if it is now shorter, so it never shrinks
     * here.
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
     * Starts again from offset 0 with the default page of 20, undoing any capacity raised by
     * requestAll. Also reached through autoRefresh and after a comment is sent.
     */
    @Override
    public void onRefresh() {
        capacity = 20;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * Requests again from offset 0 with the page size set to ca, so a single response can carry
     * the whole thread; onCommentGetListSuc then sees capacity equal to the total and draws
     * instead of calling this again.
     */
    private void requestAll(int ca) {
        capacity = ca;
        indexNumber = 0;
        getCommentNews(dynamicsItem.getInfoId(), requestType, capacity, indexNumber);

    }
    /**
     * Needs the bound views. Sets the title from the flags, wires the report tap, sets up the
     * comment RecyclerView and its adapter, then reads the post and options from the Intent.
     */
    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        // Title order: reward first, then hudong, else the default title.
        if(reward){
            title_top_title.setText(getText(R.string.tv_report_reward));
        }else if(hudong){
            title_top_title.setText(getText(R.string.tv_share));
        }
        else{
            title_top_title.setText(getText(R.string.tv_baoliao));
        }
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a signed-in user; otherwise the login screen opens instead of
                // the confirmation dialog.
                if(!UserManager.isLoginS()){
                    toLogin();
                }else{
                    showConfirm();
                }
            }
        });

        handler = new Handler();
        refreshLayout.setOnRefreshListener(this);
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));
        // The adapter starts with an empty list; taps inside its rows go to commentItemClick.
        adapter = new CommentDetailAdapter(this, new ArrayList<IListShowData>()).setItemInternalClick(commentItemClick);
        comment_list.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        } else {

            // Precondition: ex_data must hold an FRebellion, because initTop and every comment
            // request read from it.
            dynamicsItem = (FRebellion) intent.getSerializableExtra("ex_data");
            initTop(dynamicsItem);
            requestType = getIntent().getIntExtra("ex_type_news", 4);
            commentType = getIntent().getIntExtra("ex_comment_type", 4);
            position = getIntent().getIntExtra("do_up_pos", -1);
            // The footer is attached, wired and hidden before autoRefresh, which calls onRefresh
            // and so the first getCommentNews; dynamicsItem is already set by then.
            footer.attachTo(comment_list, false);
            footer.setLoadMoreListener(this);
            footer.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Opens the user-operation screen for this post's id in the current channel; 17 and 3 are
     * fixed codes passed through as they stand.
     */
    private void doReport() {
        SkipUtil.skipToAddUserOperate(this,getOwnerName(), 17,
                3,"举报",dynamicsItem.getInfoId(), Cache.getInstance().getCurrentChannelId());
    }

    /**
     * Keeps a single dialog instance across taps and sets the callback again each time before
     * showing it under REPORT_TAG.
     */
    private void showConfirm() {
        if(confirmFragment==null){
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(callBack);
        confirmFragment.show(getSupportFragmentManager(),REPORT_TAG);
    }
    /**
     * Any message from the dialog leads to doReport; the message itself is not examined.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            doReport();
        }
    };


    /**
     * The item at the tapped position is cast to FComment; if it has an id, the comment dialog
     * opens as a reply to it, otherwise a toast is shown.
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId()))
                showCommentDialog(dynamicsItem.getInfoId(), comment.getCommentId(), commentType);
            else
                toast("评论id为空");
        }
    };



    /**
     * Opens the comment dialog with an empty comment id, unlike replies, which pass the id of the
     * comment they answer.
     */
    @OnClick(R.id.item_anchor_dynamics_home_comment_ivRight)
    public void commentClick(View view) {
        showCommentDialog(dynamicsItem.getInfoId(), "", commentType);
    }

    /**
     * After the base handling, either requests everything again or draws. When it draws, load-more
     * is switched off, the spinner hidden and the all-loaded view shown; the flat list is grouped
     * by dataHandle, drawn by initInfo, and the server's total goes in the count label.
     */
    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        // When the server reports more than a page, the list is fetched again from index 0
        // with capacity set to the reported total, so the whole thread arrives in one response.
        // Only the else branch renders anything. For example, with count 35 and capacity 20, the
        // list is requested again with capacity 35, and that answer renders. With count 20, 5 or 0,
        // it renders at once.
        if(indexNumber < count && count > capacity){
            requestAll(count);
        }else{
            footer.setLoadEnable(false);
            pb.setVisibility(View.GONE);
            allLoaded.setVisibility(View.VISIBLE);



            List<FComment> list = dataHandle(comments);
            initInfo(list);
            tv_comment_count.setText(getResources().getString(R.string.comments_text)+" "+count);
        }
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only this mode closes the refresh or load-more indicator. Other modes leave the
        // indicators untouched. This runs before the base class handles the result.
        if(mode == Constances.MODE_COMMENT_GET_NEW){
            onNetFinish();
        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    /**
     * Reloads the thread from the start after a comment is sent, so the new comment is part of the
     * next draw.
     */
    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        onRefresh();
    }
    /**
     * Closes whichever indicator is active: the pull-to-refresh header if it is running, otherwise
     * the load-more footer. Synchronized on the activity.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        } else {
            footer.loadMoreComplete();
        }
    }
    /**
     * Splits entries by getAnswerTo: an empty value marks a top-level comment, anything else an
     * answer. Each answer is then inserted right after the first entry whose id matches its
     * getAnswerToCommentId, ignoring case; answers with no match are dropped. Null input gives an
     * empty list.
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
            // Each answer goes in at k+1, so several answers to one comment end up in reverse
            // order: parent P with answers A1 then A2 gives P, A2, A1. Because the list grows as
            // answers go in, a later answer can also be placed after an earlier inserted answer.
            for (int j = 0; j < answers.size(); j++) {
                FComment co = answers.get(j);
                for(int k = 0; k<comments.size();k++){
                    if (!TextUtils.isEmpty(co.getAnswerToCommentId()) &&
                            co.getAnswerToCommentId().equalsIgnoreCase(comments.get(k).getCommentId())) {
                        comments.add(k + 1, co);
                        // Stops after one insertion, so each answer appears once.
                        break;
                    }
                }
            }
        }
        return comments;
    }

    /**
     * Scans the whole list for entries whose getAnswerToCommentId equals the target's id, ignoring
     * case, and keeps them in list order. Only direct replies match; a reply to a reply names
     * another id.
     */
    private List<FComment> getTargetAnswerList(FComment target, List<FComment> list) {
        List<FComment> answers = new ArrayList<>();
        for(int k = 0; k<list.size();k++){
            if (!TextUtils.isEmpty(list.get(k).getAnswerToCommentId()) &&
                    list.get(k).getAnswerToCommentId().equalsIgnoreCase(target.getCommentId())) {
                answers.add(list.get(k));
            }
        }
        return answers;
    }
    /**
     * Rebuilds llComment on each call. Entries with an answerToCommentId get no row of their own
     * and appear only beneath the top-level comment whose id they name. A null or empty list
     * clears the comment text and hides the block.
     */
    private void initInfo(List<FComment> datas) {
        if (ListUtils.isListValued(datas)) {
            llComment.setVisibility(View.VISIBLE);
            // Removes the rows of any earlier draw before new rows are added.
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (FComment ff : datas) {
                if(!TextUtils.isEmpty(ff.getAnswerToCommentId()))continue;
                List<FComment>answers = getTargetAnswerList(ff,datas);
                LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_author_comment_topic, null);
                // The row's own divider is hidden when replies follow, since a separate divider is
                // added after the last reply.
                if(answers!=null && answers.size()>0){
                    root.findViewById(R.id.dv_item).setVisibility(View.GONE);
                }else{
                    root.findViewById(R.id.dv_item).setVisibility(View.VISIBLE);
                }
                CustomEXImageView avatar = root.findViewById(R.id.item_rebllion_avatar);
                // Avatars skip Glide's memory and disk caches, so each draw fetches them again; an
                // empty URL shows the default circle icon.
                if (!TextUtils.isEmpty(ff.getAvatar()))
                    GlideUtil.getGlid(ShareDetailActivity.this, ff.getAvatar())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.icon_circle_avatar)
                            .placeholder(R.mipmap.icon_circle_avatar)
                            .transform(new GlideCircleTransform(ShareDetailActivity.this))
                            .into(avatar);
                else
                    avatar.setImageResource(R.mipmap.icon_circle_avatar);

                CustomFontTextView username = root.findViewById(R.id.item_rebllion_username);
                username.setText(TextUtils.isEmpty(ff.getNickName())?"":ff.getNickName());


                TextView comment = root.findViewById(R.id.item_rebllion_pic_title);
                comment.setText(ff.getComment());

                CustomFontTextView time = root.findViewById(R.id.item_rebllion_time);
                // Relative time is shown only when a publish time exists; otherwise the field is
                // blank.
                time.setText(TextUtils.isEmpty(ff.getPubTime())?"":DateUtils.timeAgo(DateUtils.getDataDate(ff)));

                root.findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
                root.findViewById(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dialog as a reply to this top-level comment, using its id.
                        showCommentDialog(dynamicsItem.getInfoId(), ff.getCommentId(), commentType);
                    }
                });
                llComment.addView(root);

                if(answers!=null && answers.size()>0) {
                    for (FComment ff_ans : answers) {
                        LinearLayout root_answer = (LinearLayout) inflater.inflate(R.layout.item_topic_detail_comment_answer_to, null);
                        CustomEXImageView avatar_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_icon_answer_to);
                        if (!TextUtils.isEmpty(ff_ans.getAvatar()))
                            GlideUtil.getGlid(ShareDetailActivity.this, ff_ans.getAvatar())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.mipmap.icon_circle_avatar)
                                    .placeholder(R.mipmap.icon_circle_avatar)
                                    .transform(new GlideCircleTransform(ShareDetailActivity.this))
                                    .into(avatar_answer);
                        else
                            avatar_answer.setImageResource(R.mipmap.icon_circle_avatar);

                        TextViewExpandableAnimation username_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_username_answer_to);
                        // Builds the reply line as colored name, fixed reply word, colored target
                        // name; both names pass through htmlEncode, so characters such as < or &
                        // show as text.
                        username_answer.setTextHtml("<font color=\"#F75C43\">"+
                                (TextUtils.isEmpty(ff_ans.getNickName())?"":(TextUtils.isEmpty(ff_ans.getNickName())?"":TextUtils.htmlEncode(ff_ans.getNickName())))
                                + "</font>回复<font color=\"#F75C43\">" + (TextUtils.isEmpty(ff_ans.getAnswerTo())?"":TextUtils.htmlEncode(ff_ans.getAnswerTo())+"</font>"), true);


                        TextView comment_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_comment_answer_to);
                        comment_answer.setText(ff_ans.getComment());

                        CustomFontTextView time_answer = root_answer.findViewById(R.id.answer_item_topic_detail_comment_time_answer_to);
                        time_answer.setText(TextUtils.isEmpty(ff_ans.getPubTime())?"":DateUtils.timeAgo(DateUtils.getDataDate(ff_ans)));
                        llComment.addView(root_answer);
                    }
                    // Each group with replies ends in one 1px divider, 20px below the last reply.
                    View div = new View(this);
                    div.setBackgroundColor(getResources().getColor(R.color.colorGrayE7));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lp.topMargin = 20;
                    div.setLayoutParams(lp);
                    llComment.addView(div);
                }

            }
        } else {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }
    }

    private AnchorHomeDynamicsHolder lastHolder = null;
    /**
     * The like icon last set by doUp; cleared at the start of each toggle.
     */
    Drawable showIcon = null;
    /**
     * Acts only on the video play control: the item at that position is cast to ADynamicsItem, its
     * video path joined to the file host, and the player opened at its saved position. Other view
     * ids do nothing.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());
                    SkipUtil.skipToVideoPlay(ShareDetailActivity.this, contentVideoUrl, dynamics.getPlayedPos(), position);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Toggles the like on the server, then mirrors the result locally. The request carries the
     * post id, the user's id and a fixed type code, encrypted with the user's token.
     */
    private void doUp() {
        showIcon = null;
        tvUp.setDrawableEnlarge();
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", dynamicsItem.getInfoId());
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 2);
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        // State changes only when the server reports success and the post is still
                        // set. Example: unliked with 4 likes becomes liked with 5, a DoUpEvent
                        // with position, true and 5 is posted on the default EventBus, and the
                        // pressed icon with red text is shown; liked with 5 goes back to unliked
                        // with 4.
                        if (singleResult.isSuccess() && dynamicsItem != null) {
                            if (dynamicsItem.getIsDigg()) {
                                dynamicsItem.setIsDigg(dynamicsItem.getIsDigg() ? false : true);
                               dynamicsItem.setCountDigg(dynamicsItem.getCountDigg() - 1);
                                EventBus.getDefault().post(new DoUpEvent(position, dynamicsItem.getIsDigg(), dynamicsItem.getCountDigg()));
                            } else {
                               dynamicsItem.setIsDigg(dynamicsItem.getIsDigg() ? false : true);
                              dynamicsItem.setCountDigg( dynamicsItem.getCountDigg()+ 1);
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
                              int upCount = dynamicsItem.getCountDigg();
                        // A count of zero or less shows the fixed label instead of a number, the
                        // same rule initTop uses.
                        if (upCount > 0) {
                            tvUp.setText(String.valueOf(upCount));
                        } else {
                            tvUp.setText("点赞");
                        }
                         // addIntegral runs only when the item has just become liked, not when a
                         // like is removed.
                         if (dynamicsItem.getIsDigg())
                            addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                      }
                    }
                });

    }

    /**
     * Fills the post header: reward badge only when getIsPrize is 1, author, relative time, topic
     * and text, location, counts and like state, then picks one of the media layouts.
     */
    public void initTop(final FRebellion aDynamicsItem){
        if(aDynamicsItem.getIsPrize()==1){
            iv_reward.setVisibility(View.VISIBLE);
        }else{
            iv_reward.setVisibility(View.GONE);
        }
        name.setText(!TextUtils.isEmpty(aDynamicsItem.getUserName()) ? aDynamicsItem.getUserName() : "");
        time.setText(!TextUtils.isEmpty(aDynamicsItem.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(aDynamicsItem)) : "");
        // Topic and text are HTML-escaped before being wrapped in colored font tags, so any markup
        // in them shows as plain text.
        intro.setText(Html.fromHtml("<font color=\"#2892D9\">"+(TextUtils.isEmpty(aDynamicsItem.getTopic())?"":TextUtils.htmlEncode(aDynamicsItem.getTopic()))+"</font>"+
                "<font color=\"#222222\">"+(TextUtils.isEmpty(aDynamicsItem.getDiscloseText())?"":TextUtils.htmlEncode(aDynamicsItem.getDiscloseText())+"</font>")));

        address_cv.setText(aDynamicsItem.getLocation());
        // The location line is hidden when empty so it takes no space.
        if(TextUtils.isEmpty(aDynamicsItem.getLocation())){
            address_cv.setVisibility(View.GONE);
        }else{
            address_cv.setVisibility(View.VISIBLE);
        }
        // A count of zero or less leaves the comment label empty.
        int count = aDynamicsItem.getCountComment();
        if (count > 0) {
            tvComment.setText(String.valueOf(count));
        }  else {
            tvComment.setText("");
        }
        // Each drawable's bounds are set to its minimum size before it is placed beside the text.
        if (!aDynamicsItem.getIsDigg()) {//未点赞
            Drawable  drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
        }else{//点赞
            Drawable  drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
        }
        int upCount = aDynamicsItem.getCountDigg();
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("点赞");
        }

        // Liking needs a signed-in user; otherwise the login screen opens.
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

                }
            }
        });

        // The author avatar follows the same uncached Glide load and default icon as the comment
        // avatars.
        if (!TextUtils.isEmpty(aDynamicsItem.getUserAvator()))
            GlideUtil.getGlid(ShareDetailActivity.this, aDynamicsItem.getUserAvator())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this))
                    .into(img);
        else
            img.setImageResource(R.mipmap.icon_circle_avatar);
        //视频的区域
        if (!TextUtils.isEmpty(aDynamicsItem.getDiscloseVideo())) {
            rl_type.setVisibility(View.VISIBLE);
        } else {
            //图片的区域
            if (ListUtils.isListValued(aDynamicsItem.getDiscloseImage())) {
                rl_type.setVisibility(View.VISIBLE);
            } else {
                //全部隐藏
                rl_type.setVisibility(View.GONE);

            }
        }
        // Layout by content: a video shows its cover with the play button; exactly one image uses
        // that same cover view; exactly four use the fixed grid; any other non-zero count uses the
        // three-column list; none hides all three. rl_type is shown whenever there is a video or
        // at least one image.
        if (TextUtils.isEmpty(aDynamicsItem.getDiscloseVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            //图片区
            if (ListUtils.isListValued(aDynamicsItem.getDiscloseImage())) {
                // The single image goes into coverImage inside video_rl with the play button
                // hidden, so onlyImgClick handles its tap.
                if (aDynamicsItem.getDiscloseImage().size() == 1) {//单独处理一张图片的情况
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, aDynamicsItem.getDiscloseImage().get(0).getImageUrl())
                            .into(coverImage);
                } else if (aDynamicsItem.getDiscloseImage().size() == 4) {//单独处理有四张图片的情况
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);

                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, aDynamicsItem.getDiscloseImage().get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {//除一张图片和四张图片意外数量的处理
                    // Two, three, or five or more images; five, for example, fill one row of three
                    // and one row of two.
                    initView(aDynamicsItem.getDiscloseImage());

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
            //视频区
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            // A video's cover comes from getCoverImage, not from the image list.
            String coverImageUrl = aDynamicsItem.getCoverImage();
            GlideUtil.getGlideWithMid169DefNoFit(this,coverImageUrl)
                    .into(coverImage);
        }
    }

    /**
     * Sets pic_list up as a three-column grid with nested scrolling off, so it sizes inside the
     * page instead of scrolling by itself. The adapter is built once and refilled with setData
     * afterwards.
     */
    private void initView(List<ImageUr> dataImgs) {
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        if(picAdapter==null){
            picAdapter = new PicAdapter(this, dataImgs);
        }else{
            picAdapter.setData(dataImgs);
        }
        //设置Adapter
        pic_list.setAdapter(picAdapter);
    }

    /**
     * Opens the preview over all of the post's images, starting at the tapped image's index.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1,R.id.item_anchor_dynamics_home_page_img2,R.id.item_anchor_dynamics_home_page_img4,
            R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);


        switch (view.getId()){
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
        List<LocalMedia> images=new ArrayList<>();
        // Each preview path is the file host with the image URL appended as it stands.
        for (ImageUr imageUr :dynamicsItem.getDiscloseImage() ) {
            LocalMedia localMedia=new LocalMedia();
            localMedia.setPath("http://files.example/"+imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type",1);
        intent.putExtra("previewSelectList", (Serializable) images);
        startActivity(intent);

    }
    /**
     * For posts without a video, opens a preview of the first image alone; video posts are
     * ignored. The guards return early on a null or empty image list, a null first entry or an
     * empty URL.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_coverImg, R.id.item_anchor_dynamics_home_page_img3,
            R.id.item_anchor_dynamics_home_page_img6})
    public void onlyImgClick(View view) {
        if(dynamicsItem!=null && TextUtils.isEmpty(dynamicsItem.getDiscloseVideo())) {
            if(dynamicsItem.getDiscloseImage() == null)return;
            if (dynamicsItem.getDiscloseImage().size() == 0)return;
            if ( dynamicsItem.getDiscloseImage().get(0)==null) return;
            if(TextUtils.isEmpty(dynamicsItem.getDiscloseImage().get(0).getImageUrl()))return;
            String path = UrlUtils.linkUrls("http://files.example/", dynamicsItem.getDiscloseImage().get(0).getImageUrl());
            // A path ending in .gif or .GIF gets the type image/gif, anything else plain image;
            // a.gif gives image/gif, a.png gives image.
            String s = path.endsWith(".gif")|| path.endsWith(".GIF")?"image/gif":"image";
            Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
            intent.putExtra("type",1);
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(path,"",s));
            intent.putExtra("previewSelectList", (Serializable) list);
            intent.putExtra("position", 0);
            startActivity(intent);

        }
    }
    /**
     * Opens the player with the file host joined to the video path, the post's saved playback
     * position and position 0.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_play})
    public void playClick(View view) {
        SkipUtil.skipToVideoPlay(ShareDetailActivity.this, UrlUtils.linkUrls("http://files.example/",dynamicsItem.getDiscloseVideo()), dynamicsItem.getPlayedPos(), 0);
    }
}
