/*
 * Binds one live or replay item: a mode badge, title, date, source, and either an inline video
 * player or a static cover. Which of the two is shown is chosen 200 ms after binding, by whether
 * the item has a play URL. The owning list drives playback through playVideo, pauseVideo and
 * exchangeStatus and reads isPlaying, which those methods and the player's status callbacks keep
 * up to date; playerBg comes back whenever playback stops. Tapping playerBg reports to
 * LiveItemClickListener, and tapping the bottom layout tracks a click event and opens
 * LivingActivity.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.fragment.LiveFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveHomeItemHolder extends BaseAbsHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_live_list_mode)
    protected CustomFontTextView mode;
    @BindView(R.id.item_live_item_title)
    public CustomFontTextView title;
    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;
    @BindView(R.id.video_player)
    public BasePlayerView videoPlayer;
    @BindView(R.id.item_live_play)
    public View playerBg;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottom;
    private LiveItem liveItem;
    /**
     * Index passed to OnItemInit. It comes from setPosition, not from the pos given to setData, so
     * it must be set before binding.
     */
    private int position;
    private Context context;
    private LiveItemClickListener listener;
    private boolean isPlaying = false;
    /**
     * Set only when the owning fragment is a LiveFragment; otherwise it stays null.
     */
    private LiveFragment liveFragment;

    public LiveHomeItemHolder(Context context, View itemView, LiveItemClickListener listener, BaseFragment fragment) {
        super(context, itemView);
        this.context = context;
        this.listener = listener;
        if (fragment instanceof LiveFragment) {
            this.liveFragment = (LiveFragment) fragment;
        }
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final LiveItem bean, final int pos, boolean isSelected) {
        super.setData(bean, pos, isSelected);
        // Replaces the cover's click listener on every bind, capturing this bind's bean and pos,
        // so a tap reports the item currently shown.
        playerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.OnItemClick(bean, pos);
                }
            }
        });
    }

    @Override
    public void setData(LiveItem data) {
        this.liveItem = data;
        // The badge style and text follow the live flag: live items get the living background,
        // others the replay one.
        if (liveItem.isLiving()) {
            mode.setBackgroundResource(R.drawable.living_bg);
            mode.setText(R.string.livinging);
        } else {
            mode.setBackgroundResource(R.drawable.live_review_bg_d);
            mode.setText(R.string.retrospect);
        }
        title.setText(data.getTitle());
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(liveItem), ""));
        channel.setText(liveItem.getLiveSource());
        /**
         * 延迟200毫秒加载视频播放控件
         */
        Handler handler = new Handler();
        if (videoPlayer != null) {
            videoPlayer.setLiving(liveItem.isLiving());
            videoPlayer.setMute(liveItem.isMute());//初始化静音状态
            /**
             * 静音状态改变监听器
             */
            videoPlayer.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    liveItem.setMute(isChecked);
                }
            });
            videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                @Override
                public void OnPlaying() {
                    isPlaying = true;
                }

                @Override
                public void OnError() {
                    isPlaying = false;
                }

                @Override
                public void OnStop() {
                    isPlaying = false;
                }

                @Override
                public void OnEnd() {
                    // When playback ends, the player is paused, disabled and released, and the
                    // cover is shown again.
                    isPlaying = false;
                    /**
                     * 停止视频的播放
                     */
                    if (null != videoPlayer) {
                        pauseVideo();
                    }
                }
            });
            // The runnable reads the liveItem field when it runs, so a rebind within 200 ms makes
            // it work on the newer item. With a play URL, the player replaces img and loads the
            // cover as its thumbnail; without one, the player is hidden and the cover goes into
            // img.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                        if (null != videoPlayer && null != videoPlayer.getThumbImge()) {
                            GlideUtil.getGlideWithLarge169DefNotFit(context, liveItem.getLiveImg())
                                    .into(videoPlayer.getThumbImge());
                        }
                        if (!TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
                            videoPlayer.setUp(liveItem.getLivePlayUrl(),
                                    false,
                                    "");
                        }
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        GlideUtil.getGlideWithLarge169DefNotFit(context, liveItem.getLiveImg()).into(img);
                    }
                }
            }, 200);
            // Only items with a play URL are reported to the listener, since only they get a
            // player that has been set up.
            if (null != listener) {
                if (!TextUtils.isEmpty(data.getLivePlayUrl())) {
                    listener.OnItemInit(videoPlayer, position);
                }
            }
        }
    }

    /**
     * Returns the item's live id when playback starts, or "" when there is no player or play URL,
     * so callers can tell that nothing started.
     */
    public String playVideo() {
        String id = "";
        if (null != videoPlayer && !TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
            videoPlayer.startPlayLogic();
            isPlaying = true;
            videoPlayer.setEnabled(true);
            playerBg.setVisibility(View.GONE);
            id = liveItem.getLiveId();
        }
        return id;
    }

    public void pauseVideo() {
        // Does nothing for items without a play URL. Otherwise it shows the cover, pauses,
        // disables and then releases the player.
        if (null != videoPlayer && !TextUtils.isEmpty(liveItem.getLivePlayUrl())) {
            playerBg.setVisibility(View.VISIBLE);
            videoPlayer.onVideoPause();
            videoPlayer.setEnabled(false);
            isPlaying = false;
            videoPlayer.release();

        }
    }

    /**
     * 暂停播放或者开始播放
     */
    public void exchangeStatus() {
        JLog.i("Log", " exchangeStatus  ");
        // Decides by asking the player, not the isPlaying field, and then sets the field and the
        // cover to match.
        if (null != videoPlayer) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.onVideoPause();
                isPlaying = false;
                playerBg.setVisibility(View.VISIBLE);
            } else {
                videoPlayer.startPlay();
                isPlaying = true;
                playerBg.setVisibility(View.GONE);
            }

        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Callbacks to the owning list: OnItemClick when the cover is tapped, and OnItemInit when a
     * player with a play URL has been prepared for a position.
     */
    public interface LiveItemClickListener {
        void OnItemClick(LiveItem liveItem, int pos);

        void OnItemInit(BasePlayerView player, int position);
    }


    public BasePlayerView getVideoPlayer() {
        return videoPlayer;
    }

    public LiveItem getLiveItem() {
        return liveItem;
    }

    @Override
    @OnClick(R.id.bottom_layout)
    public void onClick(View v) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        intent.putExtra("ex_id", liveItem.getLiveId());
        Pair<String, String> positionPair;
        // The position pair goes only into the event list and the intent map, never into the
        // shared pairs list, so repeated taps don't grow it.
        if (liveItem.isLiving()) {
            positionPair = new Pair<String, String>("位置", "正在直播");
        } else {
            positionPair = new Pair<String, String>("位置", "直播回顾");
        }

        ArrayList<Pair<String,String>> pairArrayList = new ArrayList<>();
        pairArrayList.addAll(pairs);
        pairArrayList.add(positionPair);
        pairArrayList.add(new Pair("行为类型","点击"));
        // The fragment takes precedence over the activity; with neither set, no event is sent.
        if(fragment!=null){
            GridsumWebDissector.getInstance().trackEvent(fragment,"",liveItem.getTitle(), "", 200, pairArrayList);
        }else if(activity!=null){
            GridsumWebDissector.getInstance().trackEvent(activity,"",liveItem.getTitle(), "", 200, pairArrayList);
        }

        HashMap<String,String> map=new HashMap<>();
        for(Pair<String,String> p:pairs){
            map.put(p.first,p.second);
        }
        // Put after the loop, so the live or replay label wins over any pair in pairs that has the
        // same key.
        map.put(positionPair.first, positionPair.second);
        intent.putExtra("TAG", map);
        context.startActivity(intent);

    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(LiveItemClickListener listener) {
        this.listener = listener;
    }
}
