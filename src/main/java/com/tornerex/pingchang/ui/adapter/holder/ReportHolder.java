/*
 * Binds one report (an FRebellion) into a list row. setData fills in the poster name, the HTML
 * title, the body text, the relative time, the location, the avatar, a status badge and a like
 * button, then picks one media layout for the report. A report with a video shows its cover with a
 * play button. Without a video, one image goes into a single large view, exactly four go into four
 * cells of four_ll, and any other count goes into a three-column RecyclerView. The bound report is
 * kept in fRebellion so the click handlers and the expand/collapse listener act on the current
 * item.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.activities.ReportDetailActivity;
import com.tornerex.pingchang.ui.adapter.PicAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportHolder extends BaseRebllionHolder {
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;
    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_pic_title)
    protected TextViewExpandableAnimation content;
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
    @BindView(R.id.item_rebllion_content)
    protected CustomFontTextView item_rebllion_content;
    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;
    /**
     * The laid-out width of this view becomes the maximum width of the single-image target, read
     * once by singleGlobal.
     */
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    /**
     * Report from the latest setData call; it stays null until the first bind.
     */
    private FRebellion fRebellion;
    /**
     * Grid manager and adapter for pic_list. The adapter is created on first use and reused on
     * later binds.
     */
    private GridLayoutManager manager;
    private PicAdapter adapter;
    @BindView(R.id.tv_anchor_up_apply)
    public CustomFontTextView tv_anchor_up;

    @BindView(R.id.tv_status)
    public CustomFontTextView tv_status;
    @BindView(R.id.tv_comments_type)
    protected CustomFontTextView tv_comments_type;

    /**
     * Waits for the first layout pass in which singleTemp has a non-zero width, gives that width
     * to imgTarget as its maximum, then unregisters itself. Passes that report width 0 are
     * skipped, so the listener stays registered until a real width arrives.
     */
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (imgTarget != null && singleTemp.getWidth() > 0) {
                imgTarget.setMxW(singleTemp.getWidth());
                singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {

            return false;
        }
    };
    /**
     * Glide target wrapping video_img, shared by the single-image layout and the video cover.
     */
    private ItemImagTarget imgTarget;

    /**
     * Images of the last bound report that has no video; imgClick builds its preview list from
     * this.
     */
    private List<ImageUr> contentImage;

    public ReportHolder(final Context context, View itemView) {
        super(context, itemView);
        // Customizes the expand/collapse indicator: the label is reset to the see-all string, and
        // the arrow rotates to 90 degrees when collapsed and -90 when expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView stateView) {
                stateView.setText(R.string.newes_see_all);
            }

            /**
             * 实现自己的逻辑，如果还需要去变化，那么可以参考reInitStateView 做些自己的处理
             */
            @Override
            public void onStateChanged(TextView stateView, boolean shrink) {
                JLog.e(" is shrink=" + shrink + "   " + this);
                content.getStateImg().setRotation(shrink ? 90 : -90);
            }
        });
        // Created before the layout listener is registered, so singleGlobal's null check passes
        // once a width is known.
        imgTarget = new ItemImagTarget(video_img);
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        // Saves each expand/collapse into the bound report, so rebinding the same report later
        // restores it through resetState(isShrink) in setData.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (fRebellion != null) {
                    fRebellion.setShrink(isShrink);
                }
            }
        });
        // Starts collapsed until setData applies the report's own state.
        content.resetState(true);
        // A tap on the whole row opens the detail screen with the report, the fixed comment type 4
        // and the adapter position under do_up_pos.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportDetailActivity.class);
                intent.putExtra("ex_data", fRebellion);
                intent.putExtra("ex_comment_type", 4);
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
        // Attaches the @BindView fields and @OnClick handlers of this holder to views inside
        // itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override

    public void setData(IListShowData data) {
        // Data of any other type is ignored, and the row keeps whatever it showed before.
        if (!(data instanceof FRebellion)) return;
        fRebellion = (FRebellion) data;
        super.setData(fRebellion);
        // When isAnon is 1, the anonymous label replaces the poster name; an empty name shows as
        // blank.
        if (fRebellion.getIsAnon() == 1) {
            userName.setText(context.getText(R.string.tv_apply_person_annoy));
        } else {
            userName.setText(!TextUtils.isEmpty(fRebellion.getUserName()) ? fRebellion.getUserName() : "");
        }
        // The title is built as HTML: the topic in blue, then the disclose title in bold dark
        // text, both escaped. For example, topic "#A" and title "B<c>" give a blue "#A" followed
        // by bold "B&lt;c&gt;", so the title's own markup is shown as text.
        content.setTextHtml("<font color=\"#2892D9\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : TextUtils.htmlEncode(fRebellion.getTopic())) + "</font><strong><font color=\"#222222\">"
                + (TextUtils.isEmpty(fRebellion.getDiscloseTitle()) ? "" : TextUtils.htmlEncode(fRebellion.getDiscloseTitle()) + "</font></strong>"), true);
        item_rebllion_content.setText(TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText());
        if (TextUtils.isEmpty(fRebellion.getDiscloseText())) {
            item_rebllion_content.setVisibility(View.GONE);
        } else {
            item_rebllion_content.setVisibility(View.VISIBLE);
        }
        // The relative time is computed by DateUtils from the whole report; an empty pubTime
        // leaves the field blank.
        time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
        // The type label is filled from the string resource for the disclose type, then hidden on
        // every bind.
        type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
        type.setVisibility(View.GONE);
        if (TextUtils.isEmpty(fRebellion.getLocation())) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
        }
        address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : fRebellion.getLocation());
        imgTarget.setTag(fRebellion.getDiscloseText());
        // Loads the avatar cropped to a circle, with the default icon shown while loading and on
        // error. Without a URL, any pending load on the view is cleared first, so a recycled row's
        // old request cannot replace the default icon.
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

        // Restores this report's saved expand state; the reused view may still be expanded from a
        // previous report.
        content.resetState(fRebellion.isShrink());

        // A baoType of "2" shows the done badge in blue, and "1" shows the in-progress badge in
        // red. "0", empty or any other value hides the badge.
        if (!TextUtils.isEmpty(fRebellion.getBaoType()) && fRebellion.getBaoType().equals("2")){
            tv_status.setText(context.getText(R.string.tv_done));
            tv_status.setTextColor(context.getResources().getColor(R.color.color_FF35C4FF));
            tv_status.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(fRebellion.getBaoType()) &&  fRebellion.getBaoType().equals("1")){
            tv_status.setText(context.getText(R.string.tv_doing));
            tv_status.setTextColor(context.getResources().getColor(R.color.colorRedMain_));
            tv_status.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(fRebellion.getBaoType()) &&  fRebellion.getBaoType().equals("0")){
            tv_status.setVisibility(View.GONE);
        }else {
            tv_status.setVisibility(View.GONE);
        }

        tv_anchor_up.setVisibility(View.VISIBLE);

        // The pressed icon and red text mark a report the user has liked (getIsDigg true);
        // otherwise the normal icon and the unselected color are used.
        if (!fRebellion.getIsDigg()){
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
            tv_anchor_up.setDrawables(drawable,null,null,null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
        }else {
            Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_compere_btn_press);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
            tv_anchor_up.setDrawables(drawable,null,null,null);
            tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
        }

        // A positive count is shown as a number, for example 12 shows "12". Zero or a negative
        // count falls back to a fixed text label.
        int upCount = fRebellion.getCountDigg();
        if (upCount > 0){
            tv_anchor_up.setText(String.valueOf(upCount));
        }else {
            tv_anchor_up.setText("点赞");
        }

        // Every branch sets the visibility of all media containers, because a recycled row may
        // still show another layout.
        if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            video_img.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            contentImage = fRebellion.getDiscloseImage();
            if (ListUtils.isListValued(contentImage)) {
                // A single image loads into imgTarget inside video_rl, with the play button
                // hidden. Its width is capped by the value taken from singleTemp.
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
                    img3.setImageDrawable(null);
                    img6.setImageDrawable(null);
                } else {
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
            String coverImageUrl = fRebellion.getCoverImage();
            GlideUtil.getGlideWith11DefNoFit(context, coverImageUrl)
                    .into(imgTarget);
        }
    }
    /**
     * Play and like taps are not handled here. Both forward the row view, the tapped view and the
     * adapter position to internalClick when one is set, and the receiver tells them apart by view
     * id.
     */
    @OnClick({R.id.item_rebllion_video_play,R.id.tv_anchor_up_apply})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.item_rebllion_video_play:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, this.getAdapterPosition());
                }
                break;


            case R.id.tv_anchor_up_apply:
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, this.getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * For reports without a video, previews the first image, and only when that image and its URL
     * are present. For video reports a tap here does nothing.
     */
    @OnClick({R.id.item_rebllion_video_img, R.id.item_rebllion_pic_fl})
    public void onlyImgClick(View view) {
        if (fRebellion != null
                && TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            if (fRebellion.getDiscloseImage() != null && fRebellion.getDiscloseImage().size() != 0 &&
                    fRebellion.getDiscloseImage().get(0) != null && !TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
                // The relative URL is joined to the file host. A path ending in .gif or .GIF gets
                // the GIF type; anything else gets the generic image type.
                String path = UrlUtils.linkUrls("http://files.example/",
                        fRebellion.getDiscloseImage().get(0).getImageUrl());
                String mimeType = path.endsWith(".gif") || path.endsWith(".GIF") ? "image/gif" : "image";
                Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
                intent.putExtra("type", 1);
                ArrayList<LocalMedia> list = new ArrayList<LocalMedia>();
                list.add(new LocalMedia(path, "", mimeType));
                intent.putExtra("previewSelectList", list);
                intent.putExtra("position", 0);
                context.startActivity(intent);
            }
        }
    }
    /**
     * Sets pic_list up as a three-column grid on every call and swaps new data into the reused
     * adapter. Nested scrolling is turned off so the grid does not handle scroll gestures inside
     * the outer list.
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
     * Each of the four views maps to its index in contentImage, in the order setData loaded them:
     * img4 holds the third image and img5 the fourth. The whole contentImage list is passed to the
     * preview, which starts at that position.
     */
    @OnClick({R.id.item_rebllion_pic_img1, R.id.item_rebllion_pic_img2, R.id.item_rebllion_pic_img4, R.id.item_rebllion_pic_img5})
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
        List<LocalMedia> images = new ArrayList<>();
        // Each preview path is the file host plus the relative URL; unlike onlyImgClick, no GIF
        // type is set here.
        for (ImageUr imageUr : contentImage) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath("http://files.example/" + imageUr.getImageUrl());
            images.add(localMedia);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) images);
        context.startActivity(intent);
    }
}
