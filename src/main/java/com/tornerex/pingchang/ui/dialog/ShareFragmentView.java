/*
 * Shows a bottom sheet with a grid of share targets and sends a download link plus an invitation
 * code through the ShareSDK platform that the tapped item names. initView fills the grid with
 * items whose tags are platform names. onItemClick looks the platform up, registers this fragment
 * as its result listener, builds the share parameters, starts the share and then reports the
 * chosen action to an optional click listener. The platform's onComplete, onError and onCancel
 * callbacks only post messages, and the handler turns them into toasts, the success callback and
 * dismissal.
 */
package com.tornerex.pingchang.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jiongbull.jlog.JLog;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.ShareGrideAdapter;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.briberen.generalibrary.ui.dialog.SystemShareDialogFragment;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFragmentView extends BaseBottomSheetFrag implements AdapterView.OnItemClickListener, PlatformActionListener {
    private ShareGrideAdapter shareAdapter;
    private GridView shareList;
    private CustomFontTextView titleView;
    private CustomFontTextView invitaionView;
    private String invitation;
    private String title;
    private String downloadAppAddress;
    private OnShareAppClickListener onShareAppClickListener;
    /**
     * Message codes passed from the platform callbacks to handler; each one selects a single
     * branch of handleMessage.
     */
    private static final int WHAT_ERROR = 1;
    private static final int WHAT_CANCLE = 2;
    private static final int WHAT_SUC = 3;
    //监听接口
    public interface ShareSuccess {
        void OnShareSuccess();
    }

    //分享点击接口
    public interface OnShareAppClickListener {
        /**
         * Receives the label pair that getShareParams built for the tapped item, called after the
         * share has been started.
         */
        void onClick(Pair<String, String> pairs);//分享点击接口回调
    }

    public void setOnShareAppClickListener(OnShareAppClickListener onShareAppClickListener) {
        this.onShareAppClickListener = onShareAppClickListener;
    }

    //分享点击对象
    private Pair<String, String> pairs;

    private ShareFragmentView.ShareSuccess shareListener;

    private SystemShareDialogFragment mDialogFragment;

    public ShareFragmentView() {
    }

    /**
     * The invitation and listener are kept only in fields, not in the arguments Bundle, so an
     * instance rebuilt by the system through the empty constructor has neither.
     */
    @SuppressLint("ValidFragment")
    public ShareFragmentView(String invitation, ShareFragmentView.ShareSuccess shareListener) {
        this.invitation = invitation;
        this.shareListener = shareListener;
    }
    /**
     * 分享的dialog
     */
    protected FragmentDialogShowHelper fragmentDialogShowHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dia_share_fragment_view;
    }

    @Override
    public void initView() {
        shareList = (GridView) rootView.findViewById(R.id.share_list);
        titleView = (CustomFontTextView) rootView.findViewById(R.id.title);
        titleView.setText("快分享给小伙伴");
        invitaionView = (CustomFontTextView) rootView.findViewById(R.id.invitation);
        // A null or empty invitation leaves the view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(invitation)) {
            invitaionView.setText(invitation);
        }
        // The grid is stretched to the full default display width by changing its existing layout
        // params object in place.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = shareList.getLayoutParams();
        lp.width = width;
        // Each item's tag is the platform name that onItemClick passes to ShareSDK.getPlatform, so
        // this grid offers only these four platforms even though getShareParams also handles Weibo
        // and email.
        List<ShareItem> list = new ArrayList<>();
        list.add(new ShareItem(R.drawable.icon_share_wx, R.string.share_weixin).setTag(Wechat.NAME));
        list.add(new ShareItem(R.drawable.icon_share_wfcircle, R.string.share_pyq).setTag(WechatMoments.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qq, R.string.share_qq).setTag(QQ.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qspace, R.string.share_qq_space).setTag(QZone.NAME));
        shareAdapter = new ShareGrideAdapter(getContext(), list);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getDownloadAppAddress() {
        return downloadAppAddress;
    }

    public void setDownloadAppAddress(String downloadAppAddress) {
        this.downloadAppAddress = downloadAppAddress;
    }

    //设置平台监听
    private void setSharePlatform(Platform platform) {
        // Routes this platform's results to onComplete, onError and onCancel of this fragment;
        // onItemClick calls it before share so no result is missed.
        platform.setPlatformActionListener(this);
    }

    //通过name获取分享参数
    private Platform.ShareParams getShareParams(String name) {
        // Returns null for a name outside the six handled platforms, which onItemClick reports as
        // a parsing error, and every matched branch also replaces pairs. All matched platforms get
        // the same title, links, image, site and text, except Weibo, whose url is skipped at first
        // and whose text becomes the app name plus the download address.
        Platform.ShareParams sp = null;
        boolean setUrl = true;
        if (QQ.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到QQ好友");
        } else if (QZone.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到QQ空间");
        } else if (Wechat.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到微信好友");
        } else if (WechatMoments.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到朋友圈");
        } else if (SinaWeibo.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            // Weibo gets a url only further down, and only when its client app is not installed.
            setUrl = false;
            pairs = new Pair<>("行为类型", "分享到微博");
        } else if (Email.NAME.equals(name)) {
            sp = new Platform.ShareParams();
            pairs = new Pair<>("行为类型", "分享到电子邮箱");
        }
        if (sp != null) {
            sp.setTitle(getString(R.string.app_name) + "APP---点击下载");
            sp.setTitleUrl(downloadAppAddress);
            if (setUrl) {
                sp.setUrl(downloadAppAddress);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl("http://files.example/media/logo/logo.png");
            sp.setTitleUrl(downloadAppAddress); // 标题的超链接
            sp.setSiteUrl("http://www.tvsite.example");
            sp.setSite(getString(R.string.app_name));
            // String concatenation turns a null invitation into the text null here.
            sp.setText("田园风光，水乡平昌\n邀请码：" + invitation);
            if (SinaWeibo.NAME.equals(name)) {
                sp.setText(getString(R.string.app_name) + "APP---点击下载  "+ downloadAppAddress);
                // With the Weibo client installed, the link is carried only by the text and the
                // title url; otherwise it is also set as the url.
                if (!isValidClientSina("com.sina.weibo")) {
                    sp.setUrl(downloadAppAddress);
                }
            }
        } else {
            JLog.e("have none match :" + name);
        }
        return sp;
    }

    /**
     * Reports whether a package with this name is installed, using the ShareSDK application
     * context; any failure of the lookup, including a missing package, yields false.
     */
    public static boolean isValidClientSina(String client) {
        boolean ret = false;
        try {
            PackageManager pm = MobSDK.getContext().getPackageManager();
            pm.getPackageInfo(client, PackageManager.GET_SIGNATURES);
            ret = true;
        } catch (Throwable t) {
            ret = false;
        }
        return ret;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JLog.e("in item click pos:" + position);
        ShareItem si = shareAdapter.getItem(position);
        // A missing item or an item without a tag stops here with a toast, before any platform is
        // looked up.
        if (si == null || TextUtils.isEmpty(si.getTag())) {
            toast("组件数据错误");
            return;
        }
        String tag = si.getTag();
        Platform p = ShareSDK.getPlatform(tag);
        setSharePlatform(p);
        // The platform's own name is passed rather than the tag; sp is null when that name matches
        // none of the branches in getShareParams.
        Platform.ShareParams sp = getShareParams(p.getName());
        if (sp == null) {
            toast("解析分享渠道错误");
            return;
        }
        JLog.e("platform:" + p + " listener:" + p.getPlatformActionListener());
        // Results arrive later through this fragment's listener methods; the click listener below
        // is told right after the share starts, not when it succeeds.
        p.share(sp);
        if (onShareAppClickListener != null && pairs != null) {
            onShareAppClickListener.onClick(pairs);//分享点击接口回调
        }
    }


    /**
     * 分享结果的处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                JLog.e("msg:" + msg);
                switch (msg.what) {
                    case WHAT_ERROR:
                        // onError always puts a String into msg.obj, so this cast holds for every
                        // error message.
                        toast((String) msg.obj);
                        break;
                    case WHAT_CANCLE:
                        toast("分享取消");
                        break;
                    case WHAT_SUC:
                        toast("分享成功");
                        if (shareListener != null) {
                            shareListener.OnShareSuccess();
                        }
                        // Only success closes the sheet; after an error or a cancel it stays open
                        // for another attempt.
                        ShareFragmentView.this.dismissAllowingStateLoss();
                        break;
                }
            }
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        handler.sendEmptyMessage(WHAT_SUC);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The text "分享失败" stays as shown when there is no throwable, or when the message names no
        // invalid token and no matching string resource is found.
        Message msg = Message.obtain();
        msg.what = WHAT_ERROR;
        msg.obj = "分享失败";
        if (throwable != null) {
            throwable.printStackTrace();
            JLog.e("msg:" + throwable.getMessage() + "\ncause:" + throwable.getCause() + "\n" + throwable.getLocalizedMessage());
            // The exception is matched by its simple class name; for example
            // QQClientNotExistException becomes the resource name ssdk_qq_client_inavailable,
            // which is looked up at run time below.
            String expName = throwable.getClass().getSimpleName();
            String strName = null;
            if ("WechatClientNotExistException".equals(expName)
                    || "WechatTimelineNotSupportedException".equals(expName)
                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                strName = "ssdk_wechat_client_inavailable";
            } else if ("GooglePlusClientNotExistException".equals(expName)) {
                strName = "ssdk_google_plus_client_inavailable";
            } else if ("QQClientNotExistException".equals(expName)) {
                strName = "ssdk_qq_client_inavailable";
            } else if ("YixinClientNotExistException".equals(expName)
                    || "YixinTimelineNotSupportedException".equals(expName)) {
                strName = "ssdk_yixin_client_inavailable";
            } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                strName = "ssdk_kakaotalk_client_inavailable";
            } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                strName = "ssdk_kakaostory_client_inavailable";
            } else if ("WhatsAppClientNotExistException".equals(expName)) {
                strName = "ssdk_whatsapp_client_inavailable";
            } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                strName = "ssdk_facebookmessenger_client_inavailable";
            } else {
                String message = throwable.getMessage();
                if (message != null && message.contains("invalid_access_token")) {
                    // This is message text, not a resource name, so it is shown directly and no
                    // resource lookup follows.
                    msg.obj = "权限错误:" + message;
                } else {
                    strName = "ssdk_oks_share_failed";
                }
            }
            if (strName!=null){
                // ResHelper gives a positive id only when a string with that name exists;
                // otherwise the default text stays in msg.obj.
                int resId = ResHelper.getStringRes(getContext(), strName);
                if (resId > 0) {
                    msg.obj = getContext().getString(resId);
                }
            }
        }
        // Sent for every error, so handleMessage shows a toast with msg.obj each time.
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ", "------onCancel--------");
        handler.sendEmptyMessage(WHAT_CANCLE);
    }
}
