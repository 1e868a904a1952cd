/*
 * Binds one FProgramme to a list row: setData writes its type, title, episode and play counts,
 * intro, update info and image into the views and keeps its content URL and NewsItem. A tap on the
 * whole row opens ReviewActivity with that URL, while a tap on the update text hands the NewsItem
 * to SkipUtil. Both click paths read state stored by the last setData call, so a row tap before
 * any setData shows the error toast.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.ReviewActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorReDataHolder extends BaseAnchorHolder<FProgramme> implements  View.OnClickListener{
    @BindView(R.id.item_anchor_recommen_data_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_recommen_data_lable)
    protected CustomFontTextView lable;
    @BindView(R.id.item_anchor_recommen_data_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_recommen_data_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_recommen_data_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_recommen_data_update)
    protected CustomFontTextView update;
    /**
     * Content URL from the last setData; onClick accepts it only if it ends with ".json".
     */
    protected String programUrl;
    /**
     * Play-count line, rebuilt from an empty string on each setData.
     */
    private String showStr;
    /**
     * NewsItem from the last setData, passed on by latestOnClick.
     */
    private NewsItem newsItem;

    public AnchorReDataHolder(Context context, View itemView) {
        super(context, itemView);
        // Taps anywhere on the row go to onClick below, apart from the update text's own listener.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(FProgramme fProgramme) {
        if(!TextUtils.isEmpty(fProgramme.getProgramType())){
            lable.setText(fProgramme.getProgramType());
        }else{
            lable.setText("");
        }
        if(!TextUtils.isEmpty(fProgramme.getProgramTitle())){
            title.setText(fProgramme.getProgramTitle());
        }else{
            title.setText("");
        }
        String total = fProgramme.getProgramTotal();
        String amout = fProgramme.getPlayAmount();
        // A count is used only if it is non-empty and not "0". Total "12" with amount "0" gives
        // "总12期"; total "0" with amount "300" gives "播放300次"; "12" with "300" gives "总12期|播放300次";
        // neither leaves an empty string. The combined check must stay last, because it overwrites
        // the two single cases.
        showStr="";
        if(!TextUtils.isEmpty(total)&& !TextUtils.equals("0",total)){
            showStr="总"+total+"期";
        }
        if(!TextUtils.isEmpty(amout)&& !TextUtils.equals("0",amout)){
            showStr="播放"+amout+"次";
        }
        if(!TextUtils.isEmpty(total)&& !TextUtils.equals("0",total)&&!TextUtils.isEmpty(amout)&& !TextUtils.equals("0",amout)){
            showStr="总"+total+"期|播放"+amout+"次";
        }
        playTime.setText(showStr);
        if(!TextUtils.isEmpty(fProgramme.getProgramIntro())){
            intro.setText(fProgramme.getProgramIntro());
        }else{
            // With no intro, the label prefix alone is shown instead of an empty string.
            intro.setText("简介:");
        }
        if(!TextUtils.isEmpty(fProgramme.getUpdateInfo())){
            update.setText("更新至:"+fProgramme.getUpdateInfo()+"期");
        }else{
            update.setText("");
        }
        // A missing image falls back to the 16:9 placeholder, so a reused row never keeps the
        // previous item's picture.
        if(!TextUtils.isEmpty(fProgramme.getProgramImage())){
            GlideUtil.getGlideWithSmall169Def(context,fProgramme.getProgramImage()).into(img);
        }else{
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        programUrl=fProgramme.getContentUrl();
        newsItem = fProgramme.getProgramme();
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // Only a non-empty URL ending in ".json" is passed on, as the "ex_id" extra; anything
        // else, including null before setData, shows a short error toast and starts nothing.
        if(!TextUtils.isEmpty(programUrl)&&programUrl.endsWith(".json")){
            intent.putExtra("ex_id", programUrl);
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Wired to the update text by AnchorReDataHolder_ViewBinding; it passes an empty extras map
     * along with the stored NewsItem.
     */
    @OnClick(R.id.item_anchor_recommen_data_update)
    public void latestOnClick(View view){
        SkipUtil.skipWithNewsItem(context,newsItem,new HashMap<>());
    }
}
