/*
 * Collects live streaming settings (channel address, bit rate and resolution) and starts
 * CameraActivity with them. onCreate requests a license key and, for a signed-in user, the list of
 * channels; both answers arrive asynchronously into fields. itemClick opens a ChannelDiaFragment
 * list for the tapped setting and builds the rate and resolution lists from parallel resource
 * arrays. Each selection writes its label to a text view and its values into the shared
 * advanceInfo. startLivingClick checks that all three settings are present before it passes
 * advanceInfo and the license key to CameraActivity.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.LicenseKeyItem;
import com.tornerex.pingchang.beans.LiveAdvance;
import com.tornerex.pingchang.beans.LiveAdvanceInfo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.activities.wowza.CameraActivity;
import com.tornerex.pingchang.ui.dialog.ChannelDiaFragment;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveBroadcastActivity extends BaseActivity {

    @BindView(R.id.live_choice_channel) protected CustomFontTextView liveName;
    @BindView(R.id.live_choice_codeCheck) protected CustomFontTextView liveRate;
    @BindView(R.id.live_choice_resolving_power) protected CustomFontTextView liveWH;

    /**
     * Used as the fragment tag for all three list dialogs.
     */
    public static final String CHANNEL_TAG = "dia_channel_fragment";
    /**
     * Stays null until the config response arrives, and stays null for a signed-out user, in which
     * case the channel item shows an error toast.
     */
    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;
    /**
     * Replaced on every item click; each selection listener dismisses whichever instance is
     * current.
     */
    private ChannelDiaFragment channelDiaFragment;

    /**
     * Hold the labels of the last choices, which are passed to the dialogs so they can mark the
     * current selection; an empty string means nothing has been chosen yet.
     */
    private String tempName = "";
    private String tempRate = "";
    private String tempWh = "";

    /**
     * Gathers the address, rate, width and height from the three dialogs and is the object handed
     * to CameraActivity.
     */
    private LiveAdvanceInfo advanceInfo;
    /**
     * Empty until the license response arrives; startLivingClick sends whatever value it holds at
     * click time.
     */
    private String licenseKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Created before the requests so that the selection listeners and startLivingClick always
        // find an object.
        advanceInfo = new LiveAdvanceInfo();
        getLicenseKey();
        getLiveConfig();
    }

    private void getLicenseKey() {
        Map<String, Object> param = new HashMap<>();
        // Requests license type "1", sent as a string value.
        param.put("licenseType", "1");
        NetUtils.getNetAdapter().getLicensekey(getOwnerName(), param, new AbsNetCallBack<LicenseKeyItem>(LicenseKeyItem.class) {
            @Override public void onSuc(LicenseKeyItem licenseKeyItem) {
                // Only the key is kept; if no success arrives, licenseKey stays empty.
                licenseKey = licenseKeyItem.getLicenseKey();
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_live_broadcast);
        ButterKnife.bind(this);
    }

    private void getLiveConfig() {
        // The parameters go through getEncryptedParams with the user's token, and the request is
        // skipped entirely when no user is signed in.
        if (UserManager.isLoginS()) {
            ParamsEditor pe = new ParamsEditor();
            pe.put("userId", UserManager.getInstance().getUser().getUserId());
            NetUtils.getNetAdapter()
                    .getLiveConfig(getOwnerName(),
                            pe.getEncryptedParams(UserManager.getInstance().getToken()),
                            new AbsNetCallBack<LiveAdvance>(LiveAdvance.class) {
                                @Override public void onSuc(LiveAdvance liveAdvance) {
                                    if (liveAdvance != null) {
                                        JLog.e(liveAdvance.toString());
                                        // A null response leaves the previous list in place.
                                        liveAdvanceInfos = liveAdvance.getList();
                                    }
                                }
                            });
        }
    }

    @OnClick(value = {
            R.id.live_channel, R.id.live_ticket, R.id.live_code_check, R.id.live_resolving_power
    })
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.live_channel:
                // The dialog opens only for a non-empty list; an empty or missing list shows an
                // error asking the user to contact an administrator.
                if (ListUtils.isListValued(liveAdvanceInfos)) {
                    // 弹出频道;
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            if (info != null) {
                                liveName.setText(info.getName());
                                tempName = info.getName();
                                // Only the address goes into advanceInfo; the name is kept for
                                // display and for preselection.
                                advanceInfo.setAddress(info.getAddress());
                            }
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(liveAdvanceInfos);
                    channelDiaFragment.setSelectedData(tempName);
                    safeShowDialog(channelDiaFragment, CHANNEL_TAG);
                } else {
                    Toast.makeText(LiveBroadcastActivity.this, "直播配置数据错误，请联系管理员！",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // This item has no action.
            case R.id.live_ticket:
                break;
            case R.id.live_code_check: {// 码率
                Resources res = getResources();
                String[] rateStr = res.getStringArray(R.array.video_bit_rate);
                int[] rate = res.getIntArray(R.array.video_kbps);
                // The name and kbps arrays are paired by index, and if their lengths differ no
                // dialog opens. For example, with three names and three values, entry 1 gets the
                // name rateStr[1] and the rate rate[1].
                if (rateStr.length == rate.length) {
                    ArrayList<LiveAdvanceInfo> infos = new ArrayList<>();
                    LiveAdvanceInfo info;
                    String name;
                    int rateNumber;
                    for (int i = 0; i < rateStr.length; i++) {
                        info = new LiveAdvanceInfo();
                        name = rateStr[i];
                        rateNumber = rate[i];
                        info.setName(name);
                        info.setRate(rateNumber);
                        infos.add(info);
                    }
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            if (info != null) {
                                liveRate.setText(info.getName());
                                tempRate = info.getName();
                                advanceInfo.setRate(info.getRate());
                            }
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(infos);
                    channelDiaFragment.setSelectedData(tempRate);
                    // Shown through the fragment manager directly, while the channel dialog uses
                    // safeShowDialog.
                    channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                }
                break;
            }
            case R.id.live_resolving_power: {// 分辨率
                Resources wh_res = getResources();
                String[] wh_Str = wh_res.getStringArray(R.array.video_width_height);
                int[] width = wh_res.getIntArray(R.array.video_width);
                int[] height = wh_res.getIntArray(R.array.video_height);
                // All three arrays must have the same length, or nothing happens; entry i combines
                // wh_Str[i], width[i] and height[i].
                if (wh_Str.length == width.length && wh_Str.length == height.length) {
                    ArrayList<LiveAdvanceInfo> wh_infos = new ArrayList<>();
                    LiveAdvanceInfo info;
                    for (int i = 0; i < wh_Str.length; i++) {
                        info = new LiveAdvanceInfo();
                        info.setName(wh_Str[i]);
                        info.setHeight(height[i]);
                        info.setWidth(width[i]);
                        wh_infos.add(info);
                    }
                    channelDiaFragment = new ChannelDiaFragment();
                    channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                        @Override public void onSelected(LiveAdvanceInfo info) {
                            JLog.e("Click:" + info.toString());
                            if (info != null) {
                                liveWH.setText(info.getName());
                                tempWh = info.getName();
                                // Both dimensions are stored together, so the width and height
                                // always come from the same entry.
                                advanceInfo.setHeight(info.getHeight());
                                advanceInfo.setWidth(info.getWidth());
                            }
                            channelDiaFragment.dismissAllowingStateLoss();
                        }
                    });
                    channelDiaFragment.setDatas(wh_infos);
                    channelDiaFragment.setSelectedData(tempWh);
                    channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The checks run in the order address, rate, size, and only the first missing setting produces
     * a toast. A rate, width or height of -1 counts as not chosen, so the checks depend on unset
     * values being -1.
     */
    @OnClick(R.id.live_start_living) public void startLivingClick(View view) {
        if (TextUtils.isEmpty(advanceInfo.getAddress())) {
            Toast.makeText(this, R.string.choice_live_channel, Toast.LENGTH_SHORT).show();
        } else if (advanceInfo.getRate() == -1) {
            Toast.makeText(this, "请选择推流码率", Toast.LENGTH_SHORT).show();
        } else if (advanceInfo.getHeight() == -1 || advanceInfo.getWidth() == -1) {
            Toast.makeText(this, "请选择推流分辨率", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, CameraActivity.class);
            // Passed under the keys "data" and "key"; the receiving activity must read the same
            // keys.
            intent.putExtra("data", advanceInfo);
            intent.putExtra("key", licenseKey);
            startActivity(intent);
        }
    }
}
