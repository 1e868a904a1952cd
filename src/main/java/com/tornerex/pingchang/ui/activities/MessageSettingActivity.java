/*
 * Lets the signed-in user mark every message as read or clear all messages, each only after a
 * confirmation dialog. On creation it sends two requests. The message-state count decides whether
 * the read button is enabled, and the first page of the message list decides whether the clean
 * button is enabled. Each button opens a ConfirmDiaFragment that carries code 1 or 2, and the
 * shared callBack maps that code back, logs an analytics event and posts the matching request.
 * When the server reports success, the screen returns RESULT_OK and finishes.
 */
package com.tornerex.pingchang.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.MessageListVo;
import com.tornerex.pingchang.beans.MessageStateBean;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.dialog.ConfirmDiaFragment;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;

public class MessageSettingActivity extends BaseActivity {
    @BindView(R.id.message_clean)
    protected CustomFontTextView messageClean;
    @BindView(R.id.message_read)
    protected CustomFontTextView messageRead;
    /**
     * Fragment-manager tags only; the action is chosen by the integer code handed to each dialog,
     * not by these tags.
     */
    public static final String SHOW_READ_TAG = "dia_Read_fragment";
    public static final String SHOW_CLEAN_TAG = "dia_Clean_fragment";

    /**
     * Shared by both confirm dialogs. msg.what is the code given to the ConfirmDiaFragment
     * constructor in onclick, so 1 leads to setReadAll and 2 to cleanAllMsg. Any other code builds
     * the pair list but neither tracks nor sends anything.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair("页面", "消息设置"));
            if (msg.what == 1) {//全部已读
                pairs.add(new Pair("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(MessageSettingActivity.this, "", "消息全部已读", "", 200, pairs);
                setReadAll();
            } else if (msg.what == 2) {//清空
                pairs.add(new Pair("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(MessageSettingActivity.this, "", "消息清空", "", 200, pairs);
                cleanAllMsg();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle("消息设置");
        // Both requests read the current user's phone number and token without a null check, so a
        // user must already be set when this screen opens.
        requestMessageData();
        getMessageData();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.message_read, R.id.message_clean})
    protected void onclick(View view) {
        switch (view.getId()) {
            case R.id.message_read:
                // Code 1 here must match the msg.what == 1 branch in callBack; changing one
                // without the other disconnects the button from its action.
                ConfirmDiaFragment readDiaFragment = new ConfirmDiaFragment("请确认消息状态全部改为已读吗？", 1);
                readDiaFragment.setCallBack(callBack);
                readDiaFragment.show(getSupportFragmentManager(), SHOW_READ_TAG);
                break;
            case R.id.message_clean:
                ConfirmDiaFragment cleanDiaFragment = new ConfirmDiaFragment("请确认要清空所有消息吗？", 2);
                cleanDiaFragment.setCallBack(callBack);
                cleanDiaFragment.show(getSupportFragmentManager(), SHOW_CLEAN_TAG);
                break;
        }
    }

    /**
     * 消息设置为全部已读
     */
    private void setReadAll() {
        // The toast is shown as the request is posted, independent of what the server later
        // answers.
        Toast.makeText(this, "全部已读", Toast.LENGTH_LONG).show();
        ArrayMap<String, Object> p = new ArrayMap<>();
        // -1 为全部
        p.put("msgId", -1);
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        p.put("token", UserManager.getInstance().getUser().getToken());
        // Only a reply whose isSuccess() is true sets RESULT_OK and closes the screen. A reply
        // with isSuccess() false, or an error passed to onError, leaves the screen open with no
        // local change, because onEnd and onError only delegate to the base callback.
        NetUtils.getNetAdapter().postSetReadMessage(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * 清空消息
     */
    private void cleanAllMsg() {
        // Unlike setReadAll, this sends no msgId, only the user id and token.
        Toast.makeText(this, "清空", Toast.LENGTH_LONG).show();
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        p.put("token", UserManager.getInstance().getUser().getToken());
        // The success handling matches setReadAll: RESULT_OK and finish only when isSuccess() is
        // true.
        NetUtils.getNetAdapter().postCleanMessage(getOwnerName(), p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * 请求消息状态
     */
    private void requestMessageData() {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        p.put("token", UserManager.getInstance().getUser().getToken());
        // A count above zero enables the read button and gives it the normal text colour. Zero or
        // a negative count greys it and disables it so no dialog can open. Until the answer
        // arrives, the button keeps whatever state the layout gave it.
        NetUtils.getNetAdapter().postGetMessageState(getOwnerName(), p, new AbsNetCallBack<MessageStateBean>(MessageStateBean.class) {
            @Override
            public void onSuc(MessageStateBean messageStateBean) {
                JLog.e("MessageData ", "count = " + messageStateBean.getCount());
                if (messageStateBean.getCount() > 0) {
                    messageRead.setTextColor(getResources().getColor(R.color.black_2));
                    messageRead.setEnabled(true);
                } else {
                    messageRead.setTextColor(Color.GRAY);
                    messageRead.setEnabled(false);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * Only page 1 is requested. A non-empty first page is enough to enable the clean button, and
     * an empty one disables it. getMsgList() is used without a null check, so the reply must
     * contain a list.
     */
    private void getMessageData() {
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("pageIndex", 1);
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        p.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetMessageList(getOwnerName(), p, new AbsNetCallBack<MessageListVo>(MessageListVo.class) {
            @Override
            public void onSuc(MessageListVo messageListVo) {
                if (messageListVo.getMsgList().size() > 0) {
                    messageClean.setTextColor(getResources().getColor(R.color.black_2));
                    messageClean.setEnabled(true);
                } else {
                    messageClean.setTextColor(Color.GRAY);
                    messageClean.setEnabled(false);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }
}
