/*
 * Shows one picked local media item as a thumbnail with an optional duration label and delete
 * badge. setData loads the file path with Glide and picks the label's icon and text; the
 * editing-aware bind shows the delete badge. A tap goes to the inherited internalClick listener
 * and a long press to the separate onItemInternalClick listener, both with the row view and
 * adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class RebllionCommitHolder extends BaseRecylerHolder<LocalMedia> implements View
        .OnClickListener, View.OnLongClickListener {

    @BindView(R.id.item_pic_pic)
    public ImageView img;

    @BindView(R.id.item_pic_del_iv)
    public ImageView del_iv;

    @BindView(R.id.item_pic_duration_cv)
    public CustomFontTextView duration_cv;

    /**
     * Receives long presses only; taps use the base class's internalClick.
     */
    private OnItemInternalClick onItemInternalClick;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public RebllionCommitHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }

    public RebllionCommitHolder(Context context, View itemView) {
        super(context, itemView);
        // Both listeners are set on the whole row, so the view passed to the callbacks is always
        // itemView.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LocalMedia localMedia) {
        // Without a path nothing is updated, so a recycled row keeps the thumbnail and label of
        // the item it showed before.
        if (!TextUtils.isEmpty(localMedia.getPath())) {
            Glide.with(context)
                    .load(localMedia.getPath())
                    .into(img);
            int pictureType = PictureMimeType.isPictureType(localMedia.getPictureType());
            int mimeType = localMedia.getMimeType();
            long duration = localMedia.getDuration();

            // only videos show their duration
            duration_cv.setVisibility(pictureType == PictureConfig.TYPE_VIDEO
                    ? View.VISIBLE : View.GONE);


            // The icon and duration text are set for every item, and the visibility set above
            // decides whether they show: audio gets the audio icon, anything else the video icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(duration_cv, drawable, 0);
                duration_cv.setText(DateUtils.timeParse(duration));
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(duration_cv, drawable, 0);
                duration_cv.setText(DateUtils.timeParse(duration));
            }
        }
    }


    @Override
    public void setData(LocalMedia localMedia, boolean isEditing) {
        super.setData(localMedia, isEditing);
        // The delete badge follows editing mode only when the item has a path.
        if (!TextUtils.isEmpty(localMedia.getPath())) {
            del_iv.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver onClick
        // when the finger lifts.
        return false;
    }
}
