/*
 * Runs an in-app APK update. checkUpdate compares two version numbers and, only if the new one is
 * larger, shows a notice dialog whose buttons report to an OnDialogAction. onUpdateAction then
 * shows a progress dialog and starts a worker thread that streams the file over HTTP into the
 * download folder of external storage. The worker writes curSize, allSize and progress and posts
 * DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_FAIL to mHandler, which updates the dialog and notifies
 * listeners. The cancel button sets cancelUpdate to stop the copy loop, and downloadFile starts
 * the same worker with no dialog at all.
 */
package com.tornerex.pingchang.ui.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FVersionInfo;
import com.tornerex.pingchang.ui.dialog.DownLoadDialogFragment;
import com.tornerex.pingchang.ui.dialog.UpdateDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadManager {

    /**
     * Message codes for mHandler: a progress tick, a completed copy, and an I/O failure.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAIL = 3;
    public static final String TAG_DOWNLOAD = "tag_download";
    public static final String TAG_NOTICE = "tag_notice";
    private String updateContent;//最新版本的描述字符串
    private String fileUrl;//最新版本的APK文件存放地址
    private String fileName;//文件名称

    private Context mContext;
    //进度条与进度文字控件
    private ProgressBar mProgress;
    private TextView tvProgress;
    private TextView tv_cancel;
    /**
     * Byte counts shown as curSize/allSize in the dialog; allSize is taken from the response's
     * content length.
     */
    private int allSize = 0;
    private int curSize = 0;


    private downloadApkThread downloadThread;

    /**
     * Checked after each written chunk; once it is true the copy loop ends without posting
     * DOWNLOAD_FINISH.
     */
    private boolean cancelUpdate = false;

    /**
     * Read by the worker before it downloads; false makes it show a permission failure toast
     * instead. It is set through notifyPermission.
     */
    private boolean permissionResult = true;
    private OnDownloadSuccess downloadListener;
    private DownloadListener listener;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the manager. It reads
     * the shared fields when it handles a message, so a tick may show values newer than the ones
     * present when it was posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //设置进度条
                    if (mDownloadDialog != null) {
                        // Example: curSize 512, allSize 2048 and progress 25 are shown as
                        // "512/2048 (25%)".
                        mDownloadDialog.setProgress(progress, "" + curSize + "/" + allSize + " (" + progress + "%)");
                    }
                    break;

                case DOWNLOAD_FINISH:
                    //隐藏当前下载对话框
                    if (null != mDownloadDialog && mDownloadDialog.isShowing()) {
                        mDownloadDialog.dismiss();
                    }
                    if (downloadListener != null) {
                        // mSavePath is set only inside download(), so this reports the folder the
                        // worker actually wrote to.
                        downloadListener.onDownloadSuccess(mSavePath, fileName);
                    }
                    break;
                case DOWNLOAD_FAIL:
                    //下载失败Toast提示！
                    if (mDownloadDialog != null) {
                        // dismissAllowingStateLoss avoids the exception that a plain dismiss
                        // throws once the host's state has been saved.
                        mDownloadDialog.dismissAllowingStateLoss();
                    }
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    if (null != action) {
                        action.onDownloadFailed();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private String mSavePath;
    private DownLoadDialogFragment mDownloadDialog;
    private UpdateDialogFragment noticeDialog;
    private int progress;
    private OnDialogAction action;
    private boolean isForce = false;
    public static boolean isUpdating = false;
    private FVersionInfo version;

    /**
     * The file name is the version name plus ".apk", and the URL joins a fixed base with the
     * version's address.
     */
    public DownloadManager(Context context, FVersionInfo version) {
        this.mContext = context;
        this.version = version;
        fileName = version.getVersionName() + ".apk";
        fileUrl = UrlUtils.linkUrls("http://files.example/", version.getAddress());
    }

    /**
     * Name and URL are taken as given and version stays null; an empty name is derived later by
     * downloadFile.
     */
    public DownloadManager(Context context, String fileName, String fileUrl) {
        this.mContext = context;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public void setAction(OnDialogAction action) {
        this.action = action;
    }

    /**
     * Starts a download with no dialog, storing a listener that is called from the worker thread.
     * An empty URL does nothing. An empty name becomes the last word-plus-".gif" match in the
     * lowercased URL, so ".../img/Photo.GIF" gives "photo.gif". If there is no match, it returns
     * without starting.
     */
    public void downloadFile(DownloadListener listener) {
        this.listener = listener;
        if (!TextUtils.isEmpty(fileUrl)) {
            if (TextUtils.isEmpty(fileName)) {
                String filename = "";

                String suffixes = "gif";

                Pattern pat = Pattern.compile("[\\w]+[\\.](" + suffixes + ")");//正则判断
                Matcher mc = pat.matcher(fileUrl.toLowerCase());//条件匹配
                while (mc.find()) {
                    filename = mc.group();//截取带后缀的文件名
                    fileName = filename;
                }
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
            }
            new downloadApkThread().start();
        }

    }

    /**
     * Returns false and shows nothing unless newVersion is strictly greater; 3 against 3 gives
     * false, while 3 against 4 shows the notice.
     */
    public boolean checkUpdate(int oldVersion, int newVersion, boolean isForce, String content, FragmentManager fm) {
        if (isUpdate(oldVersion, newVersion)) {
            return showNoticeDialog(isForce, content, fm);
        }
        return false;
    }

    //检测软件更新
    private boolean isUpdate(int oldVersion, int newVersion) {

        // 版本判断
        if (newVersion > oldVersion) {
            return true;
        }
        return false;
    }

    /**
     * The dialog is built once and reused, so the force flag and text from the first build stay
     * even when later calls pass new ones. If it is already resumed, this returns true without
     * showing it a second time.
     */
    public boolean showNoticeDialog(FragmentManager fm) {
        if (noticeDialog == null) {
            // 构造对话框
            noticeDialog = new UpdateDialogFragment().setForce(isForce);
            noticeDialog.setCancelOut(false);
            noticeDialog.setMsgStr(updateContent);
            noticeDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
                @Override
                public boolean onViewClick(View view, int viewItem, int mode) {
                    boolean has_click = false;
                    // Only OK counts as handled. Because action is called here, setAction must
                    // have run before the user clicks.
                    if (viewItem == AlertDialogFragment.VIEW_ITEM_OK) {
                        action.onPositiveButtonClick();
                        JLog.e("tatt  in click ok");
                        has_click = true;
                    } else if (viewItem == AlertDialogFragment.VIEW_ITEM_CANCLE) {
                        // In force mode, cancelling ends the whole process with System.exit(0)
                        // instead of going back to the app.
                        if (noticeDialog.isForce()) {
                            noticeDialog.dismissAllowingStateLoss();
                            System.exit(0);
                        } else {
                            noticeDialog.dismissAllowingStateLoss();
                            action.OnNegativeButtonClick();
                        }
                    }
                    return has_click;
                }
            });
        } else {
            if (noticeDialog.isResumed()) {
                return true;
            }
        }
        noticeDialog.show(fm, TAG_NOTICE);
        return true;
    }


    /**
     * Stores the force flag and text, then zeroes the counters so a new attempt starts from "0/0
     * (0%)".
     */
    private boolean showNoticeDialog(boolean isForce, String content, FragmentManager fm) {

        this.isForce = isForce;
        this.updateContent = content;
        curSize = 0;
        allSize = 0;
        progress = 0;
        return showNoticeDialog(fm);
    }

    /**
     * Clears an earlier cancel before the worker starts, because the copy loop stops while
     * cancelUpdate is true.
     */
    public void onUpdateAction(FragmentManager fm) {
        cancelUpdate = false;
        showDownloadDialog(fm);
    }

    private boolean isDownloadDissed() {
        return mDownloadDialog == null || !mDownloadDialog.isResumed() || mDownloadDialog.isHidden();
    }

    private boolean isNoticeDissed() {
        return noticeDialog == null || !noticeDialog.isResumed() || noticeDialog.isHidden();
    }

    /**
     * True only when neither dialog is on screen; each one counts as gone if it was never created,
     * is not resumed, or is hidden.
     */
    public boolean hasCheckUpdateFinish() {
        return isDownloadDissed() && isNoticeDissed();
    }

    //增加显示下载进度条
    private void showDownloadDialog(FragmentManager fm) {
        // 构造软件下载对话框
        if (mDownloadDialog == null) {
            // The cancel handler is attached once. It stops the loop through cancelUpdate and
            // reopens the notice with the stored flag and text, using the fragment manager of the
            // dialog's own activity.
            mDownloadDialog = new DownLoadDialogFragment();
            mDownloadDialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownloadDialog.dismissAllowingStateLoss();
                    cancelUpdate = true;
                    showNoticeDialog(isForce, updateContent, mDownloadDialog.getActivity().getSupportFragmentManager());
                }
            });
        } else {
            // An already resumed progress dialog returns here, before a second worker thread could
            // be started.
            if (mDownloadDialog.isResumed()) {
                return;
            }
        }
        mDownloadDialog.show(fm, TAG_DOWNLOAD);
        JLog.e("has call down dialog show");
        // 下载文件
        downloadApk();
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * Checks that storage is mounted and that permission is granted before download(). Failed
     * checks are reported through a main-looper post, while I/O errors go through mHandler as
     * DOWNLOAD_FAIL.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否已挂载
                String storageState = Environment.getExternalStorageState();
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    if (permissionResult) {
                        download(this.getId());
                        this.interrupt();
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.updateFail_permission, Toast.LENGTH_SHORT).show();
                                if (null != action) {
                                    action.onDownloadFailed();
                                }
                            }
                        });
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "无SD卡，更新失败！", Toast.LENGTH_SHORT).show();
                            if (null != action) {
                                action.onDownloadFailed();
                            }
                        }
                    });
                }
            } catch (MalformedURLException e) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
                e.printStackTrace();
            } catch (IOException e) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the permission result that later worker runs check.
     */
    public void notifyPermission(boolean isSuc) {
        this.permissionResult = isSuc;
        if (downloadThread != null && downloadThread.isAlive() && !downloadThread.isInterrupted()) {
            downloadThread.notify();
        }
    }

    private void download(long threadId) throws MalformedURLException, IOException {
        // The target is the external storage root plus "download/"; mkdir creates only that last
        // folder level.
        String sdpath = Environment.getExternalStorageDirectory() + "/";
        mSavePath = sdpath + "download/";
        JLog.d("fileUrl:" + fileUrl);
        URL url = new URL(fileUrl);

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            allSize = length;
            is = conn.getInputStream();

            File file = new File(mSavePath);
            if (!file.exists()) {
                file.mkdir();
            }
            File apkFile = new File(mSavePath, fileName);

            fos = new FileOutputStream(apkFile);
            int count = 0;
            byte buf[] = new byte[1024];
            int numread;
            // Reads 1 KB chunks and posts a tick before testing for end of stream. For 2048 bytes,
            // two reads give progress 50 and then 100, and the third read (-1) posts a final 100
            // before the finish message.
            do {
                numread = is.read(buf);
                count += numread > 0 ? numread : 0;
                curSize = count;
                progress = (int) (((float) count / length) * 100);
                JLog.d("progress:" + progress);
                mHandler.sendEmptyMessage(DOWNLOAD);
                // At end of stream, read returns -1; DOWNLOAD_FINISH goes through mHandler, but
                // DownloadListener is called directly on the worker thread.
                if (numread <= 0) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    if (listener != null) {
                        listener.onDownloadFinish(fileUrl, fileName, mSavePath);
                    }
                    break;
                }
                fos.write(buf, 0, numread);
            } while (count > 0 && !cancelUpdate);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void installApk() {
        File apkfile = new File(mSavePath, fileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri u;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            u = FileProvider.getUriForFile(mContext, "com.tornerex.pingchang.provider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            u = Uri.fromFile(apkfile);

        }
        intent.setDataAndType(u, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    public interface OnDialogAction {
        void onDownloadFailed();

        void onPositiveButtonClick();

        void OnNegativeButtonClick();

    }

    /**
     * Called from the worker thread, so implementations must not touch views directly.
     */
    public interface DownloadListener {
        void onDownloadFinish(String fileUrl, String fileName, String savePath);
    }


    /**
     * Called from mHandler after the progress dialog has been dismissed.
     */
    public interface OnDownloadSuccess {
        void onDownloadSuccess(String savePath, String fileName);
    }

    public void setDownloadListener(OnDownloadSuccess downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static final int PERMISSION_REQUEST = 8001;
}
