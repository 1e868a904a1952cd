/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more.
 * onRefresh and onLoadMore set currentIndex and call getMessageData, which posts the page index,
 * phone number and token. The server's pageAll and pageIndex then overwrite the local counters.
 * Page 1 replaces msgList, later pages append to it, and one of three layouts (list, empty,
 * offline) is shown. Tapping an item opens its detail, marks it read both locally and on the
 * server, and sets RESULT_OK. An expired login reaches the login screen through the Handler, and
 * returning OK from login or settings reloads page 1.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.MessageInfo;
import com.tornerex.pingchang.beans.MessageListVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.MessageListAdapter;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is registered as the item-click, refresh and load-more listener in initView.
 */
public class MyMessageCenterActivity extends BaseActivity implements MessageListAdapter.OnItemClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.message_list_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView messageListView;
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView edit;
    @BindView(R.id.message_layout)
    protected LinearLayout messageLayout;
    @BindView(R.id.message_null)
    protected LinearLayout messageNull;
    @BindView(R.id.message_not_network)
    protected LinearLayout noNetwork;
    private MessageListAdapter adapter;

    /**
     * Null until the first page-1 response; later pages are appended to this same list object,
     * which is also handed to the adapter.
     */
    private List<MessageInfo> msgList;


    /**
     * 1-based page index: 0 before the first refresh, set to 1 by a refresh, and replaced by the
     * server's pageIndex after each successful response.
     */
    private int currentIndex = 0;
    /**
     * Total page count from the last response; while it is 0, onLoadMore never issues a request.
     */
    private int pageAll = 0;
    /**
     * TO_LOGIN is a Handler message code, while TO_MESSAGE_SETTING is a request code for
     * startActivityForResult.
     */
    private static final int TO_LOGIN = 2;
    private static final int TO_MESSAGE_SETTING = 1;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息中心");
        edit.setText("设置");
        edit.setVisibility(View.VISIBLE);
        // This Handler is bound to the Looper of the thread running onCreate; only TO_LOGIN is
        // acted on, and other codes or a null message are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    int what = msg.what;
                    switch (what) {
                        case TO_LOGIN:
                            toLoginView();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // onCreate reads the bound views right after super.onCreate, so initInject's binding must
        // have happened by then.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        messageListView.setLayoutManager(layoutmanager);
        // The adapter starts with no data and gets the list through setData after the first
        // non-empty response.
        adapter = new MessageListAdapter(this, null);
        messageListView.setAdapter(adapter);
        adapter.setListener(this);
        // The first page load relies on this call reaching onRefresh.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, which also makes onSuc replace the list instead of
        // appending.
        currentIndex = 1;
        getMessageData();
    }


    @Override
    public void onLoadMore() {
        // An active refresh ends the load-more gesture without a request, so the two cannot race
        // over currentIndex. Otherwise the next page is fetched only while pages remain; for
        // example, pageAll 3 with currentIndex 2 loads page 3, but with currentIndex 3 nothing is
        // requested.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else if (pageAll > currentIndex) {
            currentIndex++;
            getMessageData();
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    private void getMessageData() {
        // A network type of -1 takes the offline branch below.
        if (NetModeUtil.GetNetype(this) != -1) {
            // With no user, toLogin is called, no request is made, and the indicators are not
            // reset here.
            if (UserManager.getInstance().getUser() != null) {
                ArrayMap<String, Object> params = new ArrayMap<>();

                params.put("pageIndex", currentIndex);
                params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                params.put("token",UserManager.getInstance().getUser().getToken());
                NetUtils.getNetAdapter().postGetMessageList(getOwnerName(), params, new AbsNetCallBack<MessageListVo>(MessageListVo.class) {
                    @Override
                    public void onSuc(MessageListVo messageListVo) {
                        // The server's numbers win. If a request for page 3 comes back with
                        // pageIndex 2, the next load more asks for 3 again.
                        pageAll = messageListVo.getPageAll();
                        currentIndex = messageListVo.getPageIndex();
                        JLog.e("", "messageList pageAll = " + pageAll + " ---index =" + currentIndex);

                        // Page 1 replaces the list. A later page appends only if a list already
                        // exists, so msgList stays null until a page-1 response arrives.
                        if (currentIndex == 1) {
                            msgList = messageListVo.getMsgList();
                        } else {
                            if (msgList != null) {
                                msgList.addAll(messageListVo.getMsgList());
                            }
                        }
                        // When the list is empty, the adapter keeps whatever data it last
                        // received, and only the layouts switch.
                        if (msgList.size() > 0) {
                            messageLayout.setVisibility(View.VISIBLE);
                            messageNull.setVisibility(View.GONE);
                            noNetwork.setVisibility(View.GONE);
                            adapter.setData(msgList);
                            adapter.notifyDataSetChanged();
                        } else {
                            messageLayout.setVisibility(View.GONE);
                            messageNull.setVisibility(View.VISIBLE);
                            noNetwork.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        onNetFinish();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }

                    @Override
                    public boolean whenLoginExpiredBackGround() {
                        Message msg = new Message();
                        msg.what = TO_LOGIN;
                        handler.sendMessage(msg);
                        return true;
                    }
                });
            } else {
                toLogin();
            }
        } else {
            // This undoes onLoadMore's increment. For example, a move from 2 to 3 goes back to 2,
            // so the next load more requests page 3 again; a refresh at page 1 is left as is.
            if (currentIndex > 1) {
                currentIndex--;
            }
            messageLayout.setVisibility(View.GONE);
            messageNull.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            // Both indicators are ended because either gesture may have led here.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }

    }

    /**
     * Load more stays enabled only while pages remain: currentIndex 2 with pageAll 3 enables it,
     * and 3 with 3 disables it.
     */
    private synchronized void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(currentIndex < pageAll);
    }

    @Override
    public void onItemClick(MessageInfo msgInfo) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<String, String>("页面", "消息中心"));
        pairs.add(new Pair<String, String>("行为类型", "点击"));
        GridsumWebDissector.getInstance().trackEvent(this, "", "消息详情", "", 200, pairs);
        Intent intent = new Intent(this, MessageInfoActivity.class);
        intent.putExtra("message_info_content", msgInfo.getContent());
        intent.putExtra("message_info_time", msgInfo.getDate());
        startActivity(intent);
        setMessageRead(msgInfo.getMsgId());
        this.setResult(RESULT_OK);
    }

    private void setMessageRead(String messageID) {
        // Only the first case-insensitive id match gets status 1. An id that is not found leaves
        // the list unchanged, but the server request is still sent.
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).getMsgId().equalsIgnoreCase(messageID)) {
                msgList.get(i).setStatus(1);
                break;
            }
        }

        // The list shows the message as read before the server replies, whatever the outcome of
        // that request.
        adapter.setData(msgList);
        adapter.notifyDataSetChanged();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("msgId", messageID);
        params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        params.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postSetReadMessage(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result.isSuccess()) {
                    MyMessageCenterActivity.this.setResult(RESULT_OK);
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

    @OnClick({R.id.title_top_edit})
    protected void click(View view) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<String, String>("页面", "消息中心"));
        switch (view.getId()) {
            case R.id.title_top_edit:
                pairs.add(new Pair<String, String>("行为类型", "点击"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "消息设置", "", 200, pairs);
                Intent intent = new Intent(this, MessageSettingActivity.class);
                startActivityForResult(intent, TO_MESSAGE_SETTING);
                break;
            default:
                break;
        }
    }

    private void toLoginView() {
        // Shows the expired-login toast before opening LoginActivity.
        Toast.makeText(this, "登录用户失效，请重新登录！", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, LoginActivity.class);
        // onActivityResult reloads page 1 when login returns RESULT_OK.
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from login or settings reloads from page 1 and passes RESULT_OK on to this
        // activity's caller; any other result is ignored.
        if (requestCode == CODE_REQUEST_LOGIN || requestCode == TO_MESSAGE_SETTING) {
            if (resultCode == RESULT_OK) {
                JLog.e("exchange city  ---", "");
                currentIndex = 1;
                getMessageData();
                this.setResult(RESULT_OK);
            }
        }
    }
}
