/*
 * Shows a bottom-sheet dialog that shares an image through ShareSDK's OnekeyShare. initView fills
 * a grid with four platforms, each tagged with its ShareSDK platform name. A click runs
 * getShareParams to record shareType and the pairs label and to check that the IShares image path
 * is non-empty, then showShare launches a silent one-key share and the click listener receives
 * pairs. ShareSDK reports back through onComplete, onError or onCancel, which only post messages
 * to the Handler; the toasts, the success listener and dismissal run there. setShares must be
 * called before any item is clicked, or the click only shows an error toast.
 */
package com.tornerex.pingchang.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.ResHelper;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.ShareGrideAdapter;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.IShares;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener twice: the grid reports clicks to onItemClick, and OnekeyShare
 * reports results to onComplete, onError and onCancel.
 */
public class ShareAdvertImageFragment extends BaseBottomSheetFrag implements AdapterView.OnItemClickListener
        , PlatformActionListener {

    public void setHideHaiBao(boolean hideHaiBao) {
        isHideHaiBao = hideHaiBao;
    }

    /**
     * Receives the shareType label that getShareParams recorded, and only after a share completes.
     */
    public interface ShareSuccess {
        void OnShareSuccess(String shareType);
    }

    private boolean isHideHaiBao = false;
    /**
     * Set by getShareParams to ("行为类型", platform label); when the name matches no branch it keeps
     * the value from the previous click.
     */
    private Pair<String, String> pairs;

    /**
     * Message codes for the Handler; onError sends WHAT_ERROR with a String in obj, and the other
     * two codes carry no payload.
     */
    private static final int WHAT_ERROR = 1;
    private static final int WHAT_CANCLE = 2;
    private static final int WHAT_SUC = 3;
    private GridView shareList;
    private ShareGrideAdapter shareAdapter;
    private CustomFontTextView cancel;
    private ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener;
    /**
     * Last label chosen by getShareParams, e.g. "分享到朋友圈" for WechatMoments.NAME; read by the
     * success branch of the Handler.
     */
    private String shareType;
    private static final String HAIBAO = "haibao";
    private ShareSuccess listener;

    public void setShareSuccessListener(ShareSuccess listener) {
        this.listener = listener;
    }

    public void setOnShareFragmentClickListener(ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener) {
        this.onShareFragmentClickListener = onShareFragmentClickListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dia_share_advert_img;
    }

    @Override
    public void initView() {
        shareList = (GridView) rootView.findViewById(R.id.share_list);
        // Widens the grid to the full display width by editing its existing layout params in
        // place.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = shareList.getLayoutParams();
        lp.width = width;
        List<ShareItem> list = new ArrayList<>();
        // List order fixes grid positions: 0 WeChat, 1 Moments, 2 QQ, 3 QZone. The tag is the
        // platform name that onItemClick passes on.
        list.add(new ShareItem(R.drawable.icon_share_wx, R.string.share_weixin).setTag(Wechat.NAME));
        list.add(new ShareItem(R.drawable.icon_share_wfcircle, R.string.share_pyq).setTag(WechatMoments.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qq, R.string.share_qq).setTag(QQ.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qspace, R.string.share_qq_space).setTag(QZone.NAME));
        shareAdapter = new ShareGrideAdapter(getContext(), list);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);
        cancel = (CustomFontTextView) rootView.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Static, so it uses no fragment state. It returns null when the file is missing, because the
     * FileNotFoundException is caught, or when BitmapFactory cannot decode the data. The stream is
     * closed in finally on both paths.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  /// 把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Supplies the image path, title and URL for every share; it must be set before a grid click.
     */
    private IShares shares;

    private boolean isLoad = false;
    private boolean isImageInitFinish = false;
    private boolean isViewInitFinish = false;
    private boolean isGlideInitFinish = false;

    public IShares getShares() {
        return shares;
    }

    public void setShares(IShares shares) {
        this.shares = shares;
    }

    /**
     * Registers this fragment on the platform, so that platform's results reach onComplete,
     * onError and onCancel.
     */
    private void setSharePlatform(Platform form, IShares shares) {
        form.setPlatformActionListener(this);
    }

    /**
     * Works in two steps. The matched branch sets shareType and pairs and creates empty params;
     * then title and text are cleared and the image path is set as an image-only share. For
     * example, QQ.NAME with image "/a.jpg" yields SHARE_IMAGE params for "/a.jpg" and the label
     * "分享到QQ好友". shareType and pairs are already set even when null is returned later for a
     * missing image.
     */
    private Platform.ShareParams getShareParams(String name, IShares ishares) {
        JLog.e("ishare=" + ishares);
        Platform.ShareParams sp = null;
        if (QQ.NAME.equals(name)) {
            shareType = "分享到QQ好友";
            sp = new Platform.ShareParams();
            pairs = new Pair<String, String>("行为类型", "分享到QQ好友");
        } else if (QZone.NAME.equals(name)) {
            shareType = "分享到QQ空间";
            sp = new Platform.ShareParams();
            pairs = new Pair<String, String>("行为类型", "分享到QQ空间");
        } else if (Wechat.NAME.equals(name)) {
            shareType = "分享到微信好友";
            sp = new Platform.ShareParams();
            pairs = new Pair<String, String>("行为类型", "分享到微信好友");
        } else if (WechatMoments.NAME.equals(name)) {
            shareType = "分享到朋友圈";
            sp = new Platform.ShareParams();
            pairs = new Pair<String, String>("行为类型", "分享到朋友圈");
        } else if (SinaWeibo.NAME.equals(name)) {
            shareType = "分享到微博";
            sp = new Platform.ShareParams();
            pairs = new Pair<String, String>("行为类型", "分享到微博");
        } else if (Email.NAME.equals(name)) {
            shareType = "分享到电子邮箱";
            pairs = new Pair<String, String>("行为类型", "分享到电子邮箱");
            sp = new Platform.ShareParams();
        }
        if (sp != null) {
            sp.setTitle(null);
            sp.setText(null);
            // An empty image path stops the share: the user sees a toast and the caller gets null.
            if (TextUtils.isEmpty(ishares.getShareImage())) {
                Toast.makeText(getContext(), "请先设置APP存储权限！", Toast.LENGTH_LONG).show();
                sp = null;
            } else {
                sp.setImagePath(ishares.getShareImage());
                sp.setShareType(Platform.SHARE_IMAGE);
            }

        } else {
            JLog.e("have none match :" + name);
        }
        return sp;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        JLog.e("in item click pos:" + i);
        if (shares == null) {
            toast("数据错误");
            return;
        } else {
            ShareItem si = shareAdapter.getItem(i);
            JLog.e("pos:" + i + " shares:" + shares + " item:" + si);
            if (si == null || TextUtils.isEmpty(si.getTag())) {
                toast("组件数据错误");
            } else {
                String tag = si.getTag();
                // As in ShareFragmentView, the params come first: they set shareType and pairs,
                // and without an image nothing is shared.
                if (getShareParams(tag, shares) == null) {
                    return;
                }
                // The returned params only gate this call; showShare configures OnekeyShare
                // directly from shares and the tag.
                showShare(shares, true, tag);
                // pairs is the one getShareParams set for this platform.
                if (onShareFragmentClickListener != null && pairs != null) {
                    onShareFragmentClickListener.onClick(pairs);
                }
            }

        }
    }

    /**
     * Because the platform is fixed and silent is true here, OnekeyShare shares directly to that
     * platform. QQ gets only the image URL; every other platform also gets the title, title URL, a
     * fixed text, the site URL and the app name as site.
     */
    private void showShare(IShares ishares, boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(silent);
        oks.setCallback(this);

        if (platform != null) {
            oks.setPlatform(platform);
        }
        if (QQ.NAME.equalsIgnoreCase(platform)) {
            oks.setImageUrl(ishares.getShareImage());
        } else {
            oks.setTitle(ishares.getShareTitle());
            oks.setTitleUrl(ishares.getShareURL());
            oks.setText("熊猫家园·大美青川，欢迎您");
            oks.setImageUrl(ishares.getShareImage());
            oks.setSiteUrl("http://www.broadcaster.example");
            oks.setSite(getString(R.string.app_name));
        }

        oks.show(getContext());
    }

    Bitmap shareBit;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles only a live bitmap; nulling the field lets a repeated call skip the block.
        if (shareBit != null && !shareBit.isRecycled()) {
            shareBit.recycle();
            shareBit = null;
        }
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that created the fragment.
     * Platform callbacks post here instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                JLog.e("msg:" + msg);
                switch (msg.what) {
                    case WHAT_CANCLE: {
                        toast("分享取消");
                        break;
                    }
                    case WHAT_ERROR: {
                        // obj is always the String built in onError.
                        toast((String) msg.obj);
                        break;
                    }
                    // Only success closes the dialog; after a cancel or an error it stays open for
                    // another attempt.
                    case WHAT_SUC: {
                        toast("分享成功");
                        if (listener != null)
                            listener.OnShareSuccess(shareType);
                        dismissAllowingStateLoss();
                        break;
                    }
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
        // The generic failure text stays unless the message names an invalid token or a string
        // resource resolves (a positive id) for the mapped name.
        Message msg = Message.obtain();
        msg.what = WHAT_ERROR;
        msg.obj = "分享失败";
        if (throwable != null) {
            throwable.printStackTrace();
            JLog.e("msg:" + throwable.getMessage() + "\ncause:" + throwable.getCause()
                    + "\n" + throwable.getLocalizedMessage());
            // Matches on the simple class name, so these exception classes need not be on the
            // classpath.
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
            } else if (throwable.getMessage() != null && throwable.getMessage().contains("invalid_access_token")) {
                msg.obj = "权限错误:" + throwable.getMessage();
            } else {
                strName = "ssdk_oks_share_failed";
            }
            if (strName != null) {
                int resId = ResHelper.getStringRes(getContext(), strName);
                if (resId > 0) {
                    msg.obj = getContext().getString(resId);
                }
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ", "------onCancel--------");
        handler.sendEmptyMessage(WHAT_CANCLE);
    }

    /***
     * 调用系统分享功能
     */
    public void shareBySystem(IShares shares) {
        // Sends the share title as plain text. The chooser lets the user pick the receiving app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Only the title text is sent; the image and URL from shares are not included, and shares
        // must be non-null.
        String type = "text/plain";
        shareIntent.setType(type);
        String shareTitle = shares.getShareTitle();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_system_title)));
    }

    /**
     * Lays the items out in one horizontal row: one column per item, fixed column width and no
     * stretching. For example, if dip2px gives 160 and 2 pixels for four items, the width is 4 *
     * (160 + 2) = 648. The LinearLayout params fit only when the grid's parent is a LinearLayout.
     */
    private void changeGridView(GridView view, List<ShareItem> list) {
        // 计算每个item(列)的宽度
        int itemWidth = UIUtils.dip2px(getContext(), 80);
        // item(列)之间的间隔
        int itemPaddingH = UIUtils.dip2px(getContext(), 1);
        // item的总数
        int size = list.size();
        // 计算GridView的宽
        int gridviewWidth = size * (itemWidth + itemPaddingH);
        // 给GridView设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(params);
        // 设置列宽和列之间的间隔
        view.setColumnWidth(itemWidth);
        view.setHorizontalSpacing(itemPaddingH);
        // 不拉伸列宽
        view.setStretchMode(GridView.NO_STRETCH);
        // 设置列数
        view.setNumColumns(size);
    }
}
