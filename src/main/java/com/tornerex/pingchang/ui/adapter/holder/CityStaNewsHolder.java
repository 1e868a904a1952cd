/*
 * Shows one city/state news item in a list row, with its image, title, label and publish time, and
 * reports taps on the row back to the adapter. setData stores the item and fills the views.
 * onClick attaches that stored item to the row as a tag and forwards the tap through
 * internalClick. The listener can therefore read the tapped item from the tag instead of looking
 * it up by position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class CityStaNewsHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    private NewsItem newsItem;
    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_city_state_news_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_city_state_news_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_city_state_news_time)
    protected CustomFontTextView time;

    public CityStaNewsHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills the @BindView fields from itemView. setData needs them bound before it can set any
        // view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        this.newsItem = newsItem;
        // Each view is filled only when its value is non-empty. An empty value clears the image or
        // hides the text view.
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, newsItem.getNewsImage())
                    .into(img);
        } else {
            img.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(newsItem.getNewsTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(newsItem.getNewsTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newsItem.getLable())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(newsItem.getLable());
        } else {
            lable.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newsItem.getPubTime())) {
            time.setVisibility(View.VISIBLE);
            // The date is read from the whole item through getDataDate, but the time view is shown
            // only when pubTime is non-empty.
            time.setText(DateUtils.formatDateNoYear(DateUtils.getDataDate(newsItem), ""));
        } else {
            time.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without an internalClick listener, taps on the row are ignored.
        if (internalClick != null) {
            // The item is set as a tag under adapter_item_data_key so the listener can tell which
            // item was tapped. getAdapterPosition supplies its current position in the adapter.
            itemView.setTag(R.id.adapter_item_data_key, newsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
