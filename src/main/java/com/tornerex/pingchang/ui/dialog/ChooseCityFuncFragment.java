/*
 * Dialog that asks whether to switch city, with an optional title, message, button labels and a
 * "don't remind" checkbox. Setters called before the views exist store their values in fields, and
 * initViews applies them; after that the setters change the views directly. Either button sends
 * the base class callBack a Message whose what is NO_TAG or OK_TAG and whose obj is the checkbox
 * state as a Boolean, then closes the dialog.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

/***
 * 切换城市提示的dialog
 */
public class ChooseCityFuncFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Message.what codes that the caller uses to tell the two buttons apart.
     */
    public static final int NO_TAG = 101;
    public static final int OK_TAG = 202;

    private CustomFontTextView btnCancel, btnOk;
    private CustomFontTextView titleTxt;
    private CustomFontTextView messageTxt;
    private CustomFontTextView messageTxtT;
    private CheckBox notRemind;

    /**
     * Mirrors the checkbox through its listener and is sent as Message.obj.
     */
    private boolean isSelected = false;
    private String title, message, noTxt, okTxt;
    private boolean isShowRemind = true;

    @Override
    protected int getContentRes() {
        return R.layout.dia_choose_city_func;
    }

    @Override
    protected void initViews(Dialog view, Bundle savedInstanceState) {
        this.titleTxt = (CustomFontTextView) view.findViewById(R.id.title);
        this.messageTxt = (CustomFontTextView) view.findViewById(R.id.message_txt);
        this.messageTxtT = (CustomFontTextView) view.findViewById(R.id.message_txt_t);
        this.notRemind = (CheckBox) view.findViewById(R.id.not_remind);
        // Set before the listener is attached, so this reset does not fire onCheckedChanged.
        notRemind.setChecked(false);
        this.btnCancel = (CustomFontTextView) view.findViewById(R.id.btn_cancel);
        this.btnOk = (CustomFontTextView) view.findViewById(R.id.btn_ok);
        // Default labels, replaced below when non-empty stored labels exist.
        btnOk.setText("切换");
        btnCancel.setText("暂不切换");

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        if (TextUtils.isEmpty(title))
            titleTxt.setVisibility(View.GONE);
        else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
        if (TextUtils.isEmpty(message))
            messageTxt.setVisibility(View.GONE);
        else {
            messageTxt.setVisibility(View.VISIBLE);
            messageTxt.setText(message);
        }
        // Empty stored labels keep the defaults here, while setDialogBtnText on live views hides
        // the button instead.
        if (!TextUtils.isEmpty(noTxt))
            btnCancel.setText(noTxt);
        if (!TextUtils.isEmpty(okTxt))
            btnOk.setText(okTxt);

        // 是否显示不再提醒
        if (!isShowRemind) {
            // Applies a setDialogNotShowRemind call made before the views existed.
            notRemind.setVisibility(View.GONE);
        }

        notRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelected = isChecked;
            }
        });
    }

    public void setDialogText(String title, String message) {
        // The views exist only after initViews, so earlier calls just store the values for it.
        if (titleTxt != null && messageTxt != null) {
            if (TextUtils.isEmpty(title))
                titleTxt.setVisibility(View.GONE);
            else {
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(title);
            }
            if (TextUtils.isEmpty(message))
                messageTxt.setVisibility(View.GONE);
            else {
                messageTxt.setVisibility(View.VISIBLE);
                messageTxt.setText(message);
            }
        } else {
            this.title = title;
            this.message = message;
        }
    }

    public void setDialogBtnText(String noTxt, String okTxt) {
        if (btnCancel != null && btnOk != null) {
            // With live views, an empty label hides its button rather than restoring the default.
            if (TextUtils.isEmpty(noTxt))
                btnCancel.setVisibility(View.GONE);
            else {
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(noTxt);
            }
            if (TextUtils.isEmpty(okTxt))
                btnOk.setVisibility(View.GONE);
            else {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText(okTxt);
            }
        } else {
            this.noTxt = noTxt;
            this.okTxt = okTxt;
        }
    }

    /**
     * Takes effect now if the checkbox exists, or later in initViews through isShowRemind.
     */
    public void setDialogNotShowRemind() {
        this.isShowRemind = false;
        if (notRemind != null) {
            notRemind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // isSelected is autoboxed to Boolean when assigned to obj.
        Message message = new Message();
        if (v == btnCancel) {
            // Without a callBack, a click only closes the dialog.
            if (callBack != null) {
                message.what = NO_TAG;
                message.obj = isSelected;
                callBack.onCallBackMsg(this, message);
            }
        } else if (v == btnOk) {
            if (callBack != null) {
                message.what = OK_TAG;
                message.obj = isSelected;
                callBack.onCallBackMsg(this, message);
            }
        }
        // Also dismisses after the activity state is saved, without throwing, at the cost that the
        // dismissal can be lost on restore.
        dismissAllowingStateLoss();
    }
}
