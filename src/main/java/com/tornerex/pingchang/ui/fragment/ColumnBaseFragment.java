/*
 * Base fragment for a channel page that can host a floating video player and coordinates it with
 * screen orientation, page visibility and a mobile-network prompt. The fragment tracks whether the
 * screen is in portrait and hands configuration changes to subclass hooks and to the floating
 * player. It enables orientation handling when a page is shown or playback starts, and disables it
 * when the page is hidden. Each player built by the floating player's factory gets this fragment's
 * full-screen handler, playback listener and network prompt. The network dialog's answer comes
 * back through a callback that can restart playback.
 */
package com.tornerex.pingchang.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.utils.FloatGSYVideoUtils;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ColumnBaseFragment extends BasePagerFragment {

    /**
     * Static, so a single value is shared by every instance and subclass.
     */
    protected static String subscribeUrl;
    /**
     * Stays -1 until the hosting pager assigns a position.
     */
    protected int indexInViewPager=-1;
    protected String channelUrl;
    protected String tag;
    protected String contentVideoUrl;
    public static final String NET_TAG="dia_net_mode_fragment";
    protected View playView;
    protected FloatGSYVideoUtils floatVideoUtils;
    protected OrientationUtils orientationUtils;
    /**
     * Kept current by onConfigurationChanged; actionToPortrait and actionToLandscape use it to
     * skip requests for the orientation already in effect.
     */
    protected boolean isPortrait=true;
    private boolean isAutoRotation;
    protected boolean isAct=false;
    protected NetModeDiaFragment netModeDiaFragment;

    public void setAct(boolean act) {
        isAct = act;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static String getSubscribeUrl() {
        return subscribeUrl;
    }

    public static void setSubscribeUrl(String subscribeUrl) {
        ColumnBaseFragment.subscribeUrl = subscribeUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUrl(){
        return channelUrl;
    }

    public int getIndexInViewPager() {
        return indexInViewPager;
    }

    public void setIndexInViewPager(int indexInViewPager) {
        this.indexInViewPager = indexInViewPager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, is handled as landscape.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            onChangedToPortrait(newConfig);
        } else {
            onChangedToLandscape(newConfig);
        }
        JLog.e("qqwq  float="+floatVideoUtils+"  isFront="+isFront+"   "+this);
        // Only the fragment in front forwards the change, so hidden pages in the same pager leave
        // the shared orientation alone.
        if (floatVideoUtils != null && isFront ) {
            floatVideoUtils.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }

    }

    protected int getCurrentScrollY() {
        return 0;
    }

    protected void onChangedToPortrait(Configuration newConfig) {
    }

    protected void onChangedToLandscape(Configuration newConfig) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        isFront = true;
        // The first show has nothing to resume; later shows resume the floating player only if it
        // is still on screen.
        if (!isFirst && floatVideoUtils != null && floatVideoUtils.isShowing()) {
            JLog.e("vvav  will onResume  +" + this);
            floatVideoUtils.onResume();
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        super.onFragmentUnShowed(isCallFromPause);
        // Disabled while hidden so rotating the device does not act on an off-screen player; the
        // listener and onFragmentShow re-enable it.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the floating player together with the view it was attached to.
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
    }

    protected boolean initFloat(View parentView, AbsoluteLayout videoLayout,int otherHeight) {
        // The helper is built once per fragment; the return value tells the caller whether this
        // call created it, so one-time setup can be keyed on it.
        boolean isFirst = floatVideoUtils == null;
        if (isFirst) {
            floatVideoUtils = new FloatGSYVideoUtils(getContext(), parentView, videoLayout,otherHeight);
            floatVideoUtils.setPlayerFactor(new FloatGSYVideoUtils.IPlayerFactor() {
                @Override
                public BasePlayerView createPlayerView() {
                    // Subclasses choose the view through createdPlayerView, and every created
                    // player is then wired through initVideoPlayer.
                    BasePlayerView bpv = createdPlayerView();
                    initVideoPlayer(bpv);
                    return bpv;
                }
            });
        }
        return isFirst;
    }

    protected void initVideoPlayer(@NonNull BasePlayerView player) {
        player.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean isLandscape) {
                JLog.e("vvav  full click isLandScape=" + isLandscape + "   player=" + player);
                onFullClicked(player, isLandscape);
            }
        });

        if (orientationUtils==null){

        }

        // With a floating helper the listener is registered on it, otherwise directly on the
        // player.
        if (floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(sampleListener);
        } else {
            player.setStandardVideoAllCallBack(sampleListener);
        }

        player.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                // Playback waits for the user's answer, which arrives through netCallBack and
                // onNetCallBack.
                showNetDialog();
                return false;
            }
        });
    }

    @NonNull
    protected BasePlayerView createdPlayerView() {
        return new BasePlayerView(getContext());
    }


    protected boolean isDataGetting() {
        return false;
    }

    protected void onFullClicked(StandardGSYVideoPlayer player, boolean isLandscape) {
        // A player with no source URL cannot go full screen, so the user gets a toast that depends
        // on whether data is still loading.
        if (player != null && !TextUtils.isEmpty(player.getOriUrl())) {
            // isLandscape true means the player is already full screen, so the click leaves full
            // screen and returns to portrait.
            if (isLandscape) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                } else {
                    actionToPortrait();
                }
                StandardGSYVideoPlayer.backFromWindowFull(getContext());
            } else {
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                } else {
                    JLog.e("vvav   will to Landscape");

                    // Without orientation utilities the activity rotates only when the ratio is 0
                    // or above 1; a ratio such as 0.5 enters full screen in the current
                    // orientation.
                    if (player.getWidthToHeightRatio()==0||player.getWidthToHeightRatio()>1) {
                        actionToLandscape();
                    }
                }
                BasePlayerView player1 = (BasePlayerView) player.startWindowFullscreen(getContext(), true, true);
                if (player1 != null) {
                    // The back button of the new full-screen player is routed to the fragment's
                    // back handling.
                    player1.getBackButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JLog.e("vvav  will back press");
                            onBackPressed();
                        }
                    });
                }
            }
        } else {
            if (isDataGetting()) {
                toast(R.string.loading_data_wait);
            } else {
                toast(R.string.data_wrong);
            }
        }
    }

    protected void actionToPortrait() {
        if (!isPortrait) {
            // The sensor variant is chosen when isAutoRotation is true; otherwise portrait is
            // fixed.
            if (isAutoRotation) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    protected void actionToLandscape() {
        if (isPortrait) {
            if (isAutoRotation) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    protected void showNetDialog() {
        // One dialog instance is reused, and the isAdded check keeps it from being shown twice
        // when prompts arrive in quick succession.
        if (netModeDiaFragment == null) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        if (!netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netCallBack);
            netModeDiaFragment.show(getFragmentManager(), NET_TAG);
        }
    }

    // NO_TAG: stop playback, OK_TAG: continue playback on the current network
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == NetModeDiaFragment.NO_TAG) {
                onNetCallBack(false);
            } else if (msg.what == NetModeDiaFragment.OK_TAG) {
                onNetCallBack(true);
            }
        }
    };

    protected void onNetCallBack(boolean isContinue) {
        // Only the continue answer (OK_TAG) restarts playback; the stop answer does nothing here.
        if (floatVideoUtils != null && isContinue) {
            // Restarts on the floating player's view; without a floating helper the answer has no
            // effect.
            floatVideoUtils.getPlayerView().startPlayLogic();
        }

    }

    /**
     * Default playback listener: a prepared video marks the floating player as played, and
     * preparing or resuming turns orientation handling back on.
     */
    protected SampleListener sampleListener = new SampleListener() {
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            if (floatVideoUtils != null) {
                floatVideoUtils.setPlayed(true);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }

    };

    /**
     * The new listener receives the current one through setInternal before it is installed. With a
     * floating helper it is registered there and the field keeps the old listener; otherwise it
     * replaces the field, so players wired later by initVideoPlayer use it.
     */
    public synchronized void setSampleListener(SampleListener sampleListener) {
        if (sampleListener != null) {
            sampleListener.setInternal(this.sampleListener);
            if (floatVideoUtils != null) {
                floatVideoUtils.setSampleListener(sampleListener);
            } else {
                this.sampleListener = sampleListener;
            }
        }
    }
}
