/*
 * Shows the app's about screen: once initInject has inflated and bound the layout, onCreate sets
 * up the title bar and writes the installed version name into the version label. The two policy
 * entries each open UserAgreementActivity, differing only in the rule_type extra they pass.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

public class AboutActivity extends BaseActivity {
    private String versionName;
    @BindView(R.id.about_current_version)
    protected CustomFontTextView current_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this)
                .setBackVisible(true)
                .setLogo(false);
        // current_version must already be bound at this point; if the package lookup throws
        // NameNotFoundException, the trace is printed and the label keeps its layout text.
        PackageManager pm = getPackageManager();
        try {
            versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            // The label becomes the about_current_version string followed by " V" and the version
            // name.
            current_version.setText(getString(R.string.about_current_version) + " V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
    }

    /**
     * Both entries open UserAgreementActivity.
     */
    @OnClick({R.id.user_agreement, R.id.user_privacy})
    protected void OnClick(View view) {
        // The user_agreement id passes TYPE_AGREEMENT and the user_privacy id passes TYPE_PRIVACY;
        // any other id does nothing.
        if (view.getId() == R.id.user_agreement) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", UserAgreementActivity.TYPE_AGREEMENT);
            startActivity(intent);
        } else if (view.getId() == R.id.user_privacy) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", UserAgreementActivity.TYPE_PRIVACY);
            startActivity(intent);
        }
    }
}
