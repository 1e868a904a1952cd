/*
 * Binds one anchor-circle feed entry (ADynamicsItem) to a list row, showing the anchor's name,
 * avatar and post time, the expandable text, up to two comment previews, the like state and count,
 * and the media. setData stores the item in dyTemp, which the row click, the expand/collapse
 * listener and the delete and image-preview handlers read later. Media takes one of several
 * layouts: a video cover with a play button, one image shown as a cover, a 2x2 block for exactly
 * four images, or a three-column grid for any other count. Taps on like, comment, play and delete
 * go to the holder's internalClick callback with the adapter position, while image taps open
 * PictureExternalPreviewActivity directly.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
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
import com.tornerex.pingchang.ui.activities.CommentDetailActivity;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播圈item
 */

public class AnchorCircleHolder extends BaseRecylerHolder<ADynamicsItem> {


    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_dynamics_home_page_intro)
    protected TextViewExpandableAnimation intro;
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    @BindView(R.id.tv_anchor_up)
    protected CustomFontTextView tvUp;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;

    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;

    /**
     * Three-column grid, shown only when a post without video has an image count other than one or
     * four.
     */
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;
    @BindView(R.id.item_anchor_home_delete)
    protected View deleteBtn ;
    @BindView(R.id.item_anchor_home_dynamic_divider)
    protected View divider ;

    /**
     * Holds the four-image 2x2 block; only img1, img2, img4 and img5 get pictures, and img3 and
     * img6 are cleared.
     */
    @BindView(R.id.item_anchor_dynamics_home_page_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_anchor_dynamics_home_page_rl)
    protected ViewGroup rl_type;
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
    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;
    /**
     * Measured only to read its width, which becomes the maximum width of the single-image or
     * video cover.
     */
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp ;
    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;

    private String homePageUrl;
    private String title;
    /**
     * Item from the latest setData call; null before the first bind, and read by the click
     * handlers and the expand listener.
     */
    private ADynamicsItem dyTemp;
    /**
     * Image list of the current item, set only for posts without video; imgClick builds its
     * preview list from it.
     */
    private ArrayList<ContentImage> contentImage;
    /**
     * Created on the first grid bind and then reused, with setData swapping in new images.
     */
    private PicAdapter picAdapter;
    private GridLayoutManager manager;
    /**
     * Glide target shared by the single-image and video cover, so both obey the width cap set
     * below.
     */
    private ItemImagTarget coverTarget;


    /**
     * Listeners set here last for the holder's lifetime; the bound views must already be set when
     * super returns, because intro, coverImage and singleTemp are used directly below.
     */
    public AnchorCircleHolder(final Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the comment detail screen for the item currently bound, passing comment
                // type 3.
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("ex_data", dyTemp);
                intent.putExtra("ex_comment_type", 3);
                context.startActivity(intent);
            }
        });

        intro.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {

            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            @Override
            public void onStateChanged(TextView stateView, boolean isShrink) {
                JLog.e(" is shrink=" + isShrink + "   "+this);

               // Turns the state arrow to 90 degrees when collapsed and -90 when expanded.
               intro.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });

        coverTarget = new ItemImagTarget(coverImage);

        // Cap the single-image cover width once the placeholder view has been measured
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can run before a width is known, so the listener waits for a non-zero
                // width and then removes itself; a 600px placeholder, for example, caps covers at
                // 600px once.
                if (singleTemp.getWidth() > 0) {
                    coverTarget.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        intro.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                // Stores the state on the item so a recycled row can restore it through resetState
                // in setData.
                if (dyTemp != null) {
                    dyTemp.setShrink(isShrink);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // Binds every @BindView field and @OnClick method of this holder to the item view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final ADynamicsItem aDynamicsItem) {
        // Kept before anything else so that click handlers fired after this bind act on this item.
        dyTemp = aDynamicsItem;
        name.setText(aDynamicsItem.getAnchorName());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(aDynamicsItem), "MM-dd HH:mm"));
        intro.setText(aDynamicsItem.getContentText());
        title = aDynamicsItem.getAnchorName();
        homePageUrl = aDynamicsItem.getAnchorInfoUrl();

        // Comment previews appear only when the item has a comment holder with a non-empty list;
        // otherwise the count is blanked and the preview area hidden.
        if (aDynamicsItem.getContentComment() != null && ListUtils.isListValued(aDynamicsItem.getContentComment().getCommentList())) {

            int count = aDynamicsItem.getContentComment().getCommentCount();
            // A count of zero shows empty text instead of "0".
            if (count > 0) {
                tvComment.setText(String.valueOf(count));
            } else {
                tvComment.setText("");
            }
            llComment.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous item's preview views, so they are cleared
            // before new ones are added.
            llComment.removeAllViews();
            ArrayList<FComment> fComments = aDynamicsItem.getContentComment().getCommentList();
            LayoutInflater inflater = LayoutInflater.from(context);
            // At most two previews are shown: one comment gives one line, and three or more still
            // show only the first two.
            if (fComments.size() == 1) {
                CustomFontTextView view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                FComment fComment = fComments.get(0);
                // Replies with an answerTo target use the prebuilt spanned text; other comments
                // read "nickname : comment".
                if(!TextUtils.isEmpty(fComment.getAnswerTo())){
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
                    if(!TextUtils.isEmpty(fComment.getAnswerTo())){
                        view.setText(fComment.getCommentSpanned());
                    } else {
                        String txt = fComment.getNickName() + " : " + fComment.getComment();
                        view.setText(txt);
                    }
                    llComment.addView(view);
                }
            }
        } else {
            tvComment.setText("");
            llComment.setVisibility(View.GONE);
        }


        // The like state picks both the icon and the text color, so a recycled row never keeps the
        // previous item's look.
        if (!aDynamicsItem.getAttitudesStatus()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            // The bounds are set to the drawable's minimum size so the icon draws at its natural
            // size beside the count.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUp.setDrawables(drawable, null, null, null);
            tvUp.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }
        // As with comments, zero likes shows empty text.
        int upCount = aDynamicsItem.getAttitudesCount();
        if (upCount > 0) {
            tvUp.setText(String.valueOf(upCount));
        } else {
            tvUp.setText("");
        }

        // Listeners are set again on every bind and read getAdapterPosition at tap time, so the
        // reported position follows later moves of the row.
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(AnchorCircleHolder.this.itemView, v, getAdapterPosition());
                }
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(AnchorCircleHolder.this.itemView, v, getAdapterPosition());
                }
            }
        });

        // Loads the avatar cropped to a circle, with the default avatar icon shown while loading
        // and on error.
        GlideUtil.getGlid(context, aDynamicsItem.getAnchorAvatar()).error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(context))
                .into(img);

        int pa = context.getResources().getDimensionPixelOffset(R.dimen.item_list_large_margin_top);

        intro.resetState(aDynamicsItem.isShrink());

        // With neither video nor images the media area is hidden and the text gets bottom padding
        // pa to close the card; otherwise the bottom padding is 0 and the media sits directly
        // under the text.
        if (TextUtils.isEmpty(aDynamicsItem.getContentVideo()) && !ListUtils.isListValued(aDynamicsItem.getContentImage())) {
            rl_type.setVisibility(View.GONE);
            intro.setPadding(pa, 0, pa, pa);
        } else {
            rl_type.setVisibility(View.VISIBLE);
            intro.setPadding(pa, 0, pa, 0);
        }
        intro.resetState(aDynamicsItem.isShrink());
        // Video takes precedence: images are considered only when the video field is empty.
        if (TextUtils.isEmpty(aDynamicsItem.getContentVideo())) {
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            contentImage = aDynamicsItem.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                // One image reuses the video cover view, without the play button, as a
                // width-capped single picture.
                if (contentImage.size() == 1) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.GONE);
                    GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(coverTarget);
                } else if (contentImage.size() == 4) {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.VISIBLE);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
                    GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
                    // The third image goes to img4 and the fourth to img5, so the pictures fill
                    // two rows of two; imgClick uses the same mapping.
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

                // No images: every media view is hidden.
                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
                four_ll.setVisibility(View.GONE);
            }
        } else {
            // Video posts show the cover from getCoverImage with the play button; the grid and the
            // 2x2 block are hidden.
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);
            String coverImageUrl = aDynamicsItem.getCoverImage();
            GlideUtil.getGlideWith11DefNoFit(context, coverImageUrl).into(coverTarget);
        }
    }

    /**
     * Copies each image URL into an ImageUr list for PicAdapter and configures the grid on every
     * call; setAdapter runs each time even when the adapter is reused.
     */
    private void initView(ArrayList<ContentImage> dataImgs) {
        ArrayList<ImageUr> imageUrs = new ArrayList<ImageUr>();
        for (ContentImage contentImage : dataImgs) {
            ImageUr imageUr = new ImageUr();
            imageUr.setImageUrl(contentImage.getImageUrl());
            imageUrs.add(imageUr);
        }
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        // The first call creates the adapter, and later calls replace its data instead of making a
        // new adapter.
        if (picAdapter == null) {
            picAdapter = new PicAdapter(context, imageUrs);
        } else {
            picAdapter.setData(imageUrs);
        }
        pic_list.setAdapter(picAdapter);
    }

    /**
     * Forwards the play tap to internalClick; the receiver decides how to play the video.
     */
    @OnClick(R.id.item_anchor_home_dynamics_video_play)
    public void playClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(this.itemView, view, getAdapterPosition());
        }
    }

    /**
     * Tags the tapped view with the current item so the callback can tell which post to delete.
     */
    @OnClick(R.id.item_anchor_home_delete)
    public void delectClick(View view) {
        if (internalClick != null) {
            view.setTag(R.id.item_news_mode_tag, dyTemp);
            internalClick.onItemInternalClick(this.itemView, view, getAdapterPosition());
        }
    }

    /**
     * Handles taps on the single-image view and the cover; returns early for video posts and when
     * there is no usable first image URL.
     */
    @OnClick({R.id.item_anchor_home_single, R.id.item_anchor_home_dynamics_video_coverImg})
    public void onlyImgClick(View view) {

        if (dyTemp == null || !TextUtils.isEmpty(dyTemp.getContentVideo())
                || dyTemp.getContentImage() == null || dyTemp.getContentImage().size() == 0
                || dyTemp.getContentImage().get(0) == null
                || TextUtils.isEmpty(dyTemp.getContentImage().get(0).getImageUrl()))
            return;
        // Joins the fixed media host prefix with the stored relative path to form the full URL for
        // the previewer.
        String path = UrlUtils.linkUrls(
                "http://files.media.example/",
                dyTemp.getContentImage().get(0).getImageUrl());

        // Suffix check in either case picks the MIME type, so "a.GIF" gives "image/gif" and
        // "a.png" gives "image".
        String s = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" :
                "image";
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
        // The preview list holds just this one image, opened at position 0.
        list.add(new LocalMedia(path, "", s));
        intent.putExtra("previewSelectList", list);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    /**
     * Opens the previewer at the tapped image, mapping img1 to 0, img2 to 1, img4 to 2 and img5 to
     * 3, the order in which setData loads them.
     */
    @OnClick({R.id.item_anchor_dynamics_home_page_img1, R.id.item_anchor_dynamics_home_page_img2, R.id.item_anchor_dynamics_home_page_img4, R.id.item_anchor_dynamics_home_page_img5})
    public void imgClick(View view) {
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        List<LocalMedia> images = new ArrayList<LocalMedia>();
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
        // Builds the preview list from all of contentImage, prefixing each path directly with the
        // media host.
        for (ContentImage imageUr : contentImage) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.media.example/"+imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type", 1);
        // The cast selects the Serializable overload of putExtra for the list.
        intent.putExtra("previewSelectList", (Serializable) images);
        context.startActivity(intent);
    }

    /**
     * Exposes the like view so code outside the holder can work with it, for example to update the
     * count.
     */
    public CustomFontTextView getTvUp() {
        return tvUp;
    }

    /**
     * Returns this so callers can chain setup calls, as with setLastItem.
     */
    @Override
    public AnchorCircleHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }

    /**
     * Hides the divider under the last row and shows it for every other row; it returns this for
     * chaining.
     */
    public  AnchorCircleHolder setLastItem(boolean last){
        if(last) {
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }
        return this ;
    }

    /**
     * Only shows the delete button; nothing in this holder hides it again.
     */
    public void enableDelete(){
        if(deleteBtn!=null)
            deleteBtn.setVisibility(View.VISIBLE);
    }
}
