/*
 * Binds one NewsItem into a row that shows a fixed type label "子专题", the title, the publish date
 * without its time of day, and an image. Tapping the row opens TopicDetailActivity with the item's
 * URL. The constructor registers the whole row as the click target, and initInject attaches the
 * annotated views. setData stores the item that onClick later reads, so it must run before a tap
 * is handled.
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
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TopicDetailSubHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_top_detail_sub_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_sub_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_top_detail_sub_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_top_detail_sub_type)
    protected CustomFontTextView type;

    /**
     * Holds the item from the latest setData call; onClick reads its URL from here, and the field
     * is null until the first bind.
     */
    private NewsItem newsItem;

    public TopicDetailSubHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(TopicDetailSubHolder.this, itemView);
    }

    @Override
    public void setData(NewsItem fTopic) {
        this.newsItem = fTopic;
        type.setText("子专题");

        if (!TextUtils.isEmpty(fTopic.getNewsTitle())) {
            title.setText(fTopic.getNewsTitle());
        } else {
            title.setText("");
        }

        if (!TextUtils.isEmpty(fTopic.getPubTime())) {
            // Parses the full "yyyy-MM-dd HH:mm:ss" timestamp and prints only the yyyy-MM-dd part,
            // dropping the hour, minute and second fields. A string that does not match the full
            // pattern ends in the catch branch and leaves the time blank.
            DateFormat fromFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat todayFormatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = fromFormatter.parse(fTopic.getPubTime());
                time.setText(todayFormatter.format(date));
            } catch (ParseException e) {
                time.setText("");
                e.printStackTrace();
            }
        } else {
            time.setText("");
        }

        if (!TextUtils.isEmpty(fTopic.getNewsImage())) {
            GlideUtil.getGlideWithLarge169Def(context,fTopic.getNewsImage()).into(img);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous item's image
            // when this item has none.
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The target activity receives the item's link under the key "ex_url".
        intent.putExtra("ex_url", newsItem.getNewsUrl());
        context.startActivity(intent);
    }
}
