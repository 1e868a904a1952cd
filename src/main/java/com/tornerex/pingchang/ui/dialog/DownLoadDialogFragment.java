/*
 * Shows a progress dialog during a software update that cannot be cancelled by back press or
 * outside touch. initViews finds the progress bar and its label, and setProgress later pushes
 * values to them. A cancel listener must be passed through setCancelClick before the views are
 * built, because initViews attaches it only once.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

public class DownLoadDialogFragment extends BaseDialogFragment {

    private ProgressBar mProgress;// 进度条
    private CustomFontTextView cvProgress;
    private CustomFontTextView cv_cancel;
    private View.OnClickListener cancelClick;
    @Override
    protected int getContentRes() {
        isNoDefTitle=false;
        return R.layout.soft_update_progress;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        dialog.setTitle(R.string.soft_updating);
        // Because neither back press nor an outside touch closes the dialog, only the cancel
        // label's listener or calling code can dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mProgress =(ProgressBar) dialog.findViewById(R.id.update_progress);
        cvProgress=dialog.findViewById(R.id.cv_progress);
        cv_cancel=dialog.findViewById(R.id.cv_cancel);
        if(cancelClick!=null)
            cv_cancel.setOnClickListener(cancelClick);
        JLog.e("mprogress="+mProgress);
    }


    public void setProgress(int progress,String progressTx) {
        // If initViews has not run yet, mProgress is null and the update is dropped, so progress
        // sent too early is lost.
        if(mProgress!=null){
            mProgress.setProgress(progress);
            cvProgress.setText(progressTx);
        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public DownLoadDialogFragment setCancelClick(View.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
        return this;
    }
}
