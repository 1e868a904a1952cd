/*
 * Confirmation dialog whose text and result code both come from type, which has to be set before
 * initViews runs: 0, 1 and 2 pick the login_out, phone and open_notifition strings and the
 * matching tags. Cancel only closes it; confirm sends the tag through the callback from the base
 * class and then closes it.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ShowDiaFragment extends BaseDialogFragment implements View.OnClickListener{


    public static final int LOGINOUT_TAG=404;
    public static final int PHONE_TAG=505;
    public static final int NOTIFICATION_TAG=606;


    private CustomFontTextView cancel_cv;
    private CustomFontTextView sure_cv;
    private CustomFontTextView content_cv;
    private  int  type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getContentRes() {
        return  R.layout.dia_show_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        content_cv = (CustomFontTextView) dialog.findViewById(R.id.content_show);
        // Any other type keeps the text the layout gives the content view.
        if(type == 0){
            content_cv.setText(getString(R.string.login_out));
        } else if(type ==1){
            content_cv.setText(getString(R.string.phone));
        } else if(type ==2){
            content_cv.setText(R.string.open_notifition);
        }
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == cancel_cv){
            dismissAllowingStateLoss();
        }else if(v==sure_cv && callBack != null){
            Message message = new Message();
            if(type == 0){
                message.what = LOGINOUT_TAG;
            }else if(type == 1){
                message.what = PHONE_TAG;
            }else if(type == 2){
                message.what = NOTIFICATION_TAG;
            }
            // The callback runs before the dialog is dismissed.
            callBack.onCallBackMsg(this,message);
            dismissAllowingStateLoss();
        }
    }
}
