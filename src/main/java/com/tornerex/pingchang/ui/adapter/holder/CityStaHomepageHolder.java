/*
 * Shows one news item in the city/state section of the home page and opens it when the row is
 * tapped. setData fills the title, time, label, play length, media-type badge and image from the
 * NewsItem, and it keeps the item and the title text as shown. onClick reads those two fields. It
 * sends a click event to the Gridsum tracker with the activity passed to setActivity, which stays
 * null until setActivity is called. It then hands the item, along with page, section and position
 * labels, to SkipUtil.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CityStaHomepageHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    private NewsItem newsItem;
    @BindView(R.id.item_city_sta_homepage_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_city_sta_homepage_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_city_sta_homepage_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_city_sta_homepage_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_city_sta_homepage_type)
    protected ImageView type;
    @BindView(R.id.item_city_sta_homepage_play_length)
    protected CustomFontTextView playTime;
    private String titleName;
    private Activity activity;

    public CityStaHomepageHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, so a tap anywhere on the item reaches onClick.
        itemView.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Binds the @BindView fields to views under itemView after the base injection step.
        // setData depends on these fields being set.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        this.newsItem = newsItem;
        title.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "" : newsItem.getNewsTitle());
        // Keeps the text actually shown as the event name for tracking in onClick. It is empty
        // when the item has no title.
        titleName = title.getText().toString();
        // The time uses the pattern MM-dd HH:mm, with no year. An empty pubTime gives empty text;
        // the view stays visible.
        time.setText(TextUtils.isEmpty(newsItem.getPubTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(newsItem), "MM-dd HH:mm"));
        // The label shows getLable first and falls back to the news keyword. The view is hidden
        // only when both are empty.
        if (!TextUtils.isEmpty(newsItem.getLable())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(newsItem.getLable());
        } else if (!TextUtils.isEmpty(newsItem.getNewsKeyword())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(newsItem.getNewsKeyword());
        } else {
            lable.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(newsItem.getNewsMediaLength())) {
            playTime.setVisibility(View.VISIBLE);
            playTime.setText(newsItem.getNewsMediaLength());
        } else {
            playTime.setVisibility(View.GONE);
        }
        // Audio and video items get a voice or play badge. Every other type hides the badge.
        if (newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
            type.setImageResource(R.mipmap.icon_home_voice);
            type.setVisibility(View.VISIBLE);
        } else if (newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
            type.setImageResource(R.mipmap.icon_home_play);
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }
        // With no image URL, the local default image is set instead. This replaces whatever
        // picture a recycled row was still showing.
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, newsItem.getNewsImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
    }

    @Override
    public void onClick(View v) {
        // pairs holds the page, section and position labels that are shared by the tracking event
        // and the navigation map.
        ArrayList<Pair<String,String>> pairs =new ArrayList<>();
        pairs.add(new Pair("页面","首页"));
        pairs.add(new Pair("栏目","市州"));
        pairs.add(new Pair("位置","专题名称"));
        // The tracking list copies pairs and adds an action-type entry marked as a click. That
        // entry does not go into the navigation map.
        ArrayList<Pair<String,String>> trackPairs =new ArrayList<>();
        trackPairs.addAll(pairs);
        trackPairs.add(new Pair("行为类型","点击"));
        GridsumWebDissector.getInstance().trackEvent(activity, "", titleName, "", 200 , trackPairs);

        // A map keeps one value per key. The three keys here are distinct, so all three labels
        // reach SkipUtil.
        HashMap<String, String> map = new HashMap<String, String>();
        for (Pair<String, String> p : pairs) {
            map.put(p.first, p.second);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, map);
    }
}
