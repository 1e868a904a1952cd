/*
 * A row for one popular search keyword. setData puts the keyword text into hotWords. The holder is
 * its own row click listener and forwards each tap, with the row view and the adapter position, to
 * the internalClick handler when one is set.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.SearchKeyWords;

/**
 * Implementing OnClickListener directly means each holder serves as its own row listener, with no
 * extra anonymous object.
 */
public class SearchHotHolder extends BaseRecylerHolder<SearchKeyWords> implements View.OnClickListener {
    @BindView(R.id.search_item_order_name)
    protected CustomFontTextView hotWords;

    public SearchHotHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        // TextUtils.isEmpty is true for both null and zero-length, so a missing keyword shows as
        // empty text. This also replaces whatever text a recycled row showed before.
        hotWords.setText(TextUtils.isEmpty(searchKeyWords.getKeywords())?"":searchKeyWords.getKeywords());
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
