/*
 * Shows one anchor entry, with a name and a round avatar, and opens that anchor's home page when
 * the row is tapped. setData saves the item's home page url, name and id into fields, and onClick
 * reads them back, so a click uses the most recently bound item. The page opens only for a
 * non-empty url ending in .json, after a tracking event is sent. Any other url shows a short error
 * toast.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;

public class AuthorHolder extends BaseAnchorHolder<AFileItem> implements View.OnClickListener {

    @BindView(R.id.iv_anchor_avatar)
    protected ImageView ivPic;

    @BindView(R.id.tv_anchor_name)
    protected CustomFontTextView tvName;

    /**
     * Copied from the item in setData and read by onClick.
     */
    private String homePageUrl, title, anchorId;

    public AuthorHolder(Context context, View itemView) {
        super(context, itemView);


        // The whole row is the click target.
        itemView.setOnClickListener(this);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AFileItem afileitem) {

        homePageUrl = afileitem.getAnchorInfoUrl();
        title = afileitem.getAnchorName();
        anchorId = afileitem.getAnchorId();

        // An empty or null name falls back to a fixed label.
        tvName.setText(TextUtils.isEmpty(afileitem.getAnchorName()) ? "主播" : afileitem.getAnchorName());

        // Without an avatar url, the default round image is set directly. With one, Glide shows
        // that same image while loading and on failure, and crops the result to a circle.
        if (!TextUtils.isEmpty(afileitem.getAnchorAvatar())) {
            GlideUtil.getGlid(context, afileitem.getAnchorAvatar())
                    .error(R.mipmap.icon_circle_avatar)
                    .placeholder(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(ivPic);
        } else {
            ivPic.setImageResource(R.mipmap.icon_circle_avatar);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        intent = new Intent(context, AnchorHomePageActivity.class);

        if (!TextUtils.isEmpty(homePageUrl)) {
            // For example, a url ending in /info.json opens the page, while one ending in
            // /info.html shows the toast.
            if (homePageUrl.endsWith(".json")) {

                ArrayList<Pair<String, String>> pairs1 = new ArrayList<>();

                pairs1.add(new Pair<String, String>("页面", "首页"));
                pairs1.add(new Pair<String, String>("栏目", "主播"));
                pairs1.add(new Pair<String, String>("位置", "主播档案"));
                pairs1.add(new Pair<String, String>("行为类型", "点击"));

                // The event carries the fixed pairs built above, not the holder's pairs field.
                GridsumWebDissector.getInstance().trackEvent(fragment, "", title, "", 200, pairs1);

                intent.putExtra("ex_url", homePageUrl);
                intent.putExtra("ex_title", title);
                intent.putExtra("ex_id", anchorId);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

}
