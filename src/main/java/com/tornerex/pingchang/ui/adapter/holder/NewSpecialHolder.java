/*
 * Shows one topic entry as a row: setData loads the item's image into specialImg, puts its title
 * in specialTitle, shows or removes the bottom line according to the item's divider flag, and
 * keeps the item. A later tap on special_layout uses that item to open TopicDetailActivity with
 * its URL. The view fields are empty until initInject binds them, so setData and clicks depend on
 * that binding having run first.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HomeTopicItem;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class NewSpecialHolder extends BaseAbsHolder<HomeTopicItem> {

    @BindView(R.id.item_special_title)
    protected CustomFontTextView specialTitle;
    @BindView(R.id.item_special_img)
    protected CustomEXImageView specialImg;
    @BindView(R.id.bottom_line)
    protected View bottomLine;
    /**
     * Last item passed to setData; it stays null until then, and while it is null itemClick does
     * nothing.
     */
    private HomeTopicItem topicItem;
    public boolean isMute = true;

    public NewSpecialHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeTopicItem arg) {
        topicItem = arg;
        GlideUtil.getGlideWithSmall169DefCenterCrop(context, arg.getNewsImage()).into(specialImg);
        specialTitle.setText(arg.getNewsTitle());
        // GONE rather than INVISIBLE, so a row without a divider also gives up the line's space.
        if (topicItem.isShowBottomDivider()) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.special_layout)
    public void itemClick(View view) {
        if (topicItem != null) {
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtra("ex_url", topicItem.getNewsUrl());
            intent.putExtra("IS_CITY_STATE", false);
            context.startActivity(intent);
        }
    }
}
