package com.briberen.generalibrary.ui.util;

import android.util.SparseArray;
import android.view.View;

import com.jiongbull.jlog.JLog;

import java.lang.ref.WeakReference;

/**
 * des: 普通view不允许有多个显示状态, 此类的作用是当某个view用于显示不同的结果时用此类包装一下即可让此view实现多个显示状态, 注意类型要写真实的view类型不允许为接口类
 */

public class MultiModeViewWrapper<T extends View> {
    /**
     * The view is held weakly, so setShow can receive null once the view has been collected.
     */
    private WeakReference<T> wt;
    protected SparseArray<IViewMode<T>> modeList;

    public Integer currentMode;
    public MultiModeViewWrapper(T view) {
        wt = new WeakReference<T>(view);
        modeList = new SparseArray<>();
    }

    /**
     * 添加一个view的状态, 内容在IViewMode里给
     *
     * @param mode     * 要设置的状态
     * @param viewMode * 此状态对应的内容
     * @return 一定不要忘记保存这个返回值, 这个内容是本类, 因为后面还能继续增加
     * @see IViewMode
     */
    public MultiModeViewWrapper addMode(int mode, IViewMode<T> viewMode) {
        // A null viewMode is ignored. SparseArray.append with an existing mode key replaces that
        // mode's content.
        if (viewMode != null) {
            modeList.append(mode, viewMode);
            if (currentMode == null) {

            }
        }
        return this;
    }

    /**
     * 使view的内容变为你想要的状态对应的内容
     *
     * @param mode * 配合addMode 使用 要显示的状态
     * @return 一定不要忘记保存这个返回值, 这个内容是本类
     * @see IViewMode
     * @see #MultiModeViewWrapper(T)
     * @see #addMode(int, IViewMode)
     */
    public MultiModeViewWrapper setMode(int mode) {
        // Asking for the current mode again does nothing, so setShow runs only on a change. An
        // unknown mode is logged and leaves currentMode as it was.
        if(currentMode==null || currentMode!= mode) {
            IViewMode<T> viewMode = modeList.get(mode);
            if (viewMode != null) {
                currentMode = mode;
                viewMode.setShow(wt.get());
            } else {
                JLog.e("set mode failed, not have this mode : " + mode);
            }
        }
        return this;
    }

    public Integer getCurrentMode() {
        return currentMode;
    }

    public interface IViewMode<T extends View> {
        /**
         * @param view * 在此所指的view就是在MultiModeViewWrapper中的view
         */
        void setShow(T view);
    }
}
