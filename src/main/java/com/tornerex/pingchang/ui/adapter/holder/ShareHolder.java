/*
 * Binds one FRebellion post into a RecyclerView row, showing the author avatar and name, the topic
 * and text, the relative time, the location, a note strip, up to two preview comments, the like
 * state and counts, and the media. setData picks one of four media layouts: one cover image for a
 * video or a single picture, a two-by-two block for exactly four pictures, a three-column grid for
 * other picture counts, or no media. The last bound post and its image list stay in fields, so the
 * row click, the single-image click and the four-image clicks open the detail or preview screens
 * for that post. Clicks on play, comment, like and report are forwarded through internalClick with
 * the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.ShareDetailActivity;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareHolder extends BaseRebllionHolder {
    /**
     * Rebuilt on every initView call, so it always belongs to the grid's current layout pass.
     */
    private GridLayoutManager manager;
    /**
     * Created on the first multi-image bind and then refilled through setData, so a recycled row
     * keeps one adapter instead of building a new one each time.
     */
    private PicAdapter adapter;
    /**
     * Images of the last bound post that had no video; imgClick builds its preview list from it,
     * so it must match the four-image block on screen.
     */
    private List<ImageUr> contentImage;

    /**
     * Set from outside; the default 0 adds neither click extra and keeps the note strip updated on
     * every bind.
     */
    private int reward;


    /**
     * Returns the int reward mode. 3 and 4 change the click extras, and 4 also skips the note
     * strip update in setData.
     */
    public int getReward() {
        return reward;
    }

    /**
     * Both the row click and setData read the field when they run, so a new value applies from the
     * next bind or click.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;

    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;

    @BindView(R.id.item_rebllion_pic_title)
    protected TextView content;


    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;

    /**
     * Its laid-out width is the maximum width given to the single-image target.
     */
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;

    /**
     * Runs on each layout pass until singleTemp has a nonzero width, passes that width to
     * imgTarget as its maximum, then unregisters itself so it runs once; while the width is still
     * 0 it stays registered and tries again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (imgTarget != null && singleTemp.getWidth() > 0) {
                imgTarget.setMxW(singleTemp.getWidth());
                singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;


    @BindView(R.id.item_rebllion_pic_img1)
    protected CustomEXImageView img1;

    @BindView(R.id.item_rebllion_pic_img2)
    protected CustomEXImageView img2;

    @BindView(R.id.item_rebllion_pic_img3)
    protected CustomEXImageView img3;

    @BindView(R.id.item_rebllion_pic_img4)
    protected CustomEXImageView img4;

    @BindView(R.id.item_rebllion_pic_img5)
    protected CustomEXImageView img5;

    @BindView(R.id.item_rebllion_pic_img6)
    protected CustomEXImageView img6;

    @BindView(R.id.re_tougao)
    protected RelativeLayout re_tougao;

    @BindView(R.id.div_view)
    protected View div_view;

    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;

    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;

    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;


    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tv_anchor_comment;

    @BindView(R.id.tv_anchor_up_share)
    public CustomFontTextView tv_anchor_up;//点赞

    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;

    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;

    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;

    @BindView(R.id.tv_comments_type_new)
    protected CustomFontTextView tv_comments_type_new;
    @BindView(R.id.iv_reward)
    protected ImageView iv_reward;

    /**
     * Shared Glide target that draws both the single picture and the video cover; setData gives it
     * the post text as its tag on each bind.
     */
    private ItemImagTarget imgTarget = new ItemImagTarget(video_img);

    /**
     * Returning false from both callbacks lets Glide apply its own error and resource handling.
     */
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model,
                                       Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Last post bound by setData; stays null until the first FRebellion arrives, and the click
     * handlers read it at click time.
     */
    private FRebellion fRebellion;

    /**
     * Registers the width listener and the row click once per holder; the click reads fRebellion
     * and reward when it fires, not when the holder is built.
     */
    public ShareHolder(final Context context, View itemView) {
        super(context, itemView);
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("ex_data", fRebellion);
                // The detail screen always gets comment type 4 from this row, plus one extra
                // chosen by reward mode 3 or 4.
                intent.putExtra("ex_comment_type", 4);
                if (reward == 3) {
                    intent.putExtra("reward", "reward");
                } else if (reward == 4) {
                    intent.putExtra("hudong", "hudong");
                }
                // Read at click time, so it reflects the row's current place after list changes.
                intent.putExtra("do_up_pos", getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData fr) {
        // Any other IListShowData is ignored and the row keeps what it showed before.
        if (fr instanceof FRebellion) {
            fRebellion = (FRebellion) fr;
            super.setData(fRebellion);
            userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());
            // Topic and text are HTML-escaped before they go inside the font tags, so markup
            // characters typed by users show literally; the topic is drawn blue and the text dark.
            content.setText(Html.fromHtml("<font color=\"#2892D9\">"
                    + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : TextUtils.htmlEncode(fRebellion.getTopic()))
                    + "</font>"
                    + "<font color=\"#222222\">"
                    + (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" :
                    TextUtils.htmlEncode(fRebellion.getDiscloseText()) + "</font>")));
            // An empty publish time shows nothing; otherwise DateUtils turns the post's date into
            // a relative label.
            time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
            type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
            // The type label is filled in but kept hidden.
            type.setVisibility(View.GONE);
            if (TextUtils.isEmpty(fRebellion.getLocation())) {
                address.setVisibility(View.GONE);
            } else
                address.setVisibility(View.VISIBLE);
            // Visibility above and text here both test the same location, so an empty location
            // leaves an empty, hidden label.
            address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : fRebellion.getLocation());

            imgTarget.setTag(fRebellion.getDiscloseText());
            // The avatar skips both the memory and the disk cache, is cropped to a circle, and
            // falls back to the default circle icon while loading and on error.
            if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
                GlideUtil.getGlid(context, fRebellion.getUserAvator())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(avatar);
            } else {
                // Clearing first cancels any load still running from an earlier bind of this
                // recycled row, so an old avatar cannot land over the default icon.
                Glide.clear(avatar);
                avatar.setImageResource(R.mipmap.icon_circle_avatar);
            }
            tv_report.setVisibility(View.VISIBLE);
            // In mode 4 the note strip and divider keep whatever state they had; otherwise exactly
            // one of the two is visible.
            if (reward != 4) {
                if (!TextUtils.isEmpty(fRebellion.getNote())) {
                    tv_comments_type_new.setText(fRebellion.getNote());
                    re_tougao.setVisibility(View.VISIBLE);
                    div_view.setVisibility(View.GONE);
                } else {
                    re_tougao.setVisibility(View.GONE);
                    div_view.setVisibility(View.VISIBLE);
                }
            }
            // Only a positive count is shown as a number; 0 or a negative value shows the fixed
            // comment label.
            int count = fRebellion.getCountComment();
            if (count > 0) {
                tv_anchor_comment.setText(String.valueOf(count));
            } else {
                tv_anchor_comment.setText("评论");
            }
            // Only the value 1 shows the prize badge; every other value hides it.
            if (fRebellion.getIsPrize() == 1) {
                iv_reward.setVisibility(View.VISIBLE);
            } else {
                iv_reward.setVisibility(View.GONE);
            }
            if (fRebellion.getCommentList() != null && ListUtils.isListValued(fRebellion.getCommentList())) {
                llComment.setVisibility(View.VISIBLE);
                // Rows are recycled, so earlier comment views are removed before new ones are
                // added.
                llComment.removeAllViews();
                ArrayList<FComment> fComments = fRebellion.getCommentList();
                LayoutInflater inflater = LayoutInflater.from(context);
                // At most two comments are shown: a list of 1 gives one line, a list of 5 gives
                // the first two.
                if (fComments.size() == 1) {
                    // Inflated with no parent, so addView gives the line its default layout
                    // params.
                    CustomFontTextView view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment fComment = fComments.get(0);
                    // A comment with an answerTo target uses its prebuilt spanned text; otherwise
                    // the line is "nickname : comment".
                    if (!TextUtils.isEmpty(fComment.getAnswerTo())) {
                        view.setText(fComment.getCommentSpanned());
                    } else {
                        String txt = fComment.getNickName() + " : " + fComment.getComment();
                        view.setText(txt);
                    }
                    llComment.addView(view);
                } else if (fComments.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        CustomFontTextView view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                        FComment fComment = fComments.get(i);
                        if (!TextUtils.isEmpty(fComment.getAnswerTo())) {
                            view.setText(fComment.getCommentSpanned());
                        } else {
                            String txt = fComment.getNickName() + " : " + fComment.getComment();
                            view.setText(txt);
                        }
                        llComment.addView(view);
                    }
                }
            } else {
                // The count label was already set above from getCountComment, so it is kept here.
                llComment.setVisibility(View.GONE);
            }
            //点赞状态
            if (!fRebellion.getIsDigg()) {
                // Bounds are set to the drawable's minimum size before it is attached, so the icon
                // gets a fixed size.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
            }
            // Same rule as the comment count: a positive number or the fixed like label.
            int upCount = fRebellion.getCountDigg();
            if (upCount > 0) {
                tv_anchor_up.setText(String.valueOf(upCount));
            } else {
                tv_anchor_up.setText("点赞");
            }
            // With no video, the play icon and cover are hidden first, and the image count chooses
            // the layout.
            if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
                video_img.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                contentImage = fRebellion.getDiscloseImage();
                if (ListUtils.isListValued(contentImage)) {
                    // A single picture is drawn through imgTarget inside the media frame, capped
                    // at the width taken from singleTemp.
                    if (contentImage.size() == 1) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.VISIBLE);
                        video_img.setVisibility(View.VISIBLE);
                        four_ll.setVisibility(View.GONE);
                        GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(imgTarget);
                    } else if (contentImage.size() == 4) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.VISIBLE);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);
                        // The unused cells are cleared so pictures from an earlier bind of this
                        // row cannot show.
                        img3.setImageDrawable(null);
                        img6.setImageDrawable(null);
                    } else {
                        initView(contentImage);
                        pic_list.setVisibility(View.VISIBLE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or missing image list hides all media views.
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                // A video shows its cover image in the same frame as a single picture, with the
                // play icon on top.
                pic_list.setVisibility(View.GONE);
                video_img.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                four_ll.setVisibility(View.GONE);
                String coverImageUrl = fRebellion.getCoverImage();
                GlideUtil.getGlideWith11DefNoFit(context, coverImageUrl).into(imgTarget);
            }
        }
    }

    @OnClick({
            R.id.item_rebllion_video_play,
            R.id.tv_anchor_comment,
            R.id.li_doup,
            R.id.tv_report
    })
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.item_rebllion_video_play:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.tv_anchor_comment:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.li_doup://点赞
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.tv_report://投诉
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;

            default:
                break;
        }
    }

    @OnClick({
            R.id.item_rebllion_pic_img,
            R.id.item_rebllion_pic_canle_img,
    })
    public void onlyImgClick(View view) {
        if (fRebellion != null
                && TextUtils.isEmpty(fRebellion.getDiscloseVideo())
                && fRebellion.getDiscloseImage() != null
                && fRebellion.getDiscloseImage().size() != 0
                && fRebellion.getDiscloseImage().get(0) != null
                && !TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())
                ) {
            // The stored relative URL is joined to a fixed media host prefix to get the full path.
            String path = UrlUtils.linkUrls("http://media-files.example/", fRebellion.getDiscloseImage().get(0).getImageUrl());
            // The GIF check is by extension in either case, for example "a/b.GIF" gives
            // "image/gif" and "a/b.jpg" gives "image".
            String s = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("type", 1);
            ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
            // Opens the preview with a one-item list at position 0.
            list.add(new LocalMedia(path, "", s));
            intent.putExtra("previewSelectList", list);
            intent.putExtra("position", 0);
            context.startActivity(intent);
        }

    }

    /**
     * Sets up a three-column grid for the post's images, reusing the adapter across binds.
     */
    private void initView(List<ImageUr> dataImgs) {
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        // Nested scrolling is off so the grid inside the row does not take scroll gestures from
        // the outer list.
        pic_list.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new PicAdapter(context, dataImgs);
        } else {
            adapter.setData(dataImgs);
        }
        pic_list.setAdapter(adapter);
    }

    @OnClick({
            R.id.item_rebllion_pic_img1,
            R.id.item_rebllion_pic_img2,
            R.id.item_rebllion_pic_img4,
            R.id.item_rebllion_pic_img5
    })
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
            case R.id.item_rebllion_pic_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_rebllion_pic_img2:
                intent.putExtra("position", 1);
                break;

            case R.id.item_rebllion_pic_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_rebllion_pic_img5:
                intent.putExtra("position", 3);
                break;
        }
        // The preview list holds every image of contentImage, each path made by putting the media
        // host prefix before the stored URL.
        List<LocalMedia> images = new ArrayList<>();
        for (ImageUr imageUr : contentImage) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://media-files.example/" + imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type", 1);
        // The list is cast to Serializable for this putExtra overload; ArrayList is serializable.
        intent.putExtra("previewSelectList", (Serializable) images);
        context.startActivity(intent);
    }

}
