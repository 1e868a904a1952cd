/*
 * Binds one NewsItem to a list row: title, publish time, label, an optional image with an audio or
 * video badge, and a read count that stays hidden. The layout depends on both the holder type from
 * getType() and whether the item has an image. Most branches set visibility explicitly because a
 * recycled row keeps whatever the previous item left. setData must run before a click, since
 * onClick passes the stored item to the adapter's callback by tagging it onto the row view.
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
import com.tornerex.pingchang.ui.adapter.CommonFrgAdapter;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

public class CommonFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    protected @BindView(R.id.item_common_frg_title)
    CustomFontTextView title;//标题
    protected @BindView(R.id.item_common_frg_time)
    CustomFontTextView time;//时间
    protected @BindView(R.id.item_common_frg_img)
    CustomEXImageView img;//图片
    protected @BindView(R.id.item_common_frg_lable)
    CustomFontTextView lable;//标签
    protected @BindView(R.id.item_common_frg_type)
    ImageView news_type;//新闻类型装饰图标
    protected @BindView(R.id.item_common_frg_play_length)
    CustomFontTextView play_length;//播放时长
    protected @BindView(R.id.newes_detail_click_count)
    CustomFontTextView clickcount;//阅读数

    /**
     * The whole row is the click target, and onClick forwards each tap with the current adapter
     * position.
     */
    public CommonFrgHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Holds the item last passed to setData so that onClick can attach it to the row for the click
     * receiver. It stays null until setData runs.
     */
    private NewsItem mNewsItem;

    @Override
    protected void initInject() {
        // Fills the @BindView fields from itemView through CommonFrgHolder_ViewBinding. Every
        // lookup there is required, so a layout missing any of these ids fails here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        mNewsItem = newsItem;
        // A null or empty title becomes an empty string, so a recycled row never keeps the
        // previous item's text.
        title.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "" : newsItem.getNewsTitle());
        // Only a non-empty publish time is formatted. The formatted value comes from the whole
        // item through DateUtils.getDataDate, not from the string tested here.
        time.setText(TextUtils.isEmpty(newsItem.getPubTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(newsItem), ""));
        // The read count is hidden, but its text is still refreshed on every bind.
        clickcount.setVisibility(View.GONE);
        clickcount.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
        lable.setVisibility(View.VISIBLE);
        // When isAct is set, only topic items show a label. Other items keep the label's space
        // with INVISIBLE, so the row layout does not shift.
        if(isAct) {
            if(newsItem.getNewsType() == Constances.NEWS_TYPE_TOPIC) {
                lable.setText("专题");
            }else {
                lable.setText("示例频道");
                lable.setVisibility(View.INVISIBLE);
            }
        }else {
            lable.setText(TextUtils.isEmpty(newsItem.getLable()) ? "" : newsItem.getLable());
        }
        // The play-length view is only ever hidden by this holder.
        play_length.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            // Large rows use the large loader and the large badges. Any other type uses the small
            // loader, the home badges and a three-line title.
            if (getType() == CommonFrgAdapter.VIEW_TYPE_LARGE) {
                GlideUtil.loadImgLarge169Def(context, newsItem.getNewsImage(), img);
                if(newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                    news_type.setImageResource(R.mipmap.icon_voice);
                    news_type.setVisibility(View.VISIBLE);
                }else if(newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
                    news_type.setImageResource(R.mipmap.icon_play);
                    news_type.setVisibility(View.VISIBLE);
                }else {
                    news_type.setVisibility(View.GONE);
                }
            } else {
                GlideUtil.loadImgSmall169Def(context, newsItem.getNewsImage(), img);
                // setLines fixes both the minimum and the maximum at three. The no-image branch
                // below puts them back to 0 and 2 when the row is recycled.
                title.setLines(3);
                if(newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
                    news_type.setImageResource(R.mipmap.icon_home_voice);
                    news_type.setVisibility(View.VISIBLE);
                }else if(newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
                    news_type.setImageResource(R.mipmap.icon_home_play);
                    news_type.setVisibility(View.VISIBLE);
                }else {
                    news_type.setVisibility(View.GONE);
                }
            }
            img.setVisibility(View.VISIBLE);
        } else {
            // Without an image the badge is hidden too. The title is then allowed between zero and
            // two lines, which undoes setLines(3) from an earlier small-image row.
            img.setVisibility(View.GONE);
            news_type.setVisibility(View.GONE);
            title.setMinLines(0);
            title.setMaxLines(2);
        }
    }

    @Override
    public void onClick(View v) {
        // If no listener is registered, the click is dropped.
        if (internalClick != null) {
            // The item is tagged under adapter_item_data_key so the receiver can read the data
            // back from the row view it is given.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
