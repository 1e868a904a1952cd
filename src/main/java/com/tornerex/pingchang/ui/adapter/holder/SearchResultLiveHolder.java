/*
 * Shows one live-stream search result and opens LivingActivity when the row is tapped. setData
 * keeps the item, sets the title and date, and loads the cover image. It also wires the "more"
 * view to the shared internalClick callback and shows it only when the item reports more results.
 * onClick passes the stored item's content URL and image URL as Intent extras.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class SearchResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {

    @BindView(R.id.iv_search_live_item)
    protected CustomEXImageView img;
    @BindView(R.id.tv_search_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_live_tag_more)
    protected View vMore;
    @BindView(R.id.tv_search_item_time)
    protected CustomFontTextView date;
    /**
     * Item from the latest bind, read by onClick to build the Intent.
     */
    private LiveItem liveItem;

    public SearchResultLiveHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem fLive) {
        liveItem = fLive;
        title.setText(fLive.getTitle());
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(fLive), ""));
        if (!TextUtils.isEmpty(fLive.getLiveImg())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, fLive.getLiveImg()).into(img);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous stream's cover
            // when this one has none.
            img.setImageDrawable(null);
        }
        // Rebuilt on each bind. The position comes from getAdapterPosition when the tap happens,
        // not when the listener is created.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });

        if (fLive.isHasMore()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity always starts: ex_url carries the content URL and ex_data carries the cover
        // image URL.
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        context.startActivity(intent);
    }
}
