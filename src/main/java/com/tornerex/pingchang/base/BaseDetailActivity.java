/*
 * Base activity for detail screens. It shows the share and comment dialogs, loads pages of
 * comments and checks whether an item is collected, and it passes each result to an empty hook
 * that subclasses override. A successful share or comment records a user operate (type 14 or 12)
 * and requests integral. That record uses the shared typeName and newsId fields, so these must be
 * set before the success arrives. Comment loads and comment sends both ask onCommentNetPrepare
 * first. Loads then report the page to onCommentGetListSuc and the outcome to onCommentNetFinish.
 * Messages posted to mHandler reach parseHanldeMsg.
 */
package com.tornerex.pingchang.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.Unbinder;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.utils.IShares;
import com.tornerex.pingchang.utils.ResultAsyncTask;
import com.briberen.generalibrary.utils.TimeObserve;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.CommentTemp;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.dialog.CommentDiaFragment;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.List;

public class BaseDetailActivity extends BaseActivity {
    /**
     * Used as the tag for the dialog fragment and, prefixed with getOwnerName(), as the key that
     * onDestroy removes from TimeObserve.
     */
    public static final String SHARE_TAG = "share_fragment";
    public static final String COMMENT_TAG = "dia_comment_fragment";
    protected ShareFragment shareFragment;
    /**
     * Only read and cleared here. When non-null, a failed login shows the please-login toast once
     * and then drops it.
     */
    private CommentTemp commentTemp;
    /**
     * Read from the "ex_url" intent extra in onCreate. It is null when the extra is absent.
     */
    protected String baseUrl;
    /**
     * Holds the last id given to showCommentDialog or setNewsId. Both success paths send it with
     * the operate record, so it may be null if neither was called.
     */
    private String newsId;

    protected CommentDiaFragment commentDiaFragment;
    protected Unbinder butterUnbinder;
    /**
     * Created in onCreate with the no-argument constructor, so it runs on the main thread's
     * looper.
     */
    protected Handler mHandler;
    protected int commentType;
    protected FocusColumn commentColumn;
    /**
     * Stays 0 until setTypeName is called. It is sent with both the share (14) and comment (12)
     * operate records.
     */
    private int typeName = 0;
    /**
     * What the pending login is for, so onLoginSuc can resume it (set by subclasses).
     */
    protected int loginMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUrl = getIntent().getStringExtra("ex_url");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Null messages are dropped, so the hook can rely on its @NonNull parameter.
                if (msg != null) {
                    parseHanldeMsg(msg);
                }
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Subclasses assign this when they bind views. A null value means nothing was bound, and
        // unbinding is skipped.
        if (butterUnbinder != null) {
            butterUnbinder.unbind();
        }
        super.onDestroy();
        // Removes both observer keys built from the owner name, matching the tags used by the
        // share and comment dialogs.
        TimeObserve.removeObserS(getOwnerName() + SHARE_TAG, getOwnerName() + COMMENT_TAG);
    }

    @Override
    protected void onLoginUnSuc() {
        if (commentTemp != null) {
            toast(R.string.please_login_first);
            commentTemp = null;
        }
    }

    protected void parseHanldeMsg(@NonNull Message msg) {

    }
    @Override
    protected void onLoginSuc() {

    }

    /**
     * The keyboard is closed on every call. The toast appears only for a non-empty message,
     * prefixed with the fixed "send comment" text.
     */
    protected void getConmmentSendBackMsg(String msg) {
        KeyBoardUtils.closeKeyboard(this);
        if (!TextUtils.isEmpty(msg)) {
            toast("发送评论" + msg);
        }
    }

    /**
     * 分享
     *
     * @param iShares
     */
    protected synchronized void showShareFragment(IShares iShares, ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener, final ShareFragment.ShareSuccess successListener) {
        // Only this three-argument overload asks for storage permissions. The request is
        // asynchronous, so the dialog is shown whatever the user answers.
        initPermission();
        shareFragment = new ShareFragment();
        shareFragment.setShares(iShares);
        shareFragment.setOnShareFragmentClickListener(onShareFragmentClickListener);
        // A non-null successListener replaces the default handling completely. In that case
        // neither addIntegral(ADD_INTEGRAL_FORWARD, false) nor the type-14 operate record
        // happens.
        shareFragment.setShareSuccessListener(new ShareFragment.ShareSuccess() {
            @Override
            public void OnShareSuccess(String shareType) {
                if (successListener != null) successListener.OnShareSuccess(shareType);
                else {
                    addIntegral(Constances.ADD_INTEGRAL_FORWARD, false);
                    SkipUtil.skipToAddUserOperate(BaseDetailActivity.this, getOwnerName(), 14, typeName, shareType, newsId, Cache.getInstance().getCurrentChannelId());

                }
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        shareFragment.show(fm, SHARE_TAG);
        // Forces the show transaction to run now, so the dialog is attached when the method
        // returns. Each call replaces shareFragment with a new instance.
        fm.executePendingTransactions();
    }

    /**
     * Always uses the default success handling and never requests permissions.
     */
    protected synchronized void showShareFragment(IShares iShares, ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener) {
        shareFragment = new ShareFragment();
        shareFragment.setShares(iShares);
        shareFragment.setOnShareFragmentClickListener(onShareFragmentClickListener);
        shareFragment.setShareSuccessListener(new ShareFragment.ShareSuccess() {
            @Override
            public void OnShareSuccess(String shareType) {

                addIntegral(Constances.ADD_INTEGRAL_FORWARD, false);
                SkipUtil.skipToAddUserOperate(BaseDetailActivity.this, getOwnerName(), 14, typeName, shareType, newsId, Cache.getInstance().getCurrentChannelId());
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        shareFragment.show(fm, SHARE_TAG);
        fm.executePendingTransactions();
    }

    /**
     * 获取评论新闻列表
     */

    protected boolean getCommentNews(String
                                             id, int requestType, int
                                             capacity, int index) {
        // When onCommentNetPrepare rejects the mode, no request is sent and false is returned. The
        // same mode is reported to onCommentNetFinish.
        if (!onCommentNetPrepare(Constances.MODE_COMMENT_GET_NEW)) return false;
        // Returns true as soon as the request is issued, not when it succeeds. The count given to
        // onCommentGetListSuc comes from the page response's comment count, not from the list
        // size.
        NetUtils.getNetAdapter().getCommentList(getOwnerName(), id, requestType, capacity, index, new AbsListNetCallback<FComment>(ListTypeUtils.FProgramme()) {
            // One flag per request. It stays false unless onSuc runs, so onEnd reports an error or
            // an empty outcome as a failure.
            private boolean isSuc;

            @Override
            public void onSuc(List<FComment> comments) {
                JLog.e("get comment suc\n  " + comments);
                onCommentGetListSuc(getPageResponse().getData().getCommentCount(), comments);
                isSuc = true;
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                JLog.e("===error==" + errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onCommentNetFinish(Constances.MODE_COMMENT_GET_NEW, isSuc);
            }
        });
        return true;
    }


    /**
     * Same flow as the overload above, but it targets a caller-supplied base. "getCommentList" is
     * appended directly, so "base/" becomes "base/getCommentList", and the base must end with its
     * own separator.
     */
    protected boolean getCommentNews(String
                                             id, String url, int requestType, int capacity, int index) {
        if (!onCommentNetPrepare(Constances.MODE_COMMENT_GET_NEW)) return false;
        NetUtils.getNetAdapter().getCommentList(getOwnerName(), url + "getCommentList", id, requestType, capacity, index, new AbsListNetCallback<FComment>(ListTypeUtils.FProgramme()) {
            private boolean isSuc;

            @Override
            public void onSuc(List<FComment> comments) {
                JLog.e("get comment suc\n  " + comments);
                onCommentGetListSuc(getPageResponse().getData().getCommentCount(), comments);
                isSuc = true;
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                JLog.e("===error==" + errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onCommentNetFinish(Constances.MODE_COMMENT_GET_NEW, isSuc);
            }
        });
        return true;
    }

    /**
     * 刷新评论新闻
     *
     * @param count
     * @param datas
     */
    protected void onCommentGetListSuc(int count, List<FComment> datas) {
    }

    /**
     * 当网络请求结束时
     *
     * @param mode
     */
    protected void onCommentNetFinish(int mode, boolean isNetSuc) {
    }

    /**
     * 当评论发送成功时
     *
     * @param mode
     */
    protected void onCommentSendSuc(int mode) {
    }

    /**
     * One instance is shared by every comment dialog. A successful send records operate 12 and
     * calls addIntegral(ADD_INTEGRAL_COMMENT, false) before the subclass hook. The finish
     * callback is ignored.
     */
    private CommentDiaFragment.SendComment sendComment = new CommentDiaFragment.SendComment() {
        @Override
        public boolean onCommentSendPrepare(int mode) {
            // Loads and sends share this one veto, so a subclass that rejects a mode blocks both;
            // the mode argument tells them apart.
            return BaseDetailActivity.this.onCommentNetPrepare(mode);
        }

        @Override
        public void onCommentSendSuccess(int mode) {
            // Records operate 12 with the newsId that showCommentDialog stored just before opening
            // the dialog.
            SkipUtil.skipToAddUserOperate(BaseDetailActivity.this, getOwnerName(), 12, typeName, "提交评论成功", newsId, Cache.getInstance().getCurrentChannelId());

            addIntegral(Constances.ADD_INTEGRAL_COMMENT, false);
            BaseDetailActivity.this.onCommentSendSuc(mode);
        }

        @Override
        public void onCommentSendFinish(int mode, boolean isNetSuc) {
        }
    };

    /**
     * Default accepts every mode. getCommentNews passes MODE_COMMENT_GET_NEW, and the comment
     * dialog passes its own send mode.
     */
    protected boolean onCommentNetPrepare(int mode) {
        return true;
    }

    /**
     * @param newsId    被评论新闻id，非NULL
     * @param commentId 被评论评论id ，可空
     * @param types
     */

    protected synchronized void showCommentDialog(String newsId, final String commentId, int types) {

        JLog.e("newsId =" + newsId + "   commentId=" + commentId);
        // A null or empty newsId shows data_wrong, opens no dialog and leaves the newsId field
        // unchanged.
        if (TextUtils.isEmpty(newsId)) {
            toast(R.string.data_wrong);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // A new dialog is made per call, and the shared sendComment instance routes its results
        // back here.
        commentDiaFragment = new CommentDiaFragment();
        commentDiaFragment.setSendComment(sendComment);
        commentDiaFragment.setCommentType(types);
        // Stored before show, so a later successful send reports this news id.
        this.newsId = newsId;
        commentDiaFragment.setInfo(newsId, commentId);
        commentDiaFragment.setTypes(types);
        commentDiaFragment.show(fm, COMMENT_TAG);
        fm.executePendingTransactions();
    }

    protected synchronized void showCommentDialog(String newsId, boolean
            isLuzhou, final String commentId, int types) {
        JLog.e("newsId =" + newsId + "   commentId=" + commentId);
        // Same checks and steps as the overload above, plus the setLuzhow flag passed to the
        // dialog.
        if (TextUtils.isEmpty(newsId)) {
            toast(R.string.data_wrong);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        commentDiaFragment = new CommentDiaFragment();
        commentDiaFragment.setSendComment(sendComment);
        commentDiaFragment.setLuzhow(isLuzhou);
        commentDiaFragment.setCommentType(types);
        this.newsId = newsId;
        commentDiaFragment.setInfo(newsId, commentId);
        commentDiaFragment.setTypes(types);
        commentDiaFragment.show(fm, COMMENT_TAG);
        fm.executePendingTransactions();
    }

    /**
     * 分享或评论需要得到的typeName
     */
    public void setTypeName(int typeName) {
        // The value is read only when a share or comment succeeds, so it must be set before that
        // happens.
        this.typeName = typeName;
    }

    /**
     * 分享或评论需要得到的newsid
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * ===========收藏status================
     */
    protected void checkCollect(String id) {
        // An empty id reports -1 at once and starts no background work.
        if (TextUtils.isEmpty(id)) onCollectCheckResult(-1);
        else
            new ResultAsyncTask<Integer>(id) {

                @Override
                protected Integer doInBackground(Void... params) {
                    // The collection state becomes 1 or 0 in doInBackground and is handed to
                    // onCollectCheckResult in onPostExecute.
                    return CollectionUtils.getInstance().isCollected(logTag) ? 1 : 0;
                }

                @Override
                protected void onPostExecute(Integer collectState) {
                    onCollectCheckResult(collectState);
                }
            }.ex();
    }

    /**
     * @param result 0未收藏，1已收藏，-1错误
     */
    protected void onCollectCheckResult(int result) {
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void initPermission() {
        // The version check is true from API 23, where runtime permissions apply.
        int requestCodeStorage = 101;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            //验证是否许可权限
            for (String str : permissions) {
                // The first ungranted permission triggers a request for both, and the return
                // ensures only one request is made.
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, requestCodeStorage);
                    return;
                }
            }
        }
    }

    /**
     * 请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles every request code, not only 101. PERMISSION_GRANTED is 0 and PERMISSION_DENIED
        // is -1, so any denial makes the sum negative: {0, -1} sums to -1 and shows the
        // partial-failure toast.
        if (grantResults.length > 0) {
            int result = 0;
            for (int i = 0; i < grantResults.length; i++) {
                result += grantResults[i];
            }
            if (result != 0) {//权限拒绝
                Toast.makeText(BaseDetailActivity.this, "部分权限申请失败，无法正常使用，请重试", Toast.LENGTH_LONG).show();
            }

        } else {//权限拒绝
            // An empty result array, as when the request is interrupted, shows the general failure
            // toast.
            Toast.makeText(BaseDetailActivity.this, "权限申请失败，无法正常使用，请重试", Toast.LENGTH_LONG).show();
        }
    }
}
