/*
 * Checks the storage write permission and notification state, fetches version info from the
 * server, and hands it to a DownloadManager that runs the update dialog. The host BaseActivity
 * must forward permission results, activity results and its lifecycle calls. While the activity's
 * state is saved, the settings prompt is kept in msgTemp, under the saveInstanceSync lock, and
 * shown again on resume or restore. An ended or abandoned check reaches the activity as a Message
 * with what set to WHAT_FINISH, sent through onOtherCallback. If the settings dialog's callback
 * runs without a prior OK click, it ends the process.
 */
package com.tornerex.pingchang.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FVersionInfo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.update.DownloadManager;
import com.tornerex.pingchang.utils.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测运行时权限
 * */
public class CheckPermission implements AlertDialogFragment.OnViewClick{
    /**
     * Owner of every check: supplies the context for permission and notification queries, the
     * fragment manager for dialogs, and the receiver of the WHAT_FINISH message.
     */
    private BaseActivity activity;
    /**
     * Stays null until a version fetch succeeds, which is why onActivityResult,
     * onRequestPermissionsResult and hasCheckFinish test it first.
     */
    DownloadManager manager = null;
    private Dialog updateDialog = null;
    private DownloadManager.OnDownloadSuccess downloadListener;
    private AlertDialogFragment alertDialogFragment;//弹窗
    private final String TAG_F_SETTING = "tag_f_setting";
    /**
     * Set by the OK click in onViewClick and cleared by the dialog callback, so each OK spares
     * exactly one exit.
     */
    private boolean isAlertPosiCalled;
    /**
     * Only the value 1 makes a successful fetch with no update show the already-latest toast.
     */
    public int show_type;//1：主动检查更新（已是最新版本时提示）
    /**
     * Set only in onSuc, so after a fetch error hasCheckFinish keeps returning false.
     */
    private boolean hasGettedVersion;
    /**
     * Once true, getVersion sends no further request from this instance.
     */
    private boolean isGettingVersionInfo;//获取版本信息 ing
    private boolean isUpdate = false;
    /**
     * Copied from the server response before checkUpdate runs; onDownloadFailed reads it to decide
     * between finishing the activity and sending WHAT_FINISH.
     */
    private boolean isForce = false;
    private boolean hasEnoughPermisson;//是否有足够权限，不仅只是sd卡读写权限，而且需要“通知”权限
    private boolean hasSdPermission;//是否有sd卡读写权限（可以无”通知“权限）
    private boolean requestPersimissoning;//正在申请权限

    public CheckPermission(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * 更新app版本，可以立即下载或回调去下载
     * @param downloadListener：下载回调
     * */
    public void updateVersion2(DownloadManager.OnDownloadSuccess downloadListener){
        // Stored before the fetch so that onSuc can pass it to the newly built DownloadManager.
        this.downloadListener = downloadListener;
        getVersion();
    }

    /**
     * 更新app版本，自行下载
     * */
    public void updateVersion(){
        // Returns true only when storage write is already granted; otherwise a system request with
        // code 8001 has been sent, and the flow resumes in onRequestPermissionsResult.
        hasEnoughPermisson = checkPersimissons();
        if(hasEnoughPermisson){
            NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
            boolean isEnabled = notification.areNotificationsEnabled();
            if (isEnabled) {
                getVersion();
            } else {
                // The lifecycle flag and msgTemp are read under the same lock that onSaveInstance
                // and onResume use, so a prompt is either shown now or kept for later, never
                // dropped.
                synchronized (saveInstanceSync) {
                    if (isSaveInstanceCalled) {//页面准备销毁
                        msgTemp = "本app需要获取到\"通知\"权限才能提供服务";
                    } else {
                        // Mode 2 marks the notification case; onViewClick reads it back through
                        // getModeTag.
                        showToastFragment("本app需要获取到\"通知\"权限才能提供服务", 2);
                    }
                }
            }
        }else{
            // The version fetch waits for onRequestPermissionsResult, which calls getVersion once
            // enough permissions are present.
            requestPersimissoning = true;
        }
    }

    /**
     * 检查权限是否有权限
     * @param needGet:需要权限列表
     * @param permissionName：权限名称
     * @return 是否需要手动去设置页开启
     */
    private boolean checkPersimisson(List<String> needGet, String permissionName) {
        // Every denied permission is queued for the system prompt. If the system refuses it
        // without asking, onRequestPermissionsResult reports it as needing the settings page.
        int result;
        boolean hasInvalid = false;
        // Only a result other than PERMISSION_GRANTED appends the name, so needGet grows by at
        // most one per call.
        result = ContextCompat.checkSelfPermission(activity, permissionName);
        if (PackageManager.PERMISSION_GRANTED != result) {//没有授权
            needGet.add(permissionName);
        }
        return hasInvalid;
    }

    /**
     * 申请运行时权限
     * @return 是否已经获得所有权限
     */
    private boolean checkPersimissons() {
        // Collects the denied permissions so they can be requested in one system prompt.
        List<String> lis = new ArrayList<>();
        boolean hasShouldSetting = false;//有没有需要自己手动去设置页的权限
        StringBuffer sb = new StringBuffer();
        // The header line; names of missing permissions are appended beneath it for the settings
        // dialog.
        sb.append(activity.getString(R.string.should_get_permission_msg) + "\n\n");
        // 读写存储器权限
        boolean hasBad;
        hasBad = checkPersimisson(lis,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(hasBad){
            sb.append("SD卡读取权限\n");
            hasShouldSetting = true;
        }else{
            // True when nothing was queued, meaning storage write was already granted.
            hasSdPermission = lis.size() == 0;//无需申请即为已有权限
        }
        if (lis.size() > 0) {//自动提示
            // Code 8001 must match the check in onRequestPermissionsResult, which is where the
            // answer is handled.
            ActivityCompat.requestPermissions(activity, lis.toArray(new String[lis.size()]), 8001);
        } else {
            if(hasShouldSetting){//需要手动去设置权限
                NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
                boolean isEnabled = notification.areNotificationsEnabled();
                // Notifications have no runtime prompt, so a disabled state can only be listed for
                // the settings page.
                if (!isEnabled) {
                    sb.append("通知权限             \n");
                }
                synchronized (saveInstanceSync) {
                    if (isSaveInstanceCalled) {//页面准备销毁
                        msgTemp = sb.toString();
                    } else {
                        showToastFragment(sb.toString(), 0);
                    }
                }
                return false;
            }else{
                return true;
            }
        }
        // The system prompt is now pending and its answer comes later, so the result is reported
        // as not yet granted.
        return false;
    }

    /**
     * 显示弹窗，提醒设置
     *
     * @param mode 弹窗模式，2 表示缺少通知权限
     */
    private void showToastFragment(String msg, int mode) {
        // Builds a new dialog on each call and replaces the stored reference, so onViewClick
        // always reads the mode of the latest dialog.
        alertDialogFragment = new AlertDialogFragment()
                .setOkStrRes(R.string.go_setting)
                .setCancleStrRes(R.string.soft_update_exit)
                .setMsgGravity(Gravity.LEFT)
                .setOnViewClick(this)
                .setCancelOut(false);
        //未点击去设置时退出app
        alertDialogFragment.setCallBackS(new BaseDialogFragment.ICallBack() {
            @Override
            public void onCallBackMsg(BaseDialogFragment dialogFragment, Message message) {
                // Clearing the flag here means a later close without OK exits again.
                if (isAlertPosiCalled) {
                    isAlertPosiCalled = false;
                } else {
                    JLog.e("will exit");
                    // Ends the process directly, without activity finish callbacks.
                    System.exit(0);
                }
            }
        });
        alertDialogFragment.setMsgStr(msg);
        alertDialogFragment.setModeTag(mode);
        if (!alertDialogFragment.isResumed()) {
            // The fragment is added under TAG_F_SETTING through the activity's support fragment
            // manager.
            alertDialogFragment.show(activity.getSupportFragmentManager(), TAG_F_SETTING);
        }
    }

    /**
     * 去设置
     */
    private void toSetting(boolean isNotice) {
        // Opens the system app-details page for this package through a "package:" URI built from
        // the activity's package name.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
        // The result returns to the activity under code 110; the activity's call to
        // onActivityResult shows the update notice again.
        activity.startActivityForResult(intent, SETTING_REQUEST); //  可以在结束回调里再次判断是否拥有权限
    }

    /**
     * True between onSaveInstance and the next onResume or onRestoreInstance; a fragment
     * transaction after onSaveInstanceState throws IllegalStateException.
     */
    private boolean isSaveInstanceCalled;//是否被调用onSaveInstanceState(activity destory)
    private Object saveInstanceSync = new Object();//状态同步
    /**
     * Holds a single pending message; a newer one overwrites an older one.
     */
    private String msgTemp;//暂存要说的

    /**
     * 页面保存状态，暂不弹窗，等待activity回来
     */
    public void onSaveInstance() {
        synchronized (saveInstanceSync) {
            isSaveInstanceCalled = true;//activity 被销毁
        }
    }

    public void onResume() {
        synchronized (saveInstanceSync) {
            isSaveInstanceCalled = false;//相当activity被显示
            if (!TextUtils.isEmpty(msgTemp)) {//有暂存的提示
                // Cleared after showing, so a later resume does not repeat the same prompt.
                showToastFragment(msgTemp, 0);
                msgTemp = null;
            }
        }
    }

    /**
     * Does the same as onResume, so whichever call comes first replays the pending prompt.
     */
    public void onRestoreInstance() {
        synchronized (saveInstanceSync) {
            isSaveInstanceCalled = false;//相当activity被显示
            if (!TextUtils.isEmpty(msgTemp)) {//有暂存的提示
                showToastFragment(msgTemp, 0);
                msgTemp = null;
            }
        }
    }


    /**
     * 检查更新
     */
    private synchronized void getVersion() {
        // Together with the synchronized method, this flag lets only one request start.
        if(!isGettingVersionInfo) {
            isGettingVersionInfo = true;
            // Asks for "sctv/appVersion.json" under the activity's owner name; the callback either
            // builds the update flow or finishes the page.
            NetUtils.getNetAdapter().getVersion(
                activity.getOwnerName(),
                "sctv/appVersion.json",
                new AbsNetCallBack<FVersionInfo>(FVersionInfo.class) {
                    @Override
                    public void onSuc(final FVersionInfo fVersionInfo) {
                        hasGettedVersion = true;
                        // A new manager is built per response, and the current storage state is
                        // passed to it before any dialog appears.
                        manager = new DownloadManager(activity, fVersionInfo);
                        manager.notifyPermission(hasSdPermission);
                        manager.setDownloadListener(downloadListener);
                        manager.setAction(new DownloadManager.OnDialogAction() {
                            @Override
                            public void onPositiveButtonClick() {//开始下载（需要有通知权限）
                                // Checks permissions again on the download click; this can send
                                // the 8001 request or show the settings dialog instead of
                                // downloading.
                                hasEnoughPermisson = checkPersimissons();
                                if (hasEnoughPermisson) {//有权限，去下载
                                    NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
                                    boolean isEnabled = notification.areNotificationsEnabled();
                                    if (isEnabled) {//有通知权限
                                        // Storage and notifications are both confirmed here, so
                                        // the manager is told it has permission before the
                                        // download starts.
                                        manager.notifyPermission(true);
                                        manager.onUpdateAction(activity.getSupportFragmentManager());
                                        isUpdate = true;
                                    } else {
                                        synchronized (saveInstanceSync) {
                                            if (isSaveInstanceCalled) {//页面准备销毁
                                                msgTemp = "本app需要获取到\"通知\"权限才能提供服务";
                                            } else {
                                                showToastFragment("本app需要获取到\"通知\"权限才能提供服务", 2);
                                            }
                                        }
                                    }
                                }
                            }

                            /**
                             * 不升级，回调
                             * */
                            @Override
                            public void OnNegativeButtonClick(){
                                isUpdate = false;//app不更新
                                onFinish();//结束这一界面！（不升级结束本页面）
                            }

                            /**
                             * 更新失败回调
                             * */
                            @Override
                            public void onDownloadFailed(){
                                if(CheckPermission.this.isForce){
                                    activity.finish();//退出app
                                }else{
                                    onFinish();//结束这一界面！（不升级结束本页面）
                                }
                            }
                        });
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                        }
                        //如果不需要更新才进行跳转，否则不进行跳转。
                        //是否提示更新  服务器返回数据 比较版本号 决定是否提示用户更新
                        CheckPermission.this.isForce = fVersionInfo.isforce();//是否强制更新
                        // Gets the local and server version codes plus the force flag; a false
                        // result means no update prompt will follow, so the page is finished at
                        // once.
                        boolean needUpdate = manager.checkUpdate(
                                VersionUtil.getVersionCode(activity),    //获取应用版本
                                fVersionInfo.getVersionCode(),          //服务器版本
                                isForce,                        //强制更新
                                fVersionInfo.getDescription(),  //更新描述
                                activity.getSupportFragmentManager());
                        //返回值为needUpdate 表示是否提示升级
                        if (!needUpdate) {//不需要更新
                            if (show_type == 1)
                                activity.toast("已经更新到最新版本啦！");
                            onFinish();//不需要更新，结束本页面
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        // hasGettedVersion stays false, so hasCheckFinish keeps reporting
                        // unfinished.
                        onFinish();//获取版本失败，结束本页面
                    }
                });
        }
    }

    /**
     * 获取sd卡权限后再次显示更新对话框
     * */
    public void onActivityResult(){
        if(manager != null && activity!=null){
            // Runs only after a fetch has succeeded and the manager exists.
            manager.showNoticeDialog(activity.getSupportFragmentManager());//前提是版本存在升级
        }
    }

    /**
     * @param grantResults:0:申请成功，-1:申请失败
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissions and grantResults are parallel arrays. If they are empty, only the
        // notification check below decides the result, and hasSdPermission keeps its value.
        if (requestCode == 8001) {//运行时权限，调用页面
            StringBuffer sb = new StringBuffer();
            boolean isGoSetting = false;//是否需要自己手动去获取权限
            sb.append(activity.getString(R.string.should_get_permission_msg) + "\n\n");
            // permissions and grantResults are read with the same index i.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        sb.append("SD卡存储权限           \n");
                        isGoSetting = true;
                    }else{
                        // A grant sets the flag; a denial never clears a true value set earlier.
                        hasSdPermission = true;
                    }
                }
                else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                        || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//-1：失败
                        sb.append("位置/定位权限           \n");
                        isGoSetting = true;
                    }
                }
            }
            NotificationManagerCompat notification = NotificationManagerCompat.from(activity);
            boolean isEnabled = notification.areNotificationsEnabled();
            // A disabled notification state alone forces the settings route, even when every
            // runtime grant succeeded.
            if (!isEnabled) {
                sb.append("通知权限             \n");
                isGoSetting = true;
            }
            // Example: storage granted but notifications disabled gives isGoSetting true, so
            // hasEnoughPermisson is false and the dialog lists the notification line.
            hasEnoughPermisson = !isGoSetting;
            if(manager!=null){
                // Passes the latest storage state to a manager that was built earlier.
                manager.notifyPermission(hasSdPermission);
            }
            if(hasEnoughPermisson){//权限足够，获取版本信息
                requestPersimissoning = false;
                // If a fetch already started, getVersion does nothing.
                getVersion();
            }else{
                synchronized (saveInstanceSync) {
                    if (isSaveInstanceCalled) {//页面准备销毁
                        msgTemp = sb.toString();
                    } else {
                        showToastFragment(sb.toString(), 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onViewClick(View view, int btnTag, int mode) {
        // The flag must be set before the dialog's close callback
        // runs, or the app exits.
        if(btnTag == AlertDialogFragment.VIEW_ITEM_OK){//去设置页
            isAlertPosiCalled = true;
            // Mode tag 2 identifies the notification dialog that showToastFragment created.
            toSetting(alertDialogFragment.getModeTag() == 2);//是否通知设置
        }
        return true;
    }

    /**
     * 是否检查完毕
     * @return hasCheckFinish 是否检查完毕
     * */
    public boolean hasCheckFinish(){
        // True only when permissions are sufficient, the version was fetched, the settings dialog
        // is not resumed, and the manager (if any) reports its check as done.
        return hasEnoughPermisson
                && hasGettedVersion
                && (alertDialogFragment == null || !alertDialogFragment.isResumed())
                && (manager == null || manager.hasCheckUpdateFinish());
    }

    public static final int WHAT_FINISH = 210;
    public static final int SETTING_REQUEST = 110;
    /**
     * 结束本页面
     * */
    private void onFinish(){
        // Message.obtain takes a message from the shared pool; the activity decides what finishing
        // means.
        Message msg = Message.obtain();
        msg.what = WHAT_FINISH;
        activity.onOtherCallback(msg);
    }
}
