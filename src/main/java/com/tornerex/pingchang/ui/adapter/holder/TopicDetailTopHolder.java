/*
 * Fills the header row of a topic detail list from an FTopic. The top title goes into the text
 * view and the top image is loaded into the image view through GlideUtil. initInject binds both
 * views before use, and setData can be called again for each new topic.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FTopic;
import com.tornerex.pingchang.ui.utils.GlideUtil;

public class TopicDetailTopHolder extends BaseAbsHolder<FTopic> {


    @BindView(R.id.item_top_detail_top_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_top_title)
    protected CustomFontTextView title;

    public TopicDetailTopHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(TopicDetailTopHolder.this, itemView);
    }

    @Override
    public void setData(FTopic fTopic) {
        if (!TextUtils.isEmpty(fTopic.getTopTitle())) {
            title.setText(fTopic.getTopTitle());
        } else {
            // An empty or missing title clears the text, so the title of an earlier topic does not
            // stay on a reused row.
            title.setText("");
        }

        if (!TextUtils.isEmpty(fTopic.getTopImage())) {
            GlideUtil.getGlideWithLarge169Def(context,fTopic.getTopImage()).into(img);
        }

    }
}
