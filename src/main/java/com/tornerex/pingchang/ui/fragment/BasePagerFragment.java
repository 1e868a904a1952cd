/*
 * Turns page-visibility events into onFragmentShow and onFragmentUnShowed callbacks for pager
 * pages, so subclasses hear about a show only when the parent, this fragment and the user hint all
 * agree. The events are view creation, resume, pause, the user visible hint, the hidden state and
 * the parent's showing state. isFront and the inherited isParentShowing and isThisShowing flags
 * decide whether a callback fires. Nothing fires until hasInited is set after initViews. showCount
 * records shows that onFragmentShow accepted, and onDestroyView resets it so a recreated view
 * again reports a first show.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornerex.pingchang.base.BaseFragment;

public class BasePagerFragment extends BaseFragment {
    /**
     * Raised only in onViewCreated, onResume and setUserVisibleHint, and only when onFragmentShow
     * returns true; setParentShowing and onHiddenChanged show without counting.
     */
    private int showCount; //出现的计数
    protected boolean hasInited;
    protected boolean isFront;
    protected boolean isVisibleToUser;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view, savedInstanceState);

        // Set after initViews so that visibility events before view creation only record flags and
        // never reach subclasses with uninitialised views.
        hasInited = true;

        //父Fragment、自身均处于显示状态且对用户可见时，才回调显示
        if (isParentShowing && isThisShowing && isVisibleToUser) {
            isFront = true;
            // On a fresh view showCount is 0, so the first accepted show passes isFirst true and
            // lifts the count to 1.
            if (onFragmentShow((showCount == 0) ? true : false, false)) {
                showCount++;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isParentShowing && isFront) {
            //已显示过的情况下，从后台恢复时再次回调显示
            if (showCount > 0) {
                if (onFragmentShow(false, true)) {
                    showCount++;
                }
            }
        }

    }

    @Override
    public void onPause() {
        if (hasInited && isFront) {
            //父类是否出于显示状态
            if (isParentShowing) {
                onFragmentUnShowed(true);
            }
        }

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists only isVisibleToUser is stored, and onViewCreated reads it later
        // to fire the first show.
        if (isParentShowing && hasInited) {
            if (getUserVisibleHint()) {
                isFront = true;
                isThisShowing = true;
                if (onFragmentShow((showCount == 0) ? true : false, false)) {
                    showCount++;
                }
            } else {
                isFront = false;
                onFragmentUnShowed(false);
                // isThisShowing is cleared after the callback, so the subclass still sees itself
                // as showing while handling the hide.
                isThisShowing = false;
            }
        }
    }


    /**
     * 设置父Fragment是否在显示中(即前台显示还是后台)，在initViews初始化后才会回调显示、隐藏
     *
     * @param isShowing 父Fragment是否在显示中
     */
    @Override
    public void setParentShowing(boolean isShowing) {
        super.setParentShowing(isShowing);
        if (hasInited && isFront) {
            if (isShowing) {
                isThisShowing = true;
                // The return value is ignored here, so a show caused by the parent does not raise
                // showCount.
                onFragmentShow(isFirst(), false);
            } else {
                isThisShowing = false;
                onFragmentUnShowed(true);
            }
        }
    }

    /**
     * 在每次前台显示时调用<br/><br/>
     * 注意： <br/>
     * 1. 返回 true 时，在 {@link #onViewCreated(View, Bundle)}、{@link #onResume()}、{@link #setUserVisibleHint(boolean)} 中会增加显示计数 <br/>
     */
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        // The default accepts every show, which makes each counted path increment showCount.
        return true;
    }

    protected boolean isFirst() {
        return showCount == 0;
    }

    /**
     * 每次前台显示消失时调用<br/>
     *
     * @param isCallFromPause 是否是由{@link #onPause}或父Fragment隐藏调用
     */
    protected void onFragmentUnShowed(boolean isCallFromPause) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isParentShowing) {
            // isFront is updated even before hasInited, so onViewCreated and onResume later see
            // the latest hidden state.
            isFront = !hidden;
            if (hasInited) {
                if (isFront) {
                    isThisShowing = true;
                    onFragmentShow((showCount == 0) ? true : false, false);
                } else {
                    onFragmentUnShowed(false);
                    isThisShowing = false;
                }
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so no show or hide callback runs against a view being torn down.
        hasInited = false;
        showCount = 0;
        super.onDestroyView();
    }

    /**
     * 在 onViewCreated 中调用，用于初始化视图
     *
     * @param view               根视图
     * @param savedInstanceState 保存的状态
     */
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {

    }

    public int getShowCount() {
        return showCount;
    }
}
