/*
 * Shows one topic search result with a fixed type label and opens TopicDetailActivity for it when
 * tapped. setData keeps the item, fills the title and date, and sets the title's line limits
 * according to whether a cover image is present. The "more" view is shown only on the item flagged
 * as last. It forwards taps to the shared internalClick callback with the row's current adapter
 * position.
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

public class SearchResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {
    @BindView(R.id.item_search_result_article_content_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_search_result_article_content_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_search_result_article_content_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_search_result_article_content_lable)
    protected CustomFontTextView type;

    @BindView(R.id.item_search_result_article_content_views)
    protected CustomFontTextView views;

    @BindView(R.id.rl_more)
    protected View vMore;

    /**
     * Item from the latest bind; onClick reads its news URL.
     */
    private TopicItem topicItem;

    public SearchResultTopicHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TopicItem fTopic) {
        super.setData(fTopic);
        topicItem = fTopic;
        // The label view shows the same constant text for every topic, so no per-item type is
        // read.
        type.setText("专题");
        if (!TextUtils.isEmpty(fTopic.getNewsTitle())) {
            title.setText(fTopic.getNewsTitle());
        } else {
            title.setText("");
        }
        if (!TextUtils.isEmpty(fTopic.getPubTime())) {
            // Dates are shown only when a publish time exists. The date itself comes from
            // DateUtils.getDataDate on the whole item.
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(fTopic), ""));
        } else {
            time.setText("");
        }

        // With an image, the title is fixed at exactly three lines. Without one, it may shrink to
        // zero and grow to at most two lines, and the image is cleared. Both branches set the
        // limits because a recycled view keeps the previous row's setting.
        if (!TextUtils.isEmpty(fTopic.getNewsImage())) {
            GlideUtil.getGlideWithSmall169DefCenterCrop(context, fTopic.getNewsImage()).into(img);
            title.setLines(3);
        } else {
            img.setImageDrawable(null);
            title.setMinLines(0);
            title.setMaxLines(2);
        }
        // The "more" entry depends on isLastItem, not on a has-more flag as in the anchor and live
        // rows.
        if (fTopic.isLastItem()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }
        // A new listener is installed on each bind and reads the adapter position only when
        // tapped.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // Only the topic's news URL is passed; the detail screen receives no title or id.
        intent.putExtra("ex_url", topicItem.getNewsUrl());
        context.startActivity(intent);
    }
}
