/*
 * Renders one programme row of a schedule: the title, the start time as HH:mm, and an on-air tag
 * shown only on the selected row. Programmes flagged as past are drawn in grey and the rest in
 * dark text. Row clicks go to the internal-click listener together with the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;

import java.sql.Date;

/**
 * 当前播放节目
 */
public class TvLivingHolder extends BaseRecylerHolder<FProgram> implements View.OnClickListener {
    @BindView(R.id.item_tv_living_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_tv_living_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_tv_living_on_air)
    protected CustomFontTextView onAir;

    /**
     * Colours are resolved once in the constructor, so each bind only applies them.
     */
    private final int txColorGray;
    private final int txColorBlack;

    public TvLivingHolder(Context context, View itemView) {
        super(context, itemView);
        txColorGray = ContextCompat.getColor(context, R.color.colorGray98);
        txColorBlack = ContextCompat.getColor(context, R.color.colorBlack22);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgram t) {
        title.setText(TextUtils.isEmpty(t.getProgrammeTitle()) ? "" : t.getProgrammeTitle());
        Date dataDate = DateUtils.getDataDate(t, 0);
        if (dataDate != null) {
            String startTime = DateUtils.formatDate(dataDate, "HH:mm");
            time.setText(TextUtils.isEmpty(startTime) ? "" : startTime);
        } else {
            time.setText("");
        }
        // Both colours are set in each branch because rows are recycled and would otherwise keep
        // the last colour.
        if (t.isHasOutTime()) {
            title.setTextColor(txColorGray);
            time.setTextColor(txColorGray);
        } else {
            title.setTextColor(txColorBlack);
            time.setTextColor(txColorBlack);
        }
    }

    @Override
    public void setData(FProgram t, int position, boolean isSelected) {
        super.setData(t, position, isSelected);
        onAir.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null)
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
    }

    @Override
    public TvLivingHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
}
