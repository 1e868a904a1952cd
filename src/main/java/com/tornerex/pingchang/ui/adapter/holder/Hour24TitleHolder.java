/*
 * Shows a Titles item's date string in a single text view that ButterKnife binds in initInject.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Titles;

public class Hour24TitleHolder extends BaseAbsHolder<Titles> {

    @BindView(R.id.item_title_24_title)
    protected CustomFontTextView title;

    public Hour24TitleHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Titles title) {
        // The parameter shadows the view field, so this.title is the text view and title is the
        // data. A null item throws.
        this.title.setText(title.getDateString());
    }
}
