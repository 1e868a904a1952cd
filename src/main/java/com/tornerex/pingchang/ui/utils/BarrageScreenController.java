/*
 * Adds a full-size BarrageView over the player container and gates barrage display on two flags.
 * hasBarrage says whether barrage is allowed at all, and isBarrageOpen says whether it is
 * currently shown.
 */
package com.tornerex.pingchang.ui.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briberen.generalibrary.ui.barrage.BarrageView;
import com.briberen.ijkplaylib.widget.GPlayerView;

public class BarrageScreenController extends GSFPlayerScreenControllImp {
    private BarrageView barrageView;
    private boolean hasBarrage=true;
    private boolean isBarrageOpen;

    public BarrageScreenController(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup container) {
        AppCompatActivity ac = getActivityTemp();
        if (ac != null) {
            // The overlay is created only while the activity is still alive. Without it, addMsg
            // and setBarrageState do nothing.
            barrageView = new BarrageView(ac);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Added before super.onAddingView, so the bottom controls are added later and are
            // drawn on top of the barrage layer.
            container.addView(barrageView, lp);
        }
        isBarrageOpen=barrageView!=null && barrageView.getVisibility()==View.VISIBLE;
        super.onAddingView(playerView, inflater, container);
    }

    public void addMsg(String msg){
        if (barrageView != null) {
            barrageView.addMessage(msg);
        }
    }

    // 设置暂时开关弹幕...
    public void setBarrageState(boolean isOpen){
        if (barrageView != null) {
            barrageView.setVisibility(isOpen?View.VISIBLE:View.GONE);
            // The flag changes only when the overlay exists, so it stays matched to the overlay's
            // visibility.
            isBarrageOpen=isOpen;
        }
    }
    // 判断是否可以可以进行弹幕显示
    public boolean canBarrage(){
        // Both conditions must hold. For example, an open overlay with hasBarrage set to false
        // still returns false.
        return hasBarrage && isBarrageOpen;
    }

    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    public void setBarrageOpen(boolean barrageOpen) {
        // Sets the flag only and leaves the overlay's visibility as it is, unlike setBarrageState.
        isBarrageOpen = barrageOpen;
    }

    @Override
    public boolean hasBarrage() {
        return hasBarrage;
    }
}
