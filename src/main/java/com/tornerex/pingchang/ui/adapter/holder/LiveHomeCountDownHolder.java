/*
 * Binds one upcoming live broadcast: a start-time line, title, date, source label and cover image.
 * A tap opens LivingActivity in advance mode and reports a click event to the Gridsum tracker. The
 * event labels are the inherited pairs list plus a position pair, which is added to that shared
 * list only once.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveHomeCountDownHolder extends BaseAbsHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_live_time)
    protected CustomFontTextView countDownTime;
    @BindView(R.id.item_live_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;
    private LiveItem liveItem;

    public LiveHomeCountDownHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveItem data) {
        this.liveItem = data;
        // Without a date, the start line falls back to a fixed string resource instead of the
        // formatted time.
        if (DateUtils.getDataDate(liveItem) != null) {
            countDownTime.setText(" 预报 " + DateUtils.formatDate(DateUtils.getDataDate(liveItem), "") + " 开始 ");
        } else {
            countDownTime.setText(R.string.live_advance);
        }
        title.setText(data.getTitle());
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(liveItem), ""));
        channel.setText(liveItem.getLiveSource());
        // An empty image URL skips loading and clears the image view for that item.
        if (!TextUtils.isEmpty(liveItem.getLiveImg())) {
            GlideUtil.loadImgLarge169Def(context, liveItem.getLiveImg(), img);
        } else {
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        intent.putExtra("advance_type", true);//是否是预播类型
        intent.putExtra("advance_title", liveItem.getTitle());
        intent.putExtra("advance_image_url", liveItem.getLiveImg());
        intent.putExtra("advance_start_time", liveItem.getLiveTime());
        Pair<String, String> positionPair = new Pair<String, String>("位置", "直播预约");
        // pairs is inherited and outlives a single click, so the contains check keeps repeated
        // taps from adding the position pair again.
        if (!pairs.contains(positionPair)) {
            pairs.add(positionPair);
        }
        // The click-type pair goes only into this copy, so it is sent with this event but never
        // stored in pairs.
        ArrayList<Pair<String,String>> pairArrayList = new ArrayList<>();
        pairArrayList.addAll(pairs);
        pairArrayList.add(new Pair("行为类型","点击"));
        // Tracks through the fragment when one is set, otherwise through the activity. With
        // neither, no event is sent, but the screen still opens.
        if(fragment!=null){
            GridsumWebDissector.getInstance().trackEvent(fragment,"",liveItem.getTitle(), "", 200, pairArrayList);
        }else if(activity!=null){
            GridsumWebDissector.getInstance().trackEvent(activity,"",liveItem.getTitle(), "", 200, pairArrayList);
        }
        // Turned into a map for the intent; a later pair with the same key replaces an earlier
        // one.
        HashMap<String,String> map=new HashMap<>();
        for(Pair<String,String> p:pairs){
            map.put(p.first,p.second);
        }
        intent.putExtra("TAG", map);
        context.startActivity(intent);
    }
}
