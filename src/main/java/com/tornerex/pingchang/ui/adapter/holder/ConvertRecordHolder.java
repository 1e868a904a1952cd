/*
 * Shows one ConvertRecordBean as a row: the name with a grey count, the time, and the integral
 * value formatted by consume_integral_f. It also has a divider that the adapter toggles through
 * setLast.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ConvertRecordBean;

public class ConvertRecordHolder extends BaseAbsHolder<ConvertRecordBean> {
    protected @BindView(R.id.item_record_name)
    TextView tvName;
    protected @BindView(R.id.item_record_count)
    TextView tvCount;
    protected @BindView(R.id.item_record_date)
    TextView tvDate;
    protected @BindView(R.id.item_record_integral)
    TextView tvIntegral;
    protected @BindView(R.id.item_record_divider)
    View divider;

    public ConvertRecordHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ConvertRecordBean crb) {
        // A null record leaves the views unchanged, so a recycled row keeps the previous record's
        // text. The count is shown inside the name rather than in tvCount.
        if(crb != null) {
            // For name Pen and count 2 this builds Pen <font color='#989898'>x2</font>, which
            // Html.fromHtml renders as Pen x2 with the x2 in grey.
            String countColor = crb.getCommName() + " <font color='#989898'>x"+crb.getCount()+"</font>";
            tvName.setText(Html.fromHtml(countColor));
            tvDate.setText(crb.getTime());
            tvIntegral.setText(context.getString(R.string.consume_integral_f, crb.getIntegral()));
        }

    }

    public void setLast(boolean isLast) {
        // INVISIBLE keeps the divider's height, so the last row stays as tall as the others.
        divider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }
}
