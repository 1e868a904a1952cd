/*
 * Shows one FHistory as a list row with a title, a time, an optional image and a media badge, and
 * reports taps to the base holder's internalClick. setData keeps the entry in history. onClick
 * tags the row with it under adapter_item_data_key and passes the row and the adapter position,
 * and does nothing when no callback is set. llTimeTitle and tvTimeTitle are public and bound, but
 * setData never touches them.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.FHistory;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

public class HistoriesHolder extends BaseRecylerHolder<FHistory> implements View.OnClickListener {

    @BindView(R.id.item_histories_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_histories_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_histories_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_histories_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_histories_ll_time_title)
    public LinearLayout llTimeTitle;
    @BindView(R.id.item_histories_time_title)
    public CustomFontTextView tvTimeTitle;
    @BindView(R.id.item_news_type)
    protected ImageView news_type;
    @BindView(R.id.item_histories_img_layout)
    protected RelativeLayout item_histories_img_layout;

    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    /**
     * Entry from the last setData; onClick attaches it to the row as the tag.
     */
    private FHistory history;

    public HistoriesHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FHistory news) {
        history = news;

        title.setText(news.getNewsTitle());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(news), ""));

        // The click count and the type label are both filled with text but kept hidden.
        clickcount.setVisibility(View.GONE);
        clickcount.setText(UIUtils.getReadingNumber(news.getViews()));
        // As in the other news rows, setLines(3) fixes both bounds, so the no-image branch clears
        // the minimum and caps the title at two lines. That branch also resets img to the default
        // 16:9 picture before hiding its layout, so a reused row does not keep an old image.
        if(!TextUtils.isEmpty(news.getNewsImage())){
            GlideUtil.getGlideWithSmall169Def(context,news.getNewsImage()).into(img);
            item_histories_img_layout.setVisibility(View.VISIBLE);
            title.setLines(3);
        }else{
            img.setImageResource(R.mipmap.icon_def_16_9_s);
            item_histories_img_layout.setVisibility(View.GONE);
            title.setMinLines(0);
            title.setMaxLines(2);
        }
        type.setText(news.getLable());
        type.setVisibility(View.GONE);
        // isLiving is checked first, so a live entry gets the play icon whatever its news type.
        // Otherwise audio gets the voice icon, video gets the play icon, and every other type
        // hides the badge.
        if (news.isLiving()) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else if( news.getNewsType() == Constances.NEWS_TYPE_AUDIO){
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        }else if( news.getNewsType() == Constances.NEWS_TYPE_VIDEO){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // itemView is both the tagged container and the first argument, so the callback reads the
        // entry from that view's tag.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, history);
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
