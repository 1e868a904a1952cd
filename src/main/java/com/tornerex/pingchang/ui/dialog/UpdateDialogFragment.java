/*
 * Non-cancelable update prompt whose cancel button reads exit or later depending on the force
 * flag, and whose OK button hands the update over to a DownloadManager when one is assigned. It
 * implements the base class click interface and records whether OK was pressed, so onDismiss can
 * tell a dismissal after OK from any other.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.utils.DensityUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.update.DownloadManager;

public class UpdateDialogFragment extends AlertDialogFragment implements AlertDialogFragment.OnViewClick {

    /**
     * Package-visible and null unless assigned elsewhere; while it is null, OK only records the
     * flag.
     */
    DownloadManager manager = null;
    private boolean isUpdate = false;
    private boolean isOkCalled;
    private boolean isForce = false;

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        super.initViews(dialog, savedInstanceState);
        // setForce has to run before this, since the cancel text is picked here from isForce.
        setCancelable(false);
        setTitleStr(getString(R.string.soft_update_title));
        setOkStrRes(R.string.soft_update_updatebtn);
        if (isForce) {
            setCancleStrRes(R.string.soft_update_exit);
        } else {
            setCancleStrRes(R.string.soft_update_later);
        }
        // msg is a view from the base class; it gets left alignment and 5dp padding on both sides.
        msg.setGravity(Gravity.LEFT);
        int p = DensityUtil.dip2px(getContext(), 5.0F);
        msg.setPadding(p, 0, p, 0);
    }

    @Override
    public boolean onViewClick(View view, int viewItem, int mode) {
        if (viewItem == VIEW_ITEM_OK) {
            isOkCalled = true;
            if (manager != null) {
                JLog.e("self view click");
                manager.onUpdateAction(getActivity().getSupportFragmentManager());
            }
        } else if (viewItem == VIEW_ITEM_CANCLE) {
            // On cancel, a forced update leaves isUpdate untouched.
            if (!isForce) {
                isUpdate = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is reset so a later dismissal counts as not coming from OK; a forced dismissal
        // without OK only logs.
        if (isOkCalled) {
            isOkCalled = false;
        } else {
            if (isForce) {
                JLog.e("will exit");
            }
        }
    }

    public UpdateDialogFragment setForce(boolean force) {
        isForce = force;
        return this;
    }

    public boolean isForce() {
        return isForce;
    }
}
