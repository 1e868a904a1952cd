/*
 * Shows a single search row reading "含…的文章", with the search term in the main red colour, and
 * reports taps to the shared internalClick callback with the row's position. The base title colour
 * is set on every bind before the span is applied.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Titles;

public class SearchResultArticletiHolder extends BaseSearchReultHolder<Titles> implements View.OnClickListener {

    @BindView(R.id.item_search_result_article_title_title)
    protected CustomFontTextView title;

    public SearchResultArticletiHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles fTitles) {
        // The base colour is applied on each bind, and the span then recolours only the term, so
        // text outside the span is always this colour.
        title.setTextColor(context.getResources().getColor(R.color.colorBlack22));
        String dataTitle = fTitles.getTitle();
        if (!TextUtils.isEmpty(dataTitle)) {
            SpannableString spa = new SpannableString("含" + dataTitle + "的文章");
            // The span runs from index 1 to length minus 3, skipping the one-character prefix and
            // the three-character suffix. For a term "AB", the string "含AB的文章" has length 6, so
            // characters 1 up to 3, exactly "AB", turn red.
            spa.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorRedMain)), 1, spa.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(spa);
        } else {
            title.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }


}
