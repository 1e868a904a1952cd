/*
 * Shows one application entry in a list row and routes taps on it. setData takes an FRebellion and
 * fills author, title, text, time, location, status and like count. It then picks one media
 * layout: a single image or video cover in a frame, a two-by-two block for four images, or a
 * three-column grid for other image counts. The last bound entry and its image list stay in
 * fields, and the click handlers read them to open the detail screen or an image preview. Play and
 * like taps go to the inherited internalClick listener, and a one-shot layout listener gives the
 * single-image target its maximum width once the row is measured.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.ApplyDetailActivity;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyHolder extends BaseRebllionHolder {

  @BindView(R.id.item_rebllion_pic_address)
  protected CustomFontTextView address;
  @BindView(R.id.item_achor_single_temp)
  protected View singleTemp;
  @BindView(R.id.item_rebllion_time)
  protected CustomFontTextView time;
  @BindView(R.id.item_rebllion_type)
  protected CustomFontTextView type;
  @BindView(R.id.item_rebllion_pic_title)
  protected TextView content;
  @BindView(R.id.item_rebllion_username)
  protected CustomFontTextView userName;
  @BindView(R.id.item_rebllion_avatar)
  protected CustomEXImageView avatar;
  @BindView(R.id.item_rebllion_content)
  protected CustomFontTextView item_rebllion_content;

  @BindView(R.id.item_rebllion_video_img)
   protected ImageView video_img;
  @BindView(R.id.item_rebllion_video_play)
   protected ImageView play;
    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;
    /**
     * In the four-image layout only img1, img2, img4 and img5 get pictures, and img3 and img6 are
     * blanked.
     */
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
    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;
  @BindView(R.id.tv_comments_type)
  protected CustomFontTextView tv_comments_type;

  @BindView(R.id.tv_status)
  public CustomFontTextView tv_status;
  @BindView(R.id.tv_anchor_up_apply)
  public CustomFontTextView tv_anchor_up;

    /**
     * Kept across binds: initView creates the adapter once and afterwards only swaps its data.
     */
    private PicAdapter adapter;
    private GridLayoutManager manager;
    /**
     * Images of the entry last bound without a video; imgClick reads this list to build its
     * preview, so it has to match what the row shows.
     */
    private List<ImageUr> contentImage;
  /**
   * When set, the detail screen gets an extra "my" marker; setMy has to be called before the tap
   * for it to take effect.
   */
  private boolean my;

  public boolean isMy() {
    return my;
  }

  public void setMy(boolean my) {
    this.my = my;
  }

  /**
   * Runs on each layout pass until singleTemp has a positive width, then hands that width to
   * imgTarget as its maximum and unregisters itself. While the width is still 0 it stays
   * registered and tries again on the next pass.
   */
  private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener(){
        @Override
        public void onGlobalLayout() {
          if(imgTarget != null && singleTemp.getWidth() > 0) {
              imgTarget.setMxW(singleTemp.getWidth());
              singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Glide target for the single image or video cover shown in video_img; the constructor creates
     * it from the bound view.
     */
    private ItemImagTarget imgTarget = null;

  /**
   * The bound fields must already hold views when the body runs, because singleTemp and video_img
   * are used right away. The tap listener reads fRebellion and the position only at tap time, so
   * it reflects the latest bind.
   */
  public ApplyHolder(final Context context, View itemView) {
        super(context, itemView);
        imgTarget = new ItemImagTarget(video_img);
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyDetailActivity.class);
              // fRebellion is whatever setData stored last, and it is null if no FRebellion was
              // ever bound.
              intent.putExtra("ex_data", fRebellion);
              if (my){
                intent.putExtra("my","my");
              }
              intent.putExtra("ex_comment_type",4);
                // getAdapterPosition returns NO_POSITION (-1) if the holder is not currently tied
                // to an adapter item.
                intent.putExtra("do_up_pos",getAdapterPosition());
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
    // Attaches this class's @BindView fields and @OnClick methods to views found under itemView.
    ButterKnife.bind(this, itemView);
  }

  private FRebellion fRebellion;
  @Override
  public void setData(IListShowData data) {
    // Data of any other type is ignored, and the row keeps showing its previous entry.
    if(data instanceof FRebellion) {
      fRebellion = (FRebellion) data;
      super.setData(fRebellion);
      // An isAnon value of 1 replaces the name with a fixed string resource; any other value shows
      // the user name, or an empty string.
      if(fRebellion.getIsAnon() == 1){
        userName.setText(context.getText(R.string.tv_apply_person_annoy));
      }else {
        userName.setText(!TextUtils.isEmpty(fRebellion.getUserName()) ? fRebellion.getUserName() : "");
      }
      // Topic and title are HTML-escaped before they are wrapped in colour tags, so text such as
      // "<b>" in them shows literally instead of being parsed by Html.fromHtml.
      content.setText(Html.fromHtml("<font color=\"#2892D9\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" :TextUtils.htmlEncode(fRebellion.getTopic())) + "</font>"+"<strong><font color=\"#222222\">" +(TextUtils.isEmpty(fRebellion.getDiscloseTitle()) ? "" : TextUtils.htmlEncode(fRebellion.getDiscloseTitle())+"</font></strong>")));
      item_rebllion_content.setText(TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText());
      if(TextUtils.isEmpty(fRebellion.getDiscloseText())){
        item_rebllion_content.setVisibility(View.GONE);
      }else {
        item_rebllion_content.setVisibility(View.VISIBLE);
      }
      // An empty publish time gives an empty label; otherwise the date taken from the entry is
      // formatted through DateUtils.timeAgo.
      time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
        type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
      // The type text is filled in, but setData always leaves this view hidden.
      type.setVisibility(View.GONE);
      if(TextUtils.isEmpty(fRebellion.getLocation())) {
        address.setVisibility(View.GONE);
      } else {
        address.setVisibility(View.VISIBLE);
      }
      address.setText(TextUtils.isEmpty(fRebellion.getLocation())?"":fRebellion.getLocation());
      imgTarget.setTag(fRebellion.getDiscloseText());
      // Every branch sets an image, and a pending load is cleared, so a recycled holder never keeps
      // the previous user's avatar.
      if(!TextUtils.isEmpty(fRebellion.getUserAvator())){
        // The avatar is cropped to a circle, and the round default icon is shown while it loads
        // and if it fails.
        GlideUtil.getGlid(context,fRebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(avatar);
      }else {
        Glide.clear(avatar);
        avatar.setImageResource(R.mipmap.icon_circle_avatar);
      }
      // accessStatus values 3, 2 and 1 each pick a label and colour, and any other value hides the
      // label. For 2 the branch name is prefixed, so getBranch() has to be non-null for that
      // status.
      if (fRebellion.getAccessStatus()==3){
        tv_status.setText(context.getResources().getText(R.string.tv_done));
        tv_status.setTextColor(context.getResources().getColor(R.color.black_2));
        tv_status.setVisibility(View.VISIBLE);
      }else if(fRebellion.getAccessStatus() ==2){
        tv_status.setText(fRebellion.getBranch().branchName + context.getResources().getText(R.string.tv_doing));
        tv_status.setTextColor(context.getResources().getColor(R.color.flow_check_bg));
        tv_status.setVisibility(View.VISIBLE);
      }else if(fRebellion.getAccessStatus() ==1){
        tv_status.setText(context.getResources().getText(R.string.tv_wait));
        tv_status.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        tv_status.setVisibility(View.VISIBLE);
      }else {
        tv_status.setVisibility(View.GONE);
      }
      tv_anchor_up.setVisibility(View.VISIBLE);
      if (!fRebellion.getIsDigg()) {
        Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
        // A drawable from resources starts with empty bounds, so its minimum size is set here
        // before it is attached to the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_anchor_up.setDrawables(drawable, null, null, null);
        tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
      } else {
        Drawable drawable =context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_anchor_up.setDrawables(drawable, null, null, null);
        tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
      }
      // Example: a count of 5 shows "5", while 0 or a negative count shows the fixed text label
      // instead.
      int upCount = fRebellion.getCountDigg();
      if (upCount > 0) {
        tv_anchor_up.setText(String.valueOf(upCount));
      } else {
        tv_anchor_up.setText("点赞");
      }
      // With no video, the image count picks the layout: 1 uses the single frame, 4 the two-by-two
      // block and any other count the grid, while no images hides all three.
      if(TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
        video_img.setVisibility(View.GONE);
        play.setVisibility(View.GONE);

        contentImage = fRebellion.getDiscloseImage();
        if (ListUtils.isListValued(contentImage)){
          if (contentImage.size() == 1) {
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            video_img.setVisibility(View.VISIBLE);
            four_ll.setVisibility(View.GONE);
            // Loaded through imgTarget, which receives singleTemp's width through setMxW once the
            // row is measured.
            GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(imgTarget);
          } else if (contentImage.size() == 4) {
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.GONE);
            four_ll.setVisibility(View.VISIBLE);
            GlideUtil.loadImgWith11Def(context,contentImage.get(0).getImageUrl(),img1);
            GlideUtil.loadImgWith11Def(context,contentImage.get(1).getImageUrl(),img2);
            GlideUtil.loadImgWith11Def(context,contentImage.get(2).getImageUrl(),img4);
            GlideUtil.loadImgWith11Def(context,contentImage.get(3).getImageUrl(),img5);
            // The unused cells are cleared so a recycled holder does not keep pictures from an
            // earlier entry.
            img3.setImageDrawable(null);
            img6.setImageDrawable(null);
          } else {
            // Example: 2, 3, 5 or more images go to the three-column grid, so five images fill one
            // row of three and one row of two.
            initView(contentImage);
            pic_list.setVisibility(View.VISIBLE);
            video_rl.setVisibility(View.GONE);
            four_ll.setVisibility(View.GONE);
          }
        }else {
          pic_list.setVisibility(View.GONE);
          video_rl.setVisibility(View.GONE);
          four_ll.setVisibility(View.GONE);
        }
      } else {
        // With a video, only the cover image is loaded into the frame and the play button is
        // shown; contentImage is not updated in this branch.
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

  @OnClick({R.id.item_rebllion_video_play,
          R.id.tv_anchor_up_apply
  })
  public void itemClick(View v) {
    // Play and like taps are both forwarded unchanged with the tapped view, so the listener tells
    // them apart by that view; nothing happens if no listener is set.
    switch (v.getId()) {
      case R.id.item_rebllion_video_play:
        if(internalClick != null) {
          internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
        break;
      case R.id.tv_anchor_up_apply:
        if(internalClick != null) {
          internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
        break;
    }
  }

  @OnClick({R.id.item_rebllion_video_img,
    R.id.item_rebllion_pic_fl})
  public void onlyImgClick(View v) {
      // Only an entry without a video whose first image has a URL opens a preview; for a video
      // entry a tap here does nothing.
      if(fRebellion != null && TextUtils.isEmpty(fRebellion.getDiscloseVideo())
              && fRebellion.getDiscloseImage() != null
              && fRebellion.getDiscloseImage().size() != 0
              && fRebellion.getDiscloseImage().get(0) != null
              && !TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
          String url = UrlUtils.linkUrls("http://files.example/",fRebellion.getDiscloseImage().get(0).getImageUrl());
          // The type hint is "image/gif" only for a ".gif" or ".GIF" suffix; a mixed-case ".Gif"
          // falls back to "image".
          String type = url.endsWith(".gif") || url.endsWith(".GIF") ? "image/gif" : "image";
          Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
          intent.putExtra("type",1);
          ArrayList<LocalMedia> images = new ArrayList<>();
          images.add(new LocalMedia(url,"",type));
          intent.putExtra("previewSelectList",images);
          intent.putExtra("position",0);
          context.startActivity(intent);
      }
  }

    private void initView(List<ImageUr> dataImgs) {
        // A new three-column layout manager is made on every bind, while the adapter below is kept
        // and only refreshed.
        manager = new GridLayoutManager(context, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        pic_list.setLayoutManager(manager);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        // Nested scrolling is turned off so that flings on the grid go to the enclosing list.
        pic_list.setNestedScrollingEnabled(false);
        if(adapter == null){
          adapter = new PicAdapter(context, dataImgs);
        }else {
          adapter.setData(dataImgs);
        }
        pic_list.setAdapter(adapter);
    }
  @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
  public void imgClick(View v){
    Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
    // img4 and img5 map to positions 2 and 3 because they hold the third and fourth images in the
    // four-image layout.
    switch (v.getId()){
      case R.id.item_rebllion_pic_img1:
        intent.putExtra("position",0);
        break;
      case R.id.item_rebllion_pic_img2:
        intent.putExtra("position",1);
        break;
      case R.id.item_rebllion_pic_img4:
        intent.putExtra("position",2);
        break;
      case R.id.item_rebllion_pic_img5:
        intent.putExtra("position",3);
        break;
    }
    // The preview list covers every image of the entry, and each path is built by plain
    // concatenation onto the fixed base prefix.
    List<LocalMedia> images = new ArrayList<>();
    for (ImageUr image:contentImage){
      LocalMedia localMedia = new LocalMedia();
      localMedia.setPath("http://files.example/" + image.getImageUrl());
      images.add(localMedia);
    }
    intent.putExtra("type",1);
    // The cast selects the Serializable overload of putExtra, because the variable is typed as a
    // List.
    intent.putExtra("previewSelectList", (Serializable) images);
    context.startActivity(intent);
  }

  /**
   * Both callbacks return false, so Glide carries on with its default error and result handling.
   */
  private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>(){

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };
}
