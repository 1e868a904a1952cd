/*
 * Shows one topic search result as its title and opens the topic's detail screen when the row is
 * tapped. setData stores the topic URL in a field that the click handler reads later, so a tap
 * before any setData sends a null URL.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;

/**
 * 专题一条的Holder
 */
public class SearchResultTopicconHolder extends BaseSearchReultHolder<FProgram> implements View.OnClickListener {
    @BindView(R.id.item_search_result_top_content_title)
    protected CustomFontTextView title;
    private String topicUrl;

    public SearchResultTopicconHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgram fProgram) {
        // A null or empty title shows as an empty string.
        title.setText(TextUtils.isEmpty(fProgram.getProgrammeTitle())
                ? "" : fProgram.getProgrammeTitle());
        topicUrl = fProgram.getProgrammeUrl();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        // The URL travels under the extra key ex_url, which the detail screen has to read with
        // that same key.
        intent.putExtra("ex_url", topicUrl);
        context.startActivity(intent);
    }
}
