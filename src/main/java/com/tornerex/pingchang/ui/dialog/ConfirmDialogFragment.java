/*
 * One-button notice dialog that always shows the rebllion_publish_failure string, and whose
 * confirm button just dismisses it. position is stored and read back through its getter and
 * setter.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    private CustomFontTextView sure_cv;
    private CustomFontTextView content_show;
    private int position = 0;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }



    @Override
    protected int getContentRes() {
        return R.layout.com_dia_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        content_show = (CustomFontTextView) dialog.findViewById(R.id.content_show);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.dia_show_sure);
        sure_cv.setOnClickListener(this);
        content_show.setText(R.string.rebllion_publish_failure);
    }

    @Override
    public void onClick(View v) {
        // No callBack is notified; confirming only closes the dialog.
        if (v == sure_cv) {
            dismissAllowingStateLoss();
        }
    }

}
