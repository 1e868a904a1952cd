/*
 * Shows one news item as a video or audio list row: title, publish time, media length, label, a
 * type icon and a 16:9 thumbnail. setData fills every view from the NewsItem and keeps the item so
 * that onClick can attach it to the row. The click then goes to the adapter's internal click
 * listener along with the row's position. The fields are injected by ButterKnife in initInject.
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
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;

/**
 * The whole row is the only click target; it is registered in the constructor.
 */
public class VideoListHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {


    @BindView(R.id.item_hot_video_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_hot_video_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_hot_video_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_hot_video_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_hot_video_type)
    protected ImageView news_type;

    @BindView(R.id.item_hot_video_play_length)
    protected CustomFontTextView play_length;

    /**
     * Holds the item last passed to setData, which onClick hands to the adapter through the row's
     * tag.
     */
    private NewsItem newsItem;

    public VideoListHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);

    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields below from itemView through the generated
        // VideoListHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem item) {
        newsItem = item;
        title.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
        // An empty publish time gives an empty label. Otherwise the date comes from
        // DateUtils.getDataDate(item), not directly from the pub time string, and is shown as
        // month-day hour:minute.
        time.setText(!TextUtils.isEmpty(item.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(item), "MM-dd HH:mm") : "");
        // The length view is hidden, not just blanked, when there is no media length, so the row
        // layout closes the gap.
        if (!TextUtils.isEmpty(item.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(item.getNewsMediaLength());
        } else {
            play_length.setVisibility(View.GONE);
        }

        lable.setText(!TextUtils.isEmpty(item.getLable()) ? item.getLable() : "");
        // Audio items get the voice icon and video items the play icon; every other news type
        // hides the icon.
        if (item.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (item.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
        // The else branch sets the small 16:9 placeholder, so a recycled row never keeps the
        // previous item's thumbnail.
        if (!TextUtils.isEmpty(item.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, item.getNewsImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }

    }
    @Override
    public void onClick(View view) {
        // Without an attached listener the click is dropped. Otherwise the item is stored under
        // adapter_item_data_key so the listener can read it back from itemView.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, newsItem);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
