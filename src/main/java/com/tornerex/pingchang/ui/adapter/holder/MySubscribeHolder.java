/*
 * Binds a live-stream subscription to a list row and handles its two click targets. setData fills
 * the image, title and start time, and sets the status button's background and label from
 * isSubscribe. A tap on the status button goes to the listener set through setOnItemInternalClick,
 * with the item attached as a row tag. A tap on the image opens LivingActivity with the stream's
 * URL, image, title and start time, plus a map of tags built from pairs. Both click paths use the
 * item stored by the latest setData.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MySubscribeHolder extends BaseRecylerHolder<FSubscribe> {

    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView subscribe_img;

    @BindView(R.id.item_mysubscribe_title)
    protected CustomFontTextView subscribe_title;

    @BindView(R.id.item_item_mysubscribe_status)
    protected CustomFontTextView subscribe_status;

    @BindView(R.id.item_item_mysubscribe_time)
    protected CustomFontTextView subscribe_time;

    private FSubscribe subscribe;
    /**
     * This holder's own listener, set through setOnItemInternalClick; the status-button click uses
     * only this one.
     */
    private OnItemInternalClick onItemInternalClick;

    /**
     * Key/value pairs copied into the TAG extra on each image tap. The list is protected, so
     * subclasses and same-package code can add entries. It lives as long as the holder, and
     * duplicates are skipped.
     */
    protected ArrayList<Pair<String, String>> pairs = new ArrayList<>();

    public MySubscribeHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FSubscribe subscribe) {
        this.subscribe = subscribe;
        // Without an image the drawable is cleared, so a recycled row does not keep showing the
        // previous stream's picture.
        if (!TextUtils.isEmpty(subscribe.getLiveImage())) {
            GlideUtil.loadImgLarge169Def(context, subscribe.getLiveImage(), subscribe_img);
        } else {
            subscribe_img.setImageDrawable(null);
        }
        subscribe_title.setText(!TextUtils.isEmpty(subscribe.getLiveTitle()) ? subscribe.getLiveTitle() : "");
        // The time is formatted with the pattern MM-dd HH:mm, month and day with 24-hour time, and
        // only when the raw time string is non-empty.
        subscribe_time.setText(!TextUtils.isEmpty(subscribe.getLiveTime()) ? DateUtils.formatDate(DateUtils.getDataDate(subscribe),"MM-dd HH:mm") : "");
        // A subscribed item gets a gray button labelled already_subscribe; any other gets a red
        // one labelled subscribe.
        subscribe_status.setBackgroundResource(subscribe.isSubscribe() ? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
        subscribe_status.setText(subscribe.isSubscribe() ? context.getString(R.string.already_subscribe) : context.getString(R.string.subscribe));
    }


    @OnClick({R.id.item_item_mysubscribe_status, R.id.item_live_item_img})
    public void subscribeClick(View view) {
        // Both ids reach this method through the binding. The status branch does nothing when no
        // listener has been set.
        if (view.getId() == R.id.item_item_mysubscribe_status) {
            if (onItemInternalClick != null) {
                itemView.setTag(R.id.adapter_item_data_key, subscribe);
                onItemInternalClick.onItemInternalClick(itemView, view, getAdapterPosition());
            }
        } else if (view.getId() == R.id.item_live_item_img) {
            Intent intent = new Intent(context, LivingActivity.class);
            // Extras are read by string key; ex_data and advance_image_url both carry the live
            // image.
            intent.putExtra("ex_url", subscribe.getLiveUrl());
            intent.putExtra("ex_data", subscribe.getLiveImage());
            intent.putExtra("advance_type", true);
            intent.putExtra("advance_title", subscribe.getLiveTitle());
            intent.putExtra("advance_image_url", subscribe.getLiveImage());
            intent.putExtra("advance_start_time", subscribe.getLiveTime());

            // Pair equality compares both members, so this contains check keeps the list from
            // growing with each tap; after three taps it still holds one such pair.
            Pair<String, String> positionPair = new Pair<>("位置", "直播预约");
            if (!pairs.contains(positionPair)) {
                pairs.add(positionPair);
            }
            // The pairs are flattened into a HashMap, so a later pair with an already used key
            // overwrites the earlier value. The cast selects the Serializable overload of
            // putExtra, which HashMap satisfies.
            Map<String,String> tag = new HashMap<>();
            for (Pair<String, String> str : pairs) {
                tag.put(str.first, str.second);
            }
            intent.putExtra("TAG",(Serializable) tag);
            context.startActivity(intent);
        }
    }

    public OnItemInternalClick getOnItemInternalClick() {
        return onItemInternalClick;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public MySubscribeHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
