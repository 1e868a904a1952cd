/*
 * Shows a news item's title and image in a list row and reports row taps to the internal-click
 * listener. setData keeps the item so that onClick can attach it to the row view before passing on
 * the row, the clicked view and the adapter position.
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
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class SpecialFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.tv_item_special) protected CustomFontTextView title;
    @BindView(R.id.iv_item_special) protected CustomEXImageView img;

    private NewsItem mNewsItem;

    @Override
    protected void initInject() {
        //ButterKnife 注入
        ButterKnife.bind(this, itemView);
    }

    /**
     * The whole row is the only view given this listener, so v in onClick is always itemView.
     */
    public SpecialFrgHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);//点击事件
    }

    @Override
    public void setData(NewsItem data) {
        mNewsItem = data;

        //标题
        title.setText(TextUtils.isEmpty(data.getNewsTitle()) ? "" : data.getNewsTitle());

        //图片
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            // Only a non-empty URL starts a load; with none, img keeps whatever it last showed.
            GlideUtil.getGlideWithMid169DefNoFit(context, data.getNewsImage()).into(img);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
