/*
 * Shows the points mall in a web view, with the signed-in user's avatar, nickname and point
 * balance above it. onCreate sets the title and the record button, fills the user header when
 * logged in, loads the store page and records a user operation through SkipUtil. The balance comes
 * from cached user info in onResume, or from a network request when nothing is cached. If that
 * request reports an expired login, a Handler message opens the login screen, and a successful
 * login result triggers the request again. Messages from the page reach parseOtherJSMethod, which
 * opens item details.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.MallJsonVo;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

public class IntegralStoreActivity extends BaseIntegralWebActivity{

    /**
     * Launcher that passes no extras.
     */
    public static void startThis(Context context) {
        Intent starter = new Intent(context, IntegralStoreActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.store_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.store_user_name)
    protected TextView tvUserName;
    @BindView(R.id.store_user_integral)
    protected TextView tvIntegral;
    @BindView(R.id.title_top_edit)
    protected TextView tvRecord;

    /**
     * Created in onCreate; whenLoginExpiredBackGround sends through it so the login redirect runs
     * on the thread that created it.
     */
    private Handler handler;
    /**
     * Message code for the login redirect, the only one handleMessage acts on; other codes are
     * ignored.
     */
    private static final int TO_LOGIN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle(R.string.mine_integral_mall);
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText(R.string.convert_record);
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg != null)
                    switch (msg.what) {
                        case TO_LOGIN:
                            toLoginView();
                            break;
                    }
            }
        };
        // Without a login, the header keeps its layout defaults.
        if(UserManager.isLoginS()){
            tvUserName.setText(UserManager.getInstance().getUser().getNickName());
            // The avatar is drawn circular, with disk caching turned off.
            GlideUtil.getDynamicGlid(this,UserManager.getInstance().getUser().getAvatar(),true)
                    .transform(new GlideCircleTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivAvatar);
        }
        loadUrl("http://files.example/mall/store/shop.html");

        SkipUtil.skipToAddUserOperate(IntegralStoreActivity.this, getOwnerName(), 15, 0, "进入积分商城", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a balance stored in Cache elsewhere is shown;
        // when no info is cached, the balance is fetched.
        if (Cache.getInstance().getUserInfo() != null) {
            tvIntegral.setText(Cache.getInstance().getUserInfo().getIntegral()+"");
        } else initUserData();
    }

    /**
     * Inflates the store layout and binds the views through the base-class helper.
     */
    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_integral_store);
    }

    /**
     * Tells the base class which view in this layout is the web view.
     */
    @Override
    protected int getWevViewId() {
        return R.id.store_web;
    }

    /**
     * Handles page messages that the base class passes on; only the detailJson method is acted on,
     * matched case-insensitively after trimming.
     */
    @Override
    protected void parseOtherJSMethod(MallJsonVo jsonBean) {
        String method = jsonBean.getMethod().trim();

        if("detailJson".equalsIgnoreCase(method)){
            String url=jsonBean.getData().getUrl().trim();
            String json=jsonBean.getData().getJson().trim();
            String thirdPart=jsonBean.getData().getPtype().trim();
            //跳转到新页面
            if ("1".equalsIgnoreCase(thirdPart)) {
                Intent intent = new Intent(IntegralStoreActivity.this, TYFOH5Activity.class);
                intent.putExtra("html_url", url);
                startActivity(intent);
            } else {
                CommodityDetailActivity.StartThis(this,url,json);
            }
        }
    }

    /**
     * The record button in the title bar and the earn-points button both route here.
     */
    @OnClick({R.id.store_to_earn_points, R.id.title_top_edit})
    public void btnClick(View view){
       switch (view.getId()){
           case R.id.title_top_edit:
              //查看兑换记录
               Intent recordIntent=new Intent(this, RedemptionRecordActivity.class);
               startActivity(recordIntent);
               break;
           case R.id.store_to_earn_points:
               //赚积分
               Intent earnIntent=new Intent(this, EarnIntegralActivity.class);
               startActivity(earnIntent);
               break;
       }

    }


    /**
     * Does nothing when no user is stored. Otherwise it sends the phone number as userId along
     * with the token; on success the result is cached, so later onResume calls skip this request.
     */
    private void initUserData() {
        if (UserManager.getInstance().getUser()!=null) {
            //主用户id
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            params.put("token",UserManager.getInstance().getUser().getToken());

            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean object) {
                    Cache.getInstance().setUserInfo(object);
                    tvIntegral.setText("" + object.getIntegral());
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }

                // Sends TO_LOGIN to handler, so toLoginView runs on the thread that created
                // handler rather than on this callback's thread; true is returned to the caller.
                @Override
                public boolean whenLoginExpiredBackGround() {
                    android.os.Message message = new android.os.Message();
                    message.what = TO_LOGIN;
                    handler.sendMessage(message);
                    return true;
                }

            });
        }
    }
    /**
     * Starts login for a result so that onActivityResult can fetch the user data again.
     */
    private void toLoginView() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivityForResult(loginIntent, CODE_REQUEST_LOGIN);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_REQUEST_LOGIN:
                // Only a successful login fetches again; any other result leaves the balance as it
                // was.
                if (resultCode == RESULT_OK) {
                    initUserData();
                }
                break;
        }
    }




}
