/*
 * Lets the user pick one of five types with radio buttons, saves the pick under "rebllion_key" in
 * shared preferences and reports it to the callback as a tag from 1 to 5 in the Message's what
 * field. initViews checks the saved type, which defaults to 1, after the listener is set. The
 * restored check therefore also runs choice and, when a callback is present, reports it.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;

public class RebllionDiaFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {
private RadioGroup rebllion_type_rg;
private RadioButton type_rb1;
private RadioButton type_rb2;
private RadioButton type_rb3;
private RadioButton type_rb4;
private RadioButton type_rb5;
/**
 * The tags follow the button order, 1 for the first button through 5 for the last. Each tag is
 * both the saved value and the reported what.
 */
public static final int ONE_TAG=1;
public static final int TWO_TAG=2;
public static final int THREE_TAG=3;
public static final int FOUR_TAG=4;
public static final int FIVE_TAG=5;

    @Override
    protected int getContentRes() {
        return R.layout.dia_rebllion_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        rebllion_type_rg=(RadioGroup)dialog.findViewById(R.id.dia_rebllion_type_rg);
        type_rb1=dialog.findViewById(R.id.dia_rebllion_type_rb1);
        type_rb2=dialog.findViewById(R.id.dia_rebllion_type_rb2);
        type_rb3=dialog.findViewById(R.id.dia_rebllion_type_rb3);
        type_rb4=dialog.findViewById(R.id.dia_rebllion_type_rb4);
        type_rb5=dialog.findViewById(R.id.dia_rebllion_type_rb5);
        rebllion_type_rg.setOnCheckedChangeListener(this);
        int type= (int) SharedPreferencesUtil.getParam(getActivity(),"rebllion_key",1);
        checkSavedType(type);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
     switch (checkedId){
         case R.id.dia_rebllion_type_rb1:
             choice(ONE_TAG,type_rb1);
             break;
         case R.id.dia_rebllion_type_rb2:
             choice(TWO_TAG,type_rb2);
             break;
         case R.id.dia_rebllion_type_rb3:
             choice(THREE_TAG,type_rb3);
             break;
         case R.id.dia_rebllion_type_rb4:
             choice(FOUR_TAG,type_rb4);
             break;
         case R.id.dia_rebllion_type_rb5:
             choice(FIVE_TAG,type_rb5);
             break;
     }
    }

    /**
     * Does nothing at all without a callback: no message, no save and no dismiss listener. With a
     * callback, it reports the tag, stores it and gives the picked button a click listener that
     * dismisses the dialog.
     */
    private void choice(int tag, RadioButton radioButton){
if(callBack!=null){
    Message msg=new Message();
    msg.what=tag;
    callBack.onCallBackMsg(this,msg);
    radioButton.setChecked(true);
    SharedPreferencesUtil.setParam(getActivity(),"rebllion_key",tag);
    radioButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
        }
    });
}
    }
    /**
     * Values outside 1 to 5 check no button, so nothing is reported or saved until the user picks
     * one.
     */
    private void checkSavedType(int tag){
        if(tag==ONE_TAG){
            type_rb1.setChecked(true);
        }else if(tag==TWO_TAG){
            type_rb2.setChecked(true);
        }else if(tag==THREE_TAG){
            type_rb3.setChecked(true);
        }else if(tag==FOUR_TAG){
            type_rb4.setChecked(true);
        }else if(tag==FIVE_TAG){
            type_rb5.setChecked(true);
        }
    }
}
