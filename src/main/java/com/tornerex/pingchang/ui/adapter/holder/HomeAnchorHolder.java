/*
 * Binds one anchor dynamic (ADynamicsItem) in a list. The row shows the avatar, name, relative
 * publish time, text, and either a horizontal strip of images or a video cover with a play icon.
 * setData keeps the item in dyTemp so a row click can pass it to OnAnchorSelectItemListener, and
 * it tags itemView with a sticky marker from AnchorHomePageAdapter. The 'more' view calls
 * OnAnchorSelectMoreListener. The image strip is built by initView, which reuses one
 * HomePicAdapter across binds.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.ContentImage;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.HomePicAdapter;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;

public class HomeAnchorHolder extends BaseAbsHolder<ADynamicsItem> {
    @BindView(R.id.item_anchor_home_dynamics_img)
    protected ImageView img;
    @BindView(R.id.item_anchor_dynamics_home_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_dynamics_home_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_anchor_dynamics_home_more)
    protected CustomFontTextView more;
    @BindView(R.id.item_anchor_dynamic_home_pic)
    protected RecyclerView pic_list;
    @BindView(R.id.item_anchor_home_dynamics_video_rl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_anchor_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_home_dynamics_video_coverImg)
    protected ImageView coverImage;
    @BindView(R.id.item_anchor_home_dynamics_video_play)
    protected ImageView play;

    private GridLayoutManager manager;
    private OnAnchorSelectMoreListener listener;
    private OnAnchorSelectItemListener itemListener;
    /**
     * Copied from the item on every bind.
     */
    private String title,homePageUrl,anchorId;

    /**
     * Item from the latest setData, passed to the item listener on a row click.
     */
    private ADynamicsItem dyTemp;
    public HomeAnchorHolder(Context context, View itemView,OnAnchorSelectMoreListener listener,
        OnAnchorSelectItemListener li) {
        super(context, itemView);
        this.listener = listener;
        itemListener = li;

    }

    @Override
    public void setData(ADynamicsItem aDynamicsItem) {
        dyTemp = aDynamicsItem;
        // Empty values are shown as blank strings, so a recycled row never keeps text from an
        // earlier item.
        name.setText(!TextUtils.isEmpty(aDynamicsItem.getAnchorName()) ? aDynamicsItem.getAnchorName() : "");
        // Relative time is shown only when the publish time is non-empty; DateUtils turns the item
        // into a date and then into text relative to now.
        time.setText(!TextUtils.isEmpty(aDynamicsItem.getPubTime()) ? DateUtils.timeAgo(DateUtils.getDataDate(aDynamicsItem)) : "");
        intro.setText(!TextUtils.isEmpty(aDynamicsItem.getContentText()) ?aDynamicsItem.getContentText():"");
        title = aDynamicsItem.getAnchorName();
        homePageUrl = aDynamicsItem.getAnchorInfoUrl();
        anchorId = aDynamicsItem.getAnchorId();
        // The tag marks sticky posts and others. It is written on every bind so a recycled view
        // never keeps the old value.
        if(aDynamicsItem.isSticky()){
            itemView.setTag(Integer.valueOf(AnchorHomePageAdapter.FIRST_STICKY_VIEW));
        }else {

            itemView.setTag(Integer.valueOf(AnchorHomePageAdapter.NONE_STICKY_VIEW));
        }
        // With an avatar URL, Glide loads it with a circle transform, showing the default icon
        // while loading and on error. Without one, the default icon is set directly.
        if (!TextUtils.isEmpty(aDynamicsItem.getAnchorAvatar())) {
            GlideUtil.getGlid(context, aDynamicsItem.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_circle_avatar);
        }
        // An empty video URL selects picture mode. The play icon and cover are hidden, and the
        // image strip is shown only if the item's image list has values; otherwise both containers
        // are hidden.
        if(TextUtils.isEmpty(aDynamicsItem.getContentVideo())){
            play.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            contentImage = aDynamicsItem.getContentImage();
            if (ListUtils.isListValued(contentImage)) {
                initView(contentImage);
                pic_list.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.GONE);
            } else {

                pic_list.setVisibility(View.GONE);
                video_rl.setVisibility(View.GONE);
            }
        }else {
            // Video mode hides the strip and loads the cover from getVideoImage() into coverImage.
            pic_list.setVisibility(View.GONE);
            video_rl.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            String coverImageUrl = aDynamicsItem.getVideoImage().getImageUrl();
            GlideUtil.getGlideWithMid169DefNoFit(context, coverImageUrl).into(coverImage);
        }


    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Made on the first bind with images; later binds hand it a new list through setData.
     */
    private HomePicAdapter picAdapter;
    private ArrayList<ContentImage> contentImage;

    /**
     * Entries that are null or have an empty URL are skipped. For example, 3 ContentImage entries
     * with one empty URL give 2 ImageUr entries. A new layout manager and item animator are set on
     * every call.
     */
    private void initView(ArrayList<ContentImage> dataImgs) {
        ArrayList<ImageUr> imgs = new ArrayList<>();
        for (ContentImage contentImage : dataImgs) {
            if(contentImage!=null && !TextUtils.isEmpty(contentImage.getImageUrl())) {
                ImageUr imageUr = new ImageUr();
                imageUr.setImageUrl(contentImage.getImageUrl());
                imgs.add(imageUr);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        pic_list.setLayoutManager(manager);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        if (picAdapter == null) {
            picAdapter = new HomePicAdapter(context, imgs);
        } else {
            picAdapter.setData(imgs);
        }
        // Set again even when the adapter is reused, so the strip always shows this bind's list.
        pic_list.setAdapter(picAdapter);
    }

    /**
     * Does nothing when no more-listener was given.
     */
    @OnClick(R.id.item_anchor_dynamics_home_more)
    public void MoreClick(View view) {
        if (listener!=null){
            listener.OnAnchorSelectMore();
        }
    }
    /**
     * Sends the item from the latest setData, so the listener gets the row's current content.
     */
    @OnClick(R.id.item_anchor_dynamics_home_page_rl)
    public void onClick(View view){
        if (itemListener!=null){
            itemListener.OnAnchorSelectItem(dyTemp);
        }
    }
    public interface OnAnchorSelectMoreListener {
        void OnAnchorSelectMore();
    }
    public interface OnAnchorSelectItemListener{
        void OnAnchorSelectItem(ADynamicsItem dynamicsItem);
    }
}
