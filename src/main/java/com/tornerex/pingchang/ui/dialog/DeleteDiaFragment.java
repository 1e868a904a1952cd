/*
 * Shows a delete confirmation with cancel and confirm buttons. Confirming sends the stored
 * position to the callback from the base class as the Message's what field, then dismisses the
 * dialog. The caller sets the position before showing the dialog, so the listener knows which item
 * to delete.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class DeleteDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView cancel_cv;
    private CustomFontTextView sure_cv;
    private CustomFontTextView content_cv;

    /**
     * Stays -1 unless setPosition is called, so a confirm without it reports what = -1.
     */
    private int position=-1;
    @Override
    protected int getContentRes() {
        return R.layout.dia_delete_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancel_cv= (CustomFontTextView) dialog.findViewById(R.id.dia_show_cancel);
        sure_cv= (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        content_cv=dialog.findViewById(R.id.content_show);
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
       Message msg=null;
        if(v==cancel_cv){
            dismissAllowingStateLoss();
        }else if(v==sure_cv){
            if(callBack!=null){
                // Message.obtain takes a Message from the shared pool; only the what field carries
                // data here.
                msg= Message.obtain();
                msg.what=position;
                callBack.onCallBackMsg(this,msg);
                dismissAllowingStateLoss();
            }
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
