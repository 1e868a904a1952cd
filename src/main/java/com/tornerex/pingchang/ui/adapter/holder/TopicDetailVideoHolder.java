/*
 * Renders a NewsItem as a list row with two alternative layouts. One is an image layout with
 * thumbnail, title, date and a type badge; the other is a text-only layout used when the item has
 * no image. setData picks the layout, sets the badge from the news type and hides the divider on
 * the last item. onClick passes the stored item to SkipUtil for navigation and then notifies the
 * OnNewsItemClickListener if one was given. The constructor registers the whole row as the click
 * target, so a tap anywhere on the row reaches onClick.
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
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailVideoHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_search_result_article_content_divider)
    protected View divider;
    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_search_result_article_content_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_search_result_article_content_type)   //显示类别的地方
    protected ImageView type;
    @BindView(R.id.item_search_result_article_content_length)   //播放时长
    protected CustomFontTextView playTime;
    @BindView(R.id.item_search_result_article_content_views)   //阅读量
    protected CustomFontTextView views;

    //无图时的布局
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
     * Holds the item from the latest setData call; onClick passes this value on, so it must be set
     * before the first tap.
     */
    private NewsItem newsItem;
    private List<NewsItem> list;
    public int video_size = 0;

    /**
     * Lets the list owner react to a tapped item after the row has already handed the item to
     * SkipUtil.
     */
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem item);
    }

    private OnNewsItemClickListener listener;

    /**
     * listener may be null; onClick checks it before calling.
     */
    public TopicDetailVideoHolder(Context context, View itemView, OnNewsItemClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(TopicDetailVideoHolder.this, itemView);
    }

    @Override
    public void setData(NewsItem item) {
        this.newsItem = item;
        title.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
        // Shows only the month and day in MM-dd form; an empty publish time leaves the field blank
        // without calling DateUtils.
        time.setText(!TextUtils.isEmpty(item.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(item), "MM-dd") : "");
        // The read count text is still filled in while its view stays hidden.
        views.setVisibility(View.GONE);
        views.setText(UIUtils.getReadingNumber(item.getReadCount()));
        lable.setText(!TextUtils.isEmpty(item.getLable()) ? item.getLable() : "");
        lable.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, item.getNewsImage()).into(img);
            img.setVisibility(View.VISIBLE);
        } else {
            // With no image URL, the view gets the small 16:9 placeholder and is set to GONE, so
            // the image takes no space in the row.
            img.setImageResource(R.mipmap.icon_def_16_9_s);
            img.setVisibility(View.GONE);
        }
        playTime.setVisibility(View.GONE);

        // Audio items get the voice badge and video items the play badge; any other news type
        // hides the badge, so a recycled row does not keep an old one.
        if (item.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
            type.setImageResource(R.mipmap.icon_home_voice);
            type.setVisibility(View.VISIBLE);
        } else if (item.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
            type.setImageResource(R.mipmap.icon_home_play);
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }

        // Only the item flagged as the last one drops its divider line.
        if (item.isLastItem()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        //有图时显示图片布局
        if (!TextUtils.isEmpty(item.getNewsImage())) {
            // Whichever layout is shown, the other is set to GONE, because a recycled row may
            // arrive with the opposite layout visible.
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, item.getNewsImage()).into(img);
            item_layout.setVisibility(View.VISIBLE);
            no_img_layout.setVisibility(View.GONE);
        } else {  //没有图片
            item_layout.setVisibility(View.GONE);
            no_img_layout.setVisibility(View.VISIBLE);
            // The text-only layout has its own title, label, time and views fields. They get the
            // same empty-string fallbacks, the same MM-dd date and the same hidden read count as
            // the image layout.
            item_search_title.setText(!TextUtils.isEmpty(item.getNewsTitle()) ? item.getNewsTitle() : "");
            item_search_lable.setText(!TextUtils.isEmpty(item.getLable()) ? item.getLable() : "");
            item_search_time.setText(!TextUtils.isEmpty(item.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(item), "MM-dd") : "");
            item_search_views.setVisibility(View.GONE);
            item_search_views.setText(UIUtils.getReadingNumber(item.getReadCount()));


        }
    }

    @Override
    public void onClick(View v) {
        // No extra parameters are put into the map before it is passed to SkipUtil with the item.
        HashMap<String, String> map = new HashMap<>();
        SkipUtil.skipWithNewsItem(context, newsItem, map);
        if (null != listener) listener.OnItemClick(newsItem);
    }
}
