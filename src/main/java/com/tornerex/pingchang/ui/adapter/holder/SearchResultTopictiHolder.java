/*
 * Shows one topic title row in search results and hands taps back to the registered internal click
 * listener instead of acting on them itself.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.util.IListShowData;

/**
 * 话题标题一条的Holder
 */
public class SearchResultTopictiHolder extends BaseSearchReultHolder implements View.OnClickListener {
    @BindView(R.id.item_search_result_topic_title_title)
    protected CustomFontTextView title;

    public SearchResultTopictiHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        // The title comes through IListShowData, so any item type implementing it can fill this
        // row.
        title.setText(data.getDataTitle());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing; otherwise the listener gets the row, the
        // tapped view and the row's adapter position.
        if (internalClick != null)
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
    }
}
