/*
 * Alert dialog fragment with a title, a message and cancel and ok buttons, set up through chained
 * setters before or while it is shown. Most setters only store values. initViews applies colour,
 * size, gravity, outside-cancel and the click handlers when the dialog views are built, and
 * onResume writes the button, title and message text once per resume. Title and message setters
 * also update the live views while isShowing is true. Button clicks go to OnViewClick with the
 * button id and modeTag, and dismissal is reported to the callback before the base class handles
 * it.
 */
package com.briberen.generalibrary.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Ids passed to OnViewClick to tell which button was pressed.
     */
    public static final int VIEW_ITEM_CANCLE = 11;
    public static final int VIEW_ITEM_OK = 12;

    /**
     * True from the first onResume text pass until onPause; it stops the text from being rewritten
     * on each resume and allows live updates in setTitleStr and setMsgStr.
     */
    private boolean isShowing;
    private
    @LayoutRes
    int layoutRes = R.layout.fragment_alert_dialog;
    protected CustomFontTextView title;
    protected CustomFontTextView msg;
    protected CustomFontTextView cancle;
    protected CustomFontTextView ok;
    private OnViewClick onViewClick;
    /**
     * -1 means no string resource, so setText falls back to the plain string.
     */
    private
    @StringRes
    int cancleStrRes = -1;
    private
    @StringRes
    int okStrRes = -1;
    private String cancleStr;
    private String okStr;
    private String msgStr;
    private String titleStr;
    private int modeTag;
    /**
     * When true, the plain strings are used even when resource ids are set.
     */
    private boolean useStr;
    /**
     * msgColor is applied only after setMsgColor is called; for msgSize, -1 means unset and
     * initViews applies only values of 0 or more.
     */
    private int msgColor = -1;
    private boolean msgColorSet;
    private float msgSize = -1;
    private OnViewInit onViewInit;
    private boolean cancelOut;

    protected int in1;

    @Override
    protected int getContentRes() {
        return layoutRes;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        title = (CustomFontTextView) dialog.findViewById(R.id.alert_title);
        msg = (CustomFontTextView) dialog.findViewById(R.id.alert_msg);
        if (msgColorSet) {
            msg.setTextColor(msgColor);
        }
        if (msgSize >= 0) {
            msg.setTextSize(msgSize);
        }
        cancle = (CustomFontTextView) dialog.findViewById(R.id.alert_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the dialog always dismisses; a listener keeps it open by
                // returning false, and the ok button follows the same rule.
                if (onViewClick == null || onViewClick.onViewClick(v, VIEW_ITEM_CANCLE, modeTag)) {
                    dismiss();
                }
            }
        });
        ok = (CustomFontTextView) dialog.findViewById(R.id.alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClick == null || onViewClick.onViewClick(v, VIEW_ITEM_OK, modeTag)) {
                    dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(cancelOut);
        // Gravity set through setMsgGravity is kept in msgGravityTemp and applied here each time
        // the views are created.
        if (msgGravityTemp != null) {
            msg.setGravity(msgGravityTemp);
        }
        // Runs last so the hook sees the views after all stored settings are applied.
        if (onViewInit != null) {
            onViewInit.onViewInit(dialog, savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JLog.e("isVisibleToUser="+isVisibleToUser);
        if(isVisibleToUser&&msg!=null){
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JLog.e("hidden="+hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Button text comes from setText; the title is hidden when titleStr is null or empty, and
        // msg shows msgStr as stored.
        if (!isShowing) {
            isShowing = true;
            setText(cancle, cancleStrRes, cancleStr);
            setText(ok, okStrRes, okStr);
            if (TextUtils.isEmpty(titleStr)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }
            msg.setText(msgStr);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        JLog.e("call interface=" + dialog);
        if (callBack != null) {
            Message msg = Message.obtain();
            // WHAT_DISMISS reports the dismissal to the callback before the base class handles it.
            msg.what = WHAT_DISMISS;
            callBack.onCallBackMsg(this, msg);
        }
        super.onDismiss(dialog);
    }

    /**
     * Holds an int the caller sets and reads back through getIn1.
     */
    public AlertDialogFragment setIn1(int in1) {
        this.in1 = in1;
        return this;
    }

    public int getIn1() {
        return in1;
    }

    /**
     * getContentRes returns this value, so it only affects views built after the call.
     */
    public AlertDialogFragment setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    private Integer msgGravityTemp;

    public AlertDialogFragment setMsgGravity(int gravity) {
        msgGravityTemp = gravity;
        // Besides being stored, the gravity is applied at once when the message view already
        // exists.
        if (msg != null) {
            msg.setGravity(gravity);
        }
        return this;
    }

    /**
     * Takes effect the next time initViews runs; a message view that is already built keeps its
     * colour.
     */
    public AlertDialogFragment setMsgColor(int msgColor) {
        this.msgColor = msgColor;
        this.msgColorSet = true;
        return this;
    }

    public AlertDialogFragment setMsgSize(float msgSize) {
        this.msgSize = msgSize;
        return this;
    }

    public AlertDialogFragment setCancelOut(boolean cancelOut) {
        this.cancelOut = cancelOut;
        if (msg != null && getDialog() != null) {
            // Applied at once only while the dialog exists; otherwise initViews applies it.
            getDialog().setCanceledOnTouchOutside(cancelOut);
        }
        return this;
    }

    public AlertDialogFragment setCallBackS(ICallBack callBackS) {
        setCallBack(callBackS);
        return this;
    }

    private boolean setText(CustomFontTextView tv, @StringRes int strRes, String tex) {
        // Uses the plain string when no resource id is set or useStr is on, and then returns false
        // if that string is null or empty; the resource-id path always returns true.
        if (strRes == -1 || useStr) {
            tv.setText(tex);
            return !TextUtils.isEmpty(tex);
        } else {
            tv.setText(strRes);
        }
        return true;
    }

    public AlertDialogFragment setCancleStrRes(int cancleStrRes) {
        this.cancleStrRes = cancleStrRes;
        return this;
    }

    public AlertDialogFragment setOkStrRes(int okStrRes) {
        this.okStrRes = okStrRes;
        return this;
    }

    public AlertDialogFragment setCancleStr(String cancleStr) {
        this.cancleStr = cancleStr;
        // Null becomes "", so later text writes get an empty string rather than null.
        if (this.cancleStr == null) this.cancleStr = "";
        return this;
    }

    public AlertDialogFragment setOkStr(String okStr) {
        this.okStr = okStr;
        if (this.okStr == null) this.okStr = "";
        return this;
    }

    public AlertDialogFragment setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        if (this.titleStr == null) this.titleStr = "";
        // While showing, the live title is updated, hidden for an empty value, or made visible
        // again if it was gone.
        if (isShowing) {
            title.setText(this.titleStr);
            if (TextUtils.isEmpty(this.titleStr)) {
                title.setVisibility(View.GONE);
            } else {
                if (title.getVisibility() == View.GONE) {
                    title.setVisibility(View.VISIBLE);
                }
            }
        }
        return this;
    }

    public AlertDialogFragment setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        if (this.msgStr == null) this.msgStr = "";
        if (isShowing)
            msg.setText(this.msgStr);
        return this;
    }

    public AlertDialogFragment setUseStr(boolean useStr) {
        this.useStr = useStr;
        return this;
    }


    public interface OnViewClick {
        /**
         * Return true to let the dialog dismiss after the click, false to keep it open; viewId is
         * VIEW_ITEM_CANCLE or VIEW_ITEM_OK and modeTag is the value from setModeTag.
         */
        boolean onViewClick(View view, int viewId, int modeTag);
    }

    public AlertDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }


    public int getModeTag() {
        return modeTag;
    }

    public void setModeTag(int modeTag) {
        this.modeTag = modeTag;
    }

    /**
     * These view getters return null until initViews has run.
     */
    public CustomFontTextView getTitleView() {
        return title;
    }

    public CustomFontTextView getMsgView() {
        return msg;
    }

    public CustomFontTextView getCancleView() {
        return cancle;
    }

    public CustomFontTextView getOkView() {
        return ok;
    }

    /**
     * Called at the end of initViews with the built dialog, after all stored settings are applied.
     */
    public interface OnViewInit {
        void onViewInit(Dialog dialog, Bundle savedInstanceState);
    }

    public AlertDialogFragment setOnViewInit(OnViewInit onViewInit) {
        this.onViewInit = onViewInit;
        return this;
    }
}
