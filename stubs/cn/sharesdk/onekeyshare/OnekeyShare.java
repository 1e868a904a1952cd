// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), not served by any registry: shares what it is given
// straight to the platform set (there is no platform picker, so without a platform nothing is shared) and, like the
// SDK's default callback, toasts the outcome, or reports it to the callback set instead.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import com.mob.tools.utils.ResHelper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean disableSSO;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    /** Silent or not, the share goes straight out: there is no edit page in the stand-in. */
    public void setSilent(boolean silent) {
    }

    /** Gets the share's outcome instead of the default toasts. */
    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void show(final Context context) {
        Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        if (p == null) {
            return;
        }
        p.SSOSetting(disableSSO);
        p.setPlatformActionListener(callback != null ? callback : new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                toast(context, "ssdk_oks_share_completed", "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                toast(context, "ssdk_oks_share_failed", "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast(context, "ssdk_oks_share_canceled", "分享已取消");
            }
        });
        p.share(params);
    }

    private static void toast(Context context, String resName, String fallback) {
        int resId = ResHelper.getStringRes(context, resName);
        Toast.makeText(context, resId > 0 ? context.getString(resId) : fallback, Toast.LENGTH_SHORT).show();
    }
}
