/*
 * Dialog that offers a choice between photo and video and reports the tapped choice to the
 * callback from the base class as a Message whose what is PHOTO_TAG or VIDEO_TAG.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ShotChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener{


    public static final int PHOTO_TAG=1;
    public static final int VIDEO_TAG=2;



    private CustomFontTextView photo_cv;
    private CustomFontTextView video_cv;

    @Override
    protected int getContentRes() {
        return R.layout.dia_shot_choice_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        photo_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_shot_choice_photo);
        video_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_shot_choice_video);
        photo_cv.setOnClickListener(this);
        video_cv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, taps do nothing and the dialog stays open; a click on any other view
        // still sends a message, with what left at 0, and does not close the dialog.
        if(callBack != null){
            Message message = new Message();
            if(v == photo_cv){
                message.what = PHOTO_TAG;
                dismissAllowingStateLoss();
            }else if(v == video_cv){
                message.what = VIDEO_TAG;
                dismissAllowingStateLoss();
            }
            callBack.onCallBackMsg(this, message );
        }
    }
}
