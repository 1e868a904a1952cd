/*
 * Two-button confirmation dialog using the confirm_unreg_fragment layout. Cancel only dismisses.
 * Confirm sends the base class callBack a Message with the fixed what value 404, then dismisses.
 * position can be set and read, but the message sent does not depend on it.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ConfirmUnregFragment extends BaseDialogFragment implements View.OnClickListener {


    private CustomFontTextView sure_cv;
    private CustomFontTextView cancel_cv;
    private int position = 0;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    @Override
    protected int getContentRes() {
        return R.layout.confirm_unreg_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel_cv) {
            dismissAllowingStateLoss();
        } else if (v == sure_cv) {
            // The dialog closes on confirm only when a callBack exists; otherwise the press is
            // ignored.
            if (callBack != null) {
                Message message = new Message();
                message.what = 404;
                callBack.onCallBackMsg(this, message);
                dismissAllowingStateLoss();
            }

        }
    }
}
