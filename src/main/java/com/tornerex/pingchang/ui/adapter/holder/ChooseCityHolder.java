/*
 * Shows one city name per row and reports row taps. The constructor puts the click listener on the
 * whole row, and setData remembers the FCityState. onClick then attaches that bean to the row view
 * as a tag before calling the inherited internalClick listener.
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
import com.tornerex.pingchang.beans.FCityState;

public class ChooseCityHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener {
    @BindView(R.id.city_name) protected CustomFontTextView cityName;
    private OnItemInternalClick onItemInternalClick;
    /**
     * Last city bound by setData; onClick reads it.
     */
    private FCityState cityState;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
    }

    public ChooseCityHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FCityState cityState) {
        this.cityState = cityState;
        cityName.setText(cityState.getCityName());
    }

    @Override
    public void onClick(View v) {
        if(internalClick != null){
            // The tag is how the listener gets the clicked city; it is set only when a listener
            // exists, and a tap before the first setData tags null.
            itemView.setTag(R.id.adapter_item_data_key, cityState);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
