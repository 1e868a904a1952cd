/*
 * Holds one video row with a player, a title, a cover image and a like view. The adapter starts
 * and stops playback through playVideo and pauseVideo. Both calls touch the player only after
 * setCanPlay(true); the cover image is hidden or shown in every case. Three callback interfaces
 * for row, title and like clicks are declared here as well.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class VideoPlayHolder extends RecyclerView.ViewHolder {
    public BasePlayerView videoPlayer;
    public CustomFontTextView title;
    public ImageView noUrlImg;
    public ImageView coverImg;
    public CustomFontTextView doUp;

    /**
     * Starts false, so playVideo and pauseVideo leave the player alone until setCanPlay(true) is
     * called.
     */
    private boolean isCanPlay = false;

    private Context context;

    /**
     * The views are looked up by id directly rather than through ButterKnife.
     */
    public VideoPlayHolder(View itemView) {
        super(itemView);
        videoPlayer = (BasePlayerView) itemView.findViewById(R.id.video_player);
        title = (CustomFontTextView) itemView.findViewById(R.id.video_title);

        noUrlImg = (ImageView) itemView.findViewById(R.id.no_url_img);
        coverImg = (ImageView) itemView.findViewById(R.id.top_bg_img);

        doUp = (CustomFontTextView) itemView.findViewById(R.id.comment_layout_doup);

    }

    /**
     * The player is enabled only while it plays. The cover is hidden even when playback is not
     * allowed.
     */
    public void playVideo() {
        if (videoPlayer != null) {
            if (isCanPlay) {
                videoPlayer.startPlayLogic();
                videoPlayer.setEnabled(true);
            }
        }
        coverImg.setVisibility(View.GONE);
    }

    /**
     * Pausing also releases the player and disables it, and brings the cover image back over it.
     */
    public void pauseVideo() {
        if (videoPlayer != null) {
            if (isCanPlay) {
                videoPlayer.onVideoPause();
                videoPlayer.setEnabled(false);
                videoPlayer.release();
            }
        }
        coverImg.setVisibility(View.VISIBLE);
    }

    public void setMute(boolean mute) {
        videoPlayer.setMute(mute);
    }

    public void setCanPlay(boolean canPlay) {
        isCanPlay = canPlay;
    }

    public interface NewsItemClickListener {
        void OnItemClick(int position);
    }

    public interface NewsItemTitleClickListener {
        void OnItemTitleClick(int position, NewsItem content);
    }

    public interface NewsItemDoUpClickListener {
        void OnItemDoUpClick(int position, String newsId);
    }
}
