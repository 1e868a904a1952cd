/*
 * A search-history row that shows one keyword. The constructor puts a click listener on the whole
 * row. A tap is forwarded to the OnItemInternalClick set through setInternalClick, together with
 * the row view, the tapped view and the adapter position. initInject binds the annotated field to
 * itemView with ButterKnife.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.SearchKeyWords;

public class SearchHistoryHolder extends BaseRecylerHolder<SearchKeyWords> {
    @BindView(R.id.item_search_history)
    protected CustomFontTextView search_history;

    public SearchHistoryHolder(Context context, View itemView) {
        super(context, itemView);
        // The listener is attached to the whole row view, so a tap anywhere in the row takes the
        // same path.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onRowClick(  v);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        search_history.setText(searchKeyWords.getKeywords());
    }

    @Override
    public void setData(SearchKeyWords searchKeyWords, int position, boolean isSelected) {
        super.setData(searchKeyWords, position, isSelected);
    }

    /**
     * Returns this so that a caller can create the holder and set the click handler in one
     * expression.
     */
    @Override
    public SearchHistoryHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
    /**
     * Nothing happens when no handler has been set. The position is read at click time, not when
     * the row was bound, so it follows later moves in the adapter.
     */
    private void onRowClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
