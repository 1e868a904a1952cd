/*
 * Binds one NewsItem into a list row that shows a title, an optional image, a media badge and the
 * publish time. On tap, the row records a tracking event and opens the item. setData stores the
 * item and the displayed title in fields, and onClick reads both later, so a row has to be bound
 * before it is tapped. The constructor makes the holder the row's own click listener, and
 * initInject looks up the views with ButterKnife. The Activity given to setActivity goes to the
 * tracker, and the optional listener is told of the item after navigation starts.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GovDetailHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    /**
     * Title text as shown after the last setData, used as the event name in onClick; it is an
     * empty string when the item had no title.
     */
    private String titleName;
    /**
     * Passed to the tracker in onClick; it stays null until setActivity is called.
     */
    private Activity activity;

    /**
     * Told of the tapped item after SkipUtil has been asked to open it.
     */
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem newsItem);
    }

    @BindView(R.id.item_name)
    protected CustomFontTextView item_name;
    @BindView(R.id.tv_time)
    protected CustomFontTextView tv_time;
    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView item_city_state_news_img;
    @BindView(R.id.tv_reader)
    protected CustomFontTextView tv_reader;

    @BindView(R.id.news_tag)
    protected ImageView news_tag;

    @BindView(R.id.re_pic)
    protected RelativeLayout re_pic;

    /**
     * Item from the last setData; onClick navigates with it and hands it to the listener.
     */
    private NewsItem newsItem;
    private OnItemInternalClick onItemInternalClick;
    private OnNewsItemClickListener listener;

    /**
     * The listener may be null; onClick checks for that before calling it.
     */
    public GovDetailHolder(Context context, View itemView, OnNewsItemClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(GovDetailHolder.this);
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(NewsItem newsItem) {
        this.newsItem = newsItem;
        // setLines(3) fixes both the minimum and the maximum at three, so the other branch has to
        // clear the minimum as well as lower the maximum. Without that, a reused row that once had
        // an image would keep a three-line title.
        if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, newsItem.getNewsImage()).into(item_city_state_news_img);
            item_city_state_news_img.setVisibility(View.VISIBLE);
            item_name.setLines(3);
            re_pic.setVisibility(View.VISIBLE);

        } else {
            item_city_state_news_img.setVisibility(View.GONE);
            item_name.setMinLines(0);
            item_name.setMaxLines(2);
            re_pic.setVisibility(View.GONE);
        }

        // Every branch sets the badge's visibility, so a recycled row never keeps the previous
        // item's voice or play icon.
        if (newsItem.getNewsType() == Constances.NEWS_TYPE_AUDIO) {
            news_tag.setImageResource(R.mipmap.icon_home_voice);
            news_tag.setVisibility(View.VISIBLE);
        } else if (newsItem.getNewsType() == Constances.NEWS_TYPE_VIDEO) {
            news_tag.setImageResource(R.mipmap.icon_home_play);
            news_tag.setVisibility(View.VISIBLE);
        } else {
            news_tag.setVisibility(View.GONE);
        }
        // A null or empty title becomes "", so both the text view and titleName hold a non-null
        // string.
        item_name.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "" : newsItem.getNewsTitle());
        titleName = item_name.getText().toString();
        // The publish-time string only decides whether anything is shown; the text comes from
        // DateUtils.getDataDate(newsItem) in the pattern "MM-dd HH:mm", i.e. two-digit month, day,
        // 24-hour hour and minute.
        tv_time.setText(!TextUtils.isEmpty(newsItem.getPubTime()) ? DateUtils.formatDate(DateUtils.getDataDate(newsItem), "MM-dd HH:mm") : "");
        // The reader count is hidden, but its text is still filled from getViews().
        tv_reader.setVisibility(View.GONE);
        tv_reader.setText(UIUtils.getReadingNumber(newsItem.getViews()));
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns this, so the setter can be chained onto the constructor call.
     */
    public GovDetailHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The three fixed label pairs are used twice: they are sent to the tracker, and they are
        // also turned into the map handed to SkipUtil.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("页面", "首页"));
        pairs.add(new Pair<>("栏目", "政务/乡镇"));
        pairs.add(new Pair<>("位置", "专题名称"));

        // A copy, so that the extra action pair reaches only the tracker and not the navigation
        // map.
        ArrayList<Pair<String, String>> trackPairs = new ArrayList<>();
        trackPairs.addAll(pairs);
        trackPairs.add(new Pair<>("行为类型", "点击"));
        GridsumWebDissector.getInstance().trackEvent(activity, "", titleName, "", 200, trackPairs);
        // If a key repeated, HashMap would keep its last value; the three keys here are distinct,
        // so all three pairs survive.
        HashMap<String, String> map = new HashMap<>();
        for (Pair<String, String> p : pairs) {
            map.put(p.first, p.second);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, map);
        if (listener != null) {
            listener.OnItemClick(newsItem);
        }
    }
}
