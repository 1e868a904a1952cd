/*
 * Asks the user about the network mode with two buttons and reports the choice to the callback as
 * NO_TAG or OK_TAG in the Message's what field. Either button dismisses the dialog. An isShow flag
 * is set in show and cleared on a click or in onDestroy, and callers can read it through isShow()
 * to learn whether the dialog is currently up.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

/**
 * 网络提醒
 */
public class NetModeDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView no_ct;
    private CustomFontTextView ok_ct;
    public static final int NO_TAG=0x65;
    public static final int OK_TAG=0xca;
    @Override
    protected int getContentRes() {
        return R.layout.dia_net_mode_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        no_ct= (CustomFontTextView) dialog.findViewById(R.id.net_mode_fragment_no);
        ok_ct= (CustomFontTextView) dialog.findViewById(R.id.net_mode_fragment_ok);
        no_ct.setOnClickListener(this);
        ok_ct.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on either button even without a callback; in that case only the report
        // is skipped.
        Message msg=new Message();

        if(v==no_ct){
            if(callBack!=null){
                msg.what=NO_TAG;
                callBack.onCallBackMsg(this,msg);
            }
        }else if(v==ok_ct){
            if(callBack!=null){
                msg.what=OK_TAG;
                callBack.onCallBackMsg(this,msg);
            }
        }
        isShow=false;
        dismissAllowingStateLoss();
    }
    private boolean isShow=false;

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show, which commits the fragment transaction. It stays true until a
        // button click or onDestroy clears it.
        isShow=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShow=false;
    }

    public boolean isShow() {
        return isShow;
    }
}
