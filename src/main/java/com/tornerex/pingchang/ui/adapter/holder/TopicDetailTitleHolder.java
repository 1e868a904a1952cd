/*
 * Shows a section heading row by writing the date string of a Titles value into its single text
 * view, which initInject binds to the row layout before setData runs.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Titles;

public class TopicDetailTitleHolder  extends BaseAbsHolder<Titles> {

    @BindView(R.id.item_topic_detail_title_latest)
    protected CustomFontTextView latest;

    public TopicDetailTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(TopicDetailTitleHolder.this, itemView);
    }

    @Override
    public void setData(Titles titles) {

        // The value from getDateString is shown as it is, with no formatting or empty check.
        latest.setText(titles.getDateString());
    }
}
