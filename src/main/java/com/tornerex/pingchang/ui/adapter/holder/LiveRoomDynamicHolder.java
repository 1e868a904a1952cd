/*
 * Renders one dynamic entry of a live room list: a time stamp, optional text, and either a video
 * cover with a play button, a single image, or a grid of up to nine images, with divider views
 * toggled by data type and list position. setData picks the media branch from the video URL and
 * the image count, and it fills imgsTemp, the shared list of LocalMedia built from image URLs.
 * Tapping an image then opens PictureExternalPreviewActivity on that list, at the index stored in
 * the tapped view's tag. Grid cells wired by setImages instead report taps to listener with the
 * URL and imgsTemp, and the play button forwards to the base class's internal click with ivSingle
 * as the view.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ILiveDy;
import com.tornerex.pingchang.beans.ImageInfo;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.ItemImagTarget;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomDynamicHolder extends BaseAbsHolder<ILiveDy> {
    @BindView(R.id.item_live_room_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_live_room_content)
    protected CustomFontTextView content;
    /**
     * up, top and bottom are divider views; setData sets up and top from the data type and
     * setItemMode sets all three from the list position, so whichever of the two runs later
     * decides up and top.
     */
    @BindView(R.id.item_live_room_dv_top)
    protected View up;
    @BindView(R.id.item_live_room_divider)
    protected View top;
    @BindView(R.id.item_live_room_dv_bottom)
    protected View bottom;
    /**
     * imgListLay is shown only in the multi-image case; imgLay1 is shown for more than three
     * images and imgLay2 for more than six, while imgLay itself is never toggled here.
     */
    @BindView(R.id.item_live_room_imgs_list)
    protected ViewGroup imgListLay;
    @BindView(R.id.item_live_room_imgs)
    protected ViewGroup imgLay;
    @BindView(R.id.item_live_room_imgs1)
    protected ViewGroup imgLay1;
    @BindView(R.id.item_live_room_imgs2)
    protected ViewGroup imgLay2;
    @BindView(R.id.item_live_room_play)
    protected ImageView playBtn;
    @BindView(R.id.item_live_room_img1)
    protected ImageView img1;
    @BindView(R.id.item_live_room_img2)
    protected ImageView img2;
    @BindView(R.id.item_live_room_img3)
    protected ImageView img3;
    @BindView(R.id.item_live_room_img4)
    protected ImageView img4;
    @BindView(R.id.item_live_room_img5)
    protected ImageView img5;
    @BindView(R.id.item_live_room_img6)
    protected ImageView img6;
    @BindView(R.id.item_live_room_img7)
    protected ImageView img7;
    @BindView(R.id.item_live_room_img8)
    protected ImageView img8;
    @BindView(R.id.item_live_room_img9)
    protected ImageView img9;
    @BindView(R.id.iv_item_live_room_single)
    protected ImageView ivSingle;
    /**
     * Field initializers run after super(...) returns, so this array holds whatever img1 to img9
     * reference at that moment; its index order is the slot order used by setImages and by the
     * index tags.
     */
    private ImageView[] imageViews = {img1, img2, img3, img4, img5, img6, img7, img8, img9};
    /**
     * Preview list shared by the click handlers; resetImgsTemp reuses one instance, so a list
     * handed to listener is the same object that the next bind clears and refills.
     */
    private ArrayList<LocalMedia> imgsTemp;
    /**
     * True when the entry has a video URL, and also when it has neither video nor images;
     * singleClick opens the preview only while it is false.
     */
    private boolean isVideo;
    /**
     * Glide target for ivSingle, given a maximum width once content has been laid out.
     */
    private ItemImagTarget singleTarget;

    public LiveRoomDynamicHolder(Context context, View itemView) {
        super(context, itemView);
        // Each slot view gets its index as a tag so imgClick1 can pass it as the preview position;
        // ivSingle gets 0 because it shows the first image.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setTag(R.id.item_news_mode_tag, i);
        }
        ivSingle.setTag(R.id.item_news_mode_tag, 0);
        singleTarget = new ItemImagTarget(ivSingle);
        // The content width is unknown until layout, so the listener waits for a non-zero width,
        // hands it to singleTarget as its maximum width and then removes itself.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (content.getWidth() > 0) {
                    singleTarget.setMxW(content.getWidth());
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ILiveDy dynamic) {
        JLog.e(getAdapterPosition() + "  " + dynamic);
        // Data type 0 hides the top divider and the up view; any other value shows both.
        if (dynamic.getDataType() == 0) {
            top.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        } else {
            top.setVisibility(View.VISIBLE);
            up.setVisibility(View.VISIBLE);
        }
        // m only records which branch ran, for the closing log: 111 single image, 112 grid, 12 no
        // media, 2 video without cover, 21 video with cover.
        int m;
        if (TextUtils.isEmpty(dynamic.getDyVideoUrl())) {
            //没有视频
            isVideo = false;
            ivSingle.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
            if (ListUtils.isListValued(dynamic.getContentImage())) {
                //有图
                if (dynamic.getContentImage().size() == 1) {
                    // Exactly one image: setOnlyImage puts it in imgsTemp, and ivSingle is shown
                    // and loaded only when its URL is usable; otherwise no media view is shown.
                    m = 111;
                    if (setOnlyImage(dynamic.getContentImage().get(0))) {
                        ivSingle.setVisibility(View.VISIBLE);
                        imgListLay.setVisibility(View.GONE);
                        GlideUtil.getGlideWithMid169DefNoFit(context, dynamic.getContentImage().get(0).getImageUrl())
                                .into(singleTarget);
                    } else {
                        JLog.e("qqsq  pos=" + getAdapterPosition() + "   sigle url is null");
                        imgListLay.setVisibility(View.GONE);
                    }
                } else {
                    m = 112;
                    // Two or more images use the grid; for example 3 images hide both extra rows,
                    // 5 show imgLay1 and hide imgLay2, and 8 show both. setImages uses at most the
                    // first nine.
                    int size = dynamic.getContentImage().size();
                    imgListLay.setVisibility(View.VISIBLE);
                    if (size > 3) {
                        imgLay1.setVisibility(View.VISIBLE);
                        imgLay2.setVisibility(size > 6 ? View.VISIBLE : View.GONE);
                    } else {
                        imgLay1.setVisibility(View.GONE);
                        imgLay2.setVisibility(View.GONE);
                    }
                    setImages(dynamic.getContentImage());
                }
            } else {
                // No video and no images, so every media view is hidden.
                m = 12;
                isVideo = true;
                ivSingle.setVisibility(View.GONE);
                imgListLay.setVisibility(View.GONE);
                playBtn.setVisibility(View.GONE);
            }
        } else {
            //有视频
            m = 2;
            // Video entries show ivSingle as the cover with the play button; the first image
            // becomes the cover when there is one, otherwise the drawable left by a recycled row
            // is cleared. imgsTemp is not refilled in this branch.
            isVideo = true;
            ivSingle.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.VISIBLE);
            imgListLay.setVisibility(View.GONE);
            if (ListUtils.isListValued(dynamic.getContentImage())) {
                m = 21;
                GlideUtil.getGlideWithMid169DefNoFit(context, dynamic.getContentImage().get(0).getImageUrl())
                        .into(singleTarget);
            } else {
                ivSingle.setImageDrawable(null);
            }
        }
        // The date is taken from the whole entry by DateUtils.getDataDate and shown as month-day
        // hour:minute.
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(dynamic), "MM-dd HH:mm"));
        // Null or empty text hides the content view instead of leaving an empty line.
        if (TextUtils.isEmpty(dynamic.getContentText())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(dynamic.getContentText());
        }
        JLog.e("qqsq   m=" + m + "   " + getAdapterPosition() + "   " + dynamic);
    }

    @Override
    public void setItemMode(int mode) {
        int x;
        if (mode == ITEMMODE_LAST) {
            x = 1;
            bottom.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            up.setVisibility(View.VISIBLE);
        } else if (mode == ITEMMODE_SINGLE) {
            x = 21;
            bottom.setVisibility(View.GONE);
            top.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
            if (mode == ITEMMODE_FIRST) {
                x = 221;
                top.setVisibility(View.GONE);
                up.setVisibility(View.GONE);
            } else {
                x = 222;
                top.setVisibility(View.VISIBLE);
                up.setVisibility(View.VISIBLE);
            }
        }
        JLog.e("qqsq x=" + x);
    }

    /**
     * Creates the list on first use and afterwards clears it in place, so references already
     * handed out keep pointing at the current list.
     */
    private void resetImgsTemp() {
        if (imgsTemp == null) {
            imgsTemp = new ArrayList<>();
        } else if (imgsTemp.size() > 0) {
            imgsTemp.clear();
        }
    }

    /**
     * Returns true only when the image has a non-empty URL; imgsTemp then holds exactly that one
     * entry, otherwise it is left empty.
     */
    private boolean setOnlyImage(ImageInfo image) {
        resetImgsTemp();
        LocalMedia loc = getLoMediaFromImage(image);
        if (loc != null) {
            imgsTemp.add(loc);
            return true;
        }
        return false;
    }

    /**
     * Builds a preview entry by joining a fixed base with the image URL; the type is image/gif
     * when the joined URL ends in .gif or .GIF, for example a/b.GIF, and image otherwise. A null
     * image or an empty URL gives null.
     */
    private LocalMedia getLoMediaFromImage(ImageInfo image) {
        if (image != null && !TextUtils.isEmpty(image.getImageUrl())) {
            String url = UrlUtils.linkUrls("http://files.example/", image.getImageUrl());
            String type = url.endsWith(".gif") || url.endsWith(".GIF") ? "image/gif" : "image";
            JLog.e("rrac  path=" + url + "\n info=" + image);
            return new LocalMedia(url, image.getImageTitle(), type);
        }
        return null;
    }

    /**
     * Two passes over the nine slots: the first fills imgsTemp from the images that have a URL,
     * and the second shows, loads and wires each slot that has an image and hides the rest; with
     * 12 images only the first nine are used.
     */
    private void setImages(List<ImageInfo> images) {
        resetImgsTemp();
        int i;
        //隐藏不能用的Views
        for (i = 0; i < imageViews.length; i++) {
            if (i <= images.size() - 1) {
                LocalMedia loc = getLoMediaFromImage(images.get(i));
                if (loc != null) {
                    imgsTemp.add(loc);
                }
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
        //加载图片
        for (i = 0; i < imageViews.length; i++) {
            if (i <= images.size() - 1) {
                // img is captured per slot for the click listener; a slot whose URL is empty gets
                // no new load but is still shown and clickable.
                final String img = images.get(i).getImageUrl();
                imageViews[i].setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(images.get(i).getImageUrl())) {
                    GlideUtil.loadImgWith11Def(context, img, imageViews[i]);
                }
                // This replaces the click listener set by the view binding, so after setImages a
                // tap on a grid slot reaches listener with that URL and the whole preview list
                // instead of imgClick1 to imgClick3; nothing happens while listener is null.
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(img, imgsTemp);
                        }
                    }
                });
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the external preview on imgsTemp at the index held in the tapped view's tag, and needs
     * an Activity context and a non-null list, else it only logs. The tag must be present, because
     * unboxing a missing Integer throws.
     */
    @OnClick({R.id.item_live_room_img1, R.id.item_live_room_img2, R.id.item_live_room_img3})
    public void imgClick1(View view) {
        if (imgsTemp != null && view != null && context instanceof Activity) {
            int pos = (Integer) view.getTag(R.id.item_news_mode_tag);
            Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
            intent.putExtra("previewSelectList", imgsTemp);
            intent.putExtra("position", pos);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        } else {
            JLog.e("imgsTemp=" + imgsTemp + "\n  view=" + view + "   context" + context);
        }
    }

    @OnClick({R.id.item_live_room_img4, R.id.item_live_room_img5, R.id.item_live_room_img6})
    public void imgClick2(View view) {
        imgClick1(view);
    }

    /**
     * Delegates to imgClick1, as imgClick2 does; this one is also bound to iv_item_live_room_only.
     */
    @OnClick({R.id.item_live_room_img7, R.id.item_live_room_img8, R.id.item_live_room_img9, R.id.iv_item_live_room_only})
    public void imgClick3(View view) {
        imgClick1(view);
    }

    @OnClick(R.id.iv_item_live_room_single)
    public void singleClick(View view) {
        // A video entry uses ivSingle as its cover, so a tap there opens the preview only while
        // the entry is not marked as video.
        if (!isVideo) {
            imgClick1(view);
        }
    }

    @OnClick(R.id.item_live_room_play)
    public void playCLick(View view) {
        // The identity check skips calls made with any other view; the tap is reported through the
        // base class's internal click as if ivSingle had been clicked.
        if (view == playBtn) {
            doInternalClick(ivSingle);
        }
    }
}
