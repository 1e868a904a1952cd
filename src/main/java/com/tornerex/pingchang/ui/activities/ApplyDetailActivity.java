/*
 * Shows one FRebellion record passed in the intent as "ex_data", with its replies and a comment
 * list beneath it. onCreate runs initView first: it sets up the comment RecyclerView, reads the
 * record, fills the header through initTop and starts an auto-refresh that loads comments through
 * the base class. getData then fetches the reply block by infoId. The same rebellion object is
 * shared by every handler, and doUp changes its like state in place. Taps on the header media open
 * the external picture preview or the video player.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tornerex.pingchang.beans.Reply;
import com.tornerex.pingchang.beans.ReplyDetail;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail page for one FRebellion application. The header is built from the intent extra "ex_data",
 * and the reply list is fetched by infoId. Its comments fill the list below, again after one is sent.
 */
public class ApplyDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh wrapper around the comment list; its refresh callback is this activity's
     * onRefresh, and onCommentNetFinish closes it.
     */
    @BindView(R.id.comment_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView comment_list;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextView intro;
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView address_cv;
    @BindView(R.id.item_title)
    protected CustomFontTextView item_title;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.tv_status)
    protected CustomFontTextView tv_status;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;

    /**
     * Footer views for the comment list; this class only hides the progress bar and toggles the
     * empty view, after a comment load succeeds.
     */
    @BindView(R.id.comment_foot_loadmore)
    protected View allLoaded;
    @BindView(R.id.comment_foot_lay_empty)
    protected View layFootEmpty;
    @BindView(R.id.comment_foot_pb)
    protected ProgressBar pb;
    @BindView(R.id.comment_foot_lay_normal)
    protected ViewGroup layFootNormal;

    @BindView(R.id.comment_footer)
    protected CanRecyclerViewHeaderFooter footer;
    /**
     * Container used both for a video (cover plus play button) and for a single image shown alone;
     * initTop decides which.
     */
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    /**
     * Outer media area, hidden by initTop when the record has neither a video nor any image.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;


    /**
     * Six-cell layout used only for exactly four images; cells 1, 2, 4 and 5 get images, and cells
     * 3 and 6 are cleared, giving a two-by-two look.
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


    private Handler handler;
    /**
     * Holds the comment list's vertical manager at first, but initPicList replaces it with the
     * picture grid's GridLayoutManager, so after that it no longer refers to comment_list's
     * manager.
     */
    private LinearLayoutManager manager;
    private CommentDetailAdapter adapter;
    /**
     * Number of comments asked for per request. It starts at 20 and is raised to the server's
     * total by onCommentGetListSuc so that the whole thread loads in one list.
     */
    private int capacity = 20;
    /**
     * Start index for comment requests; the code here only ever sets it to 0.
     */
    private int indexNumber = 0;
    /**
     * The record shown on this page, from the "ex_data" extra. doUp updates its like flag and
     * count in place.
     */
    private FRebellion rebellion;

    /**
     * Defaults of 4 stand until initView replaces them with the "ex_type_news" and
     * "ex_comment_type" extras, when those are present.
     */
    private int requestType = 4;//新闻类型
    private int commentType = 4;//评论类型
    /**
     * Set only when the "my" extra equals "my"; it switches the page title to the "my apply"
     * string.
     */
    private boolean my = false;
    /**
     * Row index of this record in the list that opened the page, -1 when the extra is absent. doUp
     * sends it in each DoUpEvent so that list can update the matching row.
     */
    private int position;//代表在列表中的位置



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        setTypeName(2);
        // The null check runs before equals, so a missing "my" extra leaves my false instead of
        // throwing.
        if (getIntent() != null && getIntent().getStringExtra("my") != null && getIntent().getStringExtra("my").equals("my")) {
            my = true;
        }
        initView();
        // getData reads rebellion, which initView fills from the intent, so it must run after
        // initView.
        getData();

    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the inflated content view.
        setContentView(R.layout.activity_apply_detail);
        butterUnbinder = ButterKnife.bind(this);
    }

    /**
     * Loads the reply block for the current infoId. On success, the reply list goes to initInfo;
     * on failure, only a toast is shown and the header stays as initTop left it.
     */
    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("infoId", rebellion.getInfoId());

        NetUtils.getNetAdapter().getReplyDetail(
                getOwnerName(),
                param,
                new AbsNetCallBack<ReplyDetail>(ReplyDetail.class) {
                    @Override
                    public void onSuc(ReplyDetail replyDetail) {
                        // initInfo handles a null or empty list by hiding the reply block.
                        initInfo(replyDetail.getReply());
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        toast(R.string.loading_no_data);
                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }

    /**
     * Sets the title, prepares the comment list, reads the record from the intent, then fills the
     * header and starts loading comments. The refresh is started last, because onRefresh reads
     * rebellion.
     */
    private void initView() {

        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        // The title text depends on the my flag set in onCreate before initView runs.
        if (my) {
            title_top_title.setText(getText(R.string.tv_my_apply));
        } else {
            title_top_title.setText(getText(R.string.tv_apply));
        }
        handler = new Handler();
        //初始化Recyclerview
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_list.setItemAnimator(new DefaultItemAnimator());
        comment_list.setLayoutManager(manager);
        // Adds a one-dp divider in the list divider color between comment rows.
        comment_list.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));
        // The adapter starts empty and is filled by onCommentGetListSuc. Its internal click opens
        // a reply dialog for the tapped comment.
        adapter = new CommentDetailAdapter(this, new ArrayList<IListShowData>()).setItemInternalClick(commentItemClick);
        comment_list.setAdapter(adapter);

        //通过初始化拿到的新闻数据来初始化页面
        Intent intent = getIntent();
        if (intent == null) {
            toast(R.string.data_wrong);
            finish();
        } else {
            // The FRebellion from "ex_data" is the item shown on this page. Every later read of
            // rebellion depends on this cast succeeding.
            rebellion = (FRebellion) intent.getSerializableExtra("ex_data");
            initTop(rebellion);//头条信息
            // These extras are read after initTop, which does not depend on them; all three fall
            // back to the defaults shown when missing.
            requestType = getIntent().getIntExtra("ex_type_news", 4);
            commentType = getIntent().getIntExtra("ex_comment_type", 4);
            position = getIntent().getIntExtra("do_up_pos", -1);//列表中的位置
            // As in ShareDetailActivity, autoRefresh() triggers onRefresh(), which loads the comments.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Starts each refresh from the first page with capacity 20, so a capacity raised by an earlier
     * load does not carry over.
     */
    @Override
    public void onRefresh() {
        capacity = 20;
        indexNumber = 0;
        getCommentNews(rebellion.getInfoId(), requestType, capacity, indexNumber);
    }

    /**
     * The whole thread is shown: when the server reports more than one page, the list is asked
     * again from 0 with capacity set to the reported total.
     */
    @Override
    protected void onCommentGetListSuc(int count, List<FComment> comments) {
        super.onCommentGetListSuc(count, comments);
        // Example: the first reply reports count 45 with capacity 20, so capacity becomes 45 and
        // the list is asked for again. The second reply reports 45, which is not above 45, so the
        // comments are shown.
        if (count > capacity) {
            capacity = count;
            getCommentNews(rebellion.getInfoId(), requestType, capacity, indexNumber);
        } else {
            // Reached only once the full thread has arrived, so the footer progress bar is hidden
            // and the adapter data is replaced in one step.
            pb.setVisibility(View.GONE);
            adapter.setDataEx(comments);
            // The empty-state footer shows only when the adapter holds no rows after the update.
            layFootEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
        // Only a load-new request that finishes while the pull-to-refresh is active closes it.
        // This runs before the base class handles the finish.
        if (mode == Constances.MODE_COMMENT_GET_NEW && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        super.onCommentNetFinish(mode, isNetSuc);
    }

    /**
     * After a comment is sent, the list is loaded again so the new entry appears.
     */
    @Override
    protected void onCommentSendSuc(int mode) {
        super.onCommentSendSuc(mode);
        // onRefresh resets capacity and index and requests the list again, so the new comment
        // appears in the full thread.
        onRefresh();
    }

    @OnClick(R.id.comment_write_comment)
    public void commentClick(View view) {
        // Opens the comment dialog for the record itself with an empty comment id, whereas
        // commentItemClick passes the id of the tapped comment.
        showCommentDialog(rebellion.getInfoId(), "", commentType);
    }

    /**
     * Rebuilds the reply block from scratch on each call. Each Reply becomes one inflated
     * item_reply row with its date and content.
     */
    private void initInfo(List<Reply> datas) {
        if (ListUtils.isListValued(datas)) {
            llComment.setVisibility(View.VISIBLE);
            // Clearing first means a repeated call does not stack a second copy of the replies.
            llComment.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (Reply ff : datas) {
                // Inflating with a null parent means the root's layout attributes from the XML are
                // not applied; addView then supplies the default params of the LinearLayout.
                RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.item_reply, null);
                TextView tv_time = (TextView) root.findViewById(R.id.time);
                TextView tv_content = (TextView) root.findViewById(R.id.content);
                // A null or empty date or content is shown as an empty string.
                tv_time.setText(TextUtils.isEmpty(ff.getReplyDate()) ? "" : ff.getReplyDate());
                tv_content.setText(TextUtils.isEmpty(ff.getReplyContent()) ? "" : ff.getReplyContent());
                llComment.addView(root);
            }
        } else {
            // When there are no replies, the reply block is hidden; the comment count stays.
            llComment.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler given to the comment adapter. It replies to the tapped comment, or shows a
     * toast when that comment has no id.
     */
    private OnItemInternalClick commentItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // The position comes from the adapter, so the cast assumes every row holds an
            // FComment.
            FComment comment = (FComment) adapter.getItem(position);
            if (!TextUtils.isEmpty(comment.getCommentId())) {
                showCommentDialog(rebellion.getInfoId(), comment.getCommentId(), commentType);
            } else {
                toast("评论id为空");
            }
        }
    };

    /**
     * Internal-click dispatcher. It routes the like view to doUp behind a login check, and the
     * play view to the video player with that row's saved play position.
     */
    OnItemInternalClick internalClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_anchor_up:
                    // Users who are not logged in are sent to login, and no like request is made.
                    if (!UserManager.isLoginS()) {
                        toLogin();
                    } else {
                        doUp();
                    }
                    break;
                case R.id.item_anchor_home_dynamics_video_play:
                    ADynamicsItem dynamics = (ADynamicsItem) adapter.getItem(position);
                    String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", dynamics.getContentVideo());
                    SkipUtil.skipToVideoPlay(ApplyDetailActivity.this, contentVideoUrl, dynamics.getPlayedPos(), position);
                    break;

            }
        }
    };

    /**
     * Toggles the like on the server, then mirrors the change locally. The icon is enlarged first
     * as feedback, and the local record, views and listeners are changed only when the server
     * reports success.
     */
    private void doUp() {
        tvUp.setDrawableEnlarge();
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", rebellion.getInfoId());
        // Reads the current user's id, so this must only run after the login check made by both
        // callers.
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("fType", 101);//点赞
        // Parameters are encrypted with the user's token. Only onSuc is overridden, so a failed
        // request leaves the flag, count and icon as they were.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), pe.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if (singleResult.isSuccess()) {//网络请求成功
                    if (rebellion != null) {
                        // Both branches flip isDigg, adjust the count by one and post a DoUpEvent
                        // with the new state. For example, isDigg false with count 5 becomes true
                        // with 6, and the pressed icon and text "6" are shown.
                        if (rebellion.getIsDigg()) {
                            rebellion.setIsDigg(!rebellion.getIsDigg());
                            rebellion.setCountDigg(rebellion.getCountDigg() - 1);
                            EventBus.getDefault().post(new DoUpEvent(position, rebellion.getIsDigg(), rebellion.getCountDigg()));
                        } else {
                            rebellion.setIsDigg(!rebellion.getIsDigg());
                            rebellion.setCountDigg(rebellion.getCountDigg() + 1);
                            EventBus.getDefault().post(new DoUpEvent(position, rebellion.getIsDigg(), rebellion.getCountDigg()));
                        }
                        // Chooses the icon and text color from the new state. The chosen drawable
                        // is kept in showIcon.
                        if (rebellion.getIsDigg()) {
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
                        int upCount = rebellion.getCountDigg();
                        // A count of zero or less shows the "点赞" label. initTop shows an empty
                        // string for the same case.
                        if (upCount > 0) {
                            tvUp.setText(String.valueOf(upCount));
                        } else {
                            tvUp.setText("点赞");
                        }
                        // addIntegral is only called when the item has just become liked, not
                        // when it is unliked.
                        if (rebellion.getIsDigg()) {
                            addIntegral(Constances.ADD_INTEGRAL_DOUP, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills every header view from the record. It also sets click listeners on the like, comment
     * and play views, and chooses one of four media layouts: hidden, video, single image, or image
     * grid.
     */
    public void initTop(FRebellion rebellion) {
        //标题
        item_title.setText(!TextUtils.isEmpty(rebellion.getDiscloseTitle()) ? rebellion.getDiscloseTitle() : "");

        //姓名
        if (rebellion.getIsAnon() == 1) {
            // isAnon equal to 1 shows the anonymous label in place of the user name; any other
            // value shows the name, or nothing after the label when the name is empty.
            name.setText(getText(R.string.tv_apply_person) + ": " + getText(R.string.tv_apply_person_annoy));
        } else {
            name.setText(getText(R.string.tv_apply_person) + ": " + (!TextUtils.isEmpty(rebellion.getUserName()) ? rebellion.getUserName() : ""));
        }
        //状态
        if (rebellion.getAccessStatus() == 3) {
            // accessStatus 3, 2 and 1 each show a different status text and color; any other value
            // hides the status view.
            tv_status.setText(getResources().getText(R.string.tv_done));
            tv_status.setTextColor(getResources().getColor(R.color.black_2));
            tv_status.setVisibility(View.VISIBLE);
        } else if (rebellion.getAccessStatus() == 2) {
            // Status 2 reads the branch name, so a record in that status needs a non-null branch.
            tv_status.setText(rebellion.getBranch().branchName + getResources().getText(R.string.tv_doing));
            tv_status.setTextColor(getResources().getColor(R.color.flow_check_bg));
            tv_status.setVisibility(View.VISIBLE);
        } else if (rebellion.getAccessStatus() == 1) {
            tv_status.setText(getResources().getText(R.string.tv_wait));
            tv_status.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
        }
        //时间
        time.setText(!TextUtils.isEmpty(rebellion.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(rebellion)) : "");
        //内容
        intro.setText(TextUtils.isEmpty(rebellion.getDiscloseText()) ? "" : rebellion.getDiscloseText());

        //地址
        address_cv.setText(rebellion.getLocation());
        // The location text is set even when empty, and then hidden, so an empty location takes up
        // no space.
        if (TextUtils.isEmpty(rebellion.getLocation())) {
            address_cv.setVisibility(View.GONE);
        } else {
            address_cv.setVisibility(View.VISIBLE);
        }
        //评论量
        int count = rebellion.getCountComment();
        // Counts of zero or less leave the comment label empty, not "0".
        if (count > 0) {
            tvComment.setText(String.valueOf(count));
        } else {
            tvComment.setText("");
        }
        //点赞
        if (!rebellion.getIsDigg()) {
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

        // Same rule as the comment count: a positive number is shown, otherwise the label is
        // empty.
        int upCount = rebellion.getCountDigg();
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("");
        }

        // The like view's own click listener. Like internalClick, it sends logged-out users to
        // login and logged-in users to doUp.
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
        // Calling setOnClickListener here replaces the listener that ButterKnife attached for
        // playClick, so a tap on play starts the video at position 0 and not at the saved played
        // position.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String contentVideoUrl = UrlUtils.linkUrls("http://files.example/", ApplyDetailActivity.this.rebellion.getDiscloseVideo());
                SkipUtil.skipToVideoPlay(ApplyDetailActivity.this, contentVideoUrl, 0, 0);
            }
        });

        //加载头像
        if (!TextUtils.isEmpty(rebellion.getUserAvator())) {
            // The avatar is loaded through Glide with a circle transform, and the default avatar
            // is used as placeholder and on error. With no avatar URL, the default image is set
            // directly.
            GlideUtil.getGlid(this, rebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(this))
                    .into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }

        //判断显示视频图片文字
        // The media area is hidden only when there is neither a video nor any image.
        if (TextUtils.isEmpty(rebellion.getDiscloseVideo()) && !ListUtils.isListValued(rebellion.getDiscloseImage())) {
            //都没有
            rl_type.setVisibility(View.GONE);
        } else {
            //有视频或图片
            rl_type.setVisibility(View.VISIBLE);
        }
        // Without a video, the play button and cover are hidden first. The image count then picks
        // the layout: one image uses the cover view, four use the six-cell grid, and any other
        // positive count uses the three-column RecyclerView.
        if (TextUtils.isEmpty(rebellion.getDiscloseVideo())) {//无视频
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);

            if (ListUtils.isListValued(rebellion.getDiscloseImage())) {
                //有图片
                if (rebellion.getDiscloseImage().size() == 1) {
                    // The single image reuses the video container's cover view; play stays hidden,
                    // so a tap goes to onlyImgClick and opens the image preview.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(this, rebellion.getDiscloseImage().get(0).getImageUrl()).into(coverImage);
                } else if (rebellion.getDiscloseImage().size() == 4) {
                    // Images 0 to 3 go into cells 1, 2, 4 and 5. imgClick maps those same cells
                    // back to preview positions 0 to 3.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(this, rebellion.getDiscloseImage().get(3).getImageUrl(), img5);
                    // Cells 3 and 6 are cleared so no image from an earlier load is left in them.
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
                    // Covers 2, 3 and 5 or more images. For example, 5 images fill one row of
                    // three and a second row of two.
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
        } else {//有视频
            // When there is a video, only the video container is shown, and its cover comes from
            // getCoverImage, not from the image list.
            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            String coverImageUrl = rebellion.getCoverImage();
            GlideUtil.getGlideWithMid169DefNoFit(this, coverImageUrl).into(coverImage);
        }
    }

    /**
     * @Description: 初始化Recyclerview的设置
     */
    private void initPicList(List<ImageUr> dataImgs) {
        // Three-column grid. Nested scrolling is turned off so the grid scrolls with the page
        // instead of on its own.
        manager = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);//禁用嵌套滑动
        // The PicAdapter is created once and reused, with its data replaced, if initPicList is
        // called again.
        if (picAdapter == null) {
            picAdapter = new PicAdapter(this, dataImgs);
        } else {
            picAdapter.setData(dataImgs);
        }
        pic_list.setAdapter(picAdapter);
    }

    private AnchorHomeDynamicsHolder lastHolder = null;
    Drawable showIcon = null;
    private PicAdapter picAdapter;


    /**
     * Opens the full-screen preview of all disclosed images, starting at the tapped cell. Only the
     * four cells used by the four-image layout are bound here.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                // Cells 4 and 5 map to positions 2 and 3 because the four-image layout skips cells
                // 3 and 6.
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
            default:
                break;
        }

        List<LocalMedia> images = new ArrayList<>();
        // Each image URL is prefixed with the file host by plain concatenation; the other handlers
        // join it with UrlUtils.linkUrls.
        for (ImageUr imageUr : rebellion.getDiscloseImage()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
            images.add(localMedia);
        }
        // The list is passed as a Serializable extra. The preview activity reads the start index
        // from "position".
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);
        startActivity(intent);
    }
    @OnClick({R.id.item_anchor_home_dynamics_video_rl, R.id.item_anchor_home_dynamics_video_coverImg, R.id.item_anchor_home_dynamics_coverImg})
    public void onlyImgClick(View view) {
        // Acts only when the record has no video and at least one image; with a video, these taps
        // do nothing here.
        if (rebellion != null && TextUtils.isEmpty(rebellion.getDiscloseVideo()) && rebellion.getDiscloseImage() != null && rebellion.getDiscloseImage().size() != 0) {
            if (rebellion.getDiscloseImage().get(0) != null && !TextUtils.isEmpty(rebellion.getDiscloseImage().get(0).getImageUrl())) {
                String path = UrlUtils.linkUrls("http://files.example/", rebellion.getDiscloseImage().get(0).getImageUrl());
                // Only the ".gif" and ".GIF" suffixes give "image/gif"; any other path is sent as
                // plain "image".
                String mimeType = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
                Intent intent = new Intent(this, PictureExternalPreviewActivity.class);
                intent.putExtra("type", 1);
                ArrayList<LocalMedia> list = new ArrayList<>();
                list.add(new LocalMedia(path, "", mimeType));
                intent.putExtra("previewSelectList", list);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        }

    }

    @OnClick({R.id.item_anchor_home_dynamics_video_play})
    public void playClick(View view) {
        // Starts the video from the record's saved played position. initTop's own listener on the
        // play view starts from 0.
        SkipUtil.skipToVideoPlay(this, UrlUtils.linkUrls("http://files.example/", (rebellion.getDiscloseVideo())), rebellion.getPlayedPos(), 0);

    }


}
