/*
 * Binds one feed item, an FRebellion disclosure, into a recycled list row. The row shows the
 * author, time and location, the topic and text as expandable HTML, a note badge, up to two
 * comment previews, the like state and counts, and a media area. The constructor wires listeners
 * once, and setData runs on every bind. setData stores the item and its image list in fields that
 * the click handlers read later, so those handlers act on whatever item was bound last. The media
 * area is picked from the media type and the image count: a video cover, one uncropped image, a
 * two-by-two layout or a three-column grid.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.BaoCommentDetailActivity;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The superclass setData is called before anything here, so shared row state is set first and this
 * class then fills the picture-specific views.
 */
public class RebllionPicHolder extends BaseRebllionHolder {


  @BindView(R.id.item_rebllion_avatar)
  protected CustomEXImageView avatar;

  @BindView(R.id.item_rebllion_type)
  protected CustomFontTextView type;

  @BindView(R.id.item_rebllion_username)
  protected CustomFontTextView userName;

  /**
   * Expanded or shrunk text state is copied into the bound item, so a recycled row can restore it
   * in setData.
   */
  @BindView(R.id.item_rebllion_pic_title)
  protected TextViewExpandableAnimation content;

  @BindView(R.id.item_rebllion_pic_address)
  protected CustomFontTextView address;

  @BindView(R.id.item_rebllion_time)
  protected CustomFontTextView time;

  @BindView(R.id.item_rebllion_pic_list)
  protected RecyclerView pic_list;

  @BindView(R.id.item_rebllion_video_play)
  protected ImageView play;

  /**
   * Both the single-image case and the video case use this container and video_img; only the play
   * icon tells them apart.
   */
  @BindView(R.id.item_rebllion_pic_fl)
  protected ViewGroup video_rl;

  @BindView(R.id.item_rebllion_video_img)
  protected ImageView video_img;

  /**
   * This layout holds six image views; the four-image case fills img1, img2, img4 and img5 and
   * clears img3 and img6, giving two rows of two.
   */
  @BindView(R.id.item_rebllion_pic_ll_four)
  protected ViewGroup four_ll;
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

  @BindView(R.id.item_anchor_dynamics_home_page_comment)
  protected LinearLayout llComment;
  @BindView(R.id.tv_anchor_comment)
  protected CustomFontTextView tv_anchor_comment;
  @BindView(R.id.tv_anchor_up)
  public CustomFontTextView tv_anchor_up;

  @BindView(R.id.tv_comments_type)
  protected CustomFontTextView tv_comments_type;

  /**
   * This placeholder is measured once to learn the widest size the single image or video cover may
   * take.
   */
  @BindView(R.id.item_achor_single_temp)
  protected View singleTemp;

  private GridLayoutManager manager;

  /**
   * The adapter is created once and reused on later binds; the layout manager is replaced on every
   * initView call.
   */
  private PicAdapter adapter;
  /**
   * The item bound last; it stays null until the first setData with an FRebellion, and the
   * listeners check for that.
   */
  private FRebellion fRebellion;

  @Override public void onDestory() {
    super.onDestory();
  }

  /**
   * Uses the bound views as soon as super returns, so binding through initInject must already have
   * run by then.
   */
  public RebllionPicHolder(final Context context, View itemView) {
    super(context, itemView);
    // The state label is always reset to the see-all string; the arrow is turned to 90 degrees
    // when shrunk and -90 when expanded.
    content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
      @Override public void reInitStateView(TextView stateView) {
        stateView.setText(R.string.newes_see_all);
      }

      @Override public void onStateChanged(TextView stateView, boolean isShrink) {
        JLog.e(" is shrink=" + isShrink + "   " + this);
        content.getStateImg().setRotation(isShrink ? 90 : -90);
      }
    });
    // A single target serves both the one-image and the video-cover loads, since both draw into
    // video_img.
    imgTarget = new ItemImagTarget(video_img);
    singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
    // Writes the shrink state back to the model so resetState in setData restores it after
    // recycling.
    content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
      @Override public void onStateChange(boolean isShrink) {
        if (fRebellion != null) {
          fRebellion.setShrink(isShrink);
        }
      }
    });

    // Tapping anywhere on the row opens the detail screen with the item, comment type 4 and the
    // current adapter position.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, BaoCommentDetailActivity.class);
        intent.putExtra("ex_data", fRebellion);
        intent.putExtra("ex_comment_type", 4);
        intent.putExtra("do_up_pos", getAdapterPosition());
        context.startActivity(intent);
      }
    });
  }

  @Override protected void initInject() {
    ButterKnife.bind(this, itemView);
  }

  /**
   * Layout passes can report zero width, so this listener keeps waiting until the width is
   * positive. It then passes that width to imgTarget as the maximum and removes itself, so it runs
   * once per holder.
   */
  private ViewTreeObserver.OnGlobalLayoutListener singleGlobal =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          if (imgTarget != null) {
            if (singleTemp.getWidth() > 0) {
              imgTarget.setMxW(singleTemp.getWidth());
              singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          }
        }
      };

  /**
   * Both callbacks return false, which lets Glide go on with its default handling of failures and
   * loaded images.
   */
  @SuppressWarnings("deprecation") private RequestListener<String, GlideDrawable> glideListener =
      new RequestListener<String, GlideDrawable>() {
        @Override public boolean onException(Exception e, String model,
            Target<GlideDrawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model,
            Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          return false;
        }
      };

  /**
   * 重载此方法，加载图片对象
   */
  @SuppressWarnings("deprecation") @Override public void setData(IListShowData fr) {
    // Data of any other type is ignored, and the views keep what the previous bind put in them.
    if (fr instanceof FRebellion) {
      fRebellion = (FRebellion) fr;
      super.setData(fRebellion);

      userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());

      // Topic and text are HTML-escaped before they go between the font tags, so user text such as
      // "a<b" shows as typed and is not read as markup.
      content.setTextHtml(
          "<font color=\"#F75C43\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? ""
              : TextUtils.htmlEncode(fRebellion.getTopic()))
              + "</font><font color=\"#222222\">"
              + (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? ""
              : TextUtils.htmlEncode(fRebellion.getDiscloseText()) + "</font>"), true);

      // An empty publish time gives a blank label; otherwise the label is a relative time worked
      // out from the item.
      time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? ""
          : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
      type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));

      // The type text is filled in above but stays hidden.
      type.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(fRebellion.getLocation())) {
        address.setText(fRebellion.getLocation());
        address.setVisibility(View.VISIBLE);
      } else {
        address.setVisibility(View.GONE);
      }
      //加载头像
      imgTarget.setTag(fRebellion.getDiscloseText());
      // With no avatar URL, any pending Glide request on the view is cleared first, so a late load
      // from a recycled row cannot overwrite the default icon.
      if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
        GlideUtil.getGlid(context, fRebellion.getUserAvator())
            .error(R.mipmap.icon_circle_avatar)
            .placeholder(R.mipmap.icon_circle_avatar)
            .transform(new GlideCircleTransform(context))
            .into(avatar);
      } else {
        Glide.clear(avatar);
        avatar.setImageResource(R.mipmap.icon_circle_avatar);
      }

      // Applied after setTextHtml so the new text opens in the state stored for this item.
      content.resetState(fRebellion.isShrink());
      //==========>各种类型新闻评论
      if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("1")) {
        if (!TextUtils.isEmpty(fRebellion.getNote())) {
          tv_comments_type.setText(fRebellion.getNote());
          tv_comments_type.setVisibility(View.VISIBLE);
          Drawable drawable =
              ContextCompat.getDrawable(context, R.drawable.bg_comments_warning);
          tv_comments_type.setBackgroundDrawable(drawable);
        } else {
          tv_comments_type.setVisibility(View.GONE);
        }
      } else if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType()
              .equals("0")) {
        if (!TextUtils.isEmpty(fRebellion.getNote())) {
          tv_comments_type.setText(fRebellion.getNote());
          tv_comments_type.setVisibility(View.VISIBLE);
          Drawable drawable =
              ContextCompat.getDrawable(context, R.drawable.bg_comments_type);
          tv_comments_type.setBackgroundDrawable(drawable);
        } else {
          tv_comments_type.setVisibility(View.GONE);
        }
      } else {
        tv_comments_type.setVisibility(View.GONE);
      }

      //==========>评论数和评论列表
      int count = fRebellion.getCountComment();
      // A count of zero or less shows the word label in place of a number.
      if (count > 0) {
        tv_anchor_comment.setText(String.valueOf(count));
      } else {
        tv_anchor_comment.setText("评论");
      }

      // An empty comment list hides the previews; the count label set above is kept.
      if (fRebellion.getCommentList() == null || !ListUtils.isListValued(
          fRebellion.getCommentList())) {
        llComment.setVisibility(View.GONE);
      } else {
        llComment.setVisibility(View.VISIBLE);
        // Rows are recycled, so old previews must be removed or each bind would add more.
        llComment.removeAllViews();
        ArrayList<FComment> fComments = fRebellion.getCommentList();
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomFontTextView view;
        FComment fComment;
        // At most two previews are shown: one comment gives one row, and five comments give rows
        // for the first two only.
        if (fComments.size() == 1) {
          view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
          fComment = fComments.get(0);
          // Replies use the comment's prebuilt styled text; plain comments are shown as "nickname
          // : comment".
          if (!TextUtils.isEmpty(fComment.getAnswerTo())) {  //字符串不为空为回复评论
            view.setText(fComment.getCommentSpanned());
          } else {
            String txt = fComment.getNickName() + " : " + fComment.getComment();
            view.setText(txt);
          }
          llComment.addView(view);
        } else if (fComments.size() >= 2) {
          for (int i = 0; i < 2; i++) {
            view = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
            fComment = fComments.get(i);
            if (!TextUtils.isEmpty(fComment.getAnswerTo())) {  //字符串不为空为回复评论
              view.setText(fComment.getCommentSpanned());
            } else {
              String txt = fComment.getNickName() + " : " + fComment.getComment();
              view.setText(txt);
            }
            llComment.addView(view);
          }
        }
      }
      //查询是否点赞
      if (!fRebellion.getIsDigg()) {
        Drawable drawable =
            context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_anchor_up.setDrawables(drawable, null, null, null);
        tv_anchor_up.setTextColor(
            context.getResources().getColor(R.color.colorOpinionSelectNo));
      } else {
        Drawable drawable =
            context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_anchor_up.setDrawables(drawable, null, null, null);
        tv_anchor_up.setTextColor(
            context.getResources().getColor(R.color.colorTxRedMain_));
      }
      // Like counts of zero or less show the word label in place of a number.
      int upCount = fRebellion.getCountDigg();
      if (upCount > 0) {
        tv_anchor_up.setText(String.valueOf(upCount));
      } else {
        tv_anchor_up.setText("点赞");
      }

      // Without a video, the image count picks the layout: one image, exactly four, or any other
      // count such as 2, 3 or 5 for the grid. An empty list hides the whole media area.
      if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
        video_img.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        // Saved here for imgClick; it is only reassigned on binds without video.
        contentImage = fRebellion.getDiscloseImage();

        if (ListUtils.isListValued(contentImage)) {
          if (contentImage.size() == 1) {
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            video_img.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);

            //单张图片使用不裁剪的方式加载
            String url1 = contentImage.get(0).getImageUrl();
            // Loaded without cropping into imgTarget, which scales it against the width measured
            // from singleTemp.
            GlideUtil.getGlideWith11DefNoFit(context, url1).into(imgTarget);
          } else if (contentImage.size() == 4) {
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.GONE);
            four_ll.setVisibility(View.VISIBLE);
            // Images 0 to 3 go to img1, img2, img4 and img5, so the third column stays empty in
            // both rows.
            GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(), img1);
            GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(), img2);
            GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(), img4);
            GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(), img5);

            img3.setImageDrawable(null);
            img6.setImageDrawable(null);
          } else {
            // The grid adapter gets the list before the grid is made visible.
            initView(contentImage);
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
        video_img.setVisibility(View.VISIBLE);
        video_rl.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        four_ll.setVisibility(View.GONE);

        // The video row shows its cover image in the same target as the single image, with the
        // play icon on top.
        String coverImageUrl = fRebellion.getCoverImage();
        GlideUtil.getGlideWith11DefNoFit(context, coverImageUrl).into(imgTarget);
      }
    }
  }

  /**
   * All three views forward the click to internalClick with the row, the tapped view and the
   * adapter position; nothing happens if no listener is set.
   */
  @OnClick({ R.id.item_rebllion_video_play, R.id.li_doup, R.id.tv_anchor_comment })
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
      case R.id.li_doup:
        if (internalClick != null) {
          internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
        break;
      default:
        break;
    }
  }

  @OnClick({ R.id.item_rebllion_pic_img, R.id.item_rebllion_video_img }) public void onlyImgClick(
      View view) {
    if (fRebellion != null) {
      if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
        // Only rows without video get a preview here, and only when the first image has a
        // non-empty URL.
        if (fRebellion.getDiscloseImage() != null && fRebellion.getDiscloseImage().size() != 0 && fRebellion.getDiscloseImage().get(0) != null && !TextUtils.isEmpty(
            fRebellion.getDiscloseImage().get(0).getImageUrl())) {
          // The relative image URL is joined to a fixed media base URL to form the full preview
          // path.
          String path = UrlUtils.linkUrls("http://media-files.example/",
              fRebellion.getDiscloseImage().get(0).getImageUrl());
          // Both ".gif" and ".GIF" endings are marked as GIF, so the preview can animate them;
          // every other path is a plain image.
          String type =
              path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
          Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
          intent.putExtra("type", 1);
          ArrayList<LocalMedia> list = new ArrayList<>();
          list.add(new LocalMedia(path, "", type));
          intent.putExtra("previewSelectList", list);
          intent.putExtra("position", 0);
          context.startActivity(intent);
        }
      }
    }
  }

  /**
   * Each call sets a fresh three-column manager. Nested scrolling is off, so the grid scrolls with
   * the outer list instead of on its own.
   */
  private void initView(List<ImageUr> dataImgs) {
    manager = new GridLayoutManager(context, 3);
    pic_list.setItemAnimator(new DefaultItemAnimator());
    pic_list.setLayoutManager(manager);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    pic_list.setHasFixedSize(true);
    pic_list.setNestedScrollingEnabled(false);
    if (adapter == null) {
      adapter = new PicAdapter(context, dataImgs);
    } else {
      adapter.setData(dataImgs);
    }
    pic_list.setAdapter(adapter);
  }

  /**
   * Shared between setData and imgClick.
   */
  private List<ImageUr> contentImage;
  private ItemImagTarget imgTarget;

  /**
   * Each tapped view maps to its index in the four-image layout: img1 to 0, img2 to 1, img4 to 2
   * and img5 to 3.
   */
  @OnClick({
      R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4,
      R.id.item_rebllion_pic_img5
  }) public void imgClick(View view) {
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
    // The preview list is built from every saved image, with the media base prefix added in front
    // of each URL, so the chosen position can be paged through.
    List<LocalMedia> images = new ArrayList<>();
    for (ImageUr image : contentImage) {
      LocalMedia media = new LocalMedia();
      String url = image.getImageUrl();
      media.setPath("http://media-files.example/" + url);
      images.add(media);
    }
    intent.putExtra("type", 1);
    intent.putExtra("previewSelectList", (Serializable) images);
    context.startActivity(intent);
  }
}
