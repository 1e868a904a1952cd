/*
 * Displays one NewsItem as a related-news row. setData fills the title, label, thumbnail, optional
 * media length and a media-type badge. The whole item view is made clickable, with clicks passed
 * to the base class's doInternalClick. The view fields are filled by ButterKnife.bind in
 * initInject, so they are usable only after that has run.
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
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class RelateHolder extends BaseAbsHolder<NewsItem>
        implements View.OnClickListener {


    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_relate_state)
    protected CustomFontTextView state;

    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;

    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;


    /**
     * The holder registers itself as the item view's listener, so a click anywhere on the row
     * reaches onClick.
     */
    public RelateHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {

        title.setText(newsItem.getNewsTitle());
        state.setText(newsItem.getLable());
        GlideUtil.loadImgSmall169Def(context,newsItem.getNewsImage(),img);
        // TextUtils.isEmpty is true for null as well as "", so an item with no media length hides
        // the field instead of showing empty text.
        if(!TextUtils.isEmpty(newsItem.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(newsItem.getNewsMediaLength());
        }else{
            play_length.setVisibility(View.GONE);
        }
        // Each branch sets the visibility explicitly, so a holder reused for another item does not
        // keep the previous item's badge; a type that is neither audio nor video hides the badge.
        if(newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO){
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        }else if(newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO){
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        }else{
            news_type.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        doInternalClick(view);
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
