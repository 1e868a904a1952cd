/*
 * Bottom-sheet dialog for writing a comment on a news item, or a reply to a comment. The caller
 * sets the target with setInfo, and can set a SendComment listener. Text comes from typing or from
 * the voice activity's result, and a live counter tracks its length. Pressing send runs
 * sendComments, which checks the target and the login, asks the listener whether to go ahead, then
 * posts encrypted parameters and reports success and finish back to the listener. Dismissing
 * clears the text and the reply target.
 */
package com.tornerex.pingchang.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.SpeakActivity;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 评论
 */

public class CommentDiaFragment extends BaseBottomSheetFrag implements View.OnClickListener {
    private CustomFontEditText comment_ct;
    private CustomFontTextView send;
    private ImageView voice;
    public final static int REQUEST_CODE_VOICE = 0x03;
    private SendComment sendComment;
    private String commentId;
    private String newsId;
    /**
     * Stored and read back through getTypes and setTypes only; nothing in this class reads it.
     */
    private int types;

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    /**
     * When true, onClick refuses every click, send and voice alike, with a toast.
     */
    private boolean isLuzhow = false;

    public boolean isLuzhow() {
        return isLuzhow;
    }

    public void setLuzhow(boolean luzhow) {
        isLuzhow = luzhow;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dia_comment_fragment;
    }

    private int commentType;

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public SendComment getSendComment() {
        return sendComment;
    }

    public CommentDiaFragment setSendComment(SendComment sendComment) {
        this.sendComment = sendComment;
        return this;
    }

    public final static int REQUEST_CODE_LOGIN = 0x05;
    private CustomFontTextView count;

    /**
     * Replays a send press, so the comment typed before the login screen went out is checked and
     * sent again.
     */
    public void onLoginSuc() {
        send.callOnClick();
    }

    /**
     * Walks every interface and each of its addresses in enumeration order and returns the first
     * IPv4 address that is not loopback. It returns null when none exists or when the interface
     * list throws SocketException; sendComments then leaves out the "ip" field.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(this.getClass().getName(), ex.toString());
        }
        return null;
    }

    @Override
    public void initView() {
        comment_ct = (CustomFontEditText) rootView.findViewById(R.id.dia_comment_fragment_write_comment);
        voice = (ImageView) rootView.findViewById(R.id.dia_comment_fragment_voice);
        send = (CustomFontTextView) rootView.findViewById(R.id.dia_comment_fragment_write_send);
        count = (CustomFontTextView) rootView.findViewById(R.id.comment_fragment_count);
        send.setOnClickListener(this);
        voice.setOnClickListener(this);
        comment_ct.addTextChangedListener(watcher);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // This check runs before the view test, so the voice button is blocked too.
        if (isLuzhow) {
            toast(R.string.cannot_input_comment);
            return;
        }
        if (v == send) {
            String str = comment_ct.getText().toString();
            // Whitespace-only text is not empty here and will be sent.
            if (TextUtils.isEmpty(str)) {
                toast(R.string.please_input_comment);
            } else {
                sendComments(str);
                // The keyboard is closed even when sendComments returns false, for example after
                // it opened the login screen.
                KeyBoardUtils.closeKeyboard(getActivity());
            }
        } else if (v == voice) {
            Intent intent = new Intent(getActivity(), SpeakActivity.class);
            startActivityForResult(intent, REQUEST_CODE_VOICE);
        }

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Counts characters with String.length, so a 501-character text shows 501 and raises the
        // 500-limit toast. Input is not cut, and the send path does not check the length.
        @Override
        public void afterTextChanged(Editable s) {
            int length = getStrLength(s.toString());
            count.setText(getString(R.string.comment_litmit_, length));
            if (length > 500) {
                toast(R.string.only_500_word);
            }
        }
    };

    private int getStrLength(String str) {
        return str == null ? 0 : str.length();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the voice request is handled here. A non-empty "search_key" result replaces the
        // whole text rather than appending to it.
        if (requestCode == REQUEST_CODE_VOICE && data != null) {
            String voice = data.getStringExtra("search_key");
            if (!TextUtils.isEmpty(voice)) {
                comment_ct.setText(voice);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The watcher is detached before the text is cleared, so clearing does not reset the
        // counter or fire the limit check.
        comment_ct.removeTextChangedListener(watcher);
        comment_ct.setText("");
        super.onDismiss(dialog);
        // newsId is kept but commentId is dropped, so the next send is a news comment unless
        // setInfo is called again.
        this.commentId = null;
    }


    /**
     * Returns true only when a request was actually posted. It returns false for a missing newsId,
     * a user who is not logged in (the login screen is opened instead), or a listener whose
     * onCommentSendPrepare returns false. With no listener, the send always goes ahead.
     */
    protected boolean sendComments(String commentText) {
        if (TextUtils.isEmpty(newsId)) {
            toast("数据错误");
        } else if (!UserManager.isLoginS()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        } else {
            // Example: setInfo("n1", null) gives MODE_COMMENT_SEND_NEWS; setInfo("n1", "c7") gives
            // MODE_COMMENT_SEND_COMMENT with commentId "c7" sent.
            final int mode = TextUtils.isEmpty(commentId) ? Constances.MODE_COMMENT_SEND_NEWS : Constances.MODE_COMMENT_SEND_COMMENT;
            if (sendComment == null || sendComment.onCommentSendPrepare(mode)) {
                showProgress("正在发送评论...");
                ParamsEditor pe = new ParamsEditor();
                // commentId is sent only in reply mode.
                if (mode != Constances.MODE_COMMENT_SEND_NEWS) {
                    pe.put("commentId", commentId);
                }
                pe.put("commentText", commentText);
                pe.put("commentType", commentType);
                String str = getLocalIpAddress();
                if (!TextUtils.isEmpty(str)) {
                    pe.put("ip", str);
                }
                pe.put("siteNumber", "405");
                pe.put("sourceId", newsId);
                pe.put("userId", UserManager.getInstance().getUser().getUserId());
                String token = UserManager.getInstance().getToken();
                // The parameters are encrypted with the current user's token before posting. The
                // anonymous callback keeps isSuc so onEnd can report the outcome.
                NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "sendCommentToNews", pe.getEncryptedParams(token), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    private boolean isSuc;

                    @Override
                    public void onSuc(SingleResult singleResult) {
                        closeProgress();
                        // A null result or one not marked success only closes the progress. isSuc
                        // stays false and no message is shown.
                        if (singleResult != null && singleResult.isSuccess()) {
                            isSuc = true;
                            toast(R.string.comment_suc_wait);
                            // Clearing the text and dismissing happen only when a listener is set;
                            // without one, the sheet stays open with the sent text.
                            if (sendComment != null) {
                                comment_ct.setText("");
                                sendComment.onCommentSendSuccess(mode);
                                dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                        closeProgress();
                        JLog.e("===errMsg==" + errorMsg);
                        toast(errorMsg);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Reports the final outcome after both onSuc and onError, so the listener
                        // can undo whatever it prepared in onCommentSendPrepare.
                        if (sendComment != null) {
                            sendComment.onCommentSendFinish(mode, isSuc);
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * 记录 评论的参数
     */

    public void setInfo(String newsId, String commentId) {
        // A null or empty commentId makes the next send a comment on the news (MODE_COMMENT_SEND_NEWS); a
        // non-empty one makes it a reply (MODE_COMMENT_SEND_COMMENT).
        this.newsId = newsId;
        this.commentId = commentId;
    }

    /**
     * Listener for the send lifecycle. mode is MODE_COMMENT_SEND_NEWS for a news comment and MODE_COMMENT_SEND_COMMENT for a reply.
     */
    public interface SendComment {
        boolean onCommentSendPrepare(int mode);

        void onCommentSendSuccess(int mode);

        void onCommentSendFinish(int mode, boolean isSuccess);
    }


}
