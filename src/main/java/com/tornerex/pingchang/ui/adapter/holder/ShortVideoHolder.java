/*
 * Holds the views of one short-video list item, looking each up once by id in the constructor so
 * an adapter can set them directly without searching the item view again.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.RoundCornerImageView;

public class ShortVideoHolder extends RecyclerView.ViewHolder {
    public CustomFontTextView title, digg;
    public RoundCornerImageView img;
    public View topDivider;
    public LinearLayout videoLayout;

    public ShortVideoHolder(View itemView) {
        super(itemView);
        // A cast throws ClassCastException if the layout gives an id another view type; a missing
        // id leaves its field null.
        videoLayout = (LinearLayout) itemView.findViewById(R.id.video_layout);
        title = (CustomFontTextView) itemView.findViewById(R.id.short_video_title);
        img = (RoundCornerImageView) itemView.findViewById(R.id.iv_short_img);
        digg = (CustomFontTextView) itemView.findViewById(R.id.short_video_digg);
        topDivider = itemView.findViewById(R.id.top_divider);
    }
}
