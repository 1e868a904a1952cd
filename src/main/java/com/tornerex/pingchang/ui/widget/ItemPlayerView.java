/*
 * Player variant for list items that uses its own layout and overrides each UI-state method to
 * choose which controls are visible. The back button is hidden in every state it sets, and the
 * lock button shows only in fullscreen when full locking is needed. Pausing also zeroes the stored
 * position.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tornerex.pingchang.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;

public class ItemPlayerView extends BasePlayerView {
    public ItemPlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public ItemPlayerView(Context context) {
        super(context);
    }

    public ItemPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void basePlayerInit(Context context) {
        super.basePlayerInit(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_item;
    }


    /**
     * Idle state, built without calling super: the start button and thumbnail are shown, and both
     * bars and the progress layout are hidden.
     */
    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        updateStartImage();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);
        setViewShowState(progressLay, GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, showTop() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(progressLay, GONE);
        setViewShowState(fullBtn, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);
        setViewShowState(progressLay, GONE);
        setViewShowState(fullBtn, GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBackButton, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        mCurrentPosition = 0;
    }


    @Override
    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    //处于可播放状态
    public boolean isInPlay() {
        // The range check depends on the numeric order of the state constants: any state from
        // preparing up to, but not including, auto-complete counts as in play.
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
    }


}
