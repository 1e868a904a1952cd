/*
 * Shows the user's points and a list of ways to earn them. Creation sets up the back button, a
 * main-thread Handler and the adapter. It then requests the user's data, which is cached in Cache,
 * and the rule list from the server. Adapter button presses arrive in onItemBtnClick: type "1"
 * opens sign-in, and type "6" opens a share dialog with the cached invitation code. Returning from
 * sign-in, or from a successful login, requests the user data again so the shown points update.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.EarnIntegralRule;
import com.tornerex.pingchang.beans.InvitationRuleVo;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.EarnIntegralAdapter;
import com.tornerex.pingchang.ui.dialog.ShareFragmentView;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class EarnIntegralActivity extends BaseActivity implements EarnIntegralAdapter.OnItemBtnClick{

    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    @BindView(R.id.user_integral)
    protected CustomFontTextView userIntegral;
    @BindView(R.id.rule_content_view)
    protected RecyclerView ruleRecycler;
    private EarnIntegralAdapter adapter;
    private List<EarnIntegralRule> ruleList = new ArrayList<>();
    public static final int TO_SIGN_IN = 0X01;
    private static final int TO_LOGIN = 0X02;

    private static final String ruleUrl = "sctv/scgcmall/rule/index.json";
    private static final String DOWNLOAD_APP_ADDRESS = "http://files.example/sctv/logo/download/download.html";
    public static final String SHARE_TAG = "share_fragment_view";

    private ShareFragmentView shareFragment;

    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        // backImg is non-null only if binding has already happened by this point; the null check
        // skips the listener otherwise.
        if (backImg != null){
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Created on the UI thread, so handleMessage runs there; the expired-login callback posts
        // TO_LOGIN to it instead of opening login directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg != null){
                    int what = msg.what;
                    switch (what){
                        case TO_LOGIN:
                            toLoginView();
                            break;
                    }
                }
            }
        };

        initView();
        // Both requests start independently, and their callbacks may arrive in either order.
        initUserData();
        requestRuleData();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_earn_integral);
        ButterKnife.bind(EarnIntegralActivity.this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        // Shows 0 until the user data request returns.
        userIntegral.setText("0");
        ruleRecycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        ruleRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty ruleList and receives the server list later through
        // setDataList.
        adapter = new EarnIntegralAdapter(this, ruleList ,this);
        ruleRecycler.setAdapter(adapter);
    }

    private void initUserData(){
        // Signed-out users go straight to toLogin, and no request is sent.
        if (UserManager.getInstance().getUser() != null){
            ArrayMap<String, Object> p = new ArrayMap<>();
            // The user id sent is the phone number, paired with the session token.
            p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            p.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), p, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {

                @Override
                public void onSuc(UserInfoBean userInfoBean) {
                    // The response is cached so that onItemBtnClick can read the invitation code
                    // later.
                    Cache.getInstance().setUserInfo(userInfoBean);
                    // Appending "" makes the value a String for setText.
                    userIntegral.setText(userInfoBean.getIntegral()+"");
                }

                @Override
                public void onEnd() {
                    super.onEnd();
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
    }

    private void toLoginView() {
        // Tells the user the login has expired, then opens login for a result; onActivityResult
        // reloads the data when it comes back with RESULT_OK.
        Toast.makeText(EarnIntegralActivity.this, "登录用户失效，请重新登录！", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(EarnIntegralActivity.this, LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    private void requestRuleData(){
        // The rule list is fetched from a fixed path joined to a fixed host.
        NetUtils.getNetAdapter().getInvitationRuleList(getOwnerName(), "http://files.example/" + ruleUrl, new AbsNetCallBack<InvitationRuleVo>(InvitationRuleVo.class) {
            @Override
            public void onSuc(InvitationRuleVo vo) {
                // A response without a list keeps the previous rules on screen.
                if (vo.getListInfo() != null){
                    ruleList = vo.getListInfo();
                    adapter.setDataList(ruleList);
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
     * Holds the pair from the latest share click, or null before any share; the sign-in tracking
     * event sends whatever it holds.
     */
    private ArrayList<Pair<String, String>> pairs;
    @Override
    public void onItemBtnClick(String type) {
        // Comparing the literal against type is null-safe: a null type matches no branch, and
        // nothing happens.
        if ("1".equalsIgnoreCase(type)){
            if (UserManager.getInstance().getUser() != null){
                JLog.e("mineClick","签到");
                GridsumWebDissector.getInstance().trackEvent(EarnIntegralActivity.this, "", "签到", "", 200, pairs);
                Intent signIn = new Intent(EarnIntegralActivity.this, SignInActivity.class);
                // Request code TO_SIGN_IN brings control back to onActivityResult, which reloads
                // the user data for this code whatever the result.
                startActivityForResult(signIn, TO_SIGN_IN);
            } else {
                toLogin();
            }
        } else if ("6".equalsIgnoreCase(type)){
            // Sharing needs the user data loaded by initUserData; without a cached non-empty
            // invitation code, the press does nothing.
            if (Cache.getInstance().getUserInfo() != null && !TextUtils.isEmpty(Cache.getInstance().getUserInfo().getInvitationCode())) {
                shareFragment = new ShareFragmentView("" + Cache.getInstance().getUserInfo().getInvitationCode(), null);
                shareFragment.setOnShareAppClickListener(new ShareFragmentView.OnShareAppClickListener() {
                    @Override
                    public void onClick(Pair<String, String> pair) {
                        pairs = new ArrayList<>();
                        pairs.add(pair);
                        GridsumWebDissector.getInstance().trackEvent(EarnIntegralActivity.this, "", "分享APP", "", 200, pairs);
                    }
                });
                FragmentManager fm = getSupportFragmentManager();
                shareFragment.setDownloadAppAddress(DOWNLOAD_APP_ADDRESS);
                shareFragment.show(fm, SHARE_TAG);
                // Runs the pending show transaction at once, so the dialog is added before this
                // method returns.
                fm.executePendingTransactions();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from sign-in always refreshes; a login only when it succeeded
        if (requestCode == TO_SIGN_IN || (requestCode == CODE_REQUEST_LOGIN && resultCode == RESULT_OK)){
            initUserData();
        }
    }
}
