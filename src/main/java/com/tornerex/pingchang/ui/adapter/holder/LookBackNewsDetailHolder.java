/*
 * View holder for one look-back item that finds its image, playIcon, title, date and playing-label
 * views by id in the constructor and exposes them as public fields; the listener types it declares
 * are nested in LookBackNewsHolder.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;

public class LookBackNewsDetailHolder extends RecyclerView.ViewHolder {
    public CustomEXImageView newsImage;
    public ImageView playIcon;
    public CustomFontTextView newsTitle;
    public CustomFontTextView newsDate;
    public CustomFontTextView isPlaying;
    private int position;
    private LookBackNewsHolder.OnColumnClickListener listener;
    private LookBackNewsHolder.OnColumnItemClickListener itemClicklistener;
    private FProgram fProgram;

    public LookBackNewsDetailHolder(View view) {
        super(view);
        // findViewById gives null for an id absent from the layout, and each cast fails at
        // construction if the view is of another class; the fields are public so an adapter can
        // fill them directly.
        newsImage = (CustomEXImageView) view.findViewById(R.id.item_news_image);
        playIcon = (ImageView) view.findViewById(R.id.item_news_media);
        newsTitle = (CustomFontTextView) view.findViewById(R.id.item_news_title);
        newsDate = (CustomFontTextView) view.findViewById(R.id.item_news_date);
        isPlaying = (CustomFontTextView) view.findViewById(R.id.item_news_playing);
    }
}
