/*
 * Chooses between two fixed texts by the rule_type extra and shows the chosen one under a matching
 * title. onCreate looks up the content view after super.onCreate, so the layout set in initInject
 * must already be in place by then.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

/**
 * Shows the user agreement (extra rule_type 0, the default) or the privacy policy (rule_type 1).
 */
public class UserAgreementActivity extends BaseActivity {

    public static final String RULE_TYPE = "rule_type";
    public static final int TYPE_AGREEMENT = 0;
    public static final int TYPE_PRIVACY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including a missing extra, gives the agreement; for example,
        // rule_type 2 shows the agreement.
        boolean privacy = getIntent().getIntExtra(RULE_TYPE, TYPE_AGREEMENT) == TYPE_PRIVACY;
        new TitleUtils(this).useAndSetTxTitle(privacy ? R.string.privacy_policy_title : R.string.user_agreement_title);
        TextView content = (TextView) findViewById(R.id.user_agreement_content);
        content.setText(privacy ? R.string.privacy_policy_content : R.string.user_agreement_content);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_user_agreement);
    }
}
