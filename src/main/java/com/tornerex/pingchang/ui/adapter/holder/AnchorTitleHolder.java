/*
 * Binds a plain section-title row: it sets the title text, always hides the inner layout, and
 * shows the divider only for the title equal to the anchor_dynamics string resource. The row has
 * no click handling.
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

public class AnchorTitleHolder extends BaseAnchorHolder<Titles> {
    @BindView(R.id.item_anchor_title_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_title_ll)
    protected LinearLayout anchor_ll;

    @BindView(R.id.item_anchor_title_divider)
    protected View divider;

    public AnchorTitleHolder(Context context, View itemView){
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(Titles data) {
        name.setText(data.getTitle());
        anchor_ll.setVisibility(View.GONE);
        // Compares against the localized resource string; getTitle must be non-null because equals
        // is called on it.
        if(data.getTitle().equals(context.getString(R.string.anchor_dynamics))){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
    }
}
