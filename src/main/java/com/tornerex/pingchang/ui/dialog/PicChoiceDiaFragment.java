/*
 * Offers a choice between shooting with the camera and picking existing media, and reports it to
 * the callback as SHOT_TAG or PIC_TAG in the Message's what field. The shot label's text depends
 * on the type set through setType: picture, video or both.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

/**
 * 拍照和选择图片
 */
public class PicChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener {
    private CustomFontTextView shot_cv;
    private CustomFontTextView pic_cv;
    public static final int SHOT_TAG=1;
    public static final int PIC_TAG=2;

    public static final int TYPE_PIC=1;
    public static final int TYPE_VIDEO=2;
    public static final int TYPE_PIC_AND_VIDEO=3;
    /**
     * Defaults to both pictures and video. setType must be called before the dialog resumes,
     * because onResume reads the type to choose the label.
     */
    private int type=TYPE_PIC_AND_VIDEO;
    @Override
    protected int getContentRes() {
        return R.layout.dia_pic_choice_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        shot_cv=(CustomFontTextView)dialog.findViewById(R.id.dia_pic_choice_shot);
        pic_cv=dialog.findViewById(R.id.dia_pic_choice_pic);
        shot_cv.setOnClickListener(this);
        pic_cv.setOnClickListener(this);

    }
public PicChoiceDiaFragment setType(int type){
    this.type=type;
    return this;
}

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the label follows the type even after the view is rebuilt. Any
        // value other than TYPE_PIC or TYPE_VIDEO falls through to the combined label.
        switch (type){
            case TYPE_PIC:
                shot_cv.setText(R.string.rebllion_phone1);
                break;
            case TYPE_VIDEO:
                shot_cv.setText(R.string.rebllion_phone2);
                break;
                default:
                    shot_cv.setText(R.string.rebllion_phone);
        }

    }

    @Override
    public void onClick(View v) {
if(callBack!=null){
    Message msg=new Message();
    if(v.getId()==R.id.dia_pic_choice_shot){
        msg.what=SHOT_TAG;
        dismissAllowingStateLoss();
    }else if(v.getId()==R.id.dia_pic_choice_pic){
        msg.what=PIC_TAG;
        dismissAllowingStateLoss();
    }
    callBack.onCallBackMsg(this,msg);
}
    }
}
