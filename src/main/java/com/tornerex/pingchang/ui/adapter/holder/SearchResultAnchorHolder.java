/*
 * Binds one anchor search result to its row and opens the anchor's home page when the row is
 * tapped. setData copies the name, current work and intro into the text views and loads the
 * avatar. It also stores the URL, title and id that onClick later packs into the Intent. The
 * "more" view forwards taps to the shared internalClick callback with the row's adapter position,
 * and it is shown only when the item reports more results.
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

public class SearchResultAnchorHolder extends BaseSearchReultHolder<AFileItem> implements View.OnClickListener {

    @BindView(R.id.item_anchor_file_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_anchor_file_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_anchor_file_column)
    protected CustomFontTextView columnName;
    @BindView(R.id.item_anchor_file_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.tv_tag_more)
    protected View vMore;

    /**
     * Saved by setData so the row click can build its Intent without keeping the whole item.
     */
    private String anchorUrl;
    private String title;
    private String anchorId;


    public SearchResultAnchorHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder handles taps on the whole row; the "more" view gets its own listener in
        // setData.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem aFileItem) {

        name.setText(!TextUtils.isEmpty(aFileItem.getAnchorName()) ? aFileItem.getAnchorName() : "");
        columnName.setText(!TextUtils.isEmpty(aFileItem.getCurrentWork()) ? aFileItem.getCurrentWork() : "");
        intro.setText(!TextUtils.isEmpty(aFileItem.getAnchorIntro()) ? aFileItem.getAnchorIntro() : "");
        anchorUrl = aFileItem.getAnchorInfoUrl();
        title = aFileItem.getAnchorName();
        anchorId = aFileItem.getAnchorId();
        // Rows are recycled, so the no-avatar branch sets a default image to keep a previous
        // anchor's avatar from staying on screen.
        if (!TextUtils.isEmpty(aFileItem.getAnchorAvatar())) {
            GlideUtil.getGlideWith34DefCenterCrop(context, aFileItem.getAnchorAvatar()).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.icon_def_3_4);
        }
        // A new listener replaces the old one on every bind. getAdapterPosition is read when the
        // tap happens, so it gives the row's current position.
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });
        if (aFileItem.isHasMore()) {
            vMore.setVisibility(View.VISIBLE);
        } else {
            vMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AnchorHomePageActivity.class);
        // Only a non-empty URL ending in ".json" opens the page. For example, "a/b.json" starts
        // the activity, while "a/b.html" or an empty URL makes the tap do nothing.
        if (!TextUtils.isEmpty(anchorUrl) && anchorUrl.endsWith(".json")) {
            intent.putExtra("ex_url", anchorUrl);
            intent.putExtra("ex_title", title);
            intent.putExtra("ex_id", anchorId);
            context.startActivity(intent);
        }
    }
}
