/*
 * Runs the TV top bar: the player builds it through onAddingView, then shows, hides and rearranges
 * it on panel and orientation callbacks. In portrait the title row is visible and the back button
 * hidden, and in landscape the reverse. onPortrait also hides the title for live streams, using
 * the isLive value saved by the last show or hide call. Barrage presence and state may be set
 * before the view exists and are applied when it is built. The barrage button only asks
 * barrageControll to open or close; the label changes when setBarrageState is called with the new
 * state.
 */
package com.tornerex.pingchang.ui.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerTopControll;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.LiveInfo;

import java.lang.ref.WeakReference;

/**
 * Top bar for TV playback. It holds the activity weakly, and its barrage button text follows the
 * barrage state.
 */
public class TVTopControllerImp implements IGPlayerTopControll, View.OnClickListener {

    /**
     * Holds the live flag from the latest onShowPanl or onHidePanl call; onPortrait reads it.
     */
    private boolean isLiving;
    private IBarrageControll barrageControll;
    private View base;
    private ImageView back;
    private CustomFontTextView title;
    private View titleLay;
    private WeakReference<AppCompatActivity> activityWeak;

    /**
     * Changed only through setBarrageState; read when the view is built and on barrage clicks.
     */
    private int barrageStateTemp = IBarrageControll.STATE_CLOSED;
    private CustomFontTextView barrage;
    /**
     * Read only in onAddingView, so setHasBarrage does not change a button that already exists.
     */
    private boolean hasBarrage;

    public TVTopControllerImp(AppCompatActivity activity) {
        this.activityWeak = new WeakReference<>(activity);
    }

    @Override
    public void onAddingView(GPlayerView player, LayoutInflater inflater, ViewGroup container) {
        base = inflater.inflate(R.layout.living_play_top_controll, container, false);
        titleLay = base.findViewById(R.id.living_top_top_lay_title);
        back = (ImageView) base.findViewById(R.id.living_top_top_back);
        back.setOnClickListener(this);
        title = (CustomFontTextView) base.findViewById(R.id.living_top_top_title);


        barrage = (CustomFontTextView) base.findViewById(R.id.living_top_top_barrage);
        barrage.setOnClickListener(this);
        // State set before inflation is applied here. Text for STATE_CLOSED comes from the layout.
        if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
            barrage.setText(R.string.close_barrage);
        }
        barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);


        // The cast needs the container to generate RelativeLayout.LayoutParams for the inflated
        // root. The width is set to fill the container before the view adds itself.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) base.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        container.addView(base, lp);
    }

    @Override
    public void onClarityChange(IPlayClarity clarity) {

    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        JLog.e("isPortrait=" + isPortrait + "  isLive=" + isLive + " isPlaying=" + isPlaying + "\n" + base);
        this.isLiving = isLive;
        if (base != null) {
            if (isPortrait) {
                base.setVisibility(View.VISIBLE);
                if (titleLay != null) {
                    titleLay.setVisibility(View.VISIBLE);
                }
                if (back != null) {
                    back.setVisibility(View.GONE);
                }
            } else {
                base.setVisibility(View.VISIBLE);
                if (titleLay != null) {
                    titleLay.setVisibility(View.GONE);
                }
                if (back != null) {
                    back.setVisibility(View.VISIBLE);
                }
            }
        }
        // Returns false in every case.
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        if (base != null) {
            // isLiving is updated only when the view exists, whereas onShowPanl saves it before
            // that check.
            this.isLiving = isLive;
            base.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPortrait() {
        JLog.e("base=" + base + " isLiving=" + isLiving);
        if (base != null) {
            // A live stream in portrait hides the title row as well, while a non-live one shows
            // it; the back button is hidden in both cases.
            if (this.isLiving) {
                titleLay.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            } else {
                titleLay.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLandscape() {
        JLog.e("base=" + base + " isLiving=" + isLiving);
        if (base != null) {
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach(ViewGroup container) {

    }

    @Override
    public void onDestory() {
        // Drops the barrage callback and its click listener and clears the back reference; base,
        // title and titleLay are kept.
        barrageControll = null;
        if (barrage != null) {
            barrage.setOnClickListener(null);
        }
        if (back != null) {
            back = null;
        }
    }

    @Override
    public void onPlayerHide(GPlayerView player) {
    }

    @Override
    public void onClick(View v) {
        if (v == barrage) {
            if (barrageControll != null) {
                // The request follows the stored state, not the label. Neither the state nor the
                // label changes here; both change only in setBarrageState.
                if (barrageStateTemp == IBarrageControll.STATE_CLOSED) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        } else if (v == back) {
            // The activity is held weakly, so once it has been collected the click does nothing.
            AppCompatActivity ac = getActivityTemp();
            if (ac != null) {
                ac.onBackPressed();
            }
        }
    }

    private AppCompatActivity getActivityTemp() {
        return activityWeak != null ? activityWeak.get() : null;
    }

    public void setBarrageState(int barrageStateTemp) {
        // Values other than STATE_OPENED and STATE_CLOSED are ignored, and an unchanged value does nothing.
        if (this.barrageStateTemp != barrageStateTemp) {
            if (barrageStateTemp == IBarrageControll.STATE_CLOSED) {
                this.barrageStateTemp = barrageStateTemp;
                // Before inflation barrage is null, so only the stored state changes, and
                // onAddingView applies it later.
                if (barrage != null) {
                    barrage.setText(R.string.show_barrage);
                }
            } else if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
                this.barrageStateTemp = barrageStateTemp;
                if (barrage != null) {
                    barrage.setText(R.string.close_barrage);
                }
            }
        }
    }

    public void initInfo(LiveInfo liveInfo) {
        if (liveInfo != null) {
            // Unlike setTitle, this expects onAddingView to have bound title already.
            title.setText(liveInfo.getLiveTitle());
        }
    }

    public void setTitle(String name) {
        if (title != null) {
            title.setText(name);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public TVTopControllerImp setBarrageControll(IBarrageControll barrageControll) {
        this.barrageControll = barrageControll;
        return this;
    }
}
