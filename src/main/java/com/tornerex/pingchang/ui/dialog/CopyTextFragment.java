/*
 * Two-button message dialog whose button labels default to "切换" and "暂不切换". The setters can be
 * called before or after the dialog is built: if the views exist they are changed at once,
 * otherwise the values are stored and initViews applies them. Either button reports to the base
 * class callBack with NO_TAG or OK_TAG, and every click dismisses.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

/**
 * 复制文本对话框
 */

public class CopyTextFragment extends BaseDialogFragment implements View.OnClickListener {


    private CustomFontTextView messageTxt;
    private CustomFontTextView btnCancel;
    private CustomFontTextView btnOk;
    private String message, okTxt, noTxt;

    public static final int OK_TAG = 202;
    public static final int NO_TAG = 101;

    @Override
    protected int getContentRes() {
        return R.layout.dia_copy_text_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        messageTxt = (CustomFontTextView) dialog.findViewById(R.id.message_txt);
        btnCancel = (CustomFontTextView) dialog.findViewById(R.id.btn_cancel);
        btnOk = (CustomFontTextView) dialog.findViewById(R.id.btn_ok);
        btnOk.setText("切换");
        btnCancel.setText("暂不切换");
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        if (TextUtils.isEmpty(message)) {
            messageTxt.setVisibility(View.GONE);
        } else {
            messageTxt.setVisibility(View.VISIBLE);
            messageTxt.setText(message);
        }
        // Stored empty labels keep the default texts here, whereas setDialogBtnText called after
        // build hides a button whose label is empty.
        if (!TextUtils.isEmpty(noTxt)) {
            btnCancel.setText(noTxt);
        }
        if (!TextUtils.isEmpty(okTxt)) {
            btnOk.setText(okTxt);
        }
    }

    /**
     * Once the views exist, the message goes straight to the view and is not stored in the field.
     */
    public void setDialogText(String message) {
        if (messageTxt != null) {
            if (TextUtils.isEmpty(message)) {
                messageTxt.setVisibility(View.GONE);
            } else {
                messageTxt.setVisibility(View.VISIBLE);
                messageTxt.setText(message);
            }
        } else {
            this.message = message;
        }
    }

    /**
     * Both buttons must be bound for a direct update; otherwise both labels are stored together
     * for initViews.
     */
    public void setDialogBtnText(String noTxt, String okTxt) {
        if (btnCancel != null && btnOk != null) {
            if (TextUtils.isEmpty(noTxt)) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(noTxt);
            }
            if (TextUtils.isEmpty(okTxt)) {
                btnOk.setVisibility(View.GONE);
            } else {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText(okTxt);
            }
        } else {
            this.noTxt = noTxt;
            this.okTxt = okTxt;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel sends NO_TAG (101) and OK sends OK_TAG (202). A click on any other view sends
        // nothing, but the dialog is still dismissed, with or without a callBack.
        Message message = new Message();
        if (v == btnCancel) {
            if (callBack != null) {
                message.what = NO_TAG;
                callBack.onCallBackMsg(this, message);
            }
        } else if (v == btnOk) {
            if (callBack != null) {
                message.what = OK_TAG;
                callBack.onCallBackMsg(this, message);
            }
        }
        dismissAllowingStateLoss();
    }
}
