/*
 * Shows a list entry with a channel name and a 16:9 cover image, and reports clicks on the row to
 * the adapter. setData keeps the bean for onClick. onClick stores the bean in the row's tag before
 * calling the internal click listener with the adapter position.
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
import com.tornerex.pingchang.beans.WPBuildingBean;
import com.tornerex.pingchang.ui.utils.GlideUtil;

/**
 * 说明  : 专题列表项
 */

public class WPBuildingHolder extends BaseRecylerHolder<WPBuildingBean> implements View.OnClickListener {


    @BindView(R.id.tv_item_special)
    protected CustomFontTextView title;
    @BindView(R.id.iv_item_special)
    protected CustomEXImageView img;

    /**
     * Holds the bean last passed to setData, which onClick passes on through the row's tag.
     */
    private WPBuildingBean mNewsItem;

    public WPBuildingHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(WPBuildingBean item) {
        mNewsItem = item;
        title.setText(TextUtils.isEmpty(item.getChannelName()) ? "" : item.getChannelName());
        // The cover is loaded only when a URL is present; otherwise the image view is left as it
        // is.
        if (!TextUtils.isEmpty(item.getZhdjNodeCover())) {
            GlideUtil.getGlideWithMid169DefNoFit(context, item.getZhdjNodeCover()).into(img);
        }

    }

    @Override
    public void onClick(View v) {
        // When no listener is attached the click is ignored; otherwise the listener reads the bean
        // from adapter_item_data_key on itemView.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
