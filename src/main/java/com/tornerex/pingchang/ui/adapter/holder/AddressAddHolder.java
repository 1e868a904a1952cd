package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tornerex.pingchang.beans.AddrInfo;

/**
 * The "add address" row at the end of the address list. Its layout is fixed; a tap on it goes to
 * the adapter's internal click, which opens the add screen.
 */
public class AddressAddHolder extends BaseAbsHolder<AddrInfo> {

    public AddressAddHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInternalClick(v);
            }
        });
    }

    @Override
    protected void initInject() {
        // The row has no views to bind.
    }

    @Override
    public void setData(AddrInfo data) {
    }
}
