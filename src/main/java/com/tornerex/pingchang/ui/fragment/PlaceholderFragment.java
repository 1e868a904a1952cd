/*
 * Shows one video with its title. Call setVideoPlayerData only after onCreateView, because it uses
 * the title view without a null check. It sets the title and a click handler that sends a tracking
 * event and then opens the item. After a 200 ms delay, it loads the thumbnail and starts playback
 * when the item has a media URL. Playback pauses in onPause and again when the view is destroyed.
 */
package com.tornerex.pingchang.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频显示
 */
public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private CustomFontTextView titleView;
    private BasePlayerView videoPlayer;
    private LinearLayout view;
    /**
     * Created in setVideoPlayerData to run the delayed player setup. onDestroyView clears its
     * pending tasks.
     */
    private Handler handler;
    public PlaceholderFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber) {
        return new PlaceholderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        videoPlayer   = (BasePlayerView)rootView.findViewById(R.id.video_player);
        titleView     = (CustomFontTextView)rootView.findViewById(R.id.video_title);
        return rootView;
    }

    public LinearLayout getLayoutView(){
        return  view;
    }


    public BasePlayerView getVideoPlayer(){
        return  videoPlayer;
    }

    /**
     * 停止播放
     */
    public void setVideoPlayerPause(){
        if (null != videoPlayer){
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onPause() {
        // Pauses the player when the fragment leaves the foreground, before the base class handles
        // the pause.
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player setup still pending from setVideoPlayerData would run without a view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    /**
     * 设置播放信息
     */
    public void setVideoPlayerData(final Activity ac, final NewsItem item){
        // titleView is assigned in onCreateView, so this call needs the view to exist.
        titleView.setText(item.getNewsTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = item.getNewsTitle();
                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(new Pair<String, String>("页面", "首页"));
                pairs.add(new Pair<String, String>("栏目", "精选"));
                pairs.add(new Pair<String, String>("位置", "热门视频"));
                // The tracking event gets one more label pair for the action type. The map passed
                // on when opening the item is built from the first three pairs only.
                ArrayList<Pair<String, String>> tempPair = new ArrayList<>();
                tempPair.addAll(pairs);
                tempPair.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(ac, "",title,"",200,tempPair);
                HashMap<String,String> map = new HashMap<>();
                for (Pair p:pairs){
                    map.put((String)p.first,(String) p.second);
                }
                SkipUtil.skipWithNewsItem(ac,item,map);
            }
        });
        // The delay gives the newly created view time to be ready before the thumbnail target and
        // player are used.
        handler = new Handler();
        if (videoPlayer != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayer != null && videoPlayer.getThumbImge() != null){
                        GlideUtil.getGlideWithLarge169DefNotFit(getContext(), item.getNewsImage()).into(videoPlayer.getThumbImge());
                    }
                    // The thumbnail loads in every case, but setUp and startPlay run only when the
                    // item has a media URL.
                    if (!TextUtils.isEmpty(item.getNewsMediaUrl())) {
                        videoPlayer.setUp(item.getNewsMediaUrl(), false, "");
                        videoPlayer.startPlay();
                    }
                }
            }, 200);
        }
    }
}
