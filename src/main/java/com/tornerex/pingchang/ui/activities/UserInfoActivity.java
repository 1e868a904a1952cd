/*
 * Shows the logged-in user's avatar, nickname and bind state for three third-party accounts, and
 * lets the user change the avatar and nickname, bind or unbind those accounts, or log out.
 * onCreate reads the cached user from UserManager and fills the views. Each edit then sends a
 * request whose params are built with ParamsEditor and encrypted with the user's token. On success
 * it updates the cached user, saves it with UserManager.saveLogin and refreshes the matching view.
 * Binding first runs ShareSDK authorization and then sends the platform's user id; the clicked
 * button is kept in thirdClickTemp until that flow ends, and each bind button's tag holds the
 * ThirdUser entry that decides whether a click binds or offers to unbind.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.ThirdUser;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.dialog.AlertEditDialogFragment;
import com.tornerex.pingchang.ui.dialog.ConfirmUnregFragment;
import com.tornerex.pingchang.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.pingchang.ui.utils.GlideCircleTransform;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as the click listener for every button and the avatar, as the OK handler of the nickname
 * dialog, and as the callback of the picture-choice dialog. The unregister dialog uses the
 * separate callBack field, so its messages never reach the picture handler below.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, AlertEditDialogFragment.OnViewClick, BaseDialogFragment.ICallBack {

    @BindView(R.id.btn_change_name)
    protected CustomFontTextView mTvName;
    @BindView(R.id.btn_change_img)
    protected CustomFontTextView mBtnChangeImg;

    @BindView(R.id.btn_bind_weixin)
    protected CustomFontTextView mBtnBindWeixin;
    @BindView(R.id.btn_bind_qq)
    protected CustomFontTextView mBtnBindQQ;
    @BindView(R.id.btn_bind_weibo)
    protected CustomFontTextView mBtnBindWeibo;

    @BindView(R.id.iv_user_img)
    protected CustomEXImageView mIvUserImg;
    @BindView(R.id.btn_unreg)
    protected CustomFontTextView btn_unreg;
    private AlertEditDialogFragment mChangeNameDialog;
    /**
     * True while a nickname request is in flight, so changeName ignores further calls; the
     * request's onEnd sets it back to false.
     */
    private boolean isChangeNameing;
    /**
     * Set to true when an avatar upload starts and back to false in that upload's onEnd.
     */
    private boolean isChangeImg;
    private PicChoiceDiaFragment mPicChoice;
    private GlideCircleTransform circleTransform;
    /**
     * Latest avatar upload call. A new upload cancels the previous one, so when the user picks
     * twice quickly only the last image's upload is left running.
     */
    private Call<?> imgCall;
    private AlertDialogFragment unbindDialog;
    /**
     * Open type of the bind started last (1 weibo, 2 weixin, 3 qq). It is set in bindClick before
     * authorization and read by bindThirdUser once the platform answers.
     */
    private int openType;
    /**
     * Button whose bind or unbind is in progress. bindClick sets it, and cancel, error, a refused
     * unbind or the end of the request clear it, so a result updates the button that started it.
     */
    private CustomFontTextView thirdClickTemp;
    /**
     * Created in onCreate on the UI thread, so runnables posted to it touch views safely; it
     * delays the avatar reload after an upload.
     */
    private Handler handler;
    private ConfirmUnregFragment showDiaFragment;
    public static final String SHOW_TAG = "dia_show_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle("账号信息");
        FUsers fUsers = UserManager.getInstance().getUser();
        // With no cached user the screen shows an error and closes at once. Views are wired and
        // filled only when a user exists, because every handler below reads that user.
        if (fUsers == null) {
            toast(R.string.user_info_error_info);
            finish();
        } else {
            // Must exist before showData, since loadIcon passes it to Glide to draw the avatar as
            // a circle.
            circleTransform = new GlideCircleTransform(this);
            initView();
            showData(fUsers);
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_user_info);
        // Fills the @BindView fields from the layout set on the line above, so it has to follow
        // setContentView; until then every bound field is null.
        ButterKnife.bind(this);
    }


    /**
     * Routes every bind button, both avatar controls, the name button and the unregister button to
     * onClick.
     */
    private void initView() {
        mBtnChangeImg.setOnClickListener(this);
        mIvUserImg.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mBtnBindWeixin.setOnClickListener(this);
        mBtnBindQQ.setOnClickListener(this);
        mBtnBindWeibo.setOnClickListener(this);
        btn_unreg.setOnClickListener(this);
    }

    private void showData(FUsers fUsers) {
        loadIcon(fUsers);
        // An empty or null nickname shows a placeholder string instead of a blank field.
        mTvName.setText(TextUtils.isEmpty(fUsers.getNickName()) ? getString(R.string.user_info_no_name) : fUsers.getNickName());
        // open types: 1 = weibo, 2 = weixin, 3 = qq
        setThirdBindState(mBtnBindQQ, fUsers.getOpenList(), 3);
        setThirdBindState(mBtnBindWeibo, fUsers.getOpenList(), 1);
        setThirdBindState(mBtnBindWeixin, fUsers.getOpenList(), 2);
    }

    private void loadIcon(FUsers fUsers) {
        // DiskCacheStrategy.NONE keeps Glide from writing the image to disk, so after an upload
        // the new avatar is fetched fresh rather than an earlier disk copy being reused.
        GlideUtil.getDynamicGlid(this, fUsers.getAvatar(), true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(circleTransform)
                .into(mIvUserImg);
    }

    /**
     * Returns the first non-null entry whose open type equals type. It returns null when none
     * matches or ListUtils.isListValued rejects the list. For a list holding types 1 and 3 and
     * type 2, the loop ends without a match and null comes back.
     */
    private ThirdUser getThirdUser(List<ThirdUser> list, int type) {
        if (ListUtils.isListValued(list)) {
            for (int i = 0; i < list.size(); i++) {
                ThirdUser user = list.get(i);
                if (user != null) {
                    if (user.getOpenType() == type) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null or unbound entry shows the gray unbind text; a bound entry shows the black bound
     * text. The entry, even null, is stored as the tag, which bindClick reads later. Example: an
     * entry with type 3 and isBound false turns the QQ button gray, so the next click starts a
     * bind.
     */
    private void setThirdBindState(CustomFontTextView tv, ThirdUser user) {
        if (tv != null) {
            if (user == null || !user.isBound()) {
                tv.setText(R.string.user_info_unbind);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorGray98));
            } else {
                tv.setText(R.string.user_info_binded);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorBlack22));
            }
            tv.setTag(user);
        }
    }

    /**
     * Looks up the entry for type in the user's list and applies it to tv. A missing entry gives
     * null, which shows as unbound.
     */
    private void setThirdBindState(CustomFontTextView tv, List<ThirdUser> list, int type) {
        if (tv != null) {
            setThirdBindState(tv, getThirdUser(list, type));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The default branch ignores any other view.
        JLog.e("click in v=" + v);
        switch (v.getId()) {
            case R.id.btn_bind_qq:
                bindQQ();
                break;
            case R.id.btn_bind_weibo:
                bindWeibo();
                break;
            case R.id.btn_bind_weixin:
                bindWeixin();
                break;
            case R.id.btn_change_img:
            case R.id.iv_user_img:
                // Both the change button and the avatar open the picker. Its callback is this
                // activity, which opens the camera or the gallery.
                mPicChoice = new PicChoiceDiaFragment()
                        .setType(PicChoiceDiaFragment.TYPE_PIC);
                mPicChoice.setCallBack(this);
                safeShowDialog(mPicChoice
                        , "changeImg");
                break;
            case R.id.btn_change_name:
                mChangeNameDialog = new AlertEditDialogFragment()
                        .setTitleStr(getString(R.string.user_info_change_name_title))
                        .setOkStrRes(R.string.ok)
                        .setCancleStrRes(R.string.cancel)
                        .setEditHintStrRes(R.string.user_info_edit_hint)
                        .setOnViewClick(this)
                        .setCancelOut(true);
                // Prefills the edit field with the current nickname; onViewClick refuses the text
                // if it is left unchanged.
                mChangeNameDialog.setEditStr(UserManager.getInstance().getUser().getNickName());
                safeShowDialog(mChangeNameDialog, "changeName");
                break;
            case R.id.btn_unreg:
                showUnregDialogt();
                break;
            default:
                break;
        }
    }

    /**
     * The callback is the callBack field rather than this activity. A message from this dialog
     * therefore goes to parseWhat, and its what value is never mistaken for a camera or gallery
     * choice.
     */
    private void showUnregDialogt() {
        showDiaFragment = new ConfirmUnregFragment();
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.show(getSupportFragmentManager(), SHOW_TAG);
    }

    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            int what = msg.what;
            parseWhat(what);
        }
    };

    /**
     * Only what equal to 404 acts; any other value is ignored.
     */
    private void parseWhat(int what) {
        switch (what) {
            case 404: //注销
                // Logs the operation through SkipUtil while the user is still cached. The user and
                // its cache are then cleared, so LoginActivity opens with no user, and this screen
                // finishes.
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 21, 0, "退出登录", "", "");
                UserManager.getInstance().setUser(this,null);
                UserManager.getInstance().delUserCache(this);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Cancels any earlier upload, then sends the image at path together with the user id and phone
     * number. On success it stores the returned avatar URL, saves the login, reloads the icon and
     * shows a toast; a failed result only shows a toast.
     */
    private synchronized void changeImg(String path) {
        if (imgCall != null) {
            imgCall.cancel();
        }
        isChangeImg = true;
        ParamsEditor pe = new ParamsEditor();
        pe.put("siteNumber", "405");
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        pe.put("userName", UserManager.getInstance().getUser().getPhoneNumber());
        ArrayMap<String, Object> map = pe.getEncryptedParams(UserManager.getInstance().getToken());
        imgCall = NetUtils.getNetAdapter()
                .modifyAvatar(getOwnerName(), map, path, new AbsNetCallBack<SingleResult>(SingleResult.class, path) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        JLog.e("result is " + singleResult);
                        if (singleResult != null && singleResult.isSuccess()) {
                            UserManager.getInstance().getUser().setAvatar(singleResult.getAvatarUrl());
                            UserManager.saveLogin(UserInfoActivity.this);
                            // The runnable reads the user again when it runs 500 ms later, so it
                            // loads the URL saved just above.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadIcon(UserManager.getInstance().getUser());
                                }
                            }, 500);

                            toast("修改成功");
                        } else {
                            toast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                        JLog.e("error code== " + errorMsg);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Clears the upload flag in onEnd.
                        isChangeImg = false;
                        JLog.e("call is " + imgCall + "\npath=" + obj + "uimg=" + UserManager.getInstance().getUser().getAvatar());
                    }
                });
        JLog.e("call img " + imgCall);
    }

    /**
     * Does nothing while another rename is in flight. The new name is handed to the callback as
     * obj and read back in onSuc, so the name stored and shown is the one that was sent, whatever
     * the dialog now holds.
     */
    private synchronized void changeName(String name) {
        if (!isChangeNameing) {
            isChangeNameing = true;
            ParamsEditor pe = new ParamsEditor();
            pe.put("nickName", name);
            pe.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter()
                    .postGetSingle(getOwnerName(), "reviseUserNickName", pe.getEncryptedParams(UserManager.getInstance().getToken()),
                            new AbsNetCallBack<SingleResult>(SingleResult.class, name) {
                                @Override
                                public void onSuc(SingleResult singleResult) {
                                    if (singleResult != null && singleResult.isSuccess()) {
                                        // Only a String obj updates the cache and label; success
                                        // is still reported by toast.
                                        if (obj != null && obj instanceof String) {
                                            String n = (String) obj;
                                            UserManager.getInstance().getUser().setNickName(n);
                                            UserManager.saveLogin(UserInfoActivity.this);
                                            UserInfoActivity.this.mTvName.setText(n);
                                        }
                                        toast("修改成功");
                                    } else {
                                        toast("修改失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, String errorMsg, int netCode) {
                                    super.onError(ex, errorMsg, netCode);
                                }

                                @Override
                                public void onEnd() {
                                    super.onEnd();
                                    // Releases the guard so a later rename can be sent.
                                    isChangeNameing = false;
                                }
                            });
        }
    }

    /**
     * Weixin binds with open type 2, QQ with 3 and Weibo with 1; bindClick gets both the type and
     * the ShareSDK platform name.
     */
    private void bindWeixin() {
        JLog.e("in weixin click");
        bindClick(mBtnBindWeixin, 2, Wechat.NAME);
    }


    private void bindQQ() {
        bindClick(mBtnBindQQ, 3, QQ.NAME);
    }

    private void bindWeibo() {
        bindClick(mBtnBindWeibo, 1, SinaWeibo.NAME);
    }

    /**
     * Returns the ThirdUser stored by setThirdBindState. It returns null for a null view, a
     * missing tag or a tag of another type.
     */
    private ThirdUser getThirdUserFromTag(CustomFontTextView tv) {
        if (tv == null) {
            return null;
        } else {
            Object obj = tv.getTag();
            if (obj == null || !(obj instanceof ThirdUser)) {
                return null;
            } else {
                return (ThirdUser) obj;
            }
        }
    }

    /**
     * With no tagged entry, or an unbound one, it remembers the type and starts authorization.
     * With a bound entry it refuses if that type is the one the user logged in with, and otherwise
     * asks for confirmation. Example: the QQ tag holds a bound type 3 entry. If the login bindType
     * is 3, a long toast appears; if it is 2, the unbind dialog opens for type 3.
     */
    private synchronized void bindClick(CustomFontTextView tv, int type, String name) {
        if (tv != null) {
            thirdClickTemp = tv;
            ThirdUser user = getThirdUserFromTag(tv);
            if (user == null || !user.isBound()) {
                openType = type;
                thirdLogin(name);
            } else {
                if (user.getOpenType() == UserManager.getInstance().getUser().getBindType()) {
                    // No request follows a refusal, so the remembered button is released at once.
                    thirdClickTemp = null;
                    String msg = "";
                    // the account used for the current login cannot be unbound
                    switch (user.getOpenType()) {
                        case 1:
                            msg = "当前使用微博登录，不能解绑微博";
                            break;
                        case 2:
                            msg = "当前使用微信登录，不能解绑微信";
                            break;
                        case 3:
                            msg = "当前使用QQ登录，不能解绑QQ";
                            break;
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                } else {
                    showUnBindDialog(type);
                }
            }
        }
    }


    @Override
    public boolean onViewClick(View view, int viewItem, int mode) {
        // Names shorter than 2 characters, or equal to the current nickname, keep the dialog open.
        // Only a valid change dismisses it and sends the request.
        if (viewItem == AlertEditDialogFragment.VIEW_ITEM_OK) {
            // A name shorter than 2 characters shows a toast and leaves the dialog open, so the
            // user can edit it again.
            if (mChangeNameDialog.getEditStr().length() < 2) {
                toast(R.string.user_info_edit);
            } else {
                if (mChangeNameDialog.getEditStr().equals(UserManager.getInstance().getUser().getNickName())) {
                    toast(R.string.user_info_change_name_no_changed);
                } else {
                    // The dialog closes before the request starts; the result appears only through
                    // toast and the name label.
                    mChangeNameDialog.dismissAllowingStateLoss();
                    changeName(mChangeNameDialog.getEditStr());
                }
            }
        }
        return true;
    }

    @Override
    public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
        // Both paths crop to 4:3 with a circular overlay and compress the result. They share
        // request code PictureConfig.CHOOSE_REQUEST, which onActivityResult checks.
        if (msg.what == PicChoiceDiaFragment.SHOT_TAG) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .enableCrop(true)// 是否裁剪 true or false
                    .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .circleDimmedLayer(true)
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .compress(true)// 是否压缩 true or false
                    .compressMode(2)//系统自带 or 鲁班压缩
                    .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else if (msg.what == PicChoiceDiaFragment.PIC_TAG) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .enableCrop(true)// 是否裁剪 true or false
                    .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .circleDimmedLayer(true)
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .compress(true)// 是否压缩 true or false
                    .compressMode(2)//系统自带 or 鲁班压缩
                    .setOutputCameraPath("/SichuanFocus2/Camera/Image/")// 自定义拍照保存路径
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns another result code and leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Index 0 is enough: the gallery allows exactly one pick and the camera
                    // returns one shot. The compressed path is uploaded because both pickers
                    // request compression.
                    String path = images.get(0).getCompressPath();
                    JLog.e("pic path=" + path);
                    changeImg(path);
                    break;
            }
        }
    }

    /**
     * Builds a confirmation dialog on a custom layout. The open type is set as the dialog's mode
     * tag, and the OK handler passes its mode argument to unBindThirdUser as the type to unbind.
     */
    private void showUnBindDialog(int openType) {
        unbindDialog = new AlertDialogFragment()
                .setLayoutRes(R.layout.fragment_alert_dialog_new);

        unbindDialog.setOnViewInit(new AlertDialogFragment.OnViewInit() {
            @Override
            public void onViewInit(Dialog dialog, Bundle savedInstanceState) {
                // Clears the background of the parent and grandparent of alert_base, so only the
                // custom layout's own background shows around the dialog.
                View v = (View) dialog.findViewById(R.id.alert_base).getParent();
                JLog.e("base=" + v + "\nback=" + v.getBackground());
                v.setBackgroundColor(Color.TRANSPARENT);
                v = (View) v.getParent();

                JLog.e("base=" + v + "\nback=" + v.getBackground());
                v.setBackgroundColor(Color.TRANSPARENT);
                CustomFontTextView tv = unbindDialog.getMsgView();

                // Adjusts the message view's top and bottom margins and sets its color and text
                // before the dialog is shown.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                mlp.topMargin = UserInfoActivity.this.getResources().getDimensionPixelOffset(R.dimen.person_alert_msg_margin_top);
                mlp.bottomMargin = UserInfoActivity.this.getResources().getDimensionPixelOffset(R.dimen.person_alert_msg_margin_bottom);
                tv.setLayoutParams(mlp);
                tv.setTextColor(Color.BLACK);
                int size = UserInfoActivity.this.getResources().getDimensionPixelSize(R.dimen.T3);
                JLog.e("will set size " + size);
                // getDimensionPixelSize already returns pixels, so the size is passed as
                // COMPLEX_UNIT_PX; a unit such as sp would scale the value a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                tv.setText(R.string.ensure_unbind);
            }
        });

        unbindDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
            @Override
            public boolean onViewClick(View view, int viewItem, int mode) {
                if (viewItem == AlertDialogFragment.VIEW_ITEM_OK) {
                    // Confirming unbinds; cancelling releases the remembered button.
                    unBindThirdUser(mode);
                } else if (viewItem == AlertDialogFragment.VIEW_ITEM_CANCLE) {
                    thirdClickTemp = null;
                }
                return true;
            }
        });

        unbindDialog.setModeTag(openType);
        // If showing the dialog throws, the trace is printed and no dialog appears; thirdClickTemp
        // stays set until a later click replaces it.
        try {
            unbindDialog.show(getSupportFragmentManager(), "unbind");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an open type to its button (1 weibo, 2 weixin, 3 qq) and applies user. Any other type
     * changes nothing.
     */
    private void resetThirdBindState(int type, ThirdUser user) {
        switch (type) {
            case 1:
                setThirdBindState(mBtnBindWeibo, user);
                break;
            case 2:
                setThirdBindState(mBtnBindWeixin, user);
                break;
            case 3:
                setThirdBindState(mBtnBindQQ, user);
                break;
        }
    }

    /**
     * A null db ends the flow by releasing the remembered button. Otherwise the platform's user id
     * is sent with the remembered open type.
     */
    private void bindThirdUser(PlatformDb db) {
        if (db == null) {
            thirdClickTemp = null;
        } else {
            // openType and thirdClickTemp are copied before the request, because onEnd nulls the
            // field and a later click may overwrite both before the reply arrives.
            final int boundType = openType;
            final CustomFontTextView tv = thirdClickTemp;
            ParamsEditor pe = new ParamsEditor();
            pe.put("openId", db.getUserId());
            pe.put("openType", openType);
            pe.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter()
                    .postGetSingle(getOwnerName(), "accountBound", pe.getEncryptedParams(UserManager.getInstance().getToken()),
                            new AbsNetCallBack<SingleResult>(SingleResult.class) {
                                @Override
                                public void onSuc(SingleResult singleResult) {
                                    if (singleResult != null && singleResult.isSuccess()) {
                                        // The server reply carries no entry, so a bound entry is
                                        // built locally from the type of this request. It is merged
                                        // into the cached user before the button is updated.
                                        ThirdUser tu = new ThirdUser();
                                        tu.setBound(true);
                                        tu.setOpenType(boundType);
                                        // Merges the entry into the cached user and saves it. The
                                        // remembered button gets the bound state; if no button was
                                        // remembered, the button is found by type instead.
                                        addThirdBinded(tu);
                                        if (tv != null) {
                                            setThirdBindState(tv, tu);
                                        } else {
                                            resetThirdBindState(boundType, tu);
                                        }
                                    }
                                }

                                @Override
                                public void onEnd() {
                                    super.onEnd();
                                    // Releases the remembered button once the bind request
                                    // finishes.
                                    thirdClickTemp = null;
                                }
                            });
        }
    }

    /**
     * Sends the unbind for openType. The button is reset to unbound only if a matching entry was
     * really removed from the cached list, and the button used is the one remembered when the
     * reply arrives.
     */
    private void unBindThirdUser(int openType) {
        ParamsEditor pe = new ParamsEditor();
        pe.put("openType", openType);
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        NetUtils.getNetAdapter()
                .postGetSingle(getOwnerName(), "accountUnBound"
                        , pe.getEncryptedParams(UserManager.getInstance().getToken())
                        , new AbsNetCallBack<SingleResult>(SingleResult.class, openType) {
                            @Override
                            public void onSuc(SingleResult singleResult) {
                                if (singleResult != null && singleResult.isSuccess()) {
                                    if (UserInfoActivity.this.removeThirdBind(openType)) {
                                        setThirdBindState(thirdClickTemp, null);
                                    }
                                }
                            }

                            @Override
                            public void onEnd() {
                                super.onEnd();
                                thirdClickTemp = null;
                            }
                        });
    }

    /**
     * Starts ShareSDK authorization for the named platform. Completion hands the platform's stored
     * account data to bindThirdUser; error and cancel release the remembered button, so no stale
     * button receives a later result.
     */
    private void thirdLogin(String name) {
        Platform p = ShareSDK.getPlatform(name);
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                if (db != null) {
                    bindThirdUser(db);
                } else {
                    JLog.e("login failed the platform db is null");
                }
                // Logs the map ShareSDK returned with the completed authorization.
                JLog.e("map=" + hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                JLog.e("login get error");
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                thirdClickTemp = null;
            }

            @Override
            public void onCancel(Platform platform, int i) {
                thirdClickTemp = null;
            }
        });
        p.authorize();
    }

    /**
     * Handles three cases. A null list becomes a new list holding the entry. A non-empty list
     * either updates the bound flag of the entry with the same type or appends the entry. An empty
     * list gets the entry appended. The login is saved only when something changed. Example: the
     * list holds type 2 unbound and a bound type 2 entry is added; the existing entry's flag flips
     * and is saved, and no duplicate is added.
     */
    private void addThirdBinded(ThirdUser user) {
        if (user != null) {
            FUsers fUsers = UserManager.getInstance().getUser();
            List<ThirdUser> list = fUsers.getOpenList();
            if (list == null) {
                list = new ArrayList<>();
                list.add(user);
                fUsers.setOpenList(list);
                UserManager.saveLogin(this);
            } else if (list.size() != 0) {
                boolean isContain = false;
                for (ThirdUser tu : list) {
                    if (tu.getOpenType() == user.getOpenType()) {
                        isContain = true;
                        if (tu.isBound() != user.isBound()) {
                            tu.setBound(user.isBound());
                            UserManager.saveLogin(this);
                        }
                        break;
                    }
                }
                if (!isContain) {
                    list.add(user);
                    UserManager.saveLogin(this);
                }

            } else {
                list.add(user);
                UserManager.saveLogin(this);
            }

        }
    }

    /**
     * Removes only the first entry with the given type, saves the login and returns true. It
     * returns false, with nothing saved, when no entry matches or ListUtils.isListValued rejects
     * the list.
     */
    private boolean removeThirdBind(int openType) {
        boolean hasRemove = false;
        FUsers fUsers = UserManager.getInstance().getUser();
        if (ListUtils.isListValued(fUsers.getOpenList())) {
            List<ThirdUser> list = fUsers.getOpenList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOpenType() == openType) {
                    hasRemove = true;
                    list.remove(i);
                    UserManager.saveLogin(this);
                    break;
                }
            }
        }
        return hasRemove;
    }
}
