/*
 * Drives the player's bottom bar: a seek bar on a fixed 0–1000 scale, played and total time
 * labels, and play, barrage and full-screen views stored in inherited fields. syncProgress maps
 * the video's position and buffer onto that scale unless the user is dragging. The seek listener
 * raises isDragging on touch and previews the target time while the thumb moves. On release it
 * seeks, clears the flag and queues the player's progress tick again. The barrage button shows
 * only in landscape, and only after setHasBarrage(true).
 */
package com.tornerex.pingchang.ui.utils;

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

public class GPlayerBottomControllerImp extends AbsLivingBottomController {

    private CustomFontTextView playedTime;
    private CustomFontTextView totalTime;
    private SeekBar seekBar;
    /**
     * True from touch-down until the seek on release; while it is set, syncProgress leaves the bar
     * and labels alone so the thumb isn't pulled back under the finger.
     */
    private boolean isDragging;
    private boolean hasBarrage;

    public GPlayerBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected View onCreateView(GPlayerView playerView, LayoutInflater inflater, ViewGroup group) {
        View v = inflater.inflate(R.layout.gplay_bottom_controll, group, false);
        playedTime = (CustomFontTextView) v.findViewById(R.id.gplayer_bottom_time_played);
        totalTime = (CustomFontTextView) v.findViewById(R.id.gplayer_bottom_time_end);
        seekBar = (SeekBar) v.findViewById(R.id.gplayer_bottom_seek);
        // Progress is kept in thousandths of the duration, so syncProgress and the listener both
        // scale by 1000 to convert to and from milliseconds.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);

        playBtn = (ImageView) v.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) v.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) v.findViewById(R.id.living_top_full_screen);

        return v;
    }

    @Override
    public long syncProgress(IjkVideoView videoView) {
        long position = 0;
        long duration = 0;

        if (videoView != null && !isDragging) {
            position = videoView.getCurrentPosition();
            duration = videoView.getDuration();
            if (seekBar != null) {
                if (duration > 0) {
                    // Multiplying before dividing keeps the fraction: position 30000 ms of 120000
                    // gives 1000 × 30000 / 120000 = 250, whereas 30000 / 120000 done first would
                    // be 0. A zero or unknown duration skips this step and leaves the bar where it
                    // was.
                    long pos = 1000L * position / duration;
                    seekBar.setProgress((int) pos);
                }
                int percent = videoView.getBufferPercentage();
                // The buffer percentage of 0–100 is scaled to the 0–1000 bar, so 40% becomes 400.
                seekBar.setSecondaryProgress(percent * 10);
            }
            if (playedTime != null) {
                playedTime.setText(PlayerUtils.generateTime(position));
            }
            if (totalTime != null) {
                totalTime.setText(PlayerUtils.generateTime(duration));
            }
        }
        // Returns 0 when there is no video view or a drag is in progress.
        return position;
    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    @Override
    public void onPortrait() {
        if (barrageBtn != null) {
            barrageBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLandscape() {
        // Both conditions must hold, while portrait hides the button whatever hasBarrage says.
        if (barrageBtn != null && hasBarrage) {
            barrageBtn.setVisibility(View.VISIBLE);
        }
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            GPlayerView playerView = getPlayerTemp();
            if (playerView != null) {
                long duration = playerView.getDuration();
                // Converts the thumb back to milliseconds only for the label: progress 250 of a
                // 120000 ms duration gives 30000. No seek happens until release.
                int position = (int) (duration * progress * 1.0 / 1000);
                String time = PlayerUtils.generateTime(position);
                playedTime.setText(time);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
            GPlayerView playerView = getPlayerTemp();
            if (playerView != null) {
                // The progress tick is cancelled while the thumb is held and queued again on
                // release.
                playerView.removeMsg(GPlayerView.MESSAGE_SHOW_PROGRESS);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            GPlayerView playerView = getPlayerTemp();
            if (playerView != null && playerView.getVideoView() != null) {
                long duration = playerView.getDuration();
                // Seeks before the drag flag clears, then queues the progress tick again after 1000 ms.
                playerView.getVideoView().seekTo((int) (duration * seekBar.getProgress() * 1.0 / 1000));
                // Any queued tick is removed before a new one is sent, so only one progress update
                // is pending.
                playerView.removeMsg(GPlayerView.MESSAGE_SHOW_PROGRESS);
                isDragging = false;
                playerView.sendEmptyMsg(GPlayerView.MESSAGE_SHOW_PROGRESS, 1000);
            }
        }
    };

    @Override
    public void onDestory() {
        super.onDestory();
        // Unhooks the listener so the bar no longer calls back into this controller after
        // teardown.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }


}
