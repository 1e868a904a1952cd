/*
 * Shows one look-back program as a title and a cover image; a tap on the row is forwarded to the
 * adapter's internal click callback along with the bound program and the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class LookBackNewHolder extends BaseRecylerHolder<FProgram> implements View.OnClickListener {

    @BindView(R.id.tv_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.iv_item_img)
    protected CustomEXImageView img;

    /**
     * Last program passed to setData, read when the row is tapped.
     */
    private FProgram mNewsItem;

    public LookBackNewHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder handles the row's own clicks, so for a row tap v in onClick is itemView.
        itemView.setOnClickListener(LookBackNewHolder.this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgram newsItem) {
        mNewsItem = newsItem;
        // A null or empty name shows as an empty title.
        title.setText(TextUtils.isEmpty(newsItem.getProgrammeName()) ? "" : newsItem.getProgrammeName());
        GlideUtil.getGlideWithMid169DefNoFit(context, newsItem.getProgrammeImage()).into(img);
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // The program is stored on itemView under adapter_item_data_key before the callback so
            // the receiver can read it from the view; without a callback nothing is stored.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
