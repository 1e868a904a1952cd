/*
 * Holds the views of one look-back list row that embeds a video player, and drives that player for
 * the row's current program. The adapter must pass the program in through setfProgram first.
 * playVideo, pauseVideo, releaseVideo and exchangeStatus each check that a player view exists, a
 * program is set and its programme URL is non-empty, and otherwise change nothing. playerBg covers
 * the player while it is idle: it is hidden when playback starts and shown again on pause or
 * release. The two starting methods return the program id when they start playback and an empty
 * string otherwise, so the caller can tell which row is now playing.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LookBackBean;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

public class LookBackNewsHolder extends RecyclerView.ViewHolder {

    private OnColumnClickListener listener;
    private OnColumnItemClickListener itemClicklistener;

    public View playerBg;

    public BasePlayerView videoPlayer;

    public RelativeLayout columnLayout;

    public CustomFontTextView columnName;

    public CustomFontTextView programTitle;

    public CustomFontTextView programDate;

    public LinearLayout bottomTitleLayout;

    /**
     * Program bound to this row; until it is set, every method that starts, pauses or releases the
     * player does nothing.
     */
    private FProgram fProgram;

    public void setfProgram(FProgram fProgram) {
        this.fProgram = fProgram;
    }

    /**
     * Each child view is looked up once here, so later binding only touches these cached
     * references; an id missing from the layout leaves its field null, and a null videoPlayer
     * makes the playback methods skip.
     */
    public LookBackNewsHolder(View itemView) {
        super(itemView);
        playerBg = itemView.findViewById(R.id.item_play);
        videoPlayer = (BasePlayerView) itemView.findViewById(R.id.video_player);
        columnLayout = (RelativeLayout) itemView.findViewById(R.id.name_layout);
        columnName = (CustomFontTextView) itemView.findViewById(R.id.column_name);
        programTitle = (CustomFontTextView) itemView.findViewById(R.id.program_title);
        programDate = (CustomFontTextView) itemView.findViewById(R.id.program_date);
        bottomTitleLayout = (LinearLayout) itemView.findViewById(R.id.bottom_title_layout);
    }


    /**
     * Sets isStartClick before startPlayLogic, hides the cover, enables the player and applies the
     * caller's mute flag; for example, a program with an empty URL returns "" and leaves the cover
     * showing.
     */
    public String playVideo(boolean isMute) {
        String id = "";
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            videoPlayer.isStartClick = true;
            playerBg.setVisibility(View.GONE);
            videoPlayer.startPlayLogic();
            videoPlayer.setEnabled(true);
            videoPlayer.setMute(isMute);
            id = fProgram.getProgrammeId();
        }
        return id;
    }

    public void pauseVideo() {
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            playerBg.setVisibility(View.VISIBLE);
            videoPlayer.onVideoPause();
            videoPlayer.setEnabled(false);
            videoPlayer.release();
        }
    }

    /**
     * Ends in the same state as pauseVideo, but without calling onVideoPause first, and the cover
     * is shown only after the player is released.
     */
    public void releaseVideo() {
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            videoPlayer.setEnabled(false);
            videoPlayer.release();
            playerBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles playback: a playing video gets the cover back and is paused, and "" is returned;
     * otherwise startPlay resumes it, mute is reapplied and the id is returned. Unlike pauseVideo,
     * the player is neither disabled nor released here.
     */
    public String exchangeStatus(boolean isMute) {
        String id = "";
        if (videoPlayer != null && fProgram != null && !TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            if (videoPlayer.isPlaying()) {
                playerBg.setVisibility(View.VISIBLE);
                videoPlayer.onVideoPause();
            } else {
                videoPlayer.startPlay();
                videoPlayer.setMute(isMute);
                playerBg.setVisibility(View.GONE);
                id = fProgram.getProgrammeId();
            }
        }
        return id;
    }

    /**
     * Returns false instead of throwing when no player view was found in the layout.
     */
    public boolean isPlaying() {
        if (videoPlayer != null) {
            return videoPlayer.isPlaying();
        }
        return false;
    }

    public BasePlayerView getVideoPlayer() {
        return videoPlayer;
    }

    public interface OnColumnClickListener {
        void onColumnClick(LookBackBean bean);
    }

    public interface OnColumnItemClickListener {
        void OnItemClick(FProgram program, int position);

        void OnItemInit(BasePlayerView player, int position);
    }

}
