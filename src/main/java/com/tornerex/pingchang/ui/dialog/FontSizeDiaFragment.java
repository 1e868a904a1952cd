/*
 * Lets the user pick one of three font sizes with radio buttons, saves the pick under "font_key"
 * in shared preferences and previews it. initViews restores the saved size by checking a button,
 * which runs onCheckedChanged and choice just as a user tap would. The isIniting flag makes choice
 * skip the callback for that restored check. Later picks restyle the buttons, store the size and
 * send it to the callback as the Message's what field.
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
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;

public class FontSizeDiaFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private RadioGroup font_rg;
    private RadioButton big_rb;
    private RadioButton mid_rb;
    private RadioButton small_rb;
    private CustomFontTextView preview_cv;
/**
 * True until the first call to choice; that call is treated as the restore from initViews, not as
 * a user pick.
 */
private boolean isIniting=true;
    @Override
    protected int getContentRes() {
        return R.layout.dia_font_size_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        font_rg= (RadioGroup) dialog.findViewById(R.id.dia_font_choice_rg);
        big_rb= (RadioButton) dialog.findViewById(R.id.dia_font_big_rb);
        mid_rb= (RadioButton) dialog.findViewById(R.id.dia_font_mid_rb);
        small_rb= (RadioButton) dialog.findViewById(R.id.dia_font_small_rb);
        preview_cv= (CustomFontTextView) dialog.findViewById(R.id.dia_font_font_preview);
        preview_cv.setOnClickListener(this);
        font_rg.setOnCheckedChangeListener(this);
        // The listener is already set, so checking a button here runs choice(). The default MID_FONT
        // selects the middle button. A stored value other than the three sizes checks nothing, so
        // isIniting stays true and the user's first pick is saved but not reported.
        int fontSize= (int) SharedPreferencesUtil.getParam(getActivity(),"font_key",Constances.MID_FONT);
         if(Constances.BIG_FONT==fontSize){
           big_rb.setChecked(true);
         }else if(Constances.MID_FONT==fontSize){
             mid_rb.setChecked(true);
         }else if(Constances.SMALL_FONT==fontSize){
             small_rb.setChecked(true);
         }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case highlights the picked button, greys the other two and sets the preview's text
        // size in sp: 23, 21 or 20, larger for the bigger choice.
        switch (checkedId){
            case R.id.dia_font_big_rb:
                choice(big_rb,mid_rb,small_rb,Constances.BIG_FONT);
                preview_cv.setTextSize(23.0F);
                break;
            case R.id.dia_font_mid_rb:
                choice(mid_rb,big_rb,small_rb,Constances.MID_FONT);
                preview_cv.setTextSize(21.0F);

                break;
            case R.id.dia_font_small_rb:
                choice(small_rb,big_rb,mid_rb,Constances.SMALL_FONT);
                preview_cv.setTextSize(20.0F);

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(v==preview_cv){

        }
    }

    /**
     * s1 is the picked button and gets the selected drawable and white text, while s2 and s3 get
     * the unselected look. The size is saved on every call, including the restore, so opening the
     * dialog rewrites the stored value.
     */
    private void choice(RadioButton s1,RadioButton s2,RadioButton s3,int size){
        s1.setBackgroundResource(R.drawable.font_size_circle_choice);
        s1.setTextColor(getResources().getColor(R.color.white));
        s2.setBackgroundResource(R.drawable.font_size_circle_no_choice);
        s2.setTextColor(getResources().getColor(R.color.colorBlack22));
        s3.setBackgroundResource(R.drawable.font_size_circle_no_choice);
        s3.setTextColor(getResources().getColor(R.color.colorBlack22));
        SharedPreferencesUtil.setParam(getActivity(),"font_key",size);
        // For example, opening with MID_FONT saved checks mid_rb, and choice runs once with
        // isIniting true and only clears the flag; tapping big_rb afterwards sends what =
        // BIG_FONT.
        if(isIniting){
            isIniting=false;
        }else if(callBack!=null){
            Message msg=new Message();
            msg.what=size;
            callBack.onCallBackMsg(this,msg);
        }
    }
}
