/*
 * Shows one hosted programme column in a list. setData fills the title, the count label, the
 * intro, the update text and the cover image from an FProgramme, and stores the programme's
 * NewsItem and content URL for later clicks. A tap on the whole item opens ReviewActivity with
 * that URL. A tap on the latest-episode row records a tracking event and then navigates to the
 * NewsItem. initInject binds the annotated views with ButterKnife, and setData depends on those
 * views being bound.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.ReviewActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.HashMap;

public class AnchorColumnHolder extends BaseAnchorHolder<FProgramme> implements View.OnClickListener{
    @BindView(R.id.item_anchor_column_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_anchor_column_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_anchor_column_playTime)
    protected CustomFontTextView playTime;
    @BindView(R.id.item_anchor_column_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.item_anchor_column_update)
    protected CustomFontTextView update;
    @BindView(R.id.item_anchor_column_ll)
    protected LinearLayout latest_ll;
    @BindView(R.id.column_ll)
    protected LinearLayout column_ll;
    /**
     * columnUrl and newsItem are set in setData and read only by the click handlers, so they
     * always reflect the last non-null item bound to this holder.
     */
    private String columnUrl;
    private String showStr;
    private NewsItem newsItem;

    public AnchorColumnHolder(Context context, View view) {
        super(context, view);
        // Clicks on the root view go to onClick below; the latest row has its own listener through
        // @OnClick, so taps on that row go to latestOnClick instead.
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FProgramme fProgram) {
        // A null programme hides the whole column block and returns early, leaving the other views
        // and the stored fields as the previous bind left them.
        if (fProgram != null) {
            column_ll.setVisibility(View.VISIBLE);
        } else {
            column_ll.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(fProgram.getProgramTitle())) {
            title.setText(fProgram.getProgramTitle());
        } else {
            title.setText("");
        }
        String total = fProgram.getProgramTotal();
        String amout = fProgram.getPlayAmount();
        // The three checks overwrite showStr in order, and a value that is empty or "0" is
        // skipped: total "12" with amount "300" gives "总12期|播放300次", total "0" with amount "300"
        // gives only the play part, and with both missing the label is empty.
        showStr = "";
        if (!TextUtils.isEmpty(total) && !TextUtils.equals("0", total)) {
            showStr = "总" + total + "期";
        }
        if (!TextUtils.isEmpty(amout) && !TextUtils.equals("0", amout)) {
            showStr = "播放" + amout + "次";
        }
        if (!TextUtils.isEmpty(total) && !TextUtils.equals("0", total) && !TextUtils.isEmpty(amout) && !TextUtils.equals("0", amout)) {
            showStr = "总" + total + "期|" + "播放" + amout + "次";
        }
        playTime.setText(showStr);
        if (!TextUtils.isEmpty(fProgram.getProgramIntro())) {
            intro.setText(fProgram.getProgramIntro());
        } else {
            intro.setText("");
        }
        if (!TextUtils.isEmpty(fProgram.getUpdateInfo())) {
            update.setText("更新至:" + fProgram.getUpdateInfo());
        } else {
            update.setText("");
        }
        newsItem = fProgram.getProgramme();
        columnUrl = fProgram.getContentUrl();
        if (!TextUtils.isEmpty(fProgram.getProgramImage())) {
            GlideUtil.getGlideWith34DefNormal(context, fProgram.getProgramImage()).into(img);
        } else {
            // Without an image URL the default icon is set directly, so a recycled holder does not
            // keep showing the previous item's picture.
            img.setImageResource(R.mipmap.icon_def_3_4);
        }
    }

    @OnClick(R.id.item_anchor_column_ll)
    public void latestOnClick(View v) {
        // Pair equality compares both parts, so the position entry is added to the shared pairs
        // list only once, however often the row is tapped.
        Pair<String, String> positionPair = new Pair<String, String>("位置", "主持栏目");
        if (!pairs.contains(positionPair)) {
            pairs.add(positionPair);
        }
        // Tracking uses the fragment when one is set and otherwise the activity; if neither is
        // set, no event is sent, but navigation still happens.
        if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", newsItem.getNewsTitle(), "", 200, pairs);
        } else if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", newsItem.getNewsTitle(), "", 200, pairs);
        }
        SkipUtil.skipWithNewsItem(context, newsItem, new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // Only a non-empty URL ending in ".json" is passed on as the ex_id extra; any other value
        // shows a short toast and starts nothing.
        if (!TextUtils.isEmpty(columnUrl) && columnUrl.endsWith(".json")) {
            intent.putExtra("ex_id", columnUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "url错误", Toast.LENGTH_SHORT).show();
        }
    }
}
