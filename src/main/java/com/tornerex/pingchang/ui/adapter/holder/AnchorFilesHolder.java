/*
 * Fills one list row with an anchor's profile and opens that anchor's page when the row is tapped.
 * setData writes the name, current work and intro into text views, using an empty string when a
 * value is null or empty. It then loads the avatar through GlideUtil, or shows a default 3:4 image
 * when no avatar is set. It also saves the info URL and name, which onClick later passes to
 * AnchorHomePageActivity.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class AnchorFilesHolder extends BaseAnchorHolder<AFileItem>
        implements View.OnClickListener {

    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;
    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;

    /**
     * Both fields are written by setData and read by onClick; before the first setData they are
     * null, so a tap does nothing.
     */
    private String anchorUrl;
    private String title;

    public AnchorFilesHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, and this holder is its listener.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem data) {
        this.name.setText((!TextUtils.isEmpty(data.getAnchorName()) ? data.getAnchorName() : ""));
        this.columnName.setText((!TextUtils.isEmpty(data.getCurrentWork()) ? data.getCurrentWork() : ""));
        this.intro.setText((!TextUtils.isEmpty(data.getAnchorIntro()) ? data.getAnchorIntro() : ""));
        this.anchorUrl = data.getAnchorInfoUrl();
        // Unlike the name text view, title keeps the raw value, which may be null or empty.
        title = data.getAnchorName();
        // For example, an avatar of "" or null skips the Glide load and shows icon_def_3_4
        // instead.
        if (!TextUtils.isEmpty(data.getAnchorAvatar()))
            GlideUtil.getGlideWith34Def(context, data.getAnchorAvatar()).into(avatar);
        else
            avatar.setImageResource(R.mipmap.icon_def_3_4);
    }

    @Override
    public void onClick(View view) {
        // The intent is built on every tap but started only if the check below passes; for
        // example, a URL ending in ".json" opens the page, while one ending in ".html" does
        // nothing.
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // Only open the anchor page when a JSON info URL is available
        if (!TextUtils.isEmpty(anchorUrl) && anchorUrl.endsWith(".json")) {
            intent.putExtra("ex_url", anchorUrl);
            intent.putExtra("ex_title", title);
            context.startActivity(intent);
        }
    }
}
