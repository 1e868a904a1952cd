/*
 * Binds a collected item to a list row and forwards taps on the row. ButterKnife fills the
 * annotated view fields in initInject. setData then writes the texts, chooses between the layout
 * with an image and the text-only layout, sets the media badge, and keeps the item. onClick
 * attaches that item to the row as a tag and hands the tap to the inherited internalClick callback
 * together with the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

public class MyCollectionHolder extends BaseRecylerHolder<FCollect> implements View.OnClickListener {

    @BindView(R.id.item_tv_title)
    protected CustomFontTextView tvTitle;

    @BindView(R.id.item_tv_time)
    protected CustomFontTextView tvTime;

    @BindView(R.id.item_tv_type)
    protected CustomFontTextView tvType;

    @BindView(R.id.item_iv_img)
    protected CustomEXImageView ivImg;

    @BindView(R.id.item_news_type)
    protected ImageView news_type;

    @BindView(R.id.item_video_play_length)
    protected CustomFontTextView play_length;

    @BindView(R.id.item_iv_img_layout)
    protected RelativeLayout item_iv_img_layout;

    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    private FCollect mFCollect;

    /**
     * The whole row is the click target, so no per-view click binding is needed.
     */
    public MyCollectionHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FCollect fCollect) {
        // Stored so that onClick reports the item bound now, not one from an earlier position this
        // reused holder showed.
        this.mFCollect = fCollect;
        clickcount.setVisibility(View.GONE);
        clickcount.setText(UIUtils.getReadingNumber(fCollect.getViews()));
        // A null or empty title becomes "", so a recycled row never keeps the previous item's
        // text.
        tvTitle.setText(TextUtils.isEmpty(fCollect.getTitle()) ? "" : fCollect.getTitle());
        tvTime.setText(TextUtils.isEmpty(fCollect.getTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(fCollect),""));
        tvType.setText(TextUtils.isEmpty(fCollect.getLable()) ? "" : fCollect.getLable());

        tvType.setVisibility(View.GONE);
        // With an image, the title is fixed at three lines beside the thumbnail; without one, the
        // thumbnail area is removed and the title may take zero to two lines. Both branches set
        // the line limits because a recycled holder keeps the settings of its previous row.
        if (!TextUtils.isEmpty(fCollect.getImg())) {
            GlideUtil.loadImgSmall169Def(context, fCollect.getImg(), ivImg);
            item_iv_img_layout.setVisibility(View.VISIBLE);
            tvTitle.setLines(3);
        } else {
            ivImg.setImageResource(R.mipmap.icon_def_16_9_s);
            item_iv_img_layout.setVisibility(View.GONE);
            tvTitle.setMinLines(0);
            tvTitle.setMaxLines(2);
        }

        // Audio and video items get their own badge, and any other data type hides it, so a reused
        // row never shows a stale badge.
        if (fCollect.getDataType() == Constances.NEWS_TYPE_AUDIO) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (fCollect.getDataType() == Constances.NEWS_TYPE_VIDEO){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View view) {
        // Nothing happens without a listener. The item travels as a tag under
        // adapter_item_data_key, so the listener reads it from itemView rather than from the
        // adapter's list.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, mFCollect);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
