/*
 * Shows a dialog with an optional title, an optional message, an edit box and cancel/OK buttons,
 * set up by chained setters that only store values in fields. initViews looks up the views and
 * wires the buttons. onResume then copies the stored texts into the views. isShowing is set in
 * onResume and cleared in onPause, so setTitleStr and setMsgStr can tell whether live views exist
 * and update them at once. When the dialog closes, onDismiss sends the inherited callBack a
 * Message with what set to -2 before the normal dismiss runs.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class AlertEditDialogFragment extends BaseDialogFragment {
    /**
     * Null means no gravity was requested; a boxed Integer keeps that apart from any real gravity
     * value.
     */
    private Integer msgGravityTemp;
    private OnViewClick onViewClick;
    /**
     * True between onResume and onPause; setters use it to know the views exist and were filled.
     */
    private boolean isShowing; //显示
    private boolean cancelOut; //外部点是否可以取消
    /**
     * When true, setText ignores any resource id and always shows the String field, even an empty
     * one.
     */
    private boolean useStr; //使用String数据而不是传过来的StringRes
    /**
     * Only stored and returned for the caller; no code in this class reads it.
     */
    private int modeTag;


    /**
     * 监听事件回调
     */
    public interface OnViewClick {
        /**
         * For the cancel button, returning true dismisses the dialog; for OK, the return value is
         * ignored.
         */
        boolean onViewClick(View view, int itemId, int position);
    }

    /**
     * 取消按钮控件view
     */
    public static final int VIEW_ITEM_CANCLE = 11;
    /**
     * 确定按钮控件View
     */
    public static final int VIEW_ITEM_OK = 12;

    /**
     * -1 marks "no resource set", which makes setText fall back to the matching String field.
     */
    @StringRes private int cancleStrRes = -1;
    @StringRes private int okStrRes = -1;
    @StringRes private int editHintStrRes = -1;
    private String editStr;
    private String cancleStr;
    private String okStr;
    private String titleStr;
    private String msgStr;

    // 标题
    private CustomFontTextView title;
    // 描述
    protected CustomFontTextView msg;
    // 编辑输入框
    protected CustomFontEditText edit;
    // 取消按钮
    protected CustomFontTextView cancle;
    // 确认按钮
    protected CustomFontTextView ok;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_alert_edit_dialog;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        title=(CustomFontTextView) dialog.findViewById(R.id.alert_title);
        msg = (CustomFontTextView) dialog.findViewById(R.id.alert_msg);
        edit=(CustomFontEditText)dialog.findViewById(R.id.alert_edit);
        cancle=(CustomFontTextView)dialog.findViewById(R.id.alert_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // With no listener, cancel always dismisses; a listener can keep the dialog open
                // by returning false.
                if (onViewClick == null || onViewClick.onViewClick(view, VIEW_ITEM_CANCLE, 0)) {
                    dismissAllowingStateLoss();
                }
            }
        });
        ok=(CustomFontTextView)dialog.findViewById(R.id.alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // OK never dismisses by itself, so the listener must close the dialog, for example
                // after reading getEditStr.
                if (onViewClick != null) {
                    onViewClick.onViewClick(view, VIEW_ITEM_OK, 0);
                }
            }
        });
        // Uses the value that setCancelOut stored, since the dialog did not exist when the setter
        // may have run.
        dialog.setCanceledOnTouchOutside(cancelOut);
        // Apply the gravity that setMsgGravity stored, each time the views are created.
        if (msgGravityTemp != null) {
            msg.setGravity(msgGravityTemp);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        JLog.e("isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser && msg != null) {
        }
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        JLog.e("hidden=" + hidden);
    }

    @Override public void onResume() {
        super.onResume();
        // Fills the views once per resumed period; onPause clears the flag, so the next resume
        // fills them again from the fields.
        if (!isShowing) {
            isShowing = true;
            setText(cancle, cancleStrRes, cancleStr);
            setText(ok, okStrRes, okStr);
            // The hint comes only from a resource; without one the layout's hint stays.
            if (editHintStrRes != -1) {
                edit.setHint(editHintStrRes);
            }
            // An empty or unset title hides the title view instead of showing a blank line.
            if (TextUtils.isEmpty(titleStr)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(titleStr);
            }
            if (TextUtils.isEmpty(msgStr)) {
                msg.setVisibility(View.GONE);
            } else {
                msg.setText(msgStr);
                msg.setVisibility(View.VISIBLE);
            }
            // Passing -1 forces the String branch, so the edit text always comes from editStr,
            // never from a resource.
            setText(edit, -1, editStr);
            // Puts the cursor after the last character; for "abc" the selection index is 3.
            edit.setSelection(edit.getText().toString().length());
        }
    }

    @Override public void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        JLog.e("call interface=" + dialog);
        // what = -2 tells the callback that the dialog was closed, whatever the button or touch
        // that caused it.
        if (callBack != null) {//关闭时通知回调
            Message msg = Message.obtain();
            msg.what = -2;
            callBack.onCallBackMsg(this, msg);
        }
        super.onDismiss(dialog);
    }

    public AlertEditDialogFragment setMsgGravity(final int gravity) {
        // The gravity is kept for initViews to apply each time the views are created.
        msgGravityTemp = gravity;
        // msg is null until initViews runs; in that case only the stored value takes effect later.
        if (msg != null) {
            msg.setGravity(gravity);
        }
        return this;
    }

    public AlertEditDialogFragment setCancelOut(boolean cancelOut) {
        this.cancelOut = cancelOut;
        // Applied at once only while the dialog exists; otherwise initViews applies it.
        if (msg != null && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.cancelOut);
        }
        return this;
    }

    public AlertEditDialogFragment setCallBackS(ICallBack callBackS) {
        setCallBack(callBackS);
        return this;
    }

    /**
     * Uses the resource when one is set and useStr is false; otherwise shows the string. It
     * returns false only when the string branch gets empty text; for example, okStrRes set with
     * useStr true shows okStr instead.
     */
    private boolean setText(TextView tv, final
    @StringRes int strRes, String tex) {
        boolean isShow = true;
        if (strRes != -1 && !useStr) {
            tv.setText(strRes);
        } else {
            tv.setText(tex);
            if (TextUtils.isEmpty(tex)) {
                isShow = false;
            }
        }
        return isShow;
    }

    public AlertEditDialogFragment setCancleStrRes(final @StringRes int cancleStrRes) {
        this.cancleStrRes = cancleStrRes;
        return this;
    }

    public AlertEditDialogFragment setOkStrRes(final @StringRes int okStrRes) {
        this.okStrRes = okStrRes;
        return this;
    }

    public AlertEditDialogFragment setEditHintStrRes(final @StringRes int editHintStrRes) {
        this.editHintStrRes = editHintStrRes;
        return this;
    }

    public AlertEditDialogFragment setCancleStr(final String cancleStr) {
        this.cancleStr = cancleStr;
        // Null becomes "", so setText's empty check treats "not given" and "blank" alike.
        if (this.cancleStr == null) {
            this.cancleStr = "";
        }
        return this;
    }

    public AlertEditDialogFragment setOkStr(final String okStr) {
        this.okStr = okStr;
        if (this.okStr == null) {
            this.okStr = "";
        }
        return this;
    }

    public AlertEditDialogFragment setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        if (this.titleStr == null) {
            this.titleStr = "";
        }
        // While the dialog is shown, the title is updated and hidden or revealed at once;
        // otherwise onResume applies it.
        if (isShowing) {
            title.setText(this.titleStr);

            if (TextUtils.isEmpty(this.titleStr)) {
                title.setVisibility(View.GONE);
            } else if(title.getVisibility() == View.GONE) {
                title.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public AlertEditDialogFragment setMsgStr(final String msgStr) {
        this.msgStr = msgStr;
        if (this.msgStr == null) {
            this.msgStr = "";
        }
        // Only the text changes here; whether the message view is visible is decided in onResume.
        if (isShowing) {
            msg.setText(this.msgStr);
        }
        return this;
    }

    public AlertEditDialogFragment setUseStr(final boolean useStr) {
        this.useStr = useStr;
        return this;
    }

    /**
     * Applied to the edit box only in onResume, so a call while the dialog is shown waits for the
     * next resume.
     */
    public AlertEditDialogFragment setEditStr(final String editStr) {
        this.editStr = editStr;
        if (this.editStr == null) {
            this.editStr = "";
        }
        return this;
    }

    public AlertEditDialogFragment setOnViewClick(final OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    public int getModeTag() {
        return modeTag;
    }

    /**
     * Unlike the other setters, this returns nothing and cannot be chained.
     */
    public void setModeTag(final int modeTag) {
        this.modeTag = modeTag;
    }
    /**
     * Reads what the user typed in the live view rather than editStr, so initViews must have run
     * first.
     */
    public String getEditStr() {
        return edit.getText().toString();
    }
}
