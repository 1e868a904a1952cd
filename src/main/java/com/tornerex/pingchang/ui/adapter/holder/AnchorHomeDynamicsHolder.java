/*
 * Binds one anchor post to a list row: author, time, text, up to two comment previews, the like
 * state and one media layout. The media layout is a video cover, a single image, a 2x2 image block
 * or a three-column image grid. setData must run before any click handler, because the handlers
 * read the item, images, URL and id it caches in fields. Like, comment, "more" and play taps go to
 * the internalClick callback with the row view, the tapped view and the adapter position. Avatar,
 * name and image taps start activities directly from the cached data.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.ContentImage;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.activities.CommentDetailActivity;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for one post. The same instance is rebound to different items as the list scrolls, so
 * setData resets every view it touches.
 */
public class AnchorHomeDynamicsHolder extends BaseAnchorHolder<ADynamicsItem> {


    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;

    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    @BindView(R.id.layout_title)
    protected View headView;

    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;

    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;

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

    @BindView(R.id.item_anchor_home_dynamics_coverImg)
    protected CustomEXImageView oneImage;

    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;

    /**
     * 视频播放
     */

    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;

    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected   ViewGroup rl_type;
    /**
     * 分割线
     */
    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider;

    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;

    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;

    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;

    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;

    /**
     * Author name cached by setData and sent as the title extra when homePageClick opens the
     * author's page.
     */
    private String title;

    /**
     * Author page URL cached by setData; homePageClick only accepts it when it is non-empty and
     * ends with ".json".
     */
    private String homePageUrl;

    private String anchorId;

    /**
     * Three-column grid manager; initView builds a new one on every bind that uses the grid.
     */
    private  GridLayoutManager manager;
    /**
     * Created on the first grid bind and then reused, with new data pushed through setData on
     * later binds.
     */
    private PicAdapter picAdapter;


    /**
     * Images of the last bound item; imgClick builds its preview list from this field, so it
     * reflects whatever setData stored last.
     */
    private ArrayList<ContentImage> contentImage;
    private List<IListShowData> list;

    /**
     * Glide target for the single-image case; it wraps oneImage and receives its maximum width
     * from the layout listener in the constructor.
     */
    private ItemImagTarget coverTar;

    private int dynamicSize = 0;

    /**
     * Item currently bound, read by the row click, the expand/collapse listener and onlyImgClick.
     */
    private ADynamicsItem dyTemp;

    private List<ADynamicsItem> dynamicsList;

    /**
     * When true, homePageClick does nothing.
     */
    private boolean isInAnchorDetail;

    public AnchorHomeDynamicsHolder(Context context, View itemView, List<IListShowData> list) {
        super(context, itemView);

        // A tap on the row opens the comment detail screen for the bound item, passing it as
        // "ex_data" with comment type 3; it relies on setData having set dyTemp.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains check keeps the shared pairs list from gaining a second copy of the
                // position pair on repeated taps.
                Pair<String, String> positionPair = new Pair<>("位置", "主播动态");
                if (!pairs.contains(positionPair)) {
                    pairs.add(positionPair);
                }

                GridsumWebDissector.getInstance().trackEvent(fragment, "", dyTemp.getTitle(), "", 200,
                    pairs);
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("ex_data", dyTemp);
                intent.putExtra("ex_comment_type", 3);
                context.startActivity(intent);
            }
        });
        this.list = list;

        // The state view shows the fixed "see all" label after reset, and its arrow image turns to
        // 90 degrees when shrunk and -90 when expanded.
        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(final TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   " + this);
                intro.getStateImg().setRotation(isShrink ? 90 : -90);

            }
        });


        coverTar = new ItemImagTarget(oneImage);
        // Runs until singleTemp has a real width, passes that width to coverTar as the image's
        // maximum width, then removes itself so it fires only once. Layout passes with width 0 are
        // ignored.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (singleTemp.getWidth() > 0) {
                    coverTar.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Stores the expand/collapse state on the item itself, so a later bind of the same item
        // restores it through intro.resetState in setData.
        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (dyTemp != null) {
                    dyTemp.setShrink(isShrink);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // The constructor body uses intro, singleTemp and oneImage right after super(...) returns,
        // so this binding has to have run by then.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void setData(final ADynamicsItem aDynamicsItem) {

        // Sizes the video cover to the full display width at 16:9. For a 1080 px display, the
        // height is 1080 * 9 / 16 = 607 after integer division.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverImage.getLayoutParams();


            lp.height = width * 9 / 16;

        lp.width = width;
        coverImage.setLayoutParams(lp);


        dyTemp = aDynamicsItem;
        // Empty name and text fall back to "" so a recycled row never shows the previous item's
        // values.
        name.setText(!TextUtils.isEmpty(aDynamicsItem.getAnchorName()) ? aDynamicsItem.getAnchorName() : "");
        // The time is shown as a relative "ago" string only when a publish time exists; otherwise
        // it is blank.
        time.setText(!TextUtils.isEmpty(aDynamicsItem.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(aDynamicsItem)) :"");


        intro.setText(!TextUtils.isEmpty(aDynamicsItem.getContentText()) ? aDynamicsItem.getContentText() : "");

        // Cached for homePageClick, which runs after binding and has no other access to the item.
        title = aDynamicsItem.getAnchorName();
        homePageUrl = aDynamicsItem.getAnchorInfoUrl();
        anchorId = aDynamicsItem.getAnchorId();


        // Sticky items also show the section header.
        if (aDynamicsItem.isSticky()) {
            // The tag tells the adapter whether this row carries the sticky section header.
            itemView.setTag(AnchorHomePageAdapter.FIRST_STICKY_VIEW);
            headView.setVisibility(View.VISIBLE);
            // Within a sticky row, the header icon is shown only for dynamics items.
            if (aDynamicsItem.isDynamics()) {
                ivHeadView.setVisibility(View.VISIBLE);
            } else {
                ivHeadView.setVisibility(View.GONE);
            }

        } else {
            itemView.setTag(AnchorHomePageAdapter.NONE_STICKY_VIEW);
            headView.setVisibility(View.GONE);
        }
        itemView.setContentDescription("主播动态");
        tvHeadText.setText("主播动态");
        // The "more" text and its bottom line appear together. isJump only changes the label, not
        // the tap handling, which always goes to internalClick.
        if (aDynamicsItem.isMore()) {
            vBottomLine.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        } else {
            vBottomLine.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        }

        if (aDynamicsItem.isJump()) {
            tvMore.setText("进入主播圈");
        } else {
            tvMore.setText("展开查看更多动态");
        }
        // Listeners are reassigned on every bind, so getAdapterPosition() is read at tap time and
        // points at the row's current position.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });

        // Previews appear only when the comment block exists and its list has entries. In every
        // other case the section is hidden and the comment label shows its fallback text.
        if ((aDynamicsItem.getContentComment() != null)) {
            if (ListUtils.isListValued(aDynamicsItem.getContentComment().getCommentList())) {


                int count = aDynamicsItem.getContentComment().getCommentCount();
                // A count of 0 shows the text label instead of "0".
                if (count > 0) {
                    tvComment.setText(String.valueOf(count));
                } else {
                    tvComment.setText("评论");
                }
                llComment.setVisibility(View.VISIBLE);

                // Cleared first because the holder is reused. Without this, previews from earlier
                // items would pile up in the layout.
                llComment.removeAllViews();

                ArrayList<FComment> fComments = aDynamicsItem.getContentComment().getCommentList();
                LayoutInflater inflater = LayoutInflater.from(context);
                // At most two previews are shown: one entry gives one line, and two or more give
                // lines for the first two entries only.
                if (fComments.size() == 1) {

                    // The inflated layout's root must be a CustomFontTextView, or this cast
                    // throws.
                    CustomFontTextView view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment fComment = fComments.get(0);
                    // Replies use the comment's prebuilt spanned text; plain comments are shown as
                    // "nickname : comment".
                    if(!TextUtils.isEmpty(fComment.getAnswerTo())){
                        view.setText(fComment.getCommentSpanned());
                    }else{
                        String txt = fComment.getNickName() + " : " + fComment.getComment();
                        view.setText(txt);
                    }

                    llComment.addView(view);


                } else if (fComments.size() >= 2) {
                    for (int i = 0; i < 2; i++) {

                        CustomFontTextView view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                        FComment fComment = fComments.get(i);
                        if(!TextUtils.isEmpty(fComment.getAnswerTo())){
                            view.setText(fComment.getCommentSpanned());
                        }else{
                            String txt = fComment.getNickName() + " : " + fComment.getComment();
                            view.setText(txt);
                        }

                        llComment.addView(view);
                    }

                }


            } else {
                tvComment.setText("评论");
                llComment.setVisibility(View.GONE);
            }
        } else {
            tvComment.setText("评论");
            llComment.setVisibility(View.GONE);
        }

        // The like button's icon and text color follow the item's like status: the normal icon
        // when not liked, the pressed icon with the red color when liked.
        if (!aDynamicsItem.getAttitudesStatus()) {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            // The bounds are set to the drawable's minimum size before it is handed to the text
            // view as its left drawable.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUp.setDrawables(drawable1, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvUp.setDrawables(drawable1, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }

        int upCount = (aDynamicsItem.getAttitudesCount());
        // As with comments, a like count of 0 shows the text label rather than a number.
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("点赞");

        }
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }

            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });


        // The avatar is loaded with a circle transform and the default avatar as placeholder and
        // error image. An empty URL sets the default directly, so the previous item's avatar does
        // not stay.
        if (!TextUtils.isEmpty(aDynamicsItem.getAnchorAvatar())) {
            GlideUtil.getGlid(context, aDynamicsItem.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context)).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }




        // The media block shows when the item has a video or at least one image. The text then
        // loses its bottom padding; without media, the padding of item_list_large_margin_top is
        // kept below the text.
        int pa = context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);
        intro.resetState(aDynamicsItem.isShrink());
        if (!TextUtils.isEmpty(aDynamicsItem.getContentVideo()) ||ListUtils.isListValued(aDynamicsItem.getContentImage())) {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(pa, 0, pa, 0);

        }else {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(pa, 0, pa, pa);
        }

        // A non-empty video takes precedence over images. Every image container is hidden, and the
        // cover and play button show inside video_rl.
        if (!TextUtils.isEmpty(aDynamicsItem.getContentVideo())) {

            pic_list.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);

            // A post with a video is expected to carry a video image as well; a null one would
            // throw here.
            String coverImageUrl = aDynamicsItem.getVideoImage().getImageUrl();

            GlideUtil.getGlideWithMid169DefNoFit(context, coverImageUrl).into(coverImage);

        }
        else {

            // Covers all image cases; coverImage and play are hidden so the video_rl container can
            // hold oneImage alone.
            oneImage.setVisibility(View.GONE);


            coverImage.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            contentImage = aDynamicsItem.getContentImage();
            if (ListUtils.isListValued(contentImage)) {

                // A single image loads into oneImage through coverTar, which applies the width
                // measured from singleTemp.
                if (contentImage.size() == 1) {

                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    oneImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWithSmall169Def(context, contentImage.get(0).getImageUrl()).into(this.coverTar);

                } else if (contentImage.size() == 4) {

                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);

                    GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);

                } else {
                    initView(contentImage);
                    pic_list.setVisibility(View.VISIBLE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }

            } else {
                // No video and no images: all media containers stay hidden, matching the rl_type
                // check above.
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Normal mode shows the divider under the row. Every other mode hides it.
     */
    @Override
    public void setItemMode(int itemMode) {
        super.setItemMode(itemMode);

        if (itemMode == ITEMMODE_NORMAL) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar or name taps open the author's page with its URL, title and id. A URL that is empty
     * or does not end in ".json" shows an error toast instead.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img, R.id.item_anchor_dynamics_home_name, R.id.item_anchor_home_dynamics_img})
    public void homePageClick(View view) {
        if (!isInAnchorDetail) {
            Intent intent = new Intent(context, AnchorHomePageActivity.class);
            if (!TextUtils.isEmpty(homePageUrl) && homePageUrl.endsWith(".json")) {


                intent.putExtra("ex_url", homePageUrl);
                intent.putExtra("ex_title", title);
                intent.putExtra("ex_id", anchorId);

                context.startActivity(intent);

            } else {
                Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles only the four-image block. img4 and img5 map to indices 2 and 3, matching the order
     * in which setData loaded them from contentImage.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        int postion = 0;
        switch (view.getId()) {
            case R.id.item_anchor_dynamics_home_page_img1:
                postion = 0;
                intent.putExtra("position", postion);
                break;
            case R.id.item_anchor_dynamics_home_page_img2:
                postion = 1;
                intent.putExtra("position", postion);
                break;
            case R.id.item_anchor_dynamics_home_page_img4:
                postion = 2;
                intent.putExtra("position", postion);
                break;
            case R.id.item_anchor_dynamics_home_page_img5:
                postion = 3;
                intent.putExtra("position", postion);
                break;
        }
        List<LocalMedia> images = new ArrayList<>();
        // Each image path is its stored URL with a fixed host prefixed, and the whole list is sent
        // as "previewSelectList" with type 1, so the viewer can page across all images.
        for (ContentImage imageUr : contentImage) {
            LocalMedia local = new LocalMedia();
            local.setPath("http://imagefile.example/" + imageUr.getImageUrl());
            images.add(local);
        }


        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);
        context.startActivity(intent);


    }

    private void initView(ArrayList<ContentImage> dataImgs) {

        // Entries that are null or lack a URL are dropped, so the grid can show fewer images than
        // the item has.
        ArrayList<ImageUr> imgs = new ArrayList<>();
        for (ContentImage contentImage : dataImgs) {
            if (contentImage != null && !TextUtils.isEmpty(contentImage.getImageUrl())) {
                ImageUr imageUr = new ImageUr();
                imageUr.setImageUrl(contentImage.getImageUrl());
                imgs.add(imageUr);
            }
        }
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());

        // RecyclerView设置布局管理器
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // The grid does not scroll on its own (nested scrolling is off), so the outer list handles
        // scrolling while the grid measures to its content.
        pic_list.setHasFixedSize(true);
        // 禁止嵌套滚动
        pic_list.setNestedScrollingEnabled(false);

        // The adapter is kept across binds, and only its data changes when the row is reused.
        if (picAdapter == null) {

            picAdapter = new PicAdapter(context, imgs);
        } else {
            picAdapter.setData(imgs);
        }
        pic_list.setAdapter(picAdapter);

    }

    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            return false;
        }
    };

    /**
     * Opens a one-image preview of the first image, but only when the item has no video. A tap on
     * the video cover therefore does nothing here.
     */
    @OnClick({R.id.item_anchor_home_dynamics_coverImg, R.id.item_anchor_home_dynamics_video_coverImg})
    public void onlyImgClick(View view) {
        if (dyTemp != null && TextUtils.isEmpty(dyTemp.getContentVideo())) {
            if (dyTemp.getContentImage() != null && dyTemp.getContentImage().size() != 0) {
                if (dyTemp.getContentImage().get(0) != null && !TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl())) {

                    String path = UrlUtils.linkUrls("http://imagefile.example/", dyTemp.getContentImage().get(0).getImageUrl());
                    // The MIME type is "image/gif" when the joined path ends in .gif or .GIF;
                    // otherwise it is "image".
                    String s = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
                    Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                    intent.putExtra("type", 1);
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(new LocalMedia(path, "", s));
                    intent.putExtra("previewSelectList", list);
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                }
            }

        }
    }

    /**
     * Lets callers reach the like button directly, for example to update it after a like request.
     */
    public CustomFontTextView getTvUp() {
        return tvUp;
    }

    /**
     * The play button forwards clicks to internalClick; the screens that list posts play the video
     * on the play button's id.
     */
    @OnClick({R.id.item_anchor_home_dynamics_video_play})
    public void playClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    @Override
    public AnchorHomeDynamicsHolder setInternalClick(OnItemInternalClick internalClick) {
        // Overridden only to return this type, so setup calls can be chained with
        // setInAnchorDetail.
        super.setInternalClick(internalClick);
        return this;
    }

    public AnchorHomeDynamicsHolder setInAnchorDetail(boolean inAnchorDetail) {
        isInAnchorDetail = inAnchorDetail;
        return this;
    }
}
