/*
 * A search-history row with one more bound view, claean. It keeps the parent's row-click
 * forwarding and sets the keyword text the same way the parent does.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.SearchKeyWords;

public class SearchHistoryFootHolder  extends SearchHistoryHolder{
    /**
     * Bound by this class's own binding, after the parent's. No click listener is set on it here.
     */
    @BindView(R.id.item_search_history_clean)
    protected CustomFontTextView claean;

    public SearchHistoryFootHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void setData(SearchKeyWords searchKeyWords) {
        search_history.setText(searchKeyWords.getKeywords());

    }

}
