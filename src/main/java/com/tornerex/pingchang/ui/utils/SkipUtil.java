/*
 * Routes users from news lists to detail screens and reports usage to the server. skipWithNewsItem
 * and getIntentWithNewsItem map a NewsItem's type to a detail Activity and put the item's URL and
 * related values into the Intent; the first starts it, the second returns it. The skipToVideoPlay
 * methods open the video player for a result under REQUEST_CODE_PLAY_BASE. They pass positions
 * under keys equal to EX_POS and EX_POS_ITEM. skipToAddUserOperate and skipToAddOnline post a
 * parameter map through NetUtils.getNetAdapter(). Their callbacks only log, so callers get no
 * success or failure signal.
 */
package com.tornerex.pingchang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.CountyNewsDetailActivity;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.activities.VideoPlayActivity;
import com.tornerex.pingchang.utils.UserManager;

import java.util.HashMap;

public class SkipUtil {
    /**
     * These values equal the literal keys the player launches use for the position extras.
     */
    public static final String EX_POS = "ex_pos";
    public static final String EX_POS_ITEM = "ex_pos_item";

    /**
     * Request code shared by every video player launch here; onActivityResult must compare against
     * it.
     */
    public static final int REQUEST_CODE_PLAY_BASE = 121;

    /**
     * Returns true only when an Activity was started. It returns false for a null item, for a type
     * isNewsTypeValued rejects, or for a type with no case below. A live item also carries its
     * image as ex_data; topic and county items carry only ex_url.
     */
    public static boolean skipWithNewsItem(@NonNull Context context,
                                           NewsItem info,
                                           HashMap<String, String> tag) {
        boolean isSuc = false;

        if (info == null || !info.isNewsTypeValued()) {
            return false;
        }

        Intent intent = null;
        // Graphic, audio and video news share the article screen. H5 news opens as a web page with
        // the title and id as extras.
        switch (info.getNewsType()) {
            case Constances.NEWS_TYPE_GRAPHIC:
            case Constances.NEWS_TYPE_AUDIO:
            case Constances.NEWS_TYPE_VIDEO:
                intent = new Intent(context, NewesDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            case Constances.NEWS_TYPE_TOPIC:
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            case Constances.NEWS_TYPE_LIVE:
                intent = new Intent(context, LivingActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                intent.putExtra("ex_data", info.getNewsImage());
                break;
            case Constances.NEWS_TYPE_H5:
                intent = new Intent(context, H5NormalActivity.class);
                intent.putExtra("ex_html", info.getNewsUrl());
                intent.putExtra("ex_title", info.getNewsTitle());
                intent.putExtra("news_id", info.getNewsId());
                break;
            case Constances.NEWS_TYPE_COUNTY:
                intent = new Intent(context, CountyNewsDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            default:
                break;
        }

        // IS_CITY_STATE is added only when isLuzhouShow is true; otherwise the extra is absent
        // rather than false.
        if (intent != null) {
            // The HashMap travels as a Serializable extra under the TAG key.
            intent.putExtra("TAG", tag);
            if (info.isLuzhouShow()) {
                intent.putExtra("IS_CITY_STATE", true);
            }
            context.startActivity(intent);
            isSuc = true;
        }
        return isSuc;
    }

    /**
     * Same type mapping as skipWithNewsItem, but returns the Intent without starting it, or null.
     * Here IS_CITY_STATE is never set.
     */
    public static Intent getIntentWithNewsItem(@NonNull Context context,
                                               NewsItem info,
                                               HashMap<String, String> tag) {
        Intent intent = null;
        // A null item or an unrecognised type returns null, so callers must check before starting
        // the Intent.
        if (info == null || !info.isNewsTypeValued()) {
            return intent;
        }
        switch (info.getNewsType()) {
            case Constances.NEWS_TYPE_GRAPHIC:
            case Constances.NEWS_TYPE_AUDIO:
            case Constances.NEWS_TYPE_VIDEO:
                intent = new Intent(context, NewesDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            case Constances.NEWS_TYPE_TOPIC:
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            case Constances.NEWS_TYPE_LIVE:
                intent = new Intent(context, LivingActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                intent.putExtra("ex_data", info.getNewsImage());
                break;
            case Constances.NEWS_TYPE_H5:
                intent = new Intent(context, H5NormalActivity.class);
                intent.putExtra("ex_html", info.getNewsUrl());
                intent.putExtra("ex_title", info.getNewsTitle());
                intent.putExtra("news_id", info.getNewsId());
                break;
            case Constances.NEWS_TYPE_COUNTY:
                intent = new Intent(context, CountyNewsDetailActivity.class);
                intent.putExtra("ex_url", info.getNewsUrl());
                break;
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra("TAG", tag);
        }
        return intent;
    }

    /**
     * Does nothing for a null Activity or an empty URL. The result comes back to this Activity's
     * onActivityResult with REQUEST_CODE_PLAY_BASE. playedPos and itemPos are passed unchanged, so
     * 5000 and 4 arrive as ex_pos=5000 and ex_pos_item=4.
     */
    public static void skipToVideoPlay(Activity ac,
                                       String url, int playedPos, int itemPos) {
        if (ac == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ac, VideoPlayActivity.class);
        intent.putExtra("ex_url", url);
        intent.putExtra("ex_pos", playedPos);
        intent.putExtra("ex_pos_item", itemPos);
        ac.startActivityForResult(intent, REQUEST_CODE_PLAY_BASE);
    }

    /**
     * Fragment variant: the result goes to the Fragment's onActivityResult. The Intent is built
     * from fg.getContext(), so the Fragment must be attached.
     */
    public static void skipToVideoPlay(Fragment fg,
                                       String url, int playedPos, int itemPos) {
        if (fg == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(fg.getContext(), VideoPlayActivity.class);
        intent.putExtra("ex_url", url);
        intent.putExtra("ex_pos", playedPos);
        intent.putExtra("ex_pos_item", itemPos);
        fg.startActivityForResult(intent, REQUEST_CODE_PLAY_BASE);
    }

    public static void skipToVideoPlayWithCover(Fragment fg,
                                                String url, int playedPos, int itemPos, String coverImgUrl) {
        if (fg == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(fg.getContext(), VideoPlayActivity.class);
        intent.putExtra("ex_url", url);
        intent.putExtra("ex_pos", playedPos);
        intent.putExtra("ex_pos_item", itemPos);
        // Same launch as skipToVideoPlay plus ex_cover; a null or empty cover URL is still put.
        intent.putExtra("ex_cover", coverImgUrl);
        fg.startActivityForResult(intent, REQUEST_CODE_PLAY_BASE);
    }

    /**
     * Activity variant of the cover launch; the result returns to this Activity.
     */
    public static void skipToVideoPlayWithCover(Activity fg,
                                                String url, int playedPos, int itemPos, String coverImgUrl) {
        if (fg == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(fg, VideoPlayActivity.class);
        intent.putExtra("ex_url", url);
        intent.putExtra("ex_pos", playedPos);
        intent.putExtra("ex_pos_item", itemPos);
        intent.putExtra("ex_cover", coverImgUrl);
        fg.startActivityForResult(intent, REQUEST_CODE_PLAY_BASE);
    }

    /**
     * Posts one user-operation record for owner, leaving optional fields out instead of sending
     * them empty. typeName is sent only when above 0; cellPhone only for a logged-in user with a
     * phone number; newsId and nodeId only when non-empty. For example, typeName 0, newsId "12"
     * and no login send siteNumber, resurceType, decription, newsId and device. The call is
     * asynchronous and returns before the server answers.
     */
    public static void skipToAddUserOperate(Context ctx, final String owner, final int resurceType,
                                            final int typeName, final String decription, final String newsId, final String nodeId) {
        String userPhone = "";
        // Takes the phone number from the logged-in user. When logged out it stays empty, and
        // cellPhone is omitted.
        if (UserManager.isLoginS()) {
            userPhone = UserManager.getInstance().getUser().getPhoneNumber();
        }

        ArrayMap<String, Object> p = new ArrayMap<>();
        // Fixed site number, sent as a string with every operation record, while resurceType and
        // typeName go as ints.
        p.put("siteNumber", "405");
        p.put("resurceType", resurceType);
        if (typeName > 0) {
            p.put("typeName", typeName);
        }
        p.put("decription", decription);
        if (!TextUtils.isEmpty(userPhone)) {
            p.put("cellPhone", userPhone);
        }

        if (!TextUtils.isEmpty(newsId)) {
            p.put("newsId", newsId);
        }

        if (!TextUtils.isEmpty(nodeId)) {
            p.put("nodeId", nodeId);
        }

        // The device id is sent in every record, whether or not a user is logged in.
        p.put("device", DeviceHelper.getInstance(ctx).getDeviceId());
        JLog.e("skipToAddUserOperate--", owner + "  resurceType=" + resurceType + " typeName="
                + typeName + "  cellPhone=" + userPhone + "  decription=" + decription + "  newsId=" + newsId + "  nodeId=" + nodeId +
                " Device=" + DeviceHelper.getInstance(ctx).getDeviceId());
        NetUtils.getNetAdapter().addUserOperate(owner,
                p,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    // Success and failure are only logged; nothing is reported back to the caller
                    // or retried.
                    @Override
                    public void onSuc(SingleResult info) {
                        JLog.e("skipToAddUserOperate 成功--", owner + " -- " + resurceType + " " + typeName + " " + newsId + " " + nodeId + "  decription=" + decription);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                        JLog.e("skipToAddUserOperate 失败--", owner + " -- " + resurceType + " " + typeName + " " + newsId + " " + nodeId);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    /**
     *
     * @param ctx
     * @param owner 父节点id
     * @param resurceType 资源类型
     * @param typeName 子节点类型名称
     * @param decription 描述
     * @param newsId 详细内容id
     * @param nodeId 具体子节点id
     * @param phoneNumber 用户手机号
     */
    public static void skipToAddUserOperate(Context ctx, final String owner, final int resurceType,
                                            final int typeName, final String decription, final String newsId, final String nodeId, String phoneNumber) {

        // Builds the same map as the other overload, but the phone comes from the caller instead
        // of UserManager, so a null or empty phoneNumber just omits cellPhone.
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("siteNumber", "405");
        p.put("resurceType", resurceType);
        if (typeName > 0) {
            p.put("typeName", typeName);
        }
        p.put("decription", decription);
        if (!TextUtils.isEmpty(phoneNumber)) {
            p.put("cellPhone", phoneNumber);
        }

        if (!TextUtils.isEmpty(newsId)) {
            p.put("newsId", newsId);
        }

        if (!TextUtils.isEmpty(nodeId)) {
            p.put("nodeId", nodeId);
        }

        p.put("device", DeviceHelper.getInstance(ctx).getDeviceId());
        JLog.e("skipToAddUserOperate--", owner + "  resurceType=" + resurceType + " typeName="
                + typeName + "  cellPhone=" + phoneNumber + "  decription=" + decription + "  newsId=" + newsId + "  nodeId=" + nodeId +
                " Device=" + DeviceHelper.getInstance(ctx).getDeviceId());
        NetUtils.getNetAdapter().addUserOperate(owner,
                p,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult info) {
                        JLog.e("skipToAddUserOperate 成功--", owner + " -- " + resurceType + " " + typeName + " " + newsId + " " + nodeId + "  decription=" + decription);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                        JLog.e("skipToAddUserOperate 失败--", owner + " -- " + resurceType + " " + typeName + " " + newsId + " " + nodeId);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    /**
     * Posts an online-presence record for the live item id. Unlike skipToAddUserOperate, userId is
     * always sent, as an empty string when nobody is logged in, and liveType is sent as type.
     */
    public static void skipToAddOnline(Context ctx, final String owner, final String id, final int liveType) {
        String userPhone = "";
        if (UserManager.isLoginS()) {
            userPhone = UserManager.getInstance().getUser().getPhoneNumber();
        }

        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("liveId", id);
        p.put("userId", userPhone);
        p.put("type", liveType);
        p.put("deviceId", DeviceHelper.getInstance(ctx).getDeviceId());
        NetUtils.getNetAdapter().addUserOnline(owner,
                p,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult info) {
                        JLog.e("上传 在线统计日志 成功-- id = " + id + "  --type=" + liveType);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                        JLog.e("上传 在线统计日志 失败-- id = " + id + "  --type=" + liveType);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

}
