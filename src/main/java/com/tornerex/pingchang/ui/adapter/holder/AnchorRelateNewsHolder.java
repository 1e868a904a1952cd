/*
 * Binds a related-news row. setData writes the title, date, label, image, media length and a
 * media-type icon from a NewsItem and keeps the item for later clicks. A tap on the whole row
 * navigates to the item through SkipUtil. The "more" view is shown only on the last item and
 * reports to the inherited internal-click listener with the current adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorRelateNewsHolder extends BaseAnchorHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_relate_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;
    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;
    @BindView(R.id.item_relate_label)
    protected CustomFontTextView lable;
    @BindView(R.id.tv_anchor_news_more)
    protected CustomFontTextView vMore;
    private NewsItem newsItem;

    /**
     * The row listener is set once here; the item it opens is whatever setData stored last.
     */
    public AnchorRelateNewsHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        this.newsItem = newsItem;
        title.setText(newsItem.getNewsTitle());
        // The date is shown as month-day, then two spaces, then hour-minute.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(newsItem),"MM-dd  HH:mm"));
        lable.setText(newsItem.getLable());
        GlideUtil.loadImgSmall169Def(context, newsItem.getNewsImage(), img);
        // The length text is hidden when empty, so a recycled row never shows a stale duration.
        if(!TextUtils.isEmpty(newsItem.getNewsMediaLength())){
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(newsItem.getNewsMediaLength());
        }else{
            play_length.setVisibility(View.GONE);
        }
        // Audio gets the voice icon and video the play icon; any other type hides the icon.
        if(newsItem.getNewsType()==Constances.NEWS_TYPE_AUDIO){
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        }else if(newsItem.getNewsType()==Constances.NEWS_TYPE_VIDEO){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        }else{
            news_type.setVisibility(View.GONE);
        }
        if(newsItem.isLastItem()){
            vMore.setVisibility(View.VISIBLE);
        }else{
            vMore.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind. getAdapterPosition is read at click
        // time, so the reported position follows later moves of the row.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Skips navigation before the first bind, when no item is stored; the map passed is empty.
        if(newsItem!=null) {
            //执行页面跳转操作
            HashMap<String, String> map = new HashMap<>();
            SkipUtil.skipWithNewsItem(context, newsItem, map);
        }
    }
}
