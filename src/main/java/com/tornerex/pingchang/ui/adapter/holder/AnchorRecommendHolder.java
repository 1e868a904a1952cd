/*
 * Binds one row of the anchor home list, which holds up to two programme cards, and sends taps
 * either to the review screen or to a news item. setData always fills card 1 and fills card 2 only
 * when a second programme exists. Each card's content URL and news item go into fields that the
 * click handlers read later. Taps on a card body go to onClick, which opens ReviewActivity with
 * that card's URL. Taps on an update line go to latestOnClick, which navigates through SkipUtil
 * and logs a tracking event. A row flagged as sticky also shows a header and is tagged so the
 * adapter can tell the two row kinds apart.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AnchorRecommendItem;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.ReviewActivity;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorRecommendHolder extends BaseAnchorHolder<AnchorRecommendItem> implements View.OnClickListener {
    /**
     * Views for the first card; the fields ending in 2 mirror them for the second card.
     */
    @BindView(R.id.item_anchor_recommend_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_anchor_recommend_lable)
    protected CustomFontTextView lable;

    @BindView(R.id.item_anchor_recommend_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_anchor_recommend_playTime)
    protected CustomFontTextView playTime;

    @BindView(R.id.item_anchor_recommend_intro)
    protected CustomFontTextView intro;

    @BindView(R.id.item_anchor_recommend_update)
    protected CustomFontTextView update;

    @BindView(R.id.item_anchor_recommend_c1)
    protected CardView card1;

    @BindView(R.id.item_anchor_recommend_c2)
    protected CardView card2;

    @BindView(R.id.item_anchor_recommend_img2)
    protected CustomEXImageView img2;

    @BindView(R.id.item_anchor_recommend_lable2)
    protected CustomFontTextView lable2;

    @BindView(R.id.item_anchor_recommend_title2)
    protected CustomFontTextView title2;

    @BindView(R.id.item_anchor_recommend_playTime2)
    protected CustomFontTextView playTime2;

    @BindView(R.id.item_anchor_recommend_intro2)
    protected CustomFontTextView intro2;

    @BindView(R.id.item_anchor_recommend_update2)
    protected CustomFontTextView update2;

    /**
     * Header strip shown only on the sticky row; its icon is always hidden when shown.
     */
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;

    /**
     * Content URLs of the two cards, written by setCard1Data and setCard2Data and read by onClick
     * to choose which review page to open.
     */
    protected String programUrl;
    protected String programUrl2;

    /**
     * Play-count texts last built for each card.
     */
    private String showStr,showStr2;

    /**
     * News items behind the two update lines, read by latestOnClick to decide where to navigate.
     */
    private NewsItem newsItem,newsItem2;

    public AnchorRecommendHolder(Context context, View itemView) {
        super(context, itemView);
        // Both cards share this holder as click listener, and onClick tells them apart by view id.
        // card1 and card2 must already be bound when super returns, or these calls fail.
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Resolves every @BindView field and the @OnClick handler against this row's view through
        // the generated binding class.
        ButterKnife.bind(this,itemView);
    }

    /**
     * Card 1 is filled unconditionally, so getProgramme1 must be non-null; card 2 is hidden when
     * there is no second programme.
     */
    @Override
    public void setData(AnchorRecommendItem data) {
        setCard1Data(data.getProgramme1());
        if(data.getProgramme2()!=null) {
            card2.setVisibility(View.VISIBLE);
            setCard2Data(data.getProgramme2());
        }else{
            card2.setVisibility(View.GONE);
        }

        // The tag tells the two row kinds apart. Only the first row shows the "主播推荐" header.
        if(data.isStick()){
            itemView.setTag(Integer.valueOf(AnchorHomePageAdapter.HAS_STICKY_VIEW));

            headView.setVisibility(View.VISIBLE);
            ivHeadView.setVisibility(View.GONE);
            tvHeadText.setText("主播推荐");
        }else{
            itemView.setTag(Integer.valueOf(AnchorHomePageAdapter.NONE_STICKY_VIEW));
            headView.setVisibility(View.GONE);
        }
        // Set for both row kinds, so accessibility services read the same section name whether or
        // not the header is visible.
        itemView.setContentDescription("主播推荐");
        // Only the last row of the section draws the bottom divider; the else branch resets
        // recycled rows.
        if(data.isLast()){
            vBottomLine.setVisibility(View.VISIBLE);
        }else{
            vBottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults to card 1, so any view other than card 2 opens card 1's URL.
        String url=programUrl;
        if(v.getId()==R.id.item_anchor_recommend_c2){
            url=programUrl2;
        }
        Intent intent=new Intent(context,ReviewActivity.class);
        // Only URLs ending in ".json" are passed on as the "ex_id" extra. For example
        // "prog/12.json" opens ReviewActivity, while an empty URL or "prog/12.html" only shows a
        // short toast.
        boolean b = !TextUtils.isEmpty(url) && url.endsWith(".json");
        if(b) {
            intent.putExtra("ex_id", url);
            context.startActivity(intent);
        } else {
            Toast.makeText(context,"url错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by both update lines; the clicked view's id picks which stored news item to open.
     */
    @OnClick({R.id.item_anchor_recommend_update, R.id.item_anchor_recommend_update2})
    public void latestOnClick(View view) {
        if (view != null) {
            int id = view.getId();
            // Pair compares both members, so this position entry is added to the inherited pairs
            // list only once and later clicks find it already there.
            Pair<String, String> positionPair = new Pair<String, String>("位置", "主播推荐");
            if (!pairs.contains(positionPair)) {
                pairs.add(positionPair);//加一条位置的数据
            }
            HashMap<String, String> map = new HashMap<>();
            String title="";
            // Flattens pairs into a map for navigation; if two pairs share a key, the later one
            // wins.
            for (Pair<String, String> p : pairs
                    ) {
                map.put(p.first, p.second);
            }
           // If the id matches neither update view, title stays empty and no navigation happens,
           // but the event is still tracked.
           if(id == R.id.item_anchor_recommend_update){
                title=newsItem.getNewsTitle();
                SkipUtil.skipWithNewsItem(context, newsItem, map);
            }else if(id == R.id.item_anchor_recommend_update2) {
                title=newsItem2.getNewsTitle();
               SkipUtil.skipWithNewsItem(context, newsItem2, map);
           }
            // The event goes to the fragment if one is set, otherwise to the activity; with
            // neither set, nothing is logged.
            if (fragment != null) {
                GridsumWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, pairs);
            } else if (activity != null) {
                GridsumWebDissector.getInstance().trackEvent(activity, "", title, "", 200, pairs);
            }
        }
    }

    /**
     * Fills card 1. An empty type or title clears the label or title text.
     */
    private void setCard1Data(FProgramme data){
         if(!TextUtils.isEmpty(data.getProgramType())){
             lable.setText(data.getProgramType());
         }else{
             lable.setText("");
         }
        if(!TextUtils.isEmpty(data.getProgramTitle())){
            title.setText(data.getProgramTitle());
        }else{
            title.setText("");
        }
        // Total episodes and play count, where empty or "0" counts as absent.
        String total = data.getProgramTotal();
        String amout = data.getPlayAmount();
        // Built in three passes so the combined form wins. Total "12" with amount "3500" gives
        // "总12期|播放3500次", total "0" with amount "80" gives "播放80次", and both absent leave "".
        showStr="";
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total)){
            showStr="总"+ total+"期";
        }
        if(!TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)){
            showStr="播放"+ amout+"次";
        }
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total) && !TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)) {
            showStr = "总" + total + "期|播放" + amout + "次";
        }
        playTime.setText(showStr);

        // A missing intro still shows the bare "简介:" prefix rather than clearing the text.
        if(!TextUtils.isEmpty(data.getProgramIntro())){
            intro.setText(data.getProgramIntro());
        }else{
            intro.setText("简介:");
        }
        // The update line wraps the value, so "30" shows as "更新至:30期"; an empty value clears the
        // line.
        if(!TextUtils.isEmpty(data.getUpdateInfo())){
            update.setText("更新至:"+data.getUpdateInfo()+"期");
        }else{
            update.setText("");
        }
        // Without an image URL the default 16:9 placeholder is set, so a recycled card never keeps
        // the previous image.
        if(!TextUtils.isEmpty(data.getProgramImage())) {
            GlideUtil.getGlideWithSmall169Def(context, data.getProgramImage()).into(img);
        }else{
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }

        // Stored for onClick; a null or non-".json" value makes the tap show the error toast.
        this.programUrl=data.getContentUrl();

        // Stored for latestOnClick on the first update line.
        this.newsItem=data.getProgramme();

    }

    /**
     * Applies the same rules as setCard1Data to the second card's views and fields.
     */
    private void setCard2Data(FProgramme data){
        if(!TextUtils.isEmpty(data.getProgramType())){
            lable2.setText(data.getProgramType());
        }else{
            lable2.setText("");
        }
        if(!TextUtils.isEmpty(data.getProgramTitle())){
            title2.setText(data.getProgramTitle());
        }else{
            title2.setText("");
        }
        String total = data.getProgramTotal();
        String amout = data.getPlayAmount();

        // Same three-pass build as card 1: a non-zero total and play count combine into one text,
        // otherwise whichever one is present is shown.
        showStr2="";
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total)){
            showStr2="总"+ total+"期";
        }
        if(!TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)){
            showStr2="播放"+ amout+"次";
        }
        if(!TextUtils.isEmpty(total) && !TextUtils.equals("0",total) && !TextUtils.isEmpty(amout) && !TextUtils.equals("0",amout)) {
            showStr2 = "总" + total + "期|播放" + amout + "次";
        }

        playTime2.setText(showStr2);

        if(!TextUtils.isEmpty(data.getProgramIntro())){
            intro2.setText(data.getProgramIntro());
        }else{
            intro2.setText("简介:");
        }
        if(!TextUtils.isEmpty(data.getUpdateInfo())){
            update2.setText("更新至:"+data.getUpdateInfo()+"期");
        }else{
            update2.setText("");
        }
        if(!TextUtils.isEmpty(data.getProgramImage())){
            GlideUtil.getGlideWithSmall169Def(context, data.getProgramImage()).into(img2);
        }else{
            img2.setImageResource(R.mipmap.icon_def_16_9_s);
        }

        // Read by onClick and latestOnClick for taps on card 2.
        this.programUrl2=data.getContentUrl();
        this.newsItem2=data.getProgramme();
    }
}
