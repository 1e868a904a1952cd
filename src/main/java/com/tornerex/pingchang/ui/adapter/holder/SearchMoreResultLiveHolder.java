/*
 * A search-result row for one live item. setData stores the item, then fills the views: the mode
 * badge style and text, title, date, channel and image. A tap on the row opens LivingActivity for
 * that item. The item stored by the last setData call is the only state shared between the two
 * methods, so onClick always acts on the item the row currently shows.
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

public class SearchMoreResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_live_list_mode)
    protected CustomFontTextView mode;
    @BindView(R.id.item_live_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;
    /**
     * Set on every setData call and read in onClick. Once a recycled row is bound again, a tap
     * therefore opens the new item, not the old one.
     */
    private LiveItem liveItem;
    public SearchMoreResultLiveHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem fLiveItem) {

        this.liveItem = fLiveItem;
        // The badge's background and text are both chosen from isLiving(), so a recycled row takes
        // the style for its new item.
        if (fLiveItem.isLiving()) {
            mode.setBackgroundResource(R.drawable.living_bg);
            mode.setText(R.string.livinging);
        } else {
            mode.setBackgroundResource(R.drawable.live_review_bg);
            mode.setText(R.string.retrospect);
        }
        mode.setVisibility(View.GONE);
        title.setText(fLiveItem.getTitle());
        // The date is worked out from the whole item by DateUtils.getDataDate and then formatted.
        // Which of the item's fields it uses is decided there.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(fLiveItem),""));
        channel.setText(fLiveItem.getChannelName());
        // No load is issued for an empty image URL; the image is cleared instead so a recycled
        // row does not keep the image it last showed.
        if (!TextUtils.isEmpty(fLiveItem.getLiveImg()))
        GlideUtil.loadImgLarge169Def(context,fLiveItem.getLiveImg(),img);
        else
        img.setImageDrawable(null);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data",liveItem.getLiveImg());
        context.startActivity(intent);
    }
}
