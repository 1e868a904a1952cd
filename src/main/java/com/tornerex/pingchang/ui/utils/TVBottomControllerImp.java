/*
 * Runs the bottom control bar for TV playback: it inflates its own layout, shows played and total
 * time, and drives a seek bar whose range is 0 to 1000. The player calls syncProgress on each
 * progress tick to move the thumb, the buffer marker and the time labels. While the user drags,
 * isDragging makes syncProgress a no-op, so ticks cannot move the thumb under the finger. On
 * release the listener seeks the video view and queues a new tick. Views are bound in
 * onCreateView, so initInfo and onDestory expect it to have run first.
 */
package com.tornerex.pingchang.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveInfo;

public class TVBottomControllerImp extends AbsLivingBottomController {

    /**
     * Holds the last barrage flag received, so onCreateView can apply it if the button did not
     * exist yet.
     */
    private boolean hasBarrageAction;

    private ViewGroup progressLay;
    private CustomFontTextView playedTime;
    private CustomFontTextView totalTime;
    private SeekBar seekBar;

    private CustomFontTextView topTitle;

    /**
     * True from touch start until release; only mSeekListener sets and clears it, and syncProgress
     * reads it.
     */
    private boolean isDragging;

    public TVBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean isLive, boolean isPortrait) {
        super.onUpdateUI(isPlaying, isLive, isPortrait);
        // The progress row is hidden for live streams and shown in every other case.
        progressLay.setVisibility(isLive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        boolean isChange;
        isChange = hasBarrageAction != hasBarrage;
        hasBarrageAction = hasBarrage;
        // Only a change touches the button. Before onCreateView barrageBtn is null, and the stored
        // flag is applied there instead.
        if (isChange) {
            if (barrageBtn != null) {
                barrageBtn.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(GPlayerView player, LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.tv_play_bottom_controll, container, false);
        playedTime = (CustomFontTextView) v.findViewById(R.id.gplayer_bottom_time_played);
        totalTime = (CustomFontTextView) v.findViewById(R.id.gplayer_bottom_time_end);

        seekBar = (SeekBar) v.findViewById(R.id.gplayer_bottom_seek);
        // The bar counts thousandths of the duration; syncProgress and the listener scale by 1000
        // to match.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        topTitle = (CustomFontTextView) v.findViewById(R.id.living_top_title);

        playBtn = (ImageView) v.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) v.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) v.findViewById(R.id.living_top_full_screen);

        progressLay = (ViewGroup) v.findViewById(R.id.app_video_process_panl);

        barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE);

        return v;
    }

    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        topTitle.setOnClickListener(null);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    @Override
    public long syncProgress(IjkVideoView videoView) {
        long duration;
        long currentPosition = 0;
        // While dragging, or without a video view, it returns 0 and leaves every label as it is.
        if (videoView == null || isDragging) {
            return currentPosition;
        }
        currentPosition = videoView.getCurrentPosition();
        duration = videoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // Multiplying before dividing in long keeps the ratio: position 30000 of duration
                // 120000 gives 1000*30000/120000 = 250. A duration of zero or less skips this
                // update.
                long pos = 1000L * currentPosition / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            // The buffer percentage (0 to 100) is scaled by 10 to fit 0 to 1000, so 45 percent
            // becomes 450.
            seekBar.setSecondaryProgress(percent * 10);
        }
        if (playedTime != null) {
            playedTime.setText(PlayerUtils.generateTime(currentPosition));
        }
        if (totalTime != null) {
            totalTime.setText(PlayerUtils.generateTime(duration));
        }
        return currentPosition;
    }

    @Override
    public void initInfo(LiveInfo liveInfo) {
        if (liveInfo != null) {
            topTitle.setText(liveInfo.getLiveTitle());
        }
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            GPlayerView gPlayerTemp = getPlayerTemp();
            if (gPlayerTemp != null) {
                // Cancels the progress tick while dragging. It is sent again one second after
                // release.
                gPlayerTemp.removeMsg(GPlayerView.MESSAGE_SHOW_PROGRESS);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // The setProgress calls in syncProgress also land here; returning early leaves the
            // labels to syncProgress.
            if (!fromuser) {
                return;
            }
            GPlayerView gPlayerTemp = getPlayerTemp();
            if (gPlayerTemp != null) {

                long duration = gPlayerTemp.getDuration();
                // Only the played-time label previews the target here, with no seek yet: duration
                // 200000 at progress 500 shows 100000.
                long newposition = (int) (duration * progress * 1.0 / 1000);
                String time = PlayerUtils.generateTime(newposition);
                playedTime.setText(time);
            }

        }

        public void onStopTrackingTouch(SeekBar bar) {
            GPlayerView gPlayerTemp = getPlayerTemp();
            // Without a player or video view nothing is reset, and isDragging stays true, so
            // syncProgress keeps returning 0.
            if (gPlayerTemp != null && gPlayerTemp.getVideoView() != null) {
                long duration = gPlayerTemp.getDuration();
                long newposition = (int) (duration * bar.getProgress() * 1.0 / 1000);
                gPlayerTemp.getVideoView().seekTo((int) newposition);
                // The pending tick is dropped before isDragging is cleared and a new one is queued
                // 1000 later, so progress syncing resumes after the seek is issued.
                gPlayerTemp.removeMsg(GPlayerView.MESSAGE_SHOW_PROGRESS);
                isDragging = false;
                gPlayerTemp.sendEmptyMsg(GPlayerView.MESSAGE_SHOW_PROGRESS, 1000L);
            }
        }
    };
}
