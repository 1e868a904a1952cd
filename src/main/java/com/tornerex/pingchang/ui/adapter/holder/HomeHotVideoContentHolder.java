/*
 * Binds one hot-video card inside the horizontal list. The card shows the title, the cover image
 * or a default picture, an audio or video badge chosen by news type, and the formatted media
 * length. The whole item view is the click target. Clicks go to the adapter's internal click
 * callback with the current adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.TimeUtils;

public class HomeHotVideoContentHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_home_hot_video_con_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_home_hot_video_con_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_home_hot_video_con_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_home_hot_video_con_type)
    protected ImageView type_iv;

    private boolean isOnly;
    private CustomEXImageView.InternalRatio ratio;

    public HomeHotVideoContentHolder(Context context, View itemView) {
        super(context, itemView);
        // The listener is registered on the whole row, so a tap anywhere on the card reaches
        // onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, taps are ignored. The position may be RecyclerView.NO_POSITION,
        // which the receiver has to check.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public void setData(NewsItem newsItem) {
        title.setText(!TextUtils.isEmpty(newsItem.getNewsTitle())?newsItem.getNewsTitle():"");

        // A null or empty image URL shows the small 16:9 default directly instead of starting a
        // Glide load.
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            GlideUtil.getGlideWithLarge169Def(context, newsItem.getNewsImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }


        // Only the audio and video types get a badge. Other types hide it, so a recycled view does
        // not keep an old badge.
        if (newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO){
            type_iv.setImageResource(R.mipmap.icon_home_voice);
            type_iv.setVisibility(View.VISIBLE);
        }else if (newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO){
            type_iv.setImageResource(R.mipmap.icon_home_play);
            type_iv.setVisibility(View.VISIBLE);
        }else {
            type_iv.setVisibility(View.GONE);
        }

        // The duration text appears only when a length is given. Hiding it otherwise clears
        // leftover text from a recycled row.
        if (!TextUtils.isEmpty(newsItem.getNewsMediaLength())) {
            time.setVisibility(View.VISIBLE);
            time.setText(TimeUtils.formatTimeToHM(newsItem.getNewsMediaLength()));
        } else {
            time.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this so the flag can be set in a chain straight after construction.
     */
    public HomeHotVideoContentHolder setOnly(boolean only) {
        isOnly = only;
        return this;
    }

}
