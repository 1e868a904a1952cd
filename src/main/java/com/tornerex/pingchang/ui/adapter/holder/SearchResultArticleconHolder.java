/*
 * Shows one news search result in one of two layouts, chosen by whether the item has an image, and
 * opens the item through SkipUtil when tapped. setData stores the item for onClick and fills the
 * image layout's title, date, label, media length and type icon. It then either loads the image
 * and shows item_layout, or hides item_layout and fills the matching text views of no_img_layout.
 * Dates appear as month-day, and only when a publish time is present.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class SearchResultArticleconHolder extends BaseSearchReultHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_search_result_article_content_lable)
    protected CustomFontTextView lable;

    @BindView(R.id.item_search_result_article_content_type)
    protected ImageView type;

    @BindView(R.id.item_search_result_article_content_length)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_search_result_article_content_views)
    protected CustomFontTextView views;

    @BindView(R.id.item_layout)
    protected RelativeLayout item_layout;
    @BindView(R.id.no_img_layout)
    protected RelativeLayout no_img_layout;
    @BindView(R.id.item_search_title)
    protected CustomFontTextView item_search_title;
    @BindView(R.id.item_search_lable)
    protected CustomFontTextView item_search_lable;
    @BindView(R.id.item_search_time)
    protected CustomFontTextView item_search_time;
    @BindView(R.id.item_search_views)
    protected CustomFontTextView item_search_views;


    /**
     * Holds the item from the most recent setData; onClick reads it, so a tap always opens
     * whatever this row last showed.
     */
    private NewsItem newsItem;

    public SearchResultArticleconHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem fContent) {
        super.setData(fContent);
        newsItem = fContent;
        title.setText(!TextUtils.isEmpty(fContent.getNewsTitle()) ? fContent.getNewsTitle() : "");
        // The publish-time check only decides whether a date is shown. The date itself comes from
        // DateUtils.getDataDate on the whole item and is formatted as "MM-dd".
        time.setText(!TextUtils.isEmpty(fContent.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(fContent), "MM-dd") : "");

        lable.setText(!TextUtils.isEmpty(fContent.getLable()) ? fContent.getLable() : "");
        // Media length appears only when given and is hidden otherwise, so a recycled row does not
        // keep an old value.
        if (!TextUtils.isEmpty(fContent.getNewsMediaLength())) {
            playTime.setVisibility(View.VISIBLE);
            playTime.setText(fContent.getNewsMediaLength());
        } else {
            playTime.setVisibility(View.GONE);
        }
        // Audio items get the voice icon and video items the play icon. Every other type hides the
        // icon.
        if (fContent.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
            type.setImageResource(R.mipmap.icon_home_voice);
            type.setVisibility(View.VISIBLE);
        } else if (fContent.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
            type.setImageResource(R.mipmap.icon_home_play);
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }
        // The image layout's text views are filled in both branches. Only the no-image branch also
        // copies title, label and date into no_img_layout's own views, because those are the ones
        // visible there.
        if (!TextUtils.isEmpty(fContent.getNewsImage())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, fContent.getNewsImage()).into(img);
            item_layout.setVisibility(View.VISIBLE);
            no_img_layout.setVisibility(View.GONE);

        } else {
            item_layout.setVisibility(View.GONE);
            no_img_layout.setVisibility(View.VISIBLE);
            item_search_title.setText(!TextUtils.isEmpty(fContent.getNewsTitle()) ? fContent.getNewsTitle() : "");
            item_search_lable.setText(!TextUtils.isEmpty(fContent.getLable()) ? fContent.getLable() : "");
            item_search_time.setText(!TextUtils.isEmpty(fContent.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(fContent), "MM-dd") : "");
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the stored item to SkipUtil together with an empty map of extra parameters.
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<>());
    }
}
