/*
 * Shows a form for a name, phone number and address, and checks the fields when the save button is
 * pressed. Butter Knife binds the three text fields and the save button's click to btnClick, which
 * calls save.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.modify_addr_name)
    protected EditText etName;

    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;

    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this).useAndSetTxTitle(R.string.new_address);

    }

    @Override
    protected void initInject()
    {
        // The layout id passed here is the one whose views the generated binding looks up, so the
        // save button and all three fields must exist in it.
        initButterknifeBiner(R.layout.activity_modify_address);
    }


    @OnClick(R.id.modify_addr_save)
    public  void btnClick(View v) {
        save();
    }

    /**
     * Checks name, then phone, then address, and stops at the first empty one with that field's
     * prompt. With name and phone both empty, only the name prompt appears.
     */
    private void save() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.please_input_name);
            return;
        }
        String phone = etphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.please_input_phone);
            return;
        }
        String address = etAddr.getText().toString();
        if (TextUtils.isEmpty(address)) {
            toast(R.string.please_input_address);
            return;
        }
    }
}
