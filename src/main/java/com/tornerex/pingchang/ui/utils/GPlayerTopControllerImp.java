/*
 * Manages the player's top bar: a title row, a back button that forwards to the activity's
 * onBackPressed, and a barrage toggle. Barrage state and availability are cached in fields, so
 * they can be set before the layout is inflated and applied in onAddingView. Visibility follows
 * orientation and the live flag: landscape shows back and hides the title, while portrait hides
 * back and shows the title only for non-live content. Tapping the toggle only asks the
 * IBarrageControll to open or close; the label changes when setBarrageState reports the new state.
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
 * Top bar with back button, title and barrage toggle. The activity is held weakly so this
 * controller does not keep it alive.
 */
public class GPlayerTopControllerImp implements IGPlayerTopControll, View.OnClickListener {

    private View base;
    private View titleLay;
    private CustomFontTextView barrage;
    private IBarrageControll barrageControll;
    /**
     * Starts closed; the inflated label is swapped to the close text only when this is already
     * open at inflation time.
     */
    private int barrageStateTemp = IBarrageControll.STATE_CLOSED;
    private boolean hasBarrage;

    private WeakReference<AppCompatActivity> activityWeak;
    private ImageView back;
    /**
     * Holds the last live flag seen by onShowPanl or onHidePanl; onPortrait uses it to decide
     * whether the title row shows.
     */
    private boolean isLiving;
    private CustomFontTextView title;

    public GPlayerTopControllerImp(AppCompatActivity activity) {
        activityWeak = new WeakReference<>(activity);
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup group) {
        base = inflater.inflate(R.layout.living_play_top_controll, group, false);
        titleLay = base.findViewById(R.id.living_top_top_lay_title);
        back = (ImageView) base.findViewById(R.id.living_top_top_back);
        back.setOnClickListener(this);
        title = (CustomFontTextView) base.findViewById(R.id.living_top_top_title);
        barrage = (CustomFontTextView) base.findViewById(R.id.living_top_top_barrage);
        barrage.setOnClickListener(this);
        if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
            barrage.setText(R.string.close_barrage);
        }
        barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);

        // The inflated root's layout params come from group, so this cast expects group to be a
        // RelativeLayout; the width is then forced to fill it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) base.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        group.addView(base, lp);

    }

    @Override
    public void onClarityChange(IPlayClarity clarity) {

    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
        // While the bar isn't attached, the new value is only stored; onAddingView and onPortrait
        // apply it later.
        if (barrage != null && barrage.isAttachedToWindow()) {
            barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        JLog.e("isPortrait=" + isPortrait + "  isLive=" + isLive + " isPlaying=" + isPlaying + "\n" + base);
        isLiving = isLive;
        if (base != null) {
            if (isPortrait) {
                // In portrait live mode nothing is changed here, so the bar keeps whatever
                // visibility it already had.
                if (!isLive) {
                    base.setVisibility(View.VISIBLE);
                    titleLay.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);
                }
            } else {
                base.setVisibility(View.VISIBLE);
                titleLay.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        if (base != null) {
            // isLiving is recorded only when the view exists.
            isLiving = isLive;
            base.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPortrait() {
        JLog.e("base=" + base+" isLiving="+isLiving);
        if (base != null) {
            if (isLiving) {
                titleLay.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            } else {
                titleLay.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
            // The toggle's visibility is set again from hasBarrage on each switch to portrait,
            // while landscape leaves it as it is.
            barrage.setVisibility((hasBarrage) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLandscape() {
        JLog.e("base=" + base+" isLiving="+isLiving);
        if (base != null) {
            titleLay.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach(ViewGroup group) {

    }

    @Override
    public void onDestory() {
        // Clearing the callback and the barrage listener means this controller no longer refers to
        // the callback, and the barrage view no longer refers to this controller.
        barrageControll = null;
        if (barrage != null) {
            barrage.setOnClickListener(null);
        }
        if (back != null) {
            back = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == barrage) {
            if (barrageControll != null) {
                // The request is chosen from the cached state and the label is not touched here,
                // so it stays as it is until setBarrageState is called.
                if (barrageStateTemp == IBarrageControll.STATE_CLOSED) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        } else if (v == back) {
            AppCompatActivity ac = getActivityTemp();
            if (ac != null) {
                ac.onBackPressed();
            }
        }
    }

    private AppCompatActivity getActivityTemp() {
        // Returns null once the activity has been collected, in which case back clicks do nothing.
        return activityWeak != null ? activityWeak.get() : null;
    }


    /**
     * Only STATE_OPENED and STATE_CLOSED are accepted; any other value leaves state and label unchanged.
     */
    public void setBarrageState(int state) {
        // A repeated state returns early, so the label is rewritten only on a real change.
        if (barrageStateTemp != state) {
            if (state == IBarrageControll.STATE_CLOSED) {
                barrageStateTemp = state;
                if (barrage != null) {
                    barrage.setText(R.string.show_barrage);
                }
            } else if (state == IBarrageControll.STATE_OPENED) {
                barrageStateTemp = state;
                if (barrage != null) {
                    barrage.setText(R.string.close_barrage);
                }
            }
        }
    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {

    }

    public void initInfo(LiveInfo info) {
        if (info != null) {
            // title is not null-checked here, so this needs onAddingView to have run first; a null
            // info is ignored.
            title.setText(info.getLiveTitle());
        }
    }

    public void setTitle(String titleStr) {
        if (title != null) {
            title.setText(titleStr);
        }
    }

    public GPlayerTopControllerImp setBarrageControll(IBarrageControll barrageControll) {
        // Returns this so the call can be chained after the constructor.
        this.barrageControll = barrageControll;
        return this;
    }
}
