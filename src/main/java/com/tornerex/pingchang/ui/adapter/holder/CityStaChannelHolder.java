/*
 * Shows an institution channel row for a city, with a circular logo, the name, the subscribe
 * status and a heat icon. Taps go to two listeners. A tap on the row goes to the inherited
 * internalClick, with the bound FCityState as the row's tag. A tap on the status view, wired by
 * ButterKnife through @OnClick, goes to the listener given to setOnItemInternalClick.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class CityStaChannelHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener {
    @BindView(R.id.item_city_state_channel_icon) protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_channel_name) protected CustomFontTextView name;
    @BindView(R.id.item_city_state_channel_status) protected CustomFontTextView status;
    @BindView(R.id.item_city_state_channel_hot) protected ImageView hot_icon;

    /**
     * Receives taps on the status view only.
     */
    private OnItemInternalClick onItemInternalClick;
    private FCityState cityState;

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
    }

    public CityStaChannelHolder(Context context, View itemView) {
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
        name.setText(cityState.getInstitutionName());
        GlideUtil.getGlid(context, cityState.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(context))
                .into(icon);
        // Subscribed rows get the red background, white text and the subscribed string; other rows
        // get the look-back background, colorUpdate text and the not-subscribed string.
        status.setBackgroundResource(cityState.isSubscribe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        status.setText(cityState.isSubscribe() ? context.getString(R.string.city_state_subscribe) : context.getString(R.string.city_state_no_subscribe));
        status.setTextColor(cityState.isSubscribe() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.colorUpdate));
        // Heat levels map in reverse order: "0" shows the high icon, "1" the mid icon and "2" the
        // low icon.
        if (cityState.getHotLevel().equals("0")){
            hot_icon.setImageResource(R.mipmap.icon_hot_high);
        }else if (cityState.getHotLevel().equals("1")){
            hot_icon.setImageResource(R.mipmap.icon_hot_mid);
        }else if (cityState.getHotLevel().equals("2")){
            hot_icon.setImageResource(R.mipmap.icon_hot_low);
        }
    }

    @Override
    public void onClick(View v) {
        if(internalClick != null){
            // Tagged before the call so the listener can read the city from itemView.
            itemView.setTag(R.id.adapter_item_data_key, cityState);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    /**
     * Bound when initInject runs ButterKnife.bind; the row tag is not set here, so this listener
     * gets only the views and the position.
     */
    @OnClick(R.id.item_city_state_channel_status)
    public void subscribeClick(View view){
        if(onItemInternalClick != null){
            onItemInternalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
