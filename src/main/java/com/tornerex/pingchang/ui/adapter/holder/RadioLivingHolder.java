/*
 * Binds one radio channel row: the name and logo come from the FChannel, while the selection-aware
 * bind toggles an on-air label and switches the title color. Clicks on the whole row go to the
 * listener set through setInternalClick, which reports the row view and its adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class RadioLivingHolder extends BaseRecylerHolder<FChannel> implements View.OnClickListener {

    @BindView(R.id.iv_logo)
    protected ImageView ivLogo;

    @BindView(R.id.item_tv_living_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_tv_living_on_air)
    protected CustomFontTextView onAir;

    /**
     * Resolved once in the constructor so rebinding a recycled row only swaps between two stored
     * colors.
     */
    private final int txColorGray;
    private final int txColorBlack;

    public RadioLivingHolder(Context context, View itemView) {
        super(context, itemView);
        txColorGray = ContextCompat.getColor(context, R.color.colorHomeText);
        txColorBlack = ContextCompat.getColor(context, R.color.colorBlack22);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FChannel t) {
        // A null or empty name becomes an empty string so a recycled row never keeps the previous
        // channel's title.
        title.setText(TextUtils.isEmpty(t.getChannelName()) ? "" : t.getChannelName());
        GlideUtil.getGlideWithSmall169Def(context, t.getChannelImage()).into(ivLogo);
    }

    @Override
    public void setData(FChannel t, int position, boolean isSelected) {
        // Selected rows show the on-air label and use the gray color; others hide the label, which
        // also frees its space, and use the black color.
        super.setData(t, position, isSelected);
        onAir.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {
            title.setTextColor(txColorGray);
        } else {
            title.setTextColor(txColorBlack);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public RadioLivingHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
}
