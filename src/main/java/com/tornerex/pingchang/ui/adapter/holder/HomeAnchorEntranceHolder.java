/*
 * Shows three entrance rows (anchor, radio, goods) and reports a tap on one as menu number 1, 2 or
 * 3 to the listener given to the constructor. setData ignores its argument: on each call it bolds
 * the three titles and attaches fresh click listeners.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.pingchang.R;

public class HomeAnchorEntranceHolder extends BaseAbsHolder {


    @BindView(R.id.title_anchor)
    protected TextView titleAnchor;
    @BindView(R.id.anchor_layout)
    protected RelativeLayout anchorLayout;
    @BindView(R.id.title_radio)
    protected TextView titleRadio;
    @BindView(R.id.radio_layout)
    protected RelativeLayout radioLayout;
    @BindView(R.id.title_goods)
    protected TextView titleGoods;
    @BindView(R.id.goods_layout)
    protected RelativeLayout goodsLayout;


    /**
     * May be null; taps then do nothing.
     */
    private OnEntranceClickListener listener;

    public HomeAnchorEntranceHolder(Context context, View itemView, OnEntranceClickListener listener) {
        super(context, itemView);
        this.listener = listener;

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object o) {
        // Fake bold makes the paint draw strokes thicker without changing the typeface.
        titleAnchor.getPaint().setFakeBoldText(true);
        titleRadio.getPaint().setFakeBoldText(true);
        titleGoods.getPaint().setFakeBoldText(true);

        anchorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Menu numbers are fixed per row: 1 for anchor_layout, 2 for radio_layout, 3
                    // for goods_layout. Receivers of onEntranceClick depend on this mapping.
                    listener.onEntranceClick(1);
                }
            }
        });
        radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEntranceClick(2);
                }
            }
        });
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEntranceClick(3);
                }
            }
        });
    }

  public  interface OnEntranceClickListener {
        void onEntranceClick(int menu);
    }
}
