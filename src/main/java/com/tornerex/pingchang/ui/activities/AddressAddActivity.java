/*
 * Collects the receiver name, phone and address, checks them in that order, and posts them to the
 * server for the logged-in user. The first failed check shows a toast, focuses that field and
 * stops. On a successful reply it builds an AddrInfo from the entered values and the server's
 * address id, returns it as the ex_data extra with result code 989, and finishes;
 * AddressSelectActivity listens for that code.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.beans.AddrInfoItem;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.HashMap;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.edt_address_add_user)
    protected CustomFontEditText edtUsername;
    @BindView(R.id.edt_address_add_phone)
    protected CustomFontEditText edtPhone;
    @BindView(R.id.edt_address_add_info)
    protected CustomFontEditText edtAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this)
                .useAndSetTxTitle(R.string.add_new_address_title);
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_add);
    }

    @OnClick({R.id.bt_addr_add})
    protected void OnAddClick(View v){
        switch (v.getId()){
            case R.id.bt_addr_add:
                String userName=edtUsername.getText().toString();
                // TextUtils.isEmpty rejects only an empty string, so a name made only of spaces
                // passes.
                if(TextUtils.isEmpty(userName)) {
                    toast("收货人姓名不能为空");
                    edtUsername.requestFocus();
                    return;
                }

                String phone=edtPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    toast("联系电话不能为空");
                    edtPhone.requestFocus();
                    return;
                }

                // Only the character count is tested: an 11-character entry passes, while 10 or 12
                // characters are rejected.
                if(phone.length()!=11){
                    toast("请输入11位有效的手机号");
                    edtPhone.requestFocus();
                    return;
                }

                String address=edtAddress.getText().toString();
                if(TextUtils.isEmpty(address)){
                    toast("详细地址不能为空");
                    edtAddress.requestFocus();
                    return;
                }
                addAddressInfo(userName,phone,address);
                break;
        }
    }

    private void addAddressInfo(final String userName, final String phone, final String address) {
        // Without a logged-in user, nothing is sent and the login flow is opened instead.
        final FUsers fu = UserManager.getInstance().getUser();
        if(fu==null) {
            toLogin();
            return;
        }
        final HashMap<String,Object> parm=new HashMap<>();
        parm.put("token",fu.getToken());
        // The account's phone number is sent as userId.
        parm.put("userId",fu.getPhoneNumber());
        parm.put("address",address);
        parm.put("phone",phone);
        parm.put("receiver",userName);
        NetUtils.getNetAdapter().addAddrInfo(getOwnerName(), parm, new AbsNetCallBack<AddrInfoItem>(AddrInfoItem.class) {
            @Override
            public void onSuc(AddrInfoItem singleResult) {
                // If a reply arrives but reports failure, the screen stays open and shows a toast.
                if(singleResult.isSuccess()){
                    Intent intent=new Intent();
                    intent.putExtra("ex_type",true);
                    AddrInfo info=new AddrInfo();
                    // The record is filled from the local input rather than read back from the
                    // server; only the address id comes from the reply.
                    info.setStatus(1);
                    info.setReceiver(userName);
                    info.setPhone(phone);
                    info.setAddress(address);
                    info.setAddrId(singleResult.getAddrId());
                    intent.putExtra("ex_data",info);
                    // 989 is the result code that AddressSelectActivity's onActivityResult checks
                    // for.
                    setResult(989,intent);
                    finish();
                }else{
                    toast("添加失败");
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                // Errors get only the base class handling.
                super.onError(ex, errorMsg, netCode);
            }
        });
    }
}
