/*
 * Builds the bottom control bar of a live-stream player and wires its play, fullscreen and barrage
 * buttons. A subclass supplies the bar through onCreateView. onAddingView inserts the bar into the
 * player container and hooks up the listeners, and only after that does onUpdateUI touch the
 * buttons. Clicks request an orientation change, start or pause the player, or ask an
 * IBarrageControll to switch the barrage. onDetach removes the bar and clears the listeners. The
 * activity and the player are held through weak references, so this controller does not keep them
 * alive.
 */
package com.tornerex.pingchang.ui.utils;

import android.content.pm.ActivityInfo;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.AbsRunnable;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerBottomControll;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveInfo;

import java.lang.ref.WeakReference;
import java.util.Arrays;

// 直播底部控制面板的抽象类...
public abstract class AbsLivingBottomController implements IGPlayerBottomControll,View.OnClickListener{
    /**
     * Set once the bar has been added to the container; onUpdateUI does nothing before that, so it
     * never reaches playBtn before onCreateView has run.
     */
    protected boolean hasAdding;
    /**
     * Cached from the last onUpdateUI call; a click on playBtn reads it to decide between pause
     * and start.
     */
    protected boolean  isPlaying;
    protected boolean isPortrait;

    private IBarrageControll barrageControll;
    /**
     * When true, fullBtn is GONE. The value is applied in onAddingView, or right away by
     * setForbidenFull if the button already exists.
     */
    protected boolean forbidenFull;

    protected WeakReference<GPlayerView> playerViewWeak;
    // 右下角的播放按钮
    protected ImageView playBtn;
    // 底部全屏按钮
    protected CustomFontTextView fullBtn;
    //  弹幕按钮
    protected CustomFontTextView barrageBtn;

    public AbsLivingBottomController(AppCompatActivity activity){
        this.activityWeak=new WeakReference<AppCompatActivity>(activity);
    }

    // 弹幕开关状态
    protected int barrageStateTemp=IBarrageControll.STATE_CLOSED;
    protected WeakReference<AppCompatActivity> activityWeak;
    protected View base;

    @CallSuper
    @Override
    public void onDestory() {
        if(barrageBtn!=null){
            barrageBtn.setOnClickListener(null);
        }
        if(fullBtn!=null){
            fullBtn.setOnClickListener(null);
        }
        if(playBtn!=null){
            playBtn.setOnClickListener(null);
        }
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean isLiveStatus, boolean isPortrait) {
        if(hasAdding){
            this.isPlaying=isPlaying;
            this.isPortrait=isPortrait;
            if(isPlaying){
                if(isLiveStatus){//暂停按钮
                    playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
                }else{//暂停按钮
                    playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
                }
            }else{//播放按钮
                playBtn.setImageResource(R.mipmap.icon_living_cr_play_white);
            }
        }
    }

    @Override
    public long syncProgress(IjkVideoView ijkVideoView) {
        return 0L;
    }

    @Override
    public void onAddingView(GPlayerView playerView,LayoutInflater inflater, ViewGroup container) {
        JLog.e("on adding this="+this);
        playerViewWeak=new WeakReference<GPlayerView>(playerView);

        // onCreateView must assign the button fields and return a view whose layout params are
        // RelativeLayout.LayoutParams, because the code below uses the fields and casts those
        // params.
        base =onCreateView(playerView, inflater, container);
        if(barrageBtn!=null){
            //控制面板上的弹幕按钮
            barrageBtn.setOnClickListener(this);
            // 修改文字...
            if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
                barrageBtn.setText(R.string.close_barrage);
            }
        }


        if(fullBtn!=null) {
            fullBtn.setOnClickListener(this);
        }
        if(playBtn!=null) {
            playBtn.setOnClickListener(this);
        }
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) base.getLayoutParams();
        JLog.e("base lp="+lp+"  w="+lp.width+"   h="+lp.height+"  r="+Arrays.toString(lp.getRules()));
        // Pins the bar to the bottom of the container while keeping the width, height and rules
        // that the subclass set.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(base,lp);
        hasAdding = true;

        fullBtn.setVisibility(forbidenFull?View.GONE:View.VISIBLE);
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLiveStatus, boolean isPlaying) {
        this.isPortrait=isPortrait;
        if(base !=null){
            base.setVisibility(View.VISIBLE);
            onUpdateUI(isPlaying,isLiveStatus,isPortrait);
        }
        // Always reports false, whether or not the bar exists.
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLiveStatus, boolean isPlaying) {
        this.isPortrait=isPortrait;
        if(base !=null){
            base.setVisibility(View.GONE);
            onUpdateUI(isPlaying,isLiveStatus,isPortrait);
        }
    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {
    }

    @Override
    public void onProgressSlide(long newPosition) {
    }

    @Override
    public void onPortrait() {
    }

    @Override
    public void onLandscape() {
    }

    @NonNull
    protected abstract View onCreateView(GPlayerView playerView,LayoutInflater inflater, ViewGroup container);

    @Override
    public void onDetach(ViewGroup container) {
        try {
            container.removeView(base);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even when removeView throws, so the button listeners are still cleared.
        onDestory();
    }

    @Override
    public void onClick(View v) {
        if(v==fullBtn){
            // Disabling the button for 800 ms stops repeated taps from firing several orientation
            // requests before the first one takes effect.
            v.setEnabled(false);// 点击后暂时不可点击...
            AppCompatActivity activity = getActivityTemp();
            if (activity != null) {
                // isPortrait holds the value from the last show, hide or update call, so a
                // portrait screen requests sensor landscape and a landscape screen requests sensor
                // portrait.
                if(isPortrait) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }else{
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                // 800毫秒后...在恢复可点击...
                v.postDelayed(new AbsRunnable(v) {
                    @Override
                    public void run() {
                      try{
                          ((View) obj).setEnabled(true);
                      }catch (Exception e){
                          e.printStackTrace();
                      }
                    }
                },800);
            }
        }else if(v==barrageBtn){
            // The click only asks barrageControll to switch. barrageStateTemp and the button text
            // change only when setBarrageState is later called.
            if (barrageControll != null) {
                if (barrageStateTemp ==IBarrageControll.STATE_CLOSED) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == IBarrageControll.STATE_OPENED){
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        }else if(v==playBtn){
            GPlayerView playerView=getPlayerTemp();
            JLog.e("playerView="+playerView+"  isplaying="+isPlaying);
            if(playerView!=null) {
                if(isPlaying){
                    playerView.pausePlay();
                }else{
                    playerView.startPlay();
                }
            }
        }
    }

    protected GPlayerView getPlayerTemp() {
        return playerViewWeak!=null?playerViewWeak.get():null;
    }

    protected AppCompatActivity getActivityTemp() {
        return activityWeak!=null?activityWeak.get():null;
    }

    public void initInfo(LiveInfo info) {
        // 被重写了再用..
    }

    public void setForbidenFull(boolean forbidenFull) {
        // Visibility is rewritten only when the value actually changes and the button exists.
        // Otherwise onAddingView applies the stored flag.
        boolean hasSet=this.forbidenFull!=forbidenFull;
        this.forbidenFull=forbidenFull;
        if(hasSet && fullBtn!=null) {
            fullBtn.setVisibility(forbidenFull?View.GONE:View.VISIBLE);
        }
    }

    public void setBarrageState(int state) {
        JLog.e("state="+state+" temp="+barrageStateTemp+"\n"+barrageBtn);
        // Values other than STATE_OPENED and STATE_CLOSED are ignored and leave the state as it was.
        if(barrageStateTemp !=state){
            if(state==IBarrageControll.STATE_CLOSED) {
                barrageStateTemp =state;
                if(barrageBtn!=null){
                    barrageBtn.setText(R.string.show_barrage);
                }
            }else if(state==IBarrageControll.STATE_OPENED){
                barrageStateTemp =state;
                if(barrageBtn!=null){
                    barrageBtn.setText(R.string.close_barrage);
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AbsLivingBottomController setBarrageControll(IBarrageControll barrageControll){
        this.barrageControll=barrageControll;
        return this;
    }
}
