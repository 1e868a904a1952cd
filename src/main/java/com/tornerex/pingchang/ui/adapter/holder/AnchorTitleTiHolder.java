/*
 * Binds a clickable section-title row. Unlike AnchorTitleHolder, it always shows the inner layout
 * and divider. A tap anywhere on the row goes to the inherited internal-click listener with the
 * row's current adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Titles;

public class AnchorTitleTiHolder extends BaseAnchorHolder<Titles> implements View.OnClickListener {
    @BindView(R.id.item_anchor_title_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_title_ll)
    protected LinearLayout anchor_ll;

    @BindView(R.id.item_anchor_title_divider)
    protected View divider;

    public AnchorTitleTiHolder(Context context, View itemView){
        super(context, itemView);
        // Set once in the constructor; the handler reads the position at click time, so it stays
        // correct after rebinding.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(Titles data) {
        name.setText(data.getTitle());
        anchor_ll.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener the tap does nothing.
        if(internalClick!=null){
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
        }
    }
}
