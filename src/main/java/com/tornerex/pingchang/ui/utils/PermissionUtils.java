/*
 * Runtime permission helper for a BaseActivity. Callers queue names with addPermission, then
 * checkAndRequestPermissions drops those already granted and requests the rest under
 * PERMISSIONS_REQUEST_CODE. The grant results go to recheckPermissions, which matches them by
 * index against the same pending list. On denial it either shows an explanation dialog whose OK
 * button requests again, or tells the PermissionListener. The pending list must therefore not
 * change between the request and the recheck.
 */
package com.tornerex.pingchang.ui.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.tornerex.pingchang.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionUtils {
    /**
     * Pending permissions; after checkAndRequestPermissions this holds exactly the requested ones,
     * in request order.
     */
    private ArrayList<String> mPermissionList = new ArrayList<>();
    public static final int PERMISSIONS_REQUEST_CODE = 1000;
    private BaseActivity mActivity;
    private AlertDialogFragment mPermissionDialog;
    private PermissionListener mListener;

    public PermissionUtils(BaseActivity activity) {
        mActivity = activity;
        mPermissionList = new ArrayList<>();
    }

    public void addPermission(String permission) {
        mPermissionList.add(permission);
    }

    public void setPermissionListener(PermissionListener listener) {
        mListener = listener;
    }

    /**
     * @return 快速处理已经被授权的权限，待授权的权限会自动请求授权
     */
    public boolean checkAndRequestPermissions() {
        // Iterator.remove lets granted entries be dropped during the loop without a
        // ConcurrentModificationException.
        for (Iterator<String> it = mPermissionList.iterator(); it.hasNext(); ) {
            String per = it.next();
            int success = ContextCompat.checkSelfPermission(mActivity, per);
            if (success == PackageManager.PERMISSION_GRANTED) {
                JLog.e("权限授予成功：" + per);
                it.remove();
            } else {
                JLog.e("权限授予失败：" + per);
            }
        }
        if (mPermissionList.size() == 0)  //已经全部拥有
            return true;
        else {
            // Below API 23 nothing is requested, yet false is still returned.
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissions = mPermissionList.toArray(new String[0]);//将List转为数组
                ActivityCompat.requestPermissions(mActivity, permissions, PERMISSIONS_REQUEST_CODE);
            }
            return false;
        }
    }

    /**
     * @return 返回检验情况（检验成功返回true）
     */
    public boolean recheckPermissions(final int[] grantResults, String msg) {
        boolean re_request = false;
        boolean noRemain = false;
        // grantResults[i] belongs to mPermissionList.get(i). E.g. with two denials, one still
        // askable and one blocked, noRemain is true, so the listener is told and no dialog
        // appears. An empty array returns true.
        for (int i = 0, len = grantResults.length; i < len; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                JLog.e("权限授予成功:" + mPermissionList.get(i));
            } else {
                JLog.e("权限授予失败:" + mPermissionList.get(i));
                re_request = true;
                boolean show = ActivityCompat.shouldShowRequestPermissionRationale(mActivity, mPermissionList.get(i));
                if (show) {// 权限请求失败，但还没有永久禁止
                } else {
                    // 权限请求失败，用户选择了已禁止不再询问
                    noRemain = true;
                }
            }
        }
        if (re_request) {
            if (!noRemain) {
                showPermissionDialog(msg);
            } else {
                if (mListener != null) {
                    mListener.onUserRefusesPermissions();
                }
            }
        } else {
            return true;
        }
        return false;
    }

    private void showPermissionDialog(String msg) {
        mPermissionDialog = new AlertDialogFragment();
        mPermissionDialog.setCancelOut(false);
        mPermissionDialog.setTitleStr("权限请求说明");
        mPermissionDialog.setMsgGravity(Gravity.LEFT);
        mPermissionDialog.setMsgStr(msg);
        mPermissionDialog.setOkStr("授予");
        mPermissionDialog.setCancleStr("拒绝");
        mPermissionDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
            @Override
            public boolean onViewClick(View v, int btnId, int type) {
                // OK re-runs the check and request for the still-pending permissions. Any other
                // button reports refusal.
                if (btnId == AlertDialogFragment.VIEW_ITEM_OK) {
                    mPermissionDialog.dismissAllowingStateLoss();
                    checkAndRequestPermissions();
                } else {
                    if (mListener != null) {
                        mListener.onUserRefusesPermissions();
                    }
                }
                return true;
            }
        });
        mActivity.safeShowDialog(mPermissionDialog, "permission");
    }

    /**
     * Told when the user refuses in the dialog or has blocked a permission from being asked again.
     */
    public interface PermissionListener {
        void onUserRefusesPermissions();
    }

}
