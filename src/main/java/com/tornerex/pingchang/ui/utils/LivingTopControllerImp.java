/*
 * Adds a top bar to the player with a back button, a title row and a barrage toggle, and shows or
 * hides its parts by orientation and by whether the stream is live. The barrage flag and barrage
 * state may be set before the bar is inflated; they are cached and applied in onAddingView. A
 * barrage tap only asks the IBarrageControll to open or close, and the label changes when
 * setBarrageState reports the new state. The activity is held weakly, and back taps are forwarded
 * to its onBackPressed.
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

public class LivingTopControllerImp implements IGPlayerTopControll, View.OnClickListener {
    private CustomFontTextView barrage;
    private ImageView back;
    private View base;
    private CustomFontTextView title;
    private boolean hasBarrage;
    /**
     * Cached barrage state: it decides what a tap asks for and which label shows, and starts
     * closed.
     */
    private int barrageStateTemp = IBarrageControll.STATE_CLOSED;
    private IBarrageControll barrageControll;
    private WeakReference<AppCompatActivity> activityWeak;
    private View titleLay;
    /**
     * Live flag from the last onShowPanl or onHidePanl, used by onPortrait.
     */
    private boolean isLiving;

    public LivingTopControllerImp(AppCompatActivity activity) {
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
        // Only the opened state needs a text change here; in the closed state the label is
        // whatever the layout holds.
        if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
            barrage.setText(R.string.close_barrage);
        }
        barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
        // Inflating with group as parent gives layout params of the group's type, so the cast
        // needs group to produce RelativeLayout params; width is then forced to fill the parent.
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
        // When the view is not attached, the flag is applied later by onAddingView or onPortrait.
        if (barrage != null && barrage.isAttachedToWindow()) {
            barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        JLog.e("isPortrait=" + isPortrait + "  isLive=" + isLive + " isPlaying=" + isPlaying + "\n" + base);
        isLiving=isLive;
        if (base != null) {
            // Portrait and live: nothing changes, so the bar keeps its current visibility.
            // Portrait and not live shows the title without back; landscape shows back without the
            // title.
            if (isPortrait) {
                if (!isLive) {
                    base.setVisibility(View.VISIBLE);
                    titleLay.setVisibility(View.VISIBLE);
                    if(back!=null){
                        back.setVisibility(View.GONE);
                    }
                }
            } else {
                base.setVisibility(View.VISIBLE);
                titleLay.setVisibility(View.GONE);
                if(back!=null){
                    back.setVisibility(View.VISIBLE);
                }
            }
        }
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        if (base != null) {
            // isLiving is updated only when the bar exists.
            isLiving=isLive;
            base.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPortrait() {

        JLog.e("base=" + base+" isLiving="+isLiving);
        if (base != null) {
            // Live portrait hides both title and back; non-live portrait shows the title. Barrage
            // visibility follows the stored flag either way.
            if (isLiving) {
                titleLay.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }else{
                titleLay.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
            barrage.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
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
        // After this, taps no longer reach the barrage controller.
        barrageControll = null;
        if (barrage != null) {
            barrage.setOnClickListener(null);
        }
        if (back != null) {
            back = null;
        }
    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {

    }

    @Override
    public void onClick(View v) {
        // The tap does not change barrageStateTemp; it asks for the opposite of the cached state,
        // and the label follows once setBarrageState is called.
        if (v == barrage) {
            if (barrageControll != null) {
                if (barrageStateTemp == IBarrageControll.STATE_CLOSED) {
                    barrageControll.openOrCloseBarrage(true);
                } else if (barrageStateTemp == IBarrageControll.STATE_OPENED) {
                    barrageControll.openOrCloseBarrage(false);
                }
            }
        } else if (v == back) {
            // Null once the activity has been collected, in which case the tap does nothing.
            AppCompatActivity ac = getActivityTemp();
            if (ac != null) {
                ac.onBackPressed();
            }
        }
    }

    private AppCompatActivity getActivityTemp() {
        return activityWeak != null ? activityWeak.get() : null;
    }

    /**
     * Only STATE_OPENED and STATE_CLOSED are accepted; any other value is ignored.
     */
    public void setBarrageState(int state) {
        // The label changes only if the bar exists; otherwise onAddingView applies the opened
        // state when it inflates.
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

    /**
     * Needs onAddingView first, since title is only bound there; setTitle below tolerates a
     * missing view.
     */
    public void initInfo(LiveInfo info) {
        if (info != null) {
            title.setText(info.getLiveTitle());
        }
    }

    public void setTitle(String titleStr) {
        if (title != null) {
            title.setText(titleStr);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LivingTopControllerImp setBarrageControll(IBarrageControll barrageControll) {
        this.barrageControll = barrageControll;
        return this;
    }
}
