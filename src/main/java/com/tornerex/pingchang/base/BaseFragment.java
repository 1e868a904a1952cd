/*
 * Base fragment that tracks whether it is the fragment the user currently sees and registers
 * itself with UserManager when it becomes active. isThisShowing is driven by onResume and onPause,
 * by setUserVisibleHint for paged fragments and by onHiddenChanged for show and hide. The
 * UserManager registration happens only when the fragment is both visible and resumed. addIntegral
 * posts a rule type with the user's phone number and token, and shows the reward in a centered
 * toast. onUserExpired(int) passes only a changed error code on to the subclass hook.
 */
package com.tornerex.pingchang.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briberen.generalibrary.ui.fragment.BaseGeneraFragment;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.IntegralAddBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.utils.UserManager;

public class BaseFragment extends BaseGeneraFragment {
    /**
     * Static, so one value is shared by every BaseFragment instance and subclass.
     */
    protected static String rebllionUrl;
    protected boolean isCoverStatusColor = true;
    protected boolean isThisShowing;

    public static void setRebllionUrl(String rebllionUrl) {
        BaseFragment.rebllionUrl = rebllionUrl;
    }

    public static String getRebllionUrl() {
        return rebllionUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause clears the flag, so a fragment that is neither hidden nor paged away becomes
        // active again here.
        if (!isHidden() && getUserVisibleHint()) setThisFragmentShowing();

    }

    public void willDoExit() {
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so a paused fragment never reports itself as showing.
        isThisShowing = false;
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag follows the hint even before resume; only the UserManager registration waits
        // for isResumed.
        isThisShowing = isVisibleToUser;
        if (isThisShowing && isResumed()) setThisFragmentShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same rule as setUserVisibleHint: the flag tracks hidden at once, and registration waits
        // for resume.
        isThisShowing = !hidden;
        if (isThisShowing && isResumed()) setThisFragmentShowing();
    }



    /**
     * 积分
     *
     * @param ruleType 规则类型(1签到2评论3转发4投稿5投稿被采用等)
     */
    protected void addIntegral(int ruleType) {
        // With no logged-in user, no request is sent and no message is shown.
        if (UserManager.getInstance().getUser() == null) return;
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("ruleType", ruleType);
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        //token
        p.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postAddIntegral(getOwnerName(), p, new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class) {

            @Override
            public void onSuc(IntegralAddBean result) {
                String addMsg = "";
                // An unknown rule type leaves addMsg empty, so no toast is shown. For
                // ADD_INTEGRAL_COMMENT with an integral of 5, the toast reads " 评论成功，奖励5积分~".
                switch (result.getRuleType()) {
                    case Constances.ADD_INTEGRAL_SIGN_IN:
                        addMsg = " 签到成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_COMMENT:
                        addMsg = " 评论成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_FORWARD:
                        addMsg = " 转发成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_SUBMISSION:
                        addMsg = " 投稿成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_USE_SUBMISSION:
                        addMsg = " 投稿被采用，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_SHARE_INVITATION:
                        addMsg = " 分享邀请码成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_REGISTER:
                        addMsg = " 注册成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_INPUT_INVITATION:
                        addMsg = " 提交邀请码成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_DOUP:
                        addMsg = " 点赞成功，奖励" + result.getIntegral() + "积分~";
                        break;
                    case Constances.ADD_INTEGRAL_READ_NEWS:
                        addMsg = " 阅读新闻，奖励" + result.getIntegral() + "积分~";
                        break;
                }
                if (!TextUtils.isEmpty(addMsg))
                    toastInCenter(addMsg);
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

    public void toastInCenter(String message) {

        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView can return null for text toasts, and then only the centered gravity is applied,
        // without the custom text style or background.
        if (view != null) {

            // Finds the platform's "message" TextView by resource name to restyle it; if it is not
            // found, only the background changes.
            TextView tv = (TextView) view
                    .findViewById(Resources.getSystem().getIdentifier("message", "id", "android"));
            if (tv != null) {
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(15);
            }
            view.setBackgroundResource(R.drawable.bg_corners_black_toast);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }


    protected void setThisFragmentShowing() {
        isThisShowing = true;
        // Makes this fragment the one UserManager treats as active.
        UserManager.setActiveFragment(this);
    }

    public boolean isThisShowing() {
        return isThisShowing;
    }

    /**
     * Default says no player is shown; subclasses that host a player override it.
     */
    public boolean hasShowPlayer() {
        return false;
    }

    /**
     * Starts at 0, so a first code of 0 is treated as already handled.
     */
    protected int userExpiredCode;

    /**
     * 用户过期时回调，同一错误码只处理一次
     *
     * @param code 错误码
     */
    public void onUserExpired(int code) {
        // Only a change of code triggers the hook. The codes 5, 5, 7, 5 call onUserExpired three
        // times.
        if (userExpiredCode != code) {
            userExpiredCode = code;
            onUserExpired();
        }
    }

    protected void onUserExpired() {

    }
}
