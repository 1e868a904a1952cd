/*
 * Binds one column entry in the add-column list to a checkbox that shows the column title and
 * whether it is subscribed. Taps and check changes are reported back through listeners held by the
 * base holder, together with the item view and the adapter position. setData writes the title and
 * checked state, and user toggles then travel out through onCheckedChanged.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.datainf.IColumnData;

/**
 * 栏目管理添加栏目Holder
 */
public class AddColumnHolder<T extends IColumnData> extends BaseRecylerHolder<T> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds both the column title and its subscribed state. It is null until initInject runs
     * ButterKnife.
     */
    @BindView(R.id.item_add_column_cb)
    protected CustomCheckBox isSelect;

    public AddColumnHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    protected void initInject() {
        // Binding has to come before the listener is attached, since bind is what assigns
        // isSelect.
        ButterKnife.bind(this, itemView);
        isSelect.setOnCheckedChangeListener(this);
    }

    @Override
    public void setData(T data) {
        isSelect.setText(data.getDataTitle());
        isSelect.setChecked(data.isSubscribe(), false);
    }

    @Override
    public void onClick(View v) {
        // The click listener is optional, and with none set the click is dropped.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }


    /**
     * Overridden only to narrow the return type, so setup calls can be chained on an
     * AddColumnHolder.
     */
    @Override
    public AddColumnHolder setInternalCheckChangedListener(OnItemInternalCheckChangedListener listener) {
        super.setInternalCheckChangedListener(listener);
        return this;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards the new checked state with the item's position so the caller can update the
        // matching column. With no listener set, the change stays local to the checkbox.
        if (internalCheckChangedListener != null) {
            internalCheckChangedListener.onItemInternalCheckedChanged(itemView, buttonView, getAdapterPosition(), isChecked);
        }
    }


    private void setStationg(boolean isSubscribe) {

        if (isSubscribe) {
            isSelect.setTextColor(context.getResources().getColor(R.color.white));
            isSelect.setBackgroundResource(R.drawable.ucrop_bg_cv_red);

        } else {
            isSelect.setTextColor(context.getResources().getColor(R.color.colorRedMain));
            isSelect.setBackgroundResource(R.drawable.bg_look_back);

        }
    }
}
