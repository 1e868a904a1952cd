/*
 * Shows one address entry (receiver, phone and address) in an address-selection list. A tap
 * anywhere on the row becomes the base holder's internal click. The selection icon follows the
 * address's own status field and not the isSelect flag passed to the three-argument setData.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AddrInfo;

/**
 * 选择地址Holder
 */
public class AddressSelectHolder extends BaseAbsHolder<AddrInfo> {

    @BindView(R.id.item_addr_sele)
    protected ImageView ivSelect;
    @BindView(R.id.item_addr_user_name)
    protected TextView tvUserName;
    @BindView(R.id.item_addr_user_phone)
    protected TextView tvUserPhone;
    @BindView(R.id.item_addr_addr)
    protected TextView tvAddr;

    //记录当前数据是否被选中
    private boolean seletTemp;

    public AddressSelectHolder(Context context, View itemView) {
        super(context, itemView);
        //实现item点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doInternalClick(v);
            }
        });
    }

    @Override
    protected void initInject() {
        // The four view fields stay null until this bind runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AddrInfo data) {
        tvAddr.setText(data.getAddress());
        tvUserName.setText(data.getReceiver());
        tvUserPhone.setText(data.getPhone());
        // Only status 1 shows the "on" image. For example, status 0 or 2 both show the "off"
        // image.
        ivSelect.setImageResource(data.getStatus() == 1 ? R.mipmap.mine_control_selected_on : R.mipmap
                .mine_control_selected_off);
    }

    @Override
    public void setData(AddrInfo data, int position, boolean isSelect) {
        // The base setData runs before the flag is recorded here.
        super.setData(data, position, isSelect);
        if (isSelect != this.seletTemp) {
            this.seletTemp = isSelect;
        }
    }
}
