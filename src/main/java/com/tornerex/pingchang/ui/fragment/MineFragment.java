package com.tornerex.pingchang.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.TimeObserve;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.MessageStateBean;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.EarnIntegralActivity;
import com.tornerex.pingchang.ui.activities.HelpCenterActivity;
import com.tornerex.pingchang.ui.activities.HistoriesActivity;
import com.tornerex.pingchang.ui.activities.IntegralStoreActivity;
import com.tornerex.pingchang.ui.activities.InvitationCodeActivity;
import com.tornerex.pingchang.ui.activities.LiveBroadcastActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MineSettingActivity;
import com.tornerex.pingchang.ui.activities.MyAnchorDyActivity;
import com.tornerex.pingchang.ui.activities.MyCollectionActivity;
import com.tornerex.pingchang.ui.activities.MyMessageCenterActivity;
import com.tornerex.pingchang.ui.activities.MyPageActivity;
import com.tornerex.pingchang.ui.activities.MySubscribeActivity;
import com.tornerex.pingchang.ui.activities.ShareAnchorActivity;
import com.tornerex.pingchang.ui.activities.SignInActivity;
import com.tornerex.pingchang.ui.activities.UserInfoActivity;
import com.tornerex.pingchang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.pingchang.ui.dialog.ShowDiaFragment;
import com.tornerex.pingchang.ui.manager.MessageManager;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {

    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;
    @BindView(R.id.to_sign_in)
    protected CustomFontTextView signIn;
    @BindView(R.id.message_center)
    protected ImageView messageCenter;
    @BindView(R.id.mine_deivider)
    protected View divider;
    @BindView(R.id.mine_anchor_lay)
    protected LinearLayout anchorLay;
    @BindView(R.id.mine_anchor_edit)
    protected LinearLayout anchorEditLay;
    @BindView(R.id.mine_living)
    protected LinearLayout sendLiving;
    @BindView(R.id.mine_username)
    protected CustomFontTextView mine_userName;
    @BindView(R.id.mine_login)
    protected LinearLayout login;
    @BindView(R.id.mine_share_anchor)
    protected LinearLayout shareSchorLay;
    /**
     * GET_MESSAGE_STATUS is a Handler what value. The REQUEST_CODE_ and TO_ values are activity
     * request codes. onActivityResult dispatches on the request codes, so they must stay distinct
     * from each other.
     */
    private final int GET_MESSAGE_STATUS = 101;
    private final int REQUEST_CODE_LOGIN = 201;
    private final int REQUEST_CODE_INFO = 202;
    private final int REQUEST_CODE_ANCHOR = 203;
    private final int REQUEST_CODE_INVITATION = 204;
    private final int TO_MESSAGE_CENTER = 205;
    private final int TO_SIGN_IN = 206;
    private FontSizeDiaFragment fontSizeDiaFragment;
    public static final String FONT_TAG = "dia_font_size_fragment";
    public static final String SHOW_TAG = "dia_show_fragment";
    private ShowDiaFragment showDiaFragment;
    @BindView(R.id.mine_icon)
    protected ImageView mine_icon;
    /**
     * Time in ms of the last throttled refresh in onHiddenChanged.
     */
    private long lastShowTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        // The current channel id in Cache is set to the same value here and in onHiddenChanged, so
        // creating and re-showing this page leave it in the same state.
        Cache.getInstance().setCurrentChannelId("");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImg.setVisibility(View.GONE);
        checkUser();
        intMessageService();
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            long time = System.currentTimeMillis();
            // Network refreshes on re-show are throttled to once per 30000 ms (30 s). lastShowTime
            // starts at 0, so the first re-show after creation always refreshes; checkUser below
            // still runs on every show.
            if (time - lastShowTime > 30000) {
                lastShowTime = time;
                requestMessageData();
                initUserData();
            }
            checkUser();
            Cache.getInstance().setCurrentChannelId("");
        }
    }

    private MessageManager messageManager;

    private void intMessageService() {
        messageManager = new MessageManager(getContext());
        // This Handler is built without a Looper, so it binds to the thread running onViewCreated,
        // the main thread. requestMessageData therefore runs where it may touch views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null && msg.what == GET_MESSAGE_STATUS) {
                    MineFragment.this.requestMessageData();
                }
            }
        };
        // The message service reports through this handler with GET_MESSAGE_STATUS as msg.what.
        // That is why handleMessage ignores every other what value.
        messageManager.startMessageService(handler, GET_MESSAGE_STATUS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageManager.stopMessageService();
        // Removes the time observers registered under this fragment's owner name. The same name
        // tags the network requests below.
        TimeObserve.removeObserS(getOwnerName());
    }

    /**
     * Logged-out branch puts the header back to its default: placeholder name and avatar, anchor
     * rows and sign-in hidden, plain message icon. The logged-in branch fills name and avatar, shows
     * the anchor rows to anchors only, and shows sign-in.
     */
    private void checkUser() {
        if (UserManager.getInstance().getUser() != null) {
            initUser();
            signIn.setVisibility(View.VISIBLE);
        } else {
            mine_userName.setText(R.string.login_or_register);
            mine_icon.setImageResource(R.mipmap.icon_circle_avatar);
            anchorLay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            sendLiving.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            messageCenter.setImageResource(R.mipmap.mine_message_un);
        }
    }

    /**
     * If the avatar URL is empty, the image view keeps whatever it showed before.
     */
    private void initUser() {
        if (UserManager.getInstance().getUser() != null) {
            mine_userName.setText(UserManager.getInstance().getUser().getNickName());
            String icon = UserManager.getInstance().getUser().getAvatar();
            if (!TextUtils.isEmpty(icon)) {
                // Disk caching is off, so a new avatar uploaded under the same URL is fetched
                // again rather than served from cache.
                GlideUtil.getDynamicGlid(getContext(), icon, true)
                        .transform(new GlideCircleTransform(getContext())).diskCacheStrategy
                        (DiskCacheStrategy.NONE).into(mine_icon);
            }
            // The anchor rows are for the anchor user type, the one ShareAnchorActivity lets publish.
            int anchor = UserManager.getInstance().getUser().getUserType() == Constances.USER_TYPE_ANCHOR ? View.VISIBLE : View.GONE;
            anchorLay.setVisibility(anchor);
            divider.setVisibility(anchor);
            sendLiving.setVisibility(anchor);
        }
    }

    /**
     * Does nothing when not logged in. The server expects the phone number as userId, together
     * with the session token.
     */
    private void initUserData() {
        if (UserManager.getInstance().isLogin()) {
            ArrayMap<String, Object> p = new ArrayMap<>();
            p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            p.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), p, new
                    AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                        @Override
                        public void onSuc(UserInfoBean userInfoBean) {
                            // The fetched profile goes to Cache for other screens. This fragment's
                            // own header reads from UserManager in checkUser.
                            Cache.getInstance().setUserInfo(userInfoBean);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // The header is redrawn from the current login state when the request
                            // ends.
                            checkUser();
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                        }

                        @Override
                        public boolean whenLoginExpiredBackGround() {
                            JLog.e("", "initUserData whenLoginExpiredBackGround");
                            return true;
                        }
                    });
        }
    }

    /**
     * When logged out, no request is made and the icon falls back to the plain one.
     */
    private void requestMessageData() {
        if (!UserManager.getInstance().isLogin()) {
            messageCenter.setImageResource(R.mipmap.mine_message_un);
        } else {
            ArrayMap<String, Object> p = new ArrayMap<>();
            p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            p.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetMessageState(getOwnerName(), p, new
                    AbsNetCallBack<MessageStateBean>(MessageStateBean.class) {
                        @Override
                        public void onSuc(MessageStateBean messageStateBean) {
                            JLog.e("MessageData ", "count = " + messageStateBean.getCount());
                            // Any count above zero shows the unread icon. Zero or a negative count
                            // shows the plain one.
                            if (messageStateBean.getCount() > 0) {
                                messageCenter.setImageResource(R.mipmap.mine_message);
                            } else {
                                messageCenter.setImageResource(R.mipmap.mine_message_un);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            checkUser();
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            // On failure the plain icon is shown so an old unread badge does not
                            // linger.
                            messageCenter.setImageResource(R.mipmap.mine_message_un);
                        }

                        @Override
                        public boolean whenLoginExpiredBackGround() {
                            JLog.e("", "requestMessageData whenLoginExpiredBackGround");
                            return true;
                        }
                    });
        }
    }

    private void showDialog(int type) {
        // A new dialog is built on each call. Its callback routes button messages to parseWhat.
        // The type chooses the dialog content, and 1 is used for the telephone entry.
        showDiaFragment = new ShowDiaFragment();
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(type);
        showDiaFragment.show(getActivity().getSupportFragmentManager(), SHOW_TAG);
    }

    /**
     * Shared callback for dialogs shown from this fragment. It forwards msg.what to parseWhat.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
            parseWhat(msg.what);
        }
    };

    @OnClick({R.id.mine_living, R.id.mine_share_anchor, R.id.mine_points_layout, R.id
            .mine_anchor_edit})
    public void itemClick(View view) {
        Intent intent;
        // Attribute pairs sent with each tracking event: page and action type.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair("页面", "设置"));
        pairs.add(new Pair("行为类型", "点击"));
        switch (view.getId()) {
            case R.id.mine_anchor_edit:
                intent = new Intent(getContext(), MyAnchorDyActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_living:
                intent = new Intent(getContext(), LiveBroadcastActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_share_anchor:
                intent = new Intent(getContext(), ShareAnchorActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ANCHOR);
                break;
        }
    }

    @OnClick({R.id.mine_login_subscribe, R.id.mine_login_collection, R.id
            .mine_login_invitation_number, R.id.mine_login_history})
    public void loginClick(View view) {
        Intent intent;
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair("页面", "设置"));
        pairs.add(new Pair("行为类型", "点击"));
        // Collection, subscriptions and history open without a login check. Only the invitation
        // code requires login, and its result is handled under REQUEST_CODE_INVITATION.
        switch (view.getId()) {
            case R.id.mine_login_collection:
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "我的收藏", "",
                                               200,
                                               pairs);
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_login_subscribe:
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "我的预约", "",
                                               200,
                                               pairs);
                intent = new Intent(getContext(), MySubscribeActivity.class);
                // MySubscribeActivity reads ex_type as 2 for this entry.
                intent.putExtra("ex_type", 2);
                startActivity(intent);

                break;
            case R.id.mine_login_history:
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "历史记录", "",
                                               200,
                                               pairs);
                intent = new Intent(getActivity(), HistoriesActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_login_invitation_number://我的邀请码
                // 统计
                if (isLogin()) {
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "我的邀请码", "",
                                                   200, pairs);
                    intent = new Intent(getActivity(), InvitationCodeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_INVITATION);
                } else {
                    toLogin();
                }
                break;
        }
    }

    @OnClick({R.id.mine_icon, R.id.mine_username})
    public void userLoginClick(View view) {
        if (isLogin()) {
            Intent intent = new Intent(getContext(), UserInfoActivity.class);
            startActivityForResult(intent, REQUEST_CODE_INFO);
        } else {
            toLogin();
        }
    }

    @OnClick({R.id.mine_points_layout, R.id.mine_integral_mall, R.id.mine_setting, R.id
            .mine_help_center, R.id.mine_telephone_ll, R.id.to_sign_in, R.id
            .message_center_layout, R.id.mine_apply})
    public void mineClick(View view) {
        Intent intent;
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair("页面", "设置"));
        pairs.add(new Pair("行为类型", "点击"));
        // Entries that need an account send the user to toLogin first. Settings, help center and
        // the telephone dialog work while logged out.
        switch (view.getId()) {
            case R.id.message_center_layout:
                if (isLogin()) {
                    JLog.e("mineClick", "  消息中心");
                    // 统计
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "消息中心", "",
                                                   200,
                                                   pairs);
                    intent = new Intent(getActivity(), MyMessageCenterActivity.class);
                    // On RESULT_OK the unread icon is requested again, since messages may have
                    // been read there.
                    startActivityForResult(intent, TO_MESSAGE_CENTER);
                } else {
                    toLogin();
                }
                break;
            case R.id.mine_apply://我的诉求
                // 统计
                if (isLogin()) {
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "我的诉求", "",
                                                   200,
                                                   pairs);
                    intent = new Intent(getActivity(), MyPageActivity.class);
                    startActivity(intent);
                } else {
                    toLogin();
                }

                break;
            case R.id.mine_points_layout:
                if (isLogin()) {
                    JLog.e("mineClick", "  赚取积分");
                    // 统计
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "赚取积分", "",
                                                   200,
                                                   pairs);
                    intent = new Intent(getContext(), EarnIntegralActivity.class);
                    // EarnIntegralActivity returns under TO_SIGN_IN, so on return both the profile
                    // and the message state are refreshed.
                    startActivityForResult(intent, TO_SIGN_IN);
                } else {
                    toLogin();
                }
                break;
            case R.id.to_sign_in:
                if (isLogin()) {
                    JLog.e("mineClick", "签到赚积分");
                    // 统计
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "签到赚积分", "",
                                                   200,
                                                   pairs);
                    intent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(intent);
                } else {
                    toLogin();
                }
                break;
            case R.id.mine_setting:
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "设置", "",
                                               200,
                                               pairs);
                JLog.e("mineClick", "  设置");
                intent = new Intent(getContext(), MineSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_integral_mall:// 积分商城
                if (isLogin()) {
                    // 统计
                    GridsumWebDissector.getInstance()
                                       .trackEvent(this, "", "积分商城", "",
                                                   200,
                                                   pairs);
                    IntegralStoreActivity.startThis(getContext());
                    JLog.e("mineClick", "  积分商城");
                } else {
                    toLogin();
                }

                break;
            case R.id.mine_help_center:
                JLog.e("mineClick", "  帮助中心");
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "帮助中心", "",
                                               200,
                                               pairs);
                intent = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_telephone_ll:
                JLog.e("mineClick", "  客服电话");
                // 统计
                GridsumWebDissector.getInstance()
                                   .trackEvent(this, "", "客服电话", "",
                                               200,
                                               pairs);
                showDialog(1);
                break;
        }
    }

    private void parseWhat(int msgWhat) {
        // the user confirmed the call in the dialog
        if (msgWhat == ShowDiaFragment.PHONE_TAG) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
            // catch covers devices with no activity that handles it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R
                    .string.mine_telephone_number)));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                toast(R.string.failed_to_phone);
            }
        }
    }


    /**
     * The result comes back as REQUEST_CODE_LOGIN, and only RESULT_OK triggers the refresh of
     * user, messages and profile.
     */
    private void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            // A cancelled login leaves the logged-out header as it is.
            if (resultCode == Activity.RESULT_OK) {
                initUser();
                requestMessageData();
                initUserData();
            }
        } else if (requestCode == REQUEST_CODE_INFO) {
            // Runs whatever the result code is, because the user may have logged out on the info
            // page. initUser does nothing when there is no user, so the message icon is reset
            // here.
            initUser();
            if (UserManager.getInstance().getUser() == null) {
                messageCenter.setImageResource(R.mipmap.mine_message_un);
            }
        } else if (requestCode == REQUEST_CODE_ANCHOR) {
            if (resultCode != Activity.RESULT_CANCELED) {
                checkUser();
            }
        } else if (requestCode == REQUEST_CODE_INVITATION) {
            checkUser();
        } else if (requestCode == TO_MESSAGE_CENTER) {
            if (resultCode == Activity.RESULT_OK) {
                requestMessageData();
            }

        }
        // This is a separate if rather than part of the else-if chain, and it runs for any result
        // code. Request codes are distinct, so at most one branch above can match.
        if (requestCode == TO_SIGN_IN) {
            initUserData();
            requestMessageData();
        }
    }

    /**
     * Reads live login state on every call, so a login or logout in another screen is seen at the
     * next click.
     */
    private boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }
}
