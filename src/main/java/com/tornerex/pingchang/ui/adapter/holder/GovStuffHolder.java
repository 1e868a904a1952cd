/*
 * Shows one GovItemBean as a list row: an institution name with a round avatar, a status button
 * whose look follows the subscription flag, and up to two news entries from its info list. setData
 * saves the bean in item. onClick reads item to tag the tapped view with its data, then passes
 * that view and the adapter position to internalClick, the callback held by the base holder. The
 * constructor points the row, li_one, li_two, li_all and the status button at this one listener,
 * so a single onClick tells them apart by view id.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GovItemBean;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class GovStuffHolder extends BaseRecylerHolder<GovItemBean> implements View.OnClickListener {

    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_city_state_news_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_city_state_news_img_2)
    protected CustomEXImageView img_2;

    @BindView(R.id.item_city_state_news_title_2)
    protected CustomFontTextView title_2;

    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView item_city_state_channel_name;
    @BindView(R.id.li_one)
    protected LinearLayout li_one;
    @BindView(R.id.li_two)
    protected LinearLayout li_two;
    @BindView(R.id.li_all)
    protected LinearLayout li_all;
    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView item_city_state_channel_status;
    /**
     * Bean from the last setData; onClick reads it and its info list when tagging views.
     */
    private GovItemBean item;

    /**
     * li_one, li_two, li_all and the status view are used right after super returns, so they must
     * already be bound by that point.
     */
    public GovStuffHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        li_one.setOnClickListener(this);
        li_two.setOnClickListener(this);
        li_all.setOnClickListener(this);
        item_city_state_channel_status.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final GovItemBean item) {
        this.item = item;
        // An empty name or image shows a blank name or the default avatar.
        if (!TextUtils.isEmpty(item.getInstitutionName())) {
            item_city_state_channel_name.setText(item.getInstitutionName());
        } else {
            item_city_state_channel_name.setText("");
        }
        // With an image URL, Glide loads it circle-cropped and shows the default avatar while
        // loading and on failure. With no URL, the default avatar is set directly, so a recycled
        // row does not keep the previous institution's picture.
        if (!TextUtils.isEmpty(item.getInstitutionImage())) {
            GlideUtil.getGlid(context, item.getInstitutionImage())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(icon);

        } else {
            icon.setImageResource(R.mipmap.icon_circle_avatar);
        }
        // All three status properties follow the same flag. When subscribed, the button gets the
        // red background, white text and the subscribed string; otherwise it gets the other
        // background, blue text and the other string.
        item_city_state_channel_status.setBackgroundResource(item.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        item_city_state_channel_status.setText(item.isSubscibe() ? context.getString(R.string.city_state_subscribe) : context.getString(R.string.city_state_no_subscribe));
        item_city_state_channel_status.setTextColor(item.isSubscibe() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.blue_main));
        // Size 0 hides both slots. Size 1 fills the first slot and hides the second. Size 2 or
        // more fills both and ignores the rest. A null list hides both slots too.
        if (item.getInfoList() != null) {
            if (item.getInfoList().size() == 0) {
                img.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                img_2.setVisibility(View.GONE);
                title_2.setVisibility(View.GONE);
            } else if (item.getInfoList().size() == 1) {
                // The first entry's image is loaded even when its title is empty, so a slot can
                // show a picture with no caption.
                GlideUtil.getGlideWithSmall169Def(context, item.getInfoList().get(0).getNewsImage()).into(img);
                img.setVisibility(View.VISIBLE);
                // A title view is shown and filled when the entry's title is non-empty, else hidden.
                if (!TextUtils.isEmpty(item.getInfoList().get(0).getNewsTitle())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(item.getInfoList().get(0).getNewsTitle());
                } else {
                    title.setVisibility(View.GONE);
                }
                img_2.setVisibility(View.GONE);
                title_2.setVisibility(View.GONE);
            } else if (item.getInfoList().size() >= 2) {
                GlideUtil.getGlideWithSmall169Def(context, item.getInfoList().get(0).getNewsImage()).into(img);
                img.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getInfoList().get(0).getNewsTitle())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(item.getInfoList().get(0).getNewsTitle());
                } else {
                    title.setVisibility(View.GONE);
                }
                // The second slot follows the same rules as the first, reading index 1 of the
                // list.
                GlideUtil.getGlideWithSmall169Def(context, item.getInfoList().get(1).getNewsImage()).into(img_2);
                img_2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getInfoList().get(1).getNewsTitle())) {
                    title_2.setVisibility(View.VISIBLE);
                    title_2.setText(item.getInfoList().get(1).getNewsTitle());
                } else {
                    title_2.setVisibility(View.GONE);
                }
            }
        } else {
            img.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            img_2.setVisibility(View.GONE);
            title_2.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // li_one and li_two tag themselves with entry 0 or entry 1 of the info list under
        // adapter_item_data_key, so the callback reads the entry from the tag. Nothing is sent
        // when internalClick or the list is null. The container and the clicked view passed to the
        // callback are the same view here.
        if (view.getId() == R.id.li_one) {
            if (internalClick != null && item.getInfoList() != null) {
                li_one.setTag(R.id.adapter_item_data_key, item.getInfoList().get(0));
                internalClick.onItemInternalClick(li_one, view, getAdapterPosition());
            }
        } else if (view.getId() == R.id.li_two) {
            if (internalClick != null && item.getInfoList() != null) {
                li_two.setTag(R.id.adapter_item_data_key, item.getInfoList().get(1));
                internalClick.onItemInternalClick(li_two, view, getAdapterPosition());
            }
        }
        // li_all and the status button tag the whole bean instead of one entry. A view has a
        // single id, so at most one branch across the two if-chains runs per click.
        if (view.getId() == R.id.li_all) {
            if (internalClick != null) {
                li_all.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_all, view, getAdapterPosition());
            }
        } else if (view.getId() == R.id.item_city_state_channel_status) {
            if (internalClick != null) {
                item_city_state_channel_status.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(item_city_state_channel_status, view, getAdapterPosition());
            }
        }
    }
}
