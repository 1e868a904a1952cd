/*
 * Two-button confirmation dialog showing a caller-given message, with the confirm button drawn in
 * red. Cancel only dismisses. Confirm sends a Message to the base class callBack whose what field
 * is the dialog's type, READ_OK or CLEAN_OK, and then dismisses.
 */
package com.tornerex.pingchang.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

/**
 * 确定对话框
 */

public class ConfirmDiaFragment extends BaseDialogFragment implements View.OnClickListener {


    private CustomFontTextView sure_cv;
    private CustomFontTextView cancel_cv;
    private CustomFontTextView content_cv;
    private String content;
    private int type;


    public final static int READ_OK = 0x01;
    public final static int CLEAN_OK = 0x02;

    public ConfirmDiaFragment() {
    }

    /**
     * content and type live only in fields, so they are set only when this constructor is used;
     * the no-argument constructor leaves them null and 0.
     */
    @SuppressLint("ValidFragment")
    public ConfirmDiaFragment(String content,int type) {
        this.content = content;
        this.type=type;
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_show_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        sure_cv.setTextColor(Color.RED);
        content_cv=(CustomFontTextView)dialog.findViewById(R.id.content_show);
        content_cv.setText(content);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel_cv) {
            dismissAllowingStateLoss();
        } else if (v == sure_cv) {
            // With no callBack, confirm neither notifies anyone nor dismisses the dialog.
            if (callBack != null) {
                Message message = new Message();
                // A type other than READ_OK or CLEAN_OK leaves what at its default of 0.
                if(type == READ_OK){
                    message.what = READ_OK;
                }else  if(type == CLEAN_OK){
                    message.what = CLEAN_OK;
                }
                callBack.onCallBackMsg(this, message);
                dismissAllowingStateLoss();
            }

        }
    }
}
