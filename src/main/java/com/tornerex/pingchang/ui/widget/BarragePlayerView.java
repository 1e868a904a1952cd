/*
 * Extends the base player with a barrage overlay that can be switched on and off, plus a comment
 * entry bar that opening the barrage shows and leaving fullscreen hides. Its own isBarrageOpen
 * flag works together with the inherited hasBarrage, and the switch opens only when hasBarrage is
 * true. On entering fullscreen, both flags are copied to the new player. While that player exists,
 * addMsg and canBarrage forward to it, so messages reach the view on screen.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class BarragePlayerView extends BasePlayerView {
    /**
     * Only matters together with hasBarrage; canBarrage requires both to be true.
     */
    protected boolean isBarrageOpen;            //记录弹幕自己的开关状态
    private CustomFontTextView commentInput;    //全屏状态下发表评论入口
    private RelativeLayout commentLayout;     //评论输入所在控件布局，在全屏状态下显示
    public BarragePlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BarragePlayerView(Context context) {
        super(context);
    }

    public BarragePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化弹幕列表及其他设置
     */
    @Override
    protected void init(Context context) {
        // Views are looked up after super.init, which inflates the layout from getLayoutId; the
        // comment bar starts hidden.
        super.init(context);
        vBarrageSwitch = (TextView) findViewById(R.id.player_barrage_switch);
        commentLayout = (RelativeLayout) findViewById(R.id.layout_bottom_comment);
        commentInput = (CustomFontTextView) findViewById(R.id.comment_txt);
        //默认全屏状态下隐藏输入框
        commentLayout.setVisibility(GONE);

        //设置弹幕开关点击监听
        vBarrageSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch toggles only when a barrage exists; each state updates the label, the
                // comment bar and the list together.
                if (hasBarrage) {
                    if (isBarrageOpen) {
                        isBarrageOpen = false;
                        vBarrageSwitch.setText(R.string.show_barrage);
                        commentLayout.setVisibility(GONE);
                        if (barrageView != null) {
                            barrageView.hideRecycler();
                        }
                    } else {
                        isBarrageOpen = true;
                        vBarrageSwitch.setText(R.string.close_barrage);
                        commentLayout.setVisibility(VISIBLE);
                        if (barrageView != null) {
                            barrageView.showRecycler();
                        }
                    }
                } else {
                    // With no barrage, every click forces the closed state, so the switch can
                    // never open.
                    isBarrageOpen = false;
                    vBarrageSwitch.setText(R.string.show_barrage);
                    commentLayout.setVisibility(GONE);
                    if (barrageView != null) {
                        barrageView.hideRecycler();
                    }
                }
            }
        });
        // Tapping the comment entry only notifies sendListener; input is handled by whoever
        // listens.
        commentInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sendListener != null) {
                    sendListener.onSendComment();
                }
            }
        });
    }

    /**
     * 点击全屏按钮后清空弹幕列表
     */
    @Override
    protected void onClickFullBtn() {
        // Clears the barrage list once the base fullscreen handling has run.
        super.onClickFullBtn();
        barrageView.clearAllMsg();
    }

    /**
     * 使用带弹幕的布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_barrage;
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        JLog.e("ccsc  " + mThumbImageView);
    }

    /**
     * 切换全屏时，将当前弹幕开关及是否有弹幕的状态同步给全屏播放器
     */
    @Override
    public BarragePlayerView startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Copies both flags to the new fullscreen player so it starts in the same state; passing
        // false there also hides its list and comment bar.
        BarragePlayerView bpv = (BarragePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        bpv.setBarrageOpen(isBarrageOpen);
        bpv.setHasBarrage(hasBarrage);
        return bpv;
    }


    /**
     * 反映评论内容输入控件的变化状态
     *
     * @param isChangedFull
     */
    @Override
    protected void exchangeFullScreen(boolean isChangedFull) {
        super.exchangeFullScreen(isChangedFull);
        // Does nothing while the barrage is closed. Entering fullscreen re-adds barrageView to
        // this view and shows the comment bar, and leaving fullscreen hides the bar.
        if (isBarrageOpen) {
            if (isChangedFull) {
                if (barrageView != null) {
                    addView(barrageView);
                }
                commentLayout.setVisibility(VISIBLE);
            } else {
                commentLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 新增弹幕
     *
     * @param msg
     */
    public void addMsg(String msg) {
        // If a separate fullscreen player exists, the message goes to it; otherwise it is appended
        // to this view's list.
        BarragePlayerView bpv = (BarragePlayerView) getFullWindowPlayer();
        if (bpv != null && bpv != BarragePlayerView.this) {
            bpv.addMsg(msg);
        } else {
            if (barrageView != null) {
                barrageView.addData(msg);
            }
        }
    }


    /**
     * 判断当前是否可以弹幕
     */
    public boolean canBarrage() {
        // Asks the fullscreen player when a separate one exists, so the answer matches the view on
        // screen.
        BarragePlayerView bpv = (BarragePlayerView) getFullWindowPlayer();
        if (bpv != null && bpv != BarragePlayerView.this) {
            return bpv.canBarrage();
        } else {
            return hasBarrage && isBarrageOpen;
        }
    }

    /**
     * 设置是否有弹幕
     *
     * @param hasBarrage
     */
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }


    /**
     * 根据弹幕是否为打开的设置弹幕列表显示与否
     *
     * @param barrageOpen
     */
    public void setBarrageOpen(boolean barrageOpen) {
        isBarrageOpen = barrageOpen;
        // Only closing updates the UI; opening just sets the flag and leaves the label and
        // visibility untouched. The null check skips UI work before init has found the views.
        if (!isBarrageOpen) {
            if (vBarrageSwitch != null) {
                vBarrageSwitch.setText(R.string.show_barrage);
                commentLayout.setVisibility(GONE);
                if (barrageView != null) {
                    barrageView.hideRecycler();
                }
            }
        }
    }
}
