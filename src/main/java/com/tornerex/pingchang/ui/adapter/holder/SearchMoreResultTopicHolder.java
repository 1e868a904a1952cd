/*
 * A search-result row for one topic. setData first lets the base class handle the item, then
 * stores it and fills the label, title, time and image. A tap opens TopicDetailActivity with the
 * topic's URL. The item stored in setData is what onClick reads, so a tap always opens the topic
 * the row currently shows.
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
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class SearchMoreResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {

    @BindView(R.id.item_top_detail_sub_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_sub_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_top_detail_sub_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_top_detail_sub_type)
    protected CustomFontTextView type;
    private TopicItem topicItem;
    public SearchMoreResultTopicHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TopicItem fTopic) {
        // The base class gets the item before this class fills its own views.
        super.setData(fTopic);
        this.topicItem  = fTopic;
        // A fixed label, the same for every topic row.
        type.setText("专题");
        // An empty title is written as "" so that a recycled row does not show the title of the
        // topic it showed before.
        if (!TextUtils.isEmpty(fTopic.getNewsTitle())){
            title.setText(fTopic.getNewsTitle());
        } else {
            title.setText("");
        }
        // Whether a time is shown depends only on getPubTime being non-empty. The text itself is
        // worked out from the whole item by DateUtils.getDataDate, not from that string directly.
        if (!TextUtils.isEmpty(fTopic.getPubTime())){
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(fTopic),""));
        } else {
            time.setText("");
        }
        // An empty URL clears the image so a recycled row doesn't keep its previous one.
        if (!TextUtils.isEmpty(fTopic.getNewsImage()))
        GlideUtil.getGlideWithLarge169Def(context,fTopic.getNewsImage()).into(img);
        else
        img.setImageDrawable(null);
    }


    @Override
    public void onClick(View v) {
        // Only the news URL is passed, under the key ex_url, which TopicDetailActivity must read.
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("ex_url",topicItem.getNewsUrl());
        context.startActivity(intent);
    }
}
