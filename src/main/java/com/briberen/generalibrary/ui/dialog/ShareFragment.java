/*
 * Bottom sheet that shows a grid of ShareSDK targets and runs a web-page share on the one tapped.
 * initView fills the grid with four items whose tags are ShareSDK platform names. onItemClick
 * resolves the platform, registers this fragment as its PlatformActionListener, builds ShareParams
 * from the IShares given to setShares and starts the share. The ShareSDK callbacks only post
 * Messages to a Handler, which shows the toast and, on success, notifies the ShareSuccess listener
 * and dismisses. getShareParams writes shareType and pairs, and the click and success listeners
 * read them later, so they describe the last share started.
 */
package com.briberen.generalibrary.ui.dialog;

import android.content.Context;
import android.content.Intent;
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
import com.briberen.generalibrary.R;
import com.briberen.generalibrary.beans.ShareItem;
import com.briberen.generalibrary.ui.adapter.ShareGrideAdapter;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.utils.IShares;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享视图
 */
public class ShareFragment extends BaseBottomSheetFrag implements AdapterView.OnItemClickListener, PlatformActionListener {

    /**
     * The listener is called with the label of the last started share once ShareSDK reports
     * completion.
     */
    public void setShareSuccessListener(ShareFragment.ShareSuccess listener) {
        this.listener = listener;
    }

    public void setOnShareFragmentClickListener(ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener) {
        this.onShareFragmentClickListener = onShareFragmentClickListener;
    }

    private ShareFragment.ShareSuccess listener;
    private ShareFragment.OnShareFragmentClickListener onShareFragmentClickListener;
    protected FragmentDialogShowHelper fragmentDialogShowHelper;
    private SystemShareDialogFragment mDialogFragment;

    /** 分享成功监听 */
    public interface ShareSuccess {
        void OnShareSuccess(String shareType);
    }

    /** 分享点击监听 */
    public interface OnShareFragmentClickListener{
        public void onClick(Pair<String, String> pairs);
    }

    /**
     * Message.what codes posted by the ShareSDK callbacks and handled by handler.
     */
    private static final int WHAT_ERROR=1;
    private static final int WHAT_CANCLE=2;
    private static final int WHAT_SUC=3;
    private GridView shareList;
    private ShareGrideAdapter shareAdapter;
    private IShares shares;
    /**
     * Label of the last share built by getShareParams; an unmatched platform name leaves the
     * previous value in place.
     */
    private String   shareType;
    /**
     * Key and label pair for the last share, passed to the click listener.
     */
    private Pair<String,String> pairs;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.share_;
    }

    @Override
    public void initView() {
        // rootView comes from the base sheet; the grid is stretched to the full display width
        // before items are added.
        shareList=(GridView)rootView.findViewById(R.id.share_list);
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        int width =wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp=shareList.getLayoutParams();
        lp.width=width;
        List<ShareItem> list=new ArrayList<>();
        // Each tag is a ShareSDK platform NAME that is later passed to ShareSDK.getPlatform. Only
        // these four targets appear, so the SinaWeibo and Email branches of getShareParams have no
        // item in this grid.
        list.add(new ShareItem(R.drawable.icon_share_wx,R.string.share_weixin).setTag(Wechat.NAME));
        list.add(new ShareItem(R.drawable.icon_share_wfcircle,R.string.share_pyq).setTag(WechatMoments.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qq,R.string.share_qq).setTag(QQ.NAME));
        list.add(new ShareItem(R.drawable.icon_share_qspace,R.string.share_qq_space).setTag(QZone.NAME));

        shareAdapter=new ShareGrideAdapter(getContext(),list);
        shareList.setAdapter(shareAdapter);
        shareList.setOnItemClickListener(this);
    }

    public IShares getShares() {
        return shares;
    }

    public void setShares(IShares shares) {
        this.shares = shares;
    }

    private void setSharePlatform(Platform platform, IShares shares){
        // Routes the platform's results to onComplete, onError and onCancel here; the shares
        // argument is not used.
        platform.setPlatformActionListener(this);
    }

    private Platform.ShareParams getShareParams(String name, IShares shares){
        // Picks the per-platform label and pair by name and returns null for any other name, which
        // onItemClick reports with a toast; it then fills the fields common to all platforms from
        // shares.
        JLog.e("ishare="+shares);
        boolean setUrl=true;
        Platform.ShareParams sp=null;
        if(QQ.NAME.equals(name)){
            shareType="分享到QQ好友";
            sp=new Platform.ShareParams();
            pairs = new Pair<>("行为类型","分享到QQ好友");
        }else if(QZone.NAME.equals(name)){
            shareType="分享到QQ空间";
            sp=new Platform.ShareParams();
            pairs =new Pair<>("行为类型","分享到QQ空间");
        }else if(Wechat.NAME.equals(name)){
            shareType="分享到微信好友";
            sp=new Platform.ShareParams();
            pairs =new Pair<>("行为类型","分享到微信好友");
        }else if(WechatMoments.NAME.equals(name)){
            shareType="分享到朋友圈";
            sp=new Platform.ShareParams();
            pairs =new Pair<>("行为类型","分享到朋友圈");
        }else if(SinaWeibo.NAME.equals(name)){
            shareType="分享到微博";
            sp=new Platform.ShareParams();
            // Weibo gets no web-page URL here; one is added further down only when the Weibo
            // client is not installed.
            setUrl=false;
            pairs =new Pair<>("行为类型","分享到微博");
        }else if(Email.NAME.equals(name)){
            shareType="分享到电子邮箱";
            sp=new Platform.ShareParams();
            pairs =new Pair<>("行为类型","分享到电子邮箱");
        }

        if(sp!=null){
            // shares must be non-null here; onItemClick checks it before calling.
            sp.setTitle(shares.getShareTitle());
            sp.setTitleUrl(shares.getShareURL());
            if(setUrl){
                sp.setUrl(shares.getShareURL());
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl("http://cdn.example/media/logo/logo.png");
            sp.setTitleUrl(shares.getShareURL());
            sp.setSiteUrl("http://www.portal.example");
            sp.setSite(getString(R.string.app_name));
            // Every platform gets this fixed text except Weibo, whose text is replaced just below
            // with title and URL: for example, title "A" and URL "u" give "A u".
            sp.setText("田园风光，水乡平昌");
            if (SinaWeibo.NAME.equals(name)) {
                sp.setText(shares.getShareTitle()+" "+shares.getShareURL());
                if(!isValidClientSina("com.sina.weibo")){
                    sp.setUrl(shares.getShareURL());
                }
            }
        }else{
            JLog.e("have none match :"+name);
        }
        return sp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JLog.e("in item click pos:"+position);
        // Without setShares there is nothing to send, so a tap only shows a toast.
        if(shares==null){
            toast("数据错误");
        }else{
            ShareItem si= shareAdapter.getItem(position);
            JLog.e("pos:"+position+" shares:"+shares+" item:"+si);
            if(si==null|| TextUtils.isEmpty(si.getTag())){
                toast("组件数据错误");
            }else{
               String tag= si.getTag();
                Platform p= ShareSDK.getPlatform(tag);
                setSharePlatform(p,this.shares);
                // The params are chosen by the platform's own name, not by the item tag.
                Platform.ShareParams sp= getShareParams(p.getName(),shares);
                if(sp==null){
                    toast("解析分享渠道错误");
                }else{
                    JLog.e("platform:"+p+" listener:"+p.getPlatformActionListener());
                    p.share(sp);
                    // The click is reported right after the share is started, not after it
                    // succeeds. Every branch that returns params also sets pairs, so pairs is
                    // non-null here.
                    if (onShareFragmentClickListener != null && pairs != null) {
                        onShareFragmentClickListener.onClick(pairs);
                    }
                }
            }
        }
    }
    /**
     * Created without a Looper, so it runs on the thread that constructs the fragment; the
     * ShareSDK callbacks only post here, and all toasts and the dismissal happen on that thread.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            if(msg==null){

            }else{
                JLog.e("msg:"+msg);
                switch(msg.what){
                    case WHAT_SUC:
                        toast("分享成功");
                        if (listener != null) {
                            listener.OnShareSuccess(shareType);
                        }
                        // Only success closes the sheet; after a cancel or an error it stays open
                        // for another try.
                        dismissAllowingStateLoss();
                        break;
                    case WHAT_CANCLE:
                        toast("分享取消");
                        break;
                    case WHAT_ERROR:
                        // The error message carries the display text built in onError.
                        toast((String)msg.obj);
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
        // Starts with a default failure text, then maps the exception's simple class name to a
        // ShareSDK string resource name: for example, QQClientNotExistException gives
        // ssdk_qq_client_inavailable. That name is looked up with ResHelper, and the text is
        // replaced only when a positive id comes back. A null throwable keeps the default text.
        Message msg= Message.obtain();
        msg.what=WHAT_ERROR;
        msg.obj="分享失败";
        if (throwable != null) {
            throwable.printStackTrace();
            JLog.e("msg:"+throwable.getMessage()+"\ncause:"+throwable.getCause()+"\n"+throwable.getLocalizedMessage());
            String expName=throwable.getClass().getSimpleName();
            String strName=null;
            if("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)){
                strName="ssdk_wechat_client_inavailable";
            }else if("GooglePlusClientNotExistException".equals(expName)){
                strName="ssdk_google_plus_client_inavailable";
            }else if("QQClientNotExistException".equals(expName)){
                strName="ssdk_qq_client_inavailable";
            }else if("YixinClientNotExistException".equals(expName) || "YixinTimelineNotSupportedException".equals(expName)){
                strName="ssdk_yixin_client_inavailable";
            }else if("KakaoTalkClientNotExistException".equals(expName)){
                strName="ssdk_kakaotalk_client_inavailable";
            }else if("KakaoStoryClientNotExistException".equals(expName)){
                strName="ssdk_kakaostory_client_inavailable";
            }else if("WhatsAppClientNotExistException".equals(expName)){
                strName="ssdk_whatsapp_client_inavailable";
            }else if("FacebookMessengerClientNotExistException".equals(expName)){
                strName="ssdk_facebookmessenger_client_inavailable";
            }else{
                if(throwable.getMessage()!=null && throwable.getMessage().contains("invalid_access_token")){
                    // This branch stores message text rather than a resource name. It is still
                    // passed to the lookup and shown only if that lookup yields an id.
                    strName="权限错误:"+throwable.getMessage();
                }else{
                    strName="ssdk_oks_share_failed";
                }
            }
            if(strName!=null){
                int resId= ResHelper.getStringRes(getContext(),strName);
                if(resId>0){
                    msg.obj= getContext().getString(resId);
                }
            }
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        JLog.e("ShareFragment ", "------onCancel--------");
        // Cancel only posts a toast message; no listener is told.
        handler.sendEmptyMessage(WHAT_CANCLE);
    }
    /**
     * 系统分享到 （其它会话类型）
     */
    public void shareBySystem(IShares shares) {
        // Sends the title of the given shares, not of the field, as plain text through the system
        // chooser; no URL is included.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,shares.getShareTitle());
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_system_title)));
    }


    /**
     * 判断客户端是否已安装
     * com.sina.weibo
     * @param tPackageName    客户端包名
     * @return  true 为已经安装
     */
    public static boolean isValidClientSina(String tPackageName) {
        // Asks the package manager for the package; any Throwable, including the not-found case,
        // leaves the result false. The context comes from MobSDK, so the method can be static.
        boolean tInstalled = false;
        try {
            PackageManager packageManager = MobSDK.getContext().getPackageManager();
            packageManager.getPackageInfo(tPackageName, PackageManager.GET_SIGNATURES);
            tInstalled = true;
        } catch (Throwable e) {
        }
        return tInstalled;
    }
}
