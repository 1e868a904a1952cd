/*
 * Shows a menu with two entries, user agreement and privacy policy, under a title taken from a
 * string resource. Each entry opens UserAgreementActivity with a rule_type extra that selects
 * which text that screen displays. initInject inflates the layout and binds the click handler.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

public class MyRuleAndPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is read from resources, unlike the other screens here that pass literal text.
        new TitleUtils(this).useAndSetTxTitle(getResources().getString(R.string.user_agreement_and_policy));
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_rule_policy);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.mine_user_agreement,R.id.mine_privacy_policy})
        protected void OnClick(View view) {
            if(view.getId() == R.id.mine_user_agreement){
                Intent intent = new Intent(MyRuleAndPolicyActivity.this,UserAgreementActivity.class);
                // Other ids fall through and do nothing.
                intent.putExtra("rule_type",UserAgreementActivity.TYPE_AGREEMENT);
                startActivity(intent);
            }else if(view.getId() == R.id.mine_privacy_policy){
                Intent intent = new Intent(MyRuleAndPolicyActivity.this,UserAgreementActivity.class);
                intent.putExtra("rule_type",UserAgreementActivity.TYPE_PRIVACY);
                startActivity(intent);
            }



    }
}
