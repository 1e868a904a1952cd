/*
 * Shows the title of the first news entry in a home list item, and opens CommonActivity with the
 * item's sub URL when the entry layout is tapped. setData stores the item, and the click handler
 * reads that stored item later, so a tap only works after data has been set.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.ui.activities.CommonActivity;

public class HomeTimelyNewsHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.news_title)
    protected CustomFontTextView news_title;

    private HomeListItem newsItem;
    public boolean isMute = true;

    public HomeTimelyNewsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem newsItem) {
        this.newsItem = newsItem;
        // Only the first news entry is shown. A null item or an empty list leaves the text view
        // unchanged, so a recycled holder keeps its previous title.
        if (this.newsItem != null && ListUtils.isListValued(this.newsItem.getNewsItemList())) {
            news_title.setText(this.newsItem.getNewsItemList().get(0).getNewsTitle());
        }
    }


    @OnClick(R.id.item_live_mark_layout)
    public void itemClick(View view){
        // This repeats the setData check, so a tap on a holder without news does nothing. The URL
        // passed on is the whole item's sub URL, not that of the first entry.
        if (this.newsItem != null && ListUtils.isListValued(this.newsItem.getNewsItemList())){
            Intent intent = new Intent(context, CommonActivity.class);
            intent.putExtra("ex_url", this.newsItem.getSubUrl());
            // NEW_TASK is required when startActivity is called on a Context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
